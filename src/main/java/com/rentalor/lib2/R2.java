package com.rentalor.lib2;

/**
 * Every field below is a static final int set from a literal, which makes it a constant
 * expression. Java copies such values into each class that reads them at compile time, so changing
 * a number here has no effect on a reader until that reader is recompiled. Being constants, they
 * can also be used as switch case labels and annotation arguments.
 */
public final class R2 {

    /**
     * The values here form one unbroken run from 2713 to 3026: 314 numbers, each used exactly
     * once. Groups do not restart at zero. Each group continues where the previous one stopped;
     * ActionMode_background is 2744, one past ActionMenuItemView_android_minWidth at 2743. Adding
     * or removing a field inside the run shifts every later number by one. Two fields that share a
     * value would be indistinguishable to any switch that branches on them.
     */
    public static final class styleable {

        /**
         * Declared first, but numbered after the whole ActionBar group: 2742 is one past
         * ActionBar_titleTextStyle at 2741. Numbers are assigned by group name and then by
         * attribute name, so the shorter name ActionBar sorts ahead of ActionBarLayout. Reading
         * the numbers in declaration order therefore does not always give an ascending sequence.
         */
        public static final int ActionBarLayout_android_layout_gravity = 2742;

        /**
         * 29 consecutive entries, 2713 through 2741, in alphabetical order of the part after the
         * underscore. The lowest value in the class is here, so no value below 2713 belongs to
         * this set.
         */
        public static final int ActionBar_background = 2713;
        public static final int ActionBar_backgroundSplit = 2714;
        public static final int ActionBar_backgroundStacked = 2715;
        public static final int ActionBar_contentInsetEnd = 2716;
        public static final int ActionBar_contentInsetEndWithActions = 2717;
        public static final int ActionBar_contentInsetLeft = 2718;
        public static final int ActionBar_contentInsetRight = 2719;
        public static final int ActionBar_contentInsetStart = 2720;
        public static final int ActionBar_contentInsetStartWithNavigation = 2721;
        public static final int ActionBar_customNavigationLayout = 2722;
        public static final int ActionBar_displayOptions = 2723;
        public static final int ActionBar_divider = 2724;
        public static final int ActionBar_elevation = 2725;
        public static final int ActionBar_height = 2726;
        public static final int ActionBar_hideOnContentScroll = 2727;
        public static final int ActionBar_homeAsUpIndicator = 2728;
        public static final int ActionBar_homeLayout = 2729;
        public static final int ActionBar_icon = 2730;
        public static final int ActionBar_indeterminateProgressStyle = 2731;
        public static final int ActionBar_itemPadding = 2732;
        public static final int ActionBar_logo = 2733;
        public static final int ActionBar_navigationMode = 2734;
        public static final int ActionBar_popupTheme = 2735;
        public static final int ActionBar_progressBarPadding = 2736;
        public static final int ActionBar_progressBarStyle = 2737;
        public static final int ActionBar_subtitle = 2738;
        public static final int ActionBar_subtitleTextStyle = 2739;
        public static final int ActionBar_title = 2740;
        public static final int ActionBar_titleTextStyle = 2741;

        /**
         * A single-entry group. Its value 2743 sits directly between the two-part ActionBarLayout
         * group at 2742 and the ActionMode group starting at 2744.
         */
        public static final int ActionMenuItemView_android_minWidth = 2743;

        public static final int ActionMode_background = 2744;
        public static final int ActionMode_backgroundSplit = 2745;
        public static final int ActionMode_closeItemLayout = 2746;
        public static final int ActionMode_height = 2747;
        public static final int ActionMode_subtitleTextStyle = 2748;
        public static final int ActionMode_titleTextStyle = 2749;

        public static final int ActivityChooserView_expandActivityOverflowButtonDrawable = 2750;
        public static final int ActivityChooserView_initialActivityCount = 2751;

        public static final int AlertDialog_android_layout = 2752;
        public static final int AlertDialog_buttonIconDimen = 2753;
        public static final int AlertDialog_buttonPanelSideLayout = 2754;
        public static final int AlertDialog_listItemLayout = 2755;
        public static final int AlertDialog_listLayout = 2756;
        public static final int AlertDialog_multiChoiceItemLayout = 2757;
        public static final int AlertDialog_showTitle = 2758;
        public static final int AlertDialog_singleChoiceItemLayout = 2759;

