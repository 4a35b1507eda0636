/*
 * Holds a flat set of named string constants and nothing else: there are no methods, no mutable
 * state and no order of calls to respect. The constants are grouped only by the prefix of each
 * name, such as Dailyview_, nearby_, cost_ or purchase_, and by their position in the list; the
 * type itself imposes no other structure. Code elsewhere reads a constant by name and passes its
 * text on, so the string value, not the Java name, is what leaves the program. Most values spell
 * the constant's own name letter for letter, but the ORDER_ group, seach_hotel_bottom_click and
 * banner181 hold different text.
 */
package com.torbelio.android.plan;

/**
 * Each field of an interface is implicitly public, static and final, so no modifiers are written.
 * Any class that implements this interface can use the names without the UmengEvent. qualifier.
 */
public interface UmengEvent {

		/**
		 * Each value is a compile-time constant, so a class that reads JumpingRoutineQYER_edit
		 * gets the literal "JumpingRoutineQYER_edit" copied into its own class file. If a value
		 * here changes and a calling class is not recompiled, that class keeps sending the old
		 * text. Because they are constant expressions, these fields can also serve as case labels
		 * in a switch on a String.
		 */
		String JumpingRoutineQYER_edit     = "JumpingRoutineQYER_edit";     //跳转  每日行-编辑
		String JumpingRoutineQYER_create   = "JumpingRoutineQYER_create";     //跳转  每日行-创建
	
		/**
		 * The DashBoard_ values keep the capital B from the names. String comparison in Java is
		 * case-sensitive, so "Dashboard_centercreate" would not equal this value.
		 */
		String DashBoard_centercreate="DashBoard_centercreate";
		String DashBoard_bordercreate="DashBoard_bordercreate";
    	String DashBoard_planoverview="DashBoard_planoverview";
    	String DashBoard_AccountManage = "DashBoard_AccountManage";
    	String DashBoard_LoginNotification = "DashBoard_LoginNotification";
    	
    	/**
    	 * The PersonalCenter_ values and the bare PersonalCenter value share a leading run of
    	 * text. An exact equals() check tells them apart, but a startsWith("PersonalCenter") test
    	 * would accept all six.
    	 */
    	String PersonalCenter_Qcoin="PersonalCenter_Qcoin";
    	String PersonalCenter_Orders="PersonalCenter_Orders";
    	String PersonalCenter="PersonalCenter";
    	String PersonalCenter_checkin="PersonalCenter_checkin";
    	String PersonalCenter_plantailor="PersonalCenter_plantailor";
    	
    	String Login_in_out="Login_in_out";//登录登出
    	/**
    	 * overall_login is the leading part of the overall_login_ID through overall_login_weixin
    	 * values below. For example, "overall_login_qq".startsWith(overall_login) is true, while
    	 * equals() is false.
    	 */
    	String overall_login="overall_login"; //登录注册通用事件

    	/**
    	 * overall_sign is the leading part of overall_sign_mobile and overall_sign_mail, which are
    	 * declared much further down rather than next to it.
    	 */
    	String overall_sign="overall_sign"; //登录注册通用事件

    	String overall_login_ID="overall_login_ID"; //登录注册通用事件

    	String overall_login_nickname="overall_login_nickname"; //登录注册通用事件

    	String overall_login_message="overall_login_message"; //登录注册通用事件

    	String overall_login_mobileoverseas="overall_login_mobileoverseas"; //登录注册通用事件

    	String overall_login_qq="overall_login_qq"; //登录注册通用事件

    	String overall_login_weibo="overall_login_weibo";//登录注册通用事件

    	String overall_login_weixin="overall_login_weixin"; //登录注册通用事件
    	
    	/**
    	 * The Hotel_ prefix here and the Hoteldetail2_ prefix below differ in more than the
    	 * suffix. They are separate strings, and neither value begins with the other's prefix.
    	 */
    	String Hotel_Uber="Hotel_Uber";
    	String Hotel_Booking="Hotel_Booking";
    	String Hotel_map="Hotel_map";
    	String Hotel_Checkin="Hotel_Checkin";
    	String Hotel_Checkout="Hotel_Checkout";
    	String Hotel_addtodailyview="Hotel_addtodailyview";
    	

    	/**
    	 * The digit 2 belongs to both the name and the value, so "Hoteldetail_map" would not match
    	 * Hoteldetail2_map.
    	 */
    	String Hoteldetail2_map="Hoteldetail2_map";
    	String Hoteldetail2_pic="Hoteldetail2_pic";
    	String Hoteldetail2_address_navigation="Hoteldetail2_address_navigation";
    	String Hoteldetail2_allreviews="Hoteldetail2_allreviews";
    	String Hoteldetail2_myreview="Hoteldetail2_myreview";
    	String Hoteldetail2_map_navigation="Hoteldetail2_map_navigation";
    	String Hoteldetail2_map_translationcard="Hoteldetail2_map_translationcard";

    	String Hotelreview2_myreview_back="Hotelreview2_myreview_back";
    	String Hotelreview2_myreview_send="Hotelreview2_myreview_send";
    	

    	String Hoteldetail2_share="Hoteldetail2_share";
    	String Hoteldetail2_note="Hoteldetail2_note";
    	String Hoteldetail2_add="Hoteldetail2_add";
    	String Hoteldetail2_pic_click="Hoteldetail2_pic_click";
    	
