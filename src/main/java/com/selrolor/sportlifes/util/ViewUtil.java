/*
 * Android view helpers: action-bar setup for support and platform activities, list styling, a
 * density conversion, a connection-problem dialog and a process-wide integer state. The two
 * setView methods install the shared custom bar layout with both favorite stars hidden.
 * setTitleActionBar then updates the title inside that custom view, and without a custom view it
 * falls back to the standard title.
 */
package com.selrolor.sportlifes.util;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.Context;
import android.graphics.drawable.ColorDrawable;
import android.support.v7.app.ActionBar;
import android.support.v7.app.ActionBarActivity;
import android.view.View;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.TextView;

import com.selrolor.sportlifes.R;
import com.selrolor.sportlifes.util.sound.SoundPlayerUtil;

public class ViewUtil
{
    /**
     * Plain static holder read and written through getStateApp and setStateApp; no range is
     * checked, and it starts at 0.
     */
    private static int stateApp;

	public static void setTitleActionBar(ActionBarActivity actionBarActivity, String title)
	{
		ActionBar actionBar = actionBarActivity.getSupportActionBar();
		
		// A custom view must contain actionbar_title, otherwise findViewById returns null and
		// setText throws.
		if (actionBar.getCustomView() != null)
		{
			TextView titleTxt = (TextView) actionBar.getCustomView().findViewById(R.id.actionbar_title);
		
			titleTxt.setText(title);
			
			FontUtil.onLoadFontToTextView(actionBarActivity, titleTxt, "Neuropol.ttf");
		}
		else
		{
			actionBar.setTitle(title);
		}
	}
	
	/**
	 * Set view action bar for ActionBarActivity
	 * 
	 * @param actionBarActivity
	 */
	public static void setViewActionBarActivity(ActionBarActivity actionBarActivity, String title)
	{
		// The support bar must exist for this activity, and the layout must hold the title and
		// both star views, which start hidden here.
		ActionBar actionBar = actionBarActivity.getSupportActionBar();
		
	    actionBar.setDisplayOptions(ActionBar.DISPLAY_SHOW_CUSTOM);
	    
	    actionBar.setCustomView(R.layout.custom_action_bar_other);
	    
	    actionBar.setBackgroundDrawable(actionBarActivity.getResources().getDrawable(R.drawable.background_action_bar));
	    
	    TextView titleTxt = (TextView) actionBar.getCustomView().findViewById(R.id.actionbar_title);
	    ImageView starSelected = (ImageView) actionBar.getCustomView().findViewById(R.id.star_favorite_select_action_bar);
	    ImageView starNoSelected = (ImageView) actionBar.getCustomView().findViewById(R.id.star_favorite_unselect_action_bar);
	    
	    titleTxt.setText(title);
	    
	    starSelected.setVisibility(View.GONE);
	    starNoSelected.setVisibility(View.GONE);
	    
	    FontUtil.onLoadFontToTextView(actionBarActivity, titleTxt, "Neuropol.ttf");
	    

	}
	
	/**
	 * Set view action bar for Activity
	 * 
	 * @param activity
	 */
	public static void setViewActionBar(Activity activity, String title)
	{
		// Platform ActionBar counterpart of setViewActionBarActivity, with the same layout and the
		// same steps.
		android.app.ActionBar actionBar = activity.getActionBar();
		
	    actionBar.setDisplayOptions(android.app.ActionBar.DISPLAY_SHOW_CUSTOM);
	    
	    actionBar.setCustomView(R.layout.custom_action_bar_other);
	    
	    actionBar.setBackgroundDrawable(activity.getResources().getDrawable(R.drawable.background_action_bar));
	    
	    TextView titleTxt = (TextView) actionBar.getCustomView().findViewById(R.id.actionbar_title);
	    ImageView starSelected = (ImageView) actionBar.getCustomView().findViewById(R.id.star_favorite_select_action_bar);
	    ImageView starNoSelected = (ImageView) actionBar.getCustomView().findViewById(R.id.star_favorite_unselect_action_bar);
	    
	    titleTxt.setText(title);
	    
	    starSelected.setVisibility(View.GONE);
	    starNoSelected.setVisibility(View.GONE);
	    
	    FontUtil.onLoadFontToTextView(activity, titleTxt, "Neuropol.ttf");
	}

	
	public static void setListDivider(ListView practiceList, Activity context)
	{
		// A transparent selector hides the press highlight, and a transparent zero-height divider
		// removes the gaps between rows.
		practiceList.setSelector(android.R.color.transparent);
		
		ColorDrawable divider = new ColorDrawable(context.getResources().getColor(android.R.color.transparent));

		practiceList.setDivider(divider);
		practiceList.setDividerHeight(0);
	}

	/**
	 * Multiplies by the display density and adds 0.5 so the int cast rounds to nearest for
	 * positive input: 7 at density 1.5 gives 10.5 + 0.5 = 11.
	 */
	public static int getDipsFromPixel(Context context, float pixels)
	{
	
	    // Get the screen's density scale
		final float scale = context.getResources().getDisplayMetrics().density;
		
	    // Convert the dps to pixels, based on density scale
	    return (int) (pixels * scale + 0.5f);
	}

    /**
     * Plays the warning sound through SoundPlayerUtil, then shows the dialog; the OK button has a
     * null listener, so it only dismisses the dialog.
     */
    public static void showAlertDialog(Context activity)
    {
        SoundPlayerUtil.checkPlayMusic("sound_popup_warning");
        new AlertDialog.Builder(activity)
                .setTitle(activity.getResources().getString(R.string.connection_problem_dialog_title_txt))
                .setMessage(activity.getResources().getString(R.string.connection_problem_dialog_message_txt))
                .setIcon(activity.getResources().getDrawable(R.drawable.logo_wifi))
                .setNegativeButton(activity.getResources().getString(R.string.ok_txt), null)
                .create().show();
    }

    public static int getStateApp()
    {
        return stateApp;
    }
    public static void setStateApp(int value)
    {
        stateApp = value;
    }
}
