/*
 * Holds one travel plan as a serializable bean: server fields marked @Expose, a local database row
 * id, and the ordered list of OneDay entries that form the itinerary. Derived views are computed
 * on each call rather than cached: trip status from start_time and total_day, departure strings
 * via TimeUtil and ResLoader, and city lists gathered from every OneDay in list order. After
 * start_time changes, refreshOneDayList has to run so that each day's date, weekday and day number
 * match the new start. The overload of refreshOneDayList also appends the given days to
 * oneday_list, and JSON conversion goes through GsonUtils.
 */
package com.torbelio.android.plan.bean;

import android.net.Uri;
import android.text.TextUtils;

import com.rentalor.util.CollectionUtil;
import com.rentalor.util.GsonUtils;
import com.rentalor.util.LogMgr;
import com.rentalor.util.TextUtil;
import com.rentalor.util.TimeUtil;
import com.google.gson.annotations.Expose;
import com.torbelio.android.plan.R;
import com.torbelio.android.plan.util.DateUtil;
import com.torbelio.android.plan.util.ResLoader;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.Date;
import java.util.Iterator;
import java.util.LinkedHashSet;
import java.util.List;

public class Plan implements Serializable {

	private static final long serialVersionUID	= 1L;
	
	@Expose
	public String	id					= "";
	@Expose
	public String	eid					= "";
	@Expose
	public String	planner_name					= "";
	@Expose
	public String	end_time					= "";
	@Expose
	public String	start_time_format					= "";
	@Expose
	public String	cover					= "";
	/**
	 * Day count kept as a string; switchPlanStatus parses it with Integer.parseInt whenever a
	 * start time is set.
	 */
	@Expose
	public String	total_day					= "";
	@Expose
	public int	is_shared					= 0;
	@Expose
	public int	is_other_shared					= 0;
	@Expose
	public int	is_opened					= 0;
	/**
	 * Start time in Unix seconds, since switchPlanStatus compares it with the current milliseconds
	 * divided by 1000; 0 means no departure date.
	 */
	@Expose
	public long	start_time					= 0;
	/**
	 * Kept as a string here, but toSimplePlan parses any non-empty value with Long.parseLong.
	 */
	@Expose
	public String	ctime					= "";
	@Expose
	public int	utime					= 0;
	@Expose
	public int	auth_type					= 0;
	@Expose
	public PlanUser	shared_authorinfo;
	@Expose
	public List<PlanUser>	shared_memberlist;
	public String	countryids;
	
	/**
	 * Days of the itinerary in order; list index i is numbered day i+1 by refreshOneDayList and
	 * getFormateDate.
	 */
	private List<OneDay> oneday_list = new ArrayList<OneDay>();
	/**
	 * Stays -1 until a database row id is assigned; isHaveDbId treats only values above 0 as set.
	 */
	private int db_id = -1;
	
	public Plan(){
		
	}
	
	public Plan(String id){
		this.id = id;
	}
	
	public boolean isHaveDbId() {
		return db_id > 0;
	}
	
	public int getDb_id() {
		return db_id;
	}

	public void setDb_id(int db_id) {
		this.db_id = db_id;
	}

	public void setPlanner_name(String planner_name) {
		this.planner_name = planner_name;
	}

	public void setUtime(int utime) {
		this.utime = utime;
	}

	public void setEnd_time(String end_time) {
		this.end_time = end_time;
	}

	public void setShared_authorinfo(PlanUser shared_authorinfo) {
		this.shared_authorinfo = shared_authorinfo;
	}

	public void setStart_time_format(String start_time_format) {
		this.start_time_format = start_time_format;
	}

	public void setCover(String cover) {
		this.cover = cover;
	}

	public void setStart_time(long start_time) {
		this.start_time = start_time;
	}

	public void setShared_memberlist(List<PlanUser> shared_memberlist) {
		this.shared_memberlist = shared_memberlist;
	}

	public void setIs_shared(int is_shared) {
		this.is_shared = is_shared;
	}

	public void setCtime(String ctime) {
		this.ctime = ctime;
	}

	public void setId(String id) {
		this.id = id;
	}

	public void setTotal_day(String total_day) {
		this.total_day = total_day;
	}

	public void setIs_other_shared(int is_other_shared) {
		this.is_other_shared = is_other_shared;
	}
	
	public String getPlanner_name() {
		return planner_name;
	}


	/**名字截取15个字符*/
	public String getPlanName() {
		// A name longer than 15 characters becomes its first 15 plus "...", so the result is at
		// most 18 characters.
		if (planner_name.length() > 15) {
			return planner_name.substring(0, 15) + "...";
		}
		return planner_name;
	}

