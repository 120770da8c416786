/*
 * Shows a grid of photo thumbnails, either from the selected place's reviews list or, for type 99,
 * from the application's saved city photos converted to ResourceImage entries. It builds a
 * GalleryGridAdapter over that list. GalleryGridItemClickListener reads the package-private
 * adapter, type, hasDetails and fromSavedList fields when a cell is tapped. Home in the action bar
 * finishes the screen.
 */
package com.tordeno.places.photo;

import com.tordeno.StringResourceIds;
import android.os.Bundle;
import android.view.Window;
import android.widget.GridView;
import android.widget.LinearLayout;

import com.actionbarsherlock.app.SherlockActivity;
import com.actionbarsherlock.view.MenuItem;
import com.tordeno.Applic;
import com.tordeno.LayoutResources;
import com.tordeno.ViewIds;
import com.tordeno.core.tasks.CityPhoto;
import com.tordeno.core.tasks.ServerApi;
import com.tordeno.resources.Place;
import com.tordeno.resources.ResourceImage;

import java.util.ArrayList;
import java.util.List;

public class PlacesPhotoGalleryGrid extends SherlockActivity {

    private GridView gridView;
    public LinearLayout photoContainer;
    public int type = 1;
    private boolean hasAlbum = false;

    GalleryGridAdapter adapter;
    boolean hasDetails  = false;
    
    boolean fromSavedList = false;

    private List<CityPhoto> savedPhotos = null;

	@Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        // Window features must be requested before setContentView, so this call comes first.
        requestWindowFeature((long) Window.FEATURE_INDETERMINATE_PROGRESS);
        
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        getSupportActionBar().setDisplayShowHomeEnabled(true);
        getSupportActionBar().setDisplayShowTitleEnabled(true);

        setSupportProgressBarIndeterminateVisibility(false);
        
        getSupportActionBar().setTitle(StringResourceIds.places_details_button_photos);
        
        setContentView(LayoutResources.activity_places_photo_gallery_grid);

        gridView = (GridView) findViewById(ViewIds.act_places_photo_gall_gridview);

        if (getIntent() != null && getIntent().getExtras() != null) {
            // This read has no default, so a missing TYPE_EXTRA gives 0 and replaces the field's
            // initial 1.
            this.type = getIntent().getExtras().getInt("TYPE_EXTRA");
        }

        // type 99: the gallery shows the saved city photos
        if (this.type == 99) {
            fromSavedList = true;
            savedPhotos = Applic.getInstance().cityPhotos;
        }
        
        // The place path needs a selected place; finishing and returning here keeps the code below
        // from dereferencing a null place.
        if ( !fromSavedList && Applic.getInstance().selectedPlace == null) {
            finish();
            return;
        }

        photoContainer = (LinearLayout) findViewById(ViewIds.act_places_photo_gallery_linear_photo_container);

        List<ResourceImage> list = null;

        if (!fromSavedList) {
            Place place = Applic.getInstance().selectedPlace;

            // hasAlbum becomes true when the place has a category. hasDetails comes from
            // place.selected and is handed to the adapter as useLargeUrl, so the cells of a
            // selected place show each entry's own imageUrl.
            if (place.placeCategory != null) {
                hasAlbum = true;
            }
            hasDetails = place.selected;

            list = place.reviews;

            hasDetails = place.selected;
        }
        else { // with "fromSavedList" == true     ;  with "place" == null !!!
            // Each saved CityPhoto becomes a ResourceImage with the same id, a 128_128 city photo
            // URL and the CityPhoto itself as provider; the click listener later reads the date,
            // owner and original URL from that provider.
            list = new ArrayList<ResourceImage>();

            for (CityPhoto p : this.savedPhotos) {
                ResourceImage img = new ResourceImage();
                img.id = p.id;
                img.imageUrl = ServerApi.getCityPhotoUrl(Applic.getActualCityId(), p.id,
                                                         "128_128");
                img.provider = p;
                list.add(img);
            }
        }

        // fromSavedList is passed as fromCustom, so saved photos use the URLs built above.
        adapter = new GalleryGridAdapter(this, type, list, hasAlbum, hasDetails, fromSavedList);
        gridView.setAdapter(adapter);

        gridView.setOnItemClickListener(new GalleryGridItemClickListener(this));

    }

    @Override
    public boolean onOptionsItemSelected(final MenuItem item) {
        switch (item.getItemId()) {
        case android.R.id.home:
            finish();
            break;
        }
        // true is returned for every item, whether or not it is handled.
        return true;
    }
}
