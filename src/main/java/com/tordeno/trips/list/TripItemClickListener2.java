/*
 * Handles taps on the trip-day list: each tap records the tapped adapter entry in the controller's
 * selectedTripItem. The add row opens the places list with request 2. An entry with a place opens
 * place details with a type derived from its activity type. A meal entry without a place is stored
 * as selectedItem and opens the places list with request 1. Any other tap does nothing more.
 */
package com.tordeno.trips.list;

import android.view.View;
import android.widget.AdapterView;

import com.tordeno.Applic;
import com.tordeno.core.util.TordenoUtils;
import com.tordeno.resources.Place;

final class TripItemClickListener2 implements AdapterView.OnItemClickListener {

    final TripDayController tripDayController;
    TripItemClickListener2(TripDayController tripDayController) {
        this.tripDayController = tripDayController;
    }

    @Override
    public final void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        tripDayController.selectedTripItem = tripDayController.adapter.getTripItem(position);
        Place place = tripDayController.adapter.getTripItem(position).activityKind;
        String activityType = tripDayController.adapter.getTripItem(position).type;
        if (activityType != null && activityType.equals("widgatAddAttraction")) {
            // pendingIndex and the last added place are reset before the places list opens.
            tripDayController.pendingIndex = 0;
            Applic.getInstance().addedPlace = null;
            TordenoUtils.openPlacesListForResult(tripDayController.activity, 2, true, false, null);
        } else if (place != null && activityType != null) {
            Applic.getInstance().selectedPlace = place;
            int type = getPlaceDetailForActivityType(activityType);
            // The last argument is true only for trips that are the user's own.
            TordenoUtils.openPlaceDetails(tripDayController.activity, type, !tripDayController.activity.noUserTrip);
        } else if (place == null && activityType != null && (activityType.equals("AlmorzarEnLaZona") || activityType.equals("CenarEnLaZona"))) {
            tripDayController.selectedItem = tripDayController.adapter.getTripItem(position);
            TordenoUtils.openPlacesListForResult(tripDayController.activity, 1, false, false, null);
        }

    }

    /**
     * The checks run in order and "Llegada" or "Salida" match as substrings, so
     * "SalidaPuntoPartida" gives 3. Meals give 1, "VisitarRecurso" and the two transport types
     * give 2, and any other type gives 0.
     */
    private int getPlaceDetailForActivityType(String activityType) {
        if (activityType != null && (activityType.contains("Llegada") || activityType.contains("Salida"))) {
            return 3;
        } else if (activityType != null && (activityType.equals("AlmorzarEnLaZona") || activityType.equals("CenarEnLaZona"))) {
            return 1;
        } else if ((activityType != null && activityType.equals("VisitarRecurso")) || activityType.equals("DesplazarseTransportePublico") || activityType.equals("DesplazarseAndando")) {
            return 2;
        } else {
            return 0;
        }
    }


}
