/*
 * Acts as the presenter for TripsHomeFragOLD. Its constructor wires the two create buttons and
 * binds the city header. refreshRoutes fills the route container with up to four PlanRouteView
 * cards. Routes come either from the application's cached XML trips, copied into resource Trip
 * objects, or from local tables; the table results are stored once in Applic.trips and gain a
 * user, a role and first-day resources. It also owns the three task fields that the click
 * listeners replace and the fragment cancels on destroy.
 */
package com.tordeno.trips;

import android.text.Html;
import android.view.View;
import android.widget.TextView.BufferType;

import com.tordeno.Applic;
import com.tordeno.CityHelper;
import com.tordeno.DrawableResources;
import com.tordeno.StringResourceIds;
import com.tordeno.core.tasks.CreateTripTask;
import com.tordeno.core.tasks.TripLoadTask;
import com.tordeno.core.util.LogLevel;
import com.tordeno.core.util.TordenoUtils;
import com.tordeno.resources.AttractionTable;
import com.tordeno.resources.City;
import com.tordeno.resources.Place;
import com.tordeno.resources.Trip;
import com.tordeno.resources.TripDay;
import com.tordeno.resources.TripDayAction;
import com.tordeno.resources.TripDayActivityTable;
import com.tordeno.resources.TripDayDao;
import com.tordeno.resources.TripTable;
import com.tordeno.resources.User;
import com.tordeno.resources.UserDao;
import com.tordeno.resources.UserRole;
import com.tordeno.resources.UserRoleDao;

import java.util.List;
import java.util.Locale;

public final class TripRoutesLoader {

	/**
	 * Set by FastRoadmapClickListener when the cache flag is off; it is cancelled before each
	 * replacement and in the fragment's onDestroy.
	 */
	public CreateTripTask routesTask;

	/**
	 * Set by RouteItemClickListener for the cached route load; it is cancelled before each new tap
	 * and on destroy.
	 */
	protected TripLoadTask stageTask;

	/**
	 * Set by FastRoadmapClickListener when the cache flag is on.
	 */
	protected TripLoadTask tripTask;

	/**
	 * Holds the City shown in the header; refreshRoutes uses its name as the title suffix and its
	 * id in the getOtherTrips query.
	 */
	private City currentUser = null;

	/**
	 * the object used to Load the image.
	 */
	private com.nostra13.universalimageloader.core.ImageLoader imageLoader;

	/**
	 * the options used to configure the image parameters.
	 */
	private com.nostra13.universalimageloader.core.DisplayImageOptions imageOptions;

	/**
	 * The fragment whose views are filled with the routes.
	 */
	TripsHomeFragOLD fragment;

	/**
	 * Binds the click listeners and the city header of the fragment.
	 * 
	 * @param fragmentView
	 */
	public TripRoutesLoader(TripsHomeFragOLD fragmentView) {
		this.fragment = fragmentView;
		this.fragment.createRoadmapButton.setOnClickListener(new RoadmapClickListener(this));

		this.fragment.createFastRoadmapButton.setOnClickListener(new FastRoadmapClickListener(this));

		this.imageLoader = com.nostra13.universalimageloader.core.ImageLoader.getInstance();
		com.nostra13.universalimageloader.core.DisplayImageOptions.Builder builder = new com.nostra13.universalimageloader.core.DisplayImageOptions.Builder();
		builder.cacheInMemory(true);
		builder.cacheOnDisc(true);
		this.imageOptions = builder.build();

		// The first presenter stores the current city in Applic.cachedCity and later presenters
		// reuse it. If getCurrentCity returns null, the cache stays empty and the next presenter
		// asks again.
		if (Applic.getInstance().cachedCity == null) {
			this.currentUser = Applic.getInstance().getCurrentCity();
			Applic.getInstance().cachedCity = this.currentUser;
		} else {
			this.currentUser = Applic.getInstance().cachedCity;
		}

		fragment.getActivity();
		CityHelper.bindHotelHeader(fragment.cityNameText, fragment.cityDescriptionText, this.currentUser,
				fragment.cityBackgroundImage, imageLoader, imageOptions, false);

	}

	/**
	 * Walks a day's activities and, for each activity with a positive resourceId whose type is one
	 * of the three listed, looks the resource up in AttractionTable. The loop stops at the first
	 * resource found, so at most one activity is filled and earlier ones may keep a null resource.
	 * The caller must have AttractionTable open. An exception is printed and the remaining
	 * activities are skipped.
	 */
	private static String fillResourceDetails(List<TripDayAction> activities) {
		String message = null;
		try {
			if (activities != null && activities.size() > 0) {
				for (TripDayAction activity : activities) {
					if (activity.resourceId > 0
							&& (activity.type != null
									&& (activity.type.equals("VisitarRecurso")
											|| activity.type.equals("DesplazarseTransportePublico")
											|| activity.type
													.equals("DesplazarseAndando")))) {
						if (activity.resourceId > 0) {
							activity.resource = (Place) AttractionTable.getInstance().findById(activity.resourceId);
						}

						if (activity.resource != null) {
							break;
						} else {
							continue;
						}
					}
				}
			}
		} catch (Exception e) {
			e.printStackTrace();
		}

		return message;
	}

