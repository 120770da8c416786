/*
 * Older filter screen. It inflates activity_filter_list, exposes the list, the all, none and apply
 * controls, a divider frame and the outer layout as public fields, and hands itself to
 * FilterListController, which wires their listeners and fills the list. The fields must be
 * assigned before the controller is built, because its constructor uses them at once.
 */
package com.tordeno.filter;

import android.app.Activity;
import android.os.Bundle;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;

import com.tordeno.LayoutResources;
import com.tordeno.ViewIds;

public class FilterList_old extends Activity {

	public ListView listView;
	public TextView allButton;
	public TextView noneButton;
	public TextView applyButton;
	public FrameLayout divFrame;
	public LinearLayout fullLayout;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);

		setContentView(LayoutResources.activity_filter_list);
		

		
		listView = (ListView) findViewById(ViewIds.act_filter_list_listview);
		// The three controls are found as Button and stored in TextView fields, which works
		// because Button extends TextView.
		allButton = (Button) findViewById(ViewIds.act_filter_list_button_all);
		noneButton = (Button) findViewById(ViewIds.act_filter_list_button_none);
		applyButton = (Button) findViewById(ViewIds.act_filter_list_button_applic);
		divFrame = (FrameLayout) findViewById(ViewIds.act_filter_list_frame_div);
		fullLayout = (LinearLayout) findViewById(ViewIds.act_filter_list_linear_full);
		
		
		// listener for back
		fullLayout.setOnClickListener(new FilterListOldBackClickListener(this));

		// The controller is not kept in a field; the listeners it registers on the views hold the
		// reference to it.
		new FilterListController(this);

	}

}
