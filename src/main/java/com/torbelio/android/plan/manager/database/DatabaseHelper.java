/*
 * Opens the app's SQLite database through OrmLite and keeps its schema current. onCreate creates
 * each entity table only if it is missing. onUpgrade runs version-gated creates and drops, then
 * calls onCreate so that any table still absent gets added. getHelperInstance hands out one shared
 * helper for the process.
 */
package com.torbelio.android.plan.manager.database;

import android.content.Context;
import android.database.sqlite.SQLiteDatabase;

import com.rentalor.util.LogMgr;
import com.j256.ormlite.android.apptools.OrmLiteSqliteOpenHelper;
import com.j256.ormlite.support.ConnectionSource;
import com.j256.ormlite.table.TableUtils;
import com.torbelio.android.plan.manager.database.models.DB_Currency;
import com.torbelio.android.plan.manager.database.models.DB_Event;
import com.torbelio.android.plan.manager.database.models.DB_EventDetail;
import com.torbelio.android.plan.manager.database.models.DB_Holiday;
import com.torbelio.android.plan.manager.database.models.DB_List;
import com.torbelio.android.plan.manager.database.models.DB_OnedayDetail;
import com.torbelio.android.plan.manager.database.models.DB_OnedayList;
import com.torbelio.android.plan.manager.database.models.DB_Plan;
import com.torbelio.android.plan.manager.database.models.DB_QyerRate;
import com.torbelio.android.plan.manager.database.models.DB_Rate;

import java.sql.SQLException;

public class DatabaseHelper extends OrmLiteSqliteOpenHelper{

	private static final String DATABASE_NAME = "qyer_plan.db";

	/**
	 * Raising this number makes the platform call onUpgrade with the stored version and this one.
	 */
	private static final int DATABASE_VERSION = 358;

	public DatabaseHelper(Context applicationContext) {
		super(applicationContext, DATABASE_NAME, null, DATABASE_VERSION);
	}

	private static DatabaseHelper mDatabaseHelperInstance;

	/**
	 * Both null checks run under the same class lock, so only the first caller creates the helper,
	 * and that first caller's context is the one kept.
	 */
	public static DatabaseHelper getHelperInstance(Context context) {
		synchronized (DatabaseHelper.class) {
			if (null == mDatabaseHelperInstance) {
				synchronized (DatabaseHelper.class) {
					if (null == mDatabaseHelperInstance) {
						mDatabaseHelperInstance = new DatabaseHelper(context);
					}
				}
			}
			return mDatabaseHelperInstance;
		}
	}

	@Override
	public void onUpgrade(SQLiteDatabase database, ConnectionSource connectionSource, int oldVersion, int newVersion) {
		try {
			LogMgr.e("DatabaseHelper:==================onUpgrade=====oldVersion:" + oldVersion + "  ;newVersion:" + newVersion);

			// Upgrading from version 37 or lower creates DB_List, for example going from 37 to
			// 358.
			if (oldVersion < 38 && newVersion > 37) {
				TableUtils.createTableIfNotExists(connectionSource, DB_List.class);
			}
			// With DATABASE_VERSION at 358, this holds on every upgrade, so DB_Rate and
			// DB_Currency are dropped each time; passing true to dropTable makes it ignore errors
			// when a table is already gone.
			if (newVersion >= 50) {
				TableUtils.createTableIfNotExists(connectionSource, DB_QyerRate.class);
				TableUtils.dropTable(connectionSource, DB_Rate.class, true);
				TableUtils.dropTable(connectionSource, DB_Currency.class, true);
			}

			// This branch runs only when the target version is 54 or 55 and the old one is at
			// least 54.
			if (oldVersion >= 54 && newVersion < 56) {
				TableUtils.dropTable(connectionSource, DB_Holiday.class, true);
			}

			if (newVersion >= 56) {
				TableUtils.createTableIfNotExists(connectionSource, DB_Holiday.class);
			}

			// Calling onCreate last fills in any table that the version checks above did not
			// create.
			onCreate(database, connectionSource);
		} catch (SQLException e) {
			e.printStackTrace();
		}
	}

	@Override
	public void onCreate(SQLiteDatabase database, ConnectionSource connectionSource) {
		try {
			LogMgr.e("DatabaseHelper:==================onCreate");
			// Using createTableIfNotExists lets onUpgrade call this method again without failing
			// on tables that already exist.
			TableUtils.createTableIfNotExists(connectionSource, DB_Plan.class);
			TableUtils.createTableIfNotExists(connectionSource, DB_OnedayList.class);
			TableUtils.createTableIfNotExists(connectionSource, DB_OnedayDetail.class);
			TableUtils.createTableIfNotExists(connectionSource, DB_Event.class);
			TableUtils.createTableIfNotExists(connectionSource, DB_EventDetail.class);
			TableUtils.createTableIfNotExists(connectionSource, DB_List.class);
			TableUtils.createTableIfNotExists(connectionSource, DB_QyerRate.class);
			TableUtils.createTableIfNotExists(connectionSource, DB_Holiday.class);
		} catch (SQLException e) {
			e.printStackTrace();
		}
	}

	@Override
	public SQLiteDatabase getWritableDatabase() {
		return super.getWritableDatabase();
	}

	@Override
	public SQLiteDatabase getReadableDatabase() {
		return super.getReadableDatabase();
	}

	@Override
	public void close() {
		super.close();
	}

}
