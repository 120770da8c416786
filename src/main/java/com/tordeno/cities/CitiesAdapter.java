/*
 * Supplies grid rows for a list of City objects. Each row shows the city name and either a photo
 * loaded by URL through Universal Image Loader or a drawable resource id carried in the city's
 * highlightOrder. The adapter reads whatever list its cities field holds at the time. CitiesFilter
 * can swap that list out, and CitiesLoadCallback grows it in place before calling
 * notifyDataSetChanged. Rows are recycled through CityViewHolder tags.
 */
package com.tordeno.cities;

import android.app.Activity;
import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.Filter;
import android.widget.Filterable;
import android.widget.ImageView;
import android.widget.TextView;

import com.tordeno.DrawableResources;
import com.tordeno.LayoutResources;
import com.tordeno.ViewIds;
import com.tordeno.core.tasks.ServerApi;
import com.tordeno.resources.City;

import java.util.List;

public final class CitiesAdapter extends BaseAdapter implements
		Filterable {

	/**
	 * Package-visible so CitiesFilter.publishResults can replace it; getCount, getItem and getView
	 * all read the current list.
	 */
	List<City> cities;
	private CitiesFilter filter;
	private LayoutInflater inflater = null;
	
	private com.nostra13.universalimageloader.core.ImageLoader imageLoader;
	private com.nostra13.universalimageloader.core.DisplayImageOptions displayOptions;
	
	private boolean useImages = false;

	public CitiesAdapter(Activity a, List<City> list, boolean useImages) {
		cities = list;
		this.useImages = useImages;
		// The filter keeps the list passed here as its source, so filtering starts from the
		// constructor's list, not from a previously filtered one.
		filter = new CitiesFilter(this, cities);
		
		inflater = (LayoutInflater) a
				.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
		
		imageLoader = com.nostra13.universalimageloader.core.ImageLoader.getInstance();	
		// Photos are cached in memory and on disk, so a row scrolled back into view can show its
		// photo without a new download.
		com.nostra13.universalimageloader.core.DisplayImageOptions.Builder builderDisplayOptions = new com.nostra13.universalimageloader.core.DisplayImageOptions.Builder();
		builderDisplayOptions.cacheInMemory(true);
		builderDisplayOptions.cacheOnDisc(true);
		displayOptions = builderDisplayOptions
				.build();
	}

	public City getCity(int index) {
		return cities.get(index);
	}

	@Override
	public int getCount() {
		return cities.size();
	}

	@Override
	public Filter getFilter() {
		return filter;
	}

	@Override
	public Object getItem(int position) {
		return getCity(position);
	}

	@Override
	public long getItemId(int position) {
		// The id is the position itself, so it changes when the list is filtered.
		return position;
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		CityViewHolder cityHolder;
		// A new row is inflated only when no recycled view is offered; its views are looked up
		// once and kept in the tag for reuse.
		if (convertView == null) {
			convertView = inflater
					.inflate(LayoutResources.widget_cities_list_grid_row,
							null);
			cityHolder = new CityViewHolder();
			cityHolder.photo = (ImageView) convertView
					.findViewById(ViewIds.widget_cities_list_grid_image_photo);
			cityHolder.name = (TextView) convertView
					.findViewById(ViewIds.widget_cities_list_grid_text_name);
			
			cityHolder.photo.setScaleType(ImageView.ScaleType.FIT_XY);
			
			convertView.setTag(cityHolder);
		} else {
			cityHolder = (CityViewHolder) convertView.getTag();
		}

		convertView.setClickable(false);
		convertView.setFocusable(false);

		City city = this.getCity(position);

		// Set first because a recycled row may still show the previous city's name; '---' stays
		// when the city or its name is null.
		cityHolder.name.setText("---");

		if(city != null) {
			if(city.name != null) {
				cityHolder.name.setText(city.name);
			}
			
			// Clears whatever image the recycled row held before the new city's image is chosen.
			cityHolder.photo.setImageResource(DrawableResources.no_image_square);
			
			if(useImages) {
				String url = ServerApi.getCityPhotoUrl(city.id, city.imageId, false);
				if (url != null) {
					imageLoader.displayImage(url,
							cityHolder.photo, displayOptions);
				}
			} else {
				// Without images, highlightOrder holds a drawable resource id set by
				// CitiesLoadCallback; a negative value keeps the placeholder.
				if(city.highlightOrder >= 0) {
					cityHolder.photo.setImageResource(city.highlightOrder);
				}
			}
		}
		
		return convertView;
	}
}
