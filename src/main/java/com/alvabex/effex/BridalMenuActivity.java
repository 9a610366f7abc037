/*
 * Shows the bridal service menu as a grid of labels from the bridal_array string resource, drawn
 * by CustomAdapter under the shared custom action bar. onCreate stores this screen's four bottom
 * tab views in MainMenuActivity's static fields, which hold whichever screen set them last. It
 * sends their clicks to onClick, which starts the activity for the tapped tab, and marks the
 * services tab as selected.
 */
package com.alvabex.effex;

import android.annotation.SuppressLint;
import android.app.ActionBar;
import android.app.Activity;
import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.view.View;
import android.widget.AdapterView;
import android.widget.GridView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

@SuppressLint("InlinedApi")
public class BridalMenuActivity extends Activity implements View.OnClickListener {
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_servicemenu);
		String[] mServiceMenuText = getResources().getStringArray(
				R.array.bridal_array);
		GridView servicemenu_grid = (GridView) findViewById(R.id.servicemenu_grid);
		// Passing only DISPLAY_SHOW_CUSTOM turns off the other display options, so
		// custom_actionbar_menu takes the place of the usual title area.
		getActionBar().setDisplayOptions(ActionBar.DISPLAY_SHOW_CUSTOM);
		getActionBar().setCustomView(R.layout.custom_actionbar_menu);
		servicemenu_grid.setAdapter(new CustomAdapter(getApplicationContext(),
				mServiceMenuText));
		// Every screen's onCreate overwrites these shared static fields, so they must be assigned
		// before the listeners below are attached, or those calls would act on another screen's
		// views.
		MainMenuActivity.bottom_home = (LinearLayout) findViewById(R.id.bottom_home);
		MainMenuActivity.bottom_offers = (LinearLayout) findViewById(R.id.bottom_offers);
		MainMenuActivity.bottom_service = (LinearLayout) findViewById(R.id.bottom_service);
		MainMenuActivity.bottom_contactus = (LinearLayout) findViewById(R.id.bottom_contactus);
		// Swaps in the highlighted services icon and the selected colour so the bar shows which
		// section this screen belongs to.
		ImageView selected_tab = (ImageView) findViewById(R.id.iv_service);
		selected_tab.setImageResource(R.drawable.services_s);
		TextView selected_tab_txt = (TextView) findViewById(R.id.tv_service);
		selected_tab_txt.setTextColor(Color
				.parseColor(MainMenuActivity.SELECTED_COLOR));
		MainMenuActivity.bottom_home.setOnClickListener(this);
		MainMenuActivity.bottom_offers.setOnClickListener(this);
		MainMenuActivity.bottom_service.setOnClickListener(this);
		MainMenuActivity.bottom_contactus.setOnClickListener(this);

		servicemenu_grid.setOnItemClickListener(new AdapterView.OnItemClickListener() {
			@Override
			public void onItemClick(AdapterView<?> parent, View v, int position,
					long id) {
				switch (position) {
				case 0:
					break;

				}
			}

		});
	}

	@Override
	public void onClick(View v) {
		Intent i;
		// Chooses the target screen by the clicked view's id; each tab starts its activity without
		// finishing this one.
		switch (v.getId()) {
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
		case R.id.bottom_contactus:
			i = new Intent(getApplicationContext(), ContactUsActivity.class);
			startActivity(i);
			break;

		}
	}
}
