package com.tordeno.core.database;

import android.content.ContentValues;
import android.content.Context;
import android.database.Cursor;
import android.database.sqlite.SQLiteConstraintException;
import android.database.sqlite.SQLiteDatabase;

import com.tordeno.Applic;
import com.tordeno.resources.User;
import com.tordeno.resources.UserDao;
import com.tordeno.core.util.LogLevel;
import com.tordeno.core.util.TordenoUtils;

import java.io.IOException;
import java.util.ArrayList;
import java.util.List;

/**
 * Base Data Access Object (DAO) class
 * Defines base CRUD operations and other supporting methods
 */
public abstract class BaseDao<T extends BaseEntity>
{
    /**
     * The open database
     */
    public SQLiteDatabase database;
    /**
     * The database helper responsible for SQLiteDatabase instantiation
     */
    protected DatabaseOpenHelper helper;
    /**
     * The table associated to this Dao instance
     */
    public String tableName = null;
    /**
     * The application context
     */
    protected Context context = Applic.getInstance().getApplicationContext();
    
    /**
     * Instantiates a new Dao using the given table name
     * @param tableName The table associated to this Dao instance
     */
    public BaseDao(String tableName) throws Exception
    {
        this.tableName = tableName;
        
        // The constructor opens the database immediately, so creating a Dao may copy or restore
        // the database file and can throw.
        open();
    }
    
    /**
     * Method that Queries table in order
     * @param ascending orders the rows by id ascending when true
     * @return A cursor to iterate through the selected rows
     */
    private synchronized Cursor queryOrdered(boolean ascending)
    {
        final String[] fields = columns();
        // False does not mean descending. It leaves the row order to SQLite.
        final String orderBy = ascending ? "_id ASC" : null;
        final Cursor result = database.query(tableName, fields, null, null, null, null, orderBy);
        // Positions on the first row when there is one. The caller owns the cursor and must close
        // it.
        if(result != null && result.getCount() > 0){
        	result.moveToFirst();
        }
        return result;
    }
    
    /**
     * Inserts one entity in its own transaction. It commits only when SQLite returns a row id, and
     * returns -1 on any failure, including a primary key conflict.
     */
    public synchronized long insert(T entity)
    {
	    	long id = -1;
	    	try    {	
    			database.beginTransaction();
	    		id = database.insert(tableName, null, entity.toContentValues());
	    		if(id >= 0){
	    			database.setTransactionSuccessful();
	    		}
	    	} catch(SQLiteConstraintException e){    		
	    		TordenoUtils.logException(LogLevel.ERROR, TordenoUtils.logTag, "DUPLICATED PRIMARY KEY - " + tableName, e);
	    		id=-1;    	
	    	} catch (Exception ex){   
	    		TordenoUtils.logException(LogLevel.ERROR, TordenoUtils.logTag, ex.getMessage(), ex);
	    		id=-1;    	
	    	} finally    {
	    		// endTransaction without setTransactionSuccessful rolls back. The isOpen check
	    		// avoids calling it on a closed connection.
	    		if(database.isOpen() && database.inTransaction()){
	    			database.endTransaction();
	    		}
	    	}
	    	return id;    	
    }

    /**
     * Inserts a new entity into the database using an external db
     * @param entity The entity to be inserted
     * @return the generated ID 
     */
    public synchronized long insertUsing(T entity, SQLiteDatabase database)
    {
	    	long id = -1;
	    	try    {	
	    		id = database.insert(tableName, null, entity.toContentValues());
	    	} catch(SQLiteConstraintException e){    		
	    		TordenoUtils.logException(LogLevel.ERROR, TordenoUtils.logTag, "DUPLICATED PRIMARY KEY - " + tableName, e);
	    		id=-1;    	
	    	} catch (Exception ex){   
	    		TordenoUtils.logException(LogLevel.ERROR, TordenoUtils.logTag, ex.getMessage(), ex);
	    		id=-1;    	
	    	} 
	    	return id;
    }

