package com.tordeno.core.util;

import android.app.Activity;
import android.support.v4.app.Fragment;

import java.util.List;

/**
 * Adaptador para los fragmentos.
 *
 */
final class PhotoPagerAdapter extends android.support.v4.app.FragmentPagerAdapter {
    /** activity. */
    private Activity         activity;
    public int position = 0; 
    /** urls. */
    List<String> urls;

    /**
     * Constructor.
     *
     * @param fm fragment manager.
     * @param activity la activity.
     * @param urls image urls.
     */
    public PhotoPagerAdapter(final android.support.v4.app.FragmentManager fm, final List<String> urls, final Activity activity) {
        super(fm);
        // The list is kept by reference, not copied. getCount() reports its live size, so changing the
        // list changes the page count.
        this.urls = urls;
        this.activity = activity;
    }

    @Override
    public int getCount() {
        return urls.size();
    }

    @Override
    public Fragment getItem(final int position) {
        // Builds a new fragment on every call. position must lie between 0 and size minus 1.
        return new PhotoFragment(urls.get(position), activity);
    }
}
