/*
 * Runs the whole app once under Robolectric, in a fixed order. VendorServer serves the files in
 * stubs/toolbox and is set up as the proxy, and AsyncTasks are made to run inline. The launcher
 * intent's activity is then built and the main looper drained, so the loader's work and its start
 * of the next screen have both happened. Only then is that next screen built from the intent the
 * loader started and drawn. The finally block stops the vendor server even if any step throws.
 */
package com.cyvevo.toolbox;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.os.Looper;
import android.view.View;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.ConscryptMode;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowPausedAsyncTask;

import java.io.File;
import java.io.FileOutputStream;

import stubs.VendorServer;

/**
 * Starts the app with Robolectric as its Android host: serves the vendor stand-in, launches the
 * launcher activity as a launcher does, lets the loader finish, opens the screen it goes on to,
 * prints it and saves a picture of it as target/screen.png. Run by the README's start command.
 */
// The JDK's TLS, which the app's fetch and the vendor stand-in use here, won't start with the
// Conscrypt provider ahead of its own.
@ConscryptMode(ConscryptMode.Mode.OFF)
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class Start {

	@Test
	public void start() throws Exception {
		VendorServer vendor = new VendorServer(new File("stubs/toolbox"));
		vendor.useAsProxy();
		try {
			// Runs each AsyncTask's work on the thread that executes it, so the loader's
			// background work is done by the time idle() below returns.
			ShadowPausedAsyncTask.overrideExecutor(Runnable::run);
			Application app = RuntimeEnvironment.getApplication();
			Activity loader = launch(app.getPackageManager().getLaunchIntentForPackage(app.getPackageName()));
			// Drains the main looper so the loader's posted work, including starting its next
			// screen, runs before getNextStartedActivity is read.
			shadowOf(Looper.getMainLooper()).idle();
			// getNextStartedActivity gives the intent the loader last started. launch reads that
			// intent's component, so a loader that started nothing would fail here with a
			// NullPointerException.
			Activity screen = launch(shadowOf(loader).getNextStartedActivity());

			View root = screen.getWindow().getDecorView();
			// The width and height come from the decor view as laid out by setup(); createBitmap
			// throws if either of them is zero.
			Bitmap picture = Bitmap.createBitmap(root.getWidth(), root.getHeight(), Bitmap.Config.ARGB_8888);
			root.draw(new Canvas(picture));
			File png = new File("target/screen.png");
			try (FileOutputStream out = new FileOutputStream(png)) {
				// PNG is lossless, so the quality argument of 100 has no effect on the file.
				picture.compress(Bitmap.CompressFormat.PNG, 100, out);
			}
			System.out.println(loader.getClass().getSimpleName() + " loaded the skin and opened "
					+ screen.getClass().getSimpleName() + " (" + root.getWidth() + "x" + root.getHeight()
					+ "), pictured in " + png.getAbsolutePath());
		} finally {
			vendor.stop();
		}
	}

	/**
	 * Loads the activity class named in the intent's component and builds it with that same
	 * intent, so the screen sees the intent's extras. setup() takes it through creation to resumed
	 * and visible.
	 */
	private static Activity launch(Intent intent) throws ClassNotFoundException {
		Class<? extends Activity> screen = Class.forName(intent.getComponent().getClassName())
				.asSubclass(Activity.class);
		return Robolectric.buildActivity(screen, intent).setup().get();
	}
}
