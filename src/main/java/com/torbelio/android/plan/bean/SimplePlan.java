/*
 * A deprecated, serializable summary of one travel plan, filled by Gson from JSON or through its
 * setters, with three fields mapped to other JSON keys. Times are Unix seconds: switchPlanStatus
 * compares start_time plus total_day days against the current time to pick a status, and the
 * date-string methods format start_time. The city helpers either walk every OneDay's city list and
 * keep one city per name, or join the info_desc strings. toPlan copies a subset of the fields into
 * a Plan, converting the author into a PlanUser.
 */
package com.torbelio.android.plan.bean;

import android.net.Uri;

import com.rentalor.util.LogMgr;
import com.rentalor.util.TextUtil;
import com.rentalor.util.TimeUtil;
import com.google.gson.annotations.SerializedName;
import com.torbelio.android.plan.R;
import com.torbelio.android.plan.util.ResLoader;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;

@Deprecated
public class SimplePlan implements Serializable {

	/**
	 * The value is fixed at 1, so changing it makes previously serialized instances fail to
	 * deserialize.
	 */
	private static final long serialVersionUID = 1L;

	/**
	 * Gson reads and writes this field under the JSON key "plan_id". Fields without the annotation
	 * use Gson's default field naming.
	 */
	@SerializedName("plan_id")
	private String id;// id

	private int type;

	private String username;

	private String planner_name = "";// 标题

	private long start_time = 0;// 开始时间

	private long end_time = 0;// 结束时间

	@SerializedName("img")
	private String cover = "";// 封面

	/**
	 * Kept as text. getTotal_day pads it, and switchPlanStatus parses the padded value as an int,
	 * so it must hold digits whenever start_time is positive.
	 */
	private String total_day = "0";// 总天数

	private int is_shared = 0;

	private int is_other_shared = 0;

	private int is_opened = 0;// 是否显示开启旅程的图标

	private long ctime = 0; // 创建时间

	private long utime = 0; // 最后一次编辑时间

	private int objType = 0;// 0用户旅行计划，1边玩边编辑旅行计划，2别人分享的旅行计划

	/**
	 * These defaults keep the author, member and day collections non-null until a setter or parsed
	 * JSON replaces them. toPlan dereferences shared_authorinfo without a check.
	 */
	private ShareUserInfo shared_authorinfo = new ShareUserInfo();

	private ArrayList<ShareUserInfo> listMember = new ArrayList<ShareUserInfo>();

	/**
	 * getListOneDay casts this to ArrayList, so anything passed to setListOneDay must be an
	 * ArrayList or a subclass of it.
	 */
	private List<OneDay> oneday_list = new ArrayList<OneDay>();

	/**
	 * Read from the JSON key "format_date", and handed to Plan unchanged by toPlan.
	 */
	@SerializedName("format_date")
	private String start_time_format = "";

	private String usericon = "";

	private List<String> info_desc = new ArrayList<String>();

	private int viewcount = 0;

	public int getType() {
		return type;
	}

	public void setType(int type) {
		this.type = type;
	}

	public int getObjType() {
		return objType;
	}

	public void setObjType(int objType) {
		this.objType = objType;
	}

	public String getUsername() {
		return username;
	}

	public void setUsername(String username) {
		this.username = username;
	}

	public int getViewcount() {
		return viewcount;
	}

	public void setViewcount(int viewcount) {
		this.viewcount = viewcount;
	}

	public List<String> getInfo_desc() {
		return info_desc;
	}

	public void setInfo_desc(List<String> info_desc) {
		this.info_desc = info_desc;
	}

	public String getUsericon() {
		return usericon;
	}

	/**
	 * There is no null substitution here, unlike getCoverUri. Uri.parse throws on null, so
	 * usericon must not be null.
	 */
	public Uri getUserIconUri() {
		return Uri.parse(usericon);
	}

	public void setUsericon(String usericon) {
		this.usericon = usericon;
	}

	public String getStart_time_format() {
		return start_time_format;
	}

	public void setStart_time_format(String start_time_format) {
		this.start_time_format = start_time_format;
	}

	public String getId() {
		return id;
	}

	public void setId(String id) {
		this.id = id;
	}

	public String getPlanner_name() {
		return planner_name;
	}

	public int getIs_opened() {
		return is_opened;
	}

	public void setIs_opened(int is_opened) {
		this.is_opened = is_opened;
	}

	public void setPlanner_name(String planner_name) {
		this.planner_name = planner_name;
	}

	public long getStart_time() {
		return start_time;
	}

	public void setStart_time(long start_time) {
		this.start_time = start_time;
	}

	public long getEnd_time() {
		return end_time;
	}

	public void setEnd_time(long end_time) {
		this.end_time = end_time;
	}

	public String getCover() {
		return cover;
	}

	public Uri getCoverUri() {
		// Writes "" back into the field, because Uri.parse throws on null. After this, getCover
		// also returns "".
		if (cover == null) {
			cover = "";
		}
		return Uri.parse(cover);
	}

