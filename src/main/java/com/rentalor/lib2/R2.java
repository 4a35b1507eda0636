/*
 * Holds the library's resource identifiers as int constants, grouped into nested classes by
 * resource kind: styleable, style, drawable, dimen, bool, attr, color and anim. There are no
 * methods, no state and no call order; each member is a public static final int with a literal
 * initializer, so javac copies the number into every class that reads it, and a changed value
 * reaches those classes only after they are recompiled. The value ranges never overlap between
 * nested classes: anim 1–33, attr 34–214 and 685–825, bool 826–839, color 840–1086, dimen
 * 1087–1345, drawable 1346–1559, style 2151–2506, styleable 2713–3026 and 3310–3858, and within
 * each class every number is used once. The classes are written in a different order from their
 * numbers, so source position says nothing about a value.
 */
package com.rentalor.lib2;

/**
 * Declares only static nested classes and no constructor, so Java gives R2 an implicit public
 * no-argument constructor that nothing here needs. Callers reach a value by qualified name, for
 * example R2.style.CardView, which the compiler replaces with 2356 at the call site.
 */
public final class R2 {

    /**
     * Each constant is named Group_attribute. Here the numbers follow the group name first and the
     * attribute name second, both compared character by character by code. A group whose name
     * extends another's gets the later run even when it is written first, so ActionBarLayout
     * (2742) follows the whole ActionBar run. Because the runs touch with no spare numbers, a new
     * value placed inside a run would collide with the next group's first number.
     */
    public static final class styleable {

        /**
         * Written first but numbered 2742, which is 2741 + 1, the slot right after
         * ActionBar_titleTextStyle. ActionBarLayout sorts after ActionBar because the shorter
         * group name comes first.
         */
        public static final int ActionBarLayout_android_layout_gravity = 2742;

        /**
         * The ActionBar run has 29 constants, 2713 through 2741, in attribute-name order. The
         * attribute background (2713) comes before backgroundSplit (2714) and backgroundStacked
         * (2715) because a name that is a prefix of another sorts first.
         */
        public static final int ActionBar_background = 2713;
        public static final int ActionBar_backgroundSplit = 2714;
        public static final int ActionBar_backgroundStacked = 2715;
        public static final int ActionBar_contentInsetEnd = 2716;
        public static final int ActionBar_contentInsetEndWithActions = 2717;
        public static final int ActionBar_contentInsetLeft = 2718;
        public static final int ActionBar_contentInsetRight = 2719;
        /**
         * contentInsetStart (2720) comes before contentInsetStartWithNavigation (2721) by the same
         * prefix rule. The same pair appears in the Toolbar group at 3776 and 3777, so equal
         * attribute names in different groups still get distinct numbers.
         */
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
         * This one-constant group takes 2743, the number right after ActionBarLayout's 2742.
         */
        public static final int ActionMenuItemView_android_minWidth = 2743;

        /**
         * The ActionMode run is 2744–2749, six constants. Its background (2744) is a separate
         * value from ActionBar_background (2713), so code must use the constant of the group it
         * reads.
         */
        public static final int ActionMode_background = 2744;
        public static final int ActionMode_backgroundSplit = 2745;
        public static final int ActionMode_closeItemLayout = 2746;
        public static final int ActionMode_height = 2747;
        public static final int ActionMode_subtitleTextStyle = 2748;
        public static final int ActionMode_titleTextStyle = 2749;

        /**
         * ActivityChooserView (2750, 2751) follows ActionMode because, after the shared "Acti",
         * 'o' sorts before 'v'.
         */
        public static final int ActivityChooserView_expandActivityOverflowButtonDrawable = 2750;
        public static final int ActivityChooserView_initialActivityCount = 2751;

        /**
         * The AlertDialog run is 2752–2759. android_layout takes the first number because
         * "android" sorts before "buttonIconDimen".
         */
        public static final int AlertDialog_android_layout = 2752;
        public static final int AlertDialog_buttonIconDimen = 2753;
        public static final int AlertDialog_buttonPanelSideLayout = 2754;
        public static final int AlertDialog_listItemLayout = 2755;
        public static final int AlertDialog_listLayout = 2756;
        public static final int AlertDialog_multiChoiceItemLayout = 2757;
        public static final int AlertDialog_showTitle = 2758;
        public static final int AlertDialog_singleChoiceItemLayout = 2759;

        /**
         * The AnimatedStateListDrawableCompat run is 2760–2765, followed by the Item run
         * (2766–2767) and the Transition run (2768–2771). Longer group names that share this
         * prefix take the later numbers.
         */
        public static final int AnimatedStateListDrawableCompat_android_constantSize = 2760;
        public static final int AnimatedStateListDrawableCompat_android_dither = 2761;
        public static final int AnimatedStateListDrawableCompat_android_enterFadeDuration = 2762;
        public static final int AnimatedStateListDrawableCompat_android_exitFadeDuration = 2763;
        public static final int AnimatedStateListDrawableCompat_android_variablePadding = 2764;
        public static final int AnimatedStateListDrawableCompat_android_visible = 2765;

        /**
         * Item's android_drawable is 2766 while Transition's android_drawable below is 2768. The
         * attribute name matches, but the numbers differ by group.
         */
        public static final int AnimatedStateListDrawableItem_android_drawable = 2766;
        public static final int AnimatedStateListDrawableItem_android_id = 2767;

        public static final int AnimatedStateListDrawableTransition_android_drawable = 2768;
        public static final int AnimatedStateListDrawableTransition_android_fromId = 2769;
        public static final int AnimatedStateListDrawableTransition_android_reversible = 2770;
        public static final int AnimatedStateListDrawableTransition_android_toId = 2771;

        /**
         * Written before the AppBarLayout_ constants but numbered 2778–2781, after their
         * 2772–2777. Group "AppBarLayout" sorts before "AppBarLayoutStates", so the shorter group
         * got the lower run.
         */
        public static final int AppBarLayoutStates_state_collapsed = 2778;
        public static final int AppBarLayoutStates_state_collapsible = 2779;
        public static final int AppBarLayoutStates_state_liftable = 2780;
        public static final int AppBarLayoutStates_state_lifted = 2781;

        /**
         * AppBarLayout_Layout takes 2782 and 2783, after AppBarLayoutStates. Comparing the group
         * names "AppBarLayoutStates" and "AppBarLayout_Layout", 'S' (code 83) sorts before '_'
         * (code 95).
         */
        public static final int AppBarLayout_Layout_layout_scrollFlags = 2782;
        public static final int AppBarLayout_Layout_layout_scrollInterpolator = 2783;

        /**
         * AppBarLayout's own six constants, 2772–2777, start with the three android_ attributes,
         * which sort before elevation, expanded and liftOnScroll.
         */
        public static final int AppBarLayout_android_background = 2772;
        public static final int AppBarLayout_android_keyboardNavigationCluster = 2773;
        public static final int AppBarLayout_android_touchscreenBlocksFocus = 2774;
        public static final int AppBarLayout_elevation = 2775;
        public static final int AppBarLayout_expanded = 2776;
        public static final int AppBarLayout_liftOnScroll = 2777;

        /**
         * The AppCompatImageView run is 2784–2787. tint (2786) precedes tintMode (2787) by the
         * prefix rule.
         */
        public static final int AppCompatImageView_android_src = 2784;
        public static final int AppCompatImageView_srcCompat = 2785;
        public static final int AppCompatImageView_tint = 2786;
        public static final int AppCompatImageView_tintMode = 2787;

        /**
         * The AppCompatSeekBar run is 2788–2791. tickMark, tickMarkTint and tickMarkTintMode rise
         * in that order because each name extends the one before it.
         */
        public static final int AppCompatSeekBar_android_thumb = 2788;
        public static final int AppCompatSeekBar_tickMark = 2789;
        public static final int AppCompatSeekBar_tickMarkTint = 2790;
        public static final int AppCompatSeekBar_tickMarkTintMode = 2791;

        /**
         * The AppCompatTextHelper run is seven constants, 2792–2798. The drawable sides follow
         * their names, Bottom, End, Left, Right, Start, Top, not their screen positions.
         */
        public static final int AppCompatTextHelper_android_drawableBottom = 2792;
        public static final int AppCompatTextHelper_android_drawableEnd = 2793;
        public static final int AppCompatTextHelper_android_drawableLeft = 2794;
        public static final int AppCompatTextHelper_android_drawableRight = 2795;
        public static final int AppCompatTextHelper_android_drawableStart = 2796;
        public static final int AppCompatTextHelper_android_drawableTop = 2797;
        public static final int AppCompatTextHelper_android_textAppearance = 2798;

        /**
         * The AppCompatTextView run is 21 constants, 2799–2819. Its android_textAppearance is
         * 2799, one above AppCompatTextHelper_android_textAppearance at 2798, so two constants
         * with the same suffix sit next to each other and must not be swapped.
         */
        public static final int AppCompatTextView_android_textAppearance = 2799;
        public static final int AppCompatTextView_autoSizeMaxTextSize = 2800;
        public static final int AppCompatTextView_autoSizeMinTextSize = 2801;
        public static final int AppCompatTextView_autoSizePresetSizes = 2802;
        public static final int AppCompatTextView_autoSizeStepGranularity = 2803;
        public static final int AppCompatTextView_autoSizeTextType = 2804;
        /**
         * The drawable*Compat attributes interleave with drawableTint and drawableTintMode in name
         * order. drawableStartCompat is 2809, drawableTint 2810 and drawableTopCompat 2812,
         * because "drawableT" sorts after "drawableS".
         */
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
         * AppCompatTheme is the largest styleable run: 125 constants, 2820–2944, where 2944 − 2820
         * + 1 = 125. Its android_ attributes are not grouped together. They fall where "android"
         * sorts among the other names.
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
        /**
         * android_windowAnimationStyle (2855) and android_windowIsFloating (2856) sit between
         * alertDialogTheme (2854) and autoCompleteTextViewStyle (2857), because "an" sorts after
         * "al" and before "au".
         */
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
        /**
         * AppCompatTheme_colorAccent is 2868, while MaterialComponentsTheme_colorAccent is 3410
         * and attr.colorAccent is 177. Three constants carry the attribute name with three
         * different numbers.
         */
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
        /**
         * windowActionBar (2935) precedes windowActionBarOverlay (2936), which precedes
         * windowActionModeOverlay (2937). After "windowActionB" and "windowActionM", 'B' sorts
         * before 'M'.
         */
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

        /**
         * The AutoChangeLineLayout run is three constants, 2945–2947, in the order horSpacing,
         * showLines, verSpacing.
         */
        public static final int AutoChangeLineLayout_horSpacing = 2945;
        public static final int AutoChangeLineLayout_showLines = 2946;
        public static final int AutoChangeLineLayout_verSpacing = 2947;

        /**
         * The BottomAppBar run is 2948–2953. backgroundTint takes the first slot of the group.
         */
        public static final int BottomAppBar_backgroundTint = 2948;
        public static final int BottomAppBar_fabAlignmentMode = 2949;
        public static final int BottomAppBar_fabCradleMargin = 2950;
        public static final int BottomAppBar_fabCradleRoundedCornerRadius = 2951;
        public static final int BottomAppBar_fabCradleVerticalOffset = 2952;
        public static final int BottomAppBar_hideOnScroll = 2953;

        /**
         * The BottomNavigationView run is ten constants, 2954–2963. Its menu value (2963) differs
         * from NavigationView_menu (3498) and Toolbar_menu (3781).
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
         * The BottomSheetBehavior_Layout run is four constants, 2964–2967. Its behavior_ names
         * sort by the part after "behavior_": fitToContents, hideable, peekHeight, skipCollapsed.
         */
        public static final int BottomSheetBehavior_Layout_behavior_fitToContents = 2964;
        public static final int BottomSheetBehavior_Layout_behavior_hideable = 2965;
        public static final int BottomSheetBehavior_Layout_behavior_peekHeight = 2966;
        public static final int BottomSheetBehavior_Layout_behavior_skipCollapsed = 2967;

        /**
         * This one-constant group takes 2968 between BottomSheetBehavior_Layout and CardView.
         */
        public static final int ButtonBarLayout_allowStacking = 2968;

        /**
         * The CardView run is 13 constants, 2969–2981. contentPadding (2977) precedes
         * contentPaddingBottom (2978) by the prefix rule, and the four sides then follow
         * alphabetically: Bottom, Left, Right, Top.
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
         * The Chip run is 34 constants, 2982–3015. It opens with its five android_ attributes
         * because "android" sorts before "checkedIcon".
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
        /**
         * closeIcon (3002) is followed by closeIconEnabled through closeIconVisible (3003–3008).
         * Each extension of the name sorts after the bare name.
         */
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
         * ChipGroup (3016–3021) starts right after Chip's last number, 3015, because the group
         * name ChipGroup extends Chip.
         */
        public static final int ChipGroup_checkedChip = 3016;
        public static final int ChipGroup_chipSpacing = 3017;
        public static final int ChipGroup_chipSpacingHorizontal = 3018;
        public static final int ChipGroup_chipSpacingVertical = 3019;
        public static final int ChipGroup_singleLine = 3020;
        public static final int ChipGroup_singleSelection = 3021;

