/*
 * Builds the home screen: a grid of three labels leading to the services, offers and contact
 * screens, and a bottom bar of tabs. It owns the static bottom-bar view fields and the font and
 * highlight color that other activities read, assigning the views here and marking the home tab
 * with that color and font.
 */
package com.alvabex.effex;

import android.annotation.SuppressLint;
import android.app.ActionBar;
import android.app.Activity;
import android.content.Intent;
import android.graphics.Color;
import android.graphics.Typeface;
import android.os.Bundle;
import android.view.View;
import android.widget.AdapterView;
import android.widget.GridView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

@SuppressLint("InlinedApi")
public class MainMenuActivity extends Activity implements View.OnClickListener {
	/**
	 * Grid labels; positions 0 to 2 match the cases in the item-click switch.
	 */
	String[] mMainMenuText = { "Services", "Offers", "Contact Us" };
	/**
	 * A field rather than a local because the anonymous item-click listener assigns it.
	 */
	Intent i;
	/**
	 * Static so other activities can reassign them to their own layouts; each holds the view from
	 * whichever screen set it last.
	 */
	public static LinearLayout bottom_home, bottom_offers, bottom_service,
			bottom_contactus;
	/**
	 * Shared styling: the color that marks the current tab and the font asset name loaded by other
	 * screens.
	 */
	public static String SELECTED_COLOR = "#FFFFFF",
			SELECTED_FONT = "OpenSans-Regular.ttf";
	Typeface custom_font;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_mainmenu);
		custom_font = Typeface.createFromAsset(getAssets(), SELECTED_FONT);
		getActionBar().setDisplayOptions(ActionBar.DISPLAY_SHOW_CUSTOM);
		getActionBar().setCustomView(R.layout.custom_actionbar_menu);
		final GridView mainmenu_grid = (GridView) findViewById(R.id.mainmenu_grid);
		mainmenu_grid.setAdapter(new CustomAdapter(getApplicationContext(),
				mMainMenuText));
		bottom_home = (LinearLayout) findViewById(R.id.bottom_home);
		bottom_offers = (LinearLayout) findViewById(R.id.bottom_offers);
		bottom_service = (LinearLayout) findViewById(R.id.bottom_service);
		bottom_contactus = (LinearLayout) findViewById(R.id.bottom_contactus);
		((ImageView) findViewById(R.id.iv_home))
				.setImageResource(R.drawable.home_s);
		((TextView) findViewById(R.id.tv_home)).setTextColor(Color
				.parseColor(SELECTED_COLOR));
		((TextView) findViewById(R.id.tv_home)).setTypeface(custom_font);
		((TextView) findViewById(R.id.tv_service)).setTypeface(custom_font);
		((TextView) findViewById(R.id.tv_offcers)).setTypeface(custom_font);
		((TextView) findViewById(R.id.tv_contact)).setTypeface(custom_font);
		bottom_home.setOnClickListener(this);
		bottom_offers.setOnClickListener(this);
		bottom_service.setOnClickListener(this);
		bottom_contactus.setOnClickListener(this);
		mainmenu_grid
				.setOnItemClickListener(new AdapterView.OnItemClickListener() {
					@Override
					public void onItemClick(AdapterView<?> parent, View view,
							int position, long id) {
						switch (position) {
						case 0:
							i = new Intent(getApplicationContext(),
									ServiceMenuActivity.class);
							break;
						case 1:
							i = new Intent(getApplicationContext(),
									OffersActivity.class);
							break;
						case 2:
							i = new Intent(getApplicationContext(),
									ContactUsActivity.class);
							break;
						default:
							finish();
							break;
						}
						startActivity(i);
					}
				});
	}

	@Override
	public void onClick(View v) {
		// Home has no case here, so tapping it on this screen does nothing.
		switch (v.getId()) {
		case R.id.bottom_service:
			Intent ii = new Intent(getApplicationContext(),
					ServiceMenuActivity.class);
			startActivity(ii);
			break;
		case R.id.bottom_offers:
			Intent iii = new Intent(getApplicationContext(),
					OffersActivity.class);
			startActivity(iii);
			break;
		case R.id.bottom_contactus:
			Intent iv = new Intent(getApplicationContext(),
					ContactUsActivity.class);
			startActivity(iv);
			break;
		default:
			break;
		}
	}
}
