/*
 * Lets the user pick a tone frequency with a slider, three range buttons or a typed value, and
 * drives a Tone object that plays it. Each range is a {min, max, step} array. The slider position
 * maps linearly into the current range, and the result is clamped, rounded to the step, sent to
 * the tone and echoed into the text field. Typed values reach the same path only after five
 * seconds without further edits. The isUpdating flag, set around every programmatic write to the
 * field, keeps those writes from rescheduling the typed-value timer.
 */
package com.cyvevo.toolbox;

import android.os.Bundle;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.View;
import android.view.inputmethod.InputMethodManager;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.RadioButton;
import android.widget.SeekBar;

import com.cyvevo.toolbox.remote.FileManager;

import java.io.IOException;
import java.util.Timer;
import java.util.TimerTask;

public class ToneGeneratorActivity extends SwipeToSwitchActivity {
	/**
	 * Each range array holds {lowest, highest, rounding step}, and setToneFrequency and roundoff
	 * read the values by these indexes.
	 */
	private static final float[] LOW_FREQUENCIES = { 20f, 100f, 0.1f };
	private static final float[] MID_FREQUENCIES = { 100f, 5000f, 1f };
	private static final float[] HIGH_FREQUENCIES = { 5000f, 20000f, 10f };

	private ImageView pageBackground;
	private Button play;
	private Button stop;
	private SeekBar slider;
	private RadioButton low;
	private RadioButton mid;
	private RadioButton high;
	private EditText frequency;

	private Tone tone;
	private Thread playerThread;
	