        /**
         * The three AnimatedStateListDrawable groups follow one another: Compat at 2760–2765, Item
         * at 2766–2767, and Transition at 2768–2771, matching their alphabetical order.
         */
        public static final int AnimatedStateListDrawableCompat_android_constantSize = 2760;
        public static final int AnimatedStateListDrawableCompat_android_dither = 2761;
        public static final int AnimatedStateListDrawableCompat_android_enterFadeDuration = 2762;
        public static final int AnimatedStateListDrawableCompat_android_exitFadeDuration = 2763;
        public static final int AnimatedStateListDrawableCompat_android_variablePadding = 2764;
        public static final int AnimatedStateListDrawableCompat_android_visible = 2765;

        public static final int AnimatedStateListDrawableItem_android_drawable = 2766;
        public static final int AnimatedStateListDrawableItem_android_id = 2767;

        public static final int AnimatedStateListDrawableTransition_android_drawable = 2768;
        public static final int AnimatedStateListDrawableTransition_android_fromId = 2769;
        public static final int AnimatedStateListDrawableTransition_android_reversible = 2770;
        public static final int AnimatedStateListDrawableTransition_android_toId = 2771;

        /**
         * Declared before AppBarLayout_Layout and AppBarLayout itself, but numbered between them.
         * AppBarLayout is 2772–2777, AppBarLayoutStates is 2778–2781, and AppBarLayout_Layout is
         * 2782–2783. By group name, AppBarLayout sorts first, then AppBarLayoutStates, because "S"
         * comes before "_".
         */
        public static final int AppBarLayoutStates_state_collapsed = 2778;
        public static final int AppBarLayoutStates_state_collapsible = 2779;
        public static final int AppBarLayoutStates_state_liftable = 2780;
        public static final int AppBarLayoutStates_state_lifted = 2781;

        public static final int AppBarLayout_Layout_layout_scrollFlags = 2782;
        public static final int AppBarLayout_Layout_layout_scrollInterpolator = 2783;

        /**
         * These six are the lowest numbers of the three AppBarLayout groups, even though they are
         * declared last. The android_ entries sort before "elevation" because "a" comes before
         * "e".
         */
        public static final int AppBarLayout_android_background = 2772;
        public static final int AppBarLayout_android_keyboardNavigationCluster = 2773;
        public static final int AppBarLayout_android_touchscreenBlocksFocus = 2774;
        public static final int AppBarLayout_elevation = 2775;
        public static final int AppBarLayout_expanded = 2776;
        public static final int AppBarLayout_liftOnScroll = 2777;

        public static final int AppCompatImageView_android_src = 2784;
        public static final int AppCompatImageView_srcCompat = 2785;
        public static final int AppCompatImageView_tint = 2786;
        public static final int AppCompatImageView_tintMode = 2787;

        public static final int AppCompatSeekBar_android_thumb = 2788;
        public static final int AppCompatSeekBar_tickMark = 2789;
        public static final int AppCompatSeekBar_tickMarkTint = 2790;
        public static final int AppCompatSeekBar_tickMarkTintMode = 2791;

        public static final int AppCompatTextHelper_android_drawableBottom = 2792;
        public static final int AppCompatTextHelper_android_drawableEnd = 2793;
        public static final int AppCompatTextHelper_android_drawableLeft = 2794;
        public static final int AppCompatTextHelper_android_drawableRight = 2795;
        public static final int AppCompatTextHelper_android_drawableStart = 2796;
        public static final int AppCompatTextHelper_android_drawableTop = 2797;
        public static final int AppCompatTextHelper_android_textAppearance = 2798;

