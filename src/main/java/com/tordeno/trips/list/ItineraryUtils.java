/*
 * Edits a day's ordered list of TripActivity items, where a place-based activity is paired with a
 * generated transit segment that shares its resourceId and place and carries the travel type,
 * duration and distance text to the next place. insertActivity places a new activity with its
 * segment, updates the previous place's segment and moves a displaced segment back after its
 * owner. updateRouteDistances copies segment durations and next-place distances onto activities,
 * and cleanItinerary strips the generated items again. A threshold of 1.5 km divides walking from
 * public transit in both mode choice and time estimate.
 */
package com.tordeno.trips.list;

import com.tordeno.Applic;
import com.tordeno.StringResourceIds;
import com.tordeno.core.util.LogLevel;
import com.tordeno.core.util.TordenoUtils;
import com.tordeno.directions.LocationHelper;
import com.tordeno.resources.Place;
import com.tordeno.trip.Trip;
import com.tordeno.trip.TripActivity;
import com.tordeno.trip.TripDay;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;
import java.util.Random;

public final class ItineraryUtils {
	/**
	 * Returns the distance in kilometres. It returns 0 when either place is null, when any of the
	 * four coordinates is exactly 0, or when the calculation throws, which is printed.
	 */
	private static double distanceKm(Place a, Place b) {
	    double d = 0;

	    try {
	        if (a == null || b == null)
	            return 0;
	    	
	        double aLat = a.latitude;
	        double aLng = a.longitude;
	        double bLat = b.latitude;
	        double bLng = b.longitude;
	        
	        if (aLat != 0 && aLng != 0 && bLat != 0 && bLng != 0) {
	            d = LocationHelper.distanceMeters(aLat, aLng, bLat, bLng);
	            d = TordenoUtils.toKilometers(d);
	            return d;
	        }
	    } catch (Exception e) {
			e.printStackTrace();
	    }

	    return d;
	}

	/**
	 * With onlyChanged, only the day at changedDayPosition is refreshed, and that index must
	 * exist. Each refreshed activity's notes, order and distanceKm are rewritten from its transit
	 * segment.
	 */
	public static void updateRouteDistances(Trip t, boolean onlyChanged, int changedDayPosition) {
		if (t == null || t.days == null || t.days.size() == 0)
			return;
		
		List<TripDay> daysToRefresh;

		if (onlyChanged) {
			daysToRefresh = new ArrayList<>();
			daysToRefresh.add(t.days.get(changedDayPosition));
		} else {
			daysToRefresh = t.days;
		}

		for (TripDay td : daysToRefresh) {
			List<TripActivity> acts = td.activities;
			
			int i = 0;
			for (TripActivity a : td.activities) {
				// Transit items themselves are skipped, but i still counts them so that it stays
				// the position of a within the day.
				if(a.type == null || a.type.equals("DesplazarseTransportePublico") ||
						a.type.equals("DesplazarseAndando")) {
					i++;
					continue;
				}
				
				// Cleared for every non-transit activity, so one with no matching segment or
				// following place ends with null notes.
				a.notes = null;

				// A place activity's own segment is the transit item with the same resourceId but
				// another activityId. Its duration goes into order, and the distance is measured
				// to the first of the next seven items whose resourceId differs.
				if (a.resourceId != null && a.resourceId > 0 && a.activityId != null) {
					
					for (TripActivity sa : acts) {
						if (sa.resourceId != null && a.resourceId.equals(sa.resourceId) && sa.activityId != null && !sa.activityId.equals(a.activityId) &&
								sa.type != null && (sa.type.equals("DesplazarseTransportePublico") || sa.type.equals("DesplazarseAndando"))) {
							a.order = sa.duration;
							
							for (int j = 1; j <= 7; j++) {
								// Keeps i + j inside the list: with i = 3 and six items, j = 1 and
								// 2 read indices 4 and 5, and j = 3 reads nothing.
								if ((i < (td.activities.size() - j))) {
									sa = td.activities.get(i + j);

									if (sa.resourceId != null && !sa.resourceId.equals(a.resourceId)) {
										double tmpDist = distanceKm(a.activityKind, sa.activityKind);

										a.notes = formatDistance(tmpDist);
										a.distanceKm = tmpDist;
										// Moving j past 7 ends the search at the first differing
										// place.
										j = 8;
									}
								}
							}
						}
					}
				}

				// Free time or a lunch/dinner break
				else if ((a.type.equals("TiempoLibre") || a.type.equals("CenarEnLaZona") || a.type.equals("AlmorzarEnLaZona"))) {
					int ps = td.activities.indexOf(a);

					if (ps + 1 < td.activities.size()) {
						TripActivity sa = td.activities.get(ps + 1);
						
						// For free time or a meal, order takes the duration of the transit item
						// right after it, and the distance runs from that item's place to the next
						// place beyond it.
						if (isTransportItem(sa)) {
							a.order = sa.duration;
							
							TripActivity next = findNextPlace(td.activities, a, ps + 1);
							
							if (next != null && next.activityKind != null) {
								double tmpDist = distanceKm(sa.activityKind, next.activityKind);

								a.notes = formatDistance(tmpDist);
								a.distanceKm = tmpDist;
							}
						}
					}
				}

				i++;
			}
		}
	}