	/**
	 * The currently selected range array; setToneFrequency indexes it, so initSlider must assign
	 * it before any frequency update.
	 */
	private float[] frequencies;
	private boolean isUpdating = false; // This is a hack to stop the chain reaction between updating the frequency text field & the slider

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		try {
			tone = new Tone(this);

			setContentView(R.layout.activity_tone_generator);
			super.onCreate(savedInstanceState);

			final FileManager fm = new FileManager(this);

			// Order matters here: the views must be found before listeners attach to them, and
			// initSlider needs both the slider and the text field.
			initControls(fm);
			initListeners();
			initSlider();
		} catch (IOException e) {
			// Any IOException during setup ends startup with an unchecked exception.
			throw new RuntimeException("Could not start ToneGenerator", e);
		}
	}

	@Override
	protected void onStop() {
		super.onStop();

		// Stopping here keeps the tone from sounding while the activity is hidden, while the Tone
		// object itself stays until onDestroy releases it.
		tone.stop();
	}

	@Override
	protected void onDestroy() {
		super.onDestroy();
		tone.release();
	}

	@Override
	protected void onResume() {
		super.onResume();
		InputMethodManager inputMethodManager = (InputMethodManager) getSystemService(INPUT_METHOD_SERVICE);
		if (inputMethodManager != null) {
			// Toggles the soft keyboard with SHOW_FORCED on every resume so the frequency field
			// can be typed into.
			inputMethodManager.toggleSoftInput(InputMethodManager.SHOW_FORCED, 0);
		}
	}

	@Override
	protected View getBaseView() {
		return findViewById(R.id.tone_generator_root);
	}

	@Override
	protected Class<?> getNextActivity() {
		return BoxCalculatorActivity.class;
	}

	@Override
	protected Class<?> getPreviousActivity() {
		return ElectricalCalculatorActivity.class;
	}

	@Override
	protected Class<?> getBackActivity() {
		return MainActivity.class;
	}

	private void initControls(FileManager fm) {
		pageBackground = (ImageView) findViewById(R.id.page_bg);
		pageBackground.setImageBitmap(fm.getGlobal().getPageBackground());

		play = (Button) findViewById(R.id.play_button);
		stop = (Button) findViewById(R.id.stop_button);
		slider = (SeekBar) findViewById(R.id.tone_slider);
		low = (RadioButton) findViewById(R.id.button_low);
		mid = (RadioButton) findViewById(R.id.button_mid);
		high = (RadioButton) findViewById(R.id.button_high);
		frequency = (EditText) findViewById(R.id.frequency_field);
	}

	private void initListeners() {
		play.setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View v) {
				// The guard means a second tap while already playing does not start playback
				// again.
				if (!tone.isPlaying()) {
					tone.play();
				}
			}
		});

		stop.setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View v) {
				tone.stop();
			}
		});

		slider.setOnSeekBarChangeListener(new SeekBar.OnSeekBarChangeListener() {
			boolean wasPlaying = false;

			@Override
			public void onStopTrackingTouch(SeekBar seekBar) {
			}

			@Override
			public void onStartTrackingTouch(SeekBar seekBar) {
			}

			@Override
			public void onProgressChanged(SeekBar seekBar, int progress,
					boolean fromUser) {
				// This also fires for programmatic setProgress calls, so recentring the slider
				// retunes the tone too.
				setToneFrequency(seekBar.getProgress());
			}
		});

		low.setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View v) {
				// Switching range stops playback and keeps the slider position, so the same
				// percentage applies to the new range: progress 50 gives 60 in the low range and
				// 2550 in the mid range.
				tone.stop();
				initSlider(LOW_FREQUENCIES, false);
			}
		});

		mid.setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View v) {
				tone.stop();
				initSlider(MID_FREQUENCIES, false);
			}
		});

		high.setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View v) {
				tone.stop();
				initSlider(HIGH_FREQUENCIES, false);
			}
		});

		// this detects when someone is typing into the frequency field & delays sending that to the tone generator 
		TextWatcher watcher = new TextWatcher() {
		    private Timer timer = new Timer();

			@Override
			public void afterTextChanged(Editable s) {
				// Text written by setToneFrequency is skipped here, because isUpdating is true
				// while it is written.
				if(!isUpdating) {
					// Each edit cancels the pending timer and needs a fresh Timer, since a
					// cancelled one cannot schedule again; only the last edit in a run of typing
					// is applied, 5000 ms after it.
					timer.cancel();
					timer = new Timer();
					timer.schedule(new TimerTask() {
						@Override
						public void run() {
							// The TimerTask runs on the Timer's background thread, so the field
							// and the tone are touched on the UI thread instead.
							runOnUiThread(new Runnable() {
								@Override
								public void run() {
									final String currentFrequency = frequency.getText().toString();
									try {
										// Typed values go through the same clamp and rounding: 150
										// typed in the low range becomes 100.0 and is written back
										// into the field.
										setToneFrequency(Float.parseFloat(currentFrequency));
									} catch (NumberFormatException e) {
										// ignore input that isn't a number
									}
								}
							});
						}
					}, 5000);
				}
			}
			
			@Override public void beforeTextChanged(CharSequence s, int start, int count, int after) {}  
			@Override public void onTextChanged(CharSequence s, int start, int before, int count) {}  
		};
		frequency.addTextChangedListener(watcher);
	}

	private void initSlider() {
		initSlider(LOW_FREQUENCIES, true);
	}

	private void initSlider(float[] frequencies, boolean reset) {
		this.frequencies = frequencies;
		
		if(reset) {
			// Only the initial setup recentres the slider; the range buttons pass false.
			slider.setProgress(50);
		}
		
		setToneFrequency(slider.getProgress());
	}

	private void setToneFrequency(int progress) {
		// Progress is read as a percentage of the range, so 50 in the high range gives 5000 + 0.5
		// × 15000 = 12500.
		final float ratio = progress / 100f;
		final float diff = frequencies[1] - frequencies[0];
		final float frequencyDelta = ratio * diff;
		final float value = frequencies[0] + frequencyDelta;
		setToneFrequency(value);
	}

	private void setToneFrequency(float freq) {
		// The flag brackets the setText call so the TextWatcher ignores this programmatic change.
		isUpdating = true;
		final float roundoff = roundoff(freq, frequencies[2]);
		tone.setFrequency(roundoff);
		frequency.setText(Float.toString(roundoff));
		isUpdating = false;
	}
	
	private float roundoff(float base, float intv) {
		float f;
		// A step that is zero or negative only truncates to a whole number, with no clamping; none
		// of the three range arrays takes this branch.
		if(intv <= 0) {
			f = (int)base;
		} else {
			// Steps below 1 are worked in hundredths so integer arithmetic can be used, which
			// turns 0.1 into 10.
			final int mult = (intv < 1 ? 100 : 1);
			final int b = (int) (Math.min(Math.max(frequencies[0], base),frequencies[1]) * mult);
			final int i = (int) (intv * mult);
			final int r = b % i;
			// Rounds to the nearest step, with halves going up. In the low range 60.37 gives b
			// 6037 and r 7, so 3 is added and the result is 60.4. In the high range 12345 gives r
			// 5 and rounds up to 12350.
			f = (float) (b + (2 * r < i ? -r : i - r)) / mult;
		}
		
		return f;
	}
	
	private void startPlayerThread() {
		playerThread = new Thread() {
			@Override
			public void run() {
				tone.play();
			}
		};
		playerThread.start();
	}

}
