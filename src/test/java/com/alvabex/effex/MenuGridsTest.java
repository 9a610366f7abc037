/*
 * Covers the grids that need no request: Skin and Bridal read string arrays from resources, and
 * GeneralMenuActivity builds its cells from the "Length" and numbered "name n" extras. The offline
 * case shows that the connectivity check only adds a toast and does not keep the grid from being
 * filled.
 */
package com.alvabex.effex;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;

import android.app.Activity;
import android.content.Intent;
import android.widget.GridView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

/** The grids filled from resources or extras: SkinMenuActivity, BridalMenuActivity, GeneralMenuActivity. */
@RunWith(RobolectricTestRunner.class)
public class MenuGridsTest {

	@Test
	public void skinAndBridalGridsShowTheirArrays() {
		Activity skin = Robolectric.buildActivity(SkinMenuActivity.class).setup().get();
		// Comparing with the resource array itself, rather than with fixed text, keeps the test
		// valid when the array's entries change.
		assertArrayEquals(skin.getResources().getStringArray(R.array.skin_array),
				Screens.cells((GridView) skin.findViewById(R.id.servicemenu_grid)));
		Activity bridal = Robolectric.buildActivity(BridalMenuActivity.class).setup().get();
		assertArrayEquals(bridal.getResources().getStringArray(R.array.bridal_array),
				Screens.cells((GridView) bridal.findViewById(R.id.servicemenu_grid)));
	}

	@Test
	public void generalMenuShowsTheNamesItIsGiven() {
		Activity general = Robolectric.buildActivity(GeneralMenuActivity.class, names()).setup().get();
		assertArrayEquals(new String[] { "Facial", "Mehndi" },
				Screens.cells((GridView) general.findViewById(R.id.servicemenu_grid)));
		// No toast in the connected case, so the toast in the next test can only come from the
		// offline check.
		assertNull(ShadowToast.getLatestToast());
	}

	@Test
	public void generalMenuOfflineToastsAndStillShowsTheNames() {
		Screens.offline();
		Activity general = Robolectric.buildActivity(GeneralMenuActivity.class, names()).setup().get();
		assertEquals("Please Connect to the Internet...", ShadowToast.getTextOfLatestToast());
		// Length 2 still gives two cells, even though the screen showed the offline toast.
		assertEquals(2, ((GridView) general.findViewById(R.id.servicemenu_grid)).getCount());
	}

	static Intent names() {
		return new Intent(RuntimeEnvironment.getApplication(), GeneralMenuActivity.class)
				.putExtra("Length", 2).putExtra("name 0", "Facial").putExtra("name 1", "Mehndi");
	}
}
