/*
 * Checks the contact page built on the bundled skin. It covers the page's text and font, and that
 * each image view shows a bitmap the size of its bundled drawable. It also checks the intent each
 * icon starts, and where Back and the flings lead. click presses a view and returns the intent the
 * page started last, which the assertions then inspect.
 */
package com.cyvevo.toolbox;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.drawable.BitmapDrawable;
import android.widget.ImageView;
import android.widget.TextView;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadow.api.Shadow;
import org.robolectric.shadows.ShadowTypeface;

@RunWith(RobolectricTestRunner.class)
public class ContactUsActivityTest {

	private ContactUsActivity contact;

	@Before
	public void openContactPage() {
		Screens.loadBundledSkin();
		contact = Screens.open(ContactUsActivity.class);
	}

	private Intent click(int id) {
		contact.findViewById(id).performClick();
		return shadowOf(contact).getNextStartedActivity();
	}

	@Test
	public void thePageShowsTheAboutTextInTheCustomFontAndTheSkinImages() {
		TextView text = contact.findViewById(R.id.contact_us_text);
		assertEquals("Tools for car-audio installers: Ohm's law, test tones and enclosure sizes. "
				+ "Write, call or follow us below.", text.getText().toString());
		// Robolectric's typeface shadow keeps the description it was created from, so the font
		// asset path the page loaded can be compared.
		ShadowTypeface font = Shadow.extract(text.getTypeface());
		assertEquals("fonts/EurostileExtended-Roman-DTC.ttf", font.getFontDescription().getFamilyName());

		int[][] images = { { R.id.email_button, R.drawable.email }, { R.id.facebook_button, R.drawable.facebook },
				{ R.id.twitter_button, R.drawable.twitter }, { R.id.youtube_button, R.drawable.youtube },
				{ R.id.website_button, R.drawable.sitebanner }, { R.id.phonenumber_button, R.drawable.phonebanner },
				{ R.id.page_bg, R.drawable.page_bg } };
		for (int[] image : images) {
			// Only the width and height are compared against the bundled image for each slot; the
			// pixels themselves are not checked.
			Bitmap shown = ((BitmapDrawable) ((ImageView) contact.findViewById(image[0])).getDrawable()).getBitmap();
			Bitmap bundled = BitmapFactory.decodeStream(contact.getResources().openRawResource(image[1]));
			assertEquals(bundled.getWidth(), shown.getWidth());
			assertEquals(bundled.getHeight(), shown.getHeight());
		}
	}

	@Test
	public void eachIconOpensItsLinkNumberOrMailer() {
		int[] links = { R.id.facebook_button, R.id.twitter_button, R.id.youtube_button, R.id.website_button };
		String[] urls = { "https://www.example.com/facebook", "https://www.example.com/twitter",
				"https://www.example.com/youtube", "https://www.example.com/" };
		for (int i = 0; i < links.length; i++) {
			// links and urls are walked by the same index, so the two arrays must stay the same
			// length and order.
			Intent view = click(links[i]);
			assertEquals(Intent.ACTION_VIEW, view.getAction());
			assertEquals(urls[i], view.getDataString());
		}

		Intent dial = click(R.id.phonenumber_button);
		assertEquals(Intent.ACTION_DIAL, dial.getAction());
		assertEquals("tel:555-0100", dial.getDataString());

		// The mail icon wraps its ACTION_SEND in a chooser, so the send intent is read from the
		// chooser's EXTRA_INTENT.
		Intent chooser = click(R.id.email_button);
		assertEquals(Intent.ACTION_CHOOSER, chooser.getAction());
		Intent send = chooser.getParcelableExtra(Intent.EXTRA_INTENT);
		assertEquals(Intent.ACTION_SEND, send.getAction());
		assertEquals("message/rfc822", send.getType());
		assertArrayEquals(new String[] { "support@example.com" }, send.getStringArrayExtra(Intent.EXTRA_EMAIL));
	}

	@Test
	public void backOpensTheMenuAndFlingsReachOnlyThePreviousScreen() {
		// started also takes the intent off the queue, so the fling checks below see only what the
		// flings start.
		contact.onBackPressed();
		assertEquals(MainActivity.class.getName(), Screens.started(contact));

		// A left fling would open the next screen, and the contact page has none, so nothing
		// starts. The right fling below opens the previous screen, the box calculator.
		Screens.fling(contact.findViewById(R.id.root_contact_us), true);
		assertNull(Screens.started(contact));
		Screens.fling(contact.findViewById(R.id.root_contact_us), false);
		assertEquals(BoxCalculatorActivity.class.getName(), Screens.started(contact));
	}
}