    /**
     * Finds an entity by id
     * @param id The entity id to be used on query
     * @return The entity found or null if none
     */
    public synchronized T findById(int id)
    {
    	T entity = null;
    	boolean outerTransaction = database.isOpen() && database.inTransaction();
    	try{    	
    		String[] columns = columns();
    		String where = "_id = " + id;
    		// LIMIT is appended to the order clause, so at most one row is read.
    		Cursor c = database.query(tableName, columns, where, null,null,null,"_id LIMIT 1");
    		if (c != null && c.getCount()>0){
    			c.moveToFirst();
    			entity = readRow(c);
    		}
    		c.close();
    	} catch (Exception ex){    	
    		TordenoUtils.logException(LogLevel.ERROR, TordenoUtils.logTag, ex.getMessage(), ex);
    		entity = null;    	
    	}finally    {
    		// Ends a transaction still open on this connection, but not one begun outside this
    		// call.
    		if(!outerTransaction && database.isOpen() && database.inTransaction()){
    			database.endTransaction();
    		}    		
    	}
    	return entity;    	
    }

    /**
     * Finds an entity by id using an external db instance
     * @param id The entity id to be used on query
     * @return The entity found or null if none
     */
    public synchronized T findByIdUsing(int id, SQLiteDatabase database)
    {
    	T entity = null;
    	try{    	
    		String[] columns = columns();
    		String where = "_id = ?";
    		String[] selectionArgs = {String.valueOf(id)};
    		Cursor c = database.query(tableName, columns, where, selectionArgs,null,null,"_id LIMIT 1");
    		if (c != null && c.getCount()>0){
    			c.moveToFirst();
    			entity = readRow(c);
    		}
    		c.close();
    	} catch (Exception ex){    	
    		TordenoUtils.logException(LogLevel.ERROR, TordenoUtils.logTag, ex.getMessage(), ex);
    		entity = null;    	
    	}
    	return entity;    	
    }

    /**
     * Called with the cursor already on a row. Implementations must leave its position unchanged,
     * because the loops here advance it themselves.
     */
    public abstract T readRow(Cursor c);
    
    /**
     * Gets the first entity found matching given selection
     * @param selection A filter declaring which rows to return, formatted as an SQL WHERE clause, not including the WHERE itself. Passing null will return all rows for the given table
     * @return the first entity found or null if none
     */
    public synchronized T findFirst(String selection)
    {
    	T entity = null;
    	try{
    		String[] columns = columns();
    		Cursor c = database.query(tableName, columns, selection, null, null, null, "_id LIMIT 1");
    		if (c != null && c.getCount()>0){
    			c.moveToFirst();
    			entity = readRow(c);
    		}
    		c.close();
    	} catch (Exception ex){    	
    		TordenoUtils.logException(LogLevel.ERROR, TordenoUtils.logTag, ex.getMessage(), ex);
    		entity = null;    	
    	}finally    {
    		if(database.isOpen() && database.inTransaction()){
    			database.endTransaction();
    		}
    	}
    	return entity;    	
    }
    
    /**
     * Queries table using given parameters and returns list of entities found
     * @param selection is a filter declaring which rows to return, formatted as an SQL WHERE clause, not including the WHERE itself. Passing null will return all rows for the given table
     * @param selectionArgs The values for the new WHERE clause binds to ?s in selection
     * @param orderBy The orderBy clause
     * @return The entities found or empty if none
     */
    public synchronized List<T> queryList(String selection, String[] selectionArgs, String orderBy)
    {
    	List<T> entities = null;
    	try{    	
    		String[] fields = columns();
    		Cursor c = database.query(tableName, fields, selection, selectionArgs, null, null, orderBy);
    		entities = new ArrayList<T>();
    		if (c != null){
    			if(c.getCount()>0){
    				c.moveToFirst();
    				do    {
    					T entity = readRow(c);
    					entities.add(entity);                    
    				} while(c.moveToNext());
    			}
    			c.close();
    		}
    	} catch (Exception ex){    	
    		TordenoUtils.logException(LogLevel.ERROR, TordenoUtils.logTag, ex.getMessage(), ex);
    		entities = null;    	
    	}finally    {
    		if(database.isOpen() && database.inTransaction()){
    			database.endTransaction();
    		}
    	}
    	return entities;    	
    }
	
