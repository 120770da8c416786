package com.tordeno.filter;

import android.view.View;

/**
 * Checks every panel item, clears loaded, then marks the selection applied.
 */
final class PanelSelectAllClickListener implements View.OnClickListener {
    final FilterListController panel;

    PanelSelectAllClickListener(final FilterListController p) {
        this.panel = p;
    }

    @Override
    public final void onClick(final View v) {
        this.panel.setAllChecked(true);
        this.panel.loaded = false;
        this.panel.markApplied();
    }

}