        /**
         * AppCompatTextHelper and AppCompatTextView both have an android_textAppearance entry, at
         * 2798 and 2799. The attribute name is the same but the values are distinct, so the group
         * prefix is part of the identity.
         */
        public static final int AppCompatTextView_android_textAppearance = 2799;
        public static final int AppCompatTextView_autoSizeMaxTextSize = 2800;
        public static final int AppCompatTextView_autoSizeMinTextSize = 2801;
        public static final int AppCompatTextView_autoSizePresetSizes = 2802;
        public static final int AppCompatTextView_autoSizeStepGranularity = 2803;
        public static final int AppCompatTextView_autoSizeTextType = 2804;
        public static final int AppCompatTextView_drawableBottomCompat = 2805;
        public static final int AppCompatTextView_drawableEndCompat = 2806;
        public static final int AppCompatTextView_drawableLeftCompat = 2807;
        public static final int AppCompatTextView_drawableRightCompat = 2808;
        public static final int AppCompatTextView_drawableStartCompat = 2809;
        public static final int AppCompatTextView_drawableTint = 2810;
        public static final int AppCompatTextView_drawableTintMode = 2811;
        public static final int AppCompatTextView_drawableTopCompat = 2812;
        public static final int AppCompatTextView_firstBaselineToTopHeight = 2813;
        public static final int AppCompatTextView_fontFamily = 2814;
        public static final int AppCompatTextView_fontVariationSettings = 2815;
        public static final int AppCompatTextView_lastBaselineToBottomHeight = 2816;
        public static final int AppCompatTextView_lineHeight = 2817;
        public static final int AppCompatTextView_textAllCaps = 2818;
        public static final int AppCompatTextView_textLocale = 2819;