    /**
     * Same as queryList, but on a caller-supplied connection. It opens no transaction and ends
     * none.
     */
    public synchronized List<T> queryListUsing(String selection, String[] selectionArgs, String orderBy, SQLiteDatabase database)
    {
    	List<T> entities = null;
    	try{    	
    		String[] fields = columns();
    		Cursor c = database.query(tableName, fields, selection, selectionArgs, null, null, orderBy);
    		entities = new ArrayList<T>();
    		if (c != null && c.getCount()>0){
    			c.moveToFirst();
    			do    {
    				T entity = readRow(c);
    				entities.add(entity);                    
    			} while(c.moveToNext());
    		}
    		if (c != null) c.close();
    	} catch (Exception ex){    	
    		TordenoUtils.logException(LogLevel.ERROR, TordenoUtils.logTag, ex.getMessage(), ex);
    		entities = null;    	
    	}
    	return entities;    	
    }
    
    /**
     * Retrieves list of entities matching the given list of Ids
     * @param entitiesIds the list of entities Ids
     * @return The entities found or empty if none
     */
    public synchronized List<T> findByIds(List<Integer> entitiesIds)
    {
    	List<T> entities = null;
    	try{    	
    		String[] fields = columns();
    		if (entitiesIds.isEmpty()) return new ArrayList<T>();
    		StringBuilder idsSb = new StringBuilder();
    		idsSb.append("(");
    		
    		String[] selectionArgs = new String[entitiesIds.size()];
			for (int i = 0; i < entitiesIds.size(); i++)
			{
				idsSb.append("_id = ?");
				selectionArgs[i] = String.valueOf(entitiesIds.get(i));
				if (i < entitiesIds.size() - 1)	idsSb.append(" OR ");
			}
			idsSb.append(")");
			// The city comes from the application's current city, not from the caller.
			idsSb.append(" AND city_id = " + Applic.getActualCityId());

    		
    		Cursor c = database.query(tableName, fields, idsSb.toString(), selectionArgs, null, null, null);
    		entities = new ArrayList<T>();
    		if (c != null && c.getCount()>0){
    			c.moveToFirst();
    			do    {
    				T entity = readRow(c);
    				entities.add(entity);                    
    			} while(c.moveToNext());
    		}
    		if (c != null) c.close();
    	} catch (Exception ex){    	
    		TordenoUtils.logException(LogLevel.ERROR, TordenoUtils.logTag, ex.getMessage(), ex);
    		entities = null;    	
    	}finally    {
    		if(database.isOpen() && database.inTransaction()){
    			database.endTransaction();
    		}
    	}
    	return entities;    	
    }
    
    /**
     * Gets all entities from database
     * @param ascending A boolean flag to order query
     * @return The entities found or empty if none
     */
    public final List<T> findAll(boolean ascending)
    {
        final Cursor c = queryOrdered(ascending);        
        List<T> events = new ArrayList<T>();
        if(c != null && c.getCount() > 0){
        	c.moveToFirst();
        	do    {
        		T e = readRow(c);
                events.add(e);                    
        	} while(c.moveToNext());            
        }
        c.close();
        return events;
    }
    
