/*
 * Shows the contact screen: the bottom tab bar with the contact tab highlighted, plus email,
 * landline and mobile entries that respond to taps. onCreate loads one typeface from the asset
 * path in MainMenuActivity.SELECTED_FONT and applies it to the tab labels and contact texts. It
 * sends clicks from the tabs and the three contact views to onClick, where contact taps hand off
 * to the system email or dialer apps and tab taps start the matching screen.
 */
package com.alvabex.effex;

import android.annotation.SuppressLint;
import android.app.ActionBar;
import android.app.Activity;
import android.content.Intent;
import android.graphics.Color;
import android.graphics.Typeface;
import android.net.Uri;
import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

@SuppressLint("InlinedApi")
public class ContactUsActivity extends Activity implements View.OnClickListener {
	/**
	 * Created once in onCreate and shared by every text view below, so the asset is read a single
	 * time per screen.
	 */
	Typeface custom_font;
	/**
	 * Kept as fields because onClick reads the phone views' current text when it builds dial
	 * intents.
	 */
	TextView email, landline_number, mobile_number;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_contactus);
		getActionBar().setDisplayOptions(ActionBar.DISPLAY_SHOW_CUSTOM);
		getActionBar().setCustomView(R.layout.custom_actionbar_menu);
		custom_font = Typeface.createFromAsset(getAssets(),
				MainMenuActivity.SELECTED_FONT);
		// Replaces the shared static tab references with this layout's views, which must happen
		// before the listeners below are set on them.
		MainMenuActivity.bottom_home = (LinearLayout) findViewById(R.id.bottom_home);
		MainMenuActivity.bottom_offers = (LinearLayout) findViewById(R.id.bottom_offers);
		MainMenuActivity.bottom_service = (LinearLayout) findViewById(R.id.bottom_service);
		MainMenuActivity.bottom_contactus = (LinearLayout) findViewById(R.id.bottom_contactus);
		ImageView selected_tab = (ImageView) findViewById(R.id.iv_contactus);
		selected_tab.setImageResource(R.drawable.contactus_s);
		TextView selected_tab_txt = (TextView) findViewById(R.id.tv_contact);
		selected_tab_txt.setTextColor(Color
				.parseColor(MainMenuActivity.SELECTED_COLOR));
		((TextView) findViewById(R.id.tv_home)).setTypeface(custom_font);
		((TextView) findViewById(R.id.tv_service)).setTypeface(custom_font);
		((TextView) findViewById(R.id.tv_offcers)).setTypeface(custom_font);
		((TextView) findViewById(R.id.tv_contact)).setTypeface(custom_font);
		MainMenuActivity.bottom_home.setOnClickListener(this);
		MainMenuActivity.bottom_offers.setOnClickListener(this);
		MainMenuActivity.bottom_service.setOnClickListener(this);
		MainMenuActivity.bottom_contactus.setOnClickListener(this);
		email = (TextView) findViewById(R.id.email);
		landline_number = (TextView) findViewById(R.id.landline_number);
		mobile_number = (TextView) findViewById(R.id.mobile_number);
		email.setOnClickListener(this);
		landline_number.setOnClickListener(this);
		mobile_number.setOnClickListener(this);
		email.setTypeface(custom_font);
		landline_number.setTypeface(custom_font);
		mobile_number.setTypeface(custom_font);
		((TextView) findViewById(R.id.email1)).setTypeface(custom_font);
		((TextView) findViewById(R.id.tv_add)).setTypeface(custom_font);
		((TextView) findViewById(R.id.tv_add1)).setTypeface(custom_font);
		((TextView) findViewById(R.id.textView2)).setTypeface(custom_font);
	}

	@Override
	public void onClick(View v) {
		Intent i;
		switch (v.getId()) {
		case R.id.email:
			// ACTION_SENDTO with a mailto URI limits the chooser to apps that handle email, and
			// Uri.fromParts encodes the address part.
			Intent emailIntent = new Intent(Intent.ACTION_SENDTO, Uri.fromParts(
					"mailto", "contact@mail.example", null));
			startActivity(Intent.createChooser(emailIntent, "Send email..."));
			break;
		case R.id.landline_number:
			// ACTION_DIAL opens the dialer with the number filled in but does not place the call,
			// so no call permission is needed.
			Intent calllandline = new Intent(Intent.ACTION_DIAL);
			// The number is whatever text the view shows at click time; for example, a view
			// showing 12345 yields tel:12345.
			calllandline.setData(Uri.parse("tel:"+landline_number.getText().toString()));
			startActivity(calllandline);
			break;
		case R.id.mobile_number:
			Intent call = new Intent(Intent.ACTION_DIAL);
			call.setData(Uri.parse("tel:"+mobile_number.getText().toString()));
			startActivity(call);
			break;
		case R.id.bottom_home:
			i = new Intent(getApplicationContext(), MainMenuActivity.class);
			startActivity(i);
			break;
		case R.id.bottom_service:
			i = new Intent(getApplicationContext(), ServiceMenuActivity.class);
			startActivity(i);
			break;
		case R.id.bottom_offers:
			i = new Intent(getApplicationContext(), OffersActivity.class);
			startActivity(i);
			break;
		}
	}
}
