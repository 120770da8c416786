/*
 * Data holder for one city photo, created and filled by CityTask.parseCity.
 */
package com.tordeno.core.tasks;

public final class CityPhoto {
//Server API
//-----------
	public int id;
	public String dateTaken;
	public String ownerName;
	public String url;

	final CityTask task;

	public CityPhoto(CityTask task) {
		this.task = task;
	}
}
