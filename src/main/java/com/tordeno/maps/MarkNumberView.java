/*
 * Compound view that inflates its overlay layout into itself and shows one integer as text, for
 * use as a numbered marker on the map.
 */
package com.tordeno.maps;

import android.content.Context;
import android.view.LayoutInflater;
import android.widget.FrameLayout;
import android.widget.TextView;

import com.tordeno.LayoutResources;
import com.tordeno.ViewIds;

public final class MarkNumberView extends FrameLayout {
    private TextView numberText;

    public MarkNumberView(Context context) {
        super(context);
        LayoutInflater inflater = (LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        inflater.inflate(LayoutResources.widget_mark_number_overlay_v3, this, true);
        numberText = (TextView) findViewById(ViewIds.widget_mark_number_overlay_text_number_v3);
    }

    /**
     * Converts with String.valueOf, so negative numbers keep their minus sign.
     */
    public void setTextNumber(int number) {
        numberText.setText(String.valueOf(number));
    }

    public void setIcoByTripType(String tripType) {
    }
}
