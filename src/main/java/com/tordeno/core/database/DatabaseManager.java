/*
 * Finds, checks, copies and deletes the app's single SQLite file. ensureDatabase is the entry
 * point: if the file cannot be opened read-only, it has the helper create an empty file and then
 * unzips the bundled asset over it with copyDatabase. If that fails, deleteDatabaseFile removes
 * what is left. Every path is getDatabaseDirectory() followed by DatabaseNames.databaseName, so
 * the directory string must end in a slash.
 */
package com.tordeno.core.database;

import android.content.Context;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteException;
import android.database.sqlite.SQLiteOpenHelper;

import com.tordeno.Applic;
import com.tordeno.CityHelper;
import com.tordeno.core.util.LogLevel;
import com.tordeno.core.util.TordenoUtils;

import java.io.File;
import java.io.IOException;
import java.io.InputStream;

public final class DatabaseManager
{
	/**
	 * Returns the helper's writable connection, or null if opening fails, so callers such as
	 * BaseDao.open must check for null.
	 */
	public static SQLiteDatabase openWritableDatabase(SQLiteOpenHelper helper)
	{
		SQLiteDatabase db = null;
		try
		{
			final String path = getDatabaseDirectory() + DatabaseNames.databaseName;
			db = helper.getWritableDatabase();
		}
		catch (Exception e)
		{
			e.printStackTrace();
		}
		return db;
	}
	
	/**
	 * Counts the file as present only when a read-only open succeeds, and closes that probe
	 * connection straight away.
	 */
	public static boolean databaseExists()
	{
		SQLiteDatabase db = null;
		try {	db = openDatabase();	} 
		catch(SQLiteException e) {
			TordenoUtils.logMessage(LogLevel.WARN, TordenoUtils.logTag, "Database doest exist yet");
		}
		if(db != null) {		db.close();		}
		return db != null;
	}
	
	
	/**
	 * Unzips the bundled asset named after the database plus ".zip" into the database directory. A
	 * non-null message from unzip means success; otherwise the partial file is deleted and false
	 * is returned. Any exception, including a missing asset, is rethrown as an IOException that
	 * keeps only its message.
	 */
	public static boolean copyDatabase(Context context) throws IOException 
	{
		try 	{
			  
			  TordenoUtils.logMessage(LogLevel.DEBUG, TordenoUtils.logTag,"DB - Entrou - copyDataBase");
			  
			  //Garante que o diretorio existe
			  File dir = new File(getDatabaseDirectory());
			  if (!dir.exists()) {		dir.mkdir();  }
			  
			  final String zipDestination = getDatabaseDirectory();
			  
				TordenoUtils.logMessage(LogLevel.DEBUG, TordenoUtils.logTag,"DB - Iniciando Zip to InputStream");
				InputStream zipInputStream = context.getAssets().open(DatabaseNames.databaseName + ".zip");
				TordenoUtils.logMessage(LogLevel.DEBUG, TordenoUtils.logTag,"DB - Zip to InputStream Completo");
				TordenoUtils.logMessage(LogLevel.DEBUG, TordenoUtils.logTag,"DB - Iniciando UNZIP");
				boolean success = false;
				long iniZip = System.currentTimeMillis();
				
				String mess = TordenoUtils.unzip(zipInputStream, zipDestination);
				if(mess != null){
					long fimZip = System.currentTimeMillis();
					TordenoUtils.logMessage(LogLevel.DEBUG, TordenoUtils.logTag,"DB - UNZIP Completo - Em: " + (fimZip - iniZip) / 1000 + " sec.");
					TordenoUtils.logMessage(LogLevel.DEBUG, TordenoUtils.logTag,"DB - Instalacao completa.");
					success = true;
				}
				else { 
					long fimZip = System.currentTimeMillis();
					TordenoUtils.logMessage(LogLevel.DEBUG, TordenoUtils.logTag,"DB - UNZIP ERRO - Em: " + (fimZip - iniZip) / 1000 + " sec.");
					deleteDatabaseFile(null);
					success = false;
				}
				return success;
		  
			} 
		catch (Exception e) 		{
			throw new IOException(e.getMessage());
		}
	}


	/**
	 * Closes the given connection first, then deletes through Context.deleteDatabase; returns
	 * false if no file exists at the path.
	 */
	public static boolean deleteDatabaseFile(SQLiteDatabase db)
	{
		if(db != null){
			db.close();
		}
		String path = "";
		try
		{
			path = getDatabaseDirectory() + DatabaseNames.databaseName;
			File databaseFile = new File( path );
			boolean res = false;
			if(databaseFile.exists()) 
			{
				res = Applic.getInstance().deleteDatabase(DatabaseNames.databaseName);
			}
			else
			{
				return false;
			}
			return res;
		}
		catch (SQLiteException e)
		{
			TordenoUtils.logMessage(LogLevel.WARN, TordenoUtils.logTag, "Error deleting existing database in:" + path);
		}
		return false;
	}
	
	/**
	 * Either returns true or throws. When the file is missing, a readable open creates an empty
	 * file (onCreate does nothing), and the helper is closed before the unzip overwrites it.
	 * copied is set first, so an onUpgrade on this helper will not schedule a user restore.
	 */
	public static boolean ensureDatabase(DatabaseOpenHelper openHelper, Context context) throws Exception
	{
		if(!databaseExists())
		{
		
			//This forces the openHelper to be created
		    SQLiteDatabase tempDb = openHelper.getReadableDatabase();
		    openHelper.close();

		  	// Empty database is created, copy database from assets to real location
	        try 
	        {
	        	openHelper.copied = true;

	            if (!copyDatabase(context))
	            	throw new IOException("Error copying database");
	        } 
	        catch (Exception e) 
	        {
	        	SQLiteDatabase existingDb = openDatabase();
	        	if(existingDb != null)
	        	{
	        		//Delete old database if exists
		        	deleteDatabaseFile(existingDb);
	        	}
	        	throw new Exception("Error copying database");
	        }
		}
		return true;
	}
	

	/**
	 * Turns the files folder into the databases folder, so ".../app/files" becomes
	 * ".../app/databases/". Every "/files" in the path is replaced. If the path is empty, it falls
	 * back to CityHelper.getDatabasePath().
	 */
	public static String getDatabaseDirectory()
	{
		Context cnt = Applic.getInstance();
		String path = cnt.getFilesDir().getAbsolutePath();
		
		if(path != null && !"".equals(path))
			return path.replace("/files", "/databases/");
		else
			return CityHelper.getDatabasePath();	
	}
	
	/**
	 * Opens read-only and returns null on any failure instead of throwing.
	 */
	private static SQLiteDatabase openDatabase()
	{
		SQLiteDatabase db = null;
		try 
		{
			db = SQLiteDatabase.openDatabase(getDatabaseDirectory() +	DatabaseNames.databaseName, null, SQLiteDatabase.OPEN_READONLY);
		} 
		catch (Exception e) 
		{
			e.printStackTrace();
		}
		return db;
	}
	
}