    	/**
    	 * The Dailyview_ values start with a capital D. The dailyview_cityedit and
    	 * dailyview_pageturning values further down start with a lowercase d, so the two groups
    	 * never compare equal under equals().
    	 */
    	String Dailyview_poiDetail="Dailyview_poiDetail";
    	String Dailyview_hotel="Dailyview_hotel";
    	String Dailyview_notes="Dailyview_notes";
    	String Dailyview_transposition="Dailyview_transposition";
    	String Dailyview_deleteevent="Dailyview_deleteevent";
    	String Dailyview_deletenote="Dailyview_deletenote";
    	String Dailyview_deletehotel="Dailyview_deletehotel";
    	String Dailyview_deletepoi="Dailyview_deletepoi";
    	String Dailyview_deletetransposition="Dailyview_deletetransposition";

    	/**
    	 * Dailyview_add_big and Dailyview_add_little differ only in their last word. Each is still
    	 * its own complete string, not a variant built from a shared stem.
    	 */
    	String Dailyview_map="Dailyview_map";
    	String Dailyview_add_big="Dailyview_add_big";
    	String Dailyview_add_little="Dailyview_add_little";
    	String Dailyview_more="Dailyview_more";
    	String Dailyview_route="Dailyview_route";//每日行路线规划
    	String Dailyview_switchmanually="Dailyview_switchmanually";//每日行手动行程优化
    	String Dailyview_switch="Dailyview_switch";//每日行智能行程优化
    	String Dailyview_switch_map="Dailyview_switch_map";//每日行智能行程优化显示地图
    	
    	String Dailyview_more_add="Dailyview_more_add";
    	String Dailyview_more_switch="Dailyview_more_switch";
    	String Dailyview_more_switch_back="Dailyview_more_switch_back";
    	String Dailyview_more_switch_city="Dailyview_more_switch_city";
    	
    	/**
    	 * These two values begin with a lowercase "dailyview_". A case-sensitive test such as
    	 * startsWith("Dailyview_") does not match them, although equalsIgnoreCase would find them
    	 * close to the capitalized group.
    	 */
    	String dailyview_cityedit="dailyview_cityedit";
    	String dailyview_pageturning="dailyview_pageturning";
    	
    	/**
    	 * ChooseDate_Yes and choosedate_Y differ in both case and suffix. As Java strings they are
    	 * unrelated, and neither equals nor begins with the other.
    	 */
    	String ChooseDate_Yes = "ChooseDate_Yes" ;//选择出发时间
    	String ChooseDate_Not = "ChooseDate_Not" ;
    	String choosedate_Y = "choosedate_Y";
    	String choosedate_back = "choosedate_back";
    	
    	/**
    	 * The capitalized Choosedestination_ values and the lowercase choosedestination_next value
    	 * below them are distinct strings, even though only the first letter separates their
    	 * prefixes.
    	 */
    	String Choosedestination_map="Choosedestination_map";
    	String Choosedestination_destination="Choosedestination_destination";
    	String Choosedestination_UserDefined="Choosedestination_UserDefined";
    	String Choosedestination_pop="Choosedestination_pop";
    	String choosedestination_next="choosedestination_next";
    	
    	String Addacity_citydetail="Addacity_citydetail";
    	String Addacity_searchacity="Addacity_searchacity";
    	
    	String Addsth_addacity="Addsth_addacity";
    	String Addsth_addahotelfromlist="Addsth_addahotelfromlist";
    	String Addsth_addapoifromlist="Addsth_addapoifromlist";
    	String Addsth_addanote="Addsth_addanote";
    	String Addsth_addatransposition="Addsth_addatransposition";
    	
    	String Addanote_save="Addanote_save";
    	
    	/**
    	 * These values contain "poiFliter" exactly as written. The Addapoifromlist2_ group uses
    	 * "filter", so a filter-related value from one group never equals a value from the other.
    	 */
    	String Addapoifromlist_poiDetail="Addapoifromlist_poiDetail";
    	String Addapoifromlist_poiFliter="Addapoifromlist_poiFliter";
    	String Addapoifromlist_poiRanking="Addapoifromlist_poiRanking";
    	String Addapoifromlist_map="Addapoifromlist_map";
    	String Addapoifromlist_search="Addapoifromlist_search";
    	/**
    	 * Here the second-level part is appended to the whole of the previous value.
    	 * "Addapoifromlist_poiRanking_distance" starts with Addapoifromlist_poiRanking, so each
    	 * child value contains its parent's text as a prefix.
    	 */
    	String Addapoifromlist_poiRanking_distance="Addapoifromlist_poiRanking_distance";
    	String Addapoifromlist_poiRanking_star="Addapoifromlist_poiRanking_star";
    	
