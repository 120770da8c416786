/*
 * Sort-order picker shown as a set of buttons, where each listener finishes the activity with its
 * own result code. onCreate decides which buttons show from two extras: actual_place and
 * trip_list_order. By default buttons 1, 3 and 4 show. actual_place 5 hides button 4, and
 * actual_place 3 shows only button 2 and the hotel ranking button. trip_list_order hides buttons 1
 * to 4 and shows the three trip buttons.
 */
package com.tordeno.filter;

import android.app.Activity;
import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.LinearLayout;

import com.tordeno.LayoutResources;
import com.tordeno.ViewIds;

public class OrderList extends Activity {

	/** UI elements */
	private LinearLayout fullLayout;
	private Button orderButton1;
	private Button orderButton2;
	private Button orderButton3;
	private Button orderButton4;
	// trip list order
	private Button tripsLastedButton;
	private Button mostVisitedButton;
	private Button mostReplannedButton;

	private Button hotelRankingButton;
	/**
	 * Public and read from the "trip_list_order" extra, which defaults to false when missing.
	 */
	public boolean tripListOrder = false;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);

		// Stays 0 without extras, which leaves buttons 1, 3 and 4 visible and the hotel buttons
		// hidden.
		int actualPlace = 0;

		setContentView(LayoutResources.activity_order_list);
        
		fullLayout = (LinearLayout) findViewById(ViewIds.act_order_list_linear_full);
		orderButton1 = (Button) findViewById(ViewIds.act_order_list_bt_1);
		orderButton2 = (Button) findViewById(ViewIds.act_order_list_bt_2);
		orderButton3 = (Button) findViewById(ViewIds.act_order_list_bt_3);
		orderButton4 = (Button) findViewById(ViewIds.act_order_list_bt_4);

		// trip list order
		tripsLastedButton = (Button) findViewById(ViewIds.act_order_list_bt_trips_lasted);
		mostVisitedButton = (Button) findViewById(ViewIds.act_order_list_bt_trips_most_visited);
		mostReplannedButton = (Button) findViewById(ViewIds.act_order_list_bt_trips_most_replanned);
		hotelRankingButton = (Button) findViewById(ViewIds.act_order_list_bt_hotel_ranking);
		

		if (getIntent() != null && getIntent().getExtras() != null) {
			actualPlace = getIntent().getExtras().getInt("actual_place");
			this.tripListOrder = getIntent().getExtras().getBoolean("trip_list_order", false);
		}

		// Button 2 and hotel ranking start hidden; only the hotel branch below shows them again.
		orderButton2.setVisibility(View.GONE);
		hotelRankingButton.setVisibility(View.GONE);

		if (actualPlace == 5) {
			orderButton4.setVisibility(View.GONE);
		}

		// hotel
		if (actualPlace == 3) {
			orderButton1.setVisibility(View.GONE);
			orderButton2.setVisibility(View.VISIBLE);
			orderButton3.setVisibility(View.GONE);
			orderButton4.setVisibility(View.GONE);
			hotelRankingButton.setVisibility(View.VISIBLE);
		}
		
		// trip select order
		tripsLastedButton.setVisibility(View.GONE);
		this.mostReplannedButton.setVisibility(View.GONE);
		mostVisitedButton.setVisibility(View.GONE);
		
		if (this.tripListOrder) {
			tripsLastedButton.setVisibility(View.VISIBLE);
			this.mostReplannedButton.setVisibility(View.VISIBLE);
			mostVisitedButton.setVisibility(View.VISIBLE);
			
			// This runs after the place checks, so a trip list order hides buttons 1 to 4 whatever
			// actual_place chose, while the hotel ranking button keeps the state set above. For
			// example, actual_place 3 with trip_list_order true shows the three trip buttons plus
			// hotel ranking.
			orderButton1.setVisibility(View.GONE);
			orderButton2.setVisibility(View.GONE);
			orderButton3.setVisibility(View.GONE);
			orderButton4.setVisibility(View.GONE);
		}
		
		

		// listeners for button
		fullLayout.setOnClickListener(new OrderListBackClickListener(this));
		orderButton1.setOnClickListener(new OrderListSelect12ClickListener(
				this));
		orderButton2.setOnClickListener(new OrderListSelect13ClickListener(
				this));
		orderButton3.setOnClickListener(new OrderListSelect14ClickListener(
				this));
		orderButton4.setOnClickListener(new OrderListSelect15ClickListener(
				this));

		tripsLastedButton
				.setOnClickListener(new OrderListSelect16ClickListener(this));

		// Most Replanned
		this.mostReplannedButton.setOnClickListener(new OrderListSelect18ClickListener(this));
		
		// Finishes with result 17; the hotel ranking listener below does the same with 19.
		mostVisitedButton.setOnClickListener(new OrderSelect17Listener(this));
		
		//hotel ranking
		hotelRankingButton.setOnClickListener(new OrderSelect19Listener(this));
		

	}

	/**
	 * Finishes the picker with the given order code as its result.
	 */
	final void selectOrder(int orderCode) {
		setResult(orderCode);
		finish();
	}

}
