package com.rentalor.lib2;

/**
 * Every field in this class is a static final int with a constant initializer, so it is a
 * compile-time constant. The compiler copies the value into each class that reads it, which also
 * lets these fields appear where Java requires a constant, such as annotation arguments or switch
 * labels. If a value here changes, every class that uses it must be recompiled, or it will keep
 * the old number.
 */
public final class R2 {
    /**
     * Values run from 1 to 33 with no gaps, one per field. The fields are sorted by name in ASCII
     * order, so any two fields compare the same way by value as by name. Adding a name in the
     * middle means renumbering every field after it and recompiling whatever reads them.
     */
    public static final class anim {
        /**
         * This is the lowest value in the class. No field here uses 0.
         */
        public static final int abc_fade_in = 1;
        public static final int abc_fade_out = 2;
        public static final int abc_grow_fade_in_from_bottom = 3;
        public static final int abc_popup_enter = 4;
        public static final int abc_popup_exit = 5;
        public static final int abc_shrink_fade_out_from_bottom = 6;
        public static final int abc_slide_in_bottom = 7;
        public static final int abc_slide_in_top = 8;
        public static final int abc_slide_out_bottom = 9;
        public static final int abc_slide_out_top = 10;
        public static final int abc_tooltip_enter = 11;
        public static final int abc_tooltip_exit = 12;
        public static final int anim_bottom_sheet_slide_in = 13;
        public static final int anim_bottom_sheet_slide_out = 14;
        public static final int btn_checkbox_to_checked_box_inner_merged_animation = 15;
        public static final int btn_checkbox_to_checked_box_outer_merged_animation = 16;
        public static final int btn_checkbox_to_checked_icon_null_animation = 17;
        public static final int btn_checkbox_to_unchecked_box_inner_merged_animation = 18;
        public static final int btn_checkbox_to_unchecked_check_path_merged_animation = 19;
        public static final int btn_checkbox_to_unchecked_icon_null_animation = 20;
        public static final int btn_radio_to_off_mtrl_dot_group_animation = 21;
        public static final int btn_radio_to_off_mtrl_ring_outer_animation = 22;
        public static final int btn_radio_to_off_mtrl_ring_outer_path_animation = 23;
        public static final int btn_radio_to_on_mtrl_dot_group_animation = 24;
        public static final int btn_radio_to_on_mtrl_ring_outer_animation = 25;
        public static final int btn_radio_to_on_mtrl_ring_outer_path_animation = 26;
        public static final int design_bottom_sheet_slide_in = 27;
        public static final int design_bottom_sheet_slide_out = 28;
        public static final int design_snackbar_in = 29;
        public static final int design_snackbar_out = 30;
        public static final int ex_imageview_rotate = 31;
        public static final int slide_in_bottom = 32;
        /**
         * This is the highest value in the class. It lies far below the first value in attr, so an
         * int from one class never equals an int from the other.
         */
        public static final int slide_out_bottom = 33;
    }

