/*
 * Adapts a string array to grid cells. The array length sets the cell count, and each cell
 * inflates the gridstyle layout, shows the string at its position and applies the typeface loaded
 * from MainMenuActivity.SELECTED_FONT.
 */
package com.alvabex.effex;

import android.annotation.SuppressLint;
import android.content.Context;
import android.graphics.Typeface;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

@SuppressLint("InflateParams")
public class CustomAdapter extends BaseAdapter {
	private Context mContext;
	/**
	 * Indexed directly by position; a null array makes getCount throw as soon as the grid asks for
	 * the size.
	 */
	private final String[] mText;

	public CustomAdapter(Context context, String[] text) {
		mContext = context;
		this.mText = text;
	}

	@Override
	public int getCount() {
		
		return mText.length;
	}

	@Override
	public Object getItem(int position) {
		return null;
	}

	@Override
	public long getItemId(int position) {
		return 0;
	}

	// inflate a new grid cell for each item referenced by the Adapter
	@Override
	public View getView(final int position, View convertView, ViewGroup parent) {

		// Builds a new cell and loads the typeface from assets on every call, whatever convertView
		// holds.
		LayoutInflater layoutInflater = (LayoutInflater) mContext
				.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
		final View view = layoutInflater.inflate(R.layout.gridstyle, null);
		TextView tv = (TextView) view.findViewById(R.id.textView1);
		Log.i("Text", mText[position]);
		tv.setText(mText[position]);
		Typeface custom_font = Typeface.createFromAsset(mContext.getAssets(),
				MainMenuActivity.SELECTED_FONT);
		tv.setTypeface(custom_font);
		return view;
	}
}
