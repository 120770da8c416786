/*
 * ImageTable is the data access object for resources_images. readRow maps the id, resource id and
 * two URL columns listed in columns() to a ResourceImage. getImagesForResource opens the table,
 * queries all images of one resource and closes the table again.
 */
package com.tordeno.resources;

import com.tordeno.core.util.TordenoUtils;
import android.database.Cursor;

import com.tordeno.core.database.BaseEntity;
import com.tordeno.core.database.BaseDao;
import com.tordeno.core.util.LogLevel;

import java.util.List;

public final class ImageTable extends BaseDao
{
	private static ImageTable instance = null;

	public ImageTable() throws Exception 
	{
		super("resources_images");
	}

	/*
	 * Current instance of ImageTable
	 */
	public static ImageTable getInstance() 
	{
		// Created lazily; a failed construction is logged and leaves null for the next call to
		// retry.
		if (instance == null) 
		{
			try {
				instance = new ImageTable();
			} 
			catch (Exception e) {
				TordenoUtils.logException(LogLevel.ERROR, TordenoUtils.logTag, e.getMessage(), e);
			}
		}
		return instance;
	}
	
	@Override
	public BaseEntity readRow(Cursor cursor) 
	{
		ResourceImage entity = new ResourceImage();
		entity.id = cursor.getInt(cursor.getColumnIndexOrThrow("_id")); 
		entity.resourceId = cursor.getInt(cursor.getColumnIndexOrThrow(ResourceImage.resourceIdColumn));
        entity.imageUrl = cursor.getString(cursor.getColumnIndexOrThrow(ResourceImage.urlImageColumn));
        entity.thumbnailUrl = cursor.getString(cursor.getColumnIndexOrThrow(ResourceImage.urlThumbnailColumn)); 
		return entity;
	}


	/**
	 * Returns null rather than an empty list when the query throws; errors are printed, not
	 * rethrown. The id is passed as a bound parameter, and rows come back ordered by _id,
	 * ascending.
	 */
	public List<ResourceImage> getImagesForResource(int resourceId)
	{
		List<ResourceImage> result = null;
		
		try 
		{
			String whereClause = ResourceImage.resourceIdColumn + " = ?";
			String[] parameters = new String[] { String.valueOf(resourceId) };
			
			this.open();
			result = this.queryList(whereClause, parameters, "_id");
		} 
		catch (Exception e) 
		{
			e.printStackTrace();
		}
		finally
		{
			// close runs even after a failed query, and its own failure is printed instead of
			// hiding the result.
			try 
			{
				this.close();
			} 
			catch (Exception e) 
			{
				e.printStackTrace();
			}
		}
		
		return result;
		
	}

	@Override
	public String[] columns() 
	{
		// Exactly these four names are fetched, so readRow can only read these columns.
		String[] returnedMap = new String[] 
		{
			"_id",
			ResourceImage.resourceIdColumn,
			ResourceImage.urlImageColumn,
			ResourceImage.urlThumbnailColumn
		};
		return returnedMap;
	}
}
