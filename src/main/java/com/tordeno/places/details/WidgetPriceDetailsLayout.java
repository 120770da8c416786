/*
 * Bar view with a logo, a price text and a details button. The constructor inflates
 * widget_price_details_bar into the view itself and starts with the button invisible and the logo
 * transparent. Callers then fill it through the setters, and only setupDetailsButton makes the
 * button visible.
 */
package com.tordeno.places.details;

import android.app.Activity;
import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.tordeno.LayoutResources;
import com.tordeno.ViewIds;
import com.tordeno.core.util.TordenoUtils;

public class WidgetPriceDetailsLayout extends LinearLayout {

	private ImageView logoImage;
	private Button detailsButton;
	private TextView priceText;
	
	/**
	 * This two-argument constructor is the one Android uses when the view is declared in an XML
	 * layout.
	 */
	public WidgetPriceDetailsLayout(Context context, AttributeSet attrs) {
		super(context, attrs);

		LayoutInflater inflater = (LayoutInflater) getContext().getSystemService(Context.LAYOUT_INFLATER_SERVICE);
		inflater.inflate(LayoutResources.widget_price_details_bar, this, true);

		logoImage = (ImageView) findViewById(ViewIds.widget_price_bar_image_logo);
		priceText = (TextView) findViewById(ViewIds.widget_price_bar_text_price);
		detailsButton = (Button) findViewById(ViewIds.widget_price_bar_button_details);

		// INVISIBLE keeps the button's space in the bar until setupDetailsButton either shows it
		// or removes it with GONE.
		detailsButton.setVisibility(View.INVISIBLE);
		logoImage.setImageResource(android.R.color.transparent);
	}

	public final void setupDetailsButton(Activity activity, String requestUrl, String requestMethod) {
		// A URL of five characters or more shows the button and attaches a ProviderClickListener
		// holding the URL and method. A null or shorter URL removes the button from the layout.
		if (requestUrl != null && requestUrl.length() > 4) {
			detailsButton.setVisibility(View.VISIBLE);
			detailsButton.setOnClickListener(new ProviderClickListener(this,  activity, requestUrl, requestMethod));
		} else {
			detailsButton.setVisibility(android.view.View.GONE);
		}
	}

	public final void setPriceText(String priceValue, String currencySymbol) {
		// A null or empty price, or a null currency, leaves the previous text unchanged. Otherwise
		// the text is the sign from getMoneySign, a space, then the value; for example, "12.50"
		// appears as the sign followed by " 12.50".
		if (priceValue!= null  &&  !"".equals(priceValue) && currencySymbol != null) {
			String currency = TordenoUtils.getMoneySign(currencySymbol);
			String text = currency + " " + priceValue;
			priceText.setText(text);
		}
	}

	public void setButtonTitle(int resourceId){
		detailsButton.setText(resourceId);
	}
	
	public void setLogoImage(int resourceId){
		logoImage.setImageResource(resourceId);
	}
}
