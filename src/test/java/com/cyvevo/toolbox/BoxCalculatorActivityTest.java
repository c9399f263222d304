/*
 * Drives the box calculator screen through its fields and button, then reads back the results
 * screen it starts. enter fills the three size fields, picks a genre and presses calculate.
 * results takes the intent the calculator started, builds the results screen from it, and flattens
 * the screen's two tables into strings. Each test starts from the bundled skin loaded in
 * openCalculator.
 */
package com.cyvevo.toolbox;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.widget.EditText;
import android.widget.Spinner;
import android.widget.TableLayout;
import android.widget.TableRow;
import android.widget.TextView;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

@RunWith(RobolectricTestRunner.class)
public class BoxCalculatorActivityTest {

	private BoxCalculatorActivity calculator;

	@Before
	public void openCalculator() {
		Screens.loadBundledSkin();
		calculator = Screens.open(BoxCalculatorActivity.class);
	}

	/**
	 * Every entry selects spinner position 3, which the expected results show as Rock.
	 */
	private void enter(String width, String height, String depth) {
		((EditText) calculator.findViewById(R.id.width_field)).setText(width);
		((EditText) calculator.findViewById(R.id.height_field)).setText(height);
		((EditText) calculator.findViewById(R.id.depth_field)).setText(depth);
		((Spinner) calculator.findViewById(R.id.genre_spinner)).setSelection(3);
		calculator.findViewById(R.id.calculate_button).performClick();
	}

	/**
	 * Each row yields "key: value", or only the key when the value is empty, as with the speaker
	 * rows such as 8" (1).
	 */
	private static List<String> rows(BoxRecommendationActivity results, int table) {
		List<String> rows = new ArrayList<>();
		TableLayout layout = results.findViewById(table);
		for (int i = 0; i < layout.getChildCount(); i++) {
			TableRow row = (TableRow) layout.getChildAt(i);
			String key = ((TextView) row.findViewById(R.id.recommendation_tablerow_key)).getText().toString();
			String value = ((TextView) row.findViewById(R.id.recommendation_tablerow_value)).getText().toString();
			rows.add(value.isEmpty() ? key : key + ": " + value);
		}
		return rows;
	}

	/**
	 * The rows of the results screen that the calculator opened, once the user has left it and come
	 * back: its figures, then its speakers.
	 */
	private List<String> results() {
		Intent intent = shadowOf(calculator).getNextStartedActivity();
		assertEquals(BoxRecommendationActivity.class.getName(), intent.getComponent().getClassName());
		// The expected lists hold each row once, so any rows added again on the resume would show
		// up as extra entries.
		BoxRecommendationActivity results = Robolectric.buildActivity(BoxRecommendationActivity.class, intent)
				.setup().pause().resume().get();
		List<String> rows = rows(results, R.id.box_recommendations_stats_table);
		rows.addAll(rows(results, R.id.box_recommendations_recs_table));
		return rows;
	}

	@Test
	public void anEmptyFieldOrOneThatIsNoNumberAsksForAllFieldsAndOpensNothing() {
		// Both presses fail: first on an empty height, then on a lone dot that is no number. Each
		// failure shows its own toast, hence the count of 2.
		enter("20", "", "14");
		enter(".", "14", "14");

		assertEquals(2, ShadowToast.shownToastCount());
		assertEquals("Complete All Fields", ShadowToast.getTextOfLatestToast());
		// Neither press started the results screen, so started gives null.
		assertNull(Screens.started(calculator));
	}

	@Test
	public void aBoxInInchesGivesItsFiguresAndSpeakers() {
		// The 20 x 14 x 14 in. outside size with 0.75 in. walls gives an inside of 18.5 x 12.5 x
		// 12.5 = 2890.625 cu. in., and 2890.625 / 1728 shows as 1.67 cu. ft. The net volume is 82%
		// of that: 1.67 x 0.82 shows as 1.37.
		enter("20", "14", "14");

		assertEquals(Arrays.asList("Width: 20.00 in.", "Height: 14.00 in.", "Depth: 14.00 in.",
				"Material thickness: 0.75 in.", "Gross volume: 1.67 cu. ft.", "Net volume: 1.37 cu. ft.",
				"Preferred genre: Rock", "Tuning frequency: 40.00 Hz", "Square port size: 1.76 in.",
				"Round port size: 5.29 in.", "Port length: 18.23 in.", "8\" (1)", "10\" (1)"), results());
	}

	@Test
	public void theSameBoxInCentimetresGivesTheConvertedFigures() {
		// Centimetres are chosen before entering, so the fields below are read as centimetres.
		calculator.findViewById(R.id.button_centimeters).performClick();
		// These are the inch sizes times 2.54. The 0.75 in. wall becomes 1.905 cm, shown as 1.91,
		// and 1.6728 cu. ft. x 28316.85 is about 47368.94 cu. cm. The genre, tuning and speaker
		// rows stay the same.
		enter("50.8", "35.56", "35.56");

		assertEquals(Arrays.asList("Width: 50.80 cm", "Height: 35.56 cm", "Depth: 35.56 cm",
				"Material thickness: 1.91 cm", "Gross volume: 47368.94 cu. cm", "Net volume: 38842.53 cu. cm",
				"Preferred genre: Rock", "Tuning frequency: 40.00 Hz", "Square port size: 4.46 cm",
				"Round port size: 13.43 cm", "Port length: 46.31 cm", "8\" (1)", "10\" (1)"), results());
	}
}