        /**
         * The CircleIndicator run is 3022–3026, the last number of the first styleable range.
         */
        public static final int CircleIndicator_fillColor = 3022;
        public static final int CircleIndicator_pageColor = 3023;
        public static final int CircleIndicator_radius = 3024;
        public static final int CircleIndicator_snap = 3025;
        public static final int CircleIndicator_strokeColor = 3026;


        /**
         * The numbers resume at 3310, a step of 284 from CircleIndicator_strokeColor (3026). No
         * styleable constant in this class takes a value between the two.
         */
        public static final int ForegroundLinearLayout_foregroundInsidePadding = 3310;
        /**
         * The GenericDraweeHierarchy run is 29 constants, 3311–3339. SimpleDraweeView further down
         * repeats these 29 suffixes and adds actualImageResource and actualImageUri, for 31
         * constants. The same suffix is therefore 233 apart in the two groups; for example,
         * roundAsCircle is 3325 here and 3558 there.
         */
        public static final int GenericDraweeHierarchy_actualImageScaleType = 3311;
        public static final int GenericDraweeHierarchy_backgroundImage = 3312;
        public static final int GenericDraweeHierarchy_fadeDuration = 3313;
        public static final int GenericDraweeHierarchy_failureImage = 3314;
        public static final int GenericDraweeHierarchy_failureImageScaleType = 3315;
        public static final int GenericDraweeHierarchy_overlayImage = 3316;
        public static final int GenericDraweeHierarchy_placeholderImage = 3317;
        public static final int GenericDraweeHierarchy_placeholderImageScaleType = 3318;
        public static final int GenericDraweeHierarchy_pressedStateOverlayImage = 3319;
        public static final int GenericDraweeHierarchy_progressBarAutoRotateInterval = 3320;
        public static final int GenericDraweeHierarchy_progressBarImage = 3321;
        public static final int GenericDraweeHierarchy_progressBarImageScaleType = 3322;
        public static final int GenericDraweeHierarchy_retryImage = 3323;
        public static final int GenericDraweeHierarchy_retryImageScaleType = 3324;
        public static final int GenericDraweeHierarchy_roundAsCircle = 3325;
        public static final int GenericDraweeHierarchy_roundBottomEnd = 3326;
        public static final int GenericDraweeHierarchy_roundBottomLeft = 3327;
        public static final int GenericDraweeHierarchy_roundBottomRight = 3328;
        public static final int GenericDraweeHierarchy_roundBottomStart = 3329;
        public static final int GenericDraweeHierarchy_roundTopEnd = 3330;
        public static final int GenericDraweeHierarchy_roundTopLeft = 3331;
        public static final int GenericDraweeHierarchy_roundTopRight = 3332;
        public static final int GenericDraweeHierarchy_roundTopStart = 3333;
        /**
         * roundWithOverlayColor (3334) comes before roundedCornerRadius (3335) because uppercase
         * 'W' (code 87) sorts before lowercase 'e' (code 101).
         */
        public static final int GenericDraweeHierarchy_roundWithOverlayColor = 3334;
        public static final int GenericDraweeHierarchy_roundedCornerRadius = 3335;
        public static final int GenericDraweeHierarchy_roundingBorderColor = 3336;
        public static final int GenericDraweeHierarchy_roundingBorderPadding = 3337;
        public static final int GenericDraweeHierarchy_roundingBorderWidth = 3338;
        public static final int GenericDraweeHierarchy_viewAspectRatio = 3339;
        /**
         * Written before the GradientColor_ constants but numbered 3352–3353, after their
         * 3340–3351. GradientColor sorts first as the shorter group name.
         */
        public static final int GradientColorItem_android_color = 3352;
        public static final int GradientColorItem_android_offset = 3353;
        /**
         * The GradientColor run is twelve constants, 3340–3351. centerColor, centerX and centerY
         * share the "center" prefix and keep name order.
         */
        public static final int GradientColor_android_centerColor = 3340;
        public static final int GradientColor_android_centerX = 3341;
        public static final int GradientColor_android_centerY = 3342;
        public static final int GradientColor_android_endColor = 3343;
        public static final int GradientColor_android_endX = 3344;
        public static final int GradientColor_android_endY = 3345;
        public static final int GradientColor_android_gradientRadius = 3346;
        public static final int GradientColor_android_startColor = 3347;
        public static final int GradientColor_android_startX = 3348;
        public static final int GradientColor_android_startY = 3349;
        public static final int GradientColor_android_tileMode = 3350;
        public static final int GradientColor_android_type = 3351;
        /**
         * The JBottomSheetRvDialog run is eight constants, 3354–3361, all share-prefixed
         * attributes in name order.
         */
        public static final int JBottomSheetRvDialog_shareColumn = 3354;
        public static final int JBottomSheetRvDialog_shareIconHeight = 3355;
        public static final int JBottomSheetRvDialog_shareIconWidth = 3356;
        public static final int JBottomSheetRvDialog_shareParentPadding = 3357;
        public static final int JBottomSheetRvDialog_shareTextColor = 3358;
        public static final int JBottomSheetRvDialog_shareTextSize = 3359;
        public static final int JBottomSheetRvDialog_shareVerticalSpacing = 3360;
        public static final int JBottomSheetRvDialog_shareViewSpacing = 3361;
        /**
         * The LinePageIndicator run is 3362–3368. Its selectedColor is 3366, while
         * TitlePageIndicator_selectedColor is 3764 and UnderlinePageIndicator_selectedColor is
         * 3812.
         */
        public static final int LinePageIndicator_android_background = 3362;
        public static final int LinePageIndicator_centered = 3363;
        public static final int LinePageIndicator_gapWidth = 3364;
        public static final int LinePageIndicator_lineWidth = 3365;
        public static final int LinePageIndicator_selectedColor = 3366;
        public static final int LinePageIndicator_strokeWidth = 3367;
        public static final int LinePageIndicator_unselectedColor = 3368;
        /**
         * This single constant, 3369, precedes the LinearLayoutCompat runs because "LinearC" sorts
         * before "LinearL".
         */
        public static final int LinearConstraintLayout_android_orientation = 3369;
        /**
         * Written first but numbered 3379–3382, after the LinearLayoutCompat_ run's 3370–3378. The
         * group LinearLayoutCompat_Layout sorts after its shorter base name.
         */
        public static final int LinearLayoutCompat_Layout_android_layout_gravity = 3379;
        public static final int LinearLayoutCompat_Layout_android_layout_height = 3380;
        public static final int LinearLayoutCompat_Layout_android_layout_weight = 3381;
        public static final int LinearLayoutCompat_Layout_android_layout_width = 3382;
        /**
         * The LinearLayoutCompat run is nine constants, 3370–3378. The android_ attributes come
         * first, then divider, dividerPadding, measureWithLargestChild and showDividers.
         */
        public static final int LinearLayoutCompat_android_baselineAligned = 3370;
        public static final int LinearLayoutCompat_android_baselineAlignedChildIndex = 3371;
        public static final int LinearLayoutCompat_android_gravity = 3372;
        public static final int LinearLayoutCompat_android_orientation = 3373;
        public static final int LinearLayoutCompat_android_weightSum = 3374;
        public static final int LinearLayoutCompat_divider = 3375;
        public static final int LinearLayoutCompat_dividerPadding = 3376;
        public static final int LinearLayoutCompat_measureWithLargestChild = 3377;
        public static final int LinearLayoutCompat_showDividers = 3378;
        /**
         * LinearListView (3383–3384) follows both LinearLayoutCompat runs because, after
         * "LinearL", 'a' sorts before 'i'.
         */
        public static final int LinearListView_dividerDrawable = 3383;
        public static final int LinearListView_linearLvDivider = 3384;
        /**
         * The ListPopupWindow run is two constants, 3385–3386, for the horizontal and vertical
         * dropdown offsets.
         */
        public static final int ListPopupWindow_android_dropDownHorizontalOffset = 3385;
        public static final int ListPopupWindow_android_dropDownVerticalOffset = 3386;
        /**
         * The MaterialButton run is 16 constants, 3387–3402. strokeColor and strokeWidth here
         * (3401, 3402) are separate from MaterialCardView's (3403, 3404), which follow directly.
         */
        public static final int MaterialButton_android_insetBottom = 3387;
        public static final int MaterialButton_android_insetLeft = 3388;
        public static final int MaterialButton_android_insetRight = 3389;
        public static final int MaterialButton_android_insetTop = 3390;
        public static final int MaterialButton_backgroundTint = 3391;
        public static final int MaterialButton_backgroundTintMode = 3392;
        public static final int MaterialButton_cornerRadius = 3393;
        public static final int MaterialButton_icon = 3394;
        public static final int MaterialButton_iconGravity = 3395;
        public static final int MaterialButton_iconPadding = 3396;
        public static final int MaterialButton_iconSize = 3397;
        public static final int MaterialButton_iconTint = 3398;
        public static final int MaterialButton_iconTintMode = 3399;
        public static final int MaterialButton_rippleColor = 3400;
        public static final int MaterialButton_strokeColor = 3401;
        public static final int MaterialButton_strokeWidth = 3402;
        public static final int MaterialCardView_strokeColor = 3403;
        public static final int MaterialCardView_strokeWidth = 3404;
        /**
         * The MaterialComponentsTheme run is 32 constants, 3405–3436. textAppearanceHeadline1
         * through textAppearanceHeadline6 take 3427–3432 in digit order, since each is a single
         * digit.
         */
        public static final int MaterialComponentsTheme_bottomSheetDialogTheme = 3405;
        public static final int MaterialComponentsTheme_bottomSheetStyle = 3406;
        public static final int MaterialComponentsTheme_chipGroupStyle = 3407;
        public static final int MaterialComponentsTheme_chipStandaloneStyle = 3408;
        public static final int MaterialComponentsTheme_chipStyle = 3409;
        public static final int MaterialComponentsTheme_colorAccent = 3410;
        public static final int MaterialComponentsTheme_colorBackgroundFloating = 3411;
        public static final int MaterialComponentsTheme_colorPrimary = 3412;
        public static final int MaterialComponentsTheme_colorPrimaryDark = 3413;
        public static final int MaterialComponentsTheme_colorSecondary = 3414;
        public static final int MaterialComponentsTheme_editTextStyle = 3415;
        public static final int MaterialComponentsTheme_floatingActionButtonStyle = 3416;
        public static final int MaterialComponentsTheme_materialButtonStyle = 3417;
        public static final int MaterialComponentsTheme_materialCardViewStyle = 3418;
        public static final int MaterialComponentsTheme_navigationViewStyle = 3419;
        public static final int MaterialComponentsTheme_scrimBackground = 3420;
        public static final int MaterialComponentsTheme_snackbarButtonStyle = 3421;
        public static final int MaterialComponentsTheme_tabStyle = 3422;
        public static final int MaterialComponentsTheme_textAppearanceBody1 = 3423;
        public static final int MaterialComponentsTheme_textAppearanceBody2 = 3424;
        public static final int MaterialComponentsTheme_textAppearanceButton = 3425;
        public static final int MaterialComponentsTheme_textAppearanceCaption = 3426;
        public static final int MaterialComponentsTheme_textAppearanceHeadline1 = 3427;
        public static final int MaterialComponentsTheme_textAppearanceHeadline2 = 3428;
        public static final int MaterialComponentsTheme_textAppearanceHeadline3 = 3429;
        public static final int MaterialComponentsTheme_textAppearanceHeadline4 = 3430;
        public static final int MaterialComponentsTheme_textAppearanceHeadline5 = 3431;
        public static final int MaterialComponentsTheme_textAppearanceHeadline6 = 3432;
        public static final int MaterialComponentsTheme_textAppearanceOverline = 3433;
        public static final int MaterialComponentsTheme_textAppearanceSubtitle1 = 3434;
        public static final int MaterialComponentsTheme_textAppearanceSubtitle2 = 3435;
        public static final int MaterialComponentsTheme_textInputStyle = 3436;
        /**
         * The MenuGroup run is six constants, 3437–3442, all android_ attributes in name order.
         */
        public static final int MenuGroup_android_checkableBehavior = 3437;
        public static final int MenuGroup_android_enabled = 3438;
        public static final int MenuGroup_android_id = 3439;
        public static final int MenuGroup_android_menuCategory = 3440;
        public static final int MenuGroup_android_orderInCategory = 3441;
        public static final int MenuGroup_android_visible = 3442;
        /**
         * The MenuItem run is 23 constants, 3443–3465. actionLayout, actionProviderClass,
         * actionViewClass and alphabeticModifiers come before the android_ entries because "ac"
         * and "al" sort before "an".
         */
        public static final int MenuItem_actionLayout = 3443;
        public static final int MenuItem_actionProviderClass = 3444;
        public static final int MenuItem_actionViewClass = 3445;
        public static final int MenuItem_alphabeticModifiers = 3446;
        public static final int MenuItem_android_alphabeticShortcut = 3447;
        public static final int MenuItem_android_checkable = 3448;
        public static final int MenuItem_android_checked = 3449;
        public static final int MenuItem_android_enabled = 3450;
        public static final int MenuItem_android_icon = 3451;
        public static final int MenuItem_android_id = 3452;
        public static final int MenuItem_android_menuCategory = 3453;
        public static final int MenuItem_android_numericShortcut = 3454;
        public static final int MenuItem_android_onClick = 3455;
        public static final int MenuItem_android_orderInCategory = 3456;
        public static final int MenuItem_android_title = 3457;
        public static final int MenuItem_android_titleCondensed = 3458;
        public static final int MenuItem_android_visible = 3459;
        public static final int MenuItem_contentDescription = 3460;
        public static final int MenuItem_iconTint = 3461;
        public static final int MenuItem_iconTintMode = 3462;
        public static final int MenuItem_numericModifiers = 3463;
        public static final int MenuItem_showAsAction = 3464;
        public static final int MenuItem_tooltipText = 3465;
        /**
         * The MenuView run is nine constants, 3466–3474. preserveIconSpacing and subMenuArrow
         * follow the seven android_ attributes.
         */
        public static final int MenuView_android_headerBackground = 3466;
        public static final int MenuView_android_horizontalDivider = 3467;
        public static final int MenuView_android_itemBackground = 3468;
        public static final int MenuView_android_itemIconDisabledAlpha = 3469;
        public static final int MenuView_android_itemTextAppearance = 3470;
        public static final int MenuView_android_verticalDivider = 3471;
        public static final int MenuView_android_windowAnimationStyle = 3472;
        public static final int MenuView_preserveIconSpacing = 3473;
        public static final int MenuView_subMenuArrow = 3474;
        /**
         * The NavigationBar run is twelve constants, 3475–3486. The icon slots follow their
         * spelled names, not their ordinal meaning: navIconFifth (3482), navIconFirst (3483),
         * navIconFourth (3484), navIconSecond (3485), navIconThird (3486).
         */
        public static final int NavigationBar_navAnimate = 3475;
        public static final int NavigationBar_navBackgroundColor = 3476;
        public static final int NavigationBar_navDisplay = 3477;
        public static final int NavigationBar_navElevation = 3478;
        public static final int NavigationBar_navHeight = 3479;
        public static final int NavigationBar_navIconAlpha = 3480;
        public static final int NavigationBar_navIconBackground = 3481;
        public static final int NavigationBar_navIconFifth = 3482;
        public static final int NavigationBar_navIconFirst = 3483;
        public static final int NavigationBar_navIconFourth = 3484;
        public static final int NavigationBar_navIconSecond = 3485;
        public static final int NavigationBar_navIconThird = 3486;
        /**
         * The NavigationView run is twelve constants, 3487–3498, with the three android_
         * attributes first.
         */
        public static final int NavigationView_android_background = 3487;
        public static final int NavigationView_android_fitsSystemWindows = 3488;
        public static final int NavigationView_android_maxWidth = 3489;
        public static final int NavigationView_elevation = 3490;
        public static final int NavigationView_headerLayout = 3491;
        public static final int NavigationView_itemBackground = 3492;
        public static final int NavigationView_itemHorizontalPadding = 3493;
        public static final int NavigationView_itemIconPadding = 3494;
        public static final int NavigationView_itemIconTint = 3495;
        public static final int NavigationView_itemTextAppearance = 3496;
        public static final int NavigationView_itemTextColor = 3497;
        public static final int NavigationView_menu = 3498;
        /**
         * Written before the PopupWindow_ constants but numbered 3502, after their 3499–3501,
         * because PopupWindowBackgroundState extends the name PopupWindow.
         */
        public static final int PopupWindowBackgroundState_state_above_anchor = 3502;
        /**
         * The PopupWindow run is three constants, 3499–3501. overlapAnchor sorts after the two
         * android_ names.
         */
        public static final int PopupWindow_android_popupAnimationStyle = 3499;
        public static final int PopupWindow_android_popupBackground = 3500;
        public static final int PopupWindow_overlapAnchor = 3501;
        /**
         * This one-constant group takes 3503, between PopupWindowBackgroundState and RatingView.
         */
        public static final int ProgressView_progress_src = 3503;
        /**
         * The RatingView run is six constants, 3504–3509, in the order darkDrawable, halfDrawable,
         * lightDrawable, numStar, rating, spaceStar.
         */
        public static final int RatingView_darkDrawable = 3504;
        public static final int RatingView_halfDrawable = 3505;
        public static final int RatingView_lightDrawable = 3506;
        public static final int RatingView_numStar = 3507;
        public static final int RatingView_rating = 3508;
        public static final int RatingView_spaceStar = 3509;
        /**
         * RecycleListView (3510–3511) precedes RecyclerView. After the shared "Recycle", 'L' (code
         * 76) sorts before 'r' (code 114).
         */
        public static final int RecycleListView_paddingBottomNoButtons = 3510;
        public static final int RecycleListView_paddingTopNoTitle = 3511;
        /**
         * The RecyclerView run is eleven constants, 3512–3522. The four fastScroll drawables sit
         * between fastScrollEnabled and layoutManager in name order.
         */
        public static final int RecyclerView_android_descendantFocusability = 3512;
        public static final int RecyclerView_android_orientation = 3513;
        public static final int RecyclerView_fastScrollEnabled = 3514;
        public static final int RecyclerView_fastScrollHorizontalThumbDrawable = 3515;
        public static final int RecyclerView_fastScrollHorizontalTrackDrawable = 3516;
        public static final int RecyclerView_fastScrollVerticalThumbDrawable = 3517;
        public static final int RecyclerView_fastScrollVerticalTrackDrawable = 3518;
        public static final int RecyclerView_layoutManager = 3519;
        public static final int RecyclerView_reverseLayout = 3520;
        public static final int RecyclerView_spanCount = 3521;
        public static final int RecyclerView_stackFromEnd = 3522;
        /**
         * ScrimInsetsFrameLayout (3523) and ScrollingViewBehavior_Layout (3524) are
         * single-constant groups. "Scri" sorts before "Scro".
         */
        public static final int ScrimInsetsFrameLayout_insetForeground = 3523;
        public static final int ScrollingViewBehavior_Layout_behavior_overlapTop = 3524;
        /**
         * The SearchView run is 17 constants, 3525–3541. Its closeIcon (3529) is a different
         * number from Chip_closeIcon (3002).
         */
        public static final int SearchView_android_focusable = 3525;
        public static final int SearchView_android_imeOptions = 3526;
        public static final int SearchView_android_inputType = 3527;
        public static final int SearchView_android_maxWidth = 3528;
        public static final int SearchView_closeIcon = 3529;
        public static final int SearchView_commitIcon = 3530;
        public static final int SearchView_defaultQueryHint = 3531;
        public static final int SearchView_goIcon = 3532;
        public static final int SearchView_iconifiedByDefault = 3533;
        public static final int SearchView_layout = 3534;
        public static final int SearchView_queryBackground = 3535;
        public static final int SearchView_queryHint = 3536;
        public static final int SearchView_searchHintIcon = 3537;
        public static final int SearchView_searchIcon = 3538;
        public static final int SearchView_submitBackground = 3539;
        public static final int SearchView_suggestionRowLayout = 3540;
        public static final int SearchView_voiceIcon = 3541;
        /**
         * The SimpleDraweeView run is 31 constants, 3542–3572. actualImageResource and
         * actualImageUri bracket actualImageScaleType by name, which shifts every shared suffix
         * two places relative to GenericDraweeHierarchy.
         */
        public static final int SimpleDraweeView_actualImageResource = 3542;
        public static final int SimpleDraweeView_actualImageScaleType = 3543;
        public static final int SimpleDraweeView_actualImageUri = 3544;
        public static final int SimpleDraweeView_backgroundImage = 3545;
        public static final int SimpleDraweeView_fadeDuration = 3546;
        public static final int SimpleDraweeView_failureImage = 3547;
        public static final int SimpleDraweeView_failureImageScaleType = 3548;
        public static final int SimpleDraweeView_overlayImage = 3549;
        public static final int SimpleDraweeView_placeholderImage = 3550;
        public static final int SimpleDraweeView_placeholderImageScaleType = 3551;
        public static final int SimpleDraweeView_pressedStateOverlayImage = 3552;
        public static final int SimpleDraweeView_progressBarAutoRotateInterval = 3553;
        public static final int SimpleDraweeView_progressBarImage = 3554;
        public static final int SimpleDraweeView_progressBarImageScaleType = 3555;
        public static final int SimpleDraweeView_retryImage = 3556;
        public static final int SimpleDraweeView_retryImageScaleType = 3557;
        public static final int SimpleDraweeView_roundAsCircle = 3558;
        public static final int SimpleDraweeView_roundBottomEnd = 3559;
        public static final int SimpleDraweeView_roundBottomLeft = 3560;
        public static final int SimpleDraweeView_roundBottomRight = 3561;
        public static final int SimpleDraweeView_roundBottomStart = 3562;
        public static final int SimpleDraweeView_roundTopEnd = 3563;
        public static final int SimpleDraweeView_roundTopLeft = 3564;
        public static final int SimpleDraweeView_roundTopRight = 3565;
        public static final int SimpleDraweeView_roundTopStart = 3566;
        public static final int SimpleDraweeView_roundWithOverlayColor = 3567;
        public static final int SimpleDraweeView_roundedCornerRadius = 3568;
        public static final int SimpleDraweeView_roundingBorderColor = 3569;
        public static final int SimpleDraweeView_roundingBorderPadding = 3570;
        public static final int SimpleDraweeView_roundingBorderWidth = 3571;
        public static final int SimpleDraweeView_viewAspectRatio = 3572;
        /**
         * The SmoothProgressBar run is 16 constants, 3573–3588. spbStyle takes the first number
         * ahead of spb_background because 'S' (code 83) sorts before '_' (code 95).
         */
        public static final int SmoothProgressBar_spbStyle = 3573;
        public static final int SmoothProgressBar_spb_background = 3574;
        public static final int SmoothProgressBar_spb_color = 3575;
        public static final int SmoothProgressBar_spb_colors = 3576;
        /**
         * spb_generate_background_with_colors (3577) precedes spb_gradients (3578). After "spb_g",
         * 'e' sorts before 'r'.
         */
        public static final int SmoothProgressBar_spb_generate_background_with_colors = 3577;
        public static final int SmoothProgressBar_spb_gradients = 3578;
        public static final int SmoothProgressBar_spb_interpolator = 3579;
        public static final int SmoothProgressBar_spb_mirror_mode = 3580;
        public static final int SmoothProgressBar_spb_progressiveStart_activated = 3581;
        public static final int SmoothProgressBar_spb_progressiveStart_speed = 3582;
        public static final int SmoothProgressBar_spb_progressiveStop_speed = 3583;
        public static final int SmoothProgressBar_spb_reversed = 3584;
        public static final int SmoothProgressBar_spb_sections_count = 3585;
        public static final int SmoothProgressBar_spb_speed = 3586;
        public static final int SmoothProgressBar_spb_stroke_separator_length = 3587;
        public static final int SmoothProgressBar_spb_stroke_width = 3588;
        /**
         * The Snackbar run is two constants, 3589–3590. SnackbarLayout follows at 3591–3593 as the
         * longer group name.
         */
        public static final int Snackbar_snackbarButtonStyle = 3589;
        public static final int Snackbar_snackbarStyle = 3590;
        public static final int SnackbarLayout_android_maxWidth = 3591;
        public static final int SnackbarLayout_elevation = 3592;
        public static final int SnackbarLayout_maxActionInlineWidth = 3593;
        /**
         * The Spinner run is five constants, 3594–3598. popupTheme sorts after the four android_
         * names.
         */
        public static final int Spinner_android_dropDownWidth = 3594;
        public static final int Spinner_android_entries = 3595;
        public static final int Spinner_android_popupBackground = 3596;
        public static final int Spinner_android_prompt = 3597;
        public static final int Spinner_popupTheme = 3598;
        /**
         * Written first but numbered 3605, after the StateListDrawable_ run's 3599–3604.
         * StateListDrawableItem extends that group name.
         */
        public static final int StateListDrawableItem_android_drawable = 3605;
        /**
         * The StateListDrawable run is six constants, 3599–3604. They carry the same android_
         * suffixes as AnimatedStateListDrawableCompat (2760–2765), under separate numbers.
         */
        public static final int StateListDrawable_android_constantSize = 3599;
        public static final int StateListDrawable_android_dither = 3600;
        public static final int StateListDrawable_android_enterFadeDuration = 3601;
        public static final int StateListDrawable_android_exitFadeDuration = 3602;
        public static final int StateListDrawable_android_variablePadding = 3603;
        public static final int StateListDrawable_android_visible = 3604;
        /**
         * The SwitchButton run is 21 constants, 3616–3636. It is written above the Switch_
         * constants but numbered after their 3606–3615, because Switch is a prefix of
         * SwitchButton.
         */
        public static final int SwitchButton_animationVelocity = 3616;
        public static final int SwitchButton_insetBottom = 3617;
        public static final int SwitchButton_insetLeft = 3618;
        public static final int SwitchButton_insetRight = 3619;
        public static final int SwitchButton_insetTop = 3620;
        public static final int SwitchButton_measureFactor = 3621;
        public static final int SwitchButton_offColor = 3622;
        public static final int SwitchButton_offDrawable = 3623;
        public static final int SwitchButton_onColor = 3624;
        public static final int SwitchButton_onDrawable = 3625;
        public static final int SwitchButton_switchBtnRadius = 3626;
        public static final int SwitchButton_thumbColor = 3627;
        public static final int SwitchButton_thumbDrawable = 3628;
        public static final int SwitchButton_thumbPressedColor = 3629;
        /**
         * thumb_height (3630) follows thumbPressedColor (3629) because 'P' (code 80) sorts before
         * '_' (code 95). The thumb_ names then run through 3636.
         */
        public static final int SwitchButton_thumb_height = 3630;
        public static final int SwitchButton_thumb_margin = 3631;
        public static final int SwitchButton_thumb_marginBottom = 3632;
        public static final int SwitchButton_thumb_marginLeft = 3633;
        public static final int SwitchButton_thumb_marginRight = 3634;
        public static final int SwitchButton_thumb_marginTop = 3635;
        public static final int SwitchButton_thumb_width = 3636;
        /**
         * The first seven SwitchCompat constants, 3637–3643. The group continues at 3644 after the
         * Switch_ constants written in between, for 14 in total ending at 3650.
         */
        public static final int SwitchCompat_android_textOff = 3637;
        public static final int SwitchCompat_android_textOn = 3638;
        public static final int SwitchCompat_android_thumb = 3639;
        public static final int SwitchCompat_showText = 3640;
        public static final int SwitchCompat_splitTrack = 3641;
        public static final int SwitchCompat_switchMinWidth = 3642;
        public static final int SwitchCompat_switchPadding = 3643;




