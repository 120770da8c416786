/*
 * Holds one item's detail as parsed by DetailTask; each public field stays null when the response
 * lacks or nulls its key.
 */
package com.tordeno.core.tasks;

import com.tordeno.resources.ResourceImage;
import com.tordeno.resources.Place;
import com.tordeno.resources.Schedule;
import com.tordeno.resources.User;

import java.util.List;

public final class DetailResult {
	
	/**
	 * The task whose parse produced this result.
	 */
	final DetailTask task;
	
	public DetailResult(DetailTask aTask) {
		task = aTask;
	}
	
	public String description;
	public List<ResourceImage> photos;
	public List<Schedule> schedules;
	public List<Place> tours;
	public User user;
	public String startTime;
	public String highlights;
	public List<Integer> facilities;
}
