package com.alvabex.effex;

import android.content.Context;
import android.util.Log;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.net.URLEncoder;
import java.util.List;

import org.apache.http.NameValuePair;

/**
 * Posts form fields to the web service and returns the answer. It blocks, so the screens call it
 * from their AsyncTask workers.
 */
public class Webservicecall {

	/** The screens hand in their Context; the request itself needs none. */
	public Webservicecall(Context context) {
	}

	/**
	 * Returns the response body, or "" when the request fails: never null, since callers log the
	 * answer before their JSON parsing rejects it.
	 */
	public String postData(List<NameValuePair> nameValuePairs, String url) {
		try {
			StringBuilder form = new StringBuilder();
			for (NameValuePair pair : nameValuePairs) {
				if (form.length() > 0)
					form.append('&');
				form.append(URLEncoder.encode(pair.getName(), "UTF-8")).append('=')
						.append(URLEncoder.encode(pair.getValue(), "UTF-8"));
			}
			HttpURLConnection connection = (HttpURLConnection) new URL(url).openConnection();
			connection.setRequestMethod("POST");
			connection.setDoOutput(true);
			connection.setRequestProperty("Content-Type", "application/x-www-form-urlencoded");
			OutputStream out = connection.getOutputStream();
			out.write(form.toString().getBytes("UTF-8"));
			out.close();
			InputStream in = connection.getInputStream();
			ByteArrayOutputStream body = new ByteArrayOutputStream();
			byte[] buffer = new byte[4096];
			for (int n; (n = in.read(buffer)) != -1;)
				body.write(buffer, 0, n);
			in.close();
			return body.toString("UTF-8");
		} catch (IOException e) {
			Log.e("Webservicecall", "postData " + url, e);
			return "";
		}
	}
}
