/*
 * Checks the electrical calculator, which fills volts, amps, ohms and watts from whichever two
 * fields were set last. enter opens a fresh calculator on each call, sets two fields and reads all
 * four back as shown. The expected text therefore depends on format: typed values keep their own
 * form, such as 2, while computed ones print as doubles, such as 8.0. The help test follows each
 * help button to HelpActivity and back.
 */
package com.cyvevo.toolbox;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;

import android.content.Intent;
import android.widget.EditText;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.Shadows;

import java.util.Arrays;
import java.util.List;

@RunWith(RobolectricTestRunner.class)
public class ElectricalCalculatorActivityTest {

	private ElectricalCalculatorActivity calculator;

	@Before
	public void loadSkin() {
		Screens.loadBundledSkin();
	}

	private EditText field(int id) {
		return (EditText) calculator.findViewById(id);
	}

	private String text(int id) {
		return field(id).getText().toString();
	}

	/** Enters two fields on a fresh calculator and gives volts, amps, ohms and watts as shown. */
	private List<String> enter(int first, String firstValue, int second, String secondValue) {
		calculator = Screens.open(ElectricalCalculatorActivity.class);
		field(first).setText(firstValue);
		field(second).setText(secondValue);
		return Arrays.asList(text(R.id.volts_field), text(R.id.amps_field), text(R.id.ohms_field),
				text(R.id.watts_field));
	}

	@Test
	public void theTwoLatestFieldsGiveTheOtherTwo() {
		// Amps 2 and ohms 4 give volts 2 x 4 = 8.0 and watts 2 x 8 = 16.0. Setting volts to 12
		// then keeps ohms, the other latest field, and gives amps 12 / 4 = 3.0 and watts 12 x 3 =
		// 36.0.
		assertEquals(Arrays.asList("8.0", "2", "4", "16.0"), enter(R.id.amps_field, "2", R.id.ohms_field, "4"));

		field(R.id.volts_field).setText("12");
		assertEquals("4", text(R.id.ohms_field));
		assertEquals("3.0", text(R.id.amps_field));
		assertEquals("36.0", text(R.id.watts_field));
	}

	@Test
	public void wattsWithAnyOtherFieldGiveTheRest() {
		// 12 V and 24 W give 24 / 12 = 2.0 A and 12 / 2 = 6.0 ohms. 2 A and 16 W give 8.0 V and
		// 4.0 ohms. 4 ohms and 16 W give sqrt(16 x 4) = 8.0 V and 2.0 A.
		assertEquals(Arrays.asList("12", "2.0", "6.0", "24"), enter(R.id.volts_field, "12", R.id.watts_field, "24"));
		assertEquals(Arrays.asList("8.0", "2", "4.0", "16"), enter(R.id.amps_field, "2", R.id.watts_field, "16"));
		assertEquals(Arrays.asList("8.0", "2.0", "4", "16"), enter(R.id.ohms_field, "4", R.id.watts_field, "16"));
	}

	@Test
	public void textThatIsNoNumberRevertsToTheLastValue() {
		enter(R.id.amps_field, "2", R.id.ohms_field, "4");
		// A lone dot does not parse, so the field is set back to its last value, 2, rather than
		// kept.
		field(R.id.amps_field).setText(".");
		assertEquals("2", text(R.id.amps_field));
	}

	@Test
	public void eachHelpButtonOpensItsHelpAndBackReturnsToTheCalculator() {
		calculator = Screens.open(ElectricalCalculatorActivity.class);
		int[][] helps = { { R.id.volts_help_button, R.layout.activity_help_volts, R.id.volts_help_text },
				{ R.id.amps_help_button, R.layout.activity_help_amps, R.id.amps_help_text } };
		for (int[] help : helps) {
			calculator.findViewById(help[0]).performClick();
			Intent intent = Shadows.shadowOf(calculator).getNextStartedActivity();
			assertEquals(HelpActivity.class.getName(), intent.getComponent().getClassName());
			// The help intent carries the layout resource to show under the extra "layout"; -1 is
			// only the default, which would fail the check.
			assertEquals(help[1], intent.getIntExtra("layout", -1));

			HelpActivity page = Screens.open(HelpActivity.class, intent);
			assertNotNull(page.findViewById(help[2]));
			page.onBackPressed();
			// Back from a help page starts the calculator activity, which started reads from the
			// help page itself.
			assertEquals(ElectricalCalculatorActivity.class.getName(), Screens.started(page));
		}
	}
}