	/**
	 * Inserts activity at position and rebuilds the segments around it, so the list grows by at
	 * least two items. When appending (position equals the size), the item before position is
	 * read, so the list must then be non-empty.
	 */
	public static void insertActivity(List<TripActivity> activities,
	                                   TripActivity activity, int position) {

	    // Special-case two scenarios: Adding new dining-event / free time, adding a new activity
	    if (activity.type != null && !activity.type.equals("CenarEnLaZona") && !activity.type.equals("AlmorzarEnLaZona")) {
	        if (position == activities.size()) {
	            TripActivity sa = activities.get(position - 1);
	            
	            // If the last item is locked, up to two earlier items are tried, stopping at the
	            // first unlocked one; if all are locked, nothing extra is inserted.
	            if (sa.locked) {
	            	for (int i = 2; i <= 3; i++) {
	            		if (position - i >= 0) {
	    	            	sa = activities.get(position - i);
	    	            	
	    	            	if (!sa.locked) 
	    	            		break;
	            		}
	            	}
	            }
	            
	            if (!sa.locked) {
		            // After free time or a lunch/dinner break, add a transit segment for the previous place
		            if (((sa.resourceId == null && sa.type != null &&
                            (sa.type.equals("CenarEnLaZona") || sa.type.equals("AlmorzarEnLaZona"))) ||
                            ("TiempoLibre".equals(sa.type)))) {
		            	// The free-time or meal stop has no segment of its own. A segment for the
		            	// last real place before it is therefore inserted ahead of the new
		            	// activity, and position moves past it.
		            	sa = findPreviousPlace(position - 1, activity, activities);
		                
		                if (sa != null) {
		                    activities.add(position, (sa.subActivity = createTransitSegment(sa, activities, position)));
		                    position++;
		                }
		            }
	            }
	        }
	    }
	    
	    // Add event transit segment
	    activity.subActivity = createTransitSegment(activity, activities, position);
	    
	    // Add the activity
	    activities.add(position, activity);
	    
	    // Takes the dayPart of the nearest locked item at or before the activity, and applies it
	    // to the new segment too.
	    assignPeriod(activity, position, activities);
	    
	    // Update previous segment
	    TripActivity prevA = findPreviousPlace(position, activity, activities);
	    // The search starts at the new activity and skips items sharing its resourceId. prevA is
	    // the activity only when the search ends on it at index 0, and then there is no earlier
	    // segment to update.
	    TripActivity prevS = prevA != activity ? prevA.subActivity : null;
	    
	    // The earlier place's segment now leads to the new activity, so its text, mode and
	    // duration are recomputed. For example, 2 km gives public transit and 2/20 h = 360
	    // seconds.
	    if (prevS != null) {
	        double dist = distanceKm(prevS.activityKind, activity.activityKind);
	        prevS.notes = formatDistance(dist);
	        prevS.type = transportModeFor(dist);
	        prevS.duration = Double.valueOf(estimateTravelSeconds(dist)).intValue();
	    }
	    
	    // Add event segment
	    int desIdx = position + 1;
	    
	    // Non-dining activities get their segment after the run of free-time or meal stops that
	    // directly follows them.
	    if (activity.type != null && !activity.type.equals("CenarEnLaZona") && !activity.type.equals("AlmorzarEnLaZona")) {
	        // Example: the activity at 4 followed by free time at 5 and a meal at 6 gives destIdx
	        // 6, so the segment is inserted at 7.
	        int destIdx = findStopIndex(activities, position + 1, false);

	        if (destIdx >= 0) 
	            desIdx = destIdx + 1;
	    }
	    
	    activities.add(desIdx, activity.subActivity);

	    // If the item after the new segment is a transit seg, move it after the event it belongs to
	    if (desIdx + 1 < activities.size()) {
	        TripActivity sa = activities.get((desIdx + 1));
	        if (isTransportItem(sa)) {
	            activities.remove(sa);

	            TripActivity owner = null;

	            for (TripActivity l : activities) {
	                if (l.resourceId != null && sa.resourceId != null && l.resourceId.equals(sa.resourceId) &&
	                        sa.activityId != null && !sa.activityId.equals(l.activityId) && l.type != null &&
	                        !l.type.equals("DesplazarseTransportePublico") && !l.type.equals("DesplazarseAndando")) {
	                    owner = l;
	                    break;
	                }
	            }

	            int aIdx = activities.indexOf(owner);
	            if (aIdx >= 0) {
	                int aSIdx = findStopIndex(activities, aIdx + 1, true);

	                if (aSIdx < 0)
	                    aSIdx = aIdx;

	                activities.add(aSIdx + 1, sa);
	            }
	        }
	    }
	}