    	/**
    	 * The Addapoifromlist2_ values shorten poiRanking to rank and poiDetail to poidetail. For
    	 * example, "Addapoifromlist2_poidetail" has a lowercase d, unlike
    	 * "Addapoifromlist_poiDetail".
    	 */
    	String Addapoifromlist2_poidetail="Addapoifromlist2_poidetail";
    	String Addapoifromlist2_filter="Addapoifromlist2_filter";
    	String Addapoifromlist2_rank="Addapoifromlist2_rank";
    	String Addapoifromlist2_recommend="Addapoifromlist2_recommend";
    	String Addapoifromlist2_map="Addapoifromlist2_map";
    	String Addapoifromlist2_search="Addapoifromlist2_search";
    	String Addapoifromlist2_rank_distance="Addapoifromlist2_rank_distance";
    	String Addapoifromlist2_rank_star="Addapoifromlist2_rank_star";
    	String Addapoifromlist2_rank_popular="Addapoifromlist2_rank_popular";
    	String Addapoifromlist2_back="Addapoifromlist2_back";
    	String Addapoifromlist2_titlebarcity="Addapoifromlist2_titlebarcity";
    	String Addapoifromlist2_poipic="Addapoifromlist2_poipic";//poi搜索列表页面
    	String Addapoifromlist2_search_clickresult= "Addapoifromlist2_search_clickresult";//poi搜索列表页面
    	/**
    	 * Each Addapoifromlist2_filter_ value extends Addapoifromlist2_filter, so for example
    	 * "Addapoifromlist2_filter_dining".startsWith(Addapoifromlist2_filter) is true.
    	 */
    	String Addapoifromlist2_filter_Y= "Addapoifromlist2_filter_Y";//poi搜索列表页面
    	String Addapoifromlist2_filter_reset= "Addapoifromlist2_filter_reset";//poi搜索列表页面
    	String Addapoifromlist2_filter_all= "Addapoifromlist2_filter_all";//poi搜索列表页面
    	String Addapoifromlist2_filter_attractions= "Addapoifromlist2_filter_attractions";//poi搜索列表页面
    	String Addapoifromlist2_filter_shopping= "Addapoifromlist2_filter_shopping";//poi搜索列表页面
    	String Addapoifromlist2_filter_dining= "Addapoifromlist2_filter_dining";//poi搜索列表页面
    	String Addapoifromlist2_filter_activities= "Addapoifromlist2_filter_activities";//poi搜索列表页面
    	String Addapoifromlist2_filter_transportation= "Addapoifromlist2_filter_transportation";//poi搜索列表页面
    	

    	
    	/**
    	 * This group spells "Fliter" with a capital F, and the lowercase addahotelfromlist_ group
    	 * below spells it "fliter". Case sensitivity alone keeps "Addahotelfromlist_Fliter" apart
    	 * from every value in that group.
    	 */
    	String Addahotelfromlist_search="Addahotelfromlist_search";//搜索酒店
    	String Addahotelfromlist_Fliter="Addahotelfromlist_Fliter";//搜索酒店
    	String Addahotelfromlist_Ranking="Addahotelfromlist_Ranking";//搜索酒店
    	String Addahotelfromlist_Hotel="Addahotelfromlist_Hotel";//点击酒店
    	String Addahotelfromlist_map="Addahotelfromlist_map";//点击切换地图
    	
    	/**
    	 * These values begin with a lowercase "addahotelfromlist_", so they never equal the
    	 * capitalized Addahotelfromlist_ values above, even where the rest of the text lines up.
    	 */
    	String addahotelfromlist_city="addahotelfromlist_city";
    	String addahotelfromlist_fliter_bus="addahotelfromlist_fliter_bus";
    	String addahotelfromlist_fliter_parking="addahotelfromlist_fliter_parking";
    	String addahotelfromlist_fliter_swim="addahotelfromlist_fliter_swim";
    	String addahotelfromlist_fliter_wifi="addahotelfromlist_fliter_wifi";
    	String addahotelfromlist_intelligent="addahotelfromlist_intelligent";
    	/**
    	 * The numeric suffixes are part of the string itself. For example,
    	 * "addahotelfromlist_intelligent_" + 1 + "_" + 2 produces text equal to
    	 * addahotelfromlist_intelligent_1_2. Only the suffixes 1, 3 and 5 appear, so the same
    	 * expression with 2 or 4 matches no constant here.
    	 */
    	String addahotelfromlist_intelligent_1="addahotelfromlist_intelligent_1";
    	String addahotelfromlist_intelligent_1_1="addahotelfromlist_intelligent_1_1";
    	String addahotelfromlist_intelligent_1_2="addahotelfromlist_intelligent_1_2";
    	String addahotelfromlist_intelligent_1_3="addahotelfromlist_intelligent_1_3";
    	String addahotelfromlist_intelligent_3="addahotelfromlist_intelligent_3";
    	String addahotelfromlist_intelligent_3_1="addahotelfromlist_intelligent_3_1";
    	String addahotelfromlist_intelligent_3_2="addahotelfromlist_intelligent_3_2";
    	String addahotelfromlist_intelligent_3_3="addahotelfromlist_intelligent_3_3";
    	String addahotelfromlist_intelligent_5="addahotelfromlist_intelligent_5";
    	String addahotelfromlist_intelligent_5_1="addahotelfromlist_intelligent_5_1";
    	String addahotelfromlist_intelligent_5_2="addahotelfromlist_intelligent_5_2";
    	String addahotelfromlist_intelligent_5_3="addahotelfromlist_intelligent_5_3";
    	
