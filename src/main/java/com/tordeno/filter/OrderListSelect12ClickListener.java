/*
 * Click handler that passes the fixed order code 12 to its OrderList's selectOrder method.
 */
package com.tordeno.filter;

import android.view.View;

final class OrderListSelect12ClickListener implements View.OnClickListener {
    final OrderList activity;

    OrderListSelect12ClickListener(final OrderList a) {
        this.activity = a;
    }

    @Override
    public final void onClick(final View v) {
        this.activity.selectOrder(12);
    }

}