    /**
     * Opens database.
     * @throws Exception Exception thrown in case the database could not be copied
     */
    public final void open() throws Exception
    {
    		// Reopens from scratch. Order matters here: the file must exist and be copied before
    		// the writable open, so the connection sees the bundled data.
    		close();

		   	if (this.helper == null)
		    {
		        this.helper = new DatabaseOpenHelper(this.context);
		        database = null; 
		    }
		
		    // close() leaves the connection open while a transaction is active, so in that case no
		    // reopen happens.
		    if (database == null || !database.isOpen())
		    {
		    	DatabaseManager.ensureDatabase(helper, helper.context);
		    	// Opening may run onUpgrade, which sets restorePending; the flag is checked right
		    	// below. The result may be null.
		    	database = DatabaseManager.openWritableDatabase(helper);

		    	if (database != null && DatabaseOpenHelper.restorePending) {
		    		// After an upgrade the users are kept, the database is replaced by the bundled copy and the users are inserted again
		    		try
		    		{
		    			// Cleared before any further open() so that this block runs once per
		    			// scheduled restore. The finally clears it again if anything fails.
		    			DatabaseOpenHelper.restorePending = false;
		    			UserDao.getInstance().open();
		    			// Users are read before the file is deleted. This list is the only copy
		    			// carried over into the new file.
		    			List<User> users = UserDao.getInstance().findAll(true);
		    			UserDao.getInstance().close();
		    			// When the delete reports false, the copy is skipped and the users are
		    			// inserted into the file as it is.
		    			if (DatabaseManager.deleteDatabaseFile(helper.database))
		    			{
		    				Context helperContext = helper.context;
		    				if (!DatabaseManager.databaseExists())
		    				{
		    					// Creates the empty file that the copy then overwrites, as in
		    					// ensureDatabase.
		    					helper.getReadableDatabase();
		    					try
		    					{
		    						DatabaseManager.copyDatabase(helperContext);
		    						// Marks the file as freshly copied, so onUpgrade does not
		    						// schedule another restore for it.
		    						helper.copied = true;
		    					}
		    					catch (IOException e)
		    					{
		    						// An Error is not caught by the catch (Exception) below, so a
		    						// failed copy leaves open() entirely. The finally still clears
		    						// restorePending.
		    						throw new Error("Error copying database");
		    					}
		    				}
		    				// Reconnects this Dao to the new file.
		    				helper.close();
		    				database = DatabaseManager.openWritableDatabase(helper);
		    			}
		    			try
		    			{
		    				// Users are reinserted in one batch. A failure is only logged, and the
		    				// restore still counts as done.
		    				if (users.size() > 0)
		    				{
		    					UserDao.getInstance().open();
		    					boolean restored = UserDao.getInstance().insertBatch(users);
		    					UserDao.getInstance().close();
		    					if (restored)
		    					{
		    						TordenoUtils.logMessage(LogLevel.INFO, TordenoUtils.logTag, "UserDAO restored = " + restored);
		    					}
		    				}
		    			}
		    			catch (Exception e)
		    			{
		    				e.printStackTrace();
		    			}
		    			UserDao.getInstance().open();
		    			for (User user : UserDao.getInstance().findAll(true))
		    			{
		    				TordenoUtils.logMessage(LogLevel.DEBUG, TordenoUtils.logTag, "### - " + user.id + " - " + user.firstName);
		    			}
		    			UserDao.getInstance().close();
		    		}
		    		catch (Exception e)
		    		{
		    			e.printStackTrace();
		    		}
		    		finally
		    		{
		    			DatabaseOpenHelper.restorePending = false;
		    		}
		    	}
		    }
    }
    
    /**
     * Sets the logical deletion of an entity
     * @param id The important id
     * @param logicalDelete The logical delete flag on database
     * @return True if delete succeeded or false if not
     */
    public synchronized boolean setLogicalDelete(int id, int logicalDelete)
    {    	
    	boolean deleted = false;
    	try{
	        ContentValues values = new ContentValues();
	        values.put("logical_delete", logicalDelete);
	        database.beginTransaction();
	        deleted = database.update(tableName, values, "_id = '" + id + "'", null) > 0;    		
	        
	        if(deleted){
	        	database.setTransactionSuccessful();
	        }	        
    	}catch(Exception ex){    	
    		TordenoUtils.logException(LogLevel.ERROR, TordenoUtils.logTag, ex.getMessage(), ex);
    	}finally    {
    		if(database.isOpen() && database.inTransaction()){
    			database.endTransaction();
    		}
    	}
    	return deleted;    	
    }
    
