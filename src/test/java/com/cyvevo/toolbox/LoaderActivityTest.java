/*
 * Checks how the launcher activity fills the app's files directory with the skin. Offline it
 * copies the bundled config and images. Online it stores what VendorServer serves, choosing image
 * files by the device's density. When the vendor can't be reached it keeps the bundled copies.
 * Every launch must end with the loader finishing and starting the menu. runTasksInline lets a
 * single main-looper idle complete a launch, and stopVendor undoes both ways a test points HTTPS
 * at another host.
 */
package com.cyvevo.toolbox;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.net.ConnectivityManager;
import android.os.Looper;

import com.cyvevo.toolbox.remote.FileManager;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.ConscryptMode;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowPausedAsyncTask;

import java.io.File;
import java.io.IOException;
import java.io.InputStream;
import java.net.InetAddress;
import java.net.ServerSocket;
import java.nio.file.Files;

import stubs.VendorServer;

// The JDK's TLS, which the app's fetch and the vendor stand-in use here, won't start with the
// Conscrypt provider ahead of its own.
@ConscryptMode(ConscryptMode.Mode.OFF)
@RunWith(RobolectricTestRunner.class)
public class LoaderActivityTest {

	/**
	 * The expected vendor bytes are read from this same folder, so the assertions compare against
	 * the very files that are served.
	 */
	private static final File VENDOR_FILES = new File("stubs/toolbox");
	private final Context app = RuntimeEnvironment.getApplication();
	private VendorServer vendor;

	@Before
	public void runTasksInline() {
		ShadowPausedAsyncTask.overrideExecutor(Runnable::run);
	}

	@After
	public void stopVendor() {
		if (vendor != null) vendor.stop();
		// The unreachable-vendor test sets these properties itself, without a VendorServer, so
		// they are cleared here as well to keep later tests off that dead port.
		System.clearProperty("https.proxyHost");
		System.clearProperty("https.proxyPort");
	}

	private void startVendor() throws IOException {
		vendor = new VendorServer(VENDOR_FILES);
		vendor.useAsProxy();
	}

	/** Launches the loader and returns the screen it went on to. */
	private String launch() {
		// setup takes the loader to resumed, and idle then runs its posted work; after that it
		// must be finishing and must have started its next screen.
		LoaderActivity loader = Robolectric.buildActivity(LoaderActivity.class).setup().get();
		shadowOf(Looper.getMainLooper()).idle();
		assertTrue(loader.isFinishing());
		return Screens.started(loader);
	}

	private byte[] stored(String name) throws IOException {
		return Files.readAllBytes(new File(app.getFilesDir(), name).toPath());
	}

	private byte[] bundled(int resource) throws IOException {
		try (InputStream is = app.getResources().openRawResource(resource)) {
			return is.readAllBytes();
		}
	}

	private byte[] vendorFile(String name) throws IOException {
		return Files.readAllBytes(new File(VENDOR_FILES, name).toPath());
	}

	@Test
	public void offlineLaunchCopiesTheBundledSkinAndOpensTheMenu() throws IOException {
		// A null active network makes the loader take the offline path.
		shadowOf((ConnectivityManager) app.getSystemService(Context.CONNECTIVITY_SERVICE))
				.setActiveNetworkInfo(null);

		assertEquals(MainActivity.class.getName(), launch());
		assertArrayEquals(bundled(R.raw.config), stored("config"));
		assertArrayEquals(bundled(R.drawable.page_bg), stored("global_page_background"));
		assertArrayEquals(bundled(R.drawable.wizard), stored("front_page_footer_banner"));
		assertArrayEquals(bundled(R.drawable.phonebanner), stored("about_us_phone_number_banner"));
	}

	@Test
	@Config(qualifiers = "xxhdpi")
	public void onlineLaunchTakesTheVendorSkinAtTheBestScaleItHas() throws IOException {
		startVendor();

		assertEquals(MainActivity.class.getName(), launch());
		assertArrayEquals(vendorFile("config.json"), stored("config"));
		// A new FileManager reads the stored config, showing the vendor's link has replaced the
		// bundled one.
		assertEquals("https://vendor.example/subwoofer-wizard",
				new FileManager(app).getFrontPage().getFooterBannerUrl());
		assertArrayEquals(vendorFile("wizard@3x.png"), stored("front_page_footer_banner"));
		assertArrayEquals(vendorFile("page_bg@2x.png"), stored("global_page_background"));
		assertArrayEquals(vendorFile("header.png"), stored("front_page_header_image"));
		// The vendor has no copy of this one, so the bundled image stays.
		assertArrayEquals(bundled(R.drawable.tonegenerator), stored("front_page_tone_generator_icon"));
	}

	@Test
	public void anUnreachableVendorLeavesTheBundledSkinAndOpensTheMenu() throws IOException {
		// The vendor's requests go to a loopback port that nothing listens on.
		try (ServerSocket closed = new ServerSocket(0, 0, InetAddress.getLoopbackAddress())) {
			// Port 0 lets the system pick a free port. Closing the socket at the end of the try
			// leaves nothing listening there, so connections to it are refused.
			System.setProperty("https.proxyHost", closed.getInetAddress().getHostAddress());
			System.setProperty("https.proxyPort", String.valueOf(closed.getLocalPort()));
		}

		assertEquals(MainActivity.class.getName(), launch());
		assertArrayEquals(bundled(R.raw.config), stored("config"));
		assertArrayEquals(bundled(R.drawable.header), stored("front_page_header_image"));
	}

	@Test
	public void aStoredConfigIsFetchedAgainOnlyOnceItIsADayOld() throws IOException {
		startVendor();
		FileManager fm = new FileManager(app);
		// The first load fetches the vendor's config. Overwriting the stored copy with the bundled
		// one then shows whether later loads fetch it again.
		fm.loadResources();
		File config = new File(app.getFilesDir(), "config");
		Files.write(config.toPath(), bundled(R.raw.config));

		// The copy was just written, so it is less than a day old and this load keeps it, leaving
		// the bundled link in place.
		fm.loadResources();
		assertEquals("https://www.example.com/subwoofer-wizard", fm.getFrontPage().getFooterBannerUrl());

		// Moving the file's time back 25 hours puts it past one day old, so the next load fetches
		// the vendor's config again.
		assertTrue(config.setLastModified(System.currentTimeMillis() - 25 * 60 * 60 * 1000L));
		fm.loadResources();
		assertEquals("https://vendor.example/subwoofer-wizard", fm.getFrontPage().getFooterBannerUrl());
	}
}
