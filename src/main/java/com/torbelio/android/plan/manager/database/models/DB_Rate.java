package com.torbelio.android.plan.manager.database.models;

import com.j256.ormlite.field.DatabaseField;
import com.j256.ormlite.table.DatabaseTable;

import java.io.Serializable;

/**
 * The exchange rate of one currency (by symbol) in the old currency tables. Replaced by
 * DB_QyerRate: the database drops this table on upgrade, and its name differs from DB_QyerRate's
 * "rate" so that drop leaves the new table alone.
 */
@Deprecated
@DatabaseTable(tableName = "currency_rate")
public class DB_Rate implements Serializable {
	private static final long serialVersionUID = 1L;

	@DatabaseField(id = true)
	public String	symbol;
	@DatabaseField
	public double	price;

	public DB_Rate() {
	}
}
