/*
 * Click handler that closes its OrderList activity by calling finish on it; no result is set here.
 */
package com.tordeno.filter;

import android.view.View;

final class OrderListBackClickListener implements View.OnClickListener {
    final OrderList activity;

    OrderListBackClickListener(final OrderList a) {
        this.activity = a;
    }

    @Override
    public final void onClick(final View v) {
        this.activity.finish();
    }

}
