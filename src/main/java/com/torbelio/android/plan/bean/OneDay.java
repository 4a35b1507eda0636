/*
 * Models one day of a trip plan: its ids, the ordered cities and events of that day, a start time
 * in unix seconds, and display strings. Most methods read the events and cities lists to build
 * titles, joined name strings, sublists filtered by event kind, or checks such as whether a map or
 * route optimisation applies. getTitleDate is the one title method that also writes state: it
 * stores a start time that getWeekInt, getWeekDayCN, isGetStartTime and the other title methods
 * then read. Instances convert to and from JSON through GsonUtils.
 */
package com.torbelio.android.plan.bean;

import com.rentalor.util.CollectionUtil;
import com.rentalor.util.GsonUtils;
import com.rentalor.util.TextUtil;
import com.rentalor.util.TimeUtil;
import com.google.gson.annotations.Expose;
import com.torbelio.android.plan.R;
import com.torbelio.android.plan.util.DateUtil;
import com.torbelio.android.plan.util.ResLoader;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;
import java.util.List;

public class OneDay implements Serializable {

	private static final long			serialVersionUID	= 1L;
	/**
	 * Kept apart from oneday_id; getId and getOneday_id each fall back to the other field when
	 * their own is blank, so either one being set is enough to identify the day.
	 */
	private String						id					= "";

	/**
	 * 集合编号
	 */
	@Expose
	private String						oneday_id			= "";

	private int							day_status;
	private int							city_status;
	private int							poi_status;

	@Expose
	private List<City>					citys				= new ArrayList<City>();
	@Expose
	private List<EventInfo>				events				= new ArrayList<EventInfo>();

	@Expose
	public PoiTrafficType				previous_traffic	= null;
	/**
	 * 数据库保存的id
	 */
	private int							db_id				= -1;
	private long						updatetime			= 0l;
	private long						addtime				= 0l;

	/**
	 * unix 时间 开始时间
	 */
	private long						startTime			= 0l;
	private String						weekDay				= "";
	private String						strDay				= "";
	private boolean						hasStartTime		= false;
	private String 						format_date = "";
	public boolean isSelected=false;
	/**
	 * 是否已经缓存成功
	 */
	public boolean isCacheSuccess = false;
	public int getDb_id() {
		return db_id;
	}
	public void setDb_id(int db_id) {
		this.db_id = db_id;
	}
	public int getPoi_status() {
		return poi_status;
	}
	public void setPoi_status(int poi_status) {
		this.poi_status = poi_status;
	}

	public void setDay_status(int day_status) {
		this.day_status = day_status;
	}
	public void setCity_status(int city_status) {
		this.city_status = city_status;
	}
	public void setUpdatetime(long updatetime) {
		this.updatetime = updatetime;
	}
	public void setAddtime(long addtime) {
		this.addtime = addtime;
	}
	public String getId() {
		if (TextUtil.isEmptyTrim(id)) {
			return oneday_id;
		}
		return id;
	}

	public void setId(String id) {
		this.id = id;
	}
	public String getWeekDay() {
		return weekDay;
	}
	public void setWeekDay(String weekDay) {
		this.weekDay = weekDay;
	}
	/**
	 * 返回weekday的整形数字
	 * @return
	 */
	public int getWeekInt() {
		// Only a positive startTime is used; zero or a negative value gives -1, which getWeekDayCN
		// turns into an empty string.
		if(startTime>0){
			return DateUtil.getWeekInt(startTime);
		}
		return -1;
	}
	/**
	 * 
	 * @return 周一-周日
	 */
	public String getWeekDayCN() {
		int dayofWeek = getWeekInt();
		if (dayofWeek > -1) {
			return ResLoader.getStringById(R.string.txt_week) + DateUtil.getWeekCN(dayofWeek);
		}
		return "";
	}

