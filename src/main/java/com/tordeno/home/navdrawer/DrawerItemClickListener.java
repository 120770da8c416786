/*
 * Forwards each tap on a drawer row to the host's selectItem with the row's position, which the
 * host matches against its static index fields.
 */
package com.tordeno.home.navdrawer;

import android.view.View;
import android.widget.AdapterView;

final class DrawerItemClickListener implements AdapterView.OnItemClickListener {

    final BaseDrawerActivity host;

    private DrawerItemClickListener(BaseDrawerActivity host) {
        this.host = host;
    }

    DrawerItemClickListener(BaseDrawerActivity host, byte marker) {
        this(host);
    }

    @Override
    public final void onItemClick(AdapterView<?> adapterView, View view, int position, long id) {
        host.selectItem(position);
    }
}
