/*
 * Shows the selected place's photos as a strip of thumbnails. For each image in the place's
 * reviews list it creates a square ImageView, starts an asynchronous thumbnail load into it and
 * adds it to the photo container. Each thumbnail carries its image id in its tag and has a
 * GalleryOldItemClickListener that opens PlacesPhotoBigSizeOLD for it. Without a selected place
 * the activity finishes at once.
 */
package com.tordeno.places.photo;

import com.tordeno.StringResourceIds;
import android.os.Bundle;
import android.view.View;
import android.view.Window;
import android.widget.ImageView;
import android.widget.LinearLayout;

import com.actionbarsherlock.app.SherlockActivity;
import com.actionbarsherlock.view.MenuItem;
import com.tordeno.Applic;
import com.tordeno.LayoutResources;
import com.tordeno.ViewIds;
import com.tordeno.core.tasks.ServerApi;
import com.tordeno.core.util.TordenoUtils;
import com.tordeno.resources.Place;
import com.tordeno.resources.ResourceImage;

import java.util.List;

public class PlacesPhotoGalleryOLD extends SherlockActivity {
 
    public LinearLayout photoContainer;
    private com.nostra13.universalimageloader.core.ImageLoader imageLoader;
    private com.nostra13.universalimageloader.core.DisplayImageOptions displayOptions;
 
    public int type = 1;
 
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        this.imageLoader = com.nostra13.universalimageloader.core.ImageLoader.getInstance();
        
        // This call comes before setContentView, which Android requires for window features.
        requestWindowFeature((long) Window.FEATURE_INDETERMINATE_PROGRESS);
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        getSupportActionBar().setDisplayShowHomeEnabled(true);
        getSupportActionBar().setDisplayShowTitleEnabled(true);
 
        setSupportProgressBarIndeterminateVisibility(false);
        
        getSupportActionBar().setTitle(StringResourceIds.places_details_button_photos);
        
        setContentView(LayoutResources.activity_places_photo_gallery);
 
        if (getIntent() != null && getIntent().getExtras() != null) {
            // A missing TYPE_EXTRA reads as 0 here, not the field's initial 1.
            this.type = getIntent().getExtras().getInt("TYPE_EXTRA");
        }
        
        Place place = Applic.getInstance().selectedPlace;
        
        if (place == null) {
        	finish();
        	return;
        }

        int placeholder = TordenoUtils.notAvailableImageId(this.type);
        
        com.nostra13.universalimageloader.core.DisplayImageOptions.Builder builder = new com.nostra13.universalimageloader.core.DisplayImageOptions.Builder();
        builder.showStubImage(placeholder);
		builder.showImageForEmptyUri(placeholder);
		builder.showImageOnFail(placeholder);
		builder.resetViewBeforeLoading(true);
		// Thumbnails are memory-cached; the type's placeholder is the stub, empty-URI and failure
		// image, and resetting before each load clears any prior image.
		builder.cacheInMemory(true);
		this.displayOptions = builder.build();
        
        photoContainer = (LinearLayout) findViewById(ViewIds.act_places_photo_gallery_linear_photo_container);
 
        List<ResourceImage> l = place.reviews;
        
        for (ResourceImage item : l) {
            // A null result, which comes from a failure before the ImageView exists, is skipped.
            ImageView iv = createThumbnailView(place.cityId, item);
            if (iv != null) {             
                photoContainer.addView(iv);
            }
        }
    }

    private ImageView createThumbnailView(final int cityId, ResourceImage item) {
        ImageView iv = null;
        try {
            // The square side is 160 dp converted to pixels for this activity's display; the only
            // nonzero margin is 5 dp at the bottom.
            int width = TordenoUtils.dpToPx(160, this);
            int height = width;
 
            // margins
            int marginRight = 0;
            int marginLeft = 0;
            int marginTop = 0;
            int marginBottom = TordenoUtils.dpToPx(5, this);
 
            iv = new ImageView(this);
 
            LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(width, height);
            params.setMargins(marginRight, marginLeft, marginTop, marginBottom);
 
            iv.setLayoutParams(params);
            iv.setVisibility(View.VISIBLE);
            // The tag holds the image id, which GalleryOldItemClickListener reads back as an
            // Integer when the thumbnail is tapped.
            iv.setTag(item.id);
            
            // The placeholder is set directly first; displayImage then loads the thumb URL for the
            // place's city and the image id into this view.
            iv.setImageResource(TordenoUtils.notAvailableImageId(this.type));
 
            imageLoader.displayImage(ServerApi.getResourceThumbUrl(cityId, item.id), iv, displayOptions);
            
            // The place's city id, not the current city, is sent on to the big-size screen.
            iv.setOnClickListener(new GalleryOldItemClickListener(this, cityId));
 
        } catch (Exception e) {
            // The exception is printed, and the view built so far, possibly with no image load or
            // listener, is still returned.
            e.printStackTrace();
        }
        return iv;
    }
 
    @Override
    public boolean onOptionsItemSelected(final MenuItem item) {
        switch (item.getItemId()) {
        case android.R.id.home:
            finish();
            break;
        }
        return true;
    }
}
