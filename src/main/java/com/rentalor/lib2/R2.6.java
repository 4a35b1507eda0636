package com.rentalor.lib2;

/**
 * Resource identifiers of the library.
 */
public final class R2 {

	/**
	 * Dimension resource identifiers.
	 */
	public static final class dimen {
		/**
		 * Every field here is a static final int set from a literal, so each is a compile-time
		 * constant. Java therefore accepts it as an annotation argument or a switch case label.
		 * javac also copies the number into each class that reads it, so changing a value here
		 * does not reach already compiled callers until they are rebuilt.
		 */
		public static final int def_horizontal_margins = 1179;

		/**
		 * def_horizontal_margins, def_loading_loadmore and def_loading_primary are declared first
		 * but take 1179, 1180 and 1181. Those values fall between
		 * compat_notification_large_icon_max_width (1178) and def_toolbar_height (1182). Only the
		 * numbers matter to callers, so declaration order can differ from numeric order.
		 */
		public static final int def_loading_loadmore = 1180;

		/**
		 * All values in this class are distinct and together fill 1087 through 1345 with no gap:
		 * 1345 - 1087 + 1 = 259 identifiers. Because they are distinct, any of them can share one
		 * switch statement. Two equal values used as labels in the same switch would stop it from
		 * compiling.
		 */
		public static final int def_loading_primary = 1181;

		/**
		 * The abc_ entries run from 1087 to 1166, one apart, which makes 80 identifiers. 1087 is
		 * the lowest value in the class.
		 */
		public static final int abc_action_bar_content_inset_material = 1087;
		public static final int abc_action_bar_content_inset_with_nav = 1088;
		public static final int abc_action_bar_default_height_material = 1089;
		public static final int abc_action_bar_default_padding_end_material = 1090;
		public static final int abc_action_bar_default_padding_start_material = 1091;
		public static final int abc_action_bar_elevation_material = 1092;
		public static final int abc_action_bar_icon_vertical_padding_material = 1093;
		public static final int abc_action_bar_overflow_padding_end_material = 1094;
		public static final int abc_action_bar_overflow_padding_start_material = 1095;
		public static final int abc_action_bar_progress_bar_size = 1096;
		public static final int abc_action_bar_stacked_max_height = 1097;
		public static final int abc_action_bar_stacked_tab_max_width = 1098;
		public static final int abc_action_bar_subtitle_bottom_margin_material = 1099;
		public static final int abc_action_bar_subtitle_top_margin_material = 1100;
		public static final int abc_action_button_min_height_material = 1101;
		public static final int abc_action_button_min_width_material = 1102;
		public static final int abc_action_button_min_width_overflow_material = 1103;
		public static final int abc_alert_dialog_button_bar_height = 1104;
		public static final int abc_alert_dialog_button_dimen = 1105;
		public static final int abc_button_inset_horizontal_material = 1106;
		public static final int abc_button_inset_vertical_material = 1107;
		public static final int abc_button_padding_horizontal_material = 1108;
		public static final int abc_button_padding_vertical_material = 1109;
		public static final int abc_cascading_menus_min_smallest_width = 1110;
		public static final int abc_config_prefDialogWidth = 1111;
		public static final int abc_control_corner_material = 1112;
		public static final int abc_control_inset_material = 1113;
		public static final int abc_control_padding_material = 1114;
		public static final int abc_dialog_corner_radius_material = 1115;
		public static final int abc_dialog_fixed_height_major = 1116;
		public static final int abc_dialog_fixed_height_minor = 1117;
		public static final int abc_dialog_fixed_width_major = 1118;
		public static final int abc_dialog_fixed_width_minor = 1119;
		public static final int abc_dialog_list_padding_bottom_no_buttons = 1120;
		public static final int abc_dialog_list_padding_top_no_title = 1121;
		public static final int abc_dialog_list_padding_vertical_material = 1122;
		public static final int abc_dialog_min_width_major = 1123;
		public static final int abc_dialog_min_width_minor = 1124;
		public static final int abc_dialog_padding_material = 1125;
		public static final int abc_dialog_padding_top_material = 1126;
		public static final int abc_dialog_title_divider_material = 1127;
		/**
		 * The alpha entries take sequential numbers like the size entries beside them. Nothing in
		 * this class records what kind of value the resource holds.
		 */
		public static final int abc_disabled_alpha_material_dark = 1128;
		public static final int abc_disabled_alpha_material_light = 1129;
		public static final int abc_dropdownitem_icon_width = 1130;
		public static final int abc_dropdownitem_text_padding_left = 1131;
		public static final int abc_dropdownitem_text_padding_right = 1132;
		public static final int abc_edit_text_inset_bottom_material = 1133;
		public static final int abc_edit_text_inset_horizontal_material = 1134;
		public static final int abc_edit_text_inset_top_material = 1135;
		public static final int abc_floating_window_z = 1136;
		public static final int abc_list_item_height_large_material = 1137;
		public static final int abc_list_item_height_material = 1138;
		public static final int abc_list_item_height_small_material = 1139;
		public static final int abc_list_item_padding_horizontal_material = 1140;
		public static final int abc_panel_menu_list_width = 1141;
		public static final int abc_progress_bar_height_material = 1142;
		public static final int abc_search_view_preferred_height = 1143;
		public static final int abc_search_view_preferred_width = 1144;
		public static final int abc_seekbar_track_background_height_material = 1145;
		public static final int abc_seekbar_track_progress_height_material = 1146;
		public static final int abc_select_dialog_padding_start_material = 1147;
		public static final int abc_switch_padding = 1148;
		public static final int abc_text_size_body_1_material = 1149;
		public static final int abc_text_size_body_2_material = 1150;
		public static final int abc_text_size_button_material = 1151;
		public static final int abc_text_size_caption_material = 1152;
		public static final int abc_text_size_display_1_material = 1153;
		public static final int abc_text_size_display_2_material = 1154;
		public static final int abc_text_size_display_3_material = 1155;
		public static final int abc_text_size_display_4_material = 1156;
		public static final int abc_text_size_headline_material = 1157;
		public static final int abc_text_size_large_material = 1158;
		public static final int abc_text_size_medium_material = 1159;
		public static final int abc_text_size_menu_header_material = 1160;
		public static final int abc_text_size_menu_material = 1161;
		public static final int abc_text_size_small_material = 1162;
		public static final int abc_text_size_subhead_material = 1163;
		public static final int abc_text_size_subtitle_material_toolbar = 1164;
		public static final int abc_text_size_title_material = 1165;
		public static final int abc_text_size_title_material_toolbar = 1166;

