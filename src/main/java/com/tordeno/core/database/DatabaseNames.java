/*
 * Holds the database file name, read once from a string resource when the class loads.
 */
package com.tordeno.core.database;

import com.tordeno.Applic;
import com.tordeno.StringResourceIds;

public final class DatabaseNames
{
	public static final String databaseName = Applic.getInstance().getString(StringResourceIds.tordeno_database_name);
}
