/*
 * Shows one level of a category tree fetched from a web service, either as a grid of sub-category
 * names or, for a category with no children, as an item's detail page. The Intent's int extra FLAG
 * picks the mode: 0 reads a count "Length" and indexed "name j" and "id j" extras into a grid, 1
 * reads name, image and a combined description into a detail view, and any other value, including
 * the default 2 when FLAG is absent, sets up neither. Tapping a grid cell runs Async, whose
 * background step processMenu posts the tapped id and starts a new instance of this same activity
 * with the next level's extras. Opening also rebinds the static bottom-bar views held by
 * MainMenuActivity to this layout and routes their clicks to onClick.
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
import android.view.LayoutInflater;
import android.view.View;
import android.widget.AdapterView;
import android.widget.GridView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.nostra13.universalimageloader.core.ImageLoaderConfiguration;

import java.util.ArrayList;
import java.util.List;

import org.apache.http.NameValuePair;
import org.apache.http.message.BasicNameValuePair;
import org.json.JSONArray;
import org.json.JSONObject;

@SuppressLint("InlinedApi")
public class HairMenuActivity extends Activity implements View.OnClickListener {
	/**
	 * Log tag, assigned in onCreate to the class name of the String returned by getPackageName(),
	 * that is java.lang.String.
	 */
	public String TAG;
	/**
	 * Built in onCreate with this activity as context; processMenu parses the String its postData
	 * returns as JSON.
	 */
	Webservicecall webServiceCall;
	Intent intent;
	/**
	 * Endpoint for the sub-category lookup; the item-list request in processMenu uses its own
	 * literal endpoint.
	 */
	String URL;
	/**
	 * JSON keys read from the first entry of the item list in processMenu.
	 */
	static String item_id = "item_id", item_name = "item_name",
			item_description = "item_description", item_image = "item_image",
			item_price = "item_price";
	TextView product_name;
	ImageView product_image;
	Typeface custom_font;
	ImageLoaderConfiguration config;

	@SuppressLint("NewApi")
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		getActionBar().setDisplayOptions(ActionBar.DISPLAY_SHOW_CUSTOM);
		getActionBar().setCustomView(R.layout.custom_actionbar_menu);
		setContentView(R.layout.activity_generalmenu);
		// The font asset name comes from MainMenuActivity.SELECTED_FONT, so this screen uses the
		// same font as the main menu.
		custom_font = Typeface.createFromAsset(getAssets(),
				MainMenuActivity.SELECTED_FONT);
		config = new ImageLoaderConfiguration.Builder(this)
				.threadPriority(Thread.NORM_PRIORITY - 2).build();
		TAG = getPackageName().getClass().getName();
		webServiceCall = new Webservicecall(this);
		URL = "http://backend.example/web_service/getCategory.php";
		intent = getIntent();
		GridView servicemenu_grid = (GridView) findViewById(R.id.servicemenu_grid);
		RelativeLayout product_detail = (RelativeLayout) findViewById(R.id.product_detail);
		switch (intent.getIntExtra("FLAG", 2)) {
		case 0:
			// Length is the count of indexed extras written by processMenu; if it is 0 or missing,
			// the array and the grid are empty.
			int i = intent.getIntExtra("Length", 0);
			String[] mServiceMenuText = new String[i];
			for (int j = 0; j < i; j++)
				mServiceMenuText[j] = intent.getStringExtra("name " + j);
			product_detail.setVisibility(View.GONE);
			servicemenu_grid.setVisibility(View.VISIBLE);
			findViewById(R.id.rl_bg).setVisibility(View.VISIBLE);
			servicemenu_grid
					.setAdapter(new CustomAdapter(getApplicationContext(),
							mServiceMenuText));
			servicemenu_grid
					.setOnItemClickListener(new AdapterView.OnItemClickListener() {
						@Override
						public void onItemClick(AdapterView<?> parent,
								View view, int position, long id) {
							// Connectivity is checked on each tap; the id extra with the tapped
							// position's index becomes Async's single parameter.
							if (isNetworkAvailable()) {
								// The activity rather than the application context is passed
								// because Async builds a ProgressDialog from it, and a dialog
								// needs an activity window.
								new Async(HairMenuActivity.this).execute(intent
										.getStringExtra("id " + position));
							} else {
								if (!isNetworkAvailable()) {
									Toast.makeText(getApplicationContext(),
											"Please Connect to the Internet...",
											Toast.LENGTH_SHORT).show();
								}
							}
						}
					});
			break;
		case 1:
			product_detail.setVisibility(View.VISIBLE);
			servicemenu_grid.setVisibility(View.GONE);
			findViewById(R.id.rl_bg).setVisibility(View.GONE);
			product_name = (TextView) findViewById(R.id.product_name);
			product_image = (ImageView) findViewById(R.id.product_image);
			String imageUrl = intent.getStringExtra("image");

			product_name.setText(intent.getStringExtra("name"));
			product_name.setTypeface(custom_font);

			// The description holds the descriptions and the prices, separated by "###"
			String desc = intent.getStringExtra("description");
			// Example: a description ["Cut","Wash"]###["10","5"] gives the parts before and after
			// ###; stripping brackets and quotes leaves Cut,Wash and 10,5, which split on commas
			// into two rows. A comma inside one description would split it into extra rows.
			String pri = intent.getStringExtra("description").split("###")[1];
			desc = intent.getStringExtra("description").split("###")[0];
			desc = desc.replace("[", "");
			pri = pri.replace("[", "");
			desc = desc.replace("]", "");
			pri = pri.replace("]", "");
			desc = desc.replace("\"", "");
			pri = pri.replace("\"", "");
			String arrDesc[] = desc.split(",");
			String arrPrice[] = pri.split(",");

			// Errors while adding rows are caught and printed, so the image download and the
			// bottom-bar setup below still run.
			try {
				LinearLayout llProdruct = (LinearLayout) findViewById(R.id.ll_details);
				LayoutInflater inflater = LayoutInflater.from(this);
				// One row per description; when there are fewer prices than descriptions, the
				// extra rows keep whatever price text row_detail starts with.
				for (int index = 0; index < arrDesc.length; index++) {
					View v = inflater.inflate(R.layout.row_detail, null);
					TextView tvDesc = (TextView) v
							.findViewById(R.id.product_description111);
					TextView tvPrice = (TextView) v
							.findViewById(R.id.product_prices);
					tvDesc.setText(arrDesc[index]);
					if (arrPrice.length > index) {
						tvPrice.setText(arrPrice[index]);
					}
					tvDesc.setTypeface(custom_font);
					tvPrice.setTypeface(custom_font);
					llProdruct.addView(v);
				}
			} catch (Exception e) {
				e.printStackTrace();
			}

			// The image extra is handed to ImageDownloader together with the view it fills.
			new ImageDownloader(product_image).execute(imageUrl);

			break;
		}
		// These are static fields on MainMenuActivity that each screen reassigns, so they must
		// point at this layout's views before listeners are attached.
		MainMenuActivity.bottom_home = (LinearLayout) findViewById(R.id.bottom_home);
		MainMenuActivity.bottom_offers = (LinearLayout) findViewById(R.id.bottom_offers);
		MainMenuActivity.bottom_service = (LinearLayout) findViewById(R.id.bottom_service);
		MainMenuActivity.bottom_contactus = (LinearLayout) findViewById(R.id.bottom_contactus);
		((ImageView) findViewById(R.id.iv_service))
				.setImageResource(R.drawable.services_s);
		((TextView) findViewById(R.id.tv_service))
				.setTextColor(Color.parseColor(MainMenuActivity.SELECTED_COLOR));
		MainMenuActivity.bottom_home.setOnClickListener(this);
		MainMenuActivity.bottom_offers.setOnClickListener(this);
		MainMenuActivity.bottom_service.setOnClickListener(this);
		MainMenuActivity.bottom_contactus.setOnClickListener(this);
	}

	/**
	 * Shows a progress dialog around processMenu, which runs on the worker thread; the result
	 * string is always null, since processMenu starts the next screen itself.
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
			// Only outside touches are disabled; Back can still cancel the dialog, hence the
			// isShowing check before dismissing.
			dialog.setCanceledOnTouchOutside(false);
			dialog.show();
		}

		@Override
		protected String doInBackground(String... params) {
			processMenu(params);
			return null;
		}

		@Override
		protected void onPostExecute(String result) {
			super.onPostExecute(result);
			if (dialog.isShowing())
				dialog.dismiss();
		}

	}

	/**
	 * True only when an active network exists and reports itself connected; with no active network
	 * the info is null and the result is false.
	 */
	private boolean isNetworkAvailable() {
		ConnectivityManager connectivityManager = (ConnectivityManager) getSystemService(CONNECTIVITY_SERVICE);
		NetworkInfo activeNetworkInfo = connectivityManager
				.getActiveNetworkInfo();
		return activeNetworkInfo != null && activeNetworkInfo.isConnected();
	}

	@Override
	public void onClick(View v) {
		// Each bottom-bar tab starts its screen without finishing this one, so every tap adds a
		// screen to the back stack.
		switch (v.getId()) {
		case R.id.bottom_home:
			Intent i = new Intent(getApplicationContext(),
					MainMenuActivity.class);
			startActivity(i);
			break;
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

	/**
	 * Runs on the AsyncTask worker thread. It asks for sub-categories first and falls back to the
	 * item list only when none exist; a "false" status shows the service's message on the UI
	 * thread. Network or JSON errors are caught and printed, so the tap
	 * then only shows and hides the dialog.
	 */
	void processMenu(String[] mainId) {
		Log.d(TAG, mainId[0]);
		List<NameValuePair> nameValuePairs = new ArrayList<NameValuePair>(2);
		// For id 7 the form field postResponse carries the text {'parentId':'7'}.
		nameValuePairs.add(new BasicNameValuePair("postResponse",
				"{'parentId':'" + mainId[0] + "'}"));
		String response = webServiceCall.postData(nameValuePairs, URL);
		try {
			JSONArray jsonArr = new JSONArray(response);
			Log.e(TAG, "" + jsonArr.length());
			int i;
			// An empty array means the category has no children, so the else branch loads its
			// items instead.
			if (jsonArr.length() != 0) {
				// Sub-categories exist: show them in a new grid
				Intent i1 = new Intent(getApplicationContext(),
						HairMenuActivity.class);
				// i is declared outside the loop so its final value, jsonArr.length(), can be
				// stored; three categories give extras id 0 to id 2, name 0 to name 2 and Length
				// 3.
				for (i = 0; i < jsonArr.length(); i++) {
					JSONObject jsonObj = jsonArr.getJSONObject(i);
					Log.e(this.getPackageName().getClass().getName(),
							jsonObj.getString("cat_id"));
					String id = jsonObj.getString("cat_id");
					String name = jsonObj.getString("category");
					i1.putExtra("id " + i, id);
					i1.putExtra("name " + i, name);
					// Written on every pass with the same value; it selects the grid mode in the
					// new instance.
					i1.putExtra("FLAG", 0);
				}
				i1.putExtra("Length", i);
				startActivity(i1);
			} else {
				// No sub-categories: load the item details of this category
				Intent intent = new Intent(getApplicationContext(),
						HairMenuActivity.class);
				List<NameValuePair> nameValuePairsPost = new ArrayList<NameValuePair>(
						2);
				// The second request sends the same tapped id, this time keyed as cat_id.
				nameValuePairsPost.add(new BasicNameValuePair("postResponse",
						"{'cat_id':'" + mainId[0] + "'}"));
				String postResponse = webServiceCall
						.postData(
								nameValuePairsPost,
								"http://backend.example/web_service/getItemsList.php");
				JSONObject postjsonObj = new JSONObject(postResponse);
				// A status of false in any letter case ends with a toast; any other status value
				// goes on to read itemList.
				if (postjsonObj.getString("status").equalsIgnoreCase("false")) {
					// A Toast needs the UI thread's Looper, so the message is shown from there.
					final String message = postjsonObj.getString("message");
					runOnUiThread(new Runnable() {
						@Override
						public void run() {
							Toast.makeText(getApplicationContext(), message,
									Toast.LENGTH_SHORT).show();
						}
					});
				} else {
					// itemList is read as a string and reparsed as an array; only its first entry
					// is used, and an empty list throws, which the catch below prints.
					JSONArray postJsonArr = new JSONArray(
							postjsonObj.getString("itemList"));
					String id = postJsonArr.getJSONObject(0).getString(item_id);
					String name = postJsonArr.getJSONObject(0).getString(
							item_name);
					String description = postJsonArr.getJSONObject(0).getString(
							item_description);
					String image = postJsonArr.getJSONObject(0).getString(
							item_image);
					String price = postJsonArr.getJSONObject(0).getString(
							item_price);
					// FLAG 1 makes the new instance build the detail view; price is stored too,
					// though that view takes its prices from the description text.
					intent.putExtra("FLAG", 1);
					intent.putExtra("id", id);
					intent.putExtra("name", name);
					intent.putExtra("description", description);
					intent.putExtra("image", image);
					intent.putExtra("price", price);
					Log.e(this.getPackageName().getClass().getName(), price);
					startActivity(intent);
				}
			}

		} catch (Exception e) {
			e.printStackTrace();
		}
	}
}
