package com.selrolor.sportlifes;

import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.content.Intent;
import android.net.ConnectivityManager;

import org.robolectric.Robolectric;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowLooper;
import org.robolectric.shadows.ShadowMediaPlayer;

/**
 * Starts the navigation menu as the splash screen does, and lets its billing callbacks run.
 */
final class AppStart {
    private AppStart() {
    }

    static ActivityController<ActivityNavigationMenu> navigationMenu(Intent intent) {
        // Every data source gets empty media info, so players created at start accept any source.
        ShadowMediaPlayer.setMediaInfoProvider(ds -> new ShadowMediaPlayer.MediaInfo());
        ActivityController<ActivityNavigationMenu> controller = Robolectric.buildActivity(ActivityNavigationMenu.class, intent).setup();
        // Without this, posted callbacks stay queued and the first assertions would see a
        // half-started menu.
        ShadowLooper.idleMainLooper();
        return controller;
    }

    static ActivityNavigationMenu navigationMenu() {
        // A null intent gives a plain launch.
        return navigationMenu(null).get();
    }

    /** Takes the host's network away, as a phone without a connection has none. */
    static void disconnect(Context context) {
        // A null active network is what ConnectionDetectorUtil reports as not connected.
        shadowOf((ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE)).setActiveNetworkInfo(null);
    }
}
