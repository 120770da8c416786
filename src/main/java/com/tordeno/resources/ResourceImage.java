/*
 * ResourceImage links an image URL and a thumbnail URL to a resource id. It is read from XML and
 * written to the images table by toContentValues. compareTo orders images by resourceId alone.
 * title, provider and type carry no XML or column mapping, so they live only in memory.
 */
package com.tordeno.resources;

import android.content.ContentValues;

import com.tordeno.core.database.BaseEntity;
import com.tordeno.core.tasks.CityPhoto;

import org.simpleframework.xml.Element;
import org.simpleframework.xml.Root;

@Root(name = "ResourceImage")
public final class ResourceImage extends BaseEntity implements Comparable 
{
	/**
	 * Public fields
	 */
	@Element(name = "resource", required = false) 
    public int               resourceId;
    @Element(name = "image", required = false) 
    public String            imageUrl;
    @Element(name = "thumbnail", required = false) 
    public String            thumbnailUrl;
    
    public String            title;
    public CityPhoto provider;
    /**
     * Source of the image; 1 marks a tour's own image. Not stored.
     */
    public int               type;
    
    /**
     * Private fields
     */
    private int              providerId;
    
    /**
     * Database fields
     */
    public static String     resourceIdColumn    = "resource_id";
    public static String     urlImageColumn      = "url_image";
    public static String     urlThumbnailColumn  = "url_thumbnail";
    public static String     providerIdColumn    = "provider_id";

	

	@Override
	public ContentValues toContentValues() 
	{
		ContentValues values = new ContentValues();
		values.put("_id", this.id);
		values.put(resourceIdColumn, this.resourceId);
		values.put(urlImageColumn, this.imageUrl);
		values.put(urlThumbnailColumn, this.thumbnailUrl);
		values.put(providerIdColumn, this.providerId);
		return values;
	}

	/**
	 * Throws ClassCastException for other types. Only resourceId is compared: for example 3
	 * against 7 gives -1, and two images of the same resource give 0 whatever their URLs.
	 */
	@Override
	public int compareTo(Object another) 
	{
		ResourceImage entity = (ResourceImage)another;
		if(resourceId > entity.resourceId) 
		{
			return 1;
		}
		else if(resourceId < entity.resourceId)
		{
			return -1;
		}
		return 0;
	}
}
