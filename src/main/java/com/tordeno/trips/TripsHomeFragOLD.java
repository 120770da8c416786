/*
 * Runs the home screen of the trips section. onCreateView inflates frag_trips_home and exposes its
 * views as public fields for TripRoutesLoader, then creates that presenter, whose constructor
 * binds the button listeners and the city header. Routes are filled when the page first becomes
 * visible: at once if it is already visible, or later on setUserVisibleHint(true) while the
 * container is still empty. onDestroy cancels the three background tasks the presenter may hold.
 */
package com.tordeno.trips;

import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.tordeno.LayoutResources;
import com.tordeno.ViewIds;
import com.tordeno.core.util.LogLevel;
import com.tordeno.core.util.TordenoUtils;

public class TripsHomeFragOLD extends Fragment {

	private TripRoutesLoader presenter;
	
	public Button createRoadmapButton;
	public Button createFastRoadmapButton;
	public LinearLayout routeContainer;
	public TextView routesMoreAccessedText;
	public TextView cityNameText;
	public TextView cityDescriptionText;
	public ImageView cityBackgroundImage;
	public LinearLayout fastRoadmapLayout;
	public LinearLayout roadmapLayout;
	
	public TextView createRoadmap1Text;
	public TextView createRoadmap2Text;
	public TextView createRoadmap3Text;
	
	public TextView fastRoadmap1Text;
	public TextView fastRoadmap2Text;
	public TextView fastRoadmap3Text;

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		View view = inflater.inflate(LayoutResources.frag_trips_home, container, false);

		createRoadmapButton = (Button) view.findViewById(ViewIds.frag_trips_home_button_create_roadmap);
		createFastRoadmapButton = (Button) view.findViewById(ViewIds.frag_trips_home_button_create_fast_roadmap);
		routeContainer = (LinearLayout) view.findViewById(ViewIds.frag_trips_home_linear_route_container);
		routesMoreAccessedText = (TextView) view.findViewById(ViewIds.frag_trips_home_text_routes_more_accessed);
		cityNameText = (TextView) view.findViewById(ViewIds.widget_title_home_text_city_name);
		cityDescriptionText = (TextView) view.findViewById(ViewIds.widget_title_home_text_city_description);
		cityBackgroundImage = (ImageView) view.findViewById(ViewIds.widget_title_city_home_image_bg);
		fastRoadmapLayout = (LinearLayout) view.findViewById(ViewIds.frag_trips_home_linear_create_fast_roadmap);
		roadmapLayout = (LinearLayout) view.findViewById(ViewIds.frag_trips_home_linear_create_roadmap);
		createRoadmap1Text = (TextView) view.findViewById(ViewIds.frag_trips_home_text_create_roadmap1);
		createRoadmap2Text = (TextView) view.findViewById(ViewIds.frag_trips_home_text_create_roadmap2);
		createRoadmap3Text = (TextView) view.findViewById(ViewIds.frag_trips_home_text_create_roadmap3);
		fastRoadmap1Text = (TextView) view.findViewById(ViewIds.explore_home_frag_trip_create_fast_roadmap_1);
		fastRoadmap2Text = (TextView) view.findViewById(ViewIds.explore_home_frag_trip_create_fast_roadmap_2);
		fastRoadmap3Text = (TextView) view.findViewById(ViewIds.explore_home_frag_trip_create_fast_roadmap_3);

		// Only the first two texts of each group get a trailing space appended; the third ones are
		// left as the layout sets them.
		createRoadmap1Text.setText(createRoadmap1Text.getText().toString() + " ");
		createRoadmap2Text.setText(createRoadmap2Text.getText().toString() + " ");

		fastRoadmap1Text.setText(fastRoadmap1Text.getText().toString() + " ");
		fastRoadmap2Text.setText(fastRoadmap2Text.getText().toString() + " ");

		// The presenter must be created after every field is looked up, because its constructor
		// reads the buttons and the city views.
		presenter = new TripRoutesLoader(this);
		if (getUserVisibleHint()) presenter.refreshRoutes(); // the page shown first: its setUserVisibleHint(true) came before the presenter

		return view;
	}

	@Override
	public void onDestroy() {
		// The presenter is null when the view was never created, and then there are no tasks to
		// cancel.
		if (presenter != null) {
			getActivity();
			TordenoUtils.cancelTask(presenter.routesTask);
			getActivity();
			TordenoUtils.cancelTask(presenter.stageTask);
			getActivity();
			TordenoUtils.cancelTask(presenter.tripTask);
		}

		super.onDestroy();
	}

	@Override
	public void setUserVisibleHint(boolean isVisibleToUser) {
		super.setUserVisibleHint(isVisibleToUser);
		TordenoUtils.logMessage(LogLevel.INFO, TordenoUtils.logTag, "VisibleTripFrag = " + isVisibleToUser);
		// The hint can arrive before onCreateView, so a null presenter skips the refresh. The
		// empty-container check keeps routes from being rebuilt each time the page is shown again.
		// routeContainer is set whenever the presenter is.
		if (isVisibleToUser && presenter != null && routeContainer.getChildCount() == 0) {
			presenter.refreshRoutes();
		}
	}

}
