/*
 * A splash screen that starts resource loading on a background AsyncTask each time it starts. The
 * FileManager's loadResources runs off the main thread, and onPostExecute then opens MainActivity
 * on the main thread and finishes this screen. The task reaches the activity only through a weak
 * reference and skips navigation if the activity is gone or finishing.
 */
package com.cyvevo.toolbox;

import android.app.Activity;
import android.content.Intent;
import android.os.AsyncTask;
import android.os.Bundle;

import com.cyvevo.toolbox.remote.FileManager;

import java.lang.ref.WeakReference;

public class LoaderActivity extends Activity {

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		setContentView(R.layout.activity_loader);
		super.onCreate(savedInstanceState);
		
	}

	@Override
	protected void onStart() {
		super.onStart();
		FileManager fm = new FileManager(this);
		new ResourceLoader(this).execute(fm);
	}

	protected void goToMain() {
		Intent mainIntent = new Intent(this, MainActivity.class);
		startActivity(mainIntent);
		// Finishing keeps this screen off the back stack, so back from the main screen does not
		// return here.
		finish();
	}

	/**
	 * Static, so the task holds no implicit reference to the activity.
	 */
	private static class ResourceLoader extends AsyncTask<FileManager, Void, Void> {

		private WeakReference<LoaderActivity> _activityRef;

		ResourceLoader(LoaderActivity activity) {
			_activityRef = new WeakReference<LoaderActivity>(activity);
		}

		@Override
		protected Void doInBackground(FileManager... managers) {
			for (FileManager fm : managers) {
				fm.loadResources();
			}
			return null;
		}

		@Override
		protected void onPostExecute(Void result) {
			LoaderActivity activity = _activityRef.get();
			// Skipped if the activity was collected or is already finishing, which avoids opening
			// the main screen twice.
			if (activity != null && !activity.isFinishing()) {
				activity.goToMain();
			}
		}

	}
}
