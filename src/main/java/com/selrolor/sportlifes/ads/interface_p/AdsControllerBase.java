/*
 * Lifecycle and visibility contract for an ad controller that adds its view to a RelativeLayout.
 */
package com.selrolor.sportlifes.ads.interface_p;

import android.widget.RelativeLayout;

public interface AdsControllerBase {
    void createView(RelativeLayout rl);
    void onStart();
    void onStop();
    void onResume();
    void onDestroy();
    void show(boolean show);
}