	public void setCover(String cover) {
		this.cover = cover;
	}

	public String getTotal_day() {
		// A one-character count gets a leading zero: "5" becomes "05", "12" stays "12", and the
		// default "0" becomes "00". A null total_day throws here.
		return total_day.length() == 1 ? "0" + total_day : total_day;
	}

	public void setTotal_day(String total_day) {
		this.total_day = total_day;
	}

	public int getIs_shared() {
		return is_shared;
	}

	public void setIs_shared(int is_shared) {
		this.is_shared = is_shared;
	}

	public int getIs_other_shared() {
		return is_other_shared;
	}

	public void setIs_other_shared(int is_other_shared) {
		this.is_other_shared = is_other_shared;
	}

	public long getCtime() {
		return ctime;
	}

	public void setCtime(long ctime) {
		this.ctime = ctime;
	}

	public long getUtime() {
		return utime;
	}

	public void setUtime(long utime) {
		this.utime = utime;
	}

	public ShareUserInfo getShareAuthorInfo() {
		return shared_authorinfo;
	}

	public void setShareAuthorInfo(ShareUserInfo shareAuthorInfo) {
		this.shared_authorinfo = shareAuthorInfo;
	}

	public ArrayList<ShareUserInfo> getListMember() {
		return listMember;
	}

	public void setListMember(ArrayList<ShareUserInfo> listMember) {
		this.listMember = listMember;
	}

	public ArrayList<OneDay> getListOneDay() {
		if (null != oneday_list) {
			// The cast succeeds only when the stored list is an ArrayList. Null is returned only
			// when the list itself is null.
			return (ArrayList<OneDay>) oneday_list;
		}
		return null;
	}

	public void setListOneDay(List<OneDay> oneday_list) {
		this.oneday_list = oneday_list;
	}

	/**
	 * 是否是别人分享的
	 * 
	 * @return
	 */
	public boolean isOtherShared() {
		// Only the exact value 1 counts as shared by someone else; 0, 2 or any other value gives
		// false.
		return 1 == is_other_shared;
	}

	public boolean haveStartTime() {
		// Comparing the decimal text with "0" is the same as start_time != 0. A negative
		// start_time therefore counts as having a start time here, while switchPlanStatus treats
		// it as having none.
		return !("" + start_time).equals("0");
	}

	/**
	 * 当前计划的状态
	 * 
	 * @return -1 该旅行计划没有时间，0 在计划中，3 2周内出发，1 进行中，2 已结束
	 */
	public int switchPlanStatus() {
		// All three times are in seconds. The day product is computed in int before it is added,
		// so a total_day above 24855 overflows, because 24856 * 86400 exceeds Integer.MAX_VALUE.
		long startDate = start_time;// 起始时间
		if (startDate <= 0) {
			// 如果返回给我的计划时间为0，表示没有出现日期，要隐藏起该controller的图标
			return -1;
		}
		// Times are Unix seconds, so 3 days adds 3 * 86400 = 259200. With a start date,
		// getTotal_day must parse as an int, or this throws.
		long endDate = startDate + (Integer.parseInt(getTotal_day()) * 24 * 60 * 60);// 结束时间
		// System.currentTimeMillis()获取的是毫秒数，2者相差1000倍
		long currentTime = new Date().getTime() / 1000;// 当前系统的时间（秒）
		LogMgr.i("name:" + planner_name + ";total_day:" + total_day + ";startDate:" + startDate + ";endDate:"
				+ endDate + ";currentTime:" + currentTime);
		if (currentTime < startDate) {
			// 如果旅行计划的开始时间没有大于当前时间，说明这个旅行计划处于将要出发或者2周之内出发的状态

			// 2周的秒数
			long canScorce = 2 * 7 * 24 * 60 * 60;
			// The window is 1209600 seconds. A start 1000000 seconds away gives 3, a start 2000000
			// seconds away gives 0, and exactly 1209600 still gives 3.
			if (startDate - currentTime <= canScorce) {
				// 如果差值小于等于2周说明要提示出发，否则判定为计划状态
				return 3;
			}

			return 0;
		} else if ((currentTime >= startDate) && (currentTime <= endDate)) {
			// 如果当前时间大于等于旅行计划的开始时间，并且小于等于旅行计划的结束时间，说明处于旅行计划的进行中
			return 1;
		} else if (currentTime > endDate) {
			// 如果当前时间大于旅行计划的结束时间，说明旅行计划已经结束
			return 2;
		}
		return 0;
	}

	/**
	 * 以字符串的形式返回出发日期
	 * 
	 * @return
	 */
	public String getStartDtateStr() {
		// Both date-string methods differ only in the pattern handed to TimeUtil, and both append
		// the departure string resource to the formatted date.
		if (haveStartTime()) {
			// 有时间才显示
			return TimeUtil.getFormatDateByCustomMarkAndUnixTime4GMT8("yyyy-MM-dd", start_time)
					+ ResLoader.getStringById(R.string.txt_departure);
		} else {
			return ResLoader.getStringById(R.string.txt_no_departure_date);
		}
	}

