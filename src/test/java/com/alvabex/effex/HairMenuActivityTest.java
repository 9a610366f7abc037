/*
 * Exercises HairMenuActivity in both of its modes, chosen by the FLAG extra: 0 builds a grid of
 * sub-categories from numbered "id n" and "name n" extras, and 1 shows one item from its name and
 * description extras. Taps go through Screens, which waits for the loading dialog to close. The
 * deeper grid, the item rows, the image download, the empty-category toast and the offline toast
 * are each checked against what the service answers for the tapped id.
 */
package com.alvabex.effex;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.graphics.drawable.BitmapDrawable;
import android.view.View;
import android.widget.GridView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

@RunWith(RobolectricTestRunner.class)
public class HairMenuActivityTest {

	/** The sub-categories of Hair, as ServiceMenuActivity passes them on. */
	static Intent hairSubCategories() {
		// "Length" must match the number of id and name pairs; here 3 gives positions 0 to 2,
		// which the tests below tap as Hair Cut, Hair Colour and Hair Spa.
		return new Intent(RuntimeEnvironment.getApplication(), HairMenuActivity.class)
				.putExtra("FLAG", 0).putExtra("Length", 3)
				.putExtra("id 0", "4").putExtra("name 0", "Hair Cut")
				.putExtra("id 1", "5").putExtra("name 1", "Hair Colour")
				.putExtra("id 2", "6").putExtra("name 2", "Hair Spa");
	}

	/** Opens the grid of Hair's sub-categories and taps one, waiting for the answer. */
	static Activity tapSubCategory(int position) throws Exception {
		Activity hair = Screens.open(hairSubCategories());
		Screens.tap((GridView) hair.findViewById(R.id.servicemenu_grid), position);
		// awaitLoaded reads the latest dialog, so it must come after the tap that showed it;
		// called earlier, it would wait on an older dialog or on none.
		Screens.awaitLoaded();
		return hair;
	}

	@Test
	public void subCategoryWithSubCategoriesOpensTheDeeperGrid() throws Exception {
		Activity hair = tapSubCategory(0);
		// Position 0, id "4", answers with further sub-categories, so the started screen is
		// HairMenuActivity again in grid mode, with its item detail panel hidden.
		Activity cuts = Screens.open(Screens.started(hair, HairMenuActivity.class));
		assertArrayEquals(new String[] { "Men's Cut", "Women's Cut" },
				Screens.cells((GridView) cuts.findViewById(R.id.servicemenu_grid)));
		assertEquals(View.GONE, cuts.findViewById(R.id.product_detail).getVisibility());
	}

	@Test
	public void leafOpensItsItemWithRowsPricesAndDownloadedImage() throws Exception {
		// Position 1 answers with an item, which opens as HairMenuActivity in item mode with its
		// rows and image.
		Activity hair = tapSubCategory(1);
		Activity item = Screens.open(Screens.started(hair, HairMenuActivity.class));
		assertEquals("Global Colour", ((TextView) item.findViewById(R.id.product_name)).getText()
				.toString());
		assertArrayEquals(new String[] { "Short Hair", "40", "Long Hair", "60" }, rows(item));
		ImageView image = item.findViewById(R.id.product_image);
		// The image is fetched by ImageDownloader on a worker thread, so the main looper is run
		// until onPostExecute has set a bitmap; only then can its width of 64 be read.
		Screens.await(() -> image.getDrawable() instanceof BitmapDrawable);
		assertEquals(64, ((BitmapDrawable) image.getDrawable()).getBitmap().getWidth());
	}

	@Test
	public void leafWithoutItemsShowsTheServiceMessage() throws Exception {
		Activity hair = tapSubCategory(2);
		// Position 2 answers with nothing under it, so the screen shows the toast and starts no
		// activity.
		assertEquals("No services in this category yet.", ShadowToast.getTextOfLatestToast());
		assertNull(shadowOf(hair).getNextStartedActivity());
	}

	@Test
	public void offlineTapToasts() throws Exception {
		Activity hair = Screens.open(hairSubCategories());
		// Going offline after opening lets the grid be built from the extras first, so only the
		// tap itself is refused.
		Screens.offline();
		Screens.tap((GridView) hair.findViewById(R.id.servicemenu_grid), 0);
		assertEquals("Please Connect to the Internet...", ShadowToast.getTextOfLatestToast());
		assertNull(shadowOf(hair).getNextStartedActivity());
	}

	@Test
	public void descriptionsWithoutPriceKeepAnEmptyPrice() throws Exception {
		Activity item = Screens.open(new Intent(RuntimeEnvironment.getApplication(),
				HairMenuActivity.class).putExtra("FLAG", 1).putExtra("name", "Classic Cut")
				.putExtra("description", "[\"Cut\",\"Wash\",\"Beard Trim\"]###[\"10\",\"15\"]"));
		// Three descriptions and two prices still give three rows; "Beard Trim" has no price at
		// index 2, so its price text stays "".
		assertArrayEquals(new String[] { "Cut", "10", "Wash", "15", "Beard Trim", "" }, rows(item));
	}

	/** Description and price of each row, in order. */
	static String[] rows(Activity item) {
		LinearLayout details = item.findViewById(R.id.ll_details);
		// Each row yields two strings, so the array is twice the child count, with the description
		// at the even index and its price just after it.
		String[] texts = new String[2 * details.getChildCount()];
		for (int row = 0; row < details.getChildCount(); row++) {
			View v = details.getChildAt(row);
			texts[2 * row] = ((TextView) v.findViewById(R.id.product_description111)).getText().toString();
			texts[2 * row + 1] = ((TextView) v.findViewById(R.id.product_prices)).getText().toString();
		}
		return texts;
	}
}
