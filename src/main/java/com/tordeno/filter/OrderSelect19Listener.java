/*
 * Finishes the OrderList with result code 19 when its hotel ranking button is clicked; the clicked
 * view is ignored.
 */
package com.tordeno.filter;

import android.view.View;

final class OrderSelect19Listener implements View.OnClickListener {

    /** Parent activity */
	final OrderList orderList;


    OrderSelect19Listener(OrderList orderList) {
        this.orderList = orderList;
    }


    @Override
    public final void onClick(View view) {
        orderList.setResult(19);
        orderList.finish();
    }
}
