/*
 * Shows a short "Coming soon!" toast on the binder's home activity each time the view this
 * listener is attached to is clicked.
 */
package com.tordeno.home.navdrawer;

import android.view.View;
import android.widget.Toast;

final class ComingSoonClickListener implements View.OnClickListener {

    final LeftMenuBinder binder;

    ComingSoonClickListener(LeftMenuBinder binder) {
        this.binder = binder;
    }

    public final void onClick(View view) {
        Toast.makeText(this.binder.home, "Coming soon!", Toast.LENGTH_SHORT).show();
    }
}
