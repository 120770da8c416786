package com.tordeno.maps.overlay;

import android.content.Context;

import org.osmdroid.tileprovider.MapTileProviderBase;

public final class TransportMapView extends org.osmdroid.views.MapView {

    public TransportMapView(Context context, org.osmdroid.ResourceProxy aResourceProxy, MapTileProviderBase aTileProvider) {
        // Built from an explicit resource proxy and tile provider, with 256-pixel tiles.
        super(context, 256, aResourceProxy, aTileProvider);
    }

}