        /**
         * The Switch run is ten constants, 3606–3615, the lowest of the three Switch groups even
         * though it is written between the two halves of SwitchCompat.
         */
        public static final int Switch_android_checked = 3606;
        public static final int Switch_android_gravity = 3607;
        public static final int Switch_sw_animDuration = 3608;
        public static final int Switch_sw_interpolator = 3609;
        public static final int Switch_sw_thumbColor = 3610;
        public static final int Switch_sw_thumbElevation = 3611;
        public static final int Switch_sw_thumbRadius = 3612;
        public static final int Switch_sw_trackCap = 3613;
        public static final int Switch_sw_trackColor = 3614;
        public static final int Switch_sw_trackSize = 3615;
        /**
         * SwitchCompat resumes at 3644, directly after switchPadding (3643) above.
         * switchTextAppearance sorts after switchPadding because 'T' follows 'P'.
         */
        public static final int SwitchCompat_switchTextAppearance = 3644;
        public static final int SwitchCompat_thumbTextPadding = 3645;
        public static final int SwitchCompat_thumbTint = 3646;
        public static final int SwitchCompat_thumbTintMode = 3647;
        public static final int SwitchCompat_track = 3648;
        public static final int SwitchCompat_trackTint = 3649;
        public static final int SwitchCompat_trackTintMode = 3650;
        /**
         * The TabItem run is three constants, 3651–3653, all android_ attributes.
         */
        public static final int TabItem_android_icon = 3651;
        public static final int TabItem_android_layout = 3652;
        public static final int TabItem_android_text = 3653;
        /**
         * The TabLayout run is 25 constants, 3654–3678. tabIndicator (3659) precedes the five
         * tabIndicator* extensions by the prefix rule.
         */
        public static final int TabLayout_tabBackground = 3654;
        public static final int TabLayout_tabContentStart = 3655;
        public static final int TabLayout_tabGravity = 3656;
        public static final int TabLayout_tabIconTint = 3657;
        public static final int TabLayout_tabIconTintMode = 3658;
        public static final int TabLayout_tabIndicator = 3659;
        public static final int TabLayout_tabIndicatorAnimationDuration = 3660;
        public static final int TabLayout_tabIndicatorColor = 3661;
        public static final int TabLayout_tabIndicatorFullWidth = 3662;
        public static final int TabLayout_tabIndicatorGravity = 3663;
        public static final int TabLayout_tabIndicatorHeight = 3664;
        public static final int TabLayout_tabInlineLabel = 3665;
        public static final int TabLayout_tabMaxWidth = 3666;
        public static final int TabLayout_tabMinWidth = 3667;
        public static final int TabLayout_tabMode = 3668;
        public static final int TabLayout_tabPadding = 3669;
        public static final int TabLayout_tabPaddingBottom = 3670;
        public static final int TabLayout_tabPaddingEnd = 3671;
        public static final int TabLayout_tabPaddingStart = 3672;
        public static final int TabLayout_tabPaddingTop = 3673;
        public static final int TabLayout_tabRippleColor = 3674;
        public static final int TabLayout_tabSelectedTextColor = 3675;
        public static final int TabLayout_tabTextAppearance = 3676;
        public static final int TabLayout_tabTextColor = 3677;
        public static final int TabLayout_tabUnboundedRipple = 3678;
        /**
         * The TextAppearance run is 16 constants, 3679–3694. android_fontFamily (3679) and
         * fontFamily (3691) are distinct values, so code must use the one that matches the
         * attribute it reads.
         */
        public static final int TextAppearance_android_fontFamily = 3679;
        public static final int TextAppearance_android_shadowColor = 3680;
        public static final int TextAppearance_android_shadowDx = 3681;
        public static final int TextAppearance_android_shadowDy = 3682;
        public static final int TextAppearance_android_shadowRadius = 3683;
        public static final int TextAppearance_android_textColor = 3684;
        public static final int TextAppearance_android_textColorHint = 3685;
        public static final int TextAppearance_android_textColorLink = 3686;
        public static final int TextAppearance_android_textFontWeight = 3687;
        public static final int TextAppearance_android_textSize = 3688;
        public static final int TextAppearance_android_textStyle = 3689;
        public static final int TextAppearance_android_typeface = 3690;
        public static final int TextAppearance_fontFamily = 3691;
        public static final int TextAppearance_fontVariationSettings = 3692;
        public static final int TextAppearance_textAllCaps = 3693;
        public static final int TextAppearance_textLocale = 3694;
        /**
         * The TextInputLayout run is 28 constants, 3695–3722. The five boxCornerRadius attributes
         * (3700–3703) sort by their corner names: BottomEnd, BottomStart, TopEnd, TopStart.
         */
        public static final int TextInputLayout_android_hint = 3695;
        public static final int TextInputLayout_android_textColorHint = 3696;
        public static final int TextInputLayout_boxBackgroundColor = 3697;
        public static final int TextInputLayout_boxBackgroundMode = 3698;
        public static final int TextInputLayout_boxCollapsedPaddingTop = 3699;
        public static final int TextInputLayout_boxCornerRadiusBottomEnd = 3700;
        public static final int TextInputLayout_boxCornerRadiusBottomStart = 3701;
        public static final int TextInputLayout_boxCornerRadiusTopEnd = 3702;
        public static final int TextInputLayout_boxCornerRadiusTopStart = 3703;
        public static final int TextInputLayout_boxStrokeColor = 3704;
        public static final int TextInputLayout_boxStrokeWidth = 3705;
        public static final int TextInputLayout_counterEnabled = 3706;
        public static final int TextInputLayout_counterMaxLength = 3707;
        public static final int TextInputLayout_counterOverflowTextAppearance = 3708;
        public static final int TextInputLayout_counterTextAppearance = 3709;
        public static final int TextInputLayout_errorEnabled = 3710;
        public static final int TextInputLayout_errorTextAppearance = 3711;
        public static final int TextInputLayout_helperText = 3712;
        public static final int TextInputLayout_helperTextEnabled = 3713;
        public static final int TextInputLayout_helperTextTextAppearance = 3714;
        public static final int TextInputLayout_hintAnimationEnabled = 3715;
        public static final int TextInputLayout_hintEnabled = 3716;
        public static final int TextInputLayout_hintTextAppearance = 3717;
        public static final int TextInputLayout_passwordToggleContentDescription = 3718;
        public static final int TextInputLayout_passwordToggleDrawable = 3719;
        public static final int TextInputLayout_passwordToggleEnabled = 3720;
        public static final int TextInputLayout_passwordToggleTint = 3721;
        public static final int TextInputLayout_passwordToggleTintMode = 3722;
        /**
         * The Theme run is 13 constants, 3723–3735. The name needTimeOout is used as it stands,
         * and its number 3729 falls where that exact spelling sorts.
         */
        public static final int Theme_colorAccentDark = 3723;
        public static final int Theme_colorAccentLight = 3724;
        public static final int Theme_emptyTip = 3725;
        public static final int Theme_errorTip = 3726;
        public static final int Theme_loadingView = 3727;
        public static final int Theme_longClickable = 3728;
        public static final int Theme_needTimeOout = 3729;
        public static final int Theme_progressEnable = 3730;
        public static final int Theme_progressHeight = 3731;
        public static final int Theme_textColorDisable = 3732;
        public static final int Theme_textColorMain = 3733;
        public static final int Theme_textColorSubMain = 3734;
        public static final int Theme_titleCloseIcon = 3735;
        /**
         * The ThemeEnforcement run is three constants, 3736–3738, after Theme's last value 3735
         * because ThemeEnforcement extends the name Theme.
         */
        public static final int ThemeEnforcement_android_textAppearance = 3736;
        public static final int ThemeEnforcement_enforceMaterialTheme = 3737;
        public static final int ThemeEnforcement_enforceTextAppearance = 3738;
        /**
         * The TickerView run is 13 constants, 3739–3751: ten android_ attributes, then the three
         * ticker_ ones.
         */
        public static final int TickerView_android_gravity = 3739;
        public static final int TickerView_android_shadowColor = 3740;
        public static final int TickerView_android_shadowDx = 3741;
        public static final int TickerView_android_shadowDy = 3742;
        public static final int TickerView_android_shadowRadius = 3743;
        public static final int TickerView_android_text = 3744;
        public static final int TickerView_android_textAppearance = 3745;
        public static final int TickerView_android_textColor = 3746;
        public static final int TickerView_android_textSize = 3747;
        public static final int TickerView_android_textStyle = 3748;
        public static final int TickerView_ticker_animateMeasurementChange = 3749;
        public static final int TickerView_ticker_animationDuration = 3750;
        public static final int TickerView_ticker_defaultCharacterList = 3751;
        /**
         * The TitlePageIndicator run is 15 constants, 3752–3766. The footer attributes 3756–3761
         * keep name order, footerColor through footerPadding.
         */
        public static final int TitlePageIndicator_android_background = 3752;
        public static final int TitlePageIndicator_android_textColor = 3753;
        public static final int TitlePageIndicator_android_textSize = 3754;
        public static final int TitlePageIndicator_clipPadding = 3755;
        public static final int TitlePageIndicator_footerColor = 3756;
        public static final int TitlePageIndicator_footerIndicatorHeight = 3757;
        public static final int TitlePageIndicator_footerIndicatorStyle = 3758;
        public static final int TitlePageIndicator_footerIndicatorUnderlinePadding = 3759;
        public static final int TitlePageIndicator_footerLineHeight = 3760;
        public static final int TitlePageIndicator_footerPadding = 3761;
        public static final int TitlePageIndicator_linePosition = 3762;
        public static final int TitlePageIndicator_selectedBold = 3763;
        public static final int TitlePageIndicator_selectedColor = 3764;
        public static final int TitlePageIndicator_titlePadding = 3765;
        public static final int TitlePageIndicator_topPadding = 3766;
        /**
         * The Toolbar run is 41 constants, 3767–3807, the second-largest styleable group. Its
         * contentInset attributes repeat ActionBar's names under different numbers; for example,
         * contentInsetEnd is 3772 here and 2716 there.
         */
        public static final int Toolbar_android_gravity = 3767;
        public static final int Toolbar_android_minHeight = 3768;
        public static final int Toolbar_buttonGravity = 3769;
        public static final int Toolbar_collapseContentDescription = 3770;
        public static final int Toolbar_collapseIcon = 3771;
        public static final int Toolbar_contentInsetEnd = 3772;
        public static final int Toolbar_contentInsetEndWithActions = 3773;
        public static final int Toolbar_contentInsetLeft = 3774;
        public static final int Toolbar_contentInsetRight = 3775;
        public static final int Toolbar_contentInsetStart = 3776;
        public static final int Toolbar_contentInsetStartWithNavigation = 3777;
        public static final int Toolbar_logo = 3778;
        public static final int Toolbar_logoDescription = 3779;
        public static final int Toolbar_maxButtonHeight = 3780;
        public static final int Toolbar_menu = 3781;
        public static final int Toolbar_navigationContentDescription = 3782;
        public static final int Toolbar_navigationIcon = 3783;
        public static final int Toolbar_noTitle = 3784;
        public static final int Toolbar_overlay = 3785;
        public static final int Toolbar_popupTheme = 3786;
        public static final int Toolbar_subtitle = 3787;
        public static final int Toolbar_subtitleText = 3788;
        public static final int Toolbar_subtitleTextAppearance = 3789;
        public static final int Toolbar_subtitleTextColor = 3790;
        public static final int Toolbar_subtitleTextSize = 3791;
        public static final int Toolbar_title = 3792;
        public static final int Toolbar_titleBackIcon = 3793;
        public static final int Toolbar_titleBackground = 3794;
        public static final int Toolbar_titleHeight = 3795;
        public static final int Toolbar_titleMargin = 3796;
        public static final int Toolbar_titleMarginBottom = 3797;
        public static final int Toolbar_titleMarginEnd = 3798;
        public static final int Toolbar_titleMarginStart = 3799;
        public static final int Toolbar_titleMarginTop = 3800;
        /**
         * titleMargins (3801) comes after titleMarginTop (3800) because 's' (code 115) sorts after
         * 'T' (code 84).
         */
        public static final int Toolbar_titleMargins = 3801;
        public static final int Toolbar_titleMoreIcon = 3802;
        public static final int Toolbar_titleText = 3803;
        public static final int Toolbar_titleTextAppearance = 3804;
        public static final int Toolbar_titleTextColor = 3805;
        public static final int Toolbar_titleTextGravity = 3806;
        public static final int Toolbar_titleTextSize = 3807;
        /**
         * The UnderlinePageIndicator run is five constants, 3808–3812. fadeDelay and fadeLength
         * precede fades because 'D' and 'L' sort before 's'.
         */
        public static final int UnderlinePageIndicator_android_background = 3808;
        public static final int UnderlinePageIndicator_fadeDelay = 3809;
        public static final int UnderlinePageIndicator_fadeLength = 3810;
        public static final int UnderlinePageIndicator_fades = 3811;
        public static final int UnderlinePageIndicator_selectedColor = 3812;
        /**
         * The View run is five constants, 3813–3817. android_theme (3814) and theme (3817) are
         * separate numbers.
         */
        public static final int View_android_focusable = 3813;
        public static final int View_android_theme = 3814;
        public static final int View_paddingEnd = 3815;
        public static final int View_paddingStart = 3816;
        public static final int View_theme = 3817;
        /**
         * The ViewBackgroundHelper run is three constants, 3818–3820, after View's 3817 because it
         * extends the group name View.
         */
        public static final int ViewBackgroundHelper_android_background = 3818;
        public static final int ViewBackgroundHelper_backgroundTint = 3819;
        public static final int ViewBackgroundHelper_backgroundTintMode = 3820;
        /**
         * The ViewPagerIndicator run is six constants, 3821–3826. They are ordered by the word
         * after "vpi": Circle, Icon, Line, Tab, Title, Underline.
         */
        public static final int ViewPagerIndicator_vpiCirclePageIndicatorStyle = 3821;
        public static final int ViewPagerIndicator_vpiIconPageIndicatorStyle = 3822;
        public static final int ViewPagerIndicator_vpiLinePageIndicatorStyle = 3823;
        public static final int ViewPagerIndicator_vpiTabPageIndicatorStyle = 3824;
        public static final int ViewPagerIndicator_vpiTitlePageIndicatorStyle = 3825;
        public static final int ViewPagerIndicator_vpiUnderlinePageIndicatorStyle = 3826;
        /**
         * The ViewStubCompat run is three constants, 3827–3829, the last of the groups whose names
         * start with an uppercase letter.
         */
        public static final int ViewStubCompat_android_id = 3827;
        public static final int ViewStubCompat_android_inflatedId = 3828;
        public static final int ViewStubCompat_android_layout = 3829;
        /**
         * The stripPagerIndicator run is 18 constants, 3830–3847. A lowercase group name sorts
         * after every uppercase one by character code, so it follows ViewStubCompat.
         * spiindicatorMarginBottom takes the last number, 3847, because lowercase 'i' sorts after
         * the uppercase letters of the other spi names.
         */
        public static final int stripPagerIndicator_colorTabTextDefault = 3830;
        public static final int stripPagerIndicator_colorTabTextSelected = 3831;
        public static final int stripPagerIndicator_spiDividerColor = 3832;
        public static final int stripPagerIndicator_spiDividerPadding = 3833;
        public static final int stripPagerIndicator_spiIndicatorColor = 3834;
        public static final int stripPagerIndicator_spiIndicatorHeight = 3835;
        public static final int stripPagerIndicator_spiIndicatorWidth = 3836;
        public static final int stripPagerIndicator_spiScrollOffset = 3837;
        public static final int stripPagerIndicator_spiShouldExpand = 3838;
        public static final int stripPagerIndicator_spiTabBackground = 3839;
        public static final int stripPagerIndicator_spiTabPaddingLeftRight = 3840;
        public static final int stripPagerIndicator_spiTabTextBold = 3841;
        public static final int stripPagerIndicator_spiTabTextSize = 3842;
        public static final int stripPagerIndicator_spiTabTextStateColor = 3843;
        public static final int stripPagerIndicator_spiTextAllCaps = 3844;
        public static final int stripPagerIndicator_spiUnderlineColor = 3845;
        public static final int stripPagerIndicator_spiUnderlineHeight = 3846;
        public static final int stripPagerIndicator_spiindicatorMarginBottom = 3847;
        /**
         * The superrecyclerview run is eleven constants, 3848–3858, and ends the styleable
         * numbers. "su" sorts after "st", so it follows stripPagerIndicator.
         */
        public static final int superrecyclerview_layout_empty = 3848;
        public static final int superrecyclerview_layout_error = 3849;
        public static final int superrecyclerview_layout_progress = 3850;
        public static final int superrecyclerview_recyclerClipToPadding = 3851;
        public static final int superrecyclerview_recyclerPadding = 3852;
        public static final int superrecyclerview_recyclerPaddingBottom = 3853;
        public static final int superrecyclerview_recyclerPaddingLeft = 3854;
        public static final int superrecyclerview_recyclerPaddingRight = 3855;
        public static final int superrecyclerview_recyclerPaddingTop = 3856;
        public static final int superrecyclerview_scrollbarStyle = 3857;
        public static final int superrecyclerview_scrollbars = 3858;
    }

