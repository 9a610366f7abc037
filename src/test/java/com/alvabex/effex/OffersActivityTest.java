/*
 * Follows an offer from the main menu to its detail screen and checks the offer list in three
 * outcomes: filled from the service, empty when offline, and empty but with an adapter set when
 * the answer can't be parsed. The detail screen must also rebuild from its intent alone once the
 * static OffersActivity.offer, which it shares with the list, has been cleared.
 */
package com.alvabex.effex;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;

import android.app.Activity;
import android.content.Intent;
import android.graphics.drawable.BitmapDrawable;
import android.widget.GridView;
import android.widget.ImageView;
import android.widget.TextView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

/** OffersActivity and the OfferDetailActivity that a tap on an offer opens. */
@RunWith(RobolectricTestRunner.class)
public class OffersActivityTest {

	@Test
	public void offersFromTheServiceOpenTheirDetailWithImage() throws Exception {
		Activity main = Robolectric.buildActivity(MainMenuActivity.class).setup().get();
		// Cell 1 of the main menu is Offers, following the order Services, Offers, Contact Us.
		Screens.tap((GridView) main.findViewById(R.id.mainmenu_grid), 1);
		Activity offers = Screens.open(Screens.started(main, OffersActivity.class));
		Screens.awaitLoaded();
		GridView grid = offers.findViewById(R.id.servicemenu_grid);
		assertArrayEquals(new String[] { "20% off Hair Spa", "Free Clean Up", "Bridal Trial" },
				Screens.cells(grid));

		// Tapping position 1 must carry "Free Clean Up" through to the detail screen.
		Screens.tap(grid, 1);
		Intent tapped = Screens.started(offers, OfferDetailActivity.class);
		Activity detail = Screens.open(tapped);
		assertEquals("Free Clean Up", ((TextView) detail.findViewById(R.id.product_name))
				.getText().toString());
		ImageView image = detail.findViewById(R.id.product_image);
		Screens.await(() -> image.getDrawable() instanceof BitmapDrawable);
		// On the detail screen the Offers label is white and the Offers tab opens nothing, while
		// the other tabs open their screens and finish the detail.
		TabBarTest.tabs(OfferDetailActivity.class, R.id.tv_offcers, true, MainMenuActivity.class,
				ServiceMenuActivity.class, null, ContactUsActivity.class);

		// Restored by the system after the process was killed: the static offer is gone.
		OffersActivity.offer = null;
		// Opening the same intent again makes a new activity, so with the static cleared the name
		// can only come from the intent's extras.
		assertEquals("Free Clean Up", ((TextView) Screens.open(tapped).findViewById(
				R.id.product_name)).getText().toString());
	}

	@Test
	public void offlineToastsAndLeavesTheGridEmpty() {
		Screens.offline();
		Activity offers = Robolectric.buildActivity(OffersActivity.class).setup().get();
		assertEquals("Please Connect to the Internet...", ShadowToast.getTextOfLatestToast());
		// Offline, the screen shows the toast and the grid gets no items.
		assertEquals(0, ((GridView) offers.findViewById(R.id.servicemenu_grid)).getCount());
	}

	@Test
	public void answerThatCantBeParsedLeavesAnEmptyGrid() throws Throwable {
		Screens.serviceDown(() -> {
			Activity offers = Robolectric.buildActivity(OffersActivity.class).setup().get();
			Screens.awaitLoaded();
			GridView grid = offers.findViewById(R.id.servicemenu_grid);
			// An adapter is set even when the answer fails to parse, so the grid is empty rather
			// than left without one.
			assertNotNull(grid.getAdapter());
			assertEquals(0, grid.getCount());
		});
	}
}