		/**
		 * activity_, cardview_ and compat_ entries continue directly from 1166 and cover 1167
		 * through 1178, which is 12 identifiers.
		 */
		public static final int activity_horizontal_margin = 1167;
		public static final int activity_vertical_margin = 1168;
		public static final int cardview_compat_inset_shadow = 1169;
		public static final int cardview_default_elevation = 1170;
		public static final int cardview_default_radius = 1171;
		public static final int compat_button_inset_horizontal_material = 1172;
		public static final int compat_button_inset_vertical_material = 1173;
		public static final int compat_button_padding_horizontal_material = 1174;
		public static final int compat_button_padding_vertical_material = 1175;
		public static final int compat_control_corner_material = 1176;
		public static final int compat_notification_large_icon_max_height = 1177;
		public static final int compat_notification_large_icon_max_width = 1178;

		/**
		 * Numbering resumes here at 1182, just after the three def_ values declared at the top of
		 * the class.
		 */
		public static final int def_toolbar_height = 1182;

		/**
		 * The default_ indicator entries take 1183 through 1195 without a gap, 13 identifiers.
		 * They are spaced by blank lines, unlike the denser blocks, but the layout has no effect
		 * on the values.
		 */
		public static final int default_circle_indicator_radius = 1183;

		public static final int default_circle_indicator_stroke_width = 1184;

		public static final int default_line_indicator_gap_width = 1185;

		public static final int default_line_indicator_line_width = 1186;

		public static final int default_line_indicator_stroke_width = 1187;

		public static final int default_title_indicator_clip_padding = 1188;

		public static final int default_title_indicator_footer_indicator_height = 1189;

		public static final int default_title_indicator_footer_indicator_underline_padding = 1190;

		public static final int default_title_indicator_footer_line_height = 1191;

		public static final int default_title_indicator_footer_padding = 1192;

		public static final int default_title_indicator_text_size = 1193;

		public static final int default_title_indicator_title_padding = 1194;

		public static final int default_title_indicator_top_padding = 1195;

