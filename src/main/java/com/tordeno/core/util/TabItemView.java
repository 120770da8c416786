package com.tordeno.core.util;

import android.content.Context;
import android.view.LayoutInflater;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.tordeno.LayoutResources;
import com.tordeno.ViewIds;

/**
 * Custom view of an action bar tab: an icon above a label (layout widget_tab_item).
 */
public class TabItemView extends LinearLayout {

	private final ImageView icon;
	private final TextView text;

	public TabItemView(final Context context) {
		super(context);
		LayoutInflater.from(context).inflate(LayoutResources.widget_tab_item, this, true);
		icon = (ImageView) findViewById(ViewIds.widget_tab_item_ico);
		text = (TextView) findViewById(ViewIds.widget_tab_item_text);
	}

	public void setMenuIco(final int drawableId) {
		icon.setImageResource(drawableId);
	}

	public void setMenuText(final String label) {
		text.setText(label);
	}
}
