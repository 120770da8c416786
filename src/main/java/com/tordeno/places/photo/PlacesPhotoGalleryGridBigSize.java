/*
 * Shows one photo full screen with a caption built from optional date, owner and original-URL
 * extras. The image URL comes from the intent or is built from the city and image ids, and the
 * image is fetched with loadImage. GridBigSizeLoadingListener shares the package-private loader,
 * views and progressDialog, and it shows the photo when it is ready. Tapping the photo or its
 * layout, or home in the action bar, finishes the activity.
 */
package com.tordeno.places.photo;

import com.tordeno.StringResourceIds;
import android.app.ProgressDialog;
import android.os.Bundle;
import android.view.View;
import android.view.Window;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.actionbarsherlock.app.SherlockActivity;
import com.actionbarsherlock.view.MenuItem;
import com.tordeno.LayoutResources;
import com.tordeno.ViewIds;
import com.tordeno.core.tasks.ServerApi;
import com.tordeno.core.util.LogLevel;
import com.tordeno.core.util.TordenoUtils;

public class PlacesPhotoGalleryGridBigSize extends SherlockActivity { 

	com.nostra13.universalimageloader.core.ImageLoader imageLoader;

	public int type = 1;

	private com.nostra13.universalimageloader.core.DisplayImageOptions displayOptions;
	private int imageId = 0;
	private int cityId = 0;

	private String imageUrl = null;
	private String photoDate;
	private String photoOwner;
	private String originalUrl;

	ImageView photoView;
	TextView loadingText;
	LinearLayout photoLayout;
	private TextView infoText;

	ProgressDialog progressDialog = null;

	@Override
	protected void onCreate(Bundle savedInstanceState) {	
		super.onCreate(savedInstanceState);

		// Requested ahead of setContentView, as Android requires for window features.
		requestWindowFeature((long) Window.FEATURE_INDETERMINATE_PROGRESS);

		getSupportActionBar().setDisplayHomeAsUpEnabled(true);
		getSupportActionBar().setDisplayShowHomeEnabled(true);
		getSupportActionBar().setDisplayShowTitleEnabled(false);

		setSupportProgressBarIndeterminateVisibility(false);

		this.imageLoader = com.nostra13.universalimageloader.core.ImageLoader.getInstance();

		if (getIntent() != null && getIntent().getExtras() != null) {
			this.type = getIntent().getExtras().getInt("TYPE_EXTRA", this.type);
		}

		int placeholder = TordenoUtils.notAvailableImageId(this.type);

		com.nostra13.universalimageloader.core.DisplayImageOptions.Builder builder = new com.nostra13.universalimageloader.core.DisplayImageOptions.Builder();
		builder.showStubImage(placeholder);
		builder.showImageForEmptyUri(placeholder);
		builder.showImageOnFail(placeholder);
		builder.resetViewBeforeLoading(true);
		// Large images skip the memory cache; the type's placeholder stands in while loading, for
		// an empty URI and on failure.
		builder.cacheInMemory(false);
		this.displayOptions = builder.build();

		setContentView(LayoutResources.activity_places_photo_gall_grid_big_size);

		if (getIntent() != null && getIntent().getExtras() != null) {
			// Absent id extras read as 0 and absent strings as null; GalleryGridItemClickListener
			// sends the date, owner and original URL only for saved photos that have a provider.
			this.imageId = getIntent().getExtras().getInt("image_id_extra");
			this.cityId = getIntent().getExtras().getInt("city_id_extra");
			this.imageUrl = getIntent().getExtras().getString("image_url_extra");

			this.photoDate = getIntent().getExtras().getString("image_date_extra");
			this.photoOwner = getIntent().getExtras().getString("image_owner_extra");
			this.originalUrl = getIntent().getExtras().getString("image_url_original_extra");
		}

		loadingText = (TextView) findViewById(ViewIds.act_places_photo_grid_big_size_text_loading);
		photoView = (ImageView) findViewById(ViewIds.act_places_photo_grid_big_size_image_photo);
		photoLayout = (LinearLayout) findViewById(ViewIds.act_places_photo_grid_big_size_linear_photo);
		infoText = (TextView) findViewById(ViewIds.act_places_photo_grid_big_size_text_info);

		// The loading text shows and the photo layout stays hidden until the loading listener
		// completes.
		loadingText.setVisibility(View.VISIBLE);
		photoLayout.setVisibility(View.GONE);

		String demd = null;
		// A date that is present but cannot be formatted becomes an empty string, so the date
		// label still appears with nothing after it.
		if (photoDate != null) {
			demd = TordenoUtils.formatDateTime(photoDate);
			if (demd == null) {
				demd = "";
			}
		}
		infoText.setText("");
		// The caption is built only when at least one part exists. Example: an owner O with no
		// date and no URL gives the info_2 text, a space, O, a space, then the info_3 text.
		if (demd != null || photoOwner != null || originalUrl != null) {
			StringBuilder sb = new StringBuilder();
			if (demd != null) {
				sb.append(getString(StringResourceIds.photo_gallery_big_size_photo_info_1)).append(" ").append(demd).append(" ");
			}
			if (photoOwner != null) {
				sb.append(getString(StringResourceIds.photo_gallery_big_size_photo_info_2)).append(" ").append(photoOwner).append(" ");
			}				
			if (originalUrl != null) {
				sb.append("(").append(originalUrl).append(") ");
			}
			sb.append(getString(StringResourceIds.photo_gallery_big_size_photo_info_3));
			infoText.setText(sb.toString());
		}

		photoView.setOnClickListener(new GridBigSizeImageListener(this));
		photoLayout.setOnClickListener(new GridBigSizeLayoutListener(this));

		String url = null;
		// Unlike PlacesPhotoBigSizeOLD, the fallback URL here comes from getCityPhotoUrl, not
		// getResourcePhotoUrl.
		if (this.imageUrl != null) {
			url = this.imageUrl;
		}
		else {
			url = ServerApi.getCityPhotoUrl(cityId, imageId);
		}
		TordenoUtils.logMessage(LogLevel.DEBUG, TordenoUtils.logTag, "image Big Size URL:" + url);

		// loadImage binds no view; the listener sets the bitmap on photoView.
		imageLoader.loadImage(url, displayOptions , new GridBigSizeLoadingListener(this));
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