		/**
		 * design_ entries cover 1196 through 1239, which is 44 identifiers, in the same order as
		 * their names.
		 */
		public static final int design_appbar_elevation = 1196;
		public static final int design_bottom_navigation_active_item_max_width = 1197;
		public static final int design_bottom_navigation_active_item_min_width = 1198;
		public static final int design_bottom_navigation_active_text_size = 1199;
		public static final int design_bottom_navigation_elevation = 1200;
		public static final int design_bottom_navigation_height = 1201;
		public static final int design_bottom_navigation_icon_size = 1202;
		public static final int design_bottom_navigation_item_max_width = 1203;
		public static final int design_bottom_navigation_item_min_width = 1204;
		public static final int design_bottom_navigation_margin = 1205;
		public static final int design_bottom_navigation_shadow_height = 1206;
		public static final int design_bottom_navigation_text_size = 1207;
		public static final int design_bottom_sheet_modal_elevation = 1208;
		public static final int design_bottom_sheet_peek_height_min = 1209;
		public static final int design_fab_border_width = 1210;
		public static final int design_fab_elevation = 1211;
		public static final int design_fab_image_size = 1212;
		public static final int design_fab_size_mini = 1213;
		public static final int design_fab_size_normal = 1214;
		public static final int design_fab_translation_z_hovered_focused = 1215;
		public static final int design_fab_translation_z_pressed = 1216;
		public static final int design_navigation_elevation = 1217;
		public static final int design_navigation_icon_padding = 1218;
		public static final int design_navigation_icon_size = 1219;
		public static final int design_navigation_item_horizontal_padding = 1220;
		public static final int design_navigation_item_icon_padding = 1221;
		public static final int design_navigation_max_width = 1222;
		public static final int design_navigation_padding_bottom = 1223;
		public static final int design_navigation_separator_vertical_padding = 1224;
		public static final int design_snackbar_action_inline_max_width = 1225;
		public static final int design_snackbar_background_corner_radius = 1226;
		public static final int design_snackbar_elevation = 1227;
		public static final int design_snackbar_extra_spacing_horizontal = 1228;
		public static final int design_snackbar_max_width = 1229;
		public static final int design_snackbar_min_width = 1230;
		public static final int design_snackbar_padding_horizontal = 1231;
		public static final int design_snackbar_padding_vertical = 1232;
		public static final int design_snackbar_padding_vertical_2lines = 1233;
		public static final int design_snackbar_text_size = 1234;
		public static final int design_tab_max_width = 1235;
		public static final int design_tab_scrollable_min_width = 1236;
		public static final int design_tab_text_size = 1237;
		public static final int design_tab_text_size_2line = 1238;
		public static final int design_textinput_caption_translate_y = 1239;
		/**
		 * The entries from disabled_alpha_material_dark to item_touch_helper_swipe_escape_velocity
		 * hold 1240 through 1260. The run stays continuous across the change of name prefix.
		 */
		public static final int disabled_alpha_material_dark = 1240;
		public static final int disabled_alpha_material_light = 1241;
		public static final int fab_elevation_lollipop = 1242;
		public static final int fab_press_translation_z = 1243;
		public static final int fab_scroll_threshold = 1244;
		public static final int fab_shadow_size = 1245;
		public static final int fab_size_mini = 1246;
		public static final int fab_size_normal = 1247;
		public static final int fastscroll_default_thickness = 1248;
		public static final int fastscroll_margin = 1249;
		public static final int fastscroll_minimum_range = 1250;
		public static final int highlight_alpha_material_colored = 1251;
		public static final int highlight_alpha_material_dark = 1252;
		public static final int highlight_alpha_material_light = 1253;
		public static final int hint_alpha_material_dark = 1254;
		public static final int hint_alpha_material_light = 1255;
		public static final int hint_pressed_alpha_material_dark = 1256;
		public static final int hint_pressed_alpha_material_light = 1257;
		public static final int item_touch_helper_max_drag_scroll_per_frame = 1258;
		public static final int item_touch_helper_swipe_escape_max_velocity = 1259;
		public static final int item_touch_helper_swipe_escape_velocity = 1260;
		/**
		 * mtrl_ entries take 1261 through 1308, which is 48 identifiers.
		 */
		public static final int mtrl_bottomappbar_fabOffsetEndMode = 1261;
		public static final int mtrl_bottomappbar_fab_cradle_margin = 1262;
		public static final int mtrl_bottomappbar_fab_cradle_rounded_corner_radius = 1263;
		public static final int mtrl_bottomappbar_fab_cradle_vertical_offset = 1264;
		public static final int mtrl_bottomappbar_height = 1265;
		public static final int mtrl_btn_corner_radius = 1266;
		public static final int mtrl_btn_dialog_btn_min_width = 1267;
		public static final int mtrl_btn_disabled_elevation = 1268;
		public static final int mtrl_btn_disabled_z = 1269;
		public static final int mtrl_btn_elevation = 1270;
		public static final int mtrl_btn_focused_z = 1271;
		public static final int mtrl_btn_hovered_z = 1272;
		public static final int mtrl_btn_icon_btn_padding_left = 1273;
		public static final int mtrl_btn_icon_padding = 1274;
		public static final int mtrl_btn_inset = 1275;
		public static final int mtrl_btn_letter_spacing = 1276;
		public static final int mtrl_btn_padding_bottom = 1277;
		public static final int mtrl_btn_padding_left = 1278;
		public static final int mtrl_btn_padding_right = 1279;
		public static final int mtrl_btn_padding_top = 1280;
		public static final int mtrl_btn_pressed_z = 1281;
		public static final int mtrl_btn_stroke_size = 1282;
		public static final int mtrl_btn_text_btn_icon_padding = 1283;
		public static final int mtrl_btn_text_btn_padding_left = 1284;
		public static final int mtrl_btn_text_btn_padding_right = 1285;
		public static final int mtrl_btn_text_size = 1286;
		public static final int mtrl_btn_z = 1287;
		public static final int mtrl_card_elevation = 1288;
		public static final int mtrl_card_spacing = 1289;
		public static final int mtrl_chip_pressed_translation_z = 1290;
		public static final int mtrl_chip_text_size = 1291;
		public static final int mtrl_fab_elevation = 1292;
		public static final int mtrl_fab_translation_z_hovered_focused = 1293;
		public static final int mtrl_fab_translation_z_pressed = 1294;
		public static final int mtrl_navigation_elevation = 1295;
		public static final int mtrl_navigation_item_horizontal_padding = 1296;
		public static final int mtrl_navigation_item_icon_padding = 1297;
		public static final int mtrl_snackbar_background_corner_radius = 1298;
		public static final int mtrl_snackbar_margin = 1299;
		public static final int mtrl_textinput_box_bottom_offset = 1300;
		public static final int mtrl_textinput_box_corner_radius_medium = 1301;
		public static final int mtrl_textinput_box_corner_radius_small = 1302;
		public static final int mtrl_textinput_box_label_cutout_padding = 1303;
		public static final int mtrl_textinput_box_padding_end = 1304;
		public static final int mtrl_textinput_box_stroke_width_default = 1305;
		public static final int mtrl_textinput_box_stroke_width_focused = 1306;
		public static final int mtrl_textinput_outline_box_expanded_padding = 1307;
		public static final int mtrl_toolbar_default_height = 1308;
		/**
		 * notification_ entries take 1309 through 1323, 15 identifiers, followed directly by
		 * picker_default_text_size at 1324.
		 */
		public static final int notification_action_icon_size = 1309;
		public static final int notification_action_text_size = 1310;
		public static final int notification_big_circle_margin = 1311;
		public static final int notification_content_margin_start = 1312;
		public static final int notification_large_icon_height = 1313;
		public static final int notification_large_icon_width = 1314;
		public static final int notification_main_column_padding_top = 1315;
		public static final int notification_media_narrow_margin = 1316;
		public static final int notification_right_icon_size = 1317;
		public static final int notification_right_side_padding_top = 1318;
		public static final int notification_small_icon_background_padding = 1319;
		public static final int notification_small_icon_size_as_large = 1320;
		public static final int notification_subtext_size = 1321;
		public static final int notification_top_pad = 1322;
		public static final int notification_top_pad_large_text = 1323;
		public static final int picker_default_text_size = 1324;

