/*
 * A day cell in the trip's day strip that shows either a day label and date or, in plus mode, a
 * separate plus container, and tints itself when highlighted. The constructor inflates the layout
 * into the view itself and starts in day mode. showPlusButton switches modes. setHighlighted
 * stores the highlight flag before redrawing, so the background picked by setDayBackground matches
 * it. In plus mode highlighting is refused and the flag stays false.
 */
package com.tordeno.trips.list;

import android.content.Context;
import android.graphics.Color;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.tordeno.DrawableResources;
import com.tordeno.LayoutResources;
import com.tordeno.StringResourceIds;
import com.tordeno.ViewIds;
import com.tordeno.core.util.TordenoUtils;
import com.tordeno.trip.TripDay;

public final class DayItemView extends RelativeLayout {
	private TextView dayNumberView;
	private TextView dateView;

	private LinearLayout dayContainer;
	private LinearLayout plusContainer;

	private Context context;

	public TripDay dayData;
	public int index;

	public String dateText;
	public int offset;

	/**
	 * Own highlight flag, read through the isSelected override instead of View's built-in selected
	 * state.
	 */
	private boolean selected = false;

	/**
	 * True while the item acts as the plus button; package-visible so the drag listener can skip
	 * it as a swap target.
	 */
	boolean plusMode = false;

	public DayItemView(Context context) {
		super(context, null);
		this.context = context;

		LayoutInflater inflater = (LayoutInflater) getContext().getSystemService("layout_inflater");
		// Passing true attaches the inflated layout to this view, so the findViewById calls below
		// search inside it.
		inflater.inflate(LayoutResources.widget_list_item_days_top, this, true);

		this.dayNumberView = (TextView) findViewById(ViewIds.widget_list_item_days_top_text_day);
		this.dateView = (TextView) findViewById(ViewIds.widget_list_item_days_top_text_date);

		this.dayContainer = (LinearLayout) findViewById(ViewIds.widget_list_item_days_top_linear_container);
		this.plusContainer = (LinearLayout) findViewById(ViewIds.widget_list_item_days_top_linear_plus_container);

		// Starts in day mode, with the day container shown, the plus container gone and plusMode
		// false.
		showPlusButton(false);
	}

	/**
	 * Picks one of four backgrounds from the argument and the current highlight flag; e.g. false
	 * with the item highlighted gives the dotted selected drawable.
	 */
	private void setDayBackground(boolean showToday){
		if(showToday){
			if (this.isSelected()) {
				dayContainer.setBackgroundResource(DrawableResources.top_button_day_clena_selected);
			} else {
				dayContainer.setBackgroundResource(DrawableResources.top_button_day_clean);
			}
		}else{
			if (this.isSelected()) {
				dayContainer.setBackgroundResource(DrawableResources.top_button_day_dotted_selected);
			} else {
				dayContainer.setBackgroundResource(DrawableResources.top_button_day_dotted);
			}
		}
	}

	public final void showPlusButton(boolean showPlusEnable) {
		setPlusButton(showPlusEnable);
		if (showPlusEnable) {
			dayContainer.setVisibility(View.GONE);
			plusContainer.setVisibility(View.VISIBLE);
		} else {
			dayContainer.setVisibility(View.VISIBLE);
			plusContainer.setVisibility(View.GONE);
		}
	}

	/**
	 * When selectedState is false the background goes transparent and both texts become INVISIBLE,
	 * which keeps their space so the strip does not shift; the drag listener uses this to hollow
	 * out the dragged item.
	 */
	public final void setSelectedState(boolean selectedState, boolean enabledDrop) {
		if (selectedState) {
			this.isSelected();
			setDayBackground(enabledDrop);
			this.dateView.setVisibility(View.VISIBLE);
			this.dayNumberView.setVisibility(View.VISIBLE);
		} else {
			this.dayContainer.setBackgroundResource(DrawableResources.color_transparent);
			this.dateView.setVisibility(View.INVISIBLE);
			this.dayNumberView.setVisibility(View.INVISIBLE);
		}
	}

	public final void setHighlighted(boolean highlighted, boolean enableDropBox) {
		// Set before setDayBackground runs, because that method reads the flag through isSelected.
		this.selected = highlighted;
		if (!plusMode) {
            if (highlighted) {
                setDayBackground(enableDropBox);
                // Highlighted items get white text; both branches pick the background the same
                // way.
                int color = Color.parseColor("#ffffff");
                dayNumberView.setTextColor(color);
                dateView.setTextColor(color);
            } else {
                setDayBackground(enableDropBox);
                int color = Color.parseColor("#20bbc0");
                dayNumberView.setTextColor(color);
                dateView.setTextColor(color);
            }
        } else {
            // the plus button can never be highlighted
            this.selected = false;
        }
	}

    @Override
	public final boolean isSelected() {
		return this.selected;
	}

	public final void setDateText(String date) {
		// Cleared first, so a null, empty or unformattable date leaves the field blank instead of
		// keeping the previous text.
		this.dateView.setText("");
		if (date != null && !"".equals(date)) {
			String dateFormatted = TordenoUtils.formatDateDayMonthYear(date);
			if (dateFormatted != null) {
				this.dateView.setText(dateFormatted);
			}
		}
	}

	public final void setDayNumberText(int day) {
		this.dayNumberView.setText(this.context.getString(StringResourceIds.trip_list_v3_top_bar_text_day) + " " + day);
	}

	public final void setPlusButton(boolean plusButton) {
		this.plusMode = plusButton;
	}
}
