/*
 * Background timer for the splash screen. It polls every 100 ms and counts time only while
 * splash.isStarted holds. It opens the main activity once the count reaches splashDelayMs,
 * provided the splash is still started.
 */
package com.tordeno;

import com.tordeno.core.util.LogLevel;
import com.tordeno.core.util.TordenoUtils;

final class SplashTimerThread extends Thread {
    final Splash splash;

    SplashTimerThread(Splash splash) {
        super();
        this.splash = splash;
    }

    @Override
    public final void run() {
        try {
            int cnt = 0;

            while (splash.isStarted && cnt < splash.splashDelayMs) {
                sleep(100);
                // If isStarted turned false during the sleep, that sleep is not counted and the
                // loop ends. With splashDelayMs 3000 it takes 30 counted sleeps to leave the loop.
                if (splash.isStarted) {
                    cnt += 100;
                }
            }
        } catch (InterruptedException e) {
            // do nothing
        } finally {
            // Runs after both a normal loop exit and an interrupt, so an interrupt while still
            // started opens the main activity early. Failures are logged and printed, not
            // rethrown.
            try {
                if (splash.isStarted) {
                    Splash.openMainActivity(splash);
                }
            } catch (Exception e) {
                TordenoUtils.logException(LogLevel.ERROR, TordenoUtils.logTag, e.getMessage(), e);

                e.printStackTrace();
            }
        }
    }
}
