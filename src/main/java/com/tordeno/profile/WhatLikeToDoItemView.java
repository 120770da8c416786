/*
 * A row view holding a description, a value label and a seek bar, inflated from its layout into
 * itself. Moving the bar writes its progress into the value label through
 * WhatLikeToDoSeekListener.
 */
package com.tordeno.profile;

import android.content.Context;
import android.view.LayoutInflater;
import android.widget.RelativeLayout;
import android.widget.SeekBar;
import android.widget.TextView;

import com.tordeno.LayoutResources;
import com.tordeno.ViewIds;

public final class WhatLikeToDoItemView extends RelativeLayout {

	public int categoryId;
	public TextView descText;
	public TextView valueText;
	public SeekBar seekBar;
	
	public WhatLikeToDoItemView(Context context) {
		super(context, null);
		
		LayoutInflater inflater = (LayoutInflater) getContext().getSystemService(Context.LAYOUT_INFLATER_SERVICE);
		// Attaching the inflated layout to this view is what lets the findViewById calls below
		// find its children.
		inflater.inflate(LayoutResources.widget_profile_what_like_to_do_item, this, true);
		
		this.descText = (TextView) findViewById(ViewIds.widget_profile_what_like_to_do_item_text_desc);
		this.valueText = (TextView) findViewById(ViewIds.widget_profile_what_like_to_do_item_text_value);
		this.seekBar = (SeekBar) findViewById(ViewIds.widget_profile_what_like_to_do_item_seek_bar);
		
		// The listener is attached after the lookups because it writes to valueText, which must
		// already be set.
		this.seekBar.setOnSeekBarChangeListener(new WhatLikeToDoSeekListener(this));
	}
}
