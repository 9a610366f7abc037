/*
 * Shows the labels of the skin_array resource in the shared service-menu grid layout, with the
 * services tab marked as selected in the bottom bar. The bar's four views are stored in
 * MainMenuActivity's static fields and routed to onClick. onClick opens the home, services, offers
 * or contact screen without finishing this one.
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
public class SkinMenuActivity extends Activity implements View.OnClickListener{

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_servicemenu);
		
		// The labels come from a string-array resource rather than a fixed array in code, so they
		// can change without touching this class.
		String[] mServiceMenuText = getResources().getStringArray(R.array.skin_array);
		GridView servicemenu_grid = (GridView) findViewById(R.id.servicemenu_grid);
		getActionBar().setDisplayOptions(ActionBar.DISPLAY_SHOW_CUSTOM);
		getActionBar().setCustomView(R.layout.custom_actionbar_menu);
		servicemenu_grid.setAdapter(new CustomAdapter(getApplicationContext(), mServiceMenuText));
		
		// These fields are overwritten, so they point at this screen's views until another
		// screen's onCreate replaces them.
		MainMenuActivity.bottom_home = (LinearLayout)findViewById(R.id.bottom_home);
		MainMenuActivity.bottom_offers = (LinearLayout)findViewById(R.id.bottom_offers);
		MainMenuActivity.bottom_service = (LinearLayout)findViewById(R.id.bottom_service);
		MainMenuActivity.bottom_contactus = (LinearLayout)findViewById(R.id.bottom_contactus);
		
		((ImageView)findViewById(R.id.iv_service)).setImageResource(R.drawable.services_s);
		((TextView)findViewById(R.id.tv_service)).setTextColor(Color.parseColor(MainMenuActivity.SELECTED_COLOR));
		
		// Every tab, including services, is routed to onClick below.
		MainMenuActivity.bottom_home.setOnClickListener(this);
		MainMenuActivity.bottom_offers.setOnClickListener(this);
		MainMenuActivity.bottom_service.setOnClickListener(this);
		MainMenuActivity.bottom_contactus.setOnClickListener(this);
		
		servicemenu_grid.setOnItemClickListener(new AdapterView.OnItemClickListener() {
			@Override
			public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
				switch (position) {
				default:
					return;
				}
			}
		});
	}
	
	@Override
	public void onClick(View v) {
		// Unlike ServiceMenuActivity, this switch handles the services tab, opening a new
		// ServiceMenuActivity on top of this one. No case calls finish, so each tap adds a screen
		// to the back stack.
		switch (v.getId()) {
		case R.id.bottom_home:
			Intent i = new Intent(getApplicationContext(), MainMenuActivity.class);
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

		default:
			break;
		}
	}
}