    /**
     * Style constants take 2151 through 2506 with no gaps, 356 values in all (2506 − 2151 + 1).
     * Numbers follow the full name compared by character code, not the order written. For example,
     * Base_ThemeOverlay_AppCompat (2214) precedes Base_Theme_AppCompat (2223) because 'O' (code
     * 79) sorts before '_' (code 95).
     */
    public static final class style {
        /**
         * AlertDialog_AppCompat holds the lowest style number, 2151. "Al" sorts before "An", "Ba"
         * and every other style name here.
         */
        public static final int AlertDialog_AppCompat = 2151;
        public static final int AlertDialog_AppCompat_Light = 2152;
        /**
         * AnimationPicker (2153) precedes Animation_AppCompat_Dialog (2154) because 'P' (code 80)
         * sorts before '_' (code 95).
         */
        public static final int AnimationPicker = 2153;
        public static final int Animation_AppCompat_Dialog = 2154;
        public static final int Animation_AppCompat_DropDownUp = 2155;
        public static final int Animation_AppCompat_Tooltip = 2156;
        public static final int Animation_Design_BottomSheetDialog = 2157;
        public static final int Base_AlertDialog_AppCompat = 2158;
        public static final int Base_AlertDialog_AppCompat_Light = 2159;
        public static final int Base_Animation_AppCompat_Dialog = 2160;
        public static final int Base_Animation_AppCompat_DropDownUp = 2161;
        public static final int Base_Animation_AppCompat_Tooltip = 2162;
        /**
         * Base_CardView (2163) is unrelated by number to the CardView style (2356) or the
         * CardView_ styleable constants; each carries its own value.
         */
        public static final int Base_CardView = 2163;
        public static final int Base_DialogWindowTitleBackground_AppCompat = 2164;
        public static final int Base_DialogWindowTitle_AppCompat = 2165;
        /**
         * Base_TextAppearance_AppCompat opens a 45-constant run, 2166–2210. The run then continues
         * with the Base_TextAppearance_Widget_ names at 2211–2213.
         */
        public static final int Base_TextAppearance_AppCompat = 2166;
        public static final int Base_TextAppearance_AppCompat_Body1 = 2167;
        public static final int Base_TextAppearance_AppCompat_Body2 = 2168;
        public static final int Base_TextAppearance_AppCompat_Button = 2169;
        public static final int Base_TextAppearance_AppCompat_Caption = 2170;
        public static final int Base_TextAppearance_AppCompat_Display1 = 2171;
        public static final int Base_TextAppearance_AppCompat_Display2 = 2172;
        public static final int Base_TextAppearance_AppCompat_Display3 = 2173;
        public static final int Base_TextAppearance_AppCompat_Display4 = 2174;
        public static final int Base_TextAppearance_AppCompat_Headline = 2175;
        public static final int Base_TextAppearance_AppCompat_Inverse = 2176;
        public static final int Base_TextAppearance_AppCompat_Large = 2177;
        public static final int Base_TextAppearance_AppCompat_Large_Inverse = 2178;
        public static final int Base_TextAppearance_AppCompat_Light_Widget_PopupMenu_Large = 2179;
        public static final int Base_TextAppearance_AppCompat_Light_Widget_PopupMenu_Small = 2180;
        public static final int Base_TextAppearance_AppCompat_Medium = 2181;
        public static final int Base_TextAppearance_AppCompat_Medium_Inverse = 2182;
        public static final int Base_TextAppearance_AppCompat_Menu = 2183;
        public static final int Base_TextAppearance_AppCompat_SearchResult = 2184;
        public static final int Base_TextAppearance_AppCompat_SearchResult_Subtitle = 2185;
        public static final int Base_TextAppearance_AppCompat_SearchResult_Title = 2186;
        public static final int Base_TextAppearance_AppCompat_Small = 2187;
        public static final int Base_TextAppearance_AppCompat_Small_Inverse = 2188;
        public static final int Base_TextAppearance_AppCompat_Subhead = 2189;
        public static final int Base_TextAppearance_AppCompat_Subhead_Inverse = 2190;
        public static final int Base_TextAppearance_AppCompat_Title = 2191;
        public static final int Base_TextAppearance_AppCompat_Title_Inverse = 2192;
        public static final int Base_TextAppearance_AppCompat_Tooltip = 2193;
        public static final int Base_TextAppearance_AppCompat_Widget_ActionBar_Menu = 2194;
        public static final int Base_TextAppearance_AppCompat_Widget_ActionBar_Subtitle = 2195;
        public static final int Base_TextAppearance_AppCompat_Widget_ActionBar_Subtitle_Inverse = 2196;
        public static final int Base_TextAppearance_AppCompat_Widget_ActionBar_Title = 2197;
        public static final int Base_TextAppearance_AppCompat_Widget_ActionBar_Title_Inverse = 2198;
        public static final int Base_TextAppearance_AppCompat_Widget_ActionMode_Subtitle = 2199;
        public static final int Base_TextAppearance_AppCompat_Widget_ActionMode_Title = 2200;
        public static final int Base_TextAppearance_AppCompat_Widget_Button = 2201;
        public static final int Base_TextAppearance_AppCompat_Widget_Button_Borderless_Colored = 2202;
        public static final int Base_TextAppearance_AppCompat_Widget_Button_Colored = 2203;
        public static final int Base_TextAppearance_AppCompat_Widget_Button_Inverse = 2204;
        public static final int Base_TextAppearance_AppCompat_Widget_DropDownItem = 2205;
        public static final int Base_TextAppearance_AppCompat_Widget_PopupMenu_Header = 2206;
        public static final int Base_TextAppearance_AppCompat_Widget_PopupMenu_Large = 2207;
        public static final int Base_TextAppearance_AppCompat_Widget_PopupMenu_Small = 2208;
        public static final int Base_TextAppearance_AppCompat_Widget_Switch = 2209;
        public static final int Base_TextAppearance_AppCompat_Widget_TextView_SpinnerItem = 2210;
        public static final int Base_TextAppearance_Widget_AppCompat_ExpandedMenu_Item = 2211;
        public static final int Base_TextAppearance_Widget_AppCompat_Toolbar_Subtitle = 2212;
        public static final int Base_TextAppearance_Widget_AppCompat_Toolbar_Title = 2213;
        /**
         * Base_ThemeOverlay_AppCompat (2214) and its variants, through 2222, come before the
         * Base_Theme_ constants by the 'O' before '_' rule.
         */
        public static final int Base_ThemeOverlay_AppCompat = 2214;
        public static final int Base_ThemeOverlay_AppCompat_ActionBar = 2215;
        public static final int Base_ThemeOverlay_AppCompat_Dark = 2216;
        public static final int Base_ThemeOverlay_AppCompat_Dark_ActionBar = 2217;
        public static final int Base_ThemeOverlay_AppCompat_Dialog = 2218;
        public static final int Base_ThemeOverlay_AppCompat_Dialog_Alert = 2219;
        public static final int Base_ThemeOverlay_AppCompat_Light = 2220;
        public static final int Base_ThemeOverlay_MaterialComponents_Dialog = 2221;
        public static final int Base_ThemeOverlay_MaterialComponents_Dialog_Alert = 2222;
        /**
         * The Base_Theme_AppCompat family runs 2223–2236, and the Base_Theme_MaterialComponents
         * constants written further down continue at 2237.
         */
        public static final int Base_Theme_AppCompat = 2223;
        public static final int Base_Theme_AppCompat_CompactMenu = 2224;
        public static final int Base_Theme_AppCompat_Dialog = 2225;
        public static final int Base_Theme_AppCompat_DialogWhenLarge = 2226;
        public static final int Base_Theme_AppCompat_Dialog_Alert = 2227;
        public static final int Base_Theme_AppCompat_Dialog_FixedSize = 2228;
        public static final int Base_Theme_AppCompat_Dialog_MinWidth = 2229;
        public static final int Base_Theme_AppCompat_Light = 2230;
        public static final int Base_Theme_AppCompat_Light_DarkActionBar = 2231;
        public static final int Base_Theme_AppCompat_Light_Dialog = 2232;
        public static final int Base_Theme_AppCompat_Light_DialogWhenLarge = 2233;
        public static final int Base_Theme_AppCompat_Light_Dialog_Alert = 2234;
        public static final int Base_Theme_AppCompat_Light_Dialog_FixedSize = 2235;
        public static final int Base_Theme_AppCompat_Light_Dialog_MinWidth = 2236;


