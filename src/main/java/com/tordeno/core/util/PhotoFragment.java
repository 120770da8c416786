package com.tordeno.core.util;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;

import com.tordeno.DrawableResources;

/**
 * Fragmento para cada una de las fotos horizontales de la cabecera de los detalles.
 *
 */
@SuppressLint("ValidFragment")
public final class PhotoFragment extends Fragment {
	
	/** display options para las cargas de fotos. */
    private com.nostra13.universalimageloader.core.DisplayImageOptions displayOptions;
    /** Image Loader. */
    private com.nostra13.universalimageloader.core.ImageLoader   imageLoader;
    
    /**
     * The host activity, taken again in onCreate. The click and load listeners use it, and keep it
     * after the fragment is detached.
     */
    Activity activity;
    String image;

    /**
     * Constructor the system uses to re-create the fragment; the image comes back from the
     * arguments.
     */
    public PhotoFragment() {
    	this(null, null);
    }

    /**
     * Constructor.
     *
     * @param image url de la imagen a cargar.
     * @param activity la actvity para los clicks.
     */
    public PhotoFragment(final String image, final Activity activity) {
		// The image is kept in the arguments too, so onCreate finds it again when the system
		// re-creates the fragment with the constructor above.
		this.image = image;
		this.activity = activity;
		Bundle arguments = new Bundle();
		arguments.putString("image", image);
		setArguments(arguments);
		
    	imageLoader = com.nostra13.universalimageloader.core.ImageLoader.getInstance();
    	
    	// displayImage Options y constrain building
    	com.nostra13.universalimageloader.core.DisplayImageOptions.Builder displayOptionsBuilder = new com.nostra13.universalimageloader.core.DisplayImageOptions.Builder();
    	// Uses the same drawable onCreateView sets on the ImageView. If it changes, change both
    	// together.
    	displayOptionsBuilder.showStubImage(DrawableResources.no_photo_top_big_2);
    	displayOptionsBuilder.showImageForEmptyUri(DrawableResources.no_photo_top_big_2);
    	displayOptionsBuilder.showImageOnFail(DrawableResources.no_photo_top_big_2);
    	displayOptionsBuilder.cacheInMemory(true);
    	displayOptionsBuilder.cacheOnDisc(true);
    	displayOptions = displayOptionsBuilder.build();
	}
    
    @Override
    public void onCreate(final Bundle savedInstanceState) {
    	super.onCreate(savedInstanceState);
    	image = getArguments().getString("image");
    	activity = getActivity();
    }
    
    @Override
    public View onCreateView(final LayoutInflater inflater, final ViewGroup container, final Bundle savedInstanceState) {
        // crear layout y el imageview para insertar la foto
        LinearLayout layout = new LinearLayout(getActivity());
        // The layout fills its parent and centres the image view it holds.
        LinearLayout.LayoutParams lp = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.MATCH_PARENT);
        layout.setLayoutParams(lp);
        layout.setGravity(Gravity.CENTER);
        
        LinearLayout.LayoutParams lp3 = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.MATCH_PARENT);
        ImageView imageView = new ImageView(getActivity());
        imageView.setLayoutParams(lp3);
        imageView.setScaleType(ImageView.ScaleType.CENTER_CROP);
        // The placeholder is set before the load starts, so the page is never blank while the
        // image is pending.
        imageView.setImageResource(DrawableResources.no_photo_top_big_2);
        layout.addView(imageView);
        
        // click listener
        layout.setClickable(true);
        // The listener reaches the activity through this fragment, so clicks depend on the
        // activity taken in onCreate.
        layout.setOnClickListener(new PhotoClickListener(this));
        
        // carga de la imagen
        imageLoader.displayImage(image, imageView, displayOptions , new PhotoLoadListener(this));
        // The load has already been started when the layout is returned, before the view is
        // attached.
        return layout;
    }
}
