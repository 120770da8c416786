/*
 * A profile row for one food choice, showing a description and a checkbox, a toggle, or both,
 * depending on the inflated layout; checked holds the current choice. The controls report changes
 * through FoodCheckedChangeListener and FoodToggleClickListener. A tap anywhere on the row goes
 * through FoodRowClickListener, which flips the controls.
 */
package com.tordeno.profile;

import android.content.Context;
import android.view.LayoutInflater;
import android.widget.CheckBox;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.ToggleButton;

import com.tordeno.LayoutResources;
import com.tordeno.ViewIds;

public final class FoodThatLikeItemView extends RelativeLayout {

	/**
	 * Kept in step with whichever control changed, so callers can read this field rather than the
	 * widgets.
	 */
	public boolean checked = false;
	public TextView descriptionView; 
	public CheckBox checkBox;
	public ToggleButton toggle;
	/**
	 * Not set by this class; the code that builds the rows fills it.
	 */
	public int itemId;
	
	public FoodThatLikeItemView(final Context context) {
        super(context, null);
	    checked = false;
        final LayoutInflater inflater = (LayoutInflater) getContext().getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        inflater.inflate(LayoutResources.widget_profile_food_that_like_item, this, true);
        this.descriptionView = (TextView) findViewById(ViewIds.widget_profile_food_that_like_item_text_desc);
        this.checkBox = (CheckBox) findViewById(ViewIds.widget_profile_food_that_like_item_checkbox);
        this.toggle = (ToggleButton) findViewById(ViewIds.widget_profile_food_that_like_item_toggle);
        
        // The null checks allow layouts that include only one of the two controls.
        if (checkBox != null) {
        	checkBox.setOnCheckedChangeListener(new FoodCheckedChangeListener(this));
        }
	    
	    if (toggle != null) {
	    	toggle.setOnClickListener(new FoodToggleClickListener(this));
	    }
	    
        // setando o listener no item inteiro, para que seja possível aperta-lo sem precisar apertar no toggle ou check
        setClickable(true);
	    setOnClickListener(new FoodRowClickListener(this));
    }
		
	/**
	 * Sets the field and each control present. The checkbox listener writes the same value back,
	 * and setChecked on the toggle fires no click listener.
	 */
	public final void setChecked(final boolean checked) {
		this.checked = checked;
		if(checkBox != null) {
			this.checkBox.setChecked(this.checked);
		}
		if(toggle != null) {
			toggle.setChecked(this.checked);
		}
	}
}
