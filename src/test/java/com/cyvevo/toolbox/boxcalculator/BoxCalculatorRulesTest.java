/*
 * Checks the box calculator's arithmetic directly, without any screen. The box-type and genre
 * constants are passed to the constructors as positions. The tests show that box type and tuning
 * set the ratio of net to gross volume, that genre sets the tuning, and that net volume picks the
 * speaker list. They also show the metric calculator giving the imperial results converted.
 */
package com.cyvevo.toolbox.boxcalculator;

import static org.junit.Assert.assertEquals;

import android.content.Context;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.util.Arrays;
import java.util.List;

@RunWith(RobolectricTestRunner.class)
public class BoxCalculatorRulesTest {

	private static final int FULL = 0, COMPACT = 1;
	private static final int COUNTRY = 0, ELECTRONIC = 1, RAP = 2, ROCK = 3;

	private final Context ctx = RuntimeEnvironment.getApplication();

	@Test
	public void boxTypeAndTuningSetTheNetVolumeAndGenreSetsTheTuning() {
		// Each row is box type, genre, net volume as a percent of gross, and tuning in Hz. Full
		// boxes keep 82% at 40 Hz and compact ones 85%, and a 35 Hz tuning takes 5 points off
		// either.
		int[][] cases = { { FULL, ROCK, 82, 40 }, { FULL, RAP, 77, 35 }, { COMPACT, COUNTRY, 85, 40 },
				{ COMPACT, ELECTRONIC, 80, 35 } };
		for (int[] c : cases) {
			BoxCalculator calc = new ImperialBoxCalculator(ctx, 20, 14, 14, c[0], c[1]);
			assertEquals(c[2] / 100.0, calc.getNetVolume() / calc.getVolume(), 1e-9);
			assertEquals(c[3], calc.getTuning(), 0);
		}
	}

	/** A full box for rock, whose inner height and depth are 12 in., with the given net volume. */
	private List<String> speakersFor(double netCubicFeet) {
		// Inner height and depth of 13.5 - 1.5 = 12 give 144 sq. in., and net is 0.82 of the inner
		// volume. So inner width = net x 1728 / (144 x 0.82) = net x 12 / 0.82, and adding 1.5
		// puts back the two 0.75 in. walls.
		double innerWidth = netCubicFeet * 12 / 0.82;
		return new ImperialBoxCalculator(ctx, innerWidth + 1.5, 13.5, 13.5, FULL, ROCK).getSpeakerRecommendations();
	}

	@Test
	public void theNetVolumeChoosesTheSpeakersUpToSixCubicFeet() {
		// Volumes are picked to land inside different speaker lists; 5.99 and 6.0 sit on either
		// side of the change to the list for larger enclosures.
		assertEquals(Arrays.asList("8\" (1)"), speakersFor(1.0));
		assertEquals(Arrays.asList("8\" (2-3)", "12\" (1)"), speakersFor(2.1));
		assertEquals(Arrays.asList("10\" (3)", "12\" (2)", "15\" (1)", "18\" (1)"), speakersFor(4.9));
		assertEquals(Arrays.asList("10\" (4)", "12\" (3)", "18\" (1)"), speakersFor(5.99));
		// From 6.0 cu. ft., the list is a heading line followed by two more entries.
		assertEquals(3, speakersFor(6.0).size());
		assertEquals("For enclosures over 6 cu. ft.", speakersFor(6.0).get(0));
	}

	@Test
	public void metricFiguresAreTheImperialOnesConverted() {
		BoxCalculator inches = new ImperialBoxCalculator(ctx, 20, 14, 14, COMPACT, RAP);
		BoxCalculator cm = new MetricBoxCalculator(ctx, 50.8, 35.56, 35.56, COMPACT, RAP);

		// 0.75 in. x 2.54 = 1.905 cm.
		assertEquals(1.905, cm.getMaterialThickness(), 1e-9);
		assertEquals(inches.getInternalWidth() * 2.54, cm.getInternalWidth(), 1e-3);
		assertEquals(inches.getInternalHeight() * 2.54, cm.getInternalHeight(), 1e-3);
		assertEquals(inches.getInternalDepth() * 2.54, cm.getInternalDepth(), 1e-3);
		// 28316.846592 = 30.48³, the cubic centimetres in a cubic foot, and 6.4516 = 2.54², the
		// square centimetres in a square inch.
		assertEquals(inches.getNetVolume() * 28316.846592, cm.getNetVolume(), 0.1);
		assertEquals(inches.getPortArea() * 6.4516, cm.getPortArea(), 1e-3);
	}
}
