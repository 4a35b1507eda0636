/*
 * Persists an exchange-rate entry in the rate table and derives display strings from it. A flag
 * asset path comes from the lowercased unit name, a label combines name and unit, and an initial
 * comes from the pinyin. Equality and hashing depend only on unit_name, so sets and map keys treat
 * two entries with the same unit as one whatever their rates.
 */
package com.torbelio.android.plan.manager.database.models;

import com.rentalor.util.TextUtil;
import com.j256.ormlite.field.DatabaseField;
import com.j256.ormlite.table.DatabaseTable;

import java.io.Serializable;

@DatabaseTable(tableName = "rate")
public class DB_QyerRate implements Serializable {
	private static final long	serialVersionUID	= 1L;

	/**
	 * Marked id = true rather than generated, so the caller must assign it; both constructors
	 * leave it 0.
	 */
	@DatabaseField(id = true)
	public int					id;
	@DatabaseField
	public String				name;
	@DatabaseField
	public String				pinyin;
	@DatabaseField
	public String				unit_name;
	/**
	 * Starts at 1, so an entry loaded or built without a rate converts one to one.
	 */
	@DatabaseField
	public float				exchange_rate		= 1;
	/**
	 * Has no column annotation, so isFirst is not stored with the row.
	 */
	public boolean				isFirst				= false;

	public DB_QyerRate() {
	}

	public DB_QyerRate(String name, String unit_name, float exchange_rate, boolean isFirst) {
		super();
		this.name = name;
		this.isFirst = isFirst;
		this.unit_name = unit_name;
		this.exchange_rate = exchange_rate;
	}

	public DB_QyerRate(String name, String unit_name, String pinyin, float exchange_rate, boolean isFirst) {
		super();
		this.name = name;
		this.isFirst = isFirst;
		this.exchange_rate = exchange_rate;
		this.pinyin = pinyin;
		this.unit_name = unit_name;
	}

	public String getUnitName() {
		return unit_name;
	}

	public String getFlagPic() {
		return "asset:/sources/flag/" + getType() + ".png";
	}

	public String getType() {
		if (TextUtil.isNotEmpty(unit_name)) {
			return unit_name.toLowerCase();
		}
		return "";
	}

	public String getTypeName() {
		// For example, name "Euro" with unit "EUR" gives "Euro(EUR)"; a null part prints as
		// "null".
		return name + "(" + unit_name + ")";
	}

	public String getInitial() {
		if (TextUtil.isEmpty(pinyin)) {
			return "";
		}
		return pinyin.substring(0, 1).toUpperCase();
	}

	// Rates are equal when their currency unit matches
	@Override
	public boolean equals(Object o) {
		if (o == null || !(o instanceof DB_QyerRate)) {
			return false;
		}
		DB_QyerRate rate = (DB_QyerRate) o;
		// The comparison is case-sensitive, so "usd" and "USD" differ even though getType
		// lowercases both, and two null units count as equal.
		return unit_name != null ? unit_name.equals(rate.unit_name) : rate.unit_name == null;
	}

	@Override
	public int hashCode() {
		// Returns 1 for a null unit, so entries that compare equal through null units also share a
		// hash.
		return unit_name != null ? unit_name.hashCode() : 1;
	}
}
