/*
 * Fills the contact page with images and text from a FileManager's global and about-us data, then
 * makes each image open something outside the app. Email opens a chooser for a send intent, the
 * phone banner opens the dialer, and the social and site images open their URLs. initControls must
 * run before initListeners, because the listeners are attached to the views that initControls
 * stores in fields. There is no forward swipe target, and back leads to the main screen.
 */
package com.cyvevo.toolbox;

import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.cyvevo.toolbox.remote.FileManager;

public class ContactUsActivity extends SwipeToSwitchActivity {
	private ImageView pageBackground;
	private ImageView email;
	private ImageView facebook;
	private ImageView twitter;
	private ImageView youtube;
	private ImageView website;
	private ImageView phonenumber;
	private TextView text;

	@Override
	public void onCreate(Bundle savedInstanceState) {
		setContentView(R.layout.activity_contact_us);
		super.onCreate(savedInstanceState);
		// One instance feeds both steps, and it is final so the anonymous listeners can capture
		// it.
		final FileManager fm = new FileManager(this);
		initControls(fm);
		// Reversing these two calls would attach listeners to null fields.
		initListeners(fm);
	}

	@Override
	protected View getBaseView() {
		return findViewById(R.id.root_contact_us);
	}

	@Override
	protected Class<?> getPreviousActivity() {
		return BoxCalculatorActivity.class;
	}

	@Override
	protected Class<?> getNextActivity() {
		// No page follows this one.
		return null;
	}

	@Override
	protected Class<?> getBackActivity() {
		// Back goes to the main screen instead of the previous page.
		return MainActivity.class;
	}

	private void initControls(FileManager fm) {
		pageBackground = (ImageView) findViewById(R.id.page_bg);
		pageBackground.setImageBitmap(fm.getGlobal().getPageBackground());
		email = (ImageView) findViewById(R.id.email_button);
		email.setImageBitmap(fm.getAboutUs().getEmailIcon());
		facebook = (ImageView) findViewById(R.id.facebook_button);
		facebook.setImageBitmap(fm.getAboutUs().getFacebookIcon());
		twitter = (ImageView) findViewById(R.id.twitter_button);
		twitter.setImageBitmap(fm.getAboutUs().getTwitterIcon());
		youtube = (ImageView) findViewById(R.id.youtube_button);
		youtube.setImageBitmap(fm.getAboutUs().getYoutubeIcon());
		website = (ImageView) findViewById(R.id.website_button);
		website.setImageBitmap(fm.getAboutUs().getSiteBanner());
		phonenumber = (ImageView) findViewById(R.id.phonenumber_button);
		phonenumber.setImageBitmap(fm.getAboutUs().getPhoneNumberBanner());
		text = (TextView) findViewById(R.id.contact_us_text);
		text.setText(fm.getAboutUs().getAboutUsText());
	}

	private void initListeners(final FileManager fm) {
		// One opener builds all the URL listeners.
		URLOpener opener = new URLOpener();
		email.setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View v) {
				// The chooser wraps an ACTION_SEND of a mail to the configured address, with no
				// body, and a null title. The user picks the mail app.
				Intent send = new Intent(Intent.ACTION_SEND);
				// This type limits the offered apps to those that handle message/rfc822, which are
				// typically mail clients.
				send.setType("message/rfc822");
				// The address is read at click time, whereas the URL listeners below capture their
				// URL when they are created.
				send.putExtra(Intent.EXTRA_EMAIL, new String[] { fm.getAboutUs().getEmailAddress() });
				Intent mailer = Intent.createChooser(send, null);
				startActivity(mailer);
			}

		});
		// Each URL is read now, once, and kept in the listener.
		facebook.setOnClickListener(opener.createListener(fm.getAboutUs().getFacebookUrl()));
		twitter.setOnClickListener(opener.createListener(fm.getAboutUs().getTwitterUrl()));
		youtube.setOnClickListener(opener.createListener(fm.getAboutUs().getYoutubeUrl()));
		website.setOnClickListener(opener.createListener(fm.getAboutUs().getSiteBannerUrl()));
		phonenumber.setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View v) {
				// ACTION_DIAL opens the dialer with the number filled in and does not place the
				// call.
				Intent i = new Intent(Intent.ACTION_DIAL, Uri.parse("tel:" + fm.getAboutUs().getPhoneNumber()));
				startActivity(i);				
			}
			
		});

	}

	/**
	 * An inner class, so it can use the activity's getResources and startActivity.
	 */
	private class URLOpener {
		/**
		 * Resolves a string resource id to its text and delegates to the String overload.
		 */
		public View.OnClickListener createListener(int resource) {
			return createListener(getResources().getString(resource));
		}

		public View.OnClickListener createListener(final String url) {

			return new View.OnClickListener() {

				@Override
				public void onClick(View v) {

					// ACTION_VIEW lets the system pick a handler for the parsed URI, such as a
					// browser.
					Intent i = new Intent(Intent.ACTION_VIEW);
					i.setData(Uri.parse(url));
					startActivity(i);
				}

			};
		}
	}

}
