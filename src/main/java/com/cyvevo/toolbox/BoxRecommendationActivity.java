/*
 * Shows the results for a speaker box, built again on each resume from the extras of the launching
 * intent. The units extra picks an imperial or a metric calculator, and that choice also fixes the
 * unit labels. The stats table gets the dimensions, volumes, genre, tuning and port sizes from
 * that calculator, and the recs table gets one row per speaker recommendation. Swiping leads back
 * to the box calculator or on to the contact page.
 */
package com.cyvevo.toolbox;

import android.content.Intent;
import android.content.res.Resources;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.TableLayout;
import android.widget.TableRow;
import android.widget.TextView;

import com.cyvevo.toolbox.boxcalculator.BoxCalculator;
import com.cyvevo.toolbox.boxcalculator.ImperialBoxCalculator;
import com.cyvevo.toolbox.boxcalculator.MetricBoxCalculator;

public class BoxRecommendationActivity extends SwipeToSwitchActivity {
	/**
	 * Unit labels appended after each formatted value.
	 */
	private static final String INCHES = "in.";
	private static final String CENTIMETERS = "cm";
	private static final String CUBIC_FEET = "cu. ft.";
	private static final String SQUARE_INCHES = "sq. in.";
	private static final String CUBIC_INCHES = "cu. in.";
	private static final String SQUARE_CENTIMETERS = "sq. cm";
	private static final String CUBIC_CENTIMETERS = "cu. cm";
	/**
	 * Key and value rows for dimensions, volumes and port data, refilled on every resume.
	 */
	private TableLayout stats;
	/**
	 * Single-cell rows, one for each speaker recommendation.
	 */
	private TableLayout recs;

	@Override
	public void onCreate(Bundle savedInstanceState) {
		// The layout is set before super.onCreate, so any view lookup made there already finds
		// this layout's views.
		setContentView(R.layout.activity_box_recommendations);
		super.onCreate(savedInstanceState);
		// Must follow setContentView, or findViewById finds no tables and the fields stay null.
		initControls();
	}

	@Override
	public void onResume() {
		super.onResume();
		// Rows are rebuilt here rather than in onCreate, so each resume redraws them from the
		// current intent extras.
		Intent i = getIntent();
		Resources r = getResources();
		// A missing extra falls back to the inches button id, index 0 and a size of 0.
		int unitsId = i.getIntExtra(r.getString(R.string.extra_selected_units_id), R.id.button_inches);
		int boxTypeIdx = i.getIntExtra(r.getString(R.string.extra_selected_box_type_index), 0);
		int genreIdx = i.getIntExtra(r.getString(R.string.extra_selected_genre_index), 0);
		double width = i.getDoubleExtra(r.getString(R.string.extra_width_double), 0);
		double height = i.getDoubleExtra(r.getString(R.string.extra_height_double), 0);
		double depth = i.getDoubleExtra(r.getString(R.string.extra_depth_double), 0);

		String linearUnits;
		String bigVolumeUnits;
		BoxCalculator calculator;
		// Any units id other than the inches button selects the metric branch.
		if (unitsId == R.id.button_inches) {
			linearUnits = INCHES;
			bigVolumeUnits = CUBIC_FEET;
			calculator = new ImperialBoxCalculator(this, width, height, depth, boxTypeIdx, genreIdx);
		} else {
			linearUnits = CENTIMETERS;
			bigVolumeUnits = CUBIC_CENTIMETERS;
			calculator = new MetricBoxCalculator(this, width, height, depth, boxTypeIdx, genreIdx);
		}

		// The index is a spinner position used directly on this array. The spinner entries must
		// stay in the same order as R.array.genres, or this lookup goes out of range.
		String genre = r.getStringArray(R.array.genres)[genreIdx];
		// The rows of an earlier visit go first, so coming back shows each row once.
		stats.removeAllViews();
		recs.removeAllViews();
		// Each numeric row goes through the formatting overload, so a width of 12.5 with "in."
		// shows as "12.50 in.".
		addRow(stats, R.string.width_field_label, width, linearUnits);
		addRow(stats, R.string.height_field_label, height, linearUnits);
		addRow(stats, R.string.depth_field_label, depth, linearUnits);
		addRow(stats, R.string.material_thickness, calculator.getMaterialThickness(), linearUnits);
		addRow(stats, R.string.gross_volume, calculator.getVolume(), bigVolumeUnits);
		addRow(stats, R.string.net_volume, calculator.getNetVolume(), bigVolumeUnits);
		// The genre is already text, so it takes the overload without number formatting.
		addRow(stats, R.string.preferred_genre, genre);
		addRow(stats, R.string.tuning_frequency, calculator.getTuning(), "Hz");
		addRow(stats, R.string.square_port_size, calculator.getSquarePortSize(), linearUnits);
		addRow(stats, R.string.round_port_size, calculator.getRoundPortSize(), linearUnits);
		addRow(stats, R.string.port_length, calculator.getPortLength(), linearUnits);

		// Rows are added in the order the calculator returns them.
		for (String rec : calculator.getSpeakerRecommendations()) {
			addRow(recs, rec);
		}
		stats.requestLayout();
		recs.requestLayout();		
	}

	@Override
	protected View getBaseView() {
		return findViewById(R.id.root_box_recommendations);
	}

	@Override
	protected Class<?> getPreviousActivity() {
		return BoxCalculatorActivity.class;
	}

	@Override
	protected Class<?> getNextActivity() {
		return ContactUsActivity.class;
	}

	/**
	 * Caches both tables for onResume, which runs after onCreate.
	 */
	private void initControls() {
		this.stats = (TableLayout) findViewById(R.id.box_recommendations_stats_table);
		this.recs = (TableLayout) findViewById(R.id.box_recommendations_recs_table);

	}

	/**
	 * Sets only the key cell, and the value cell keeps whatever text the row layout gives it.
	 */
	private void addRow(TableLayout layout, String data) {
		// With a null parent, the layout_ attributes on the row's root are ignored and the table
		// applies its own default row parameters.
		TableRow row = (TableRow) LayoutInflater.from(this).inflate(R.layout.partial_recommendation_tablerow,
				null);
		((TextView) row.findViewById(R.id.recommendation_tablerow_key)).setText(data);
		layout.addView(row);
	}

	/**
	 * Resolves the key from a string resource id and puts the given text in the value cell.
	 */
	private void addRow(TableLayout layout, int string, String data) {
		String key = getResources().getString(string);
		TableRow row = (TableRow) LayoutInflater.from(this).inflate(R.layout.partial_recommendation_tablerow,
				null);
		((TextView) row.findViewById(R.id.recommendation_tablerow_key)).setText(key);
		((TextView) row.findViewById(R.id.recommendation_tablerow_value)).setText(data);
		layout.addView(row);
	}

	private void addRow(TableLayout layout, int string, double data, String unit) {
		// Two decimals using the default locale, so 3.14159 with "cu. ft." gives "3.14 cu. ft.",
		// and some locales use a comma as the separator.
		addRow(layout, string, String.format("%.02f %s", data, unit));
	}

}
