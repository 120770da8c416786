/*
 * Switches the city description between six lines and unlimited lines on each tap. The state is
 * kept in the presenter, reached through the CityInfoCallback that created this listener.
 */
package com.tordeno.home;

import android.view.View;

final class DescriptionToggleListener implements View.OnClickListener
{

    final CityInfoCallback callback;

    DescriptionToggleListener(final CityInfoCallback callback) {
        this.callback = callback;
    }

    @Override
    public final void onClick(View v)
    {
        // The flag starts false in HomePresenter, so the first tap expands.
        callback.presenter.descriptionExpanded = !callback.presenter.descriptionExpanded;
        if (callback.presenter.descriptionExpanded) {
            callback.presenter.home.cityDescText.setMaxLines(Integer.MAX_VALUE);
        } else {
            callback.presenter.home.cityDescText.setMaxLines(6);
        }

    }
}
