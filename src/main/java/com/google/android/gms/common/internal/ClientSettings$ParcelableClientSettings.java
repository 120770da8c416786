/*
 * Holds client settings as a parcelable value, with writing delegated to
 * ParcelableClientSettingsCreator, the same type exposed as CREATOR.
 */
package com.google.android.gms.common.internal;

import android.os.Parcel;

import com.google.android.gms.common.internal.safeparcel.SafeParcelable;

import java.util.ArrayList;
import java.util.List;

public final class ClientSettings$ParcelableClientSettings implements SafeParcelable {
    public static final ParcelableClientSettingsCreator CREATOR = new ParcelableClientSettingsCreator();
    final int versionCode;
    final String name;
    final List<String> scopes = new ArrayList<String>();
    final int flags;
    final String tag;

    ClientSettings$ParcelableClientSettings(int versionCode, String name, List<String> scopes, int flags, String tag) {
        this.versionCode = versionCode;
        this.name = name;
        // Copies the elements into this object's own list, so later changes to the caller's list
        // are not seen here; a null scopes argument throws NullPointerException.
        this.scopes.addAll(scopes);
        this.flags = flags;
        this.tag = tag;
    }

    @Override
    public final int describeContents() {
        return 0;
    }

    @Override
    public final void writeToParcel(Parcel out, int flags) {
        // The creator writes from this object's fields, and the flags argument is not passed on.
        ParcelableClientSettingsCreator.writeToParcel(this, out);
    }
}