    	String Addahotelfromlist2_search_clickresult = "Addahotelfromlist2_search_clickresult";
    	String Addahotelfromlist2_filter_Y = "Addahotelfromlist2_filter_Y";
    	String Addahotelfromlist2_filter_reset = "Addahotelfromlist2_filter_reset";
    	String Addahotelfromlist2_filter = "Addahotelfromlist2_filter";
    	String Addahotelfromlist2_back = "Addahotelfromlist2_back";
    	String Addahotelfromlist2_filter_cancel = "Addahotelfromlist2_filter_cancel";
    	String Addahotelfromlist2_city = "Addahotelfromlist2_city";
    	String Addahotelfromlist2_map = "Addahotelfromlist2_map";
    	String Addahotelfromlist2_filter_star = "Addahotelfromlist2_filter_star";
    	String Addahotelfromlist2_filter_facilities = "Addahotelfromlist2_filter_facilities";// 每日行添加住宿设施筛选
    	String Addahotelfromlist2_intelligent = "Addahotelfromlist2_intelligent";
    	/**
    	 * The double underscore is in both the name and the value. The text
    	 * "Addahotelfromlist2_rank" with one underscore matches no constant, and the
    	 * Addahotelfromlist2_rank_ values below do not begin with this value.
    	 */
    	String Addahotelfromlist2__rank = "Addahotelfromlist2__rank";// 每日行添加住宿设施排序
    	String Addahotelfromlist2_rank_comprehensiverank = "Addahotelfromlist2_rank_comprehensiverank";// 每日行添加住宿设施排序
    	String Addahotelfromlist2_rank_score = "Addahotelfromlist2_rank_score";// 每日行添加住宿设施排序
    	String Addahotelfromlist2_rank_pricelow = "Addahotelfromlist2_rank_pricelow";// 每日行添加住宿设施排序
    	String Addahotelfromlist2_rank_pricehigh = "Addahotelfromlist2_rank_pricehigh";// 每日行添加住宿设施排序
    	
    	/**
    	 * Setting is the leading part of Setting_check, Setting_clear and Setting_push.
    	 * setting_currency starts with a lowercase s, so startsWith(Setting) is false for it.
    	 */
    	String Setting="Setting";
    	String Setting_check="Setting_check";
    	String Setting_clear="Setting_clear";
    	String Setting_push="Setting_push";
    	String setting_currency="setting_currency";
    	
    	String RecommendAPP="RecommendAPP";
    	

    	/**
    	 * These four constants are the only ones in block capitals, and their values are the same
    	 * words in lowercase. The text passed on is "order_chooseproduct", so searching recorded
    	 * strings for the uppercase name finds nothing.
    	 */
    	String ORDER_CHOOSEPRODUCT = "order_chooseproduct";
    	String ORDER_INFORMATIONADDED = "order_informationadded";
    	String ORDER_CONFIRM = "order_confirm";
    	String ORDER_SUCCESS = "order_success";
    	
    	/**
    	 * hotelDetail_ with a lowercase h and a capital D does not equal the Hoteldetail2_ prefix
    	 * above. The two groups stay separate strings.
    	 */
    	String hotelDetail_coordinate="hotelDetail_coordinate";//住宿详情页左下角的坐标按钮
    	String hotelDetail_coordinate_alerts_change="hotelDetail_coordinate_alerts_change";//点击更改为Google坐标按钮 
    	String hotelDetail_coordinate_alerts_map="hotelDetail_coordinate_alerts_map";//点击显示在地图上按钮
    	/**
    	 * The poiDetail_coordinate_alerts_ values repeat the hotelDetail_coordinate_alerts_
    	 * suffixes under a different prefix. That gives pairs such as
    	 * "poiDetail_coordinate_alerts_map" and "hotelDetail_coordinate_alerts_map", which never
    	 * compare equal.
    	 */
    	String poiDetail_coordinate="poiDetail_coordinate";//POI详情页左下角的坐标按钮显示在地图上
    	String poiDetail_coordinate_alerts_change="poiDetail_coordinate_alerts_change";//点击更改为Google坐标 
    	String poiDetail_coordinate_alerts_map="poiDetail_coordinate_alerts_map";//点击显示在地图上按钮
    	String cost_create = "cost_create";//新花费（弹出花费中）
    	String cost_delete = "cost_delete";//删除（删除事件）
    	String cost_edit = "cost_edit";//点击事件，进入编辑中页面，若是手动添加事件，直接编辑；若关联页面跳转页编辑
    	String checklist_check = "checklist_check";//选中（选中checklist待办）
    	String checklist_delete = "checklist_delete";//删除（删除checklist待办）
    	String checklist_open = "checklist_open";//展开选择列表
    	String checklist_fold = "checklist_fold";//收起选择列表
    	String checklist_unfold = "checklist_unfold";//点击展开展开品类新增弹框
    	/**
    	 * Each *_fold value here adds "_fold" to a list name. cost_timelist and
    	 * cost_timelist_fold, for instance, are distinct constants, and the shorter one is a
    	 * prefix of the longer.
    	 */
    	String cost_companion_fold = "cost_companion_fold";//记账-收起同行人列表
    	String cost_catalog_fold = "cost_catalog_fold";//记账-收起记账品类列表
    	String cost_timelist_fold = "cost_timelist_fold";
    	String cost_checking_fold = "cost_checking_fold";
    	String cost_waylist_fold = "cost_waylist_fold";
    	String cost_timelist = "cost_timelist";//记账-点击时间列表的记账信息
    	
    	String  cost_cataloglist="cost_cataloglist";//记账-点击品类列表的记账信息

    	String  cost_waylist="cost_waylist";//记账-点击交通列表的记账信息