        /**
         * The largest group: 125 entries, 2820 through 2944. The android_ entries at 2855 and 2856
         * are mixed in alphabetically between alertDialogTheme and autoCompleteTextViewStyle
         * rather than placed first. Adding an entry here moves every AutoChangeLineLayout through
         * CircleIndicator value up by one.
         */
        public static final int AppCompatTheme_actionBarDivider = 2820;
        public static final int AppCompatTheme_actionBarItemBackground = 2821;
        public static final int AppCompatTheme_actionBarPopupTheme = 2822;
        public static final int AppCompatTheme_actionBarSize = 2823;
        public static final int AppCompatTheme_actionBarSplitStyle = 2824;
        public static final int AppCompatTheme_actionBarStyle = 2825;
        public static final int AppCompatTheme_actionBarTabBarStyle = 2826;
        public static final int AppCompatTheme_actionBarTabStyle = 2827;
        public static final int AppCompatTheme_actionBarTabTextStyle = 2828;
        public static final int AppCompatTheme_actionBarTheme = 2829;
        public static final int AppCompatTheme_actionBarWidgetTheme = 2830;
        public static final int AppCompatTheme_actionButtonStyle = 2831;
        public static final int AppCompatTheme_actionDropDownStyle = 2832;
        public static final int AppCompatTheme_actionMenuTextAppearance = 2833;
        public static final int AppCompatTheme_actionMenuTextColor = 2834;
        public static final int AppCompatTheme_actionModeBackground = 2835;
        public static final int AppCompatTheme_actionModeCloseButtonStyle = 2836;
        public static final int AppCompatTheme_actionModeCloseDrawable = 2837;
        public static final int AppCompatTheme_actionModeCopyDrawable = 2838;
        public static final int AppCompatTheme_actionModeCutDrawable = 2839;
        public static final int AppCompatTheme_actionModeFindDrawable = 2840;
        public static final int AppCompatTheme_actionModePasteDrawable = 2841;
        public static final int AppCompatTheme_actionModePopupWindowStyle = 2842;
        public static final int AppCompatTheme_actionModeSelectAllDrawable = 2843;
        public static final int AppCompatTheme_actionModeShareDrawable = 2844;
        public static final int AppCompatTheme_actionModeSplitBackground = 2845;
        public static final int AppCompatTheme_actionModeStyle = 2846;
        public static final int AppCompatTheme_actionModeWebSearchDrawable = 2847;
        public static final int AppCompatTheme_actionOverflowButtonStyle = 2848;
        public static final int AppCompatTheme_actionOverflowMenuStyle = 2849;
        public static final int AppCompatTheme_activityChooserViewStyle = 2850;
        public static final int AppCompatTheme_alertDialogButtonGroupStyle = 2851;
        public static final int AppCompatTheme_alertDialogCenterButtons = 2852;
        public static final int AppCompatTheme_alertDialogStyle = 2853;
        public static final int AppCompatTheme_alertDialogTheme = 2854;
        public static final int AppCompatTheme_android_windowAnimationStyle = 2855;
        public static final int AppCompatTheme_android_windowIsFloating = 2856;
        public static final int AppCompatTheme_autoCompleteTextViewStyle = 2857;
        public static final int AppCompatTheme_borderlessButtonStyle = 2858;
        public static final int AppCompatTheme_buttonBarButtonStyle = 2859;
        public static final int AppCompatTheme_buttonBarNegativeButtonStyle = 2860;
        public static final int AppCompatTheme_buttonBarNeutralButtonStyle = 2861;
        public static final int AppCompatTheme_buttonBarPositiveButtonStyle = 2862;
        public static final int AppCompatTheme_buttonBarStyle = 2863;
        public static final int AppCompatTheme_buttonStyle = 2864;
        public static final int AppCompatTheme_buttonStyleSmall = 2865;
        public static final int AppCompatTheme_checkboxStyle = 2866;
        public static final int AppCompatTheme_checkedTextViewStyle = 2867;
        public static final int AppCompatTheme_colorAccent = 2868;
        public static final int AppCompatTheme_colorBackgroundFloating = 2869;
        public static final int AppCompatTheme_colorButtonNormal = 2870;
        public static final int AppCompatTheme_colorControlActivated = 2871;
        public static final int AppCompatTheme_colorControlHighlight = 2872;
        public static final int AppCompatTheme_colorControlNormal = 2873;
        public static final int AppCompatTheme_colorError = 2874;
        public static final int AppCompatTheme_colorPrimary = 2875;
        public static final int AppCompatTheme_colorPrimaryDark = 2876;
        public static final int AppCompatTheme_colorSwitchThumbNormal = 2877;
        public static final int AppCompatTheme_controlBackground = 2878;
        public static final int AppCompatTheme_dialogCornerRadius = 2879;
        public static final int AppCompatTheme_dialogPreferredPadding = 2880;
        public static final int AppCompatTheme_dialogTheme = 2881;
        public static final int AppCompatTheme_dividerHorizontal = 2882;
        public static final int AppCompatTheme_dividerVertical = 2883;
        public static final int AppCompatTheme_dropDownListViewStyle = 2884;
        public static final int AppCompatTheme_dropdownListPreferredItemHeight = 2885;
        public static final int AppCompatTheme_editTextBackground = 2886;
        public static final int AppCompatTheme_editTextColor = 2887;
        public static final int AppCompatTheme_editTextStyle = 2888;
        /**
         * Same suffix as ActionBar_homeAsUpIndicator at 2728, but a different value; the two are
         * not interchangeable.
         */
        public static final int AppCompatTheme_homeAsUpIndicator = 2889;
        public static final int AppCompatTheme_imageButtonStyle = 2890;
        public static final int AppCompatTheme_listChoiceBackgroundIndicator = 2891;
        public static final int AppCompatTheme_listChoiceIndicatorMultipleAnimated = 2892;
        public static final int AppCompatTheme_listChoiceIndicatorSingleAnimated = 2893;
        public static final int AppCompatTheme_listDividerAlertDialog = 2894;
        public static final int AppCompatTheme_listMenuViewStyle = 2895;
        public static final int AppCompatTheme_listPopupWindowStyle = 2896;
        public static final int AppCompatTheme_listPreferredItemHeight = 2897;
        public static final int AppCompatTheme_listPreferredItemHeightLarge = 2898;
        public static final int AppCompatTheme_listPreferredItemHeightSmall = 2899;
        public static final int AppCompatTheme_listPreferredItemPaddingEnd = 2900;
        public static final int AppCompatTheme_listPreferredItemPaddingLeft = 2901;
        public static final int AppCompatTheme_listPreferredItemPaddingRight = 2902;
        public static final int AppCompatTheme_listPreferredItemPaddingStart = 2903;
        public static final int AppCompatTheme_panelBackground = 2904;
        public static final int AppCompatTheme_panelMenuListTheme = 2905;
        public static final int AppCompatTheme_panelMenuListWidth = 2906;
        public static final int AppCompatTheme_popupMenuStyle = 2907;
        public static final int AppCompatTheme_popupWindowStyle = 2908;
        public static final int AppCompatTheme_radioButtonStyle = 2909;
        public static final int AppCompatTheme_ratingBarStyle = 2910;
        public static final int AppCompatTheme_ratingBarStyleIndicator = 2911;
        public static final int AppCompatTheme_ratingBarStyleSmall = 2912;
        public static final int AppCompatTheme_searchViewStyle = 2913;
        public static final int AppCompatTheme_seekBarStyle = 2914;
        public static final int AppCompatTheme_selectableItemBackground = 2915;
        public static final int AppCompatTheme_selectableItemBackgroundBorderless = 2916;
        public static final int AppCompatTheme_spinnerDropDownItemStyle = 2917;
        public static final int AppCompatTheme_spinnerStyle = 2918;
        public static final int AppCompatTheme_switchStyle = 2919;
        public static final int AppCompatTheme_textAppearanceLargePopupMenu = 2920;
        public static final int AppCompatTheme_textAppearanceListItem = 2921;
        public static final int AppCompatTheme_textAppearanceListItemSecondary = 2922;
        public static final int AppCompatTheme_textAppearanceListItemSmall = 2923;
        public static final int AppCompatTheme_textAppearancePopupMenuHeader = 2924;
        public static final int AppCompatTheme_textAppearanceSearchResultSubtitle = 2925;
        public static final int AppCompatTheme_textAppearanceSearchResultTitle = 2926;
        public static final int AppCompatTheme_textAppearanceSmallPopupMenu = 2927;
        public static final int AppCompatTheme_textColorAlertDialogListItem = 2928;
        public static final int AppCompatTheme_textColorSearchUrl = 2929;
        public static final int AppCompatTheme_toolbarNavigationButtonStyle = 2930;
        public static final int AppCompatTheme_toolbarStyle = 2931;
        public static final int AppCompatTheme_tooltipForegroundColor = 2932;
        public static final int AppCompatTheme_tooltipFrameBackground = 2933;
        public static final int AppCompatTheme_viewInflaterClass = 2934;
        public static final int AppCompatTheme_windowActionBar = 2935;
        public static final int AppCompatTheme_windowActionBarOverlay = 2936;
        public static final int AppCompatTheme_windowActionModeOverlay = 2937;
        public static final int AppCompatTheme_windowFixedHeightMajor = 2938;
        public static final int AppCompatTheme_windowFixedHeightMinor = 2939;
        public static final int AppCompatTheme_windowFixedWidthMajor = 2940;
        public static final int AppCompatTheme_windowFixedWidthMinor = 2941;
        public static final int AppCompatTheme_windowMinWidthMajor = 2942;
        public static final int AppCompatTheme_windowMinWidthMinor = 2943;
        public static final int AppCompatTheme_windowNoTitle = 2944;

