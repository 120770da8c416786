/*
 * Applies the DetailTask reply to the details screen by calling back into the controller's show
 * methods. A non-null user marks the place as user-added: the info container is hidden, pictures
 * come from placeData's single image, and the added-by bar is filled. Otherwise the server photos
 * are shown. The reply also fills opening hours, description, similar tours in a HomeFragment,
 * facilities and, for tours, highlights and start time. A null result changes nothing.
 */
package com.tordeno.places.details;

import android.os.Bundle;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentTransaction;
import android.view.View;

import com.tordeno.Applic;
import com.tordeno.ViewIds;
import com.tordeno.core.tasks.DetailResult;
import com.tordeno.core.util.Callback;
import com.tordeno.home.HomeFragment;
import com.tordeno.resources.Place;
import com.tordeno.resources.ResourceImage;
import com.tordeno.resources.User;

import java.util.ArrayList;
import java.util.List;

public final class PlaceDetailsCallback implements Callback
{
	final PlacesDetailsController owner;
	
	protected PlaceDetailsCallback(PlacesDetailsController owner)
	{
		this.owner =  owner;
	}

	@Override
	public final void onResult(Object data)
	{
		PlacesDetailsController presenter = this.owner;
		// The cast throws ClassCastException if the task hands over any other type.
		DetailResult result = (DetailResult) data;
		
		if(result!=null)	
		{		
			// userAddedPlace is set whenever a user object exists, even with an id of 0, while the
			// added-by bar below needs a positive id.
			if(result.user!=null)
			{
				presenter.placeSearch.selected = true;
				presenter.activity.userAddedPlace = true;				
				presenter.activity.placeInfoContainer.setVisibility(View.GONE);
			}

			
			// shows reviews
			if(result.schedules!=null && result.schedules.size()>0)
			{
				// Passes all as true; RefreshReviewsClickListener later redraws the same stored
				// schedules with false.
				presenter.showReviews(result.schedules, true);
			}
			
			//show text
			presenter.showExpandableText(result.description, presenter.activity.descriptionContainer, presenter.activity.descriptionText, presenter.activity.showMoreDescriptionText);
			
			//show pics
			if (presenter.activity.userAddedPlace) {
				// A user-added place gets a one-item list whose image, thumbnail and title are all
				// placeData.imageUrl; with no imageUrl no pictures are shown and no toast appears.
				if (presenter.placeData.imageUrl != null) {
					List<ResourceImage> images = new ArrayList<ResourceImage>();
					ResourceImage image = new ResourceImage();
					image.imageUrl = presenter.placeData.imageUrl;
					image.thumbnailUrl = presenter.placeData.imageUrl;
					image.title = presenter.placeData.imageUrl;
					image.resourceId = presenter.placeData.id;
					images.add(image);
					presenter.showPictures(images);

				}
			} else {
				// Server photos may be null, which showPictures ignores, or empty, which shows the
				// no-picture toast.
				presenter.showPictures(result.photos);
			}
			
			// shows similar items
			if(result.tours!=null && result.tours.size()>0)
			{		
				List<Place> places = result.tours;
						
				presenter.activity.fragmentContainer.setVisibility(View.VISIBLE);
				
				FragmentManager fm = presenter.activity.getSupportFragmentManager();
				HomeFragment fragment = new HomeFragment();
				Bundle extras = new Bundle();
			
				// Place type 5 and the user-inside-city flag go into the fragment arguments, while
				// the tour list itself goes through Applic.similarTours with already_loaded_data
				// set.
				extras.putInt("extraPlaceType", 5);
				extras.putBoolean("user_inside_city", presenter.userInsideCity);
				
				if(places!=null) 
				{
					extras.putBoolean("already_loaded_data", true);
					Applic.getInstance().similarTours = places;
				}
				
				fragment.setArguments(extras);				
				FragmentTransaction ft = fm.beginTransaction();			
				// replace removes any earlier fragment in this container, so one HomeFragment
				// stays there.
				ft.replace(ViewIds.act_places_details_v3_frame_frag_horiz_list_container, fragment);
				ft.commit();
			
			}
			
		
			User user = result.user;

			if (user != null && user.id > 0)
			{
				presenter.activity.placeAddedBar.setVisibility(View.VISIBLE);
				presenter.activity.userNameText.setText("");

				if (user.firstName != null)
				{
					// Example: first name A and last name B give "A B"; with no last name only "A"
					// shows, and with no first name the text stays empty even if a last name
					// exists.
					String userName = user.firstName;

					if (user.lastName != null) {
						userName += " " + user.lastName;
					}
					presenter.activity.userNameText.setText(userName);
				}

				if (user.pictureUrl != null) {
					// Loads through the controller's shared ImageLoader with memory and disk
					// caching.
					presenter.imageLoader.displayImage(user.pictureUrl, presenter.activity.userPhotoImage, presenter.imageOptions);
				}
			} 
			
			//show categories
			presenter.showCategories(result);
			
			// Tours only: highlights use their expandable box, and the start time is shown only
			// when highlights are present too.
			if(presenter.activity.placeType==5)
			{
				if(result.highlights!=null)
				{
					presenter.activity.highlightsContainer.setVisibility(View.VISIBLE);
					presenter.activity.highlightsText.setVisibility(View.VISIBLE);
					presenter.activity.showMoreHighlightsText.setVisibility(View.VISIBLE);
					presenter.activity.highlightsText.setText(result.highlights);
					presenter.showExpandableText(result.highlights, presenter.activity.highlightsContainer, presenter.activity.highlightsText, presenter.activity.showMoreHighlightsText);
			
					if(result.startTime!=null)
					{
						presenter.activity.tourStartTimeContainer.setVisibility(View.VISIBLE);
						presenter.activity.tourStartTimeText.setText(result.startTime);
					}
					
				}
			}
		}
	
	}
}
