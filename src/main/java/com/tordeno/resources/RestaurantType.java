/*
 * Holds one restaurant type, filled from XML by Simple XML or from the resources_restaurant_type
 * table, and written back as ContentValues. compareTo orders types by title with accents
 * normalized, so sorting a list of types gives alphabetical order.
 */
package com.tordeno.resources;

import android.content.ContentValues;

import com.tordeno.core.database.BaseEntity;
import com.tordeno.core.util.TordenoUtils;

import org.simpleframework.xml.Element;
import org.simpleframework.xml.Root;
import org.simpleframework.xml.Transient;

@Root(name = "RestaurantType")
public final class RestaurantType extends BaseEntity implements Comparable {

    public static String COLUMN_NAME = "name";
    public static String COLUMN_LOGICAL_DELETE = "logical_delete";

    @Element(name = "name", required = false)
    public String title;
    
    @Transient
    int logicalDeleteFlag;
    
    /**
     * Boxed so that a missing XML element stays null, in which case toContentValues keeps the
     * stored integer flag.
     */
    @Element(name = "logical_delete", required = false)
    private Boolean logicalDeleteValue;
    
    /**
     * Not mapped from XML and not written by toContentValues.
     */
    @Transient
    public int selected;

    @Override
    public final ContentValues toContentValues() {
        ContentValues values = new ContentValues();
        values.put("_id", this.id);
        values.put(COLUMN_NAME, this.title);
        if(this.logicalDeleteValue!=null){
        	this.logicalDeleteFlag = TordenoUtils.boolToInt(this.logicalDeleteValue);	
        }
        values.put(COLUMN_LOGICAL_DELETE, this.logicalDeleteFlag);
        return values;
    }

    @Override
    public final int compareTo(Object object) {
        RestaurantType restaurantType = (RestaurantType) object;
        // A null argument, or a null title on either side, counts as equal.
        if (this.title == null || restaurantType == null || restaurantType.title == null) return 0;
        else return TordenoUtils.normalizeAccents(this.title).compareTo(TordenoUtils.normalizeAccents(restaurantType.title));
    }
}