    /**
     * Values run from 685 to 825 with no gaps, one per field. They are sorted by name in ASCII
     * order, which puts underscore names after capital letters and before lowercase ones. For
     * example, sw_trackColor (685) comes before switchBtnRadius (687), and thumbTintMode (757)
     * comes before thumb_height (758). Keep this order and the step of one when adding or removing
     * a name, and check that no value is used twice.
     */
    public static final class attr {
        public static final int sw_trackColor = 685;
        public static final int sw_trackSize = 686;
        public static final int switchBtnRadius = 687;
        public static final int switchMinWidth = 688;
        public static final int switchPadding = 689;
        public static final int switchStyle = 690;
        public static final int switchTextAppearance = 691;
        public static final int tabBackground = 692;
        public static final int tabContentStart = 693;
        public static final int tabGravity = 694;
        public static final int tabIconTint = 695;
        public static final int tabIconTintMode = 696;
        public static final int tabIndicator = 697;
        public static final int tabIndicatorAnimationDuration = 698;
        public static final int tabIndicatorColor = 699;
        public static final int tabIndicatorFullWidth = 700;
        public static final int tabIndicatorGravity = 701;
        public static final int tabIndicatorHeight = 702;
        public static final int tabInlineLabel = 703;
        public static final int tabMaxWidth = 704;
        public static final int tabMinWidth = 705;
        public static final int tabMode = 706;
        public static final int tabPadding = 707;
        public static final int tabPaddingBottom = 708;
        public static final int tabPaddingEnd = 709;
        public static final int tabPaddingStart = 710;
        public static final int tabPaddingTop = 711;
        public static final int tabRippleColor = 712;
        public static final int tabSelectedTextColor = 713;
        public static final int tabStyle = 714;
        public static final int tabTextAppearance = 715;
        public static final int tabTextColor = 716;
        public static final int tabUnboundedRipple = 717;
        public static final int textAllCaps = 718;
        public static final int textAppearanceBody1 = 719;
        public static final int textAppearanceBody2 = 720;
        public static final int textAppearanceButton = 721;
        public static final int textAppearanceCaption = 722;
        public static final int textAppearanceHeadline1 = 723;
        public static final int textAppearanceHeadline2 = 724;
        public static final int textAppearanceHeadline3 = 725;
        public static final int textAppearanceHeadline4 = 726;
        public static final int textAppearanceHeadline5 = 727;
        public static final int textAppearanceHeadline6 = 728;
        public static final int textAppearanceLargePopupMenu = 729;
        public static final int textAppearanceListItem = 730;
        public static final int textAppearanceListItemSecondary = 731;
        public static final int textAppearanceListItemSmall = 732;
        public static final int textAppearanceOverline = 733;
        public static final int textAppearancePopupMenuHeader = 734;
        public static final int textAppearanceSearchResultSubtitle = 735;
        public static final int textAppearanceSearchResultTitle = 736;
        public static final int textAppearanceSmallPopupMenu = 737;
        public static final int textAppearanceSubtitle1 = 738;
        public static final int textAppearanceSubtitle2 = 739;
        public static final int textColorAlertDialogListItem = 740;
        public static final int textColorDisable = 741;
        public static final int textColorError = 742;
        public static final int textColorMain = 743;
        public static final int textColorSearchUrl = 744;
        public static final int textColorSubMain = 745;
        public static final int textEndPadding = 746;
        public static final int textInputStyle = 747;
        public static final int textLocale = 748;
        public static final int textStartPadding = 749;
        public static final int theme = 750;
        public static final int thickness = 751;
        public static final int thumbColor = 752;
        public static final int thumbDrawable = 753;
        public static final int thumbPressedColor = 754;
        public static final int thumbTextPadding = 755;
        public static final int thumbTint = 756;
        public static final int thumbTintMode = 757;
        /**
         * The underscored thumb_ names come after thumbTintMode because '_' sorts after 'T'. Their
         * values continue the same run of steps by one.
         */
        public static final int thumb_height = 758;
        public static final int thumb_margin = 759;
        public static final int thumb_marginBottom = 760;
        public static final int thumb_marginLeft = 761;
        public static final int thumb_marginRight = 762;
        public static final int thumb_marginTop = 763;
        public static final int thumb_width = 764;
        public static final int tickMark = 765;
        public static final int tickMarkTint = 766;
        public static final int tickMarkTintMode = 767;
        /**
         * The ticker_ names come after tickMarkTintMode because 'e' sorts after 'M', not because
         * the two groups are related.
         */
        public static final int ticker_animateMeasurementChange = 768;
        public static final int ticker_animationDuration = 769;
        public static final int ticker_defaultCharacterList = 770;
        public static final int tint = 771;
        public static final int tintMode = 772;
        public static final int title = 773;
        public static final int titleBackIcon = 774;
        public static final int titleBackground = 775;
        public static final int titleCloseIcon = 776;
        public static final int titleEnabled = 777;
        public static final int titleHeight = 778;
        public static final int titleMargin = 779;
        public static final int titleMarginBottom = 780;
        public static final int titleMarginEnd = 781;
        public static final int titleMarginStart = 782;
        public static final int titleMarginTop = 783;
        public static final int titleMargins = 784;
        public static final int titleMoreIcon = 785;
        public static final int titlePadding = 786;
        public static final int titleText = 787;
        public static final int titleTextAppearance = 788;
        public static final int titleTextColor = 789;
        public static final int titleTextGravity = 790;
        public static final int titleTextSize = 791;
        public static final int titleTextStyle = 792;
        public static final int toolbarId = 793;
        public static final int toolbarNavigationButtonStyle = 794;
        public static final int toolbarStyle = 795;
        public static final int tooltipForegroundColor = 796;
        public static final int tooltipFrameBackground = 797;
        public static final int tooltipText = 798;
        public static final int topPadding = 799;
        public static final int track = 800;
        public static final int trackTint = 801;
        public static final int trackTintMode = 802;
        public static final int ttcIndex = 803;
        public static final int unselectedColor = 804;
        public static final int useCompatPadding = 805;
        public static final int verSpacing = 806;
        public static final int viewAspectRatio = 807;
        public static final int viewInflaterClass = 808;
        public static final int voiceIcon = 809;
        public static final int vpiCirclePageIndicatorStyle = 810;
        public static final int vpiIconPageIndicatorStyle = 811;
        public static final int vpiLinePageIndicatorStyle = 812;
        public static final int vpiTabPageIndicatorStyle = 813;
        public static final int vpiTitlePageIndicatorStyle = 814;
        public static final int vpiUnderlinePageIndicatorStyle = 815;
        public static final int windowActionBar = 816;
        public static final int windowActionBarOverlay = 817;
        public static final int windowActionModeOverlay = 818;
        public static final int windowFixedHeightMajor = 819;
        public static final int windowFixedHeightMinor = 820;
        public static final int windowFixedWidthMajor = 821;
        public static final int windowFixedWidthMinor = 822;
        public static final int windowMinWidthMajor = 823;
        public static final int windowMinWidthMinor = 824;
        /**
         * This is the highest value in the class, 685 + 140 = 825, for 141 fields in all.
         */
        public static final int windowNoTitle = 825;
    }
}