	public int getUtime() {
		return utime;
	}

	public String getEnd_time() {
		return end_time;
	}

	public PlanUser getShared_authorinfo() {
		return shared_authorinfo;
	}

	public String getStart_time_format() {
		return start_time_format;
	}

	public String getCover() {
		return cover;
	}
	
	public Uri getCoverUri() {
		return Uri.parse(cover);
	}
	
	
	public long getStart_time() {
		return start_time;
	}

	/**
	 * 一起出行的人
	 */
	public List<PlanUser> getShared_memberlist() {
		return shared_memberlist;
	}

	/**
	 * 是否是共有的
	 */
	public int getIs_shared() {
		return is_shared;
	}

	public String getCtime() {
		return ctime;
	}

	public String getId() {
		return id;
	}

	public String getEid() {
		// Falls back to id whenever TextUtil.isEmpty reports eid as empty.
		return TextUtil.isEmpty(eid) ? id : eid;
	}

	public String getTotal_day() {
		return total_day;
	}
	
	/**少于两位前面加0*/
	public String getTotal_day2() {
		// Pads only a one-character count: "3" gives "03", "12" stays as it is, and an empty
		// string gives "0".
		return total_day.length() < 2 ? "0" + total_day : total_day;
	}

	/**是否是别人分享的旅行计划 0:不是 1:是*/
	public int getIs_other_shared() {
		return is_other_shared;
	}
	
	public int getIs_opened() {
		return is_opened;
	}
	
	public List<OneDay> getListOneDay() {
		return oneday_list;
	}

	public void setListOneDay(List<OneDay> listOneDay) {
		this.oneday_list = listOneDay;
	}
	
	
	/** 旅行权限 2:可以编辑修改 */
	public int getAuth_type() {
		return auth_type;
	}

	/** 旅行权限 2:可以编辑修改 */
	public void setAuth_type(int auth_type) {
		this.auth_type = auth_type;
	}
	
	/**判断是否是别人分享的*/
	public boolean isOtherShared() {
		return 1 == is_other_shared;
	}
	
	/**判断是否是共同旅行*/
	public boolean isShared() {
		return 1 == is_shared;
	}
	
	
	/**自己的行程,true;别人分享的行程且auth_type=2,true;其余false*/
	public boolean isCanEditPlan() {
		// A plan whose is_other_shared is not 1 is always editable; a shared one only with
		// auth_type 2, so is_other_shared 1 with auth_type 1 gives false.
		return !isOtherShared() || getAuth_type() == 2;
	}

	/**
	 * 
	 * @return -1:没有出发日期,0未出行,1已出行,2已完成,3即将出行
	 */
	public int switchPlanStatus() {
		long startDate = start_time;
		// 没有出发日期
		if (startDate <= 0) {
			return -1;
		}
		// When there is a start date, total_day must parse as an int, or NumberFormatException is
		// thrown. With total_day "3" and start 1000, endDate is 1000 + 3 × 86400 = 260200.
		long endDate = startDate + Integer.parseInt(getTotal_day()) * 24*60*60;
		// 当前时间
		long currentTime = new Date().getTime() / 1000;
		
		LogMgr.i("name:"+planner_name+";total_day:"+total_day+";startDate:"+startDate+";endDate:"+endDate+";currentTime:"+currentTime);
		
		if (currentTime < startDate) {
				// 1209600 seconds is 14 days, so a start 10 days away returns 3 and one 20 days
				// away returns 0.
				if (startDate - currentTime <= 1209600) {
					return 3;
				}else {
					return 0;
				}
		}else if(currentTime >= startDate && currentTime <= endDate){
			return 1;
		}else if(currentTime > endDate){
			return 2;
		}else {
			return 0;
		}
	}

	public String getStartDtateStr() {
		if(haveStartTime()){
			// The date pattern comes from a string resource; the formatted start_time gets the
			// departure suffix appended.
			return TimeUtil.getFormatDateByCustomMarkAndUnixTime4GMT8(ResLoader.getStringById(R.string.txt_time_format_yyyy_MM_dd), start_time) +
					ResLoader.getStringById(R.string.txt_departure);
		}else {
			return ResLoader.getStringById(R.string.txt_no_departure_date);
		}
		
	}
	
	/** 例：2015年06月20日出发 */
	public String getStartDtateStr2() {
		if(haveStartTime()){
			return TimeUtil.getFormatDateByCustomMarkAndUnixTime4GMT8("yyyy年MM月dd日", start_time) +
					ResLoader.getStringById(R.string.txt_departure);
		}else {
			return ResLoader.getStringById(R.string.txt_no_departure_date);
		}
	}
	
