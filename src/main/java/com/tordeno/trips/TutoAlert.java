/*
 * Shows the tutorial message as its own activity. The whole layout and the continue button share
 * one TutoDismissListener, so tapping either one runs the same exit handling. The message is HTML
 * built from three string resources.
 */
package com.tordeno.trips;

import android.app.Activity;
import android.content.Context;
import android.os.Bundle;
import android.text.Html;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.TextView.BufferType;

import com.tordeno.LayoutResources;
import com.tordeno.StringResourceIds;
import com.tordeno.ViewIds;

public class TutoAlert extends Activity {
	
	Button continueButton;
	LinearLayout fullLayout;
	TextView messageText;
	
	@Override
	protected void attachBaseContext(Context newBase) {
		// The Calligraphy wrapper must be installed here, before any layout is inflated, so that
		// its fonts apply to the views set up in onCreate.
		super.attachBaseContext(new uk.co.chrisjenx.calligraphy.CalligraphyContextWrapper(newBase));
	}
	
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(LayoutResources.activity_tuto);
		
		continueButton = (Button) this.findViewById(ViewIds.act_tuto_button_continue);
		fullLayout = (LinearLayout) this.findViewById(ViewIds.act_tuto_linear_full);
		messageText = (TextView) this.findViewById(ViewIds.act_tuto_text_message);
		
		TutoDismissListener exitClick = new TutoDismissListener(this);
		
		fullLayout.setOnClickListener(exitClick);
		continueButton.setOnClickListener(exitClick);
		
		// The first and third string resources are bold and share one color, and the middle
		// resource uses a second color; Html.fromHtml turns the markup into styled spans.
		String message = "<b><font color='#16bdc5'>" + getString(StringResourceIds.tuto_message_drag_blue) + "</font></b> " + 
				"<font color='#868686'>" + getString(StringResourceIds.tuto_message_drag_gray) + 
				"</font><b> <font color='#16bdc5'>" + getString(StringResourceIds.tuto_message_drag_blue2);
		messageText.setText(Html.fromHtml(message), BufferType.SPANNABLE);
	}
}