		/**
		 * These six constants, 2356–2361, are written here but sit numerically between
		 * Base_Widget_MaterialComponents_TextInputLayout (2355) and Platform_AppCompat (2362). The
		 * constants right after them step back to 2237.
		 */
		public static final int CardView=2356;
		public static final int CardView_Dark=2357;
		public static final int CardView_Light=2358;
		/**
		 * Dialog_NoTitle (2359) sits between CardView_Light (2358) and EX_TitleTextStyle (2360),
		 * because 'D' sorts between 'C' and 'E'.
		 */
		public static final int Dialog_NoTitle=2359;
		/**
		 * EX_TitleTextStyle (2360) precedes EX_ToolBarStyle (2361). After "EX_T", 'i' sorts before
		 * 'o'.
		 */
		public static final int EX_TitleTextStyle=2360;
		public static final int EX_ToolBarStyle=2361;
		/**
		 * Base_Theme_MaterialComponents takes 2237, one past
		 * Base_Theme_AppCompat_Light_Dialog_MinWidth's 2236. The run from here continues without a
		 * gap to 2355.
		 */
		public static final int Base_Theme_MaterialComponents=2237;
		public static final int Base_Theme_MaterialComponents_Bridge=2238;
		public static final int Base_Theme_MaterialComponents_CompactMenu=2239;
		public static final int Base_Theme_MaterialComponents_Dialog=2240;
		public static final int Base_Theme_MaterialComponents_DialogWhenLarge=2241;
		public static final int Base_Theme_MaterialComponents_Dialog_Alert=2242;
		public static final int Base_Theme_MaterialComponents_Dialog_FixedSize=2243;
		public static final int Base_Theme_MaterialComponents_Dialog_MinWidth=2244;
		public static final int Base_Theme_MaterialComponents_Light=2245;
		public static final int Base_Theme_MaterialComponents_Light_Bridge=2246;
		public static final int Base_Theme_MaterialComponents_Light_DarkActionBar=2247;
		public static final int Base_Theme_MaterialComponents_Light_DarkActionBar_Bridge=2248;
		public static final int Base_Theme_MaterialComponents_Light_Dialog=2249;
		public static final int Base_Theme_MaterialComponents_Light_DialogWhenLarge=2250;
		public static final int Base_Theme_MaterialComponents_Light_Dialog_Alert=2251;
		public static final int Base_Theme_MaterialComponents_Light_Dialog_FixedSize=2252;
		public static final int Base_Theme_MaterialComponents_Light_Dialog_MinWidth=2253;
		/**
		 * The Base_V constants order their version text as characters, not numbers: V11, V12, V14,
		 * V21, V22, V23, V26, V28, then V7.
		 */
		public static final int Base_V11_ThemeOverlay_AppCompat_Dialog=2254;
		public static final int Base_V11_Theme_AppCompat_Dialog=2255;
		public static final int Base_V11_Theme_AppCompat_Light_Dialog=2256;
		public static final int Base_V12_Widget_AppCompat_AutoCompleteTextView=2257;
		public static final int Base_V12_Widget_AppCompat_EditText=2258;
		public static final int Base_V14_ThemeOverlay_MaterialComponents_Dialog=2259;
		public static final int Base_V14_ThemeOverlay_MaterialComponents_Dialog_Alert=2260;
		public static final int Base_V14_Theme_MaterialComponents=2261;
		public static final int Base_V14_Theme_MaterialComponents_Bridge=2262;
		public static final int Base_V14_Theme_MaterialComponents_Dialog=2263;
		public static final int Base_V14_Theme_MaterialComponents_Light=2264;
		public static final int Base_V14_Theme_MaterialComponents_Light_Bridge=2265;
		public static final int Base_V14_Theme_MaterialComponents_Light_DarkActionBar_Bridge=2266;
		public static final int Base_V14_Theme_MaterialComponents_Light_Dialog=2267;
		public static final int Base_V14_Widget_Design_AppBarLayout=2268;
		public static final int Base_V21_ThemeOverlay_AppCompat_Dialog=2269;
		public static final int Base_V21_Theme_AppCompat=2270;
		public static final int Base_V21_Theme_AppCompat_Dialog=2271;
		public static final int Base_V21_Theme_AppCompat_Light=2272;
		public static final int Base_V21_Theme_AppCompat_Light_Dialog=2273;
		public static final int Base_V21_Widget_Design_AppBarLayout=2274;
		public static final int Base_V22_Theme_AppCompat=2275;
		public static final int Base_V22_Theme_AppCompat_Light=2276;
		public static final int Base_V23_Theme_AppCompat=2277;
		public static final int Base_V23_Theme_AppCompat_Light=2278;
		public static final int Base_V26_Theme_AppCompat=2279;
		public static final int Base_V26_Theme_AppCompat_Light=2280;
		public static final int Base_V26_Widget_AppCompat_Toolbar=2281;
		public static final int Base_V26_Widget_Design_AppBarLayout=2282;
		public static final int Base_V28_Theme_AppCompat=2283;
		public static final int Base_V28_Theme_AppCompat_Light=2284;
		/**
		 * Base_V7_ThemeOverlay_AppCompat_Dialog is 2285, after every Base_V2x name, because the
		 * character '7' (code 55) sorts after '2' (code 50).
		 */
		public static final int Base_V7_ThemeOverlay_AppCompat_Dialog=2285;
		public static final int Base_V7_Theme_AppCompat=2286;
		public static final int Base_V7_Theme_AppCompat_Dialog=2287;
		public static final int Base_V7_Theme_AppCompat_Light=2288;
		public static final int Base_V7_Theme_AppCompat_Light_Dialog=2289;
		public static final int Base_V7_Widget_AppCompat_AutoCompleteTextView=2290;
		public static final int Base_V7_Widget_AppCompat_EditText=2291;
		public static final int Base_V7_Widget_AppCompat_Toolbar=2292;
		/**
		 * Base_Widget_AppCompat_ActionBar starts the Base_Widget_ run at 2293. The run ends with
		 * Base_Widget_MaterialComponents_TextInputLayout at 2355.
		 */
		public static final int Base_Widget_AppCompat_ActionBar=2293;
		public static final int Base_Widget_AppCompat_ActionBar_Solid=2294;
		public static final int Base_Widget_AppCompat_ActionBar_TabBar=2295;
		public static final int Base_Widget_AppCompat_ActionBar_TabText=2296;
		public static final int Base_Widget_AppCompat_ActionBar_TabView=2297;
		public static final int Base_Widget_AppCompat_ActionButton=2298;
		public static final int Base_Widget_AppCompat_ActionButton_CloseMode=2299;
		public static final int Base_Widget_AppCompat_ActionButton_Overflow=2300;
		public static final int Base_Widget_AppCompat_ActionMode=2301;
		public static final int Base_Widget_AppCompat_ActivityChooserView=2302;
		public static final int Base_Widget_AppCompat_AutoCompleteTextView=2303;
		public static final int Base_Widget_AppCompat_Button=2304;
		public static final int Base_Widget_AppCompat_ButtonBar=2305;
		public static final int Base_Widget_AppCompat_ButtonBar_AlertDialog=2306;
		/**
		 * Base_Widget_AppCompat_Button_Borderless (2307) comes after
		 * Base_Widget_AppCompat_ButtonBar_AlertDialog (2306). After "Button", 'B' (code 66) sorts
		 * before '_' (code 95).
		 */
		public static final int Base_Widget_AppCompat_Button_Borderless=2307;
		public static final int Base_Widget_AppCompat_Button_Borderless_Colored=2308;
		public static final int Base_Widget_AppCompat_Button_ButtonBar_AlertDialog=2309;
		public static final int Base_Widget_AppCompat_Button_Colored=2310;
		public static final int Base_Widget_AppCompat_Button_Small=2311;
		public static final int Base_Widget_AppCompat_CompoundButton_CheckBox=2312;
		public static final int Base_Widget_AppCompat_CompoundButton_RadioButton=2313;
		public static final int Base_Widget_AppCompat_CompoundButton_Switch=2314;
		public static final int Base_Widget_AppCompat_DrawerArrowToggle=2315;
		public static final int Base_Widget_AppCompat_DrawerArrowToggle_Common=2316;
		public static final int Base_Widget_AppCompat_DropDownItem_Spinner=2317;
		public static final int Base_Widget_AppCompat_EditText=2318;
		public static final int Base_Widget_AppCompat_ImageButton=2319;
		public static final int Base_Widget_AppCompat_Light_ActionBar=2320;
		public static final int Base_Widget_AppCompat_Light_ActionBar_Solid=2321;
		public static final int Base_Widget_AppCompat_Light_ActionBar_TabBar=2322;
		public static final int Base_Widget_AppCompat_Light_ActionBar_TabText=2323;
		public static final int Base_Widget_AppCompat_Light_ActionBar_TabText_Inverse=2324;
		public static final int Base_Widget_AppCompat_Light_ActionBar_TabView=2325;
		public static final int Base_Widget_AppCompat_Light_PopupMenu=2326;
		public static final int Base_Widget_AppCompat_Light_PopupMenu_Overflow=2327;
		public static final int Base_Widget_AppCompat_ListMenuView=2328;
		public static final int Base_Widget_AppCompat_ListPopupWindow=2329;
		public static final int Base_Widget_AppCompat_ListView=2330;
		public static final int Base_Widget_AppCompat_ListView_DropDown=2331;
		public static final int Base_Widget_AppCompat_ListView_Menu=2332;
		public static final int Base_Widget_AppCompat_PopupMenu=2333;
		public static final int Base_Widget_AppCompat_PopupMenu_Overflow=2334;
		public static final int Base_Widget_AppCompat_PopupWindow=2335;
		public static final int Base_Widget_AppCompat_ProgressBar=2336;
		public static final int Base_Widget_AppCompat_ProgressBar_Horizontal=2337;
		public static final int Base_Widget_AppCompat_RatingBar=2338;
		public static final int Base_Widget_AppCompat_RatingBar_Indicator=2339;
		public static final int Base_Widget_AppCompat_RatingBar_Small=2340;
		public static final int Base_Widget_AppCompat_SearchView=2341;
		public static final int Base_Widget_AppCompat_SearchView_ActionBar=2342;
		public static final int Base_Widget_AppCompat_SeekBar=2343;
		public static final int Base_Widget_AppCompat_SeekBar_Discrete=2344;
		public static final int Base_Widget_AppCompat_Spinner=2345;
		public static final int Base_Widget_AppCompat_Spinner_Underlined=2346;
		public static final int Base_Widget_AppCompat_TextView=2347;
		public static final int Base_Widget_AppCompat_TextView_SpinnerItem=2348;
		public static final int Base_Widget_AppCompat_Toolbar=2349;
		public static final int Base_Widget_AppCompat_Toolbar_Button_Navigation=2350;
		public static final int Base_Widget_Design_AppBarLayout=2351;
		public static final int Base_Widget_Design_TabLayout=2352;
		public static final int Base_Widget_MaterialComponents_Chip=2353;
		public static final int Base_Widget_MaterialComponents_TextInputEditText=2354;
		public static final int Base_Widget_MaterialComponents_TextInputLayout=2355;
		/**
		 * Platform_AppCompat (2362) follows EX_ToolBarStyle (2361) in number. The Platform_ run
		 * spans 2362–2379, with version text compared as characters: V11, V14, V21, V25.
		 */
		public static final int Platform_AppCompat=2362;
		public static final int Platform_AppCompat_Light=2363;
		public static final int Platform_MaterialComponents=2364;
		public static final int Platform_MaterialComponents_Dialog=2365;
		public static final int Platform_MaterialComponents_Light=2366;
		public static final int Platform_MaterialComponents_Light_Dialog=2367;
		public static final int Platform_ThemeOverlay_AppCompat=2368;
		public static final int Platform_ThemeOverlay_AppCompat_Dark=2369;
		public static final int Platform_ThemeOverlay_AppCompat_Light=2370;
		public static final int Platform_V11_AppCompat=2371;
		public static final int Platform_V11_AppCompat_Light=2372;
		public static final int Platform_V14_AppCompat=2373;
		public static final int Platform_V14_AppCompat_Light=2374;
		public static final int Platform_V21_AppCompat=2375;
		public static final int Platform_V21_AppCompat_Light=2376;
		public static final int Platform_V25_AppCompat=2377;
		public static final int Platform_V25_AppCompat_Light=2378;
		public static final int Platform_Widget_AppCompat_Spinner=2379;
		/**
		 * The RtlOverlay_ constants take 2380–2394 and RtlUnderlay_ takes 2395–2396. "RtlO" sorts
		 * before "RtlU".
		 */
		public static final int RtlOverlay_DialogWindowTitle_AppCompat=2380;
		public static final int RtlOverlay_Widget_AppCompat_ActionBar_TitleItem=2381;
		public static final int RtlOverlay_Widget_AppCompat_DialogTitle_Icon=2382;
		public static final int RtlOverlay_Widget_AppCompat_PopupMenuItem=2383;
		public static final int RtlOverlay_Widget_AppCompat_PopupMenuItem_InternalGroup=2384;
		public static final int RtlOverlay_Widget_AppCompat_PopupMenuItem_Shortcut=2385;
		public static final int RtlOverlay_Widget_AppCompat_PopupMenuItem_SubmenuArrow=2386;
		public static final int RtlOverlay_Widget_AppCompat_PopupMenuItem_Text=2387;
		public static final int RtlOverlay_Widget_AppCompat_PopupMenuItem_Title=2388;
		/**
		 * RtlOverlay_Widget_AppCompat_SearchView_MagIcon (2389) precedes the Search_DropDown names
		 * (2390–2394) because 'V' (code 86) sorts before '_' (code 95).
		 */
		public static final int RtlOverlay_Widget_AppCompat_SearchView_MagIcon=2389;
		public static final int RtlOverlay_Widget_AppCompat_Search_DropDown=2390;
		public static final int RtlOverlay_Widget_AppCompat_Search_DropDown_Icon1=2391;
		public static final int RtlOverlay_Widget_AppCompat_Search_DropDown_Icon2=2392;
		public static final int RtlOverlay_Widget_AppCompat_Search_DropDown_Query=2393;
		public static final int RtlOverlay_Widget_AppCompat_Search_DropDown_Text=2394;
		public static final int RtlUnderlay_Widget_AppCompat_ActionButton=2395;
		public static final int RtlUnderlay_Widget_AppCompat_ActionButton_Overflow=2396;
		/**
		 * The SmoothProgressBar style is 2397. It shares its name with the SmoothProgressBar_
		 * styleable group, but it lives in a separate nested class with its own number.
		 */
		public static final int SmoothProgressBar=2397;
		/**
		 * TextAppearance_AppCompat begins the TextAppearance_ run at 2398. That run reaches
		 * TextAppearance_Widget_AppCompat_Toolbar_Title at 2487.
		 */
		public static final int TextAppearance_AppCompat=2398;
		public static final int TextAppearance_AppCompat_Body1=2399;
		public static final int TextAppearance_AppCompat_Body2=2400;
		public static final int TextAppearance_AppCompat_Button=2401;
		public static final int TextAppearance_AppCompat_Caption=2402;
		public static final int TextAppearance_AppCompat_Display1=2403;
		public static final int TextAppearance_AppCompat_Display2=2404;
		public static final int TextAppearance_AppCompat_Display3=2405;
		public static final int TextAppearance_AppCompat_Display4=2406;
		public static final int TextAppearance_AppCompat_Headline=2407;
		public static final int TextAppearance_AppCompat_Inverse=2408;
		public static final int TextAppearance_AppCompat_Large=2409;
		public static final int TextAppearance_AppCompat_Large_Inverse=2410;
		public static final int TextAppearance_AppCompat_Light_SearchResult_Subtitle=2411;
		public static final int TextAppearance_AppCompat_Light_SearchResult_Title=2412;
		public static final int TextAppearance_AppCompat_Light_Widget_PopupMenu_Large=2413;
		public static final int TextAppearance_AppCompat_Light_Widget_PopupMenu_Small=2414;
		public static final int TextAppearance_AppCompat_Medium=2415;
		public static final int TextAppearance_AppCompat_Medium_Inverse=2416;
		public static final int TextAppearance_AppCompat_Menu=2417;
		public static final int TextAppearance_AppCompat_SearchResult_Subtitle=2418;
		public static final int TextAppearance_AppCompat_SearchResult_Title=2419;
		public static final int TextAppearance_AppCompat_Small=2420;
		public static final int TextAppearance_AppCompat_Small_Inverse=2421;
		public static final int TextAppearance_AppCompat_Subhead=2422;
		public static final int TextAppearance_AppCompat_Subhead_Inverse=2423;
		public static final int TextAppearance_AppCompat_Title=2424;
		public static final int TextAppearance_AppCompat_Title_Inverse=2425;
		public static final int TextAppearance_AppCompat_Tooltip=2426;
		public static final int TextAppearance_AppCompat_Widget_ActionBar_Menu=2427;
		public static final int TextAppearance_AppCompat_Widget_ActionBar_Subtitle=2428;
		public static final int TextAppearance_AppCompat_Widget_ActionBar_Subtitle_Inverse=2429;
		public static final int TextAppearance_AppCompat_Widget_ActionBar_Title=2430;
		public static final int TextAppearance_AppCompat_Widget_ActionBar_Title_Inverse=2431;
		public static final int TextAppearance_AppCompat_Widget_ActionMode_Subtitle=2432;
		public static final int TextAppearance_AppCompat_Widget_ActionMode_Subtitle_Inverse=2433;
		public static final int TextAppearance_AppCompat_Widget_ActionMode_Title=2434;
		public static final int TextAppearance_AppCompat_Widget_ActionMode_Title_Inverse=2435;
		public static final int TextAppearance_AppCompat_Widget_Button=2436;
		public static final int TextAppearance_AppCompat_Widget_Button_Borderless_Colored=2437;
		public static final int TextAppearance_AppCompat_Widget_Button_Colored=2438;
		public static final int TextAppearance_AppCompat_Widget_Button_Inverse=2439;
		public static final int TextAppearance_AppCompat_Widget_DropDownItem=2440;
		public static final int TextAppearance_AppCompat_Widget_PopupMenu_Header=2441;
		public static final int TextAppearance_AppCompat_Widget_PopupMenu_Large=2442;
		public static final int TextAppearance_AppCompat_Widget_PopupMenu_Small=2443;
		public static final int TextAppearance_AppCompat_Widget_Switch=2444;
		public static final int TextAppearance_AppCompat_Widget_TextView_SpinnerItem=2445;
		/**
		 * The TextAppearance_Compat_Notification run is ten constants, 2446–2455, after the
		 * AppCompat ones because "Compat" sorts after "AppCompat".
		 */
		public static final int TextAppearance_Compat_Notification=2446;
		public static final int TextAppearance_Compat_Notification_Info=2447;
		public static final int TextAppearance_Compat_Notification_Info_Media=2448;
		public static final int TextAppearance_Compat_Notification_Line2=2449;
		public static final int TextAppearance_Compat_Notification_Line2_Media=2450;
		public static final int TextAppearance_Compat_Notification_Media=2451;
		public static final int TextAppearance_Compat_Notification_Time=2452;
		public static final int TextAppearance_Compat_Notification_Time_Media=2453;
		public static final int TextAppearance_Compat_Notification_Title=2454;
		public static final int TextAppearance_Compat_Notification_Title_Media=2455;
		/**
		 * The TextAppearance_Design_ run is eight constants, 2456–2463, between Compat and
		 * MaterialComponents in name order.
		 */
		public static final int TextAppearance_Design_CollapsingToolbar_Expanded=2456;
		public static final int TextAppearance_Design_Counter=2457;
		public static final int TextAppearance_Design_Counter_Overflow=2458;
		public static final int TextAppearance_Design_Error=2459;
		public static final int TextAppearance_Design_HelperText=2460;
		public static final int TextAppearance_Design_Hint=2461;
		public static final int TextAppearance_Design_Snackbar_Message=2462;
		public static final int TextAppearance_Design_Tab=2463;
		/**
		 * The TextAppearance_MaterialComponents_ run is 15 constants, 2464–2478. Chip (2468) falls
		 * between Caption and Headline1 by name.
		 */
		public static final int TextAppearance_MaterialComponents_Body1=2464;
		public static final int TextAppearance_MaterialComponents_Body2=2465;
		public static final int TextAppearance_MaterialComponents_Button=2466;
		public static final int TextAppearance_MaterialComponents_Caption=2467;
		public static final int TextAppearance_MaterialComponents_Chip=2468;
		public static final int TextAppearance_MaterialComponents_Headline1=2469;
		public static final int TextAppearance_MaterialComponents_Headline2=2470;
		public static final int TextAppearance_MaterialComponents_Headline3=2471;
		public static final int TextAppearance_MaterialComponents_Headline4=2472;
		public static final int TextAppearance_MaterialComponents_Headline5=2473;
		public static final int TextAppearance_MaterialComponents_Headline6=2474;
		public static final int TextAppearance_MaterialComponents_Overline=2475;
		public static final int TextAppearance_MaterialComponents_Subtitle1=2476;
		public static final int TextAppearance_MaterialComponents_Subtitle2=2477;
		public static final int TextAppearance_MaterialComponents_Tab=2478;
		/**
		 * The TextAppearance_StatusBar_EventContent constants take 2479–2483, with the bare name
		 * before its Info, Line2, Time and Title extensions.
		 */
		public static final int TextAppearance_StatusBar_EventContent=2479;
		public static final int TextAppearance_StatusBar_EventContent_Info=2480;
		public static final int TextAppearance_StatusBar_EventContent_Line2=2481;
		public static final int TextAppearance_StatusBar_EventContent_Time=2482;
		public static final int TextAppearance_StatusBar_EventContent_Title=2483;
		public static final int TextAppearance_TabPageIndicator=2484;
		public static final int TextAppearance_Widget_AppCompat_ExpandedMenu_Item=2485;
		public static final int TextAppearance_Widget_AppCompat_Toolbar_Subtitle=2486;
		public static final int TextAppearance_Widget_AppCompat_Toolbar_Title=2487;
		/**
		 * ThemeOverlay_AppCompat starts at 2488.
		 * ThemeOverlay_MaterialComponents_TextInputEditText_FilledBox_Dense closes the style
		 * numbers at 2506.
		 */
		public static final int ThemeOverlay_AppCompat=2488;
		public static final int ThemeOverlay_AppCompat_ActionBar=2489;
		public static final int ThemeOverlay_AppCompat_Dark=2490;
		public static final int ThemeOverlay_AppCompat_Dark_ActionBar=2491;
		public static final int ThemeOverlay_AppCompat_DayNight=2492;
		public static final int ThemeOverlay_AppCompat_DayNight_ActionBar=2493;
		public static final int ThemeOverlay_AppCompat_Dialog=2494;
		public static final int ThemeOverlay_AppCompat_Dialog_Alert=2495;
		public static final int ThemeOverlay_AppCompat_Light=2496;
		public static final int ThemeOverlay_MaterialComponents=2497;
		public static final int ThemeOverlay_MaterialComponents_ActionBar=2498;
		public static final int ThemeOverlay_MaterialComponents_Dark=2499;
		public static final int ThemeOverlay_MaterialComponents_Dark_ActionBar=2500;
		public static final int ThemeOverlay_MaterialComponents_Dialog=2501;
		public static final int ThemeOverlay_MaterialComponents_Dialog_Alert=2502;
		public static final int ThemeOverlay_MaterialComponents_Light=2503;
		public static final int ThemeOverlay_MaterialComponents_TextInputEditText=2504;
		public static final int ThemeOverlay_MaterialComponents_TextInputEditText_FilledBox=2505;
		public static final int ThemeOverlay_MaterialComponents_TextInputEditText_FilledBox_Dense=2506;
    }
    