    	String cost_checking_checklist = "cost_checking_checklist";//记账-点击CheckList选中按钮
    	String cost_checking_checklist_detail = "cost_checking_checklist_detail";//记账-点击CheckList详情文字
    	/**
    	 * cost_checking is the leading part of cost_checking_fold, cost_checking_checklist and
    	 * cost_checking_checklist_detail. A prefix test on it matches all four values, while
    	 * equals() matches only itself.
    	 */
    	String cost_checking = "cost_checking";//记账-点击collapsing状态按钮

    	
    	String costedit_back="costedit_back";//记账-点击返回按钮，（原有底部导航栏的返回键）
    	String costedit_back_giveup="costedit_back_giveup";//记账-点击左上角关闭
    	String costedit_name="costedit_name";//记账-点击添加名称按钮
    	String costedit_writing="costedit_writing";
    	String notification="notification";//消息推送所有消息（点击）
    	String notification_detail_click="notification_detail_click";
    	
    	String guide_unfold="guide_unfold";//点击展开旅游指南展开按钮
    	String guide_fold="guide_fold";//点击收起旅游指南收起按钮
    	
    	String guide_clickguide="guide_clickguide";//点击列表旅游指南文件
    	
    	String planlibrary_search="planlibrary_search";//事件-行程推荐-搜索
    	
    	
    	String planlibrary_search_finish="planlibrary_search_finish";//事件-行程推荐-搜索-完成
    	String planlibrary_search_cancel="planlibrary_search_cancel";//事件-行程推荐-搜索-退出
    	String planlibrary_search_results_otherplan   ="planlibrary_search_results_otherplan";//事件-行程推荐-搜索结果-游记行程
    	/**
    	 * planlibrary appears after its own longer variants in this list. Declaration order has no
    	 * effect on interface constants, so where a value sits in the file does not change how it
    	 * is read.
    	 */
    	String planlibrary="planlibrary";//行程推荐

    	String myplan="myplan";//点击我的行程（底部导航栏）
    	String planlibrary_plan="planlibrary_plan";//事件-行程推荐的行程

    	String planlibrary_recommend="planlibrary_recommend";//事件-行程推荐的四目导购

    	String planlibrary_otherplan="planlibrary_otherplan";//事件-行程推荐的游记行程

    	String planoverview_clickDailyview="planoverview_clickDailyview";//行程总览点击每日行
    	String  planoverview_addday ="planoverview_addday";//行程总览点击增加行程天数
    	
    	/**
    	 * planlist_ is a separate prefix from planlibrary_, although the first four letters match.
    	 * "planlist_copy".startsWith("planl") is true for both groups, but startsWith("planlist")
    	 * separates them.
    	 */
    	String planlist_planoverview = "planlist_planoverview";//行程列表点击进入行程总览
    	String planlist_copy = "planlist_copy";//行程列表点击复制行程
    	String planlist_delete = "planlist_delete";//行程列表点击删除行程
    	String planlist_create = "planlist_create";
    	String planlist_share = "planlist_share";
    	
    	String costedit_date="costedit_date";//点击选择消费时间
    	
    	String planoverview_more="planoverview_more";//更多菜单项
    	String planoverview_more_PDF="planoverview_more_PDF";//PDF
    	String planoverview_more_Excel="planoverview_more_Excel";//Excel
    	
    	String  nearby="nearby";//附近主页面
    	

    	String  nearby_map="nearby_map";
    	String  nearby_rank="nearby_rank";
    	String  nearby_rank_popular="nearby_rank_popular";
    	String  nearby_rank_star="nearby_rank_star";
    	String  nearby_rank_distance="nearby_rank_distance";
    	String  nearby_fab_recommend="nearby_fab_recommend";//地图旁边的推荐
    	String  nearby_fab_map="nearby_fab_map";//地图旁边的地图按钮
    	String  nearby_type="nearby_type";//头部的筛选
    	String  nearby_type_sight="nearby_type_sight";//景点
    	String  nearby_type_food="nearby_type_food";//美食
    	String  nearby_type_shopping="nearby_type_shopping";//购物
    	String  nearby_type_activities="nearby_type_activities";//活动
    	String  nearby_distance="nearby_distance";//距离
    	String  nearby_intelligent_sight="nearby_intelligent_sight";//智能推荐景点列表
    	String  nearby_intelligent_sight_poidetail="nearby_intelligent_sight_poidetail";//智能推荐景点列表
    	String  nearby_intelligent_food="nearby_intelligent_food";//智能推荐美食列表
    	String  nearby_intelligent_food_poidetail="nearby_intelligent_food_poidetail";//智能推荐美食列表
    	String  nearby_intelligent_shopping="nearby_intelligent_shopping";//智能推荐购物列表
    	String  nearby_intelligent_shopping_poidetail="nearby_intelligent_shopping_poidetail";//智能推荐购物列表

    	String  nearby_intelligent_activities="nearby_intelligent_activities";//智能推荐活动列表

    	String  nearby_intelligent_activities_poidetail="nearby_intelligent_activities_poidetail";//智能推荐活动列表
    	String  nearby_map_sight="nearby_map_sight";//地图智能推荐景点
    	String  nearby_map_food="nearby_map_food";//地图智能推荐美食
    	String  nearby_map_shopping="nearby_map_shopping";//地图智能推荐购物
    	String  nearby_map_activities="nearby_map_activities";//地图智能推荐活动