        public static final int AutoChangeLineLayout_horSpacing = 2945;
        public static final int AutoChangeLineLayout_showLines = 2946;
        public static final int AutoChangeLineLayout_verSpacing = 2947;

        public static final int BottomAppBar_backgroundTint = 2948;
        public static final int BottomAppBar_fabAlignmentMode = 2949;
        public static final int BottomAppBar_fabCradleMargin = 2950;
        public static final int BottomAppBar_fabCradleRoundedCornerRadius = 2951;
        public static final int BottomAppBar_fabCradleVerticalOffset = 2952;
        public static final int BottomAppBar_hideOnScroll = 2953;

        /**
         * BottomNavigationView_elevation (2954) and AppBarLayout_elevation (2775) share a suffix
         * but not a value. A lookup keyed only on the attribute name would mix them up.
         */
        public static final int BottomNavigationView_elevation = 2954;
        public static final int BottomNavigationView_itemBackground = 2955;
        public static final int BottomNavigationView_itemHorizontalTranslationEnabled = 2956;
        public static final int BottomNavigationView_itemIconSize = 2957;
        public static final int BottomNavigationView_itemIconTint = 2958;
        public static final int BottomNavigationView_itemTextAppearanceActive = 2959;
        public static final int BottomNavigationView_itemTextAppearanceInactive = 2960;
        public static final int BottomNavigationView_itemTextColor = 2961;
        public static final int BottomNavigationView_labelVisibilityMode = 2962;
        public static final int BottomNavigationView_menu = 2963;

        /**
         * The group name includes "_Layout", and the numbers still follow the group-then-attribute
         * order: 2964 is one past BottomNavigationView_menu at 2963.
         */
        public static final int BottomSheetBehavior_Layout_behavior_fitToContents = 2964;
        public static final int BottomSheetBehavior_Layout_behavior_hideable = 2965;
        public static final int BottomSheetBehavior_Layout_behavior_peekHeight = 2966;
        public static final int BottomSheetBehavior_Layout_behavior_skipCollapsed = 2967;