    /**
     * Inserts on a caller-supplied connection without a transaction of its own, stopping at the
     * first failing row. Rows inserted before the failure stay unless the caller rolls back. Null
     * or empty input returns true.
     */
    public synchronized boolean insertAll(List<T> events, SQLiteDatabase db)
    {
    		boolean error = false;
    		try    {	
    			if(events != null && events.size()>0) {	
    				for(T e : events)    {                            
    		    		long result = db.insertOrThrow(tableName, null, e.toContentValues());
    					if(result <= 0) {
    			        	error = true;
    						throw new Exception("ERROR: - Error inserting record!");
    					}
    		    	}
    			}
			} 
    		catch(SQLiteConstraintException e){	
    			TordenoUtils.logException(LogLevel.ERROR, TordenoUtils.logTag, "DUPLICATED PRIMARY KEY - " + tableName, e);
    			error = true;
    		} catch(Exception ex){	
    			TordenoUtils.logException(LogLevel.ERROR, TordenoUtils.logTag, ex.getMessage(), ex);
    		}
    		return !error;    	
	}
    
    /**
     * Gets one entity according to given criteria
     * @param selection A filter declaring which rows to return, formatted as an SQL WHERE clause, not including the WHERE itself. Passing null will return all rows for the given table
     * @return the first entity found or null if none
     */
    public synchronized T findOne(String selection)
    {
    	T entity = null;
    	try{
    		String[] columns = columns();
    		Cursor c = database.query(tableName, columns, selection, null, null, null, null);
    		if (c != null && c.getCount()>0){
    			c.moveToFirst();
    			entity = readRow(c);
    		}
    		c.close();
    	} catch (Exception ex){    	
    		TordenoUtils.logException(LogLevel.ERROR, TordenoUtils.logTag, ex.getMessage(), ex);
    		entity = null;    	
    	}	finally    {
    		if(database.isOpen() && database.inTransaction()){
    			database.endTransaction();
    		}
    	}
    	return entity;    	
    }
    
    /**
     * Returns a list of all non-deleted entities from a given city ID
     * @param cityId The city id to be used on query
     * @return The entities found or empty if none
     */
    public final List<T> findActiveByCityId(int cityId)
    {    
    	String selection = "(logical_delete= ? OR logical_delete IS NULL) AND city_id = ?"; 
        return queryList(selection, new String[] {"0", String.valueOf(cityId)}, null);
    }
    
    /**
     * Queries table using given parameters and returns list of entities found
     * @param selection is a filter declaring which rows to return, formatted as an SQL WHERE clause, not including the WHERE itself. Passing null will return all rows for the given table
     * @param selectionArgs The values for the new WHERE clause binds to ?s in selection
     * @param orderBy The orderBy clause
     * @return The entities found or empty if none
     */
    public synchronized List<T> queryListDesc(String selection, String[] selectionArgs, String orderBy)
    {
    	List<T> entities = null;
    	try{    	
    		String[] fields = columns();
    		Cursor c = database.query(tableName, fields, selection, selectionArgs, null, null, orderBy + " DESC");
    		entities = new ArrayList<T>();
    		if (c != null){
    			if(c.getCount()>0){
    				c.moveToFirst();
    				do    {
    					T entity = readRow(c);
    					entities.add(entity);                    
    				} while(c.moveToNext());
    			}
    			c.close();
    		}
    	} catch (Exception ex){    	
    		TordenoUtils.logException(LogLevel.ERROR, TordenoUtils.logTag, ex.getMessage(), ex);
    		entities = null;    	
    	}finally    {
    		if(database.isOpen() && database.inTransaction()){
    			database.endTransaction();
    		}
    	}
    	return entities;    	
    }

