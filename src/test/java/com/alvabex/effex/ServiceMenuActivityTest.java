/*
 * Checks that ServiceMenuActivity's category taps ask the service and choose the next screen from
 * its answer. A category with sub-categories opens HairMenuActivity with FLAG 0 and numbered ids
 * and names, and one without opens its first item with FLAG 1. Offline taps and unreadable answers
 * start nothing.
 */
package com.alvabex.effex;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertThrows;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.widget.GridView;

import java.util.ArrayList;

import org.json.JSONArray;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

@RunWith(RobolectricTestRunner.class)
public class ServiceMenuActivityTest {

	@Test
	public void hairOpensItsSubCategoriesAndSkinWithoutAnyOpensItsFirstItem() throws Exception {
		Activity services = Robolectric.buildActivity(ServiceMenuActivity.class).setup().get();
		GridView grid = services.findViewById(R.id.servicemenu_grid);
		assertArrayEquals(new String[] { "Hair", "Skin", "Bridal" }, Screens.cells(grid));

		Screens.tap(grid, 0);
		Screens.awaitLoaded();
		Intent hair = Screens.started(services, HairMenuActivity.class);
		// The default of 2 is neither flag, so a missing extra fails the check instead of passing
		// as 0.
		assertEquals(0, hair.getIntExtra("FLAG", 2));
		assertEquals("4", hair.getStringExtra("id 0"));
		Activity subCategories = Screens.open(hair);
		assertArrayEquals(new String[] { "Hair Cut", "Hair Colour", "Hair Spa" },
				Screens.cells((GridView) subCategories.findViewById(R.id.servicemenu_grid)));

		// The same screen is tapped again; Screens.started already took Hair's intent off the
		// queue, so the next one read is Skin's.
		Screens.tap(grid, 1);
		Screens.awaitLoaded();
		Intent skin = Screens.started(services, HairMenuActivity.class);
		assertEquals(1, skin.getIntExtra("FLAG", 2));
		// Skin has no sub-categories, so its intent carries the first item's own id and name
		// instead of numbered extras.
		assertEquals("201", skin.getStringExtra("id"));
		assertEquals("Gold Facial", skin.getStringExtra("name"));
	}

	@Test
	public void offlineTapToastsAndOpensNothing() {
		Screens.offline();
		Activity services = Robolectric.buildActivity(ServiceMenuActivity.class).setup().get();
		Screens.tap((GridView) services.findViewById(R.id.servicemenu_grid), 2);
		assertEquals("Please Connect to the Internet...", ShadowToast.getTextOfLatestToast());
		assertNull(shadowOf(services).getNextStartedActivity());
	}

	@Test
	public void unreachableServiceGivesAnAnswerTheScreenRejects() throws Throwable {
		Screens.serviceDown(() -> {
			// With the service unreachable, postData catches the IOException and returns "", which
			// JSONArray rejects. The screen must then start nothing rather than fail. The
			// constructor does nothing with its Context, so null is enough here.
			String answer = new Webservicecall(null).postData(new ArrayList<>(),
					"http://salon-api.example/web_service/getCategory.php");
			assertEquals("", answer);
			assertThrows(Exception.class, () -> new JSONArray(answer));

			Activity services = Robolectric.buildActivity(ServiceMenuActivity.class).setup().get();
			Screens.tap((GridView) services.findViewById(R.id.servicemenu_grid), 0);
			Screens.awaitLoaded();
			assertNull(shadowOf(services).getNextStartedActivity());
		});
	}
}
