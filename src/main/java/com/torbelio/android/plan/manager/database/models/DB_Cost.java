/*
 * Maps an ORMLite table named cost; the class declares no columns.
 */
package com.torbelio.android.plan.manager.database.models;

import com.j256.ormlite.table.DatabaseTable;

@DatabaseTable(tableName = "cost")
public class DB_Cost {
}