    	String  nearby_distance_around="nearby_distance_around";//圆圈周围
    	/**
    	 * The digits are part of each value, so "nearby_distance_" + 500 equals
    	 * nearby_distance_500. A radius with no constant here, such as 2000, builds a string that
    	 * matches none of them.
    	 */
    	String  nearby_distance_500="nearby_distance_500";//500
    	String  nearby_distance_1000="nearby_distance_1000";//1000
    	String  nearby_distance_3000="nearby_distance_3000";//3000
    	String  nearby_distance_5000="nearby_distance_5000";//5000
    	/**
    	 * nearby_map_pin is the leading part of nearby_map_pin_poidetail and nearby_map_pin_route.
    	 * It also begins with nearby_map, so nearby_map is a prefix of seven values in this group.
    	 */
    	String  nearby_map_pin="nearby_map_pin";//点击地图pin

    	String  nearby_map_pin_poidetail="nearby_map_pin_poidetail";//点击地图pin的POI详情
    	String  nearby_map_pin_route="nearby_map_pin_route";//点击地图pin的路线
    	
    	String poiDetail_map_route="poiDetail_map_route";//poi路线

    	String notification_center_click="notification_center_click";//点击消息进入详情

    	String notification_center_clickall="notification_center_clickall";//点击消息导航栏清除
    	String costedit_companion = "costedit_companion";//费用记录中点击弹起同行人列表
    	String costedit_payer = "costedit_payer";//费用记录中点击Payer
    	String costedit_payer_back = "costedit_payer_back";//费用记录中点击关闭Payer列表
    	String costedit_payer_click = "costedit_payer_click";//费用记录中选中Payer
    	String costedit_paymentmethod = "costedit_paymentmethod";//费用记录中选中支付方式
    	String costedit_pic = "costedit_pic";//费用记录中点击图片
    	String costedit_note = "costedit_note";//费用记录中点击备注
    	String costedit_onoff = "costedit_onoff";//费用记录中点击onoff按钮
    	String banner = "banner";//Banner的点击事件（首页，列表）

    	String planoverview_edit="planoverview_edit";//行程总览页进入编辑
    	String planoverview_delete="planoverview_delete";//总览批量删除，选中删除
    	String oneguide_catalog="oneguide_catalog";//目录/返回按钮入口
    	String planlist_more="planlist_more";//我的行程页点击更多入口
    	String information_cover="information_cover";//编辑详情弹出框-Cover
    	String information_title="information_title"; //编辑详情弹出框-Title
    	String information_date="information_date"; //编辑详情弹出框-Date
    	String information_secret="information_secret"; //编辑详情弹出框-私密
    	/**
    	 * planoverview_more_switch and planoverview_plan_switch, further down, end in the same
    	 * word but are different strings. A lookup keyed on the full value tells them apart.
    	 */
    	String planoverview_more_switch="planoverview_more_switch"; //行程总览页‘更多’按钮中‘Switch Plan’入口
    	String planoverview_more_information="planoverview_more_information"; //行程总览页‘更多’按钮中‘information’按钮入口 
    	String planoverview_more_recommend="planoverview_more_recommend";//行程总览页‘更多’按钮中‘避开开销大的日子’选项点击 
    	String planoverview_map_date = "planoverview_map_date";//地图模式下点击Date按钮的记录
    	String citywalk="citywalk";
    	String citywalk_citywalkdetail="citywalk_citywalkdetail";
    	
    	String citydetail_addtodailyview="citydetail_addtodailyview";//目的地页POI加入每日行
    	String daytour="daytour";
    	String daytour_daytourdetail="daytour_daytourdetail";//一日游详情
    	String daytourdetail_add="daytourdetail_add";
    	String daytourdetail_poidetail="daytourdetail_poidetail";
    	
    	String themetour="themetour";
    	/**
    	 * The value keeps the exact "themetou_" prefix from the name. It does not begin with the
    	 * themetour value above, so startsWith(themetour) is false for it.
    	 */
    	String themetou_themetourdetail="themetou_themetourdetail";
    	String themetourdetail_poidetail="themetourdetail_poidetail";
    	
    	String exchangerate_currenciesto="exchangerate_currenciesto";//汇率转换页-货币
    	String exchangerate_currenciesfrom="exchangerate_currenciesfrom";//汇率转换页-货币
    	
    	String exchangerate_back="exchangerate_back";//汇率转换页-返回
    	
    	String guide_slidepagenumber="guide_slidepagenumber";//旅游指南页切换分页
    	String guide_detailpage_slide="guide_detailpage_slide";//旅游指南页切换上、下页手势
    	String guide_detailpage_catalog="guide_detailpage_catalog";//旅游指南返回列表
    	
    	String exchangerate_numfrom="exchangerate_numfrom";
    	String exchangerate_numto="exchangerate_numto";
    	
    	String helpfeedback="helpfeedback";//tool里面的反馈
    	String helpfeedback_feedback="helpfeedback_feedback";//反馈按钮
    	String helpfeedback_howuse="helpfeedback_howuse";//可以怎么样
    	String helpfeedback_judge="helpfeedback_judge";//评价
    	String helpfeedback_whatis="helpfeedback_whatis";//这个是神马
    	
    	
    	/**
    	 * guide_search is the leading part of the three guide_search_ values below. Each of those
    	 * is its own exact string.
    	 */
    	String guide_search="guide_search";
    	String guide_search_back="guide_search_back";
    	String guide_search_finish="guide_search_finish";
    	String guide_search_clickguide="guide_search_clickguide";
    	
