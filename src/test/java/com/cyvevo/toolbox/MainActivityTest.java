/*
 * Checks the menu screen on the bundled skin. Each button must start its own screen, the wizard
 * banner must start a view of the link from the config, and Back must start a home intent.
 */
package com.cyvevo.toolbox;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class MainActivityTest {

	private MainActivity menu;

	@Before
	public void openMenu() {
		Screens.loadBundledSkin();
		menu = Screens.open(MainActivity.class);
	}

	@Test
	public void eachMenuButtonOpensItsScreen() {
		int[] buttons = { R.id.tone_generator_activity_button, R.id.electrical_calculator_activity_button,
				R.id.box_calculator_activity_button, R.id.contact_us_activity_button };
		Class<?>[] screens = { ToneGeneratorActivity.class, ElectricalCalculatorActivity.class,
				BoxCalculatorActivity.class, ContactUsActivity.class };
		// started takes each intent off the queue, so every click is checked only against what
		// that click started.
		for (int i = 0; i < buttons.length; i++) {
			menu.findViewById(buttons[i]).performClick();
			assertEquals(screens[i].getName(), Screens.started(menu));
		}
	}

	@Test
	public void theWizardBannerOpensTheConfiguredLink() {
		menu.findViewById(R.id.subwoofer_wizard_button).performClick();

		Intent view = shadowOf(menu).getNextStartedActivity();
		assertEquals(Intent.ACTION_VIEW, view.getAction());
		// The link is the bundled config's, which loadBundledSkin stored in openMenu.
		assertEquals("https://www.example.com/subwoofer-wizard", view.getDataString());
	}

	@Test
	public void backGoesToTheHomeScreen() {
		menu.onBackPressed();

		Intent home = shadowOf(menu).getNextStartedActivity();
		assertEquals(Intent.ACTION_MAIN, home.getAction());
		assertTrue(home.hasCategory(Intent.CATEGORY_HOME));
	}
}
