/*
 * Singleton DAO over the trip_day table that turns cursor rows into TripDay objects. It lists the
 * days of one trip ordered by _id, and picks out pending days for a set of trips. Each query opens
 * the shared connection, runs, and closes it in finally. The exception is getDaysForTrip with
 * useDatabaseParameter false, which uses whatever connection the caller already holds.
 */
package com.tordeno.resources;

import android.database.Cursor;

import com.tordeno.Applic;
import com.tordeno.core.database.BaseDao;
import com.tordeno.core.database.BaseEntity;
import com.tordeno.core.util.LogLevel;
import com.tordeno.core.util.TordenoUtils;

import java.util.ArrayList;
import java.util.List;

public final class TripDayDao extends BaseDao {
	
	private static TripDayDao instance;

	public TripDayDao() throws Exception {
		super("trip_day");
	}
	
	public static List<TripDay> getDaysToSync(List<Trip> trips) {
		List<TripDay> toSync = new ArrayList<TripDay>();
		
		if (trips != null && trips.size() > 0) {
			try {
				TripDayDao.getInstance().open();

				// Loads every day with sync_status 1 in one query, then matches those days to the
				// trips in memory.
				String where = TripDay.syncStatusColumn + "= ?";
				String[] whereArgs = {"1"};
				List<TripDay> days = TripDayDao.getInstance().queryList(where, whereArgs, null);
				
				if (days != null && days.size() > 0) {
										
					int cityId = Applic.getInstance().getCityConfig().id;				
					for (int j=0; j<trips.size(); j++) {
						Trip trip = trips.get(j);
						for (int i=0; i<days.size(); i++) {
							TripDay td = days.get(i);
							// A trip whose userId differs from the city config id breaks out of
							// the inner loop on its first day, so it contributes no days. For
							// example, with city id 7, a trip with userId 7 and id 3 collects
							// every pending day whose tripId is 3.
							if (trip.userId == cityId) {
								if (trip.id == td.tripId)
									toSync.add(td);
							} else {
								break;
							}
						}
					}
				}
				
			} catch(Exception e) {				
				e.printStackTrace();
			} finally {
				try {					
					TripDayDao.getInstance().close();
				} catch (Exception e) {
					e.printStackTrace();
				}
			}
			
		}	
		
		return toSync;
	}
	
	/**
	 * Lazy singleton: if the constructor throws, the error is logged, null is returned, and the
	 * next call tries again.
	 */
	public static TripDayDao getInstance() {
		if (instance == null) {
			try {
				instance = new TripDayDao();
			} catch (Exception e) {
				TordenoUtils.logException(LogLevel.ERROR, TordenoUtils.logTag, e.getMessage(), e);
			}
		}
		return instance;
	}

	@Override
	public BaseEntity readRow(Cursor c) {
		
		TripDay tripDay = new TripDay();
		tripDay.id = c.getInt(c.getColumnIndexOrThrow("_id"));
		tripDay.dayNumber = c.getInt(c.getColumnIndexOrThrow(TripDay.dayNumberColumn));
		tripDay.date = c.getString(c.getColumnIndexOrThrow(TripDay.dateColumn));
		tripDay.tripId = c.getInt(c.getColumnIndexOrThrow(TripDay.tripIdColumn));
		tripDay.syncStatus = c.getInt(c.getColumnIndexOrThrow(TripDay.syncStatusColumn));

		return tripDay;
	}

	@Override
	public String[] columns() {
		return new String[] { "_id", TripDay.dayNumberColumn,
				TripDay.dateColumn, TripDay.tripIdColumn,TripDay.syncStatusColumn };		

	}
	
	
	
	/**
	 * Returns a list with the days for a trip. 
	 */
	public List<TripDay> getDaysForTrip(int tripId, boolean useDatabaseParameter) {
		List<TripDay> daysList = null;
		try {
			// With the flag set this method owns the connection; without it, the caller must
			// already have opened the DAO.
			if (useDatabaseParameter)
				open();
			
			String where = TripDay.tripIdColumn + " = ?";
			String [] whereArgs = new String[] {String.valueOf(tripId)};
			if (useDatabaseParameter)
				daysList = queryListUsing(where, whereArgs, "_id", database);
			else
				daysList = queryList(where, whereArgs, "_id");			

		} catch (Exception e) {
			e.printStackTrace();
		} finally {
			try {
				if (useDatabaseParameter)
					close();
			} catch (Exception e) {
				e.printStackTrace();
			}
		}
		return daysList;
	}
		

}