    /**
     * Closes database if it's open. By helper constraints, if database is 
     * being used in an external transaction outside Dao calls, it won't be 
     * closed/disposed.
     */
    public final void close()
    {
        if (this.database != null && 
        	this.database.isOpen() && 
        	!this.database.inTransaction())
        {
    	   	this.helper.close();
    		this.database.close();
        }
    }

    /**
     * Begins a transaction on this Dao's connection, opening it first when it is closed. While the
     * transaction is open, close() leaves the connection open, so several Dao calls share it.
     * @throws Exception Exception thrown in case the database could not be opened
     */
    public final void beginTransaction() throws Exception
    {
    	if (database == null || !database.isOpen())
    	{
    		open();
    	}
    	database.beginTransaction();
    }

    /**
     * Marks the open transaction of this Dao's connection to be committed by endTransaction.
     */
    public final void setTransactionSuccessful()
    {
    	database.setTransactionSuccessful();
    }

    /**
     * Commits the transaction when it was marked successful, otherwise rolls it back. Like the
     * finally blocks here, it does nothing when no transaction is open on this connection.
     */
    public final void endTransaction()
    {
    	if(database.isOpen() && database.inTransaction()){
    		database.endTransaction();
    	}
    }

    /**
     * Method that updates the sync status of an entity
     * @param entityId The important id
     * @param syncStatus The sync flag on database
     * @return True if update succeeded or false if not
     */
    public synchronized boolean setSyncStatus(int entityId, int syncStatus)
    {
    	boolean updated = false;
    	try{
	        ContentValues values = new ContentValues();
	        values.put("sync_status", syncStatus);
	        database.beginTransaction();
	        updated = database.update(tableName, values, "_id = '" + entityId + "'", null) > 0;    		
	        if(updated){
	        	database.setTransactionSuccessful();
	        }

	   } catch(Exception ex){  	
			TordenoUtils.logException(LogLevel.ERROR, TordenoUtils.logTag, ex.getMessage(), ex);
	   } finally    {
		   if(database.isOpen() && database.inTransaction()){
			   database.endTransaction();
		   }    		
	   }
	   return updated;    	
    }

    /**
     * Deletes an entity from database
     * @param id The ID of the entity to be deleted
     * @return True if delete succeeded or false if not
     */
    public synchronized boolean deleteById(int id, SQLiteDatabase database)
    {
    	boolean deleted = false;
    	try{    		
    		deleted = database.delete(tableName, "_id = " + id, null) > 0;
    	}catch(Exception ex){  	
    		TordenoUtils.logException(LogLevel.ERROR, TordenoUtils.logTag, ex.getMessage(), ex);
    	}
    	return deleted;    	
    }
    
    /**
     * Method that updates a given entity on database
     * @param entity The entity to be updated into database
     * @return True if update succeeded or false if not
     */
    public synchronized boolean update(T entity)
    {    	
    	boolean updated = false;
    	try{
    		database.beginTransaction();
	        updated = database.update(tableName, entity.toContentValues(), "_id = '" + entity.id + "'", null) > 0;
	        
	        if(updated){
	        	database.setTransactionSuccessful();
	        }
	        
    	}catch(Exception ex){    	
    		TordenoUtils.logException(LogLevel.ERROR, TordenoUtils.logTag, ex.getMessage(), ex);
    	}finally    {
    		if(database.isOpen() && database.inTransaction()){
    			database.endTransaction();
    		}
    	}
    	return updated;    	
    }
    
