/*
 * Holds the hotel filter choices: amenity flags, a star, price and grade ranges, sort order and
 * three lists of selected ids stored as strings. The lists are edited one id at a time through the
 * boolean add/remove setters and read back as comma-joined strings. clear returns most values to
 * their starting defaults, and isEqual compares two filters. copyFilter overwrites this filter
 * with values taken from a clone made by CommonUtils.deepCopy.
 */
package com.torbelio.android.plan.bean;

import com.torbelio.android.plan.util.CommonUtils;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

public class HotelAddFilter implements Serializable {

	private int					qyerStar		= 0;
	private int					isHasInternet	= 0;
	private int					isHasShuttle	= 0;
	private int					isHasParking	= 0;
	private int					isHasSwimmingPoor	= 0;
	/**
	 * The price range defaults to 50 to 3001 and the grade range to 0.0 to 10.0. clear restores
	 * these same numbers, so change both places together.
	 */
	private int					minPrice		= 50;
	private int					maxPrice		= 3001;
	private double				minGrade		= 0.0;
	private double				maxGrade		= 10.0;
	private int					orderBy = 0;
	/**
	 * Each list keeps ids as decimal strings; for example, star 4 is stored as "4".
	 */
	private List<String>		qyerStars		= new ArrayList<String>();
	private List<String>		houseType	= new ArrayList<String>();
	private List<String>		hotelAreas	= new ArrayList<String>();
	private int					is_big_area;

	public int getOrderBy() {
		return orderBy;
	}

	public void setOrderBy(int orderBy) {
		this.orderBy = orderBy;
	}

	public int getQyerStar() {
		return qyerStar;
	}

	public void setQyerStar(int qyerStar) {
		this.qyerStar = qyerStar;
	}

	public int getIsHasInternet() {
		return isHasInternet;
	}

	public void setIsHasInternet(int isHasInternet) {
		this.isHasInternet = isHasInternet;
	}

	public int getIsHasShuttle() {
		return isHasShuttle;
	}

	public void setIsHasShuttle(int isHasShuttle) {
		this.isHasShuttle = isHasShuttle;
	}

	public int getIsHasParking() {
		return isHasParking;
	}

	public void setIsHasParking(int isHasParking) {
		this.isHasParking = isHasParking;
	}

	public int getIsHasSwimmingPoor() {
		return isHasSwimmingPoor;
	}

	public void setIsHasSwimmingPoor(int isHasSwimmingPoor) {
		this.isHasSwimmingPoor = isHasSwimmingPoor;
	}

	public int getMinPrice() {
		return minPrice;
	}

	public void setMinPrice(int minPrice) {
		this.minPrice = minPrice;
	}

	public int getMaxPrice() {
		return maxPrice;
	}

	public void setMaxPrice(int maxPrice) {
		this.maxPrice = maxPrice;
	}

	/**
	 * Compares every field except is_big_area. The grades use exact double equality, and the three
	 * lists go through CommonUtils.compare. filter must not be null, because its getters are
	 * called directly.
	 */
	public boolean isEqual(HotelAddFilter filter) {
		return (getIsHasInternet() == filter.getIsHasInternet())
				&& (getIsHasShuttle() == filter.getIsHasShuttle())
				&& (getIsHasParking() == filter.getIsHasParking())
				&& (getIsHasSwimmingPoor() == filter.getIsHasSwimmingPoor())
				&& (getQyerStar() == filter.getQyerStar())
				&& (getMaxPrice() == filter.getMaxPrice())
				&& (getMinPrice() == filter.getMinPrice())
				&& (getMinGrade() == filter.getMinGrade())
				&& (getMaxGrade() == filter.getMaxGrade())
				&& (getOrderBy() == filter.getOrderBy())
				&& CommonUtils.compare(qyerStars, filter.getQyerStars())
				&& CommonUtils.compare(houseType, filter.getHouseType())
				&& CommonUtils.compare(hotelAreas, filter.getHotelAreas());
	}

	public double getMinGrade() {
		return minGrade;
	}

	public void setMinGrade(double minGrade) {
		this.minGrade = minGrade;
	}

	public double getMaxGrade() {
		return maxGrade;
	}

	public void setMaxGrade(double maxGrade) {
		this.maxGrade = maxGrade;
	}

	public List<String> getQyerStars() {
		return qyerStars;
	}

	public void setQyerStars(List<String> qyerStars) {
		this.qyerStars = qyerStars;
	}

	public List<String> getHouseType() {
		return houseType;
	}

	public void setHouseType(List<String> houseType) {
		this.houseType = houseType;
	}

