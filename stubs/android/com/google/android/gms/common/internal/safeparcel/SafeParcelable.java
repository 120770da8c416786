/*
 * Stand-in written for this project so that the first commit's
 * ClientSettings$ParcelableClientSettings compiles. It replaces SafeParcelable of Google Play
 * services.
 */
package com.google.android.gms.common.internal.safeparcel;

import android.os.Parcelable;

public interface SafeParcelable extends Parcelable {
}