    /**
     * Drawable values are written as hexadecimal literals, which compile to the same ints as
     * decimal ones. 0x0542 is 1346 and 0x0617 is 1559, so the 214 constants fill 1346–1559 with no
     * gaps, in the same name order as the other classes.
     */
    public static final class drawable {
        /**
         * abc_ab_share_pack_mtrl_alpha holds 0x0542 (1346), one above the highest dimen value,
         * 1345.
         */
        public static final int abc_ab_share_pack_mtrl_alpha=0x0542;
        public static final int abc_action_bar_item_background_material=0x0543;
        public static final int abc_btn_borderless_material=0x0544;
        /**
         * abc_btn_check_material (0x0545) precedes abc_btn_check_material_anim (0x0546) by the
         * prefix rule.
         */
        public static final int abc_btn_check_material=0x0545;
        public static final int abc_btn_check_material_anim=0x0546;
        /**
         * Numeric suffixes such as _000 and _015 are ordered as text, which matches numeric order
         * here only because they share a width. abc_btn_check_to_on_mtrl_000 is 0x0547 and _015 is
         * 0x0548.
         */
        public static final int abc_btn_check_to_on_mtrl_000=0x0547;
        public static final int abc_btn_check_to_on_mtrl_015=0x0548;
        public static final int abc_btn_colored_material=0x0549;
        public static final int abc_btn_default_mtrl_shape=0x054a;
        public static final int abc_btn_radio_material=0x054b;
        public static final int abc_btn_radio_material_anim=0x054c;
        public static final int abc_btn_radio_to_on_mtrl_000=0x054d;
        public static final int abc_btn_radio_to_on_mtrl_015=0x054e;
        /**
         * abc_btn_switch_to_on_mtrl_00001 (0x054f) and _00012 (0x0550) follow the same text
         * ordering. 0x054f + 1 = 0x0550, so the hex step crosses from f to 0 in the last digit.
         */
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
        /**
         * anim_frame_loading is 0x059b (1435). "an" sorts after every "abc_" name, so this follows
         * abc_vector_test at 0x059a.
         */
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
        /**
         * The ex_ run is 13 drawables, 0x05af–0x05bb (1455–1467). ex_bg_tab_shadow takes the first
         * slot because "bg" sorts before "ic".
         */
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
        /**
         * fab_press_elevation (0x05bc) precedes fab_shadow and fab_shadow_mini because 'p' sorts
         * before 's'.
         */
        public static final int fab_press_elevation=0x05bc;
        public static final int fab_shadow=0x05bd;
        public static final int fab_shadow_mini=0x05be;
        /**
         * The ic_ run spans 0x05bf–0x05e7 (1471–1511), 41 drawables in name order.
         * ic_arrow_back_white_24dp is first.
         */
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
        /**
         * ic_close_white (0x05c9) precedes ic_close_white_24dp (0x05ca) by the prefix rule.
         * ic_close_white_svg_18 follows at 0x05cb because '2' sorts before 's'.
         */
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
        /**
         * mtrl_snackbar_background is 0x05e8 (1512), directly after ic_tip_error's 0x05e7.
         */
        public static final int mtrl_snackbar_background=0x05e8;
        public static final int mtrl_tabs_default_indicator=0x05e9;
        public static final int navigation_empty_icon=0x05ea;
        /**
         * The notification_ run is 0x05eb–0x05f5. notify_panel_notification_icon_bg follows at
         * 0x05f6 because "noti" + 'f' sorts after "noti" + 'c'.
         */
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
        /**
         * The switchbtn_md_ run is six drawables, 0x0602–0x0607. switchbtn_md_bg_off precedes
         * switchbtn_md_bg_on because 'f' sorts before 'n' after the shared 'o'.
         */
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
         * The vpi__ names with a double underscore (0x060b–0x0613) come before
         * vpi_tab_light_selected (0x0614) because '_' (code 95) sorts before 't' (code 116).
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
        /**
         * The zic_ pair ends the drawable numbers: zic_ipi_rectangle_selected is 0x0617 (1559).
         */
        public static final int zic_ipi_rectangle=0x0616;
        public static final int zic_ipi_rectangle_selected=0x0617;
    }
    /**
     * Resource identifiers of the library.
     */

