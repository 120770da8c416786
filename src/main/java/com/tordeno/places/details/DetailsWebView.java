package com.tordeno.places.details;

import android.app.Activity;

/**
 * In-app web page (written by the place details area).
 */
public class DetailsWebView extends Activity {
}
