/*
 * Shows one book entry chosen by the groupPosition and childPosition string extras, full screen
 * with no action bar. The title is element childPosition of the string array
 * "children_groups_<group>", upper-cased and animated. The body is the raw text resource
 * "names_item_book_<group><child>", wrapped in an html body and loaded into a WebView. Only for
 * group 0, item 0, the mail text is filled in and opens a web page when tapped.
 */
package com.selrolor.sportlifes;

import android.content.Context;
import android.content.Intent;
import android.content.res.Resources;
import android.net.Uri;
import android.os.Bundle;
import android.support.v7.app.ActionBarActivity;
import android.view.View;
import android.view.WindowManager;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.widget.TextView;

import com.selrolor.sportlifes.util.FontUtil;

public class ActivityDescriptionItemBook extends ActionBarActivity
{
	String groupPosition;
	String childPosition;
	TextView tvTitleDescription, tvMail;
	Animation anim = null;
	String[] titleDescription = {};
	
	@Override
	protected void onCreate(Bundle savedInstanceState)
	{
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_description_item_book);
		//убрать status bar app android
		getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN,
				WindowManager.LayoutParams.FLAG_FULLSCREEN);
		
		//убрать action bar
		getSupportActionBar().hide();
		
		Bundle bundle = getIntent().getExtras();
		groupPosition = bundle.getString("groupPosition");
		childPosition = bundle.getString("childPosition");

		// The group and child strings are joined with no separator; for example, group "1" and
		// child "2" name the resource names_item_book_12.
		String itemName = "names_item_book_" + groupPosition + childPosition;
		Context context = getBaseContext();
		
		tvTitleDescription = (TextView)findViewById(R.id.tvDescription);
		Resources res = getResources();
    	titleDescription = res.getStringArray(res.getIdentifier(
    			"children_groups_" + groupPosition, "array", getPackageName()));
		
    	// childPosition must be a decimal number within the array's range; otherwise parseInt or
    	// the array index throws.
    	tvTitleDescription.setText(titleDescription[Integer.parseInt(childPosition)].toUpperCase());
		anim = AnimationUtils.loadAnimation(this, R.anim.anim_combo_title_description_item_book);
		tvTitleDescription.startAnimation(anim);
		
    	int fileId = getResources().getIdentifier(itemName, "raw", getPackageName());
		String text = FontUtil.readRawTextFile(context, fileId);
		
		WebView myWebView = (WebView) findViewById(R.id.webview);
		WebSettings webSettings = myWebView.getSettings();
		
		webSettings.setBuiltInZoomControls(true);
		webSettings.setDefaultTextEncodingName("utf-8");
		webSettings.setTextSize(WebSettings.TextSize.NORMAL);
		
		String summary = "<html><body>" + text + "</body></html>";
		// The body is passed inline as HTML in UTF-8, matching the default encoding set above; the
		// base URL is null.
		myWebView.loadDataWithBaseURL(null, summary, "text/html", "utf-8", "");
		
		tvMail = (TextView)findViewById(R.id.tvMail);
		
		if(childPosition.equals("0") && groupPosition.equals("0"))
		{
			tvMail.setText("contact@mail.example");
			tvMail.setOnClickListener(new View.OnClickListener() {
				
				@Override
				public void onClick(View v)
				{
					startActivity(new Intent(Intent.ACTION_VIEW,
							Uri.parse("http://gmail.com")));
					// Finishing here means that leaving the opened page does not come back to this
					// screen.
					finish();
				}
			});
		}
		
    	FontUtil.onLoadFontToTextView(ActivityDescriptionItemBook.this,
    			tvTitleDescription, "Neuropol.ttf");
	}
}//close class
