package com.alvabex.effex;

import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.os.AsyncTask;
import android.util.Log;
import android.widget.ImageView;

import java.io.IOException;
import java.io.InputStream;
import java.net.URL;

/**
 * Downloads the image at the given URL off the UI thread and shows it in the ImageView. A failed
 * download leaves the view as it was.
 */
public class ImageDownloader extends AsyncTask<String, Void, Bitmap> {
	ImageView imageView;

	public ImageDownloader(ImageView imageView) {
		this.imageView = imageView;
	}

	@Override
	protected Bitmap doInBackground(String... urls) {
		try {
			InputStream in = new URL(urls[0]).openStream();
			Bitmap bitmap = BitmapFactory.decodeStream(in);
			in.close();
			return bitmap;
		} catch (IOException e) {
			Log.e("ImageDownloader", "download " + urls[0], e);
			return null;
		}
	}

	@Override
	protected void onPostExecute(Bitmap bitmap) {
		if (bitmap != null)
			imageView.setImageBitmap(bitmap);
	}
}
