/*
 * Finishes the OrderList with result code 17 when its most-visited button is clicked; the clicked
 * view is ignored.
 */
package com.tordeno.filter;

import android.view.View;

final class OrderSelect17Listener implements View.OnClickListener {

    /** Parent activity */
	final OrderList orderList;


    OrderSelect17Listener(OrderList orderList) {
        this.orderList = orderList;
    }


    @Override
    public final void onClick(View view) {
        orderList.setResult(17);
        orderList.finish();
    }
}
