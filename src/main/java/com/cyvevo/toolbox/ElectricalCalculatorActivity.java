/*
 * An Ohm's law calculator over four fields (volts, amps, ohms, watts) that share one TextWatcher.
 * The watcher remembers the two fields the user edited most recently, treats them as inputs, and
 * writes the other two as outputs. A flag stops the watcher from reacting to its own output
 * writes. Text that fails to parse is reverted to the last accepted value. The two help buttons
 * open HelpActivity with a layout id, and swiping leads to the tone generator or back to the main
 * screen.
 */
package com.cyvevo.toolbox;

import android.content.Intent;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;

import com.cyvevo.toolbox.remote.FileManager;

/**
 * User interface controller to handle user input for the electronics
 * calculator.
 */
public class ElectricalCalculatorActivity extends SwipeToSwitchActivity {
	ImageView pageBackground;
	Button voltsHelp;
	Button ampsHelp;
	EditText volts;
	EditText amps;
	EditText ohms;
	EditText watts;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		setContentView(R.layout.activity_electrical_calculator);
		super.onCreate(savedInstanceState);
		// Used here only for the page background bitmap.
		FileManager fileManager = new FileManager(this);
		initControls(fileManager);
		initListeners();
	}

	@Override
	protected View getBaseView() {
		return findViewById(R.id.root_electrical_calculator);
	}

	@Override
	protected Class<?> getNextActivity() {
		return ToneGeneratorActivity.class;
	}

	@Override
	protected Class<?> getPreviousActivity() {
		return MainActivity.class;
	}

	@Override
	protected Class<?> getBackActivity() {
		return MainActivity.class;
	}

	/**
	 * Initialize the UI controls for this activity.
	 */
	protected void initControls(FileManager fm) {
		pageBackground = (ImageView) findViewById(R.id.page_bg);
		pageBackground.setImageBitmap(fm.getGlobal().getPageBackground());
		this.voltsHelp = (Button) findViewById(R.id.volts_help_button);
		this.ampsHelp = (Button) findViewById(R.id.amps_help_button);
		this.volts = (EditText) findViewById(R.id.volts_field);
		this.amps = (EditText) findViewById(R.id.amps_field);
		this.ohms = (EditText) findViewById(R.id.ohms_field);
		this.watts = (EditText) findViewById(R.id.watts_field);
	}

	/**
	 * Assign listeners to UI elements.
	 */
	protected void initListeners() {
		voltsHelp.setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View v) {
				Intent intent = new Intent(getBaseContext(), HelpActivity.class);
				// The key "layout" must match the one HelpActivity reads.
				intent.putExtra("layout", R.layout.activity_help_volts);
				startActivity(intent);
			}

		});
		ampsHelp.setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View v) {
				Intent intent = new Intent(getBaseContext(), HelpActivity.class);
				intent.putExtra("layout", R.layout.activity_help_amps);
				startActivity(intent);
			}
		});
		// One instance serves all four fields, so its fields hold state across edits in any of
		// them.
		TextWatcher watcher = new TextWatcher() {

			// last[0] holds the most recently edited field and last[1] the one before it, and
			// these two are the inputs.
			EditText[] last = { null, null };
			// Holds the last accepted or written text of each field, used to tell user edits apart
			// and to revert bad input.
			String lastVolts = "";
			String lastAmps = "";
			String lastOhms = "";
			String lastWatts = "";
			// setText calls afterTextChanged synchronously on this same watcher, and while this
			// flag is true those nested calls do nothing.
			boolean isUpdating = false;

			// Compares by identity against the two input slots, and null slots never match.
			private boolean isLast(EditText check) {
				return check.equals(last[0]) || check.equals(last[1]);
			}

			/*
			 * (non-Javadoc)
			 * 
			 * @see
			 * android.text.TextWatcher#afterTextChanged(android.text.Editable)
			 */
			@Override
			public void afterTextChanged(Editable s) {
				if (!isUpdating) {
					String currentVolts = volts.getText().toString();
					String currentAmps = amps.getText().toString();
					String currentOhms = ohms.getText().toString();
					String currentWatts = watts.getText().toString();
					float v = 0, a = 0, o = 0, w = 0;
					// An empty field keeps the value 0 but is not removed from last, so clearing
					// an input computes the outputs from 0.
					if (!"".equals(currentVolts)) {
						// A field moves to the front only when its text differs from what was
						// stored. Editing amps, then ohms, then volts leaves last as [volts,
						// ohms], and amps becomes an output.
						if (!currentVolts.equals(lastVolts)) {
							if (!isLast(volts)) {
								last[1] = last[0];
								last[0] = volts;
							}
						}
						// Text such as a lone "." or "-" throws. The field is restored with the
						// caret at its end, and the return skips the calculation.
						try {
							v = Float.parseFloat(currentVolts);
						} catch (NumberFormatException exc) {
							volts.setText(lastVolts);
							volts.setSelection(lastVolts.length());
							return;
						}
					}
					if (!"".equals(currentAmps)) {
						if (!currentAmps.equals(lastAmps)) {
							if (!isLast(amps)) {
								last[1] = last[0];
								last[0] = amps;
							}
						}
						try {
							a = Float.parseFloat(currentAmps);
						} catch (NumberFormatException exc) {

							amps.setText(lastAmps);
							amps.setSelection(lastAmps.length());
							return;
						}
					}
					if (!"".equals(currentOhms)) {
						if (!currentOhms.equals(lastOhms)) {
							if (!isLast(ohms)) {
								last[1] = last[0];
								last[0] = ohms;
							}
						}
						try {
							o = Float.parseFloat(currentOhms);
						} catch (NumberFormatException exc) {
							ohms.setText(lastOhms);
							ohms.setSelection(lastOhms.length());
							return;
						}
					}
					if (!"".equals(currentWatts)) {
						if (!currentWatts.equals(lastWatts)) {
							if (!isLast(watts)) {
								last[1] = last[0];
								last[0] = watts;
							}
						}
						try {
							w = Float.parseFloat(currentWatts);
						} catch (NumberFormatException exc) {
							watts.setText(lastWatts);
							watts.setSelection(lastWatts.length());
							return;
						}
					}

					// Nothing is computed until two different fields have been edited.
					if (last[0] != null && last[1] != null) {
						isUpdating = true;
						// Order matters, because later formulas use the v and a just computed. For
						// example, amps 2 and ohms 4 give volts 8.0, then watts 8.0 × 2 = 16.0.
						// With watts as an input, volts and amps come from P = V·I, or P = V²/R with ohms.
						if (!isLast(volts)) {
							// With watts 100 and ohms 4, volts = sqrt(100 × 4) = 20.0.
							v = isLast(watts) ? (isLast(amps) ? w / a : (float) Math.sqrt(w * o)) : a * o;
							lastVolts = Float.toString(v);
							volts.setText(lastVolts);
						} else {
							// The input's text is stored, so the next pass does not see it as a
							// new edit.
							lastVolts = currentVolts;
						}

						if (!isLast(amps)) {
							// Continuing the example, amps = 100 / 20 = 5.0.
							a = isLast(watts) ? w / v : v / o;
							lastAmps = Float.toString(a);
							amps.setText(lastAmps);
						} else {
							lastAmps = currentAmps;
						}
						if (!isLast(ohms)) {
							// Float division never throws, so amps of 0 gives "Infinity" or "NaN",
							// and that text is written to the field.
							o = v / a;
							lastOhms = Float.toString(o);
							ohms.setText(lastOhms);
						} else {
							lastOhms = currentOhms;
						}
						if (!isLast(watts)) {
							w = v * a;
							lastWatts = Float.toString(w);
							watts.setText(lastWatts);
						} else {
							lastWatts = currentWatts;

						}
						// All four setText calls have already run their nested watcher calls while
						// the flag was set.
						isUpdating = false;
					}
				}

			}

			/*
			 * (non-Javadoc)
			 * 
			 * @see android.text.TextWatcher#beforeTextChanged(java.lang.CharSequence,
			 * int, int, int)
			 */
			@Override
			public void beforeTextChanged(CharSequence s, int start, int count, int after) {

			}

			/*
			 * (non-Javadoc)
			 * 
			 * @see android.text.TextWatcher#onTextChanged(java.lang.CharSequence,
			 * int, int, int)
			 */
			@Override
			public void onTextChanged(CharSequence s, int start, int before, int count) {

			}

		};
		// All four fields share the watcher and its state.
		this.volts.addTextChangedListener(watcher);
		this.amps.addTextChangedListener(watcher);
		this.ohms.addTextChangedListener(watcher);
		this.watts.addTextChangedListener(watcher);

	}

}
