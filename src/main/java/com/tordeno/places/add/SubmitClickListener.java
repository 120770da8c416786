/*
 * Validates the optional site and email fields. Outside edit mode, it packs the fragment's state
 * into a PlaceForm and starts a PlaceAddTask whose reply goes to SaveResultCallback.
 */
package com.tordeno.places.add;

import android.view.View;
import android.widget.Toast;

import com.tordeno.Applic;
import com.tordeno.StringResourceIds;
import com.tordeno.core.tasks.PlaceAddTask;
import com.tordeno.core.util.TordenoUtils;

final class SubmitClickListener implements View.OnClickListener
{
	final AddPlaceStep2Fragment owner;

	SubmitClickListener(AddPlaceStep2Fragment fragment)
	{
		owner = fragment;
	}
	
	@Override
	public final void onClick(View v)
	{
		boolean canContinue = true;
		String email = owner.emailEdit.getText().toString().trim();
		String site = owner.getSiteUrl();
		// Empty fields pass. The site is checked after getSiteUrl adds the scheme, and only the
		// first failing field is reported.
		if (site.length() > 0 && !TordenoUtils.isValidUrl(site))
		{
			Toast.makeText(owner.getActivity(), StringResourceIds.add_new_place_step1_msg_invalid_site_url, Toast.LENGTH_LONG).show();						
			canContinue = false;
		}
		else if (email.length() > 0 && !TordenoUtils.isValidEmail(email))
		{
			Toast.makeText(owner.getActivity(), StringResourceIds.add_new_place_step1_msg_invalid_email, Toast.LENGTH_LONG).show();						
			canContinue = false;
		}
		if (canContinue)
		{
			// Edit mode stops here with a notice and sends nothing.
			if (owner.editMode)
			{
				Toast.makeText(owner.getActivity(), "Coming soon...", Toast.LENGTH_SHORT).show();
			}
			else
			{			
				PlaceForm form = new PlaceForm();
				form.userId = Applic.getInstance().getCityConfig().id;
				form.cityId = Applic.getActualCityId();
				form.name = owner.placeName;
				form.latitude = owner.latitude;
				form.longitude = owner.longitude;
				form.url = owner.getSiteUrl();
				form.email = email;
				form.phone = owner.phoneEdit.getText().toString();
				form.isPublic = owner.publicCheck.isChecked();
				form.description = owner.aboutEdit.getText().toString();
				form.address = owner.street;
				form.imagePath = owner.imagePath;
				form.type = owner.placeType;			
				// Street, number and postal code are joined with commas, so "Main St", "12" and
				// "01000" give "Main St, 12, 01000".
				if (owner.streetNumber != null)
				{
					form.address += (", " + owner.streetNumber);
				}
				if (owner.postalCode != null)
				{
					form.address += (", " + owner.postalCode);
				}				
				SaveResultCallback resultCallback = new SaveResultCallback(owner);
				// The task is kept on the fragment, and its result arrives through
				// SaveResultCallback.onResult.
				owner.saveTask = new PlaceAddTask(owner.getActivity(), resultCallback, form);
				owner.saveTask.execute();
			}
		}
	}	
}
