/*
 * Opens the database at schema version 6 and handles version changes through static flags that
 * every helper instance shares. onCreate is empty because the tables come from the bundled copy.
 * On an upgrade it sets restorePending unless this helper just copied the file or an upgrade was
 * already handled in this process. BaseDao.open acts on that flag: it keeps the users, replaces
 * the file and inserts them again.
 */
package com.tordeno.core.database;

import android.content.Context;
import android.database.SQLException;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;

import com.tordeno.Applic;
import com.tordeno.core.util.LogLevel;
import com.tordeno.core.util.TordenoUtils;
import com.tordeno.core.util.SharedPrefController;

/**
 * Database helper class that handles basic database management commands
 */
public final class DatabaseOpenHelper extends SQLiteOpenHelper
{
    public static boolean restorePending = false;
    public static boolean upgradeHandled = false;
    public static boolean syncPending = false;
    public SQLiteDatabase database;
    public boolean copied = false;
    public final Context context;
    
    public DatabaseOpenHelper(Context context)
    {
        super(context, DatabaseNames.databaseName, null, 6);
        
        this.context = context;
    }
    
    @Override
    public final void onCreate(SQLiteDatabase db)
    {
    }
    
    @Override
    public final void onUpgrade(SQLiteDatabase db, int oldVersion, int newVersion)
    {
        try
        {
			TordenoUtils.logMessage(LogLevel.INFO, TordenoUtils.logTag, "Upgrade Database to version: " + newVersion);
            if (newVersion > oldVersion)
            {
                SharedPrefController.setFirstAppRun(true);
                // upgradeHandled stays true for the rest of the process, so only the first
                // upgrading helper schedules a restore and clears the app's lists.
                if (!copied && !upgradeHandled)
                {
                    restorePending = true;
                    upgradeHandled = true;
                    Applic.getInstance().clearLists();
                }

                // Upgrading from any version below 6 also logs the user out; if that fails, the
                // error is logged and the upgrade goes on.
                if (oldVersion < 6)
                {
                    try
                    {
                        // when upgrading to version(6) logout user
                        TordenoUtils.logout(null, false);
                    }
                    catch (Exception e)
                    {
                    	TordenoUtils.logException(LogLevel.ERROR, TordenoUtils.logTag, e.getMessage(), e);
                    }
                }
            }
        }
        catch (SQLException ex)
        {
        	TordenoUtils.logException(LogLevel.ERROR, TordenoUtils.logTag, "DATABASE CONNECTION ERROR - UPGRADE", ex);
        }
    }
}
