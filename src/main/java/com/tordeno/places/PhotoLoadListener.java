package com.tordeno.places;

import android.graphics.Bitmap;

/**
 * Every callback is empty, so no load outcome changes the row set up in getView.
 */
final class PhotoLoadListener implements com.b.a.b.a.d_2 {

	final PlaceAdapter adapter;

	PhotoLoadListener(PlaceAdapter adapter) {
		this.adapter = adapter;
	}
	
	@Override
	public final void b() {}

	@Override
	public final void a(Bitmap loadedImage) {
	}

	@Override
	public final void a(String imageUri) {}

	@Override
	public final void a() {}
}
