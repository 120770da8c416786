/*
 * Starts trip creation from the home screen's create-trip button. Users whose account Applic
 * reports as unsupported are sent to the login screen instead of the first trip stage.
 */
package com.tordeno.home;

import android.content.Intent;
import android.view.View;

import com.tordeno.Applic;
import com.tordeno.core.util.TordenoUtils;
import com.tordeno.trips.stages.TripsStageOneV3;

final class CreateTripClickListener implements View.OnClickListener
{
    final HomePresenter presenter;

    CreateTripClickListener(final HomePresenter presenter) {
        this.presenter = presenter;
    }

    @Override
    public final void onClick(final View arg0)
    {
        if (Applic.getInstance().hasUnsupportedAccount()) {
            TordenoUtils.openLogin(presenter.activity);
        } else {
            Intent intentTrip = new Intent(presenter.activity, TripsStageOneV3.class);
            presenter.activity.startActivity(intentTrip);
        }
    }
}
