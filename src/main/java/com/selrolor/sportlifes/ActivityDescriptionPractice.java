/*
 * Shows one exercise. The extras give the title, a resource key (childName) with an index
 * (childPosition), a name for the action bar and an optional url. The description HTML comes from
 * the raw resource description_praxis_<childName>_<childPosition>, and the image comes from the
 * drawable <childName>_main. The action bar's custom view supplies a back button and two star
 * icons. The stars show whether childPosition is listed under childName in
 * PlayerModel.favoritePractice, and clicking a star flips it and passes the change to FileUtil,
 * which saves it. The link button opens urlText only while ConnectionDetectorUtil reports a
 * connection; otherwise it shows an alert dialog.
 */
package com.selrolor.sportlifes;

import android.content.Context;
import android.content.Intent;
import android.graphics.BitmapFactory;
import android.net.Uri;
import android.os.Bundle;
import android.support.v7.app.ActionBar;
import android.support.v7.app.ActionBarActivity;
import android.text.Html;
import android.view.View;
import android.view.WindowManager;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import com.selrolor.sportlifes.model.PlayerModel;
import com.selrolor.sportlifes.util.ConnectionDetectorUtil;
import com.selrolor.sportlifes.util.FileUtil;
import com.selrolor.sportlifes.util.FontUtil;
import com.selrolor.sportlifes.util.ViewUtil;
import com.selrolor.sportlifes.util.sound.SoundPlayerUtil;

import java.util.ArrayList;

public class ActivityDescriptionPractice extends ActionBarActivity implements View.OnClickListener
{
	String childName, childPosition, mainText, namePraxisRu, urlText;
	Button description_praxis_linkage_btn;
	TextView tv_description_muscles;
	ImageView img_description_praxis;
	TextView tv_description_praxis_main;
	
	ConnectionDetectorUtil connectionDetector;
	Boolean isInternetPresent = false;
	
	ImageView starFavoriteSelect, starFavoriteUnselect;
	Boolean favoriteValue = false;
	
	@Override
	protected void onCreate(Bundle savedInstanceState)
	{
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_description_practice);
		