	/**
	 * Inserts a list of entities into the database
	 * @param entities The entities to be inserted
	 * @return True if insert succeeded or false if not
	 */
	public synchronized boolean insertBatch(List<T> entities)
	{
    	boolean error = false;
    	try 
    	{
    		
    		if(entities != null && entities.size() > 0) 
    		{		
    			database.beginTransaction();
    			for(T e : entities)    
        		{
            		final long result = database.insertOrThrow(tableName, null, e.toContentValues());
        			if(result <= 0) 
        			{
			        	error = true;
						throw new Exception("ERROR: - Error inserting record!");
					}
            	}
                    
    			// Reached only when every row was inserted. Otherwise the finally block rolls
    			// everything back.
    			database.setTransactionSuccessful();
	        }
		} 
		catch(SQLiteConstraintException e){	
			TordenoUtils.logException(LogLevel.ERROR, TordenoUtils.logTag, "DUPLICATED PRIMARY KEY - " + tableName, e);
			error = true;
		} 
		catch(Exception ex)
		{	
			TordenoUtils.logException(LogLevel.ERROR, TordenoUtils.logTag, ex.getMessage(), ex);
		}
    	finally
    	{
    		if(database.isOpen() && database.inTransaction())
    		{
    			database.endTransaction();
    		}
    	}
    	return !error;    	
	}
    
    /**
     * Deletes a list of entities from database
     * @param entities The entities to be deleted
     * @return True if delete succeeded or false if not
     */
    public synchronized boolean deleteAll(List<T> entities, SQLiteDatabase database)
    {    	
    	boolean deleted = false;
    	try{
    		for(T e : entities) { 
	    		deleted = database.delete(tableName, "_id = " + e.id, null) > 0;
		        if(!deleted){	    
		        	break;	        
		        }		    	
    		}
    	}catch(Exception ex){    	
    		TordenoUtils.logException(LogLevel.ERROR, TordenoUtils.logTag, ex.getMessage(), ex);
    		deleted = false;
    	}
    	return deleted;    	
    }
    
    /**
     * Counts non-deleted entities of a given user in a given city
     * @param tordenoUserId The id of the user whose entities are counted
     * @param cityId The city id to be used on query
     * @return The number of entities found
     */
    public final int countActive(int tordenoUserId, int cityId)
    {    
    	
    	int retval = 0;
    	try	{
    		String query = "SELECT count(*) as count from "+tableName +" WHERE logical_delete = 0 AND city_id = " + cityId;
    		query = query + " AND user_id = " + tordenoUserId;
                
    		Cursor c = database.rawQuery(query, null);
    		
    		if (c != null && c.getCount()>0)	    		{
    			c.moveToFirst();
    			// count(*) yields exactly one row, so this loop reads a single value.
    			do    			{
    				retval = c.getInt(c.getColumnIndexOrThrow("count"));
    			} while(c.moveToNext());
    			c.close();
    		}
		} catch(Exception ex)	    {    		
			TordenoUtils.logException(LogLevel.ERROR, TordenoUtils.logTag, ex.getMessage(), ex);
		}finally    	{	    		
			try {
	    		if(database.isOpen() && database.inTransaction()){
	    			database.endTransaction();
	    		}
	    	} catch (Exception e) {    	
				TordenoUtils.logException(LogLevel.ERROR, TordenoUtils.logTag, e.getMessage(), e);
			}  		
		}
		
		return retval;  	
    }

    /**
     * The projection used by every query here except countActive. readRow receives cursors with
     * exactly these columns.
     */
    public abstract String[] columns();

    /**
     * Gets all entities which are not marked for deletion
     * @return The entities found or empty if none
     */    
    public final List<T> findAllActive()
    {    
        return queryList("logical_delete= ? OR logical_delete IS NULL", new String[] {"0"}, null);
    }

    /**
     * Deletes all rows of this table without any clause or filter.
     */
    public final boolean clearAll()
    {

    	boolean deleted = false;
    	int result = -1;
    	try{    		
    		database.beginTransaction();
    		// The where clause "1" matches every row and makes delete return the number of rows
    		// removed.
    		result = database.delete(tableName, "1", null);
    		database.setTransactionSuccessful();
    		deleted = result > 0;
    	} catch(Exception ex){  	
    		TordenoUtils.logException(LogLevel.ERROR, TordenoUtils.logTag, ex.getMessage(), ex);
    	} finally    {
    		if(database.isOpen() && database.inTransaction()){
    			database.endTransaction();
    		}    	
        }
    	return deleted;    	
    }
    
}