	public String getStartDtateStr3() {
		if(haveStartTime()){
			// Uses the server-supplied start_time_format string as it is, instead of formatting
			// start_time.
			return start_time_format +
					ResLoader.getStringById(R.string.txt_departure);
		}else {
			return ResLoader.getStringById(R.string.txt_no_departure_date);
		}
	}
	public boolean haveStartTime(){
		// True for any nonzero start_time, negatives included, because only the string "0" counts
		// as unset; switchPlanStatus instead treats every value at or below 0 as having no date.
		return !("" + start_time).equals("0");
	}
	

	/**
	 * 一起出行的人(以、分隔)
	 */
	public String getTogetherNames() {
		// Returns null, not an empty string, when there are no members; members A, B, C give
		// "A、B、C" with no trailing separator.
		if(shared_memberlist != null && shared_memberlist.size() > 0){
			StringBuilder sb = new StringBuilder();
			for (int i = 0; i < shared_memberlist.size(); i++) {
				PlanUser planUserInfo = shared_memberlist.get(i);
				
				if(i != shared_memberlist.size() - 1){
					sb.append(planUserInfo.getUsername()).append("、");
				}else {
					sb.append(planUserInfo.getUsername());
				}
			}
			return sb.toString();
		}
		
		return null;
	}
	public String getCountryids() {
		return countryids;
	}
	
	/**去重复城市,按天顺序*/
	public ArrayList<City> getNoRepeatCitys() {
		// The LinkedHashSet drops cities that City's equals and hashCode judge identical and keeps
		// each first occurrence in day order.
		ArrayList<City> listCity = new ArrayList<City>();
		LinkedHashSet<City> set = new LinkedHashSet<City>() ;
		for (int i = 0; i < oneday_list.size(); i++) {
			set.addAll(oneday_list.get(i).getCitysList());
		}
		listCity.addAll(set);
		return listCity;
	}

	/**获取去除自定义创建的城市*/
	public ArrayList<City> getNoCustomCityList(){
		ArrayList<City> list = new ArrayList<>();
		// Any exception while walking the days is printed, and the cities collected so far are
		// returned.
		try {
			if (CollectionUtil.isNotEmpty(oneday_list)) {
				for (int i = 0; i < oneday_list.size(); i++) {
					List<City> citysList = oneday_list.get(i).getCitysList();
					if (CollectionUtil.isNotEmpty(citysList)) {
						for (City city : citysList) {
							if (!city.isCustomCity()) {
								list.add(city);
							}
						}
					}
				}
			}
		} catch (Exception e){
			e.printStackTrace();
		}
		return list;
	}


	/**过滤，去除自定义创建城市；去除重复*/
	public ArrayList<City> getNoCustomAndNoRepeatCityList() {
		ArrayList<City> listAllCities = new ArrayList<>();
		ArrayList<City> listNoCustomCities = new ArrayList<>();
		ArrayList<City> listTitles = new ArrayList<>();
		if (CollectionUtil.isNotEmpty(oneday_list)) {
			for (int i = 0; i < oneday_list.size(); i++) {
				listAllCities.addAll(oneday_list.get(i).getCitysList());
			}
			if (listAllCities.size() <= 2){//城市不足3个时不返回任何城市，否则去掉第一个和最后一个城市
				return listTitles;
			}
			// Trimming happens on the concatenated list before custom cities are filtered, so
			// A,B,C,B,D loses A and D, and deduplication then leaves B,C.
			listAllCities.remove(0);
			listAllCities.remove(listAllCities.size() -1);
			if (CollectionUtil.isNotEmpty(listAllCities)) {//过滤掉自定义类型的城市
				for (City city : listAllCities) {
					if (!city.isCustomCity()) {
						listNoCustomCities.add(city);
					}
				}
			}
		}
		if(CollectionUtil.isNotEmpty(listNoCustomCities)){//按id去除重复城市
			for (City city : listNoCustomCities) {
				boolean bool = false;
				// A linear scan by getId keeps the first city seen for each id.
				for (City cityRepeat : listTitles) {
					if (city != null && cityRepeat != null){
						if(city.getId().equals(cityRepeat.getId())){
							bool = true;
						}
					}
				}
				if(!bool){
					listTitles.add(city);
				}
			}
		}

		return listTitles;
	}

