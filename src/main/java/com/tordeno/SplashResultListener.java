/*
 * Callback that opens the main activity through Splash.openMainActivity only when the result is
 * Boolean true; false leaves the splash showing.
 */
package com.tordeno;

import com.tordeno.core.util.Callback;

public final class SplashResultListener implements Callback {
    final Splash splash;

    public SplashResultListener(Splash splash) {
        this.splash = splash;
    }

    @Override
    public final void onResult(Object result) {
        // Unboxing cast: a null result throws NullPointerException and a non-Boolean result throws
        // ClassCastException.
        if ((Boolean) result) {
            Splash.openMainActivity(splash);
        }
    }
}
