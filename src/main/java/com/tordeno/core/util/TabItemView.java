/*
 * Inflates widget_tab_item into this vertical LinearLayout itself, then looks up the icon and text
 * views once for the setters.
 */
package com.tordeno.core.util;

import android.content.Context;
import android.view.LayoutInflater;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.tordeno.LayoutResources;
import com.tordeno.ViewIds;

/**
 * Custom view of an action bar tab: an icon above a label.
 */
public class TabItemView extends LinearLayout {

	private final ImageView menuIco;
	private final TextView menuText;

	public TabItemView(final Context context) {
		super(context);
		setOrientation(VERTICAL);
		// Attaching to this makes the layout's views direct children of the tab.
		LayoutInflater.from(context).inflate(LayoutResources.widget_tab_item, this, true);
		menuIco = (ImageView) findViewById(ViewIds.widget_tab_item_ico);
		menuText = (TextView) findViewById(ViewIds.widget_tab_item_text);
	}

	public void setMenuIco(final int drawableId) {
		menuIco.setImageResource(drawableId);
	}

	public void setMenuText(final String text) {
		menuText.setText(text);
	}
}