	/**
	 * Fills one card from a resource Trip, appends it to the fragment's route container, and tags
	 * it so that RouteItemClickListener can act on clicks.
	 */
	private void bindRouteView(Trip trip, PlanRouteView view) {
		String detailMsg = null;
		// The icon is hidden first, so it shows only when the role check below matches expert or
		// local.
		view.expertIconImage.setVisibility(View.GONE);

		view.titleText.setText(trip.name + "");

		// Only the count's singular or plural label changes. With tripDays 3 the text is the
		// prefix, then "<b> 3 ", the days label and "</b>"; with 1 or 0 the single-day label is
		// used. Html.fromHtml then renders the count in bold.
		int total = trip.tripDays;
		if (total > 1) {
			detailMsg = Applic.getInstance().getString(StringResourceIds.trip_home_frag_best_of_route_of) + "<b> "
					+ total + " " + Applic.getInstance().getString(StringResourceIds.trip_home_frag_best_of_days)
					+ "</b>";
		} else {
			detailMsg = Applic.getInstance().getString(StringResourceIds.trip_home_frag_best_of_route_of) + "<b> "
					+ total + " " + Applic.getInstance().getString(StringResourceIds.trip_home_frag_best_of_day)
					+ "</b>";
		}

		view.subTitleText.setText(Html.fromHtml(detailMsg), BufferType.SPANNABLE);

		User user = trip.user;
		// A dash stays in place when the trip has no user.
		view.userNameText.setText("-");
		if (user != null) {
			view.userNameText.setText(user.firstName);
			if (user.role != null) {
				// The role match ignores case and looks for a substring; "expert" is tested first,
				// so a role type containing both words gets the expert icon.
				if (user.role.roleType.toLowerCase().contains("expert")) {
					view.expertIconImage.setVisibility(View.VISIBLE);
					view.expertIconImage.setImageResource(DrawableResources.ico_expert);
				} else if (user.role.roleType.toLowerCase().contains("local")) {
					view.expertIconImage.setVisibility(View.VISIBLE);
					view.expertIconImage.setImageResource(DrawableResources.ico_local);
				}
			}

			// Because && binds tighter than ||, the bundled global icon is used either when the
			// user has no Facebook id and has the fixed email, or when the first name, lowercased
			// with Locale.US, equals the fixed name.
			if ((user.facebookId == null || user.facebookId.equals("0")) && user.email != null
					&& user.email.equals("team@appmaker.example")
					|| (user.firstName != null && user.firstName.toLowerCase(Locale.US).equals("appmaker"))) {
				view.userPhotoImage.setImageResource(DrawableResources.ico_tordeno_global);
			} else {
				// A remote picture is requested only when both a Facebook id and a picture URL
				// exist; otherwise the image keeps its layout default.
				if (user.facebookId != null && user.pictureUrl != null) {
					view.imageLoader.displayImage(user.pictureUrl, view.userPhotoImage, view.imageOptions);
				}
			}
		}

		// Counts of 0 and 1 take the singular label; only counts above 1 take the plural.
		if (trip.visualizations > 1) {
			view.visualizationsText.setText(trip.visualizations + " "
					+ Applic.getInstance().getString(StringResourceIds.trip_home_frag_best_of_visualizations));
		} else {
			view.visualizationsText.setText(trip.visualizations + " "
					+ Applic.getInstance().getString(StringResourceIds.trip_home_frag_best_of_visualization));
		}

		// The summary is used as an image URL. On the cached path it holds the route's
		// description; on the table path it was cleared for trips that have days.
		if (trip.summary != null) {
			view.imageLoader.displayImage(trip.summary, view.photoImage, view.imageOptions);
		}

		fragment.routeContainer.addView(view);
		// The trip goes into both tags; the listener attached to fullLayout reads its own view's
		// tag.
		view.setTag(trip);
		view.fullLayout.setTag(trip);
		view.fullLayout.setOnClickListener(new RouteItemClickListener(this, trip));
	}

