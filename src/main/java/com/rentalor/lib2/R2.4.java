package com.rentalor.lib2;

/**
 * Holds int constants grouped by kind in nested classes. Every field is static final with a
 * literal initializer, so each is a compile-time constant. Code that reads one gets the number
 * copied into its own class file when it is compiled. Changing a value here has no effect on
 * already-compiled callers until they are rebuilt too.
 */
public final class R2 {
	/**
	 * Style constants, 270 in all, covering every number from 2237 to 2506 with no gaps and no
	 * repeats. Because they are compile-time constants, they can be used as switch case labels and
	 * as annotation element values. Two fields with the same number would make a switch over both
	 * fail to compile with a duplicate case label, so a new entry needs a number not already used
	 * here.
	 */
	public static final class style{
		/**
		 * These six fields (2356 to 2361) are declared first but are numbered after the Base_
		 * block. The numbers follow the alphabetical order of the names, not the order of
		 * declaration: Base_ names, then CardView, Dialog_NoTitle and EX_, then Platform_ and
		 * onward. Moving lines around does not change any value. Adding a name in the middle of
		 * the sort order means picking a number that is still free, or renumbering and rebuilding
		 * every caller.
		 */
		public static final int CardView=2356;
		public static final int CardView_Dark=2357;
		public static final int CardView_Light=2358;
		/**
		 * Dialog_NoTitle sorts after CardView_Light and before EX_TitleTextStyle, which is why it
		 * takes 2359, between 2358 and 2360.
		 */
		public static final int Dialog_NoTitle=2359;
		public static final int EX_TitleTextStyle=2360;
		public static final int EX_ToolBarStyle=2361;
		/**
		 * Lowest number in the class. The Base_ block runs without a gap from 2237 to 2355, which
		 * is 119 entries, one per line in the same order as the names.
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
		 * The Base_V11 through Base_V7 names sort as text, not by the number after V. That is why
		 * V11, V12, V14, V21 up to V28 come before V7, and V7 ends up at 2285 to 2292.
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
		public static final int Base_V7_ThemeOverlay_AppCompat_Dialog=2285;
		public static final int Base_V7_Theme_AppCompat=2286;
		public static final int Base_V7_Theme_AppCompat_Dialog=2287;
		public static final int Base_V7_Theme_AppCompat_Light=2288;
		public static final int Base_V7_Theme_AppCompat_Light_Dialog=2289;
		public static final int Base_V7_Widget_AppCompat_AutoCompleteTextView=2290;
		public static final int Base_V7_Widget_AppCompat_EditText=2291;
		public static final int Base_V7_Widget_AppCompat_Toolbar=2292;
		/**
		 * Base_Widget_ numbering continues straight on from the last Base_V7 entry at 2292.
		 * Nothing is skipped between the versioned and unversioned Base_ groups.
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
		/**
		 * Last Base_ value, 2355. The next number, 2356, belongs to CardView at the top of this
		 * class, not to the Platform_ entry that follows in the source.
		 */
		public static final int Base_Widget_MaterialComponents_TextInputLayout=2355;
		/**
		 * Numbering picks up at 2362, one past EX_ToolBarStyle at 2361. From here to the end of
		 * the class, declaration order and numeric order agree again: 145 entries from 2362 to
		 * 2506.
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
		/**
		 * As with the Base_ block, Platform_V11 to V25 sort as text. V11 at 2371 comes before V14,
		 * V21 and V25.
		 */
		public static final int Platform_V11_AppCompat=2371;
		public static final int Platform_V11_AppCompat_Light=2372;
		public static final int Platform_V14_AppCompat=2373;
		public static final int Platform_V14_AppCompat_Light=2374;
		public static final int Platform_V21_AppCompat=2375;
		public static final int Platform_V21_AppCompat_Light=2376;
		public static final int Platform_V25_AppCompat=2377;
		public static final int Platform_V25_AppCompat_Light=2378;
		public static final int Platform_Widget_AppCompat_Spinner=2379;
		public static final int RtlOverlay_DialogWindowTitle_AppCompat=2380;
		public static final int RtlOverlay_Widget_AppCompat_ActionBar_TitleItem=2381;
		public static final int RtlOverlay_Widget_AppCompat_DialogTitle_Icon=2382;
		public static final int RtlOverlay_Widget_AppCompat_PopupMenuItem=2383;
		public static final int RtlOverlay_Widget_AppCompat_PopupMenuItem_InternalGroup=2384;
		public static final int RtlOverlay_Widget_AppCompat_PopupMenuItem_Shortcut=2385;
		public static final int RtlOverlay_Widget_AppCompat_PopupMenuItem_SubmenuArrow=2386;
		public static final int RtlOverlay_Widget_AppCompat_PopupMenuItem_Text=2387;
		public static final int RtlOverlay_Widget_AppCompat_PopupMenuItem_Title=2388;
		public static final int RtlOverlay_Widget_AppCompat_SearchView_MagIcon=2389;
		public static final int RtlOverlay_Widget_AppCompat_Search_DropDown=2390;
		public static final int RtlOverlay_Widget_AppCompat_Search_DropDown_Icon1=2391;
		public static final int RtlOverlay_Widget_AppCompat_Search_DropDown_Icon2=2392;
		public static final int RtlOverlay_Widget_AppCompat_Search_DropDown_Query=2393;
		public static final int RtlOverlay_Widget_AppCompat_Search_DropDown_Text=2394;
		public static final int RtlUnderlay_Widget_AppCompat_ActionButton=2395;
		public static final int RtlUnderlay_Widget_AppCompat_ActionButton_Overflow=2396;
		/**
		 * A lone name between the RtlUnderlay_ and TextAppearance_ groups. It is numbered 2397
		 * only because of where it falls alphabetically.
		 */
		public static final int SmoothProgressBar=2397;
		/**
		 * TextAppearance_ entries take 2398 to 2487, which is 90 consecutive values. The
		 * AppCompat, Compat, Design, MaterialComponents, StatusBar and Widget prefixes are
		 * interleaved by name, not grouped by any other key.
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
		public static final int TextAppearance_Design_CollapsingToolbar_Expanded=2456;
		public static final int TextAppearance_Design_Counter=2457;
		public static final int TextAppearance_Design_Counter_Overflow=2458;
		public static final int TextAppearance_Design_Error=2459;
		public static final int TextAppearance_Design_HelperText=2460;
		public static final int TextAppearance_Design_Hint=2461;
		public static final int TextAppearance_Design_Snackbar_Message=2462;
		public static final int TextAppearance_Design_Tab=2463;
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
		public static final int TextAppearance_StatusBar_EventContent=2479;
		public static final int TextAppearance_StatusBar_EventContent_Info=2480;
		public static final int TextAppearance_StatusBar_EventContent_Line2=2481;
		public static final int TextAppearance_StatusBar_EventContent_Time=2482;
		public static final int TextAppearance_StatusBar_EventContent_Title=2483;
		public static final int TextAppearance_TabPageIndicator=2484;
		public static final int TextAppearance_Widget_AppCompat_ExpandedMenu_Item=2485;
		public static final int TextAppearance_Widget_AppCompat_Toolbar_Subtitle=2486;
		public static final int TextAppearance_Widget_AppCompat_Toolbar_Title=2487;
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
		/**
		 * Highest number in the class, 2506. A name that sorts after this one can take 2507
		 * without shifting any existing value. A name that sorts earlier either breaks the
		 * alphabetical numbering or forces the later values to move.
		 */
		public static final int ThemeOverlay_MaterialComponents_TextInputEditText_FilledBox_Dense=2506;
	}
}
