package com.rentalor.lib2;

/**
 * Holds only compile-time int constants, grouped by nested class. Java copies each value into
 * every class that reads it, so changing a number here has no effect on those classes until they
 * are recompiled too.
 */
public final class R2 {

    /**
     * Each name joins a group and an attribute with an underscore. Values rise with each line,
     * from 3606 to 3858. Because they are constant expressions, they can be used as switch case
     * labels and annotation arguments, which a field set at run time could not.
     */
    public static final class styleable {

        /**
         * The Switch group takes the ten values from 3606 to 3615. Code that loops over a group
         * must stop at its last member, not at some fixed count, because the next group does not
         * always follow right after.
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
         * The sequence skips from 3615 to 3644, so the 28 values from 3616 to 3643 have no name in
         * this class. Code that steps to the next attribute by adding one would land on an unnamed
         * value here. SwitchCompat then runs from 3644 to 3650.
         */
        public static final int SwitchCompat_switchTextAppearance = 3644;
        public static final int SwitchCompat_thumbTextPadding = 3645;
        public static final int SwitchCompat_thumbTint = 3646;
        public static final int SwitchCompat_thumbTintMode = 3647;
        public static final int SwitchCompat_track = 3648;
        public static final int SwitchCompat_trackTint = 3649;
        public static final int SwitchCompat_trackTintMode = 3650;
        /**
         * From here to the end of the class there are no more gaps. TabItem takes 3651 to 3653 and
         * TabLayout takes 3654 to 3678, so one group ends one below where the next begins.
         */
        public static final int TabItem_android_icon = 3651;
        public static final int TabItem_android_layout = 3652;
        public static final int TabItem_android_text = 3653;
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
         * TextAppearance has both android_-prefixed names and unprefixed names, such as
         * android_fontFamily (3679) and fontFamily (3691). They are separate constants with
         * different values, and one must not be used in place of the other.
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
         * Use these Theme names exactly as written. Any reference elsewhere has to spell them the
         * same way, or it will not compile.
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
         * ThemeEnforcement (3736 to 3738) is a separate group from Theme (3723 to 3735). The
         * shared word at the start does not link their values.
         */
        public static final int ThemeEnforcement_android_textAppearance = 3736;
        public static final int ThemeEnforcement_enforceMaterialTheme = 3737;
        public static final int ThemeEnforcement_enforceTextAppearance = 3738;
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
         * Toolbar is the largest group, with 41 values from 3767 to 3807. Adding or removing one
         * attribute in the middle would shift the numbers of every constant after it.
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
        public static final int Toolbar_titleMargins = 3801;
        public static final int Toolbar_titleMoreIcon = 3802;
        public static final int Toolbar_titleText = 3803;
        public static final int Toolbar_titleTextAppearance = 3804;
        public static final int Toolbar_titleTextColor = 3805;
        public static final int Toolbar_titleTextGravity = 3806;
        public static final int Toolbar_titleTextSize = 3807;
        public static final int UnderlinePageIndicator_android_background = 3808;
        public static final int UnderlinePageIndicator_fadeDelay = 3809;
        public static final int UnderlinePageIndicator_fadeLength = 3810;
        public static final int UnderlinePageIndicator_fades = 3811;
        public static final int UnderlinePageIndicator_selectedColor = 3812;
        public static final int View_android_focusable = 3813;
        public static final int View_android_theme = 3814;
        public static final int View_paddingEnd = 3815;
        public static final int View_paddingStart = 3816;
        public static final int View_theme = 3817;
        public static final int ViewBackgroundHelper_android_background = 3818;
        public static final int ViewBackgroundHelper_backgroundTint = 3819;
        public static final int ViewBackgroundHelper_backgroundTintMode = 3820;
        public static final int ViewPagerIndicator_vpiCirclePageIndicatorStyle = 3821;
        public static final int ViewPagerIndicator_vpiIconPageIndicatorStyle = 3822;
        public static final int ViewPagerIndicator_vpiLinePageIndicatorStyle = 3823;
        public static final int ViewPagerIndicator_vpiTabPageIndicatorStyle = 3824;
        public static final int ViewPagerIndicator_vpiTitlePageIndicatorStyle = 3825;
        public static final int ViewPagerIndicator_vpiUnderlinePageIndicatorStyle = 3826;
        public static final int ViewStubCompat_android_id = 3827;
        public static final int ViewStubCompat_android_inflatedId = 3828;
        public static final int ViewStubCompat_android_layout = 3829;
        /**
         * Groups whose names start with a lower-case letter come after all the upper-case ones.
         * Their numbers continue straight on from 3829 with no break.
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
         * The superrecyclerview group takes the last 11 values, 3848 to 3858. The class holds 225
         * constants in all: the 253 numbers from 3606 to 3858, minus the 28 that are skipped.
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
     * Style values run from 2151 to 2236 with no gaps, giving 86 constants. That range does not
     * overlap the styleable range (3606 to 3858). So one switch can hold a case for a constant
     * from each class without two labels clashing.
     */
    public static final class style {
        /**
         * Styles are listed in ascending order of value. For example, AnimationPicker (2153) comes
         * before Animation_AppCompat_Dialog (2154). Search by name, not by position, when you need
         * the constant for a given style.
         */
        public static final int AlertDialog_AppCompat = 2151;
        public static final int AlertDialog_AppCompat_Light = 2152;
        public static final int AnimationPicker = 2153;
        public static final int Animation_AppCompat_Dialog = 2154;
        public static final int Animation_AppCompat_DropDownUp = 2155;
        public static final int Animation_AppCompat_Tooltip = 2156;
        public static final int Animation_Design_BottomSheetDialog = 2157;
        /**
         * Base_-prefixed styles are separate constants from their unprefixed partners. For
         * example, Base_AlertDialog_AppCompat is 2158 and AlertDialog_AppCompat is 2151, so the
         * two numbers cannot stand in for each other.
         */
        public static final int Base_AlertDialog_AppCompat = 2158;
        public static final int Base_AlertDialog_AppCompat_Light = 2159;
        public static final int Base_Animation_AppCompat_Dialog = 2160;
        public static final int Base_Animation_AppCompat_DropDownUp = 2161;
        public static final int Base_Animation_AppCompat_Tooltip = 2162;
        public static final int Base_CardView = 2163;
        public static final int Base_DialogWindowTitleBackground_AppCompat = 2164;
        public static final int Base_DialogWindowTitle_AppCompat = 2165;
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
        public static final int Base_ThemeOverlay_AppCompat = 2214;
        public static final int Base_ThemeOverlay_AppCompat_ActionBar = 2215;
        public static final int Base_ThemeOverlay_AppCompat_Dark = 2216;
        public static final int Base_ThemeOverlay_AppCompat_Dark_ActionBar = 2217;
        public static final int Base_ThemeOverlay_AppCompat_Dialog = 2218;
        public static final int Base_ThemeOverlay_AppCompat_Dialog_Alert = 2219;
        public static final int Base_ThemeOverlay_AppCompat_Light = 2220;
        public static final int Base_ThemeOverlay_MaterialComponents_Dialog = 2221;
        public static final int Base_ThemeOverlay_MaterialComponents_Dialog_Alert = 2222;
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
        /**
         * The last style value is 2236. A new constant placed after it would take 2237, which
         * still stays clear of the styleable range.
         */
        public static final int Base_Theme_AppCompat_Light_Dialog_MinWidth = 2236;

    }

}