		//убрать status bar app android
		getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN,
				WindowManager.LayoutParams.FLAG_FULLSCREEN);
		
		tv_description_muscles = (TextView) findViewById(R.id.tv_description_muscles);
		img_description_praxis = (ImageView) findViewById(R.id.img_description_praxis);
		tv_description_praxis_main = (TextView) findViewById(R.id.tv_description_praxis_main);
		description_praxis_linkage_btn = (Button) findViewById(R.id.description_praxis_linkage_btn);
		
		Bundle bundle = getIntent().getExtras();
		mainText = bundle.getString("mainText");
		childName = bundle.getString("childName");
		childPosition = bundle.getString("childPosition");
		namePraxisRu = bundle.getString("namePraxisRu");
		urlText = bundle.getString("urlText");
		
    	Animation anim = AnimationUtils.loadAnimation(this, R.anim.anim_combo_title_description_item_book);
    	tv_description_praxis_main.startAnimation(anim);
		
		String itemName = "description_praxis_" + childName + "_" + childPosition;
		Context context = getBaseContext();
		
		connectionDetector = new ConnectionDetectorUtil(context);
		
    	int fileId = getResources().getIdentifier(itemName, "raw", getPackageName());
		String text = FontUtil.readRawTextFile(context, fileId);
		tv_description_muscles.setText(Html.fromHtml(text));
		
		tv_description_praxis_main.setText(mainText.toUpperCase());
		description_praxis_linkage_btn.setOnClickListener(this);
		// When the urlText extra is absent, the button is gone and cannot be clicked, so onClick
		// parses urlText only when it was supplied.
		if(urlText != null) description_praxis_linkage_btn.setVisibility(View.VISIBLE);
		else description_praxis_linkage_btn.setVisibility(View.GONE);
		
		// The drawable id is looked up by name at runtime from childName.
		img_description_praxis.setImageBitmap(
				BitmapFactory.decodeResource(context.getResources(), context.getResources().
				getIdentifier(childName + "_main", "drawable", context.getPackageName()))
		);
		
		// Must run before checkToFavoritePractice, because it assigns starFavoriteSelect and
		// starFavoriteUnselect, which updateStarFavorite uses.
		updateInfoActionBar();
		checkToFavoritePractice();
		
    	FontUtil.onLoadFontToTextView(context,
    			tv_description_praxis_main, "Days.otf");
    	FontUtil.onLoadFontToTextView(context,
    			tv_description_muscles, "Ubuntu_Regular.ttf");
    	FontUtil.onLoadFontToButton(context,
    			description_praxis_linkage_btn, "Neuropol.ttf");
	}
	
	@Override
	public void onClick(View v)
	{
		Intent browserIntent;
		
		switch (v.getId()) {
		case R.id.description_praxis_linkage_btn:
			
			// Connectivity is checked on every click rather than once at startup, so a connection
			// that appears later is picked up.
			isInternetPresent = connectionDetector.isConnectingToInternet();
			if(isInternetPresent) {
				browserIntent = new Intent(Intent.ACTION_VIEW);
				browserIntent.setData(Uri.parse(urlText));
				
				startActivity(browserIntent);
				SoundPlayerUtil.checkPlayMusic("sound_click_all");
			} 
			else ViewUtil.showAlertDialog(ActivityDescriptionPractice.this);
			break;
			
		// The ids of the back button and both stars belong to the action bar's custom view; they
		// reach this method because updateInfoActionBar registers this activity as their listener.
		case R.id.back_action_bar:
			SoundPlayerUtil.checkPlayMusic("sound_click_item_menu");
			super.onBackPressed();
			break;

		case R.id.star_favorite_unselect_action_bar:
			// The icons swap first, then FileUtil gets true with the same childName and
			// childPosition keys that checkToFavoritePractice looks up, and saveFavoritePractice
			// runs after the write.
			updateStarFavorite(true);
			FileUtil.writeToFavoritePractice(true, childName, childPosition);
			FileUtil.saveFavoritePractice(ActivityDescriptionPractice.this);
			
			Toast.makeText(getApplicationContext(),
					getResources().getString(R.string.activity_description_praxis_favorite_select),
					Toast.LENGTH_LONG).show();
			SoundPlayerUtil.checkPlayMusic("sound_click_item_menu");
			break;

		case R.id.star_favorite_select_action_bar:
			// Mirrors the unselect case with false, removing the mark under the same keys.
			updateStarFavorite(false);
			FileUtil.writeToFavoritePractice(false, childName, childPosition);
			FileUtil.saveFavoritePractice(ActivityDescriptionPractice.this);
			
			Toast.makeText(getApplicationContext(),
					getResources().getString(R.string.activity_description_praxis_favorite_unselect),
					Toast.LENGTH_LONG).show();
			SoundPlayerUtil.checkPlayMusic("sound_click_item_menu");
			break;
			
		default:
			break;
		}
	}
	
	/**
	 * The action bar back case calls super.onBackPressed directly after its own sound, so this
	 * override is not run there and the sound plays once.
	 */
	public void onBackPressed() {
		SoundPlayerUtil.checkPlayMusic("sound_click_item_menu");
		super.onBackPressed();
	}
	
	/**
	 * favoriteValue starts false and only becomes true on an exact string match. Example: if the
	 * list stored under childName holds "0" and "3" and childPosition is "3", the filled star
	 * shows. A missing key or an empty map leaves the hollow star.
	 */
	private void checkToFavoritePractice() {
		
		if(PlayerModel.favoritePractice.size() > 0) {
			ArrayList<String> tempArrListIndexPractice = PlayerModel.favoritePractice.get(childName);

			if(tempArrListIndexPractice != null) {
				for(int i = 0, len = tempArrListIndexPractice.size(); i < len; i++) {
					if(tempArrListIndexPractice.get(i).equals(childPosition)) { favoriteValue = true; break; }
				}
			}
		}
		updateStarFavorite(favoriteValue);
	}
	
	/**
	 * Exactly one of the two stars is visible after each call.
	 */
	private void updateStarFavorite(boolean value) {
		if(value) {
			starFavoriteSelect.setVisibility(View.VISIBLE);
			starFavoriteUnselect.setVisibility(View.GONE);
		} else {
			starFavoriteSelect.setVisibility(View.GONE);
			starFavoriteUnselect.setVisibility(View.VISIBLE);
		}
	}
	
	private void updateInfoActionBar() {
		
		// Runs first, because the lines below look up the back and star views inside the action
		// bar's custom view.
		ViewUtil.setViewActionBarActivity(ActivityDescriptionPractice.this, namePraxisRu);
		ActionBar actionBar = getSupportActionBar();

		ImageView buttonBack = (ImageView) actionBar.getCustomView().findViewById(R.id.back_action_bar);
		buttonBack.setOnClickListener(this);
		
		starFavoriteSelect = (ImageView) actionBar.getCustomView().findViewById(R.id.star_favorite_select_action_bar);
		starFavoriteSelect.setOnClickListener(this);
		starFavoriteUnselect = (ImageView) actionBar.getCustomView().findViewById(R.id.star_favorite_unselect_action_bar);
		starFavoriteUnselect.setOnClickListener(this);
		
	}//end updateInfoActionBar
}
