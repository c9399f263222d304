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

@RunWith(RobolectricTestRunner.class)
public class ElectricalCalculatorActivityTest {

	private ElectricalCalculatorActivity calculator;

	@Before
	public void openCalculator() {
		Screens.loadBundledSkin();
		calculator = Screens.open(ElectricalCalculatorActivity.class);
	}

	private EditText field(int id) {
		return (EditText) calculator.findViewById(id);
	}

	private String text(int id) {
		return field(id).getText().toString();
	}

	@Test
	public void theTwoLatestFieldsGiveTheOtherTwo() {
		field(R.id.amps_field).setText("2");
		field(R.id.ohms_field).setText("4");
		assertEquals("8.0", text(R.id.volts_field));
		assertEquals("16.0", text(R.id.watts_field));

		field(R.id.volts_field).setText("12");
		assertEquals("4", text(R.id.ohms_field));
		assertEquals("3.0", text(R.id.amps_field));
		assertEquals("36.0", text(R.id.watts_field));
	}

	@Test
	public void wattsWithVoltsGiveAmpsAndOhms() {
		field(R.id.volts_field).setText("12");
		field(R.id.watts_field).setText("24");
		assertEquals("2.0", text(R.id.amps_field));
		assertEquals("6.0", text(R.id.ohms_field));
	}

	@Test
	public void wattsWithAmpsGiveVoltsAndOhms() {
		field(R.id.amps_field).setText("2");
		field(R.id.watts_field).setText("16");
		assertEquals("8.0", text(R.id.volts_field));
		assertEquals("4.0", text(R.id.ohms_field));
	}

	@Test
	public void wattsWithOhmsGiveVoltsAndAmps() {
		field(R.id.ohms_field).setText("4");
		field(R.id.watts_field).setText("16");
		assertEquals("8.0", text(R.id.volts_field));
		assertEquals("2.0", text(R.id.amps_field));
	}

	@Test
	public void textThatIsNoNumberRevertsToTheLastValue() {
		field(R.id.amps_field).setText("2");
		field(R.id.ohms_field).setText("4");
		field(R.id.amps_field).setText(".");
		assertEquals("2", text(R.id.amps_field));
	}

	@Test
	public void eachHelpButtonOpensItsHelpAndBackReturnsToTheCalculator() {
		int[][] helps = { { R.id.volts_help_button, R.layout.activity_help_volts, R.id.volts_help_text },
				{ R.id.amps_help_button, R.layout.activity_help_amps, R.id.amps_help_text } };
		for (int[] help : helps) {
			calculator.findViewById(help[0]).performClick();
			Intent intent = Shadows.shadowOf(calculator).getNextStartedActivity();
			assertEquals(HelpActivity.class.getName(), intent.getComponent().getClassName());
			assertEquals(help[1], intent.getIntExtra("layout", -1));

			HelpActivity page = Screens.open(HelpActivity.class, intent);
			assertNotNull(page.findViewById(help[2]));
			page.onBackPressed();
			assertEquals(ElectricalCalculatorActivity.class.getName(), Screens.started(page));
		}
	}
}