    	/**
    	 * Each tool_ value begins with the bare tool value declared further down, so
    	 * "tool_guide".startsWith(tool) is true, while equals(tool) is false.
    	 */
    	String tool_guide="tool_guide";//频道--功能--攻略
    	String tool_booking="tool_booking";//频道--功能--预定
    	String tool_exchangerate="tool_exchangerate";//频道--功能--汇率
    	String tool_ask="tool_ask";//频道--功能--提问
    	String tool_friends="tool_friends";//频道--功能--加好友
    	
    	String friends_add="friends_add";
    	String friends_add_back="friends_add_back";
    	String friends_add_finish="friends_add_finish";
    	String friends_edit="friends_edit";
    	String friends_look="friends_look";
    	String friends_quit="friends_quit";
    	
    	String dianping_back="dianping_back";//返回
    	String dianping_pic="dianping_pic";//添加图片
    	String dianping_change="dianping_change";//进入切换目的的地页面
    	String dianping_sent="dianping_sent";//发点评触发事件
    	String dianping_enshare_close="dianping_enshare_close";
    	String dianping_enshare_wechatfricircle="dianping_enshare_wechatfricircle";
    	String dianping_enshare_weibo="dianping_enshare_weibo";
    	
    	String purchase_rank = "purchase_rank";//预定页排序
    	String purchase_rank_sales = "purchase_rank_sales";//预定页排序销量优先
    	String purchase_rank_pricepositive = "purchase_rank_pricepositive";//预定页排序价格正序
    	String purchase_rank_priceflashback = "purchase_rank_priceflashback";//预定页排序价格倒序
    	
    	String purchase_titlebarcity = "purchase_titlebarcity";//预定页切换目的地
	
    	/**
    	 * purchase_filter_WiFiorsimcard and purchase_WiFiorsimcard differ only by "filter_". Both
    	 * keep the mixed-case "WiFi", so a lowercase "wifi" in the same position matches neither.
    	 */
    	String purchase_filter_all = "purchase_filter_all";//预定页筛选全部
    	String purchase_WiFiorsimcard = "purchase_WiFiorsimcard";//预定wifi下tab
    	String purchase_filter_WiFiorsimcard = "purchase_filter_WiFiorsimcard";//预定wifi筛选按钮
    	String purchase_item = "purchase_item";//进入商品详情
    	String purchase_rank_multiple = "purchase_rank_multiple";//预定页排序综合
    	String purchase_search = "purchase_search";

    	
    	/**
    	 * purchase is the leading part of every other purchase_ value, so a prefix test on it
    	 * matches the whole group.
    	 */
    	String purchase="purchase";//用户进入预定页（从频道-功能-预定+搜索结果页-预定）

    	String purchase_filter_passport="purchase_filter_passport";//预定-护照筛选
		
    	String purchase_filter_insurance="purchase_filter_insurance";//预定-保险筛选
		
    	String purchase_passport="purchase_passport";//护照tab
    	String purchase_insurance="purchase_insurance";//保险tab
	
		
    	String searching_creatPOI="searching_creatPOI";
    	String searching_creatHOTEL="searching_creatHOTEL";
    	/**
    	 * The name starts with "seach_hotel_bottom_click", but the value is "search_hotel_click".
    	 * Searching the code for the text that gets passed on will not find this constant under
    	 * that spelling.
    	 */
    	String seach_hotel_bottom_click="search_hotel_click";
    	
    	String mainact_fab_hotel="mainact_fab_hotel";//底部触屏放大符号进入日期选择
    	
    	String index_bottom_nav_channelhotel="index_bottom_nav_channelhotel";
    	
    	/**
    	 * planoverview_plan is the leading part of planoverview_plan_pop_weather,
    	 * planoverview_plan_pop_map and planoverview_plan_switch. planoverview_weather, further
    	 * down, is a separate string with no plan_ segment.
    	 */
    	String  planoverview_plan= "planoverview_plan";
    	String  planoverview_plan_pop_weather= "planoverview_plan_pop_weather";
    	String  planoverview_plan_pop_map= "planoverview_plan_pop_map";
    	String  planoverview_plan_switch= "planoverview_plan_switch";
    	String  planoverview_nearby= "planoverview_nearby";
    	String  planoverview_nearby_location= "planoverview_nearby_location";
    	String  planoverview_nearby_destination= "planoverview_nearby_destination";
    	String  planoverview_tool= "planoverview_tool";
    	String  planoverview_tool_checklist= "planoverview_tool_checklist";
    	String  planoverview_tool_cost= "planoverview_tool_cost";
    	String  planoverview_tool_together= "planoverview_tool_together";
    	String planoverview_more_download = "planoverview_more_download";
		String planoverview_more_companion = "planoverview_more_companion";
		/**
		 * planoverview_weather is the leading part of planoverview_weatherdetail, which has no
		 * underscore between the two words.
		 */
		String planoverview_weather = "planoverview_weather";	
		String planoverview_weatherdetail = "planoverview_weatherdetail";
		String planoverview_map = "planoverview_map";
		String planoverview_checkin="planoverview_checkin";
		
