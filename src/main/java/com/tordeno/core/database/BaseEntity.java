package com.tordeno.core.database;

import android.content.ContentValues;

import java.io.Serializable;

import org.simpleframework.xml.Element;

/**
 * Abstract class that defines basic entity structure
 * Defines basic insert capabilities.
 */
public abstract class BaseEntity implements Serializable
{
    /**
     * The element is optional, so when it is missing from the XML the id keeps its default of 0.
     */
    @Element(name="id",required=false)
    public int id;
    
    /**
     * Converts this entity into the ContentValues to be stored.
     * @return a ContentValues with the entity's values filled.
     */
    public abstract ContentValues toContentValues();
    
    /**
     * Compares ids only. Throws NullPointerException when entity is null.
     */
    public boolean hasSameId(BaseEntity entity)
    {
    	return this.id == entity.id;
    }
}
