/*
 * Reads accommodation facility rows from the resources_accommodation_facility table through
 * BaseDao and swaps their names for the translations held by the application.
 */
package com.tordeno.resources;

import android.database.Cursor;

import com.tordeno.Applic;
import com.tordeno.core.database.BaseDao;
import com.tordeno.core.database.BaseEntity;
import com.tordeno.core.util.LogLevel;
import com.tordeno.core.util.TordenoUtils;

import java.util.List;

/**
 * Accommodation facilities access.
 */
public final class AccommodationFacilityDao extends BaseDao {
	private static AccommodationFacilityDao instance;

	public AccommodationFacilityDao() throws Exception {
		super("resources_accommodation_facility");
	}

	/**
	 * For each facility, scans the application's facility translations and takes the first one
	 * whose objectId equals the facility id; facilities with no match keep their current name. The
	 * list is changed in place and returned, and an empty list skips the scan.
	 */
	public static List<AccommodationFacility> attachNames(List<AccommodationFacility> facilities) {
		if (facilities.size() > 0) {
			List<Translation> names = Applic.getInstance().facilityTranslations;
			for (AccommodationFacility item : facilities) {
				for (Translation name : names) {
					if (name.objectId == item.id) {
						item.name = name.translation;
						break;
					}
				}
			}
		}
		return facilities;
	}

	/**
	 * Logs and returns null if construction fails; a later call tries again.
	 */
	public static AccommodationFacilityDao getInstance() {
		if (instance == null) {
			try {
				instance = new AccommodationFacilityDao();
			} catch (Exception e) {
				TordenoUtils.logException(LogLevel.ERROR, TordenoUtils.logTag, e.getMessage(), e);
			}
		}
		return instance;
	}

	@Override
	public final String[] columns() {
		// The names come from AccommodationType, whose name and logical_delete strings are the
		// same ones readRow looks up through AccommodationFacility.
		return new String[] { "_id", AccommodationType.columnName,
				AccommodationType.columnLogicalDelete };
	}

	@Override
	public final BaseEntity readRow(Cursor cursor) {
		AccommodationFacility facility = new AccommodationFacility();
		facility.id = cursor.getInt(cursor.getColumnIndexOrThrow("_id"));
		facility.name = cursor.getString(cursor.getColumnIndexOrThrow(AccommodationFacility.columnName));
		facility.logicalDelete = cursor.getInt(cursor
				.getColumnIndexOrThrow(AccommodationFacility.columnLogicalDelete));
		return facility;
	}
}
