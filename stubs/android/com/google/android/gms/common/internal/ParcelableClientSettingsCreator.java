/*
 * Stand-in written for this project so that the first commit's
 * ClientSettings$ParcelableClientSettings compiles. It replaces that class's CREATOR of Google
 * Play services: it writes the five fields to a parcel and reads them back in the same order.
 */
package com.google.android.gms.common.internal;

import android.os.Parcel;
import android.os.Parcelable;

import java.util.List;

public final class ParcelableClientSettingsCreator implements Parcelable.Creator<ClientSettings$ParcelableClientSettings> {

	static void writeToParcel(ClientSettings$ParcelableClientSettings settings, Parcel out) {
		out.writeInt(settings.versionCode);
		out.writeString(settings.name);
		out.writeStringList(settings.scopes);
		out.writeInt(settings.flags);
		out.writeString(settings.tag);
	}

	@Override
	public ClientSettings$ParcelableClientSettings createFromParcel(Parcel in) {
		int versionCode = in.readInt();
		String name = in.readString();
		List<String> scopes = in.createStringArrayList();
		int flags = in.readInt();
		String tag = in.readString();
		return new ClientSettings$ParcelableClientSettings(versionCode, name, scopes, flags, tag);
	}

	@Override
	public ClientSettings$ParcelableClientSettings[] newArray(int size) {
		return new ClientSettings$ParcelableClientSettings[size];
	}
}