		/**
		 * picker_, qa_, spb_ and textview_ entries follow one apart from 1325 up to
		 * textview_default_padding at 1337. Names are used exactly as declared, so a reference
		 * must match each spelling here character for character.
		 */
		public static final int picker_dialog_height = 1325;

		public static final int picker_height = 1326;

		public static final int picker_line_mar = 1327;

		public static final int picker_line_width = 1328;

		public static final int picker_toolbar_height = 1329;

		public static final int qa_dialog_padding_hori = 1330;

		public static final int qa_dialog_padding_verti = 1331;

		public static final int qa_dialog_title = 1332;

		public static final int qa_diaog_text_body = 1333;

		public static final int qa_diaog_text_button = 1334;

		public static final int spb_default_stroke_separator_length = 1335;

		public static final int spb_default_stroke_width = 1336;

		public static final int textview_default_padding = 1337;

		/**
		 * tooltip_ entries close the class at 1338 through 1345. tooltip_y_offset_touch carries
		 * the highest value, 1345.
		 */
		public static final int tooltip_corner_radius = 1338;
		public static final int tooltip_horizontal_padding = 1339;
		public static final int tooltip_margin = 1340;
		public static final int tooltip_precise_anchor_extra_offset = 1341;
		public static final int tooltip_precise_anchor_threshold = 1342;
		public static final int tooltip_vertical_padding = 1343;
		public static final int tooltip_y_offset_non_touch = 1344;
		public static final int tooltip_y_offset_touch = 1345;
	}

}
