package com.tordeno.maps;

/**
 * Retries the bounds fit from fitBounds with the same builder, which is not changed afterwards.
 */
final class BoundsCameraCallback implements com.google.android.gms.maps.l {
	
	final TripMap owner;
	final com.google.android.gms.maps.model.d_2 bounds;
	
	BoundsCameraCallback(TripMap owner, com.google.android.gms.maps.model.d_2 bounds)
	{
		this.owner = owner;
		this.bounds = bounds;
	}

	@Override
	public void a() {
		
		owner.googleMap.a(com.google.android.gms.maps.b_2.a(bounds.a()));
	}
}
