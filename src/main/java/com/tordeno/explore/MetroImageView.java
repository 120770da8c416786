/*
 * Activity that shows the activity_image_view layout with a TouchImageView capped at 5x zoom. It
 * is titled with the metro map string, and the action-bar up button finishes it.
 */
package com.tordeno.explore;

import android.os.Bundle;

import com.actionbarsherlock.app.SherlockActivity;
import com.actionbarsherlock.view.MenuItem;
import com.tordeno.LayoutResources;
import com.tordeno.StringResourceIds;
import com.tordeno.ViewIds;
import com.tordeno.core.util.TouchImageView;

public class MetroImageView extends SherlockActivity {
	
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		// indeterminate progress in the action bar
		requestWindowFeature(5L);
		getSupportActionBar().setDisplayHomeAsUpEnabled(true);
		getSupportActionBar().setDisplayShowHomeEnabled(true);
		getSupportActionBar().setDisplayShowTitleEnabled(true);
		setSupportProgressBarIndeterminateVisibility(false);
		getSupportActionBar().setTitle(getString(StringResourceIds.explore_button_text_metro_map));
				
		setContentView(LayoutResources.activity_image_view);
		
		TouchImageView touchImage = (TouchImageView) findViewById(ViewIds.act_image_view_touch);
		// Limits pinch zoom to five times the base scale.
		touchImage.setMaxZoom(5f);
	}
	
	@Override
	public boolean onOptionsItemSelected(MenuItem item) {
		switch (item.getItemId()) {
			case android.R.id.home:
				finish();
				break;
		}
		// Reports every item as handled, including ids other than home.
		return true; 
	}

}
