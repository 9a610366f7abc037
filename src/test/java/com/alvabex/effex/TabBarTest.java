/*
 * Checks the bottom tab bar on every screen: each of the four tabs either opens its screen or, on
 * the screen's own tab, opens nothing. Only the current tab's label is white. TABS, LABELS and the
 * opened classes passed to tabs line up by index: home, service, offers, contact.
 */
package com.alvabex.effex;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Color;
import android.widget.TextView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class TabBarTest {
	static final int[] TABS = { R.id.bottom_home, R.id.bottom_service, R.id.bottom_offers,
			R.id.bottom_contactus };
	static final int[] LABELS = { R.id.tv_home, R.id.tv_service, R.id.tv_offcers, R.id.tv_contact };

	@Test
	public void eachScreensTabsOpenWhatItsOnClickSays() {
		tabs(MainMenuActivity.class, R.id.tv_home, false, null, ServiceMenuActivity.class,
				OffersActivity.class, ContactUsActivity.class);
		tabs(ServiceMenuActivity.class, R.id.tv_service, false, MainMenuActivity.class, null,
				OffersActivity.class, ContactUsActivity.class);
		tabs(HairMenuActivity.class, R.id.tv_service, false, MainMenuActivity.class,
				ServiceMenuActivity.class, OffersActivity.class, ContactUsActivity.class);
		tabs(SkinMenuActivity.class, R.id.tv_service, false, MainMenuActivity.class,
				ServiceMenuActivity.class, OffersActivity.class, ContactUsActivity.class);
		tabs(BridalMenuActivity.class, R.id.tv_service, false, MainMenuActivity.class,
				ServiceMenuActivity.class, OffersActivity.class, ContactUsActivity.class);
		// GeneralMenuActivity passes 0, which matches no label id, so all four labels must be
		// other than white.
		tabs(GeneralMenuActivity.class, 0, false, MainMenuActivity.class,
				ServiceMenuActivity.class, OffersActivity.class, ContactUsActivity.class);
		tabs(ContactUsActivity.class, R.id.tv_contact, false, MainMenuActivity.class,
				ServiceMenuActivity.class, OffersActivity.class, null);
		// Offers is checked offline, as it otherwise asks the service when it opens; unlike the
		// screens above, it finishes itself when a tab opens another screen.
		Screens.offline();
		tabs(OffersActivity.class, R.id.tv_offcers, true, MainMenuActivity.class,
				ServiceMenuActivity.class, null, ContactUsActivity.class);
	}

	/**
	 * Taps each tab on a new instance of the screen: a tab opens its screen, and the screen
	 * finishes itself if it should; the current tab's label is white, the others are not.
	 */
	static void tabs(Class<? extends Activity> screen, int selected, boolean finishes,
			Class<?>... opened) {
		for (int tab = 0; tab < TABS.length; tab++) {
			// A new instance for each tab, since a click may finish the activity, and the started
			// intent read next must come from this click alone.
			Activity activity = Robolectric.buildActivity(screen).setup().get();
			activity.findViewById(TABS[tab]).performClick();
			Intent next = shadowOf(activity).getNextStartedActivity();
			// null marks the screen's own tab: clicking it must start nothing and leave the screen
			// open.
			if (opened[tab] == null) {
				assertNull(screen + " tab " + tab, next);
				assertEquals(false, activity.isFinishing());
			} else {
				assertEquals(opened[tab].getName(), next.getComponent().getClassName());
				// finishes holds for every tab that opens a screen; the message names the screen
				// and the tab, so a failure shows which one broke.
				assertEquals(screen + " tab " + tab, finishes, activity.isFinishing());
			}
			for (int label : LABELS) {
				int color = ((TextView) activity.findViewById(label)).getCurrentTextColor();
				// Labels are matched by id, so exactly the selected one must be white, and any
				// other label in white fails.
				if (label == selected)
					assertEquals(Color.WHITE, color);
				else
					assertNotEquals(Color.WHITE, color);
			}
		}
	}
}
