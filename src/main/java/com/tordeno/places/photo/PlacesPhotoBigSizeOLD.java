/*
 * Shows one photo full screen. The type, image id, city id and an optional URL come from the
 * launching intent, and the image is fetched with the shared loader's loadImage.
 * BigSizeOldLoadingListener fills the views when the image arrives. The imageLoader, the views and
 * progressDialog are package-private, and those listeners read and write them. Tapping the photo
 * or the close button finishes the activity.
 */
package com.tordeno.places.photo;

import android.app.Activity;
import android.app.ProgressDialog;
import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.tordeno.LayoutResources;
import com.tordeno.ViewIds;
import com.tordeno.core.util.LogLevel;
import com.tordeno.core.tasks.ServerApi;
import com.tordeno.core.util.TordenoUtils;

public class PlacesPhotoBigSizeOLD extends Activity {

    com.nostra13.universalimageloader.core.ImageLoader imageLoader;
 
    public int type = 1;

    private com.nostra13.universalimageloader.core.DisplayImageOptions displayOptions;
    private int imageId = 0;
    private int cityId = 0;
    
    private String imageUrl = null;

    ImageView photoView;
    TextView loadingText;
    LinearLayout photoLayout;

    private Button closeButton;
 
    ProgressDialog progressDialog = null;
 
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        this.imageLoader = com.nostra13.universalimageloader.core.ImageLoader.getInstance();
        
        if (getIntent() != null && getIntent().getExtras() != null) {
            // The field's initial value 1 is the default when TYPE_EXTRA is absent.
            this.type = getIntent().getExtras().getInt("TYPE_EXTRA", type);
        }

        int placeholder = TordenoUtils.notAvailableImageId(type);
        
        com.nostra13.universalimageloader.core.DisplayImageOptions.Builder builder = new com.nostra13.universalimageloader.core.DisplayImageOptions.Builder();
        builder.showStubImage(placeholder);
		builder.showImageForEmptyUri(placeholder);
		builder.showImageOnFail(placeholder);
		builder.resetViewBeforeLoading(true);
		// Full-size images are kept out of the memory cache; the placeholder chosen for the type
		// serves as the stub, empty-URI and failure image.
		builder.cacheInMemory(false);
		this.displayOptions = builder.build();
        
        setContentView(LayoutResources.activity_places_photo_big_size);

        if (getIntent() != null && getIntent().getExtras() != null) {
            // Missing id extras read as 0, and a missing URL reads as null.
            this.imageId = getIntent().getExtras().getInt("image_id_extra");
            this.cityId = getIntent().getExtras().getInt("city_id_extra");
            this.imageUrl = getIntent().getExtras().getString("image_url_extra");
        }

        loadingText = (TextView) findViewById(ViewIds.act_places_photo_big_size_text_loading);
        photoView = (ImageView) findViewById(ViewIds.act_places_photo_big_size_image_photo);
        photoLayout = (LinearLayout) findViewById(ViewIds.act_places_photo_big_size_linear_photo);
        closeButton = (Button) findViewById(ViewIds.act_places_photo_big_size_button_close);

        // The loading text shows and the photo stays hidden until BigSizeOldLoadingListener
        // reports completion.
        loadingText.setVisibility(View.VISIBLE);
        photoLayout.setVisibility(View.GONE);

        closeButton.setOnClickListener(new BigSizeOldCloseListener(this));
        photoView.setOnClickListener(new BigSizeOldImageListener(this));

        // A URL passed in the intent takes precedence; otherwise one is built from the city and
        // image ids. GalleryOldItemClickListener sends no URL, so launches from it build one here.
        String url = this.imageUrl != null ? this.imageUrl : ServerApi.getResourcePhotoUrl(cityId, imageId);
        TordenoUtils.logMessage(LogLevel.DEBUG, TordenoUtils.logTag, "image Big Size URL:" + url);

        // loadImage binds no view, so only the listener puts the bitmap into photoView.
        imageLoader.loadImage(url, displayOptions , new BigSizeOldLoadingListener(this));
    }
 
}