	/**
	 * Dimension resource identifiers.
	 */
	public static final class dimen {
		/**
		 * Written first but numbered 1179, right after compat_notification_large_icon_max_width
		 * (1178). The def_ run is 1179–1182, and its fourth member, def_toolbar_height, is written
		 * further down.
		 */
		public static final int def_horizontal_margins = 1179;

		/**
		 * def_loading_loadmore (1180) precedes def_loading_primary (1181) because 'l' sorts before
		 * 'p'.
		 */
		public static final int def_loading_loadmore = 1180;

		public static final int def_loading_primary = 1181;

		/**
		 * The abc_ dimens take 80 values, 1087–1166, the lowest in this class. 1087 is one above
		 * color's highest value, 1086.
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
		/**
		 * abc_cascading_menus_min_smallest_width (1110) and abc_config_prefDialogWidth (1111)
		 * follow the button entries by name, since "ca" and "co" sort after "bu".
		 */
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
		 * The dark and light variants of a name take adjacent numbers, dark first: here 1128 and
		 * 1129, because "dark" sorts before "light".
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
		/**
		 * abc_text_size_subtitle_material_toolbar (1164) sits between subhead (1163) and title
		 * (1165). The "_toolbar" extension of title follows title itself at 1166.
		 */
		public static final int abc_text_size_subtitle_material_toolbar = 1164;
		public static final int abc_text_size_title_material = 1165;
		public static final int abc_text_size_title_material_toolbar = 1166;

