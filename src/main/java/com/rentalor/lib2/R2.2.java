package com.rentalor.lib2;

/**
 * Holder for compile-time int constants only; it has no fields or methods of its own outside the
 * nested class. Every value is a literal on a static final int, so Java inlines it into each class
 * that reads it. After changing a number here, rebuild every user, or old copies keep the old
 * value.
 */
public final class R2 {
    /**
     * One constant per pair of owning name and attribute, named Owner_attribute. Because these are
     * constant expressions, they can serve as switch case labels and annotation element values.
     * Within the class each value is distinct, from 3310 to 3643. Any new entry must take an
     * unused number, or two case labels would clash at compile time.
     */
    public static final class styleable {
        /**
         * First entry; values climb by one from here apart from the jumps and reorderings noted
         * below.
         */
        public static final int ForegroundLinearLayout_foregroundInsidePadding = 3310;
        /**
         * The GenericDraweeHierarchy entries (3311 to 3339) share their attribute names with the
         * SimpleDraweeView entries (3543 to 3572), but the values differ. Always take the constant
         * whose prefix matches the owner being read.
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
        public static final int GenericDraweeHierarchy_roundWithOverlayColor = 3334;
        public static final int GenericDraweeHierarchy_roundedCornerRadius = 3335;
        public static final int GenericDraweeHierarchy_roundingBorderColor = 3336;
        public static final int GenericDraweeHierarchy_roundingBorderPadding = 3337;
        public static final int GenericDraweeHierarchy_roundingBorderWidth = 3338;
        public static final int GenericDraweeHierarchy_viewAspectRatio = 3339;
        /**
         * Line order and number order disagree here. GradientColorItem_android_color is 3352 yet
         * sits above GradientColor_android_centerColor at 3340. The numbers run through all
         * GradientColor entries (3340 to 3351) before the Item pair (3352, 3353). Do not derive a
         * value from the line above or below.
         */
        public static final int GradientColorItem_android_color = 3352;
        public static final int GradientColorItem_android_offset = 3353;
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
        public static final int JBottomSheetRvDialog_shareColumn = 3354;
        public static final int JBottomSheetRvDialog_shareIconHeight = 3355;
        public static final int JBottomSheetRvDialog_shareIconWidth = 3356;
        public static final int JBottomSheetRvDialog_shareParentPadding = 3357;
        public static final int JBottomSheetRvDialog_shareTextColor = 3358;
        public static final int JBottomSheetRvDialog_shareTextSize = 3359;
        public static final int JBottomSheetRvDialog_shareVerticalSpacing = 3360;
        public static final int JBottomSheetRvDialog_shareViewSpacing = 3361;
        public static final int LinePageIndicator_android_background = 3362;
        public static final int LinePageIndicator_centered = 3363;
        public static final int LinePageIndicator_gapWidth = 3364;
        public static final int LinePageIndicator_lineWidth = 3365;
        public static final int LinePageIndicator_selectedColor = 3366;
        public static final int LinePageIndicator_strokeWidth = 3367;
        public static final int LinePageIndicator_unselectedColor = 3368;
        /**
         * The same attribute name, android_orientation, has a different value under each owner:
         * 3369 here, 3373 for LinearLayoutCompat and 3513 for RecyclerView.
         */
        public static final int LinearConstraintLayout_android_orientation = 3369;
        /**
         * The LinearLayoutCompat_Layout entries are listed first but numbered after the plain
         * LinearLayoutCompat entries. They run 3379 to 3382, following 3370 to 3378 below.
         */
        public static final int LinearLayoutCompat_Layout_android_layout_gravity = 3379;
        public static final int LinearLayoutCompat_Layout_android_layout_height = 3380;
        public static final int LinearLayoutCompat_Layout_android_layout_weight = 3381;
        public static final int LinearLayoutCompat_Layout_android_layout_width = 3382;
        public static final int LinearLayoutCompat_android_baselineAligned = 3370;
        public static final int LinearLayoutCompat_android_baselineAlignedChildIndex = 3371;
        public static final int LinearLayoutCompat_android_gravity = 3372;
        public static final int LinearLayoutCompat_android_orientation = 3373;
        public static final int LinearLayoutCompat_android_weightSum = 3374;
        public static final int LinearLayoutCompat_divider = 3375;
        public static final int LinearLayoutCompat_dividerPadding = 3376;
        public static final int LinearLayoutCompat_measureWithLargestChild = 3377;
        public static final int LinearLayoutCompat_showDividers = 3378;
        public static final int LinearListView_dividerDrawable = 3383;
        public static final int LinearListView_linearLvDivider = 3384;
        public static final int ListPopupWindow_android_dropDownHorizontalOffset = 3385;
        public static final int ListPopupWindow_android_dropDownVerticalOffset = 3386;
        /**
         * These android_inset names are distinct from SwitchButton_insetBottom and its siblings at
         * 3617 to 3620. Those have no android_ part and hold other values.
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
        /**
         * The strokeColor and strokeWidth pairs for MaterialButton (3401, 3402) and
         * MaterialCardView (3403, 3404) are separate constants. Swapping them compiles but reads
         * the other owner's slot.
         */
        public static final int MaterialButton_strokeColor = 3401;
        public static final int MaterialButton_strokeWidth = 3402;
        public static final int MaterialCardView_strokeColor = 3403;
        public static final int MaterialCardView_strokeWidth = 3404;
        public static final int MaterialComponentsTheme_bottomSheetDialogTheme = 3405;
        public static final int MaterialComponentsTheme_bottomSheetStyle = 3406;
        public static final int MaterialComponentsTheme_chipGroupStyle = 3407;
        public static final int MaterialComponentsTheme_chipStandaloneStyle = 3408;
        public static final int MaterialComponentsTheme_chipStyle = 3409;
        /**
         * The MaterialComponentsTheme block runs without gaps from 3405 to 3436.
         */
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
        public static final int MenuGroup_android_checkableBehavior = 3437;
        public static final int MenuGroup_android_enabled = 3438;
        public static final int MenuGroup_android_id = 3439;
        public static final int MenuGroup_android_menuCategory = 3440;
        public static final int MenuGroup_android_orderInCategory = 3441;
        public static final int MenuGroup_android_visible = 3442;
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
        /**
         * MenuItem_iconTint (3461) and MaterialButton_iconTint (3398) are separate constants,
         * though their attribute names match.
         */
        public static final int MenuItem_iconTint = 3461;
        public static final int MenuItem_iconTintMode = 3462;
        public static final int MenuItem_numericModifiers = 3463;
        public static final int MenuItem_showAsAction = 3464;
        public static final int MenuItem_tooltipText = 3465;
        public static final int MenuView_android_headerBackground = 3466;
        public static final int MenuView_android_horizontalDivider = 3467;
        public static final int MenuView_android_itemBackground = 3468;
        public static final int MenuView_android_itemIconDisabledAlpha = 3469;
        public static final int MenuView_android_itemTextAppearance = 3470;
        public static final int MenuView_android_verticalDivider = 3471;
        public static final int MenuView_android_windowAnimationStyle = 3472;
        public static final int MenuView_preserveIconSpacing = 3473;
        public static final int MenuView_subMenuArrow = 3474;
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
         * android_maxWidth has three separate values: 3489 here, 3528 for SearchView and 3591 for
         * SnackbarLayout.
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
         * This entry is listed before the PopupWindow entries but numbered after them. PopupWindow
         * runs 3499 to 3501 and this one is 3502.
         */
        public static final int PopupWindowBackgroundState_state_above_anchor = 3502;
        public static final int PopupWindow_android_popupAnimationStyle = 3499;
        public static final int PopupWindow_android_popupBackground = 3500;
        public static final int PopupWindow_overlapAnchor = 3501;
        public static final int ProgressView_progress_src = 3503;
        public static final int RatingView_darkDrawable = 3504;
        public static final int RatingView_halfDrawable = 3505;
        public static final int RatingView_lightDrawable = 3506;
        public static final int RatingView_numStar = 3507;
        public static final int RatingView_rating = 3508;
        public static final int RatingView_spaceStar = 3509;
        public static final int RecycleListView_paddingBottomNoButtons = 3510;
        public static final int RecycleListView_paddingTopNoTitle = 3511;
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
        public static final int ScrimInsetsFrameLayout_insetForeground = 3523;
        public static final int ScrollingViewBehavior_Layout_behavior_overlapTop = 3524;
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
         * SimpleDraweeView has two entries the GenericDraweeHierarchy block lacks:
         * actualImageResource and actualImageUri. So the gap between matching names is not fixed.
         * actualImageScaleType goes from 3311 to 3543, a difference of 232. backgroundImage goes
         * from 3312 to 3545, a difference of 233, because actualImageUri takes 3544 in between.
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
         * SmoothProgressBar_spbStyle sorts and numbers ahead of the spb_ entries. Its name has no
         * underscore after spb.
         */
        public static final int SmoothProgressBar_spbStyle = 3573;
        public static final int SmoothProgressBar_spb_background = 3574;
        public static final int SmoothProgressBar_spb_color = 3575;
        public static final int SmoothProgressBar_spb_colors = 3576;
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
         * Snackbar (3589, 3590) is numbered before SnackbarLayout (3591 to 3593).
         * Snackbar_snackbarButtonStyle is a separate constant from
         * MaterialComponentsTheme_snackbarButtonStyle at 3421.
         */
        public static final int Snackbar_snackbarButtonStyle = 3589;
        public static final int Snackbar_snackbarStyle = 3590;
        public static final int SnackbarLayout_android_maxWidth = 3591;
        public static final int SnackbarLayout_elevation = 3592;
        public static final int SnackbarLayout_maxActionInlineWidth = 3593;
        public static final int Spinner_android_dropDownWidth = 3594;
        public static final int Spinner_android_entries = 3595;
        public static final int Spinner_android_popupBackground = 3596;
        public static final int Spinner_android_prompt = 3597;
        public static final int Spinner_popupTheme = 3598;
        /**
         * Listed above the StateListDrawable entries but numbered after them: 3605 against 3599 to
         * 3604.
         */
        public static final int StateListDrawableItem_android_drawable = 3605;
        public static final int StateListDrawable_android_constantSize = 3599;
        public static final int StateListDrawable_android_dither = 3600;
        public static final int StateListDrawable_android_enterFadeDuration = 3601;
        public static final int StateListDrawable_android_exitFadeDuration = 3602;
        public static final int StateListDrawable_android_variablePadding = 3603;
        public static final int StateListDrawable_android_visible = 3604;
        /**
         * Numbering jumps from 3605 on the line above to 3616 here. No constant in this class
         * holds a value in between.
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
        /**
         * switchBtnRadius has no counterpart among the SwitchCompat entries below. Those run 3637
         * to 3643.
         */
        public static final int SwitchButton_switchBtnRadius = 3626;
        public static final int SwitchButton_thumbColor = 3627;
        public static final int SwitchButton_thumbDrawable = 3628;
        public static final int SwitchButton_thumbPressedColor = 3629;
        /**
         * thumb_height comes after thumbPressedColor in both line order and value (3630 after
         * 3629). Names mix camel case and underscores, for example thumbColor and thumb_margin.
         * Use each spelling exactly as written. A renamed constant is a different symbol to every
         * referencing class.
         */
        public static final int SwitchButton_thumb_height = 3630;
        /**
         * thumb_margin (3631) and its four side variants (3632 to 3635) are separate constants.
         * Setting one does not change the values of the others.
         */
        public static final int SwitchButton_thumb_margin = 3631;
        public static final int SwitchButton_thumb_marginBottom = 3632;
        public static final int SwitchButton_thumb_marginLeft = 3633;
        public static final int SwitchButton_thumb_marginRight = 3634;
        public static final int SwitchButton_thumb_marginTop = 3635;
        public static final int SwitchButton_thumb_width = 3636;
        /**
         * SwitchCompat_android_thumb (3639) and SwitchButton_thumbDrawable (3628) are unrelated
         * constants despite the similar names.
         */
        public static final int SwitchCompat_android_textOff = 3637;
        public static final int SwitchCompat_android_textOn = 3638;
        public static final int SwitchCompat_android_thumb = 3639;
        public static final int SwitchCompat_showText = 3640;
        public static final int SwitchCompat_splitTrack = 3641;
        public static final int SwitchCompat_switchMinWidth = 3642;
        /**
         * Last and highest value in the class, 3643. A new entry placed after it would start at
         * 3644 only if that number is not already used above.
         */
        public static final int SwitchCompat_switchPadding = 3643;
    }
}
