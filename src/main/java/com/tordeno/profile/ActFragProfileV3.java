/*
 * Hosts ProfileFragment and passes it an optional User from the "friend_profile" intent extra as a
 * fragment argument. It sets up an action bar with Up enabled, titled for the user's own profile,
 * and finishes when home is pressed.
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
import com.tordeno.core.util.LogLevel;
import com.tordeno.core.util.TordenoUtils;
import com.tordeno.resources.User;

import java.io.Serializable;

public class ActFragProfileV3 extends SherlockFragmentActivity {
	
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
		this.setTitle("");
        this.setContentView(LayoutResources.activity_places_list_act_frag);
        // Stays null when the intent has no extras, so setArguments is skipped. With extras but no
        // friend it becomes an empty bundle.
        Bundle b = null;
        //friends
        if (this.getIntent() != null && this.getIntent().getExtras() != null) {
        	b = new Bundle();
        	try {
        		Serializable obj = this.getIntent().getSerializableExtra("friend_profile");
        		if(obj != null) {
        			User user = (User) obj;
        			if (user != null) {
        				b.putSerializable("friend_profile", user);
        			}
        		}
        	} catch (Exception e) {
        		TordenoUtils.logMessage(LogLevel.ERROR, TordenoUtils.logTag, e.getMessage());
			}
        }
        
        // The title is the own-profile string even when a friend profile is passed.
        this.getSupportActionBar().setTitle(StringResourceIds.profile_v3_item_title_my_profile);
        
		final ProfileFragment f = new ProfileFragment();
		if(b != null) {
			f.setArguments(b);
		}
		// Added only on first creation; on recreation the fragment manager restores it with its
		// arguments.
		if (savedInstanceState == null) {
			getSupportFragmentManager().beginTransaction().add(ViewIds.container, f).commit();
		}
	}
	
	@Override
    public boolean onOptionsItemSelected(final MenuItem item) {
		boolean ret = false;
		if (item.getItemId() == android.R.id.home) {
			ret = true;
			finish();
		}
		return ret;
	}
}