	/**
	 * 日期格式的字符串
	 * @param format_date
	 */
	public void setFormat_date(String format_date) {
		this.format_date = format_date;
	}
	public String getFormat_date() {
		return format_date;
	}
	public String getStrDay() {
		return strDay;
	}
	public void setStrDay(String strDay) {
		this.strDay = strDay;
	}
	public boolean isHasStartTime() {
		return hasStartTime;
	}
	public void setHasStartTime(boolean hasStartTime) {
		this.hasStartTime = hasStartTime;
	}
	public List<City> getCitysList() {
		return citys;
	}

	/**
	 * Returns null when the list is empty, so callers must check before use.
	 */
	public City getLastCitys() {
		if (CollectionUtil.isNotEmpty(citys)) {
			int cityCount = citys.size();
			return citys.get(cityCount - 1);
		}
		return null;
	}

	public List<EventInfo> getEventInfoList() {
		return events;
	}
	public void setEventInfoList(List<EventInfo> eventInfoList) {
		this.events = eventInfoList;
	}

	/**
	 * 获取不重复的城市列表 去掉自定义城市
	 * @return
	 */
	public ArrayList<City> getNoRepeatCityList() {
		// Keeps the first city for each name, in original order, and drops custom cities. A custom
		// city does not block a later non-custom city of the same name, because only cities
		// already kept are compared.
		ArrayList<City> noRepeatCitys = new ArrayList<City>();
		if (citys != null) {
			for (City city : citys) {
				boolean isRepeat = false;
				for (int i = 0; i < noRepeatCitys.size(); i++) {
					if (noRepeatCitys.get(i).getName().equals(city.getName())) {
						isRepeat = true;
					}
				}
				if (!isRepeat && !city.isCustomCity()) {
					noRepeatCitys.add(city);
				}
			}
		}
		return noRepeatCitys;
	}

	/**
	 * 获取非自定义城市列表
	 * @return
	 */
	public ArrayList<City> getNoCustomCityList() {
		ArrayList<City> noCustomCitys = new ArrayList<City>();
		// Unlike getNoRepeatCityList this iterates citys without a null check, so it needs a
		// non-null list.
		List<City> cityList = getCitysList();
		for (City city : cityList) {
			if (!city.isCustomCity()) {
				noCustomCitys.add(city);
			}
		}
		return noCustomCitys;
	}
	public void setCitysList(List<City> citysList) {
		this.citys = citysList;
	}
	public long getStartTime() {
		return startTime;
	}
	/**
	 * 判断day的starttime是否存在，并且早于当前时间之后11个月，是则返回true，否则返回false
	 * @return
	 */
	public boolean isGetStartTime() {
		// startTime is in seconds and is multiplied by 1000 before it is compared with the
		// millisecond time eleven months from now; an unset or non-positive start time always
		// gives false.
		if (startTime > 0) {
			Calendar c = Calendar.getInstance();
			c.clear();
			c.setTimeInMillis(System.currentTimeMillis());
			c.add(Calendar.MONTH, 11);
			Date after11 = c.getTime();
			if (startTime * 1000 < after11.getTime()) {
				return true;
			} else {
				return false;
			}
		} else {
			return false;
		}
	}
	public void setStartTime(long startTime) {
		this.startTime = startTime;
	}

	public String getTitleStr4Edit() {
		if (hasStartTime) {
			String formatDate=TimeUtil.getFormatDateByCustomMarkAndUnixTime4GMT8(ResLoader.getStringById(R.string.txt_time_format_mmdd), startTime);
			return formatDate+"("+weekDay+")";
		} else {
			// Without a start time the title uses strDay with every "D" removed, so "D3" becomes
			// "3".
			return ResLoader.getStringById(R.string.txt_day, strDay.replace("D", ""));
		}
	}

	public String getTitleStr4OneDay(int position) {
		// Numbers days from one, so position 0 gives day 1.
		return ResLoader.getStringById(R.string.txt_day, (position + 1) + "");
	}

