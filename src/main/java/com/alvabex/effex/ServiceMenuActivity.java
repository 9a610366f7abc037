/*
 * Shows three fixed service categories in a grid; a tap fetches that category's subcategories and
 * opens HairMenuActivity with them. The tap starts Async, whose doInBackground calls processMenu
 * with the category id for that grid position. processMenu posts the id; a non-empty result goes
 * to HairMenuActivity as numbered extras with FLAG 0. An empty result instead triggers a second
 * request for the category's items, and only the first item is sent, with FLAG 1. The bottom bar
 * is wired through MainMenuActivity's static fields and handled in onClick.
 */
package com.alvabex.effex;

import android.annotation.SuppressLint;
import android.app.ActionBar;
import android.app.Activity;
import android.app.ProgressDialog;
import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.graphics.Typeface;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.os.AsyncTask;
import android.os.Bundle;
import android.util.Log;
import android.view.View;
import android.widget.AdapterView;
import android.widget.GridView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import java.util.ArrayList;
import java.util.List;

import org.apache.http.NameValuePair;
import org.apache.http.message.BasicNameValuePair;
import org.json.JSONArray;
import org.json.JSONObject;

public class ServiceMenuActivity extends Activity implements View.OnClickListener {

	/**
	 * The grid order of these labels fixes the ids sent in onItemClick: Hair is "1", Skin is "2"
	 * and Bridal is "3".
	 */
	String[] mServiceMenuText = {"Hair", "Skin", "Bridal"};
	String URL;
	public String TAG;
	Webservicecall webServiceCall;
	Typeface custom_font;

	/**
	 * These are the JSON keys read from the first item in processMenu's no-subcategory branch.
	 */
	static String item_id = "item_id";
	static String item_name = "item_name";
	static String item_description = "item_description";
	static String item_image = "item_image";
	static String item_price = "item_price";