		/**
		 * These values begin with "poiDetail_" with a capital D. poidetail_askbutton and
		 * poidetail_dianpingbutton below begin with a lowercase d, so they fall outside this
		 * prefix under a case-sensitive comparison.
		 */
		String poiDetail_moretips="poiDetail_moretips";//poi详情更多提示
		String poiDetail_map="poiDetail_map";//poi详情地图点击
		String poiDetail_Food="poiDetail_Food";//poi详情美食
		String poiDetail_clicknoteicon="poiDetail_clicknoteicon";//poi详情笔记icon
		String poiDetail_clickUber="poiDetail_clickUber";//poi详情叫车
		String poiDetail_clicknext="poiDetail_clicknext";//poi详情下一个poi
		String poiDetail_addtoDailyview="poiDetail_addtoDailyview";//poi详情加入行程按钮
		String self_profilepic="self_profilepic";//个人中心profile 编号id号
		String self_signout="self_signout";//个人中心sign out
		String profile_self="profile_self";
		
		
		String main_tab_video="main_tab_video";
    	
		String chooseDate_next="chooseDate_next";//选天预定点击next
		
		
		/**
		 * menu is the leading part of each menu_ value that follows, so a prefix test on "menu"
		 * matches the whole block.
		 */
		String  menu  = "menu";
		String  menu_myorder  = "menu_myorder"; //旧菜单-我的订单
		String  menu_myplan  = "menu_myplan"; //旧菜单-我的行程
		String  menu_plantailor  = "menu_plantailor"; //旧菜单-私人订制
		String  menu_recommendAPP  = "menu_recommendAPP"; //旧菜单-推荐应用
		String  menu_setting= "menu_setting"; //旧菜单-设置
		String  menu_instuction  = "menu_instuction"; //旧菜单-使用帮助
		String  menu_encourage  = "menu_encourage"; //旧菜单-鼓励我们
		String  menu_feedback  = "menu_feedback"; //旧菜单-反馈
		
		String  menu_myask  = "menu_myask"; //旧菜单-我的问答
		
		
		/**
		 * The value contains dots, which a Java identifier cannot, so here the name and the value
		 * necessarily differ. The text passed on is "banner1.8.1", not "banner181". It also begins
		 * with the banner value declared earlier.
		 */
		String  banner181  = "banner1.8.1";


		String  ask_search ="ask_search";
		String  ask_search_back ="ask_search_back";
		String  ask_search_finish ="ask_search_finish";
		String  ask_search_clickask ="ask_search_clickask";
		/**
		 * ask_askbutton and poidetail_askbutton end the same way but start differently. Only the
		 * ask_ group shares a common prefix with ask_search and ask_mine_ask.
		 */
		String  ask_askbutton= "ask_askbutton";
		String  ask_mine_ask= "ask_mine_ask";
		String  ask_mine_alsoask= "ask_mine_alsoask";
		String  ask_relevant= "ask_relevant";
		String  ask_all= "ask_all";
		/**
		 * This value starts with a lowercase "poidetail_", unlike the "poiDetail_" values above,
		 * so the two never compare equal.
		 */
		String  poidetail_askbutton= "poidetail_askbutton";
		String  ask_mine_answer= "ask_mine_answer";

		
		String  poidetail_dianpingbutton= "poidetail_dianpingbutton";
		String  category= "category";
		String  tips1= "tips1";
		/**
		 * overall_sign_mobile and overall_sign_mail extend the overall_sign value declared near
		 * the top, even though they are declared here.
		 */
		String  overall_sign_mobile= "overall_sign_mobile";
		String  overall_sign_mail= "overall_sign_mail";
		String  tool= "tool";
		
		/**
		 * switch_optimize is the leading part of switch_optimize_success. That value is in turn
		 * the leading part of the _reject and _accept values, giving a three-level prefix chain.
		 */
		String  switch_optimize = "switch_optimize"; //手动优化

		String  switch_optimize_success = "switch_optimize_success"; //手动优化成功后的提示界面
		String  switch_optimize_success_reject = "switch_optimize_success_reject"; //手动优化成功后的提示界面点击REJECT
		String  switch_optimize_success_accept = "switch_optimize_success_accept"; //手动优化成功后的提示界面点击ACCEPT
		
		/**
		 * switchcity_ has no underscore between its two words, so these values do not begin with
		 * the switch_optimize prefix or with "switch_".
		 */
		String  switchcity_back = "switchcity_back";
		String  switchcity_day = "switchcity_day";
		String  switchcity_spanner = "switchcity_spanner";
		
		String  transposition_arrivalcoordinate = "transposition_arrivalcoordinate";
		String  transposition_cost = "transposition_cost";
		String  transposition_departurecoordinate = "transposition_departurecoordinate";
		String  transposition_transit = "transposition_transit";
		
		/**
		 * otherplan_copy is the leading part of otherplan_copy_back and otherplan_copy_finish. The
		 * other otherplan_ values share only the otherplan_ prefix.
		 */
		String  otherplan_copy = "otherplan_copy";
		String  otherplan_copy_back = "otherplan_copy_back";
		String  otherplan_copy_finish = "otherplan_copy_finish";
		String  otherplan_hoteldetail = "otherplan_hoteldetail";
		String  otherplan_map = "otherplan_map";
		String  otherplan_notedetail = "otherplan_notedetail";
		String  otherplan_poidetail = "otherplan_poidetail";
		String  otherplan_share = "otherplan_share";
		String  otherplan_trafficdetail = "otherplan_trafficdetail";
		String  otherplan_weather = "otherplan_weather";
		
		/**
		 * note_pic and big_pic_slide share no prefix with any group above. They stand alone in the
		 * set, and they are the last constants in the interface.
		 */
		String  note_pic = "note_pic";
		String  big_pic_slide = "big_pic_slide";
	}