	/**
	 * Returns the index of the last stop in the run of stops that begins at start, or -1 if start
	 * is not a stop. With single, only start itself is checked.
	 */
	private static int findStopIndex(List<TripActivity> activities,
	                                 int start, boolean single) {
	    int stopIdx = -1;

	    for (int i = 0; i < activities.size(); i++) {
	        int n = start + i;
	        if (n >= activities.size()) break;

	        TripActivity f = activities.get(start + i);
	        // A TiempoLibre item counts as a stop whatever its resourceId; the meal types count
	        // only when they have no resourceId.
	        if (f.resourceId == null && f.type != null && ("CenarEnLaZona".equals(f.type)
	                || "AlmorzarEnLaZona".equals(f.type)) || "TiempoLibre".equals(f.type)) {
	            stopIdx = start + i;
	        } else {
	            break;
	        }

	        if (single) break;
	    }

	    return stopIdx;
	}

	/**
	 * Returns the first non-transit item at or after start whose resourceId is set and differs
	 * from activity's, or null when the scan reaches the end.
	 */
	public static TripActivity findNextPlace(List<TripActivity> activities,
	                                         TripActivity activity, int start) {

		for (int j = 0; j < activities.size(); j++) {
			int nIdx = start + j;
			if (nIdx >= activities.size()) break;
			TripActivity a = activities.get(nIdx);
			
			if (a.resourceId != null && !a.resourceId.equals(activity.resourceId) && a.type != null &&
					(!a.type.equals("DesplazarseTransportePublico") && !a.type.equals("DesplazarseAndando"))) {
				return a;
			}
		}

		return null;
	}

	/**
	 * Returns the first transit item with the same resourceId as activity but a different
	 * activityId, that is, activity's own segment. Returns null if there is none, or if activity
	 * has no resourceId or activityId.
	 */
	public static TripActivity findSameLocationTransport(TripActivity activity, List<TripActivity> activities) {
		for (TripActivity a : activities) {
			if (a.resourceId != null && activity.resourceId != null && a.resourceId.equals(activity.resourceId) && 
					activity.activityId != null && !activity.activityId.equals(a.activityId) &&
					a.type != null && (a.type.equals("DesplazarseTransportePublico") || 
							a.type.equals("DesplazarseAndando"))) {
				return a;
			}
		}
		return null;
	}
	
	/**
	 * Locked transit items and transit items without a resourceId are not treated as movable
	 * segments.
	 */
	public static boolean isTransportItem(TripActivity activity) {
		return (!activity.locked && activity.resourceId != null && activity.type != null && (activity.type.equals("DesplazarseTransportePublico") || activity.type.equals("DesplazarseAndando")));
	}

	/**
	 * Walks back from end to the nearest non-transit item that has a place and a resourceId
	 * different from activity's. If none matches, the last item examined, at index 0, is returned;
	 * the result is null only when end starts negative.
	 */
	private static TripActivity findPreviousPlace(int end, TripActivity activity, List<TripActivity> activities) {
	    TripActivity activityInList = null;

	    while (end >= 0) {
	        activityInList = activities.get(end);

	        if (activityInList != null && activityInList.resourceId != null &&
	        		(activity.resourceId == null && activityInList.resourceId != null || !activity.resourceId.equals(activityInList.resourceId))) {
	            if (activityInList.activityKind != null) {
		        	if (activityInList.type != null) {
	                	if (!activityInList.type.equals("DesplazarseTransportePublico") && !activityInList.type.equals("DesplazarseAndando"))
	                	break;
		        	}
	            }
	        }
	        end--;
	    }
	    
	    return activityInList;
	}

