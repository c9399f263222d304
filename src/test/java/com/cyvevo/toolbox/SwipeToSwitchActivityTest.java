/*
 * Checks SwipeToSwitchActivity's navigation through two real screens: a fling's direction picks
 * the next or previous screen, and Back starts the screen's back activity.
 */
package com.cyvevo.toolbox;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class SwipeToSwitchActivityTest {

	@Before
	public void loadSkin() {
		Screens.loadBundledSkin();
	}

	@Test
	public void flingingLeftOnTheMenuOpensTheNextScreenAndRightOpensNone() {
		MainActivity menu = Screens.open(MainActivity.class);

		// A right fling asks the menu for its previous screen; nothing starts, so the menu has
		// none.
		Screens.fling(menu.findViewById(R.id.root_main), false);
		assertNull(Screens.started(menu));
		// A left fling starts the menu's next screen, the electrical calculator.
		Screens.fling(menu.findViewById(R.id.root_main), true);
		assertEquals(ElectricalCalculatorActivity.class.getName(), Screens.started(menu));
	}

	@Test
	public void backOpensTheScreensBackActivity() {
		ElectricalCalculatorActivity calculator = Screens.open(ElectricalCalculatorActivity.class);

		calculator.onBackPressed();
		assertEquals(MainActivity.class.getName(), Screens.started(calculator));
	}
}
