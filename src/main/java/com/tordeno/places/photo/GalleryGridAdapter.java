/*
 * Supplies grid cells for a list of ResourceImage entries, each cell a single ImageView that the
 * shared universal image loader fills asynchronously. Cells are recycled through a
 * GalleryGridViewHolder kept in the view tag. Each getView call picks a URL for its entry and
 * hands it to the loader with display options fixed at construction. The city id is read once in
 * the constructor, so later changes to the actual city do not reach URLs built here.
 */
package com.tordeno.places.photo;

import android.app.Activity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;

import com.tordeno.Applic;
import com.tordeno.LayoutResources;
import com.tordeno.ViewIds;
import com.tordeno.core.tasks.ServerApi;
import com.tordeno.resources.ResourceImage;

import java.util.List;

public final class GalleryGridAdapter extends BaseAdapter {

    private com.nostra13.universalimageloader.core.ImageLoader imageLoader;
    private LayoutInflater inflater = null;
    private Activity activity;

    private int cityId;

    private com.nostra13.universalimageloader.core.DisplayImageOptions displayOptions;

    private int type;

    private List<ResourceImage> photos;

    private boolean hasAlbum = false;
    private boolean useLargeUrl = false;
    
    private boolean fromCustom = false;

    /**
     * When useLargeUrl or fromCustom is true, getView uses each entry's own imageUrl instead of
     * building a thumbnail URL; the list is held by reference and its size is the cell count.
     */
    public GalleryGridAdapter(final Activity a, final int type, final List<ResourceImage> photos,
    		                  boolean hasAlbum, boolean useLargeUrl, boolean fromCustom) {
        this.type = type;
        this.photos = photos;
        this.activity = a;
        this.cityId = Applic.getActualCityId();
        this.hasAlbum = hasAlbum;
        this.useLargeUrl = useLargeUrl;
        this.fromCustom = fromCustom;
        this.imageLoader = com.nostra13.universalimageloader.core.ImageLoader.getInstance();
        this.inflater = (LayoutInflater) a.getSystemService(Activity.LAYOUT_INFLATER_SERVICE);

        com.nostra13.universalimageloader.core.DisplayImageOptions.Builder builder = new com.nostra13.universalimageloader.core.DisplayImageOptions.Builder();
        builder.showStubImage(com.tordeno.DrawableResources.no_image_square);
		builder.showImageForEmptyUri(com.tordeno.DrawableResources.no_image_square);
		builder.showImageOnFail(com.tordeno.DrawableResources.no_image_square);
		// Stub, empty-URI and failure images are all no_image_square; resetting before each load
		// makes a recycled cell show the stub rather than the previous entry's photo while the new
		// one arrives.
		builder.resetViewBeforeLoading(true);
		builder.cacheInMemory(true);
		this.displayOptions = builder.build();
    }
    
    public final ResourceImage getEntry(final int index) {
        return this.photos.get(index);
    }
    
    @Override
    public final int getCount() {
        return this.photos.size();
    }
 
    @Override
    public final Object getItem(final int position) {
        return getEntry(position);
    }
 
    @Override
    public final long getItemId(final int position) {
        // The id is the position itself, so ids shift whenever the list changes.
        return position;
    }
 
    @Override
    public final View getView(final int position, final View convertView, final ViewGroup parent) {
 
    	GalleryGridViewHolder holder = null;
    	
        View vi = convertView;
        // A null convertView means there is no cell to reuse: one is inflated and its ImageView is
        // cached in a holder on the tag; otherwise the holder from an earlier inflate is read
        // back.
        if (convertView == null) {
            vi = this.inflater.inflate(LayoutResources.widget_gallery_grid_row, null);

            holder = new GalleryGridViewHolder();
            holder.imageView = (ImageView) vi.findViewById(ViewIds.widget_gall_grid_image_photo);
            
            vi.setTag(holder);
        }
        else {
            holder = (GalleryGridViewHolder) vi.getTag();
        }
        
        ResourceImage entry = this.getEntry(position);
        String url = null;
        
        // The URL is built from the image id, as a 128_128 thumbnail, only when both flags are
        // false. Otherwise the entry's own imageUrl is used as it is.
        if (!this.useLargeUrl && !this.fromCustom) {
            url = ServerApi.getResourcePhotoUrl(cityId, entry.id, "128_128");
        } 
        else {
            url = entry.imageUrl;
        }
        
        // A null URL is passed as empty, so the loader drops any pending load and shows the empty image.
        if (url != null) {	
            this.imageLoader.displayImage(url, holder.imageView, displayOptions);   
        }
        else {
            this.imageLoader.displayImage(null, holder.imageView, displayOptions);
        }
        
        return vi;
    }
}