	/**去重复城市的名称列表*/
	public List<String> getCityList() {
		List<String> listCity = new ArrayList<String>();
		// Names follow the order of getNoRepeatCitys, so duplicates are already removed.
		ArrayList<City> listAllCities = getNoRepeatCitys();
		if (CollectionUtil.isNotEmpty(listAllCities)) {
			for (City city : listAllCities) {
				listCity.add(city.getName());
			}
		}
		return listCity;
	}

	public List<TitleCategoryItem> getNoCustomAndNoRepeatCitysSpTitle(){
		List<TitleCategoryItem> listPoint = new ArrayList<>();
		// Builds the filtered list twice; each city id must parse as an int, or Integer.parseInt
		// throws.
		if (CollectionUtil.isNotEmpty(getNoCustomAndNoRepeatCityList())) {
			for (City city: getNoCustomAndNoRepeatCityList()){
				listPoint.add(new TitleCategoryItem(city.getName(), Integer.parseInt(city.getId())));
			}
		}

		return  listPoint;
	}
	
	/**去重复城市,按天顺序 组成成String*/
	public String getCityListStr() {
		ArrayList<City> listCity = getNoRepeatCitys();
		String keyCityID = "";
		if (listCity != null && listCity.size() > 0) {
			// Looks at no more than the first nine cities and skips any whose name is blank.
			for (int i = 0; i < listCity.size() & i < 9; i++) {
				if (!TextUtil.isEmptyTrim(listCity.get(i).getName())) {
					keyCityID += listCity.get(i).getCn_name() + ",";
				}
			}
		}
		if (!TextUtil.isEmpty(keyCityID)) {
			// Drops the trailing comma, so "a,b," becomes "a,b".
			keyCityID = keyCityID.substring(0, keyCityID.length() - 1);
		}
		return keyCityID;
	}
	
	/**去重复城市,按天顺序 拼接id 返回*/
	public String getCityIds() {
		StringBuilder sb = new StringBuilder();
		ArrayList<City> listCity = getNoRepeatCitys();
		
		if(listCity != null && listCity.size() > 0){
		// Uses the same nine-city cap as getCityListStr and skips blank ids, so ids 5 and 7 yield
		// "5,7" once the last comma is removed.
		for (int i = 0; i < listCity.size() & i < 9; i++) {
			if (!TextUtil.isEmptyTrim(listCity.get(i).getId())) {
				sb.append(listCity.get(i).getId());
				sb.append(",");
			}
		}
		}
		
		if(!TextUtil.isEmpty(sb.toString())){
			sb = sb.delete(sb.length() - 1, sb.length());
		}
		return sb.toString();
	}
	
	/**日程id列表*/
	public ArrayList<String> getListOneDayIds() {
		ArrayList<String> oneDayids = new ArrayList<String>();
		for (int i = 0; i < oneday_list.size(); i++) {
			oneDayids.add(oneday_list.get(i).getId());
		}
		return oneDayids;
	}
	public String getOneDayIds() {
		String oneDayids = "";
		if(oneday_list != null && oneday_list.size() > 0){
			for (int i = 0; i < oneday_list.size(); i++) {
				// Unlike getCityIds, the trailing comma is kept: days a and b give "a,b,", and an
				// empty or null list gives "".
				oneDayids += oneday_list.get(i).getId() + ",";
			}
		}
		
		return oneDayids;
	}

	/**检验选择的poi是否已添加到行程中*/
	public boolean isHasPoiDetail(PoiDetail pDetail) {
		// Returns true if the pid of any event on any day equals the POI's id.
		List<OneDay> listOneDay = getListOneDay();
		boolean isHasPoi = false;
		for (OneDay oneDay : listOneDay) {
			List<EventInfo> listEvent = oneDay.getEventInfoList();
			for (EventInfo eventInfo : listEvent) {
				if (pDetail.getId().equals(eventInfo.getPid())) {
					isHasPoi = true;
					break;
				}
			}
		}
		return isHasPoi;
	}

	/**
	 * 获得每天的日期
	 * @param position
	 * @param dayTime
	 * @return
	 */
	public String getFormateDate(int position, long dayTime) {
		String dateStr = "";
		if (dayTime > 0) {
			// position is 0-based: the date is dayTime plus position × 86400 seconds; without a
			// start, position 0 gives "D1".
			dateStr = TimeUtil.getFormatDateByCustomMarkAndUnixTime4GMT8("yyyy-MM-dd", dayTime + 24 * 3600 * position);
		} else {
			dateStr = "D" + (position + 1);
		}
		return dateStr;
	}

	public int getPosition4OneDayId(String oneDayId) {
		// Matches on getOneday_id rather than getId and returns the first matching index, or -1
		// when none matches.
		int position = -1;
		for (int i = 0; i < oneday_list.size(); i++) {
			if(oneDayId.equals(oneday_list.get(i).getOneday_id())){
				position =  i;
				break;
			}
		}
		return position;
	}

