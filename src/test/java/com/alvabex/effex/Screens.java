package com.alvabex.effex;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.net.ConnectivityManager;
import android.os.Looper;
import android.widget.GridView;
import android.widget.TextView;

import java.net.ServerSocket;
import java.util.concurrent.Callable;

import org.junit.function.ThrowingRunnable;

import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;

/** Drives the screens the way a user does: open what a screen started, tap cells, wait for the worker. */
class Screens {

	/** Creates, starts and resumes the activity that the intent names. */
	@SuppressWarnings("unchecked")
	static Activity open(Intent intent) throws Exception {
		Class<? extends Activity> screen = (Class<? extends Activity>) Class.forName(intent
				.getComponent().getClassName());
		return Robolectric.buildActivity(screen, intent).setup().get();
	}

	/** The activity that the screen started last, checked to be of the given class. */
	static Intent started(Activity from, Class<?> screen) {
		Intent intent = shadowOf(from).getNextStartedActivity();
		assertEquals(screen.getName(), intent.getComponent().getClassName());
		return intent;
	}

	static String[] cells(GridView grid) {
		String[] texts = new String[grid.getAdapter().getCount()];
		for (int i = 0; i < texts.length; i++)
			texts[i] = ((TextView) grid.getAdapter().getView(i, null, grid)
					.findViewById(R.id.textView1)).getText().toString();
		return texts;
	}

	static void tap(GridView grid, int position) {
		grid.performItemClick(grid.getAdapter().getView(position, null, grid), position, 0);
	}

	/** Takes the device off the network. */
	static void offline() {
		shadowOf((ConnectivityManager) RuntimeEnvironment.getApplication().getSystemService(
				Context.CONNECTIVITY_SERVICE)).setActiveNetworkInfo(null);
	}

	/** Runs the body while the web service can't be reached: the proxy points at a closed port. */
	static void serviceDown(ThrowingRunnable body) throws Throwable {
		ServerSocket socket = new ServerSocket(0);
		socket.close();
		String port = System.getProperty("http.proxyPort");
		System.setProperty("http.proxyPort", "" + socket.getLocalPort());
		try {
			body.run();
		} finally {
			System.setProperty("http.proxyPort", port);
		}
	}

	/** Runs the UI thread's queue until the condition holds, as the worker threads finish. */
	static void await(Callable<Boolean> done) throws Exception {
		for (long end = System.currentTimeMillis() + 10000; !done.call();) {
			if (System.currentTimeMillis() > end)
				throw new AssertionError("timed out");
			shadowOf(Looper.getMainLooper()).idle();
			Thread.sleep(10);
		}
	}

	/** Waits until the loading dialog that the last tap showed is gone. */
	static void awaitLoaded() throws Exception {
		Dialog loading = ShadowDialog.getLatestDialog();
		await(() -> !loading.isShowing());
	}
}