	public void refreshRoutes() {
		List<Trip> routes = null;

		// The cache flag picks the route source: the in-memory XML trips, or the local trip
		// tables.
		if (Applic.getInstance().useCache) {
			List<com.tordeno.trip.Trip> xmlRoutes = Applic.getInstance().cachedTrips;

			// With no cached trips the heading is hidden and any existing cards stay in the
			// container.
			if (xmlRoutes != null && xmlRoutes.size() > 0) {
				fragment.routeContainer.removeAllViews();
				fragment.routesMoreAccessedText.setVisibility(View.VISIBLE);
				fragment.routesMoreAccessedText.setText(fragment
						.getString(StringResourceIds.plan_text_routes_more_accessed) + " " + currentUser.name);

				// The number of cards is capped at four; for example, 7 cached trips give 4 cards
				// and 2 give 2.
				int totalRoutes = xmlRoutes.size() >= 4 ? 4 : xmlRoutes.size();
				for (int i = 0; i < totalRoutes; i++) {
					com.tordeno.trip.Trip xmlRoute = xmlRoutes.get(i);
					PlanRouteView view = new PlanRouteView(fragment.getActivity());

					// The XML trip's fields are copied into a resource Trip so that bindRouteView
					// handles one type; tripType goes into trip.user as it stands.
					Trip trip = new Trip();
					trip.id = xmlRoute.id;
					trip.name = xmlRoute.title;
					trip.tripDays = xmlRoute.travelDays;
					trip.user = xmlRoute.tripType;
					trip.visualizations = xmlRoute.visualizationCount;
					trip.summary = xmlRoute.description;

					bindRouteView(trip, view);
				}
			} else {
				fragment.routesMoreAccessedText.setVisibility(View.GONE);
			}

		} else {
			TordenoUtils.logMessage(LogLevel.INFO, TordenoUtils.logTag, "!!!Begin Top Routes!!!");

			// The tables are queried only while Applic.trips is null or empty. A non-empty list is
			// reused on later calls, while an empty result triggers the query again every time.
			if (Applic.getInstance().trips == null || Applic.getInstance().trips.size() == 0) {
				int cityId = Applic.getInstance().getCityConfig().id;

				try {
					// The table is opened just for this query, and the finally block closes it
					// even if the query throws.
					TripTable.getInstance().open();
					routes = TripTable.getInstance().getOtherTrips(cityId, this.currentUser.id);
				} catch (Exception e) {
					e.printStackTrace();
				} finally {
					try {
						TripTable.getInstance().close();
					} catch (Exception e) {
						e.printStackTrace();
					}
				}

				// The list is stored even when it is null after a failed query, so the display
				// step below then hides the heading.
				Applic.getInstance().trips = routes;

				// Every table used in the loop is opened before it and closed in the finally block
				// after it. For each trip, the first day's activities are resolved and the summary
				// is cleared, then the user and the role for the trip's city are looked up.
				try {
					TripDayDao tripDayDao = TripDayDao.getInstance();
					UserDao.getInstance().open();
					tripDayDao.open();
					UserRoleDao.getInstance().open();
					AttractionTable.getInstance().open();
					TripDayActivityTable activityTable = TripDayActivityTable.getInstance();
					activityTable.open();
					if (routes != null && routes.size() > 0) {
						for (Trip trip : routes) {
							if (trip != null) {
								List<TripDay> days = tripDayDao.getDaysForTrip(trip.id, false);
								List<TripDayAction> activities;
								if (days != null && days.size() > 0) {
									TripDay day = days.get(0);
									activities = activityTable.getActivitiesByDay(day.id);
									fillResourceDetails(activities);
									trip.summary = null;
								}
								User user = (User) UserDao.getInstance().findById(trip.userId);
								trip.user = user;
								UserRole role = UserRoleDao.getInstance().findByUserAndCity(trip.cityId,
										trip.userId);
								if (user != null) {
									// The role is attached only when the user exists, so a trip
									// whose user is missing shows no role icon.
									user.role = role;
								}
							}
						}
					}
				} catch (Exception e) {
					e.printStackTrace();
				} finally {
					try {
						UserDao.getInstance().close();
						TripDayDao.getInstance().close();
						UserRoleDao.getInstance().close();
						TripDayActivityTable.getInstance().close();
						AttractionTable.getInstance().close();
					} catch (Exception e) {
						e.printStackTrace();
					}
				}
			}

			// Re-reading the shared list sends both the fresh and the earlier loaded routes
			// through the same display step.
			routes = Applic.getInstance().trips;

			if (routes != null && routes.size() > 0) {
				fragment.routeContainer.removeAllViews();
				fragment.routesMoreAccessedText.setVisibility(View.VISIBLE);
				fragment.routesMoreAccessedText.setText(fragment
						.getString(StringResourceIds.plan_text_routes_more_accessed) + " " + currentUser.name);
				int totalRoutes = routes.size() < 4 ? routes.size() : 4;
				for (int i = 0; i < totalRoutes; i++) {
					Trip trip = routes.get(i);
					PlanRouteView view = new PlanRouteView(fragment.getActivity());

					bindRouteView(trip, view);
				}
			} else {
				fragment.routesMoreAccessedText.setVisibility(View.GONE);
			}
		}

	}
}
