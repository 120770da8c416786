/*
 * Hosts FriendsListFragment in a generic container under an action bar with Up enabled, and
 * finishes when the home button is pressed.
 */
package com.tordeno.profile;

import android.content.Context;
import android.os.Bundle;

import com.actionbarsherlock.app.SherlockFragmentActivity;
import com.actionbarsherlock.view.MenuItem;
import com.actionbarsherlock.view.Window;
import com.tordeno.LayoutResources;
import com.tordeno.StringResourceIds;
import com.tordeno.ViewIds;

public class ActFragFriendsList extends SherlockFragmentActivity {
	
	@Override
	protected void attachBaseContext(Context base) {
		super.attachBaseContext(new uk.co.chrisjenx.calligraphy.CalligraphyContextWrapper(base));
	}
	
	@Override
	protected void onCreate(final Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		
		/* Setting Action Bar */
		this.requestWindowFeature(Window.FEATURE_INDETERMINATE_PROGRESS);
		this.getSupportActionBar().setDisplayHomeAsUpEnabled(true);
		this.getSupportActionBar().setHomeButtonEnabled(true);
		this.getSupportActionBar().setDisplayShowTitleEnabled(true);
		this.setSupportProgressBarIndeterminateVisibility(false);
		// Clears the default title before the friends list title resource is set on the action
		// bar.
		this.setTitle("");
        this.setContentView(LayoutResources.act_generic_frag_container);
        this.getSupportActionBar().setTitle(StringResourceIds.frag_friends_list_title);
        
        final FriendsListFragment f = new FriendsListFragment();
		// Added only on first creation; after recreation the fragment manager restores the
		// fragment itself.
		if (savedInstanceState == null) {
			getSupportFragmentManager().beginTransaction().add(ViewIds.container, f).commit();
		}
	}
	
	@Override
    public boolean onOptionsItemSelected(final MenuItem item) {
		boolean ret = false;
		// Only the home/up item is handled, by closing the activity; other items return false and
		// stay unconsumed.
		if (item.getItemId() == android.R.id.home) {
			ret = true;
			finish();
		}
		return ret;
	}
}
