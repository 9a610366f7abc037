/*
 * Launches the app as the launcher would and checks that the main menu comes first, with Home
 * marked as the current tab, and that each grid cell starts its own screen.
 */
package com.alvabex.effex;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Color;
import android.widget.GridView;
import android.widget.ImageView;
import android.widget.TextView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class MainMenuActivityTest {

	@Test
	public void launcherOpensMainMenuWhoseCellsOpenTheirScreens() throws Exception {
		// Resolving the launch intent through the package manager checks the manifest's launcher
		// entry, not just that the class exists.
		Intent launch = RuntimeEnvironment.getApplication().getPackageManager()
				.getLaunchIntentForPackage("com.alvabex.effex");
		Activity main = Screens.open(launch);
		assertEquals(MainMenuActivity.class, main.getClass());
		GridView grid = main.findViewById(R.id.mainmenu_grid);
		assertArrayEquals(new String[] { "Services", "Offers", "Contact Us" }, Screens.cells(grid));
		assertEquals(R.drawable.home_s, shadowOf(((ImageView) main.findViewById(R.id.iv_home))
				.getDrawable()).getCreatedFromResId());
		assertEquals(Color.WHITE, ((TextView) main.findViewById(R.id.tv_home)).getCurrentTextColor());

		Class<?>[] opened = { ServiceMenuActivity.class, OffersActivity.class, ContactUsActivity.class };
		// Screens.started takes each started intent off the queue, so the final assertNull proves
		// the three taps started exactly three screens, one per tap.
		for (int position = 0; position < opened.length; position++) {
			Screens.tap(grid, position);
			Screens.started(main, opened[position]);
		}
		assertNull(shadowOf(main).getNextStartedActivity());
	}
}