	/**
	 * 按位置计算并保存这一天的开始时间，返回日期和星期
	 * @param position
	 * @return
	 */
	public String getTitleDate(int position, long startTime) {
		String str="";
		if (startTime > 0) {
			// Overwrites this day's start time with the trip start plus 86400 seconds per
			// position, so position 2 adds 172800. Nothing is stored or shown when the given
			// startTime is zero or negative.
			this.startTime = startTime + position * 86400;
			String formatDate=TimeUtil.getFormatDateByCustomMarkAndUnixTime4GMT8(ResLoader.getStringById(R.string.txt_time_format_mmdd), this.startTime);
			str = formatDate + " 星期" + DateUtil.getWeekCN(this.startTime);
		}

		return str;
	}

	
	/**
	 * 
	 * return String 的格式是 
	 * 
	 * 成都 > 峨眉山 > 玉林 > 昆明
	 */
	public String getStrCitys() {
		String str = "";
		if (citys.size() > 0) {

			for (int i = 0; i < citys.size(); i++) {
				City city = citys.get(i);
				// Every city except the last gets " > " after its name, so A, B, C gives "A > B >
				// C"; a blank result falls back to the no-city resource string.
				if (city != null && i != citys.size() - 1) {
					str += city.getName() + " > ";
				} else {
					str += city.getName();
				}
			}
		}
		if (TextUtil.isEmptyTrim(str)) {
			str = ResLoader.getStringById(R.string.txt_oneday_no_city);
		}
		return str;
	}

	public String getOneday_id() {
		if (TextUtil.isEmptyTrim(oneday_id)) {
			return id;
		}
		return oneday_id;
	}

	public void setOneday_id(String one_id) {
		this.oneday_id = one_id;
	}

	/**
	 * 获取一天行程地点信息
	 */
	public String getStrPoiInfo() {
		// Skips events with a blank Chinese name and joins the rest with ">", then drops the
		// trailing separator, so A, blank, B gives "A>B". With no named events the result is an
		// empty string.
		StringBuffer sb = new StringBuffer();
		for (int i = 0; i < events.size(); i++) {
			if (TextUtil.isEmptyTrim(events.get(i).getCn_name())) {
				continue;
			}
			sb.append(events.get(i).getCn_name());
			sb.append(">");
		}
		if (sb.length() == 0) {
			return sb.toString();
		}
		return sb.substring(0, sb.length() - 1).toString();
	}

	public boolean isShowMap() {
		int size = events.size();
		if (size == 0) {
			return false;
		}
		// Filters a copy so the day's own events list is untouched; the i-- keeps the index on the
		// element that shifted into the removed slot. The result is true when at least one event
		// has a non-zero latitude.
		List<EventInfo> list = new ArrayList<EventInfo>(events);
		for (int i = 0; i < list.size(); i++) {
			if (list.get(i).getLat() == 0) {
				list.remove(i);
				i--;
			}
		}
		if (list.size()>0) {
			return true;
		}
		return false;
	}

	/**
	 * 是否需要优化路线
	 */
	public boolean isNeedOpt() {
		// True only with at least four events whose latitude and longitude are both non-zero. The
		// size check first skips the count when there are fewer than four events at all.
		if (getEventInfoList() == null || getEventInfoList().size() < 4) {
			return false;
		}
		int count = 0;
		for (EventInfo eventInfo : getEventInfoList()) {
			if (eventInfo.getLat() == 0 || eventInfo.getLng() == 0) {
				continue;
			}
			count++;
		}

		return count >= 4;
	}

	public String getTitleDateStr() {
		return ResLoader.getStringById(R.string.txt_day, strDay);
	}

	public String getTitleDateStr2() {
		String str = "";
		// format_date only gates the output; the text itself is built from startTime, and an empty
		// format_date yields an empty string.
		if (TextUtil.isNotEmpty(format_date)) {
			String formatDate=DateUtil.getFormatDateByCustomMarkAndUnixTime4GMT8(ResLoader.getStringById(R.string.txt_time_format_mmdd), startTime);
			str = formatDate + "  " + ResLoader.getStringById(R.string.txt_prefix_week) + DateUtil.getWeekCN(startTime);
		}
		return str;
	}

