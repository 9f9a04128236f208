/*
 * Places a bottom-centered banner ad in the given layout and may reload it when shown again, at
 * most once per 20-second window. The constructor builds the view and loads a first ad. Of the
 * lifecycle hooks, only onDestroy does work, releasing the ad view.
 */
package com.selrolor.sportlifes.ads;

import android.content.Context;
import android.view.View;
import android.widget.RelativeLayout;

import com.selrolor.sportlifes.R;
import com.selrolor.sportlifes.ads.interface_p.AdsControllerBase;
import com.google.android.gms.ads.AdListener;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.AdSize;
import com.google.android.gms.ads.AdView;

public class AdMobController extends AdListener implements AdsControllerBase {
    private static final int REQUEST_TIMEOUT = 20000;

    private AdView adView;
    private Context context;
    private long last;

    public AdMobController(Context activity, RelativeLayout layout) {
        context = activity;
        createView(layout);
        // This back-dates the last request by the full timeout. A show(true) 1 ms after
        // construction sees 20001 > 20000 and requests again even though createView has just
        // loaded an ad.
        last = System.currentTimeMillis() - REQUEST_TIMEOUT;
    }

    @Override
    public void createView(RelativeLayout layout) {
        adView = new AdView(context);
        adView.setAdUnitId(context.getResources().getString(R.string.admob_publisher_id));
        adView.setAdSize(AdSize.BANNER);

        RelativeLayout.LayoutParams adParams =
                new RelativeLayout.LayoutParams(RelativeLayout.LayoutParams.WRAP_CONTENT, RelativeLayout.LayoutParams.WRAP_CONTENT);
        adParams.addRule(RelativeLayout.ALIGN_PARENT_BOTTOM);
        adParams.addRule(RelativeLayout.CENTER_HORIZONTAL);

        // The listener is set before loadAd so events from the first request reach this object.
        adView.setAdListener(this);
        layout.addView(adView, adParams);
        adView.loadAd(new AdRequest.Builder().build());
    }

    @Override
    public void onStart() {}

    @Override
    public void onStop() {}

    @Override
    public void onResume() {}

    @Override
    public void onDestroy() {
        adView.destroy();
    }

    @Override
    public void show(boolean show) {
        if (null != adView) {
            adView.setVisibility(show ? View.VISIBLE : View.GONE);
            // Hiding never requests an ad. A show(true) 15000 ms after the last request only
            // changes visibility, while one at 20001 ms reloads and restarts the window.
            if (show && System.currentTimeMillis() - last > REQUEST_TIMEOUT) {
                last = System.currentTimeMillis();
                adView.loadAd(new AdRequest.Builder().build());
            }
        }
    }
}
