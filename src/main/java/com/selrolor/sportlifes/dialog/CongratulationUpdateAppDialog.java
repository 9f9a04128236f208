package com.selrolor.sportlifes.dialog;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.Context;
import android.util.DisplayMetrics;
import android.view.View;
import android.widget.ImageView;

import com.selrolor.sportlifes.R;
import com.selrolor.sportlifes.util.sound.SoundPlayerUtil;

/*
*
* This class show custom congratulation dialog about update application
 */

public class CongratulationUpdateAppDialog {
    /**
     * Reference screen width and height used to scale the image.
     */
    private static int    SPLASH_WIDTH  = 720;
    private static int    SPLASH_HEIGHT = 1280;

    private static Context context;
    public static void showDialog(Activity ctx) {

        SoundPlayerUtil.checkPlayMusic("sound_popup_show");
        // The activity is kept in a static field and stays referenced after the dialog closes.
        context = ctx;
        View view = ctx.getLayoutInflater().inflate(R.layout.congratulation_update_app_layout, null, false);

        ImageView image = (ImageView)view.findViewById(R.id.congratulation_img);
        image.setBackgroundResource(R.drawable.img_congratulation_update_app);

        DisplayMetrics display_metrics = context.getResources().getDisplayMetrics();

        int widthDisplay = display_metrics.widthPixels;

        // Floating-point scale so wide displays don't collapse the size to zero
        int maxWidth = (int)(((float) SPLASH_WIDTH / widthDisplay) * (image.getBackground().getMinimumWidth()) * 0.5);
        image.setMaxWidth(maxWidth);
        // This height uses the computed width rather than the display size, so it grows as
        // maxWidth shrinks; a maxWidth of 0 divides by zero and gives a very large result.
        image.setMaxHeight((int)((SPLASH_WIDTH / (float) maxWidth) * 0.5 * (image.getBackground().getMinimumHeight())));

        AlertDialog.Builder builder = new AlertDialog.Builder(context);
        builder.setTitle(context.getResources().getString(R.string.congratulation_upgrade_app_title_txt));
        builder.setIcon(context.getResources().getDrawable(R.drawable.star_favorite_select));

        builder.setView(view);
        builder.create().show();
    }
}