	/**
	 * Copies the dayPart of the nearest locked item at or before start, which may be the activity
	 * itself. The activity is left unchanged when no locked item exists.
	 */
	public static void assignPeriod(TripActivity activity, int start, List<TripActivity> activities) {
		// An exception while scanning, such as start past the end of the list, is printed and
		// leaves dayPart unchanged.
		try {
			for (int i = start; i >= 0; i--) {
				TripActivity sa = activities.get(i);
				
				if (sa != null && sa.locked) {
					int newPeriod = sa.dayPart;
					
					activity.dayPart = newPeriod;
				
					if (activity.subActivity != null)
						activity.subActivity.dayPart = newPeriod;
					
					TordenoUtils.logMessage(LogLevel.DEBUG, TordenoUtils.logTag, "New Period == " + newPeriod);
					break;
				}
			}
		} catch (Exception e) {
			e.printStackTrace();
		}
	}

	/**
	 * Assumes 3 km/h up to 1.5 km and 20 km/h beyond. Both 1.5 km and 10 km give 1800 seconds, and
	 * zero, negative or NaN distances give 0.
	 */
	private static double estimateTravelSeconds(double distKm) {
	    if (!(distKm > 0))
	        return 0;

	    double speedKph;
	    if (distKm <= 1.5) {
	        speedKph = 3;  // walking
	    } else {
	        speedKph = 20; // transit avg
	    }
	
	    double hours = distKm / speedKph;
	    
	    return hours * 60 * 60;
	}

	/**
	 * Returns a new list holding the same TripActivity objects, minus unlocked generated items.
	 * These are transit segments, PasearAntesVisita, meals, free time, items with a null type, and
	 * the Llegada/Salida types that have no place. Locked items are always kept.
	 */
	public static List<TripActivity> cleanItinerary(List<TripActivity> activities) {
		List<TripActivity> clean = new ArrayList<>();
		
		for (TripActivity a : activities)
			clean.add(a);
		
		Iterator<TripActivity> it = clean.iterator();
		
		while (it.hasNext()) {
			TripActivity a = it.next();
			
			if (!a.locked) {
				if ((a.type == null || a.type.equals("DesplazarseTransportePublico") || a.type.equals("DesplazarseAndando") ||
						a.type.equals("PasearAntesVisita") || a.type.equals("CenarEnLaZona") || a.type.equals("AlmorzarEnLaZona") ||
						a.type.equals("TiempoLibre") || 
						(a.type.equals("LlegadaPuntoPartida") && a.activityKind == null) || (a.type.equals("Llegada") && a.activityKind == null) ||
						(a.type.equals("SalidaPuntoPartida") && a.activityKind == null) || (a.type.equals("Salida") && a.activityKind == null)))
					it.remove();
			}
		}
			
		// Remaining unlocked items with a type get status 0, 1, 2 and so on in list order; locked
		// items keep their status.
		int pos = 0;
		
		for (TripActivity a : clean) {
			if (a.type != null && !a.locked) {
				a.status = pos;
				pos++;
			}
		}
			
		return clean;
	}

	
	/**
	 * Builds activity's segment from its place to the next place at or after position. Without a
	 * next place it defaults to public transit, zero duration and null notes. The id is a random
	 * int.
	 */
	private static TripActivity createTransitSegment(TripActivity activity, List<TripActivity> activities, int position) {
		String notes = null;
		String type = "DesplazarseTransportePublico";
		int duration = 0;
		
		TripActivity place = findNextPlace(activities, activity, position);
		
		if (place != null) {
			double dist = distanceKm(activity.activityKind, place.activityKind);

			notes = formatDistance(dist);
			type = transportModeFor(dist);
			duration = Double.valueOf(estimateTravelSeconds(dist)).intValue();
		}
		
		TripActivity segment = new TripActivity();
		segment.activityId = new Random().nextInt();
		segment.activityKind = activity.activityKind;
		segment.resourceId = activity.resourceId;
		segment.active = activity.active;
		segment.notes = notes;
		segment.type = type;
		segment.duration = duration;
		segment.startTime = activity.startTime;
		segment.dayPart = activity.dayPart;

		return segment;
	}

	/**
	 * Uses the raw double, so 2.5 gives "2.5" followed by a space and the generic_km string.
	 */
	private static String formatDistance(double dist) {
		return String.valueOf(dist) + " " + Applic.getInstance().getString(StringResourceIds.generic_km);
	}

	/**
	 * A distance of exactly 1.5 km still counts as walking.
	 */
	private static String transportModeFor(double dist) {
		return dist <= 1.5 ? "DesplazarseAndando" : "DesplazarseTransportePublico";
	}
}
