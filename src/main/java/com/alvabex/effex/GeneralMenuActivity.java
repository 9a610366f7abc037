/*
 * Shows a grid of menu names passed in by the launching intent, above the shared bottom tab bar
 * whose clicks start the matching screen. The names arrive as an int extra "Length" plus string
 * extras "name 0" to "name n-1". processMenu posts a parent id to the category web service through
 * Webservicecall and copies each returned cat_id into intent extras. The inner Async task runs
 * that call off the UI thread behind a progress dialog. processMenu relies on URL and
 * webServiceCall, which onCreate sets.
 */
package com.alvabex.effex;

import android.annotation.SuppressLint;
import android.app.ActionBar;
import android.app.Activity;
import android.app.ProgressDialog;
import android.content.Context;
import android.content.Intent;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.os.AsyncTask;
import android.os.Bundle;
import android.util.Log;
import android.view.View;
import android.widget.AdapterView;
import android.widget.GridView;
import android.widget.LinearLayout;
import android.widget.Toast;

import java.util.ArrayList;
import java.util.List;

import org.apache.http.NameValuePair;
import org.apache.http.message.BasicNameValuePair;
import org.json.JSONArray;
import org.json.JSONObject;

@SuppressLint("InlinedApi")
public class GeneralMenuActivity extends Activity implements View.OnClickListener {

	public String TAG;
	String URL;
	Intent intent;
	Webservicecall webServiceCall;
	static String item_id = "item_id", item_name = "item_name",
			item_description = "item_description", item_image = "item_image",
			item_price = "item_price";

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_servicemenu);
		// getPackageName returns a String, so this tag is always java.lang.String rather than the
		// package name.
		TAG = this.getPackageName().getClass().getName();
		webServiceCall = new Webservicecall(GeneralMenuActivity.this);

		URL = "http://menu.example/web_service/getCategory.php";

		// With no connected network the user sees a short toast, and the screen still loads.
		if (isNetworkAvailable()) {

		} else if (!isNetworkAvailable()) {
			Toast.makeText(getApplicationContext(),
					"Please Connect to the Internet...", Toast.LENGTH_SHORT)
					.show();

		}

		intent = getIntent();
		// A missing extra gives 0, an empty array and an empty grid. With Length 3, names are read
		// from "name 0", "name 1" and "name 2", and any missing key leaves a null entry.
		int i = intent.getIntExtra("Length", 0);

		String[] mServiceMenuText = new String[i];
		for (int j = 0; j < i; j++) {
			mServiceMenuText[j] = intent.getStringExtra("name " + j);
		}

		GridView servicemenu_grid = (GridView) findViewById(R.id.servicemenu_grid);
		getActionBar().setDisplayOptions(ActionBar.DISPLAY_SHOW_CUSTOM);
		getActionBar().setCustomView(R.layout.custom_actionbar_menu);
		servicemenu_grid.setAdapter(new CustomAdapter(getApplicationContext(),
				mServiceMenuText));
		MainMenuActivity.bottom_home = (LinearLayout) findViewById(R.id.bottom_home);
		MainMenuActivity.bottom_offers = (LinearLayout) findViewById(R.id.bottom_offers);
		MainMenuActivity.bottom_service = (LinearLayout) findViewById(R.id.bottom_service);
		MainMenuActivity.bottom_contactus = (LinearLayout) findViewById(R.id.bottom_contactus);

		MainMenuActivity.bottom_home.setOnClickListener(this);
		MainMenuActivity.bottom_offers.setOnClickListener(this);
		MainMenuActivity.bottom_service.setOnClickListener(this);
		MainMenuActivity.bottom_contactus.setOnClickListener(this);

		servicemenu_grid.setOnItemClickListener(new AdapterView.OnItemClickListener() {
			@Override
			public void onItemClick(AdapterView<?> parent, View v, int position,
					long id) {
				switch (position) {

				}
			}

		});
	}

	/**
	 * getActiveNetworkInfo returns null when no network is active, so null is checked before
	 * isConnected.
	 */
	private boolean isNetworkAvailable() {
		ConnectivityManager connectivityManager = (ConnectivityManager) getSystemService(Context.CONNECTIVITY_SERVICE);
		NetworkInfo activeNetworkInfo = connectivityManager
				.getActiveNetworkInfo();
		return activeNetworkInfo != null && activeNetworkInfo.isConnected();
	}

	@Override
	public void onClick(View v) {
		Intent i;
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

	public class Async extends AsyncTask<String, String, String> {

		/**
		 * Built from the constructor's context, so the task needs an activity context for the
		 * dialog to show.
		 */
		private ProgressDialog dialog;

		public Async(Context context) {
			dialog = new ProgressDialog(context);
		}

		@Override
		protected void onPreExecute() {
			super.onPreExecute();
			dialog.setMessage("Loading...");
			dialog.setCanceledOnTouchOutside(true);
			dialog.show();
		}

		/**
		 * Runs on a worker thread, which keeps the blocking network post in processMenu off the UI
		 * thread; the result is always null.
		 */
		@Override
		protected String doInBackground(String... params) {
			
			processMenu(params);
			return null;
		}

		@Override
		protected void onPostExecute(String result) {

			super.onPostExecute(result);

			// Touching outside cancels the dialog, so it may already be gone; dismiss is called
			// only while it is still showing.
			if (dialog.isShowing()) {

				dialog.dismiss();
			}

		}
	}

	void processMenu(final String[] mainId) {

		// Only mainId[0] is used, and an empty array throws here before any request is made.
		Log.d(TAG, mainId[0]);
		List<NameValuePair> nameValuePairs = new ArrayList<NameValuePair>(2);
		// The id is wrapped in a single-quoted JSON-like string; for example, id 5 gives
		// {'parentId':'5'}.
		nameValuePairs.add(new BasicNameValuePair("postResponse",
				"{'parentId':'" + mainId[0] + "'}"));
		
		String response = webServiceCall.postData(nameValuePairs, URL);

		try {
			// Any parse failure, including a response that is not a JSON array, ends in the catch
			// below, which only prints the stack trace.
			JSONArray jsonArr = new JSONArray(response);
			Log.e(TAG, jsonArr.length() + "");

			if (jsonArr.length() != 0) {

				Intent intent = new Intent(getApplicationContext(), OffersActivity.class);
				for (int i = 0; i < jsonArr.length(); i++) {
					JSONObject jsonObj = jsonArr.getJSONObject(i);
					Log.e(this.getPackageName().getClass().getName(),
							jsonObj.getString("cat_id"));
					String id=jsonObj.getString("cat_id");
					// Extras are keyed by index, so the first category id goes under "id 0" and
					// the second under "id 1".
					intent.putExtra("id "+i, id);
				}
			}

			else {

				List<NameValuePair> nameValuePairsPost = new ArrayList<NameValuePair>(2);
				nameValuePairsPost.add(new BasicNameValuePair("postResponse",
						"{'cat_id':'"+24+"'}"));
			}
		} catch (Exception e) {
			e.printStackTrace();
		}

	}
}