	@Override
	@SuppressLint("InlinedApi")
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_servicemenu);

		TAG = this.getPackageName().getClass().getName();
		custom_font = Typeface.createFromAsset(getAssets(), MainMenuActivity.SELECTED_FONT);

		webServiceCall = new Webservicecall(this);
		// This is the address of the first request in processMenu, so it must be set before any
		// grid tap.
		URL = "http://salon-api.example/web_service/getCategory.php";

		getActionBar().setDisplayOptions(ActionBar.DISPLAY_SHOW_CUSTOM);
		getActionBar().setCustomView(R.layout.custom_actionbar_menu);

		GridView servicemenu_grid = (GridView) findViewById(R.id.servicemenu_grid);
		servicemenu_grid.setAdapter(new CustomAdapter(getApplicationContext(), mServiceMenuText));

		// These static fields are overwritten here, so they hold this screen's views until another
		// screen's onCreate replaces them.
		MainMenuActivity.bottom_home = (LinearLayout) findViewById(R.id.bottom_home);
		MainMenuActivity.bottom_offers = (LinearLayout) findViewById(R.id.bottom_offers);
		MainMenuActivity.bottom_service = (LinearLayout) findViewById(R.id.bottom_service);
		MainMenuActivity.bottom_contactus = (LinearLayout) findViewById(R.id.bottom_contactus);

		((ImageView) findViewById(R.id.iv_service)).setImageResource(R.drawable.services_s);
		((TextView) findViewById(R.id.tv_service)).setTextColor(Color.parseColor(MainMenuActivity.SELECTED_COLOR));

		((TextView) findViewById(R.id.tv_home)).setTypeface(custom_font);
		((TextView) findViewById(R.id.tv_service)).setTypeface(custom_font);
		((TextView) findViewById(R.id.tv_offcers)).setTypeface(custom_font);
		((TextView) findViewById(R.id.tv_contact)).setTypeface(custom_font);

		MainMenuActivity.bottom_home.setOnClickListener(this);
		MainMenuActivity.bottom_offers.setOnClickListener(this);
		MainMenuActivity.bottom_service.setOnClickListener(this);
		MainMenuActivity.bottom_contactus.setOnClickListener(this);

		servicemenu_grid.setOnItemClickListener(new AdapterView.OnItemClickListener() {
			@Override
			public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
				// The position maps to an id one higher, as a string. For example, tapping
				// position 1 (Skin) runs Async with "2".
				switch (position) {
				case 0:
					// When connected, the break leaves the switch at once; the second check below
					// runs only when this one failed.
					if (isNetworkAvailable()) {
						new Async(ServiceMenuActivity.this).execute("1");
						break;
					}
					if (!isNetworkAvailable()) {
						Toast.makeText(getApplicationContext(), "Please Connect to the Internet...", Toast.LENGTH_SHORT).show();
					}
					break;

				case 1:
					if (isNetworkAvailable()) {
						new Async(ServiceMenuActivity.this).execute("2");
						break;
					}
					if (!isNetworkAvailable()) {
						Toast.makeText(getApplicationContext(), "Please Connect to the Internet...", Toast.LENGTH_SHORT).show();
					}
					break;

				case 2:
					if (isNetworkAvailable()) {
						new Async(ServiceMenuActivity.this).execute("3");
						break;
					}
					if (!isNetworkAvailable()) {
						Toast.makeText(getApplicationContext(), "Please Connect to the Internet...", Toast.LENGTH_SHORT).show();
					}
					break;

				default:
					break;
				}
			}
		});
	}

	private boolean isNetworkAvailable() {
		ConnectivityManager connectivityManager = (ConnectivityManager) getSystemService(Context.CONNECTIVITY_SERVICE);
		NetworkInfo activeNetworkInfo = connectivityManager.getActiveNetworkInfo();
		return activeNetworkInfo != null && activeNetworkInfo.isConnected();
	}

	/**
	 * The dialog is shown before processMenu runs and dismissed after it returns. Any
	 * startActivity call is made from the background thread while the dialog is still up.
	 */
	public class Async extends AsyncTask<String, String, String> {

		private ProgressDialog dialog;

		public Async(Context context) {
			dialog = new ProgressDialog(context);
		}

		@Override
		protected void onPreExecute() {
			super.onPreExecute();
			dialog.setMessage("Loading...");
			dialog.setCanceledOnTouchOutside(false);
			dialog.show();
		}

		/**
		 * params is the one-element array given to execute, such as {"2"}; processMenu reads only
		 * its first element.
		 */
		@Override
		protected String doInBackground(String... params) {
			processMenu(params);
			return null;
		}

		@Override
		protected void onPostExecute(String result) {
			super.onPostExecute(result);
			if (dialog.isShowing()) {
				dialog.dismiss();
			}
		}
	};
	/**
	 * These cases start the target screen without finishing this one, so it stays on the back
	 * stack. The services tab has no case and does nothing here.
	 */
	@Override
	public void onClick(View v) {
		switch (v.getId()) {
		case R.id.bottom_home:
			Intent i = new Intent(getApplicationContext(), MainMenuActivity.class);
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

	/**
	 * Runs on Async's background thread and makes up to two blocking requests; every parse or key
	 * failure is caught at the end, and then no screen opens.
	 */
	void processMenu(String[] mainId) {
		Log.d(TAG, "processMenu: " + mainId[0]);
		List<NameValuePair> nameValuePairs = new ArrayList<NameValuePair>(2);
		// The single form field "postResponse" holds a single-quoted object string; id "2" gives
		// {'parentId':'2'}.
		nameValuePairs.add(new BasicNameValuePair("postResponse", "{'parentId':'" + mainId[0] + "'}"));
		String response = webServiceCall.postData(nameValuePairs, URL);
		Log.e("Response In Activity-->", response);
		try {

			// The response must be a top-level JSON array, otherwise the catch below is reached
			// and nothing opens.
			JSONArray jsonArr = new JSONArray(response);

			Log.e(TAG, "" + jsonArr.length());

			JSONObject jsonObj;
			Intent intent = new Intent(getApplicationContext(), HairMenuActivity.class);

			if (jsonArr.length() != 0) {
				// subcategories exist: pass them all to the menu screen
				int i;
				for (i = 0; i < jsonArr.length(); i++) {
					jsonObj = jsonArr.getJSONObject(i);
					Log.e(this.getPackageName().getClass().getName(), jsonObj.getString("cat_id"));
					String id = jsonObj.getString("cat_id");
					String name = jsonObj.getString("category");
					// Keys carry a space and the index. Two subcategories give "id 0", "name 0",
					// "id 1" and "name 1", with Length 2.
					intent.putExtra("id " + i, id);
					intent.putExtra("name " + i, name);
					intent.putExtra("FLAG", 0);
				}
				// After the loop, i equals the array length, which is the number of id/name pairs
				// put in the Intent.
				intent.putExtra("Length", i);
				startActivity(intent);
			} else {
				// no subcategories: load the first item of this category instead

				List<NameValuePair> nameValuePairsPost = new ArrayList<NameValuePair>(2);
				// The same category id is now sent under the key cat_id.
				nameValuePairsPost.add(new BasicNameValuePair("postResponse", "{'cat_id':'" + mainId[0] + "'}"));
				String postResponse = webServiceCall.postData(nameValuePairsPost, "http://salon-api.example/web_service/getItemsList.php");
				JSONObject postjsonObj = new JSONObject(postResponse);

				// The "itemList" value is read as a string and parsed again as an array. If it is
				// empty, getJSONObject(0) throws and nothing opens.
				JSONArray postJsonArr = new JSONArray(postjsonObj.getString("itemList"));
				String id = postJsonArr.getJSONObject(0).getString(item_id);
				String name = postJsonArr.getJSONObject(0).getString(item_name);
				String description = postJsonArr.getJSONObject(0).getString(item_description);
				String image = postJsonArr.getJSONObject(0).getString(item_image);
				String price = postJsonArr.getJSONObject(0).getString(item_price);
				// FLAG 1 marks this single-item layout, as opposed to FLAG 0 with numbered id/name
				// pairs above.
				intent.putExtra("FLAG", 1);
				intent.putExtra("id", id);
				intent.putExtra("name", name);
				intent.putExtra("description", description);
				intent.putExtra("image", image);
				intent.putExtra("price", price);
				startActivity(intent);
			}
		} catch (Exception e1) {
			e1.printStackTrace();
		}

	}

}
