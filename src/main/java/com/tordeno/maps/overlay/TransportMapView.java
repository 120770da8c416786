package com.tordeno.maps.overlay;

import android.content.Context;

import org.osmdroid.c.h;

public final class TransportMapView extends org.osmdroid.d.b_2 {

    public TransportMapView(Context context, org.osmdroid.c_2 aTileSource, h aResourceProxy) {
        // Built from an explicit tile source and resource proxy, with (byte) 0 passed as the
        // fourth argument.
        super(context, aTileSource, aResourceProxy, (byte) 0);
    }

}
