package com.rentalor.lib2;

/**
 * Holds only int constants in nested classes, and nothing here is computed at run time. Each field
 * is a static final int set from a literal, so under Java rules it is a compile-time constant.
 * Every class that reads one gets the number copied into its own class file. A value changed here
 * only reaches callers that are recompiled against this file; the others keep the old number.
 */
public final class R2 {
    

    /**
     * Constants for drawables. Values run without gaps from 0x0542 (1346) to 0x0617 (1559), one
     * per field, so there are 0x0617 - 0x0542 + 1 = 214 entries. As constant expressions they can
     * serve as switch case labels and annotation arguments. No two fields share a value, which
     * keeps a switch over several of them legal, since duplicate case labels do not compile.
     */
    public static final class drawable {
        /**
         * Fields are listed in name order, and each value is one above the one before. For
         * example, this field is 0x0542 and the next is 0x0543. Inserting a name in the middle
         * while keeping that pattern shifts every later value by one. Any class compiled against
         * the earlier values would then point at the wrong entries until it is rebuilt.
         */
        public static final int abc_ab_share_pack_mtrl_alpha=0x0542;
        public static final int abc_action_bar_item_background_material=0x0543;
        public static final int abc_btn_borderless_material=0x0544;
        public static final int abc_btn_check_material=0x0545;
        public static final int abc_btn_check_material_anim=0x0546;
        public static final int abc_btn_check_to_on_mtrl_000=0x0547;
        public static final int abc_btn_check_to_on_mtrl_015=0x0548;
        public static final int abc_btn_colored_material=0x0549;
        public static final int abc_btn_default_mtrl_shape=0x054a;
        public static final int abc_btn_radio_material=0x054b;
        public static final int abc_btn_radio_material_anim=0x054c;
        public static final int abc_btn_radio_to_on_mtrl_000=0x054d;
        public static final int abc_btn_radio_to_on_mtrl_015=0x054e;
        public static final int abc_btn_switch_to_on_mtrl_00001=0x054f;
        public static final int abc_btn_switch_to_on_mtrl_00012=0x0550;
        public static final int abc_cab_background_internal_bg=0x0551;
        public static final int abc_cab_background_top_material=0x0552;
        public static final int abc_cab_background_top_mtrl_alpha=0x0553;
        public static final int abc_control_background_material=0x0554;
        public static final int abc_dialog_material_background=0x0555;
        public static final int abc_edit_text_material=0x0556;
        public static final int abc_ic_ab_back_material=0x0557;
        public static final int abc_ic_arrow_drop_right_black_24dp=0x0558;
        public static final int abc_ic_clear_material=0x0559;
        public static final int abc_ic_commit_search_api_mtrl_alpha=0x055a;
        public static final int abc_ic_go_search_api_material=0x055b;
        public static final int abc_ic_menu_copy_mtrl_am_alpha=0x055c;
        public static final int abc_ic_menu_cut_mtrl_alpha=0x055d;
        public static final int abc_ic_menu_overflow_material=0x055e;
        public static final int abc_ic_menu_paste_mtrl_am_alpha=0x055f;
        public static final int abc_ic_menu_selectall_mtrl_alpha=0x0560;
        public static final int abc_ic_menu_share_mtrl_alpha=0x0561;
        public static final int abc_ic_search_api_material=0x0562;
        public static final int abc_ic_star_black_16dp=0x0563;
        public static final int abc_ic_star_black_36dp=0x0564;
        public static final int abc_ic_star_black_48dp=0x0565;
        public static final int abc_ic_star_half_black_16dp=0x0566;
        public static final int abc_ic_star_half_black_36dp=0x0567;
        public static final int abc_ic_star_half_black_48dp=0x0568;
        public static final int abc_ic_voice_search_api_material=0x0569;
        public static final int abc_item_background_holo_dark=0x056a;
        public static final int abc_item_background_holo_light=0x056b;
        public static final int abc_list_divider_material=0x056c;
        public static final int abc_list_divider_mtrl_alpha=0x056d;
        public static final int abc_list_focused_holo=0x056e;
        public static final int abc_list_longpressed_holo=0x056f;
        public static final int abc_list_pressed_holo_dark=0x0570;
        public static final int abc_list_pressed_holo_light=0x0571;
        public static final int abc_list_selector_background_transition_holo_dark=0x0572;
        public static final int abc_list_selector_background_transition_holo_light=0x0573;
        public static final int abc_list_selector_disabled_holo_dark=0x0574;
        public static final int abc_list_selector_disabled_holo_light=0x0575;
        public static final int abc_list_selector_holo_dark=0x0576;
        public static final int abc_list_selector_holo_light=0x0577;
        public static final int abc_menu_hardkey_panel_mtrl_mult=0x0578;
        public static final int abc_popup_background_mtrl_mult=0x0579;
        public static final int abc_ratingbar_indicator_material=0x057a;
        public static final int abc_ratingbar_material=0x057b;
        public static final int abc_ratingbar_small_material=0x057c;
        public static final int abc_scrubber_control_off_mtrl_alpha=0x057d;
        public static final int abc_scrubber_control_to_pressed_mtrl_000=0x057e;
        public static final int abc_scrubber_control_to_pressed_mtrl_005=0x057f;
        public static final int abc_scrubber_primary_mtrl_alpha=0x0580;
        public static final int abc_scrubber_track_mtrl_alpha=0x0581;
        public static final int abc_seekbar_thumb_material=0x0582;
        public static final int abc_seekbar_tick_mark_material=0x0583;
        public static final int abc_seekbar_track_material=0x0584;
        public static final int abc_spinner_mtrl_am_alpha=0x0585;
        public static final int abc_spinner_textfield_background_material=0x0586;
        public static final int abc_switch_thumb_material=0x0587;
        public static final int abc_switch_track_mtrl_alpha=0x0588;
        public static final int abc_tab_indicator_material=0x0589;
        public static final int abc_tab_indicator_mtrl_alpha=0x058a;
        public static final int abc_text_cursor_material=0x058b;
        public static final int abc_text_select_handle_left_mtrl_alpha=0x058c;
        public static final int abc_text_select_handle_left_mtrl_dark=0x058d;
        public static final int abc_text_select_handle_left_mtrl_light=0x058e;
        public static final int abc_text_select_handle_middle_mtrl_alpha=0x058f;
        public static final int abc_text_select_handle_middle_mtrl_dark=0x0590;
        public static final int abc_text_select_handle_middle_mtrl_light=0x0591;
        public static final int abc_text_select_handle_right_mtrl_alpha=0x0592;
        public static final int abc_text_select_handle_right_mtrl_dark=0x0593;
        public static final int abc_text_select_handle_right_mtrl_light=0x0594;
        public static final int abc_textfield_activated_mtrl_alpha=0x0595;
        public static final int abc_textfield_default_mtrl_alpha=0x0596;
        public static final int abc_textfield_search_activated_mtrl_alpha=0x0597;
        public static final int abc_textfield_search_default_mtrl_alpha=0x0598;
        public static final int abc_textfield_search_material=0x0599;
        public static final int abc_vector_test=0x059a;
        public static final int anim_frame_loading=0x059b;
        public static final int avd_hide_password=0x059c;
        public static final int avd_show_password=0x059d;
        public static final int bg_card_item_round=0x059e;
        public static final int btn_checkbox_checked_mtrl=0x059f;
        public static final int btn_checkbox_checked_to_unchecked_mtrl_animation=0x05a0;
        public static final int btn_checkbox_unchecked_mtrl=0x05a1;
        public static final int btn_checkbox_unchecked_to_checked_mtrl_animation=0x05a2;
        public static final int btn_radio_off_mtrl=0x05a3;
        public static final int btn_radio_off_to_on_mtrl_animation=0x05a4;
        public static final int btn_radio_on_mtrl=0x05a5;
        public static final int btn_radio_on_to_off_mtrl_animation=0x05a6;
        public static final int custom_layer_webview_progress_bar=0x05a7;
        public static final int date_wheel_bg=0x05a8;
        public static final int design_bottom_navigation_item_background=0x05a9;
        public static final int design_fab_background=0x05aa;
        public static final int design_ic_visibility=0x05ab;
        public static final int design_ic_visibility_off=0x05ac;
        public static final int design_password_eye=0x05ad;
        public static final int design_snackbar_background=0x05ae;
        public static final int ex_bg_tab_shadow=0x05af;
        public static final int ex_ic_loading_gray=0x05b0;
        public static final int ex_ic_loading_white=0x05b1;
        public static final int ex_ic_public_disable=0x05b2;
        public static final int ex_ic_public_errors=0x05b3;
        public static final int ex_ic_pull_to_refresh=0x05b4;
        public static final int ex_ic_pull_to_refresh_top=0x05b5;
        public static final int ex_selector_bg_green_btn=0x05b6;
        public static final int ex_shadow_toolbar_bg=0x05b7;
        public static final int ex_shape_bg_rectangle_green=0x05b8;
        public static final int ex_shape_bg_rectangle_green_press=0x05b9;
        public static final int ex_shape_bg_tip_btn=0x05ba;
        public static final int ex_shape_bg_top_corners_10=0x05bb;
        public static final int fab_press_elevation=0x05bc;
        public static final int fab_shadow=0x05bd;
        public static final int fab_shadow_mini=0x05be;
        public static final int ic_arrow_back_white_24dp=0x05bf;
        public static final int ic_back_black_svg_18=0x05c0;
        public static final int ic_back_white_svg_18=0x05c1;
        public static final int ic_check=0x05c2;
        public static final int ic_chevron_left_black_24dp=0x05c3;
        public static final int ic_chevron_left_white_24dp=0x05c4;
        public static final int ic_chevron_right_black_24dp=0x05c5;
        public static final int ic_chevron_right_white_24dp=0x05c6;
        public static final int ic_close_black_24dp=0x05c7;
        public static final int ic_close_black_svg_18=0x05c8;
        public static final int ic_close_white=0x05c9;
        public static final int ic_close_white_24dp=0x05ca;
        public static final int ic_close_white_svg_18=0x05cb;
        public static final int ic_expand_less_black_24dp=0x05cc;
        public static final int ic_expand_less_white_24dp=0x05cd;
        public static final int ic_expand_more_black_24dp=0x05ce;
        public static final int ic_expand_more_white_24dp=0x05cf;
        public static final int ic_floatingbutton_add=0x05d0;
        public static final int ic_format_list_bulleted_black_24dp=0x05d1;
        public static final int ic_format_list_bulleted_white_24dp=0x05d2;
        public static final int ic_local_see_white_24dp=0x05d3;
        public static final int ic_more_black_svg_18=0x05d4;
        public static final int ic_more_horiz_black_24dp=0x05d5;
        public static final int ic_more_horiz_white_24dp=0x05d6;
        public static final int ic_more_vert_white_24dp=0x05d7;
        public static final int ic_more_white_svg_18=0x05d8;
        public static final int ic_mtrl_chip_checked_black=0x05d9;
        public static final int ic_mtrl_chip_checked_circle=0x05da;
        public static final int ic_mtrl_chip_close_circle=0x05db;
        public static final int ic_public_white_24dp=0x05dc;
        public static final int ic_share_browser=0x05dd;
        public static final int ic_share_copylink=0x05de;
        public static final int ic_share_email=0x05df;
        public static final int ic_share_more=0x05e0;
        public static final int ic_share_qq=0x05e1;
        public static final int ic_share_qq_zone=0x05e2;
        public static final int ic_share_wechat=0x05e3;
        public static final int ic_share_wechat_moments=0x05e4;
        public static final int ic_share_weibo=0x05e5;
        public static final int ic_tip_empty=0x05e6;
        public static final int ic_tip_error=0x05e7;
        public static final int mtrl_snackbar_background=0x05e8;
        public static final int mtrl_tabs_default_indicator=0x05e9;
        public static final int navigation_empty_icon=0x05ea;
        public static final int notification_action_background=0x05eb;
        public static final int notification_bg=0x05ec;
        public static final int notification_bg_low=0x05ed;
        public static final int notification_bg_low_normal=0x05ee;
        public static final int notification_bg_low_pressed=0x05ef;
        public static final int notification_bg_normal=0x05f0;
        public static final int notification_bg_normal_pressed=0x05f1;
        public static final int notification_icon_background=0x05f2;
        public static final int notification_template_icon_bg=0x05f3;
        public static final int notification_template_icon_low_bg=0x05f4;
        public static final int notification_tile_bg=0x05f5;
        public static final int notify_panel_notification_icon_bg=0x05f6;
        public static final int selector_bg_click_dark=0x05f7;
        public static final int selector_bg_click_light=0x05f8;
        public static final int selector_bg_click_material_dark=0x05f9;
        public static final int selector_bg_click_material_light=0x05fa;
        public static final int selector_bg_loadmore=0x05fb;
        public static final int selector_ipi_rectangle=0x05fc;
        public static final int shape_rect_round_gradient_red=0x05fd;
        public static final int shape_rectangle_top_round=0x05fe;
        public static final int shape_shadow=0x05ff;
        public static final int share_biu_ban_bg=0x0600;
        public static final int sns_bg_common_white_grayshadow=0x0601;
        public static final int switchbtn_md_bg_off=0x0602;
        public static final int switchbtn_md_bg_on=0x0603;
        public static final int switchbtn_md_switch_thumb_disable=0x0604;
        public static final int switchbtn_md_switch_thumb_off=0x0605;
        public static final int switchbtn_md_switch_thumb_on=0x0606;
        public static final int switchbtn_md_thumb=0x0607;
        public static final int tooltip_frame_dark=0x0608;
        public static final int tooltip_frame_light=0x0609;
        public static final int umeng_common_gradient_red=0x060a;
        /**
         * Names sort by plain character code. That is why vpi__dark_theme, whose third character
         * after "vpi" is '_' (0x5F), comes before vpi_tab_light_selected, where that character is
         * 't' (0x74). A new name has to follow the same ordering to keep values ascending with
         * names.
         */
        public static final int vpi__dark_theme=0x060b;
        public static final int vpi__light_theme=0x060c;
        public static final int vpi__tab_indicator=0x060d;
        public static final int vpi__tab_selected_focused_holo=0x060e;
        public static final int vpi__tab_selected_holo=0x060f;
        public static final int vpi__tab_selected_pressed_holo=0x0610;
        public static final int vpi__tab_unselected_focused_holo=0x0611;
        public static final int vpi__tab_unselected_holo=0x0612;
        public static final int vpi__tab_unselected_pressed_holo=0x0613;
        public static final int vpi_tab_light_selected=0x0614;
        public static final int vpi_tab_light_unselected=0x0615;
        public static final int zic_ipi_rectangle=0x0616;
        /**
         * This is the last field and holds the highest value, 0x0617 (1559). A field whose name
         * sorts after it would continue the run at 0x0618 and leave every existing value
         * unchanged.
         */
        public static final int zic_ipi_rectangle_selected=0x0617;
    }
}
