/*
 * Sets up an offer's detail screen, highlighting the offers tab and rebinding MainMenuActivity's
 * static bottom-bar views to this layout before attaching listeners. Its click handler starts the
 * chosen screen and then finishes this one, so leaving through the bar removes the detail from the
 * back stack.
 */
package com.alvabex.effex;

import android.app.ActionBar;
import android.app.Activity;
import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

/**
 * Reuses the general menu layout and shows the offer whose name and image OffersActivity put in
 * the Intent.
 */
public class OfferDetailActivity extends Activity implements View.OnClickListener {
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_generalmenu);
		getActionBar().setDisplayOptions(ActionBar.DISPLAY_SHOW_CUSTOM);
		getActionBar().setCustomView(R.layout.custom_actionbar_menu);
		// Must run after setContentView, since findViewById looks these views up in the layout
		// just set.
		MainMenuActivity.bottom_home = (LinearLayout) findViewById(R.id.bottom_home);
		MainMenuActivity.bottom_offers = (LinearLayout) findViewById(R.id.bottom_offers);
		MainMenuActivity.bottom_service = (LinearLayout) findViewById(R.id.bottom_service);
		MainMenuActivity.bottom_contactus = (LinearLayout) findViewById(R.id.bottom_contactus);
		MainMenuActivity.bottom_home.setOnClickListener(this);
		MainMenuActivity.bottom_offers.setOnClickListener(this);
		MainMenuActivity.bottom_service.setOnClickListener(this);
		MainMenuActivity.bottom_contactus.setOnClickListener(this);
		((ImageView) findViewById(R.id.iv_offers))
				.setImageResource(R.drawable.offers_s);
		((TextView) findViewById(R.id.tv_offcers))
				.setTextColor(Color.parseColor(MainMenuActivity.SELECTED_COLOR));
		((TextView) findViewById(R.id.product_name))
				.setText(getIntent().getStringExtra("name"));
		ImageView iv = (ImageView) findViewById(R.id.product_image);
		String url = getIntent().getStringExtra("image");
		// The name is set directly, while the image extra goes with its target view to
		// ImageDownloader.
		new ImageDownloader(iv).execute(url);
	}

	@Override
	public void onClick(View v) {
		// The offers tab has no case, so tapping it leaves this screen as it is.
		switch (v.getId()) {
		case R.id.bottom_home:
			Intent i = new Intent(getApplicationContext(),
					MainMenuActivity.class);
			startActivity(i);
			// Finishing after startActivity means Back from the new screen skips this detail.
			finish();
			break;
		case R.id.bottom_service:
			Intent ii = new Intent(getApplicationContext(),
					ServiceMenuActivity.class);
			startActivity(ii);
			finish();
			break;
		case R.id.bottom_contactus:
			Intent iv = new Intent(getApplicationContext(),
					ContactUsActivity.class);
			startActivity(iv);
			finish();
			break;
		default:
			break;
		}
	}
}