	/**
	 * 判断此天中是否有poi点
	 * @param poiDetail
	 * @return
	 */
	public boolean isHavePoiDetail(PoiDetail poiDetail) {
		if (getEventInfoList().size() > 0) {
			for (EventInfo eventInfo : getEventInfoList()) {
				// poiDetail and its id must be non-null; the match is against each event's pid,
				// and the first hit ends the loop.
				if (poiDetail.getId().equals(eventInfo.getPid())) {
					return true;
				}
			}
		}
		return false;
	}

	public boolean isOneDayHavePoiDetail(PoiDetail poiDetail) {
		if (getEventInfoList().size() > 0) {
			for (EventInfo eventInfo : getEventInfoList()) {
				if (poiDetail.getId().equals(eventInfo.getPid())) {
					return true;
				}
			}
		}
		return false;
	}

	/**
	 * This and the filter methods below each return a new list in event order, empty when events
	 * is null or empty, keeping only events for which the named EventInfo predicate holds.
	 */
	public List<EventInfo> getPoiEvents() {
		List<EventInfo> newList = new ArrayList<EventInfo>();
		if (CollectionUtil.isNotEmpty(events)) {
			for (EventInfo event : events) {
				if (event.isPoi()) {
					newList.add(event);
				}
			}
		}
		return newList;
	}

	public List<EventInfo> getHotelEvents() {
		List<EventInfo> newList = new ArrayList<EventInfo>();
		if (CollectionUtil.isNotEmpty(events)) {
			for (EventInfo event : events) {
				if (event.isHotelAirBnb()) {
					newList.add(event);
				}
			}
		}
		return newList;
	}
	public List<EventInfo> getJustHotelEvents() {
		List<EventInfo> newList = new ArrayList<EventInfo>();
		if (CollectionUtil.isNotEmpty(events)) {
			for (EventInfo event : events) {
				if (event.isHotel()) {
					newList.add(event);
				}
			}
		}
		return newList;
	}

	public List<EventInfo> getTrafficEvents() {
		List<EventInfo> newList = new ArrayList<EventInfo>();
		if (CollectionUtil.isNotEmpty(events)) {
			for (EventInfo event : events) {
				if (event.isTraffic()) {
					newList.add(event);
				}
			}
		}
		return newList;
	}
	
	public List<EventInfo> getStartTrafficEvents() {
		List<EventInfo> newList = new ArrayList<EventInfo>();
		if (CollectionUtil.isNotEmpty(events)) {
			for (EventInfo event : events) {
				if (event.isTrafficStart()) {
					newList.add(event);
				}
			}
		}
		return newList;
	}

	public List<EventInfo> getNoteEvents() {
		List<EventInfo> newList = new ArrayList<EventInfo>();
		if (CollectionUtil.isNotEmpty(events)) {
			for (EventInfo event : events) {
				if (event.isNote()) {
					newList.add(event);
				}
			}
		}
		return newList;
	}

	public String toJsonData(OneDay oneDay) {
		// Serializes the argument, not this instance, and turns an empty result into an empty
		// string.
		String jsonStr = GsonUtils.toJson(oneDay);
		return TextUtil.isEmpty(jsonStr) ? "" : jsonStr;
	}
	public static OneDay getOneDayFromStrJson(String jsonStr){
		return  GsonUtils.fromJson(jsonStr, OneDay.class);
	}
	public List<String> getEventListTitles() {
		List<String> cnNames = new ArrayList<String>();
		if(CollectionUtil.isNotEmpty(getEventInfoList())){
			// Adds every event's name, blank ones included, so the list has one entry per event.
			for (EventInfo eventInfo : getEventInfoList()) {
				cnNames.add(eventInfo.getCn_name());
			}
		}
		return cnNames;

	}
}
