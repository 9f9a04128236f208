package com.selrolor.sportlifes;

import android.content.Intent;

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
        ShadowMediaPlayer.setMediaInfoProvider(ds -> new ShadowMediaPlayer.MediaInfo());
        ActivityController<ActivityNavigationMenu> controller = Robolectric.buildActivity(ActivityNavigationMenu.class, intent).setup();
        ShadowLooper.idleMainLooper();
        return controller;
    }

    static ActivityNavigationMenu navigationMenu() {
        return navigationMenu(null).get();
    }
}
