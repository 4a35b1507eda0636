package com.rentalor.lib2;

/**
 * Integer resource IDs, grouped by resource type.
 */
public final class R2 {

    /**
     * Values run from 826 to 839 with no gaps, so this group holds 14 entries. It sits directly
     * below the color group, which starts at 840. A new entry here cannot take 840 without
     * clashing with a color.
     */
    public static final class bool {
        /**
         * Names within each group are in plain character order, and values rise by one per line in
         * that same order. Inserting a name in the middle shifts every later value by one.
         */
        public static final int abc_action_bar_embed_tabs = 826;
        public static final int abc_allow_stacked_button_bar = 827;
        public static final int abc_config_actionMenuItemAllCaps = 828;
        public static final int abc_config_closeDialogWhenTouchOutside = 829;
        public static final int abc_config_showMenuShortcutsWhenKeyboardPresent = 830;
        public static final int default_circle_indicator_centered = 831;
        public static final int default_circle_indicator_snap = 832;
        public static final int default_line_indicator_centered = 833;
        public static final int default_title_indicator_selected_bold = 834;
        public static final int default_underline_indicator_fades = 835;
        public static final int mtrl_btn_textappearance_all_caps = 836;
        public static final int spb_default_mirror_mode = 837;
        public static final int spb_default_progressiveStart_activated = 838;
        /**
         * This is the last bool, at 839. The next free number, 840, is already the first color.
         */
        public static final int spb_default_reversed = 839;
    }
    /**
     * Values run from 34 to 214 with no gaps, so this group holds 181 entries (214 - 34 + 1). The
     * numbers from 215 up to 825 are not used anywhere in this file.
     */
    public static final class attr {
        /**
         * The attr group starts at 34, and no value below 34 appears in this file.
         */
        public static final int actionBarDivider = 34;
        public static final int actionBarItemBackground = 35;
        public static final int actionBarPopupTheme = 36;
        public static final int actionBarSize = 37;
        public static final int actionBarSplitStyle = 38;
        public static final int actionBarStyle = 39;
        public static final int actionBarTabBarStyle = 40;
        public static final int actionBarTabStyle = 41;
        public static final int actionBarTabTextStyle = 42;
        public static final int actionBarTheme = 43;
        public static final int actionBarWidgetTheme = 44;
        public static final int actionButtonStyle = 45;
        public static final int actionDropDownStyle = 46;
        public static final int actionLayout = 47;
        public static final int actionMenuTextAppearance = 48;
        public static final int actionMenuTextColor = 49;
        public static final int actionModeBackground = 50;
        public static final int actionModeCloseButtonStyle = 51;
        public static final int actionModeCloseDrawable = 52;
        public static final int actionModeCopyDrawable = 53;
        public static final int actionModeCutDrawable = 54;
        public static final int actionModeFindDrawable = 55;
        public static final int actionModePasteDrawable = 56;
        public static final int actionModePopupWindowStyle = 57;
        public static final int actionModeSelectAllDrawable = 58;
        public static final int actionModeShareDrawable = 59;
        public static final int actionModeSplitBackground = 60;
        public static final int actionModeStyle = 61;
        public static final int actionModeWebSearchDrawable = 62;
        public static final int actionOverflowButtonStyle = 63;
        public static final int actionOverflowMenuStyle = 64;
        public static final int actionProviderClass = 65;
        public static final int actionViewClass = 66;
        public static final int activityChooserViewStyle = 67;
        public static final int actualImageResource = 68;
        public static final int actualImageScaleType = 69;
        public static final int actualImageUri = 70;
        public static final int alertDialogButtonGroupStyle = 71;
        public static final int alertDialogCenterButtons = 72;
        public static final int alertDialogStyle = 73;
        public static final int alertDialogTheme = 74;
        public static final int allowStacking = 75;
        /**
         * Short generic names like this one are plain fields of the attr class. They are always
         * read through R2.attr, so they do not clash with fields of the same name in other groups.
         */
        public static final int alpha = 76;
        public static final int alphabeticModifiers = 77;
        public static final int animationVelocity = 78;
        public static final int arrowHeadLength = 79;
        public static final int arrowShaftLength = 80;
        public static final int autoCompleteTextViewStyle = 81;
        public static final int autoSizeMaxTextSize = 82;
        public static final int autoSizeMinTextSize = 83;
        public static final int autoSizePresetSizes = 84;
        public static final int autoSizeStepGranularity = 85;
        public static final int autoSizeTextType = 86;
        public static final int background = 87;
        public static final int backgroundImage = 88;
        public static final int backgroundSplit = 89;
        public static final int backgroundStacked = 90;
        public static final int backgroundTint = 91;
        public static final int backgroundTintMode = 92;
        public static final int barLength = 93;
        public static final int barrierAllowsGoneWidgets = 94;
        public static final int barrierDirection = 95;
        public static final int behavior_autoHide = 96;
        public static final int behavior_fitToContents = 97;
        public static final int behavior_hideable = 98;
        public static final int behavior_overlapTop = 99;
        public static final int behavior_peekHeight = 100;
        public static final int behavior_skipCollapsed = 101;
        public static final int borderWidth = 102;
        public static final int borderlessButtonStyle = 103;
        public static final int bottomAppBarStyle = 104;
        public static final int bottomNavigationStyle = 105;
        public static final int bottomSheetDialogTheme = 106;
        public static final int bottomSheetStyle = 107;
        public static final int boxBackgroundColor = 108;
        public static final int boxBackgroundMode = 109;
        public static final int boxCollapsedPaddingTop = 110;
        public static final int boxCornerRadiusBottomEnd = 111;
        public static final int boxCornerRadiusBottomStart = 112;
        public static final int boxCornerRadiusTopEnd = 113;
        public static final int boxCornerRadiusTopStart = 114;
        public static final int boxStrokeColor = 115;
        public static final int boxStrokeWidth = 116;
        public static final int buttonBarButtonStyle = 117;
        public static final int buttonBarNegativeButtonStyle = 118;
        public static final int buttonBarNeutralButtonStyle = 119;
        public static final int buttonBarPositiveButtonStyle = 120;
        public static final int buttonBarStyle = 121;
        public static final int buttonCompat = 122;
        public static final int buttonGravity = 123;
        public static final int buttonIconDimen = 124;
        public static final int buttonPanelSideLayout = 125;
        public static final int buttonStyle = 126;
        public static final int buttonStyleSmall = 127;
        public static final int buttonTint = 128;
        public static final int buttonTintMode = 129;
        public static final int cardBackgroundColor = 130;
        public static final int cardCornerRadius = 131;
        public static final int cardElevation = 132;
        public static final int cardMaxElevation = 133;
        public static final int cardPreventCornerOverlap = 134;
        public static final int cardUseCompatPadding = 135;
        public static final int cardViewStyle = 136;
        public static final int centered = 137;
        public static final int chainUseRtl = 138;
        public static final int checkboxStyle = 139;
        public static final int checkedChip = 140;
        public static final int checkedIcon = 141;
        public static final int checkedIconEnabled = 142;
        public static final int checkedIconVisible = 143;
        public static final int checkedTextViewStyle = 144;
        public static final int chipBackgroundColor = 145;
        public static final int chipCornerRadius = 146;
        public static final int chipEndPadding = 147;
        public static final int chipGroupStyle = 148;
        public static final int chipIcon = 149;
        public static final int chipIconEnabled = 150;
        public static final int chipIconSize = 151;
        public static final int chipIconTint = 152;
        public static final int chipIconVisible = 153;
        public static final int chipMinHeight = 154;
        public static final int chipSpacing = 155;
        public static final int chipSpacingHorizontal = 156;
        public static final int chipSpacingVertical = 157;
        public static final int chipStandaloneStyle = 158;
        public static final int chipStartPadding = 159;
        public static final int chipStrokeColor = 160;
        public static final int chipStrokeWidth = 161;
        public static final int chipStyle = 162;
        public static final int clipPadding = 163;
        public static final int closeIcon = 164;
        public static final int closeIconEnabled = 165;
        public static final int closeIconEndPadding = 166;
        public static final int closeIconSize = 167;
        public static final int closeIconStartPadding = 168;
        public static final int closeIconTint = 169;
        public static final int closeIconVisible = 170;
        public static final int closeItemLayout = 171;
        public static final int collapseContentDescription = 172;
        public static final int collapseIcon = 173;
        public static final int collapsedTitleGravity = 174;
        public static final int collapsedTitleTextAppearance = 175;
        /**
         * This field is named color, like the nested class R2.color. The two do not clash, because
         * this one is only reached as R2.attr.color and the class as R2.color.
         */
        public static final int color = 176;
        public static final int colorAccent = 177;
        public static final int colorAccentDark = 178;
        public static final int colorAccentLight = 179;
        public static final int colorBackgroundFloating = 180;
        public static final int colorButtonNormal = 181;
        public static final int colorControlActivated = 182;
        public static final int colorControlHighlight = 183;
        public static final int colorControlNormal = 184;
        public static final int colorError = 185;
        public static final int colorPrimary = 186;
        public static final int colorPrimaryDark = 187;
        public static final int colorSecondary = 188;
        public static final int colorSwitchThumbNormal = 189;
        public static final int colorTabTextDefault = 190;
        public static final int colorTabTextSelected = 191;
        public static final int commitIcon = 192;
        public static final int constraintSet = 193;
        /**
         * The order is by character code, not by word. An uppercase 'S' sorts before '_', so
         * constraintSet (193) comes before constraint_referenced_ids (194).
         */
        public static final int constraint_referenced_ids = 194;
        /**
         * content (195) sits right after constraint_referenced_ids (194) because "const" comes
         * before "conte" in character order.
         */
        public static final int content = 195;
        public static final int contentDescription = 196;
        public static final int contentInsetEnd = 197;
        public static final int contentInsetEndWithActions = 198;
        public static final int contentInsetLeft = 199;
        public static final int contentInsetRight = 200;
        public static final int contentInsetStart = 201;
        public static final int contentInsetStartWithNavigation = 202;
        public static final int contentPadding = 203;
        public static final int contentPaddingBottom = 204;
        public static final int contentPaddingLeft = 205;
        public static final int contentPaddingRight = 206;
        public static final int contentPaddingTop = 207;
        public static final int contentScrim = 208;
        public static final int controlBackground = 209;
        public static final int coordinatorLayoutStyle = 210;
        public static final int cornerRadius = 211;
        public static final int counterEnabled = 212;
        public static final int counterMaxLength = 213;
        /**
         * This is the last attr, at 214. Appending a new attr as 215 stays clear of the bool
         * range, which starts at 826.
         */
        public static final int counterOverflowTextAppearance = 214;
    }
    /**
     * Values run from 840 to 1086 with no gaps, so this group holds 247 entries (1086 - 840 + 1).
     * The group starts one past the last bool value, 839.
     */
    public static final class color {
        /**
         * As in the other groups, values follow the names in character order, one per line. Adding
         * or removing a name shifts every later value in this group.
         */
        public static final int abc_background_cache_hint_selector_material_dark = 840;
        public static final int abc_background_cache_hint_selector_material_light = 841;
        public static final int abc_btn_colored_borderless_text_material = 842;
        public static final int abc_btn_colored_text_material = 843;
        public static final int abc_color_highlight_material = 844;
        public static final int abc_hint_foreground_material_dark = 845;
        public static final int abc_hint_foreground_material_light = 846;
        public static final int abc_input_method_navigation_guard = 847;
        public static final int abc_primary_text_disable_only_material_dark = 848;
        public static final int abc_primary_text_disable_only_material_light = 849;
        public static final int abc_primary_text_material_dark = 850;
        public static final int abc_primary_text_material_light = 851;
        public static final int abc_search_url_text = 852;
        public static final int abc_search_url_text_normal = 853;
        public static final int abc_search_url_text_pressed = 854;
        public static final int abc_search_url_text_selected = 855;
        public static final int abc_secondary_text_material_dark = 856;
        public static final int abc_secondary_text_material_light = 857;
        public static final int abc_tint_btn_checkable = 858;
        public static final int abc_tint_default = 859;
        public static final int abc_tint_edittext = 860;
        public static final int abc_tint_seek_thumb = 861;
        public static final int abc_tint_spinner = 862;
        public static final int abc_tint_switch_thumb = 863;
        public static final int abc_tint_switch_track = 864;
        public static final int accent_material_dark = 865;
        public static final int accent_material_light = 866;
        public static final int background_floating_material_dark = 867;
        public static final int background_floating_material_light = 868;
        public static final int background_material_dark = 869;
        public static final int background_material_light = 870;
        /**
         * The black_trans suffixes are always two digits, so sorting by text also sorts by number.
         * For example, black_trans05 (872) comes before black_trans10 (874).
         */
        public static final int black = 871;
        public static final int black_trans05 = 872;
        public static final int black_trans08 = 873;
        public static final int black_trans10 = 874;
        public static final int black_trans12 = 875;
        public static final int black_trans15 = 876;
        public static final int black_trans20 = 877;
        public static final int black_trans25 = 878;
        public static final int black_trans26 = 879;
        public static final int black_trans30 = 880;
        public static final int black_trans35 = 881;
        public static final int black_trans38 = 882;
        public static final int black_trans40 = 883;
        public static final int black_trans45 = 884;
        public static final int black_trans50 = 885;
        public static final int black_trans54 = 886;
        public static final int black_trans55 = 887;
        public static final int black_trans60 = 888;
        public static final int black_trans65 = 889;
        public static final int black_trans70 = 890;
        public static final int black_trans75 = 891;
        public static final int black_trans80 = 892;
        public static final int black_trans85 = 893;
        public static final int black_trans87 = 894;
        public static final int black_trans90 = 895;
        public static final int black_trans95 = 896;
        /**
         * The names before and after this one follow character order across prefixes. All black
         * names (871 to 896) come before all bright names (897 to 902).
         */
        public static final int bright_foreground_disabled_material_dark = 897;
        public static final int bright_foreground_disabled_material_light = 898;
        public static final int bright_foreground_inverse_material_dark = 899;
        public static final int bright_foreground_inverse_material_light = 900;
        public static final int bright_foreground_material_dark = 901;
        public static final int bright_foreground_material_light = 902;
        public static final int button_material_dark = 903;
        public static final int button_material_light = 904;
        public static final int cardview_dark_background = 905;
        public static final int cardview_light_background = 906;
        public static final int cardview_shadow_end_color = 907;
        public static final int cardview_shadow_start_color = 908;
        public static final int color_accent = 909;
        public static final int color_accent_dark = 910;
        public static final int color_accent_light = 911;
        public static final int color_divider = 912;
        public static final int color_primary = 913;
        public static final int color_primary_dark = 914;
        public static final int color_primary_light = 915;
        public static final int color_text_disable = 916;
        public static final int color_text_hint = 917;
        public static final int color_text_main = 918;
        public static final int color_text_primary = 919;
        public static final int color_text_secondary = 920;
        public static final int color_text_sub_main = 921;
        public static final int color_window_bg = 922;
        public static final int control_highlight_material = 923;
        public static final int default_circle_indicator_fill_color = 924;
        public static final int default_circle_indicator_page_color = 925;
        public static final int default_circle_indicator_stroke_color = 926;
        public static final int default_line_indicator_selected_color = 927;
        public static final int default_line_indicator_unselected_color = 928;
        public static final int default_title_indicator_footer_color = 929;
        public static final int default_title_indicator_selected_color = 930;
        public static final int default_title_indicator_text_color = 931;
        public static final int default_underline_indicator_selected_color = 932;
        public static final int design_bottom_navigation_shadow_color = 933;
        public static final int design_default_color_primary = 934;
        public static final int design_default_color_primary_dark = 935;
        public static final int design_error = 936;
        public static final int design_fab_shadow_end_color = 937;
        public static final int design_fab_shadow_mid_color = 938;
        public static final int design_fab_shadow_start_color = 939;
        public static final int design_fab_stroke_end_inner_color = 940;
        public static final int design_fab_stroke_end_outer_color = 941;
        public static final int design_fab_stroke_top_inner_color = 942;
        public static final int design_fab_stroke_top_outer_color = 943;
        public static final int design_snackbar_background_color = 944;
        public static final int design_tint_password_toggle = 945;
        public static final int dialog_bg = 946;
        public static final int dim_foreground_disabled_material_dark = 947;
        public static final int dim_foreground_disabled_material_light = 948;
        public static final int dim_foreground_material_dark = 949;
        public static final int dim_foreground_material_light = 950;
        public static final int error_color_material = 951;
        public static final int error_color_material_dark = 952;
        public static final int error_color_material_light = 953;
        public static final int foreground_material_dark = 954;
        public static final int foreground_material_light = 955;
        public static final int gray = 956;
        public static final int graybeb = 957;
        public static final int highlighted_text_material_dark = 958;
        public static final int highlighted_text_material_light = 959;
        public static final int hint_foreground_material_dark = 960;
        public static final int hint_foreground_material_light = 961;
        public static final int holo_blue_bright = 962;
        public static final int holo_blue_dark = 963;
        public static final int holo_blue_light = 964;
        public static final int holo_gray_bright = 965;
        public static final int holo_gray_light = 966;
        public static final int holo_green_dark = 967;
        public static final int holo_green_light = 968;
        public static final int holo_orange_dark = 969;
        public static final int holo_orange_light = 970;
        public static final int holo_purple = 971;
        public static final int holo_red_dark = 972;
        public static final int holo_red_light = 973;
        public static final int item_selector_line = 974;
        public static final int item_selector_rect = 975;
        public static final int material_blue_500 = 976;
        public static final int material_blue_grey_800 = 977;
        public static final int material_blue_grey_900 = 978;
        public static final int material_blue_grey_950 = 979;
        public static final int material_deep_teal_200 = 980;
        public static final int material_deep_teal_500 = 981;
        public static final int material_grey_100 = 982;
        public static final int material_grey_300 = 983;
        /**
         * The sort is by text, not by number. material_grey_50 (984) lands after material_grey_300
         * (983) and before material_grey_600 (985), because '5' comes after '3' and before '6'.
         */
        public static final int material_grey_50 = 984;
        public static final int material_grey_600 = 985;
        public static final int material_grey_800 = 986;
        public static final int material_grey_850 = 987;
        public static final int material_grey_900 = 988;
        public static final int mtrl_bottom_nav_colored_item_tint = 989;
        public static final int mtrl_bottom_nav_item_tint = 990;
        public static final int mtrl_btn_bg_color_disabled = 991;
        public static final int mtrl_btn_bg_color_selector = 992;
        public static final int mtrl_btn_ripple_color = 993;
        public static final int mtrl_btn_stroke_color_selector = 994;
        public static final int mtrl_btn_text_btn_ripple_color = 995;
        public static final int mtrl_btn_text_color_disabled = 996;
        public static final int mtrl_btn_text_color_selector = 997;
        public static final int mtrl_btn_transparent_bg_color = 998;
        public static final int mtrl_chip_background_color = 999;
        public static final int mtrl_chip_close_icon_tint = 1000;
        public static final int mtrl_chip_ripple_color = 1001;
        public static final int mtrl_chip_text_color = 1002;
        public static final int mtrl_fab_ripple_color = 1003;
        public static final int mtrl_scrim_color = 1004;
        public static final int mtrl_tabs_colored_ripple_color = 1005;
        public static final int mtrl_tabs_icon_color_selector = 1006;
        public static final int mtrl_tabs_icon_color_selector_colored = 1007;
        public static final int mtrl_tabs_legacy_text_color_selector = 1008;
        public static final int mtrl_tabs_ripple_color = 1009;
        public static final int mtrl_text_btn_text_color_selector = 1010;
        public static final int mtrl_textinput_default_box_stroke_color = 1011;
        public static final int mtrl_textinput_disabled_color = 1012;
        public static final int mtrl_textinput_filled_box_default_background_color = 1013;
        public static final int mtrl_textinput_hovered_box_stroke_color = 1014;
        public static final int notification_action_color_filter = 1015;
        public static final int notification_icon_bg_color = 1016;
        public static final int notification_material_background_media_default_color = 1017;
        public static final int primary_dark_material_dark = 1018;
        public static final int primary_dark_material_light = 1019;
        public static final int primary_material_dark = 1020;
        public static final int primary_material_light = 1021;
        public static final int primary_text_default_material_dark = 1022;
        public static final int primary_text_default_material_light = 1023;
        public static final int primary_text_disabled_material_dark = 1024;
        public static final int primary_text_disabled_material_light = 1025;
        public static final int qa_text_body = 1026;
        public static final int qa_text_cancel = 1027;
        public static final int qa_text_ok = 1028;
        public static final int qa_text_title = 1029;
        public static final int ripple_material_dark = 1030;
        public static final int ripple_material_light = 1031;
        public static final int secondary_text_default_material_dark = 1032;
        public static final int secondary_text_default_material_light = 1033;
        public static final int secondary_text_disabled_material_dark = 1034;
        public static final int secondary_text_disabled_material_light = 1035;
        public static final int spb_default_color = 1036;
        public static final int switch_thumb_disabled_material_dark = 1037;
        public static final int switch_thumb_disabled_material_light = 1038;
        public static final int switch_thumb_material_dark = 1039;
        public static final int switch_thumb_material_light = 1040;
        public static final int switch_thumb_normal_material_dark = 1041;
        public static final int switch_thumb_normal_material_light = 1042;
        public static final int timepicker_dialog_bg = 1043;
        public static final int timepicker_line = 1044;
        public static final int timetimepicker_default_text_color = 1045;
        public static final int toolbar_bg = 1046;
        public static final int toolbar_line = 1047;
        public static final int toolbar_text_cancel = 1048;
        public static final int toolbar_text_ok = 1049;
        public static final int tooltip_background_dark = 1050;
        public static final int tooltip_background_light = 1051;
        public static final int translucent = 1052;
        public static final int transparent = 1053;
        /**
         * This name is used exactly as written, with the double underscore. References must match
         * it character for character.
         */
        public static final int vpi__background_holo_dark = 1054;
        public static final int vpi__background_holo_light = 1055;
        public static final int vpi__bright_foreground_disabled_holo_dark = 1056;
        public static final int vpi__bright_foreground_disabled_holo_light = 1057;
        public static final int vpi__bright_foreground_holo_dark = 1058;
        public static final int vpi__bright_foreground_holo_light = 1059;
        public static final int vpi__bright_foreground_inverse_holo_dark = 1060;
        public static final int vpi__bright_foreground_inverse_holo_light = 1061;
        /**
         * The white_trans series repeats the same two-digit suffixes as black_trans, except that
         * it has no 08 entry. White has 24 suffixed entries (1063 to 1086) where black has 25 (872
         * to 896).
         */
        public static final int white = 1062;
        public static final int white_trans05 = 1063;
        public static final int white_trans10 = 1064;
        public static final int white_trans12 = 1065;
        public static final int white_trans15 = 1066;
        public static final int white_trans20 = 1067;
        public static final int white_trans25 = 1068;
        public static final int white_trans26 = 1069;
        public static final int white_trans30 = 1070;
        public static final int white_trans35 = 1071;
        public static final int white_trans38 = 1072;
        public static final int white_trans40 = 1073;
        public static final int white_trans45 = 1074;
        public static final int white_trans50 = 1075;
        public static final int white_trans54 = 1076;
        public static final int white_trans55 = 1077;
        public static final int white_trans60 = 1078;
        public static final int white_trans65 = 1079;
        public static final int white_trans70 = 1080;
        public static final int white_trans75 = 1081;
        public static final int white_trans80 = 1082;
        public static final int white_trans85 = 1083;
        public static final int white_trans87 = 1084;
        public static final int white_trans90 = 1085;
        /**
         * This is the last value in the file, at 1086. Appending a color here as 1087 keeps every
         * group's range separate.
         */
        public static final int white_trans95 = 1086;
    }
}
