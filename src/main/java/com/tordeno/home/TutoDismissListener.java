/*
 * Hides the home menu tutorial on any tap; HomeFragment2.showTutoMenu attaches a new instance to
 * the tutorial layout each time it runs.
 */
package com.tordeno.home;

import android.view.View;

/**
 * Dismisses the tutorial screen.
 */
final class TutoDismissListener implements View.OnClickListener
{
    final HomeFragment2 fragment;

    TutoDismissListener(final HomeFragment2 fragment) {
        this.fragment = fragment;
    }

    @Override
    public final void onClick(final View v)
    {
        fragment.tutoMenu.setVisibility(View.GONE);
    }
}
