/*
 * Click handler that closes its FilterList_old activity by calling finish on it; no result is set
 * here.
 */
package com.tordeno.filter;

import android.view.View;

final class FilterListOldBackClickListener implements View.OnClickListener {
    final FilterList_old activity;

    FilterListOldBackClickListener(final FilterList_old a) {
        this.activity = a;
    }

    @Override
    public final void onClick(final View v) {
        this.activity.finish();
    }

}
