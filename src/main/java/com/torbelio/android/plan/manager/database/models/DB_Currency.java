/*
 * Persists a currency row in the ORMLite table currency, keyed by its symbol, and derives display
 * values from it. A flag asset path comes from the lowercased symbol, a name is chosen by the
 * stored region code, an initial comes from the pinyin name, and a conversion price comes from an
 * attached rate. The isFirst and mRate fields carry no column annotation, so they exist only in
 * memory and are not stored with the row.
 */
package com.torbelio.android.plan.manager.database.models;

import com.rentalor.util.TextUtil;
import com.j256.ormlite.field.DatabaseField;
import com.j256.ormlite.table.DatabaseTable;
import com.torbelio.android.plan.QyerApplication;

import java.io.Serializable;

@Deprecated
@DatabaseTable(tableName = "currency")
public class DB_Currency implements Serializable {
	private static final long serialVersionUID = 1L;

	@DatabaseField(id = true)
	public String	symbol;
	@DatabaseField
	public String	currency_name_zhCN;
	@DatabaseField
	public String	currency_name_zhHK;
	@DatabaseField
	public String	currency_name_pinyin;
	@DatabaseField
	public String	currency_name_en;
	/**
	 * The column declares a default of 1, and the Java field also starts at 1, so new objects hold
	 * status 1 before any insert.
	 */
	@DatabaseField(defaultValue = "1")
	public int		status	= 1;

	public boolean	isFirst	= false;

	/**
	 * Not persisted; getPrice reads it, so it must be attached after loading for a real price to
	 * come back.
	 */
	public DB_Rate	mRate;

	public DB_Currency() {
	}

	public DB_Currency(String typeName, String symbol) {
		this.currency_name_zhCN = typeName;
		this.symbol = symbol;
	}

	public DB_Currency(String typeName, String symbol, boolean isFirst) {
		this.currency_name_zhCN = typeName;
		this.symbol = symbol;
		this.isFirst = isFirst;
	}

	public String getFlagPic() {
		// For example, symbol "EUR" gives "asset:/sources/flag/eur.png", while a null or empty
		// symbol gives "asset:/sources/flag/.png".
		return "asset:/sources/flag/" + getType() + ".png";
	}

	public String getType() {
		if (symbol != null && symbol.length() > 0) {
			return symbol.toLowerCase();
		}
		return "";
	}

	public String getCurrencyName() {
		// Region code "CN" selects the zhCN name; any other value, including null, selects the
		// zhHK name.
		boolean isSimpleChiness = "CN".equals(QyerApplication.getCommonPrefs().getRegionCode());
		if (isSimpleChiness) {
			return getTypeName();
		}
		return getTypeNameHK();
	}

	public String getTypeName() {
		return currency_name_zhCN + "(" + symbol + ")";
	}

	public String getTypeNameHK() {
		return currency_name_zhHK + "(" + symbol + ")";
	}

	public double getPrice() {
		if (mRate == null) {
			// With no rate attached the price is 1, so multiplying by it leaves an amount
			// unchanged.
			return 1;
		}
		return mRate.price;
	}

	public String getInitial() {
		if (TextUtil.isEmpty(currency_name_pinyin)) {
			return "";
		}
		// Takes only the first letter, so pinyin "meiyuan" gives "M".
		return currency_name_pinyin.substring(0, 1).toUpperCase();
	}

	public String getUsdPicName() {
		return "asset:/sources/flag/usd.png";
	}
}
