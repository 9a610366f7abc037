/*
 * Lists offers fetched from a web service in a grid and opens a detail screen for the tapped one.
 * onCreate sets up the bottom bar, routing its four tabs to onClick through static fields on
 * MainMenuActivity, and starts GetOffer only when a network is connected. GetOffer posts the
 * request and parses the "offerList" array into Offer objects on a background thread. Its
 * onPostExecute then installs an OfferAdapter over that list on the UI thread. A tap stores the
 * offer in the static field and passes its name and image to OfferDetailActivity.
 */
package com.alvabex.effex;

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
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.GridView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import java.util.ArrayList;
import java.util.List;

import org.apache.http.NameValuePair;
import org.json.JSONArray;
import org.json.JSONObject;

public class OffersActivity extends Activity implements View.OnClickListener{
	
	/**
	 * Loaded in onCreate from the asset path in MainMenuActivity.SELECTED_FONT; OfferAdapter also
	 * uses it for cell labels, so it must be set before the grid is filled.
	 */
	Typeface custom_font;
	/**
	 * The tapped offer. Its name and image also go in the Intent, as this field is lost when the
	 * process is killed.
	 */
	public static Offer offer;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_servicemenu);
		GridView servicemenu_grid = (GridView) findViewById(R.id.servicemenu_grid);
		getActionBar().setDisplayOptions(ActionBar.DISPLAY_SHOW_CUSTOM);
		getActionBar().setCustomView(R.layout.custom_actionbar_menu);
		custom_font  = Typeface.createFromAsset(getAssets(), MainMenuActivity.SELECTED_FONT);
		
		// The bottom bar views go into static fields of MainMenuActivity, so they point at this
		// screen's views until another screen's onCreate overwrites them.
		MainMenuActivity.bottom_home = (LinearLayout)findViewById(R.id.bottom_home);
		MainMenuActivity.bottom_offers = (LinearLayout)findViewById(R.id.bottom_offers);
		MainMenuActivity.bottom_service = (LinearLayout)findViewById(R.id.bottom_service);
		MainMenuActivity.bottom_contactus = (LinearLayout)findViewById(R.id.bottom_contactus);
		
		
		((ImageView)findViewById(R.id.iv_offers)).setImageResource(R.drawable.offers_s);
	    ((TextView)findViewById(R.id.tv_offcers)).setTextColor(Color.parseColor(MainMenuActivity.SELECTED_COLOR));
	    
	    
		((TextView)findViewById(R.id.tv_home)).setTypeface(custom_font);
		((TextView)findViewById(R.id.tv_service)).setTypeface(custom_font);
		((TextView)findViewById(R.id.tv_offcers)).setTypeface(custom_font);
		((TextView)findViewById(R.id.tv_contact)).setTypeface(custom_font);
		
		// All four tabs report to onClick, but onClick has no case for the offers tab, so tapping
		// it here falls to the default and does nothing.
		MainMenuActivity.bottom_home.setOnClickListener(this);
		MainMenuActivity.bottom_offers.setOnClickListener(this);
		MainMenuActivity.bottom_service.setOnClickListener(this);
		MainMenuActivity.bottom_contactus.setOnClickListener(this);
		
		servicemenu_grid.setOnItemClickListener(new AdapterView.OnItemClickListener() {
			@Override
			public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
				// getItem returns the Offer at this position from the list that OfferAdapter
				// wraps.
				offer = (Offer)parent.getAdapter().getItem(position);
				if(offer!=null){
					Intent i = new Intent(OffersActivity.this, OfferDetailActivity.class); 
					i.putExtra("name", offer.getOfferName());
					i.putExtra("image", offer.getOfferImage());
					startActivity(i);
				}
			}
		});
		
		// Without a connection no adapter is set and the fetch is not retried, so the grid stays
		// empty until the screen is created again.
		if(isNetworkAvailable()){
			new GetOffer(this).execute();
		}else{
			Toast.makeText(getApplicationContext(), "Please Connect to the Internet...", Toast.LENGTH_SHORT).show();
		}
	}
	
	/**
	 * True only when there is an active network that reports itself connected; a null from
	 * getActiveNetworkInfo, meaning no active network, gives false.
	 */
	private boolean isNetworkAvailable() {
	    ConnectivityManager connectivityManager = (ConnectivityManager) getSystemService(Context.CONNECTIVITY_SERVICE);
	    NetworkInfo activeNetworkInfo = connectivityManager.getActiveNetworkInfo();
	    return activeNetworkInfo != null && activeNetworkInfo.isConnected();
	}

	@Override
	public void onClick(View v) {
		// Each handled tab starts its screen and then finishes this one, so Back does not return
		// to the offers list.
		switch (v.getId()) {
		case R.id.bottom_home:
			Intent i = new Intent(getApplicationContext(), MainMenuActivity.class);
			startActivity(i);
			finish();
			break;
		case R.id.bottom_service:
			 i = new Intent(getApplicationContext(), ServiceMenuActivity.class);
			startActivity(i);
			finish();
			break;
			
		case R.id.bottom_contactus:
			 i = new Intent(getApplicationContext(), ContactUsActivity.class);
			startActivity(i);
			finish();
			break;

		default:
			break;
		}
	}
	
	/**
	 * doInBackground fills list and onPostExecute reads it; AsyncTask runs them in that order on
	 * separate threads, so the list needs no locking.
	 */
	private class GetOffer extends AsyncTask<Void, Void, Void>{

		private ProgressDialog dialog;
		Webservicecall webServiceCall;
		ArrayList<Offer> list;
		
		public GetOffer(Context context) {
			dialog = new ProgressDialog(context);
			webServiceCall = new Webservicecall(context);
			list = new ArrayList<OffersActivity.Offer>();
		}
		
		@Override
		protected void onPreExecute() {
			super.onPreExecute();
			dialog.setMessage("Loading...");
			dialog.setCanceledOnTouchOutside(false);
			dialog.show();
		}
		
		@Override
		protected Void doInBackground(Void... params) {
			// The list stays empty, so the POST carries no form fields.
			List<NameValuePair> nameValuePairs = new ArrayList<NameValuePair>(2);
			String URL = "http://salon-api.example/web_service/getOffers.php";
			String response = webServiceCall.postData(nameValuePairs, URL);
			Log.e("OffersActivity", "Res: "+response);
			// Any failure, such as a non-JSON response, a missing "offerList" or a missing key, is
			// caught. The list then keeps only the offers added before the failure, possibly none.
			try {
				JSONObject json_data = new JSONObject(response);
				JSONArray arr = json_data.getJSONArray("offerList");
				int lenth = arr.length();
				for (int i = 0; i < lenth; i++) {
					JSONObject obj = arr.getJSONObject(i);
					// getString throws if a key is absent, which ends the loop through the catch
					// below.
					list.add(new Offer(obj.getString("offerId"), obj.getString("offerName"), obj.getString("offerImage"), obj.getString("offerDescription"), obj.getString("createdDate")));
				}
			} catch (Exception e1) {
				e1.printStackTrace();
			}
			return null;
		}
		
		@Override
		protected void onPostExecute(Void result) {
			super.onPostExecute(result);
			// Runs even when the list is empty, which leaves the grid with no cells. The grid is
			// looked up again because the local variable from onCreate is out of scope here.
			OfferAdapter adapter = new OfferAdapter(list);
			GridView servicemenu_grid = (GridView) findViewById(R.id.servicemenu_grid);
			servicemenu_grid.setAdapter(adapter);
			// The dialog is dismissed only if it is still showing.
			if(dialog.isShowing()){
				dialog.dismiss();
			}
		}
	}
	
	/**
	 * ArrayAdapter keeps the passed list as its items, so getItem(position) here and in the grid's
	 * click listener return the same Offer objects.
	 */
	class OfferAdapter extends ArrayAdapter<Offer> {

	    public OfferAdapter(ArrayList<Offer> list) {
	        super(OffersActivity.this, R.layout.gridstyle, list);
	        
	    }

	    @Override
	    public View getView(int position, View convertView, ViewGroup parent) {
	        LayoutInflater inflater = (LayoutInflater) getSystemService(Context.LAYOUT_INFLATER_SERVICE);

	        // inflate a new cell only when there is no view to reuse
	        if (convertView == null) {
	            convertView = inflater.inflate(R.layout.gridstyle, null);
	        }

	        // the offer shown at this position of the grid
	        Offer i = getItem(position);

	        // Only the offer name is shown in a cell; the image and description reach the detail
	        // screen through the Intent.
	        TextView service_name = (TextView) convertView.findViewById(R.id.textView1);
	        service_name.setText(i.getOfferName());
	        service_name.setTypeface(custom_font);

	        return convertView;
	        
	    }

	}
	
	/**
	 * Plain holder for the five string fields of one JSON offer. As a non-static inner class, each
	 * instance is tied to the enclosing OffersActivity.
	 */
	class Offer{
		
		String offerId;
		String offerName;
		String offerImage;
		String offerDescription;
		String createdDate;
		
		public Offer(String offerId, String offerName, String offerImage, String offerDescription, String createdDate) {
			this.offerId = offerId;
			this.offerName = offerName;
			this.offerImage = offerImage;
			this.offerDescription = offerDescription;
			this.createdDate = createdDate;
		}

		public String getOfferId() {
			return offerId;
		}

		public String getOfferName() {
			return offerName;
		}

		public String getOfferImage() {
			return offerImage;
		}

		public String getOfferDescription() {
			return offerDescription;
		}

		public String getCreatedDate() {
			return createdDate;
		}
	}
}
