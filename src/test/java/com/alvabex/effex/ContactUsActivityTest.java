/*
 * Checks that ContactUsActivity's email and phone views each start an activity whose target is
 * built from the text the view shows, so the shown text and the intents must stay in step.
 */
package com.alvabex.effex;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.widget.TextView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class ContactUsActivityTest {

	@Test
	public void emailOpensMailChooserAndNumbersOpenTheDiallerWithThemselves() {
		// setup() runs create, start and resume, so the click listeners are attached before the
		// views are clicked.
		Activity contact = Robolectric.buildActivity(ContactUsActivity.class).setup().get();
		TextView email = contact.findViewById(R.id.email);
		email.performClick();
		Intent chooser = shadowOf(contact).getNextStartedActivity();
		assertEquals(Intent.ACTION_CHOOSER, chooser.getAction());
		// The mail intent is carried inside the chooser as its EXTRA_INTENT, so it has to be
		// unpacked before its action and address can be checked.
		Intent mail = chooser.getParcelableExtra(Intent.EXTRA_INTENT);
		assertEquals(Intent.ACTION_SENDTO, mail.getAction());
		assertEquals("mailto", mail.getScheme());
		assertEquals(email.getText().toString(), mail.getData().getSchemeSpecificPart());

		// Both numbers take the same path; each click must start its own dial intent, which
		// getNextStartedActivity takes off the queue in turn.
		for (int number : new int[] { R.id.landline_number, R.id.mobile_number }) {
			TextView shown = contact.findViewById(number);
			shown.performClick();
			Intent dial = shadowOf(contact).getNextStartedActivity();
			assertEquals(Intent.ACTION_DIAL, dial.getAction());
			assertEquals("tel:" + shown.getText(), dial.getData().toString());
		}
	}
}