	public void deleteOneDayById(String oneDayId) {
		if(!TextUtils.isEmpty(oneDayId)) {
			for (int i = 0; i < oneday_list.size(); i++) {
				if (oneDayId.equals(oneday_list.get(i).getOneday_id())) {
					getListOneDay().remove(i);
				}
			}
		}
	}

	/**计划数据转为json*/
	public String toJsonData(Plan curEditPlan) {
		// Serializes the argument, not this instance; an empty result from GsonUtils is returned
		// as "".
		String json = GsonUtils.toJson(curEditPlan);
		if (TextUtil.isEmpty(json)) {
			return "";
		}
		return json;
	}
	
	/**解析json数组为日程列表*/
	public void setListOneDayFromStrJson(String listOneDayStr) {
		// Replaces oneday_list with whatever GsonUtils parses; refreshOneDayList is not called
		// here, so the day dates stay as parsed.
		oneday_list = GsonUtils.getListFromJSON(listOneDayStr, OneDay.class);
	}
	
	public String getListOneDayStr4Array() {
		return GsonUtils.toJson(oneday_list);
	}
	
	/**
	 * 根据startTime更新列表
	 */
	public void refreshOneDayList() {
		// Does nothing when there are no days; otherwise day i starts at startTime + i × 86400, so
		// startTime 1000 gives index 1 a start of 87400 and strDay "2".
		if (CollectionUtil.isEmpty(oneday_list)) {
			return;
		}
		long startTime = getStart_time();
		int size = oneday_list.size();
		OneDay oneday;
		for (int i = 0; i < size; i++) {
			oneday = oneday_list.get(i);
			if (startTime > 0) {
				oneday.setHasStartTime(true);
				oneday.setStartTime(startTime + i * 24 * 3600);
				oneday.setStrDay((i + 1) + "");
				oneday.setWeekDay(DateUtil.getWeekCN((startTime + i * 24 * 3600)));
				oneday.setFormat_date(DateUtil.getFormatDateByCustomMarkAndUnixTime("yyyy-MM-dd", startTime + i * 24 * 3600));
			} else {
				// With no start time only the day number is reset; any earlier date and weekday
				// stay on the OneDay.
				oneday.setHasStartTime(false);
				oneday.setStrDay((i + 1) + "");
			}
		}
	}
	
	/**
	 * Numbers the given days from initPosition, so initPosition 3 makes the first of them day 4,
	 * then appends them all to oneday_list and returns the same list.
	 */
	public List<OneDay> refreshOneDayList(List<OneDay> listOneDay, int initPosition) {
		long startTime = getStart_time();
		OneDay oneday;
		int size = listOneDay.size();
		for (int i = 0; i < size; i++) {
			oneday = listOneDay.get(i);
			int position = i + initPosition;
			if (startTime > 0) {
				oneday.setHasStartTime(true);
				oneday.setStartTime(startTime + position * 24 * 3600);
				oneday.setStrDay((position + 1) + "");
				oneday.setWeekDay(DateUtil.getWeekCN((startTime + position * 24 * 3600)));
				oneday.setFormat_date(DateUtil.getFormatDateByCustomMarkAndUnixTime("yyyy-MM-dd", startTime + position * 24 * 3600));
			} else {
				oneday.setHasStartTime(false);
				oneday.setStrDay((position + 1) + "");
			}
		}
		oneday_list.addAll(listOneDay);
		return listOneDay;
	}
	
	@Deprecated
	public SimplePlan toSimplePlan() {
		SimplePlan plan = new SimplePlan();
		plan.setUtime(getUtime());
		plan.setCover(getCover());
		plan.setPlanner_name(getPlanner_name());
		plan.setId(getId());
		plan.setIs_other_shared(getIs_other_shared());
		plan.setIs_shared(getIs_shared());
		plan.setStart_time(getStart_time());
		plan.setStart_time_format(getStart_time_format());
		plan.setTotal_day(getTotal_day());
		plan.setListOneDay(getListOneDay());
		
		// ctime and end_time are strings here but longs in SimplePlan, so a non-empty value must
		// be numeric or Long.parseLong throws.
		if(TextUtil.isNotEmpty(getCtime())){
			plan.setCtime(Long.parseLong(getCtime()));
		}
		
		if(TextUtil.isNotEmpty(getEnd_time())){
			plan.setEnd_time(Long.parseLong(getEnd_time()));
		}
		
		return plan;
	}


}
