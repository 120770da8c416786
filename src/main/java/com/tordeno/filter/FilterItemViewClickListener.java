/*
 * Forwards a click on a FilterItemView to its toggle method, so a tap on any part of the row flips
 * the selection; the clicked view argument is ignored.
 */
package com.tordeno.filter;

import android.view.View;

final class FilterItemViewClickListener implements View.OnClickListener {

    /** Item view to toggle */
	final FilterItemView filterItemView;


    FilterItemViewClickListener(FilterItemView filterItemView) {
        this.filterItemView = filterItemView;
    }


    @Override
    public final void onClick(View view) {
    	filterItemView.toggle();
    }
}
