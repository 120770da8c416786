/*
 * Hosts the add-place flow. It reads the place type and edit flag from its intent, passes them to
 * the first step fragment, and makes the Up button walk back through the fragment steps before it
 * closes the activity.
 */
package com.tordeno.places.add;

import android.content.Context;
import android.os.Bundle;
import android.view.Window;

import com.actionbarsherlock.app.SherlockFragmentActivity;
import com.actionbarsherlock.view.MenuItem;
import com.tordeno.LayoutResources;
import com.tordeno.StringResourceIds;
import com.tordeno.ViewIds;

public class AddNewPlaceAct extends SherlockFragmentActivity {

  public boolean editMode = false;
  
  @Override
  protected void attachBaseContext(Context newBase) {
      // Wraps the base context in Calligraphy's wrapper, so views inflated in this activity get
      // its font handling.
      super.attachBaseContext(new uk.co.chrisjenx.calligraphy.CalligraphyContextWrapper(newBase));
  }

  /** Called when the activity is first created. */
  @Override
  protected void onCreate(Bundle savedInstanceState) {
    super.onCreate(savedInstanceState);
    // Android requires window features to be requested before setContentView.
    requestWindowFeature((long) Window.FEATURE_INDETERMINATE_PROGRESS);

    getSupportActionBar().setDisplayHomeAsUpEnabled(true);
    getSupportActionBar().setHomeButtonEnabled(true);
    getSupportActionBar().setDisplayShowTitleEnabled(true);
    setSupportProgressBarIndeterminateVisibility(false);
    setTitle(StringResourceIds.add_new_place_step_title);

    setContentView(LayoutResources.activity_add_new_place_act);

    // Defaults to type 0 and add mode when the intent carries no extras.
    int placeType = 0;
    
    if(getIntent() != null && getIntent().getExtras() != null) {
    	placeType = getIntent().getIntExtra("extra_place_type", 0);
    	editMode = getIntent().getBooleanExtra("action_edit", false);
    }
    
    Bundle args = new Bundle();
    args.putInt("extra_place_type", placeType);
    args.putBoolean("action_edit", editMode);
    
    AddPlaceStep1Fragment step1 = new AddPlaceStep1Fragment();
    step1.setArguments(args);
    
    // On recreation the fragment manager restores the existing step, so adding the fragment again
    // would stack a second copy.
    if (savedInstanceState == null) {
      getSupportFragmentManager().beginTransaction().add(ViewIds.container, step1).commit();
    }
  }

  @Override
  public boolean onOptionsItemSelected(MenuItem item) {
    
    switch (item.getItemId()) {
    // Respond to the action bar's Up/Home button
    case android.R.id.home:
      
      try {
        
        // Up pops one step while any step is on the back stack and finishes the activity only from
        // the first step. Every item returns true, including unknown ones.
        if (getSupportFragmentManager().getBackStackEntryCount() > 0) {
          
          getSupportFragmentManager().popBackStack();
        } else {
          
          finish();
        }
        
      } catch (Exception e) {
        
        e.printStackTrace();
      }
    }
    
    return true;
  }
}