		/**
		 * The activity_ margins take 1167 and 1168, and the cardview_ and compat_ dimens continue
		 * through 1178 before the def_ run.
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
		 * def_toolbar_height takes 1182, the last def_ value. Anything written after it with a
		 * "default" name starts at 1183.
		 */
		public static final int def_toolbar_height = 1182;

		/**
		 * The default_ dimens take 1183–1195, after every def_ name because '_' (code 95) sorts
		 * before 'a' (code 97).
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
		 * The design_ dimens take 1196–1239, 44 values. design_appbar_elevation is first, with
		 * "ap" before "bo".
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
		 * disabled_alpha_material_dark (1240) follows the design_ run because "di" sorts after
		 * "de".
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
		 * mtrl_bottomappbar_fabOffsetEndMode (1261) precedes mtrl_bottomappbar_fab_cradle_margin
		 * (1262) because 'O' (code 79) sorts before '_' (code 95).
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
		/**
		 * The picker_ dimens take 1324–1329. picker_default_text_size precedes
		 * picker_dialog_height because 'e' sorts before 'i'.
		 */
		public static final int picker_default_text_size = 1324;

		public static final int picker_dialog_height = 1325;

		public static final int picker_height = 1326;

		public static final int picker_line_mar = 1327;

		public static final int picker_line_width = 1328;

		public static final int picker_toolbar_height = 1329;

		/**
		 * The qa_dialog_ dimens take 1330–1332, and the qa_diaog_ names, used as they stand, take
		 * 1333–1334. After the shared "qa_dia", 'l' sorts before 'o'.
		 */
		public static final int qa_dialog_padding_hori = 1330;

		public static final int qa_dialog_padding_verti = 1331;

		public static final int qa_dialog_title = 1332;

		public static final int qa_diaog_text_body = 1333;

		public static final int qa_diaog_text_button = 1334;

		/**
		 * The spb_ dimens take 1335 and 1336. They are separate from the bool
		 * spb_default_mirror_mode (837) and from the SmoothProgressBar_ styleable constants.
		 */
		public static final int spb_default_stroke_separator_length = 1335;

		public static final int spb_default_stroke_width = 1336;

		public static final int textview_default_padding = 1337;

		/**
		 * The tooltip_ dimens take 1338–1345 and close the dimen numbers. 1345 − 1087 + 1 = 259
		 * constants in this class.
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
    /**
     * Integer resource IDs, grouped by resource type.
     */

    public static final class bool {
        /**
         * The bool run is 14 values, 826–839. It sits between attr's last value, 825, and color's
         * first, 840.
         */
        public static final int abc_action_bar_embed_tabs = 826;
        public static final int abc_allow_stacked_button_bar = 827;
        public static final int abc_config_actionMenuItemAllCaps = 828;
        public static final int abc_config_closeDialogWhenTouchOutside = 829;
        public static final int abc_config_showMenuShortcutsWhenKeyboardPresent = 830;
        /**
         * The default_ bools (831–835) share name stems with default_ dimens and colors, but each
         * lives in its own nested class with its own number.
         */
        public static final int default_circle_indicator_centered = 831;
        public static final int default_circle_indicator_snap = 832;
        public static final int default_line_indicator_centered = 833;
        public static final int default_title_indicator_selected_bold = 834;
        public static final int default_underline_indicator_fades = 835;
        public static final int mtrl_btn_textappearance_all_caps = 836;
        /**
         * The spb_ bools take 837–839 in name order: mirror_mode, progressiveStart_activated,
         * reversed.
         */
        public static final int spb_default_mirror_mode = 837;
        public static final int spb_default_progressiveStart_activated = 838;
        public static final int spb_default_reversed = 839;
    }
    /**
     * The attr constants take two runs, 34–214 and 685–825, each with no gaps. They are ordered by
     * name in character-code order, so a camel-case name precedes an underscore name that shares
     * its stem.
     */
    public static final class attr {
        /**
         * actionBarDivider takes 34, the lowest attr number and one above anim's highest value,
         * 33.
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
        /**
         * actualImageResource, actualImageScaleType and actualImageUri take 68–70, the same order
         * as their SimpleDraweeView_ styleable counterparts.
         */
        public static final int actualImageResource = 68;
        public static final int actualImageScaleType = 69;
        public static final int actualImageUri = 70;
        public static final int alertDialogButtonGroupStyle = 71;
        public static final int alertDialogCenterButtons = 72;
        public static final int alertDialogStyle = 73;
        public static final int alertDialogTheme = 74;
        public static final int allowStacking = 75;
        /**
         * alpha (76) sorts after allowStacking (75) because 'p' (code 112) follows 'l' (code 108).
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
        /**
         * The behavior_ attrs take 96–101 in the order autoHide, fitToContents, hideable,
         * overlapTop, peekHeight, skipCollapsed.
         */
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
         * The attr named color (176) is a field of attr. It does not clash with the nested class
         * R2.color, since Java keeps field and type names apart.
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
        /**
         * constraintSet (193) precedes constraint_referenced_ids (194) because 'S' (code 83) sorts
         * before '_' (code 95).
         */
        public static final int constraintSet = 193;
        public static final int constraint_referenced_ids = 194;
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
         * counterOverflowTextAppearance ends the first attr run at 214.
         */
        public static final int counterOverflowTextAppearance = 214;



        /**
         * The second attr run starts at 685, which is 471 above the 214 that ends the first.
         * sw_trackColor and sw_trackSize take 685 and 686.
         */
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
        /**
         * textAllCaps (718) comes before the textAppearance names because 'l' sorts before 'p'.
         */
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
        /**
         * attr.theme is 750, distinct from the styleable View_theme (3817) and View_android_theme
         * (3814).
         */
        public static final int theme = 750;
        public static final int thickness = 751;
        public static final int thumbColor = 752;
        public static final int thumbDrawable = 753;
        public static final int thumbPressedColor = 754;
        public static final int thumbTextPadding = 755;
        public static final int thumbTint = 756;
        public static final int thumbTintMode = 757;
        /**
         * thumb_height (758) follows thumbTintMode (757) because uppercase letters sort before
         * '_'. The thumb_ names then run through 764.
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
        /**
         * The vpi attrs take 810–815. Their order matches the ViewPagerIndicator_ styleable
         * constants, 3821–3826.
         */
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
         * windowNoTitle takes 825, the last attr value. bool starts at 826.
         */
        public static final int windowNoTitle = 825;
    }
    /**
     * The color constants take 247 values, 840–1086, with no gaps. Their names compare as text, so
     * a number inside a name does not order by size; for example, material_grey_50 falls after
     * material_grey_300.
     */
    public static final class color {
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
         * black (871) precedes its black_trans variants (872–896), which order by two-digit suffix
         * text from 05 to 95.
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
        /**
         * color_accent (909) precedes color_accent_dark (910) and color_accent_light (911) by the
         * prefix rule.
         */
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
        /**
         * gray (956) precedes graybeb (957) because the bare name is a prefix of the other.
         */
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
        /**
         * material_grey_100, material_grey_300 and material_grey_50 take 982, 983 and 984. The
         * text "50" sorts after "300" because '5' (code 53) follows '3' (code 51).
         */
        public static final int material_grey_100 = 982;
        public static final int material_grey_300 = 983;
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
        /**
         * The qa_text_ colors take 1026–1029 in the order body, cancel, ok, title.
         */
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
        /**
         * timetimepicker_default_text_color (1045), spelled as it stands, follows timepicker_line
         * (1044) because "timet" sorts after "timep".
         */
        public static final int timetimepicker_default_text_color = 1045;
        public static final int toolbar_bg = 1046;
        public static final int toolbar_line = 1047;
        public static final int toolbar_text_cancel = 1048;
        public static final int toolbar_text_ok = 1049;
        public static final int tooltip_background_dark = 1050;
        public static final int tooltip_background_light = 1051;
        public static final int translucent = 1052;
        public static final int transparent = 1053;
        public static final int vpi__background_holo_dark = 1054;
        public static final int vpi__background_holo_light = 1055;
        public static final int vpi__bright_foreground_disabled_holo_dark = 1056;
        public static final int vpi__bright_foreground_disabled_holo_light = 1057;
        public static final int vpi__bright_foreground_holo_dark = 1058;
        public static final int vpi__bright_foreground_holo_light = 1059;
        public static final int vpi__bright_foreground_inverse_holo_dark = 1060;
        public static final int vpi__bright_foreground_inverse_holo_light = 1061;
        /**
         * white (1062) starts the final color run. Its white_trans variants end the color numbers
         * at 1086.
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
        public static final int white_trans95 = 1086;
    }
    /**
     * The anim constants take 1–33, the lowest values in R2.
     */
    public static final class anim {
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
        /**
         * anim_bottom_sheet_slide_in (13) and anim_bottom_sheet_slide_out (14) follow the abc_
         * names because "an" sorts after "ab".
         */
        public static final int anim_bottom_sheet_slide_in = 13;
        public static final int anim_bottom_sheet_slide_out = 14;
        /**
         * The btn_checkbox_ and btn_radio_ animations take 15–26, with checkbox before radio by
         * name.
         */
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
        /**
         * The design_ animations take 27–30. ex_imageview_rotate takes 31, and the two slide_
         * names end the run at 33.
         */
        public static final int design_bottom_sheet_slide_in = 27;
        public static final int design_bottom_sheet_slide_out = 28;
        public static final int design_snackbar_in = 29;
        public static final int design_snackbar_out = 30;
        public static final int ex_imageview_rotate = 31;
        public static final int slide_in_bottom = 32;
        public static final int slide_out_bottom = 33;
    }

}