        public static final int ButtonBarLayout_allowStacking = 2968;

        /**
         * CardView_android_minWidth (2970) and ActionMenuItemView_android_minWidth (2743) name the
         * same attribute under different groups and have different values.
         */
        public static final int CardView_android_minHeight = 2969;
        public static final int CardView_android_minWidth = 2970;
        public static final int CardView_cardBackgroundColor = 2971;
        public static final int CardView_cardCornerRadius = 2972;
        public static final int CardView_cardElevation = 2973;
        public static final int CardView_cardMaxElevation = 2974;
        public static final int CardView_cardPreventCornerOverlap = 2975;
        public static final int CardView_cardUseCompatPadding = 2976;
        public static final int CardView_contentPadding = 2977;
        public static final int CardView_contentPaddingBottom = 2978;
        public static final int CardView_contentPaddingLeft = 2979;
        public static final int CardView_contentPaddingRight = 2980;
        public static final int CardView_contentPaddingTop = 2981;

        /**
         * 34 entries, 2982 through 3015. Chip is numbered ahead of ChipGroup for the same reason
         * ActionBar comes ahead of ActionBarLayout: the shorter group name sorts first.
         */
        public static final int Chip_android_checkable = 2982;
        public static final int Chip_android_ellipsize = 2983;
        public static final int Chip_android_maxWidth = 2984;
        public static final int Chip_android_text = 2985;
        public static final int Chip_android_textAppearance = 2986;
        public static final int Chip_checkedIcon = 2987;
        public static final int Chip_checkedIconEnabled = 2988;
        public static final int Chip_checkedIconVisible = 2989;
        public static final int Chip_chipBackgroundColor = 2990;
        public static final int Chip_chipCornerRadius = 2991;
        public static final int Chip_chipEndPadding = 2992;
        public static final int Chip_chipIcon = 2993;
        public static final int Chip_chipIconEnabled = 2994;
        public static final int Chip_chipIconSize = 2995;
        public static final int Chip_chipIconTint = 2996;
        public static final int Chip_chipIconVisible = 2997;
        public static final int Chip_chipMinHeight = 2998;
        public static final int Chip_chipStartPadding = 2999;
        public static final int Chip_chipStrokeColor = 3000;
        public static final int Chip_chipStrokeWidth = 3001;
        public static final int Chip_closeIcon = 3002;
        public static final int Chip_closeIconEnabled = 3003;
        public static final int Chip_closeIconEndPadding = 3004;
        public static final int Chip_closeIconSize = 3005;
        public static final int Chip_closeIconStartPadding = 3006;
        public static final int Chip_closeIconTint = 3007;
        public static final int Chip_closeIconVisible = 3008;
        public static final int Chip_hideMotionSpec = 3009;
        public static final int Chip_iconEndPadding = 3010;
        public static final int Chip_iconStartPadding = 3011;
        public static final int Chip_rippleColor = 3012;
        public static final int Chip_showMotionSpec = 3013;
        public static final int Chip_textEndPadding = 3014;
        public static final int Chip_textStartPadding = 3015;

        /**
         * 3016 is one past Chip_textStartPadding at 3015, keeping the run unbroken.
         */
        public static final int ChipGroup_checkedChip = 3016;
        public static final int ChipGroup_chipSpacing = 3017;
        public static final int ChipGroup_chipSpacingHorizontal = 3018;
        public static final int ChipGroup_chipSpacingVertical = 3019;
        public static final int ChipGroup_singleLine = 3020;
        public static final int ChipGroup_singleSelection = 3021;

        /**
         * 3026 is the highest value in the class, so the full range is 2713 to 3026 inclusive. A
         * field added after this group would take 3027 without disturbing any earlier number. An
         * insert anywhere above shifts this group as well.
         */
        public static final int CircleIndicator_fillColor = 3022;
        public static final int CircleIndicator_pageColor = 3023;
        public static final int CircleIndicator_radius = 3024;
        public static final int CircleIndicator_snap = 3025;
        public static final int CircleIndicator_strokeColor = 3026;
    }

}