	/**
	 * 以年月日格式返回出发日期
	 * 
	 * @return
	 */
	public String getStartDtateStr2() {
		if (haveStartTime()) {
			// 有时间才显示
			return TimeUtil.getFormatDateByCustomMarkAndUnixTime4GMT8("yyyy年MM月dd日", start_time)
					+ ResLoader.getStringById(R.string.txt_departure);
		} else {
			return ResLoader.getStringById(R.string.txt_no_departure_date);
		}
	}

	/**
	 * 把所有oneday上的city去掉重复元素返回
	 * 
	 * @return
	 */
	public ArrayList<City> getNoRepeatCityList() {
		// Cities are kept in day order, one per name, and the first City seen with a given name
		// wins. Every OneDay must return a non-null city list, and every city name must be
		// non-null. An empty day list yields an empty list.
		ArrayList<City> listCitys = new ArrayList<City>();
		if (oneday_list.size() > 0) {
			for (int i = 0; i < oneday_list.size(); i++) {
				List<City> citys = oneday_list.get(i).getCitysList();
				for (City city : citys) {
					boolean isHava = false;
					for (int j = 0; j < listCitys.size(); j++) {
						if (listCitys.get(j).getName().equals(city.getName())) {
							isHava = true;
						}
					}

					if (isHava == false) {
						listCitys.add(city);
					}
				}
			}
		}
		return listCitys;
	}

	/**
	 * 取plan下的所有城市，以逗号间隔返回字符串
	 * 
	 * @return
	 */
	public String getCityListStr() {
		ArrayList<City> listCitys = getNoRepeatCityList();
		String cityName = "";
		if (null != listCitys && listCitys.size() > 0) {
			// The non-short-circuit & gives the same result here, since both sides are plain
			// comparisons. At most the first 9 distinct cities are used. The filter checks
			// getName, but the text appended is getCn_name.
			for (int i = 0; ((i < listCitys.size()) & (i < 9)); i++) {
				if (!TextUtil.isEmptyTrim(listCitys.get(i).getName())) {
					cityName += listCitys.get(i).getCn_name() + ",";
				}
			}
		}
		if (cityName.length() == 0) {
			return cityName;
		}
		// Drops the trailing comma: cities with Chinese names X and Y give "X,Y".
		return cityName.substring(0, cityName.length() - 1);
	}

	/**
	 * Joins info_desc with commas, so ["A","B"] gives "A,B" and an empty list gives "". A null
	 * info_desc throws.
	 */
	public String getCityStr4OtherPlan() {
		String str = "";
		for (int i = 0;i < info_desc.size();i++) {
			str += info_desc.get(i) + ",";
		}
		if (0 < info_desc.size()) {
			str = str.substring(0, str.length() - 1);
		}
		return str;
	}

	/**
	 * 城市信息以">"间隔返回
	 * 
	 * @return String
	 * */
	public String getCityStr() {
		// Same join as getCityStr4OtherPlan, but with ">": ["A","B"] gives "A>B".
		String str = "";
		for (int i = 0; i < info_desc.size(); i++) {
			str += info_desc.get(i) + ">";
		}
		if (0 < info_desc.size()) {
			str = str.substring(0, str.length() - 1);
		}
		return str;
	}

	/**
	 * 取得当前plan下的所有oneday的id集合
	 * 
	 * @return
	 */
	public ArrayList<String> getListOneDayIds() {
		// Keeps one id per day, in list order, including duplicates and nulls.
		ArrayList<String> list = new ArrayList<String>();
		for (int i = 0; i < oneday_list.size(); i++) {
			list.add(oneday_list.get(i).getId());
		}
		return list;
	}

	/**
	 * Unlike getListOneDayIds, the trailing comma is kept: days "a" and "b" give "a,b,", and an
	 * empty or null list gives "".
	 */
	public String getOneDayIds() {
		String id = "";
		if (null != oneday_list && oneday_list.size() > 0) {
			for (int i = 0; i < oneday_list.size(); i++) {
				id += oneday_list.get(i).getId() + ",";
			}
		}
		return id;
	}

	/**
	 * type, username, ctime, utime, objType, is_opened, listMember, usericon, info_desc and
	 * viewcount are not copied. end_time is passed as decimal text, and the oneday_list reference
	 * itself is handed over.
	 */
	public Plan toPlan() {
		Plan plan = new Plan();
		plan.setId(id);
		plan.setCover(cover);
		plan.setPlanner_name(planner_name);
		plan.setIs_shared(is_shared);
		plan.setIs_other_shared(is_other_shared);
		plan.setStart_time(getStart_time());
		plan.setStart_time_format(getStart_time_format());
		plan.setTotal_day(total_day);
		plan.setEnd_time(String.valueOf(end_time));
		plan.setShared_authorinfo(new PlanUser(shared_authorinfo.getId(), shared_authorinfo.getUsername(),
				shared_authorinfo.getAvatar()));
		plan.setListOneDay(oneday_list);
		return plan;
	}
}