	public List<String> getHotelAreas() {
		return hotelAreas;
	}

	public void setHotelAreas(List<String> hotelAreas) {
		this.hotelAreas = hotelAreas;
	}

	public int getIs_big_area() {
		return is_big_area;
	}

	public void setIs_big_area(int is_big_area) {
		this.is_big_area = is_big_area;
	}

	/**
	 * Resets the amenity flags, star, prices, grades and the three lists in place. orderBy and
	 * is_big_area keep their values.
	 */
	public void clear() {
		qyerStar = 0;
		isHasInternet = 0;
		isHasParking = 0;
		isHasShuttle = 0;
		isHasSwimmingPoor = 0;
		minPrice = 50;
		maxPrice = 3001;
		minGrade = 0.0;
		maxGrade = 10.0;
		qyerStars.clear();
		houseType.clear();
		hotelAreas.clear();
	}

	/** Takes every value of the other filter (the lists as copies). */
	public void copyFilter(HotelAddFilter other) {
		// All values are read from the clone rather than from other, so the lists assigned below
		// belong to the clone. This filter's earlier lists are replaced rather than cleared.
		HotelAddFilter copy = other.deepClone();
		qyerStar = copy.qyerStar;
		isHasInternet = copy.isHasInternet;
		isHasShuttle = copy.isHasShuttle;
		isHasParking = copy.isHasParking;
		isHasSwimmingPoor = copy.isHasSwimmingPoor;
		minPrice = copy.minPrice;
		maxPrice = copy.maxPrice;
		minGrade = copy.minGrade;
		maxGrade = copy.maxGrade;
		orderBy = copy.orderBy;
		qyerStars = copy.qyerStars;
		houseType = copy.houseType;
		hotelAreas = copy.hotelAreas;
		is_big_area = copy.is_big_area;
	}

	public HotelAddFilter deepClone() {
		// The result is cast to HotelAddFilter, so deepCopy must return an object of that type.
		return (HotelAddFilter) CommonUtils.deepCopy(this);
	}

	/**
	 * Overloads setQyerStar(int) but edits the qyerStars list, not the qyerStar field. The
	 * contains check keeps ids unique. Because the argument is a String, remove drops that value
	 * rather than an index.
	 */
	public void setQyerStar(boolean isAdd, int star) {
		if (isAdd) {
			if (!qyerStars.contains("" + star)) {
				this.qyerStars.add("" + star);
			}
		} else {
			if (qyerStars.contains("" + star)) {
				this.qyerStars.remove("" + star);
			}
		}
	}

	public String getAllQyerStar() {
		String result = "";
		if (this.qyerStars.size() > 0) {
			StringBuilder sb = new StringBuilder();
			for (String str : qyerStars) {
				sb.append(str).append(",");
			}
			// Drops the trailing comma: ["3", "5"] builds "3,5," and returns "3,5". An empty list
			// returns "".
			result = sb.substring(0, sb.length() - 1);
		}
		return result;
	}

	/**
	 * Uses the same add/remove rules as setQyerStar(boolean, int), applied to houseType.
	 */
	public void setHotelType(boolean isAdd, int tag) {
		if (isAdd) {
			if (!houseType.contains("" + tag)) {
				this.houseType.add("" + tag);
			}
		} else {
			if (houseType.contains("" + tag)) {
				this.houseType.remove("" + tag);
			}
		}
	}

	public String getAllHotelType() {
		String result = "";
		if (this.houseType.size() > 0) {
			StringBuilder sb = new StringBuilder();
			for (String str : houseType) {
				sb.append(str).append(",");
			}
			// Removes the trailing comma in the same way as getAllQyerStar.
			result = sb.substring(0, sb.length() - 1);
		}
		return result;
	}

	/**
	 * Area ids follow the same unique, string-keyed add and remove rules as the other lists.
	 */
	public void setHotelArea(boolean isAdd, int id) {
		if (isAdd) {
			if (!hotelAreas.contains("" + id)) {
				this.hotelAreas.add("" + id);
			}
		} else {
			if (hotelAreas.contains("" + id)) {
				this.hotelAreas.remove("" + id);
			}
		}
	}

	public String getAllHotelArea() {
		String result = "";
		if (this.hotelAreas.size() > 0) {
			StringBuilder sb = new StringBuilder();
			for (String str : hotelAreas) {
				sb.append(str).append(",");
			}
			// For areas ["12"], the result is "12" with no comma.
			result = sb.substring(0, sb.length() - 1);
		}
		return result;
	}
}
