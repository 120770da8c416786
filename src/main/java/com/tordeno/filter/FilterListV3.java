/*
 * Hosts the expandable filter list. onCreate finds the list, the select-all, select-none and OK
 * buttons and both layouts, reads FILTER_TYPE and actual_place from the intent extras into public
 * fields, and only then creates a FilterController with this activity, so those fields are set
 * before it starts. The done item in the action bar calls applyFilters on the controller. Unlike
 * the hotel and trip screens, this activity sets no result and does not finish itself on done;
 * only the home button finishes it.
 */
package com.tordeno.filter;

import android.content.Context;
import android.os.Bundle;
import android.view.Window;
import android.widget.Button;
import android.widget.ExpandableListView;
import android.widget.LinearLayout;

import com.actionbarsherlock.app.SherlockFragmentActivity;
import com.actionbarsherlock.view.Menu;
import com.actionbarsherlock.view.MenuItem;
import com.tordeno.Applic;
import com.tordeno.LayoutResources;
import com.tordeno.StringResourceIds;
import com.tordeno.ViewIds;
import uk.co.chrisjenx.calligraphy.CalligraphyContextWrapper;

public class FilterListV3 extends SherlockFragmentActivity {

	/**
	 * Private, and used only when the done item is chosen.
	 */
	private FilterController listHelper;

	public ExpandableListView expandableList;
	public Button selectAllButton;
	public Button selectNoneButton;
	public Button okButton;
	public LinearLayout fullLayout;
	public LinearLayout compsLayout;
	public String filterType;
	public int actualPlace;

	@Override
	protected void attachBaseContext(Context newBase) {
		newBase = new CalligraphyContextWrapper(newBase);
		super.attachBaseContext(newBase);
	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);

		// Requested before setContentView, as window features must be, and the indicator is then
		// hidden.
		requestWindowFeature((long) Window.FEATURE_INDETERMINATE_PROGRESS);
		getSupportActionBar().setDisplayHomeAsUpEnabled(true);
		getSupportActionBar().setHomeButtonEnabled(true);
		getSupportActionBar().setDisplayShowTitleEnabled(true);
		setSupportProgressBarIndeterminateVisibility(false);
		setContentView(LayoutResources.activity_filter_list_v3);
		getSupportActionBar().setTitle(StringResourceIds.generic_filter_title);

		fullLayout = (LinearLayout) findViewById(ViewIds.act_filter_listv3_linear_full);
		compsLayout = (LinearLayout) findViewById(ViewIds.act_filter_listv3_linear_comps);
		expandableList = (ExpandableListView) findViewById(ViewIds.act_filterv3_exp_listview);
		selectAllButton = (Button) findViewById(ViewIds.act_filterv3_exp_button_sel_all);
		selectNoneButton = (Button) findViewById(ViewIds.act_filterv3_exp_button_sel_none);
		okButton = (Button) findViewById(ViewIds.act_filterv3_exp_button_ok);
		
		// Without extras, filterType stays null and actualPlace stays 0 when the controller reads
		// them.
		if (getIntent() != null && getIntent().getExtras() != null) {
			filterType = getIntent().getExtras().getString("FILTER_TYPE");
			actualPlace = getIntent().getExtras().getInt("actual_place");
		}
		
		// Must stay after the view lookups and extras reading above, since the controller receives
		// this activity with those fields.
		listHelper = new FilterController(this);
		
	}

	@Override
	public boolean onCreateOptionsMenu(Menu menu) {
		String keyTitle;
		int alwaysId;

		keyTitle = Applic.getInstance().getString(
				StringResourceIds.generic_filter_menu_done);
		alwaysId = MenuItem.SHOW_AS_ACTION_ALWAYS;

		MenuItem item = menu.add(keyTitle);
		item.setVisible(true);
		item.setTitle(keyTitle);
		item.setShowAsAction(alwaysId);

		return true;
	}

	@Override
	public boolean onOptionsItemSelected(MenuItem item) {
		if (item.getItemId() == android.R.id.home) {
			finish();
		} else if (item != null) {

			// The done item is matched by its title, as it was added without an id.
			if (item.getTitle().equals(
					Applic.getInstance().getString(
							StringResourceIds.generic_filter_menu_done))) {
				if (listHelper != null) {
					listHelper.applyFilters();
				}

			}

		}
		return true;
	}

}
