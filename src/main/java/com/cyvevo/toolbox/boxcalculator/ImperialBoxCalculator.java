/*
 * Computes enclosure figures from outer dimensions in inches, plus a box-type index and a genre
 * index into string-array resources. Inside dimensions subtract two board thicknesses and volume
 * is in cubic feet. Net volume, port area and tuning follow from whether the box is compact and
 * whether the genre is tuned low. Port sizes and length derive from the port area, and speaker
 * suggestions from net-volume bands. Every getter recomputes from the constructor values.
 */
package com.cyvevo.toolbox.boxcalculator;

import android.content.Context;

import com.cyvevo.toolbox.R;

import java.util.ArrayList;
import java.util.List;

public class ImperialBoxCalculator implements BoxCalculator {
	private Context ctx;
	private double height = 0;
	private double width = 0;
	private double depth = 0;
	private int boxTypeIdx = 0;
	private int genreIdx = 0;

	public ImperialBoxCalculator(Context ctx, double width, double height, double depth, int boxTypeIdx, int genreIdx) {
		this.ctx = ctx;
		this.width = width;
		this.height = height;
		this.depth = depth;
		this.boxTypeIdx = boxTypeIdx;
		this.genreIdx = genreIdx;
	}

	@Override
	public double getMaterialThickness() {
		return 0.75;
	}

	@Override
	public double getInternalHeight() {
		// Two 0.75 boards come off each dimension, so a 15-inch outer height gives 13.5 inside.
		return height - (getMaterialThickness() * 2);
	}

	@Override
	public double getInternalWidth() {
		return width - (getMaterialThickness() * 2);
	}

	@Override
	public double getInternalDepth() {
		return depth - (getMaterialThickness() * 2);
	}

	@Override
	public double getVolume() {
		// There are 1728 cubic inches per cubic foot: 18.5 × 13.5 × 13.5 inside is 3371.625 cu in,
		// about 1.951 cu ft.
		return getInternalWidth() * getInternalHeight() * getInternalDepth() / 1728;
	}

	@Override
	public double getNetVolume() {
		double v;

		// The kept fraction depends on both flags: a compact, low-tuned box keeps 80 percent, so
		// 1.951 becomes about 1.561.
		if (isCompactBox()) {
			if (isTunedLow()) {
				v = getVolume() * .80;
			} else {
				v = getVolume() * .85;
			}
		} else {
			if (isTunedLow()) {
				v = getVolume() * .77;
			} else {
				v = getVolume() * .82;
			}
		}

		return v;
	}

	@Override
	public double getTuning() {
		if (isTunedLow()) {
			return 35;
		} else {
			return 40;
		}
	}

	@Override
	public double getPortArea() {
		double a;
		double n = getNetVolume();
		if (isCompactBox()) {
			// Port area scales with net volume, so the compact 1.561 cu ft example gives about
			// 18.73.
			a = n * 12;
		} else {
			a = n * 16;
		}

		return a;
	}

	@Override
	public double getPortLength() {
		// port length from the port radius, the tuning and the volume in cubic inches
		final double v = getVolume() * 12 * 12 * 12;
		final double k = 1.463;
		final double r = Math.sqrt(getPortArea() / Math.PI);
		final double n = k * r * r * 10000000;
		final double d = getTuning() * getTuning() * v;
		
		// The gross volume is taken back to cubic inches, and r is the radius of a round port with
		// the computed area. For the running example r ≈ 2.44, n/d ≈ 21.12 and k·r ≈ 3.57, so p ≈
		// 17.55.
		final double p = (n / d) - k * r;

		return p;
	}

	@Override
	public int getPortCount() {
		return 0;
	}

	@Override
	public double getSquarePortSize() {
		// Width of a rectangular port whose height spans the inside height.
		return getPortArea() / getInternalHeight();
	}

	@Override
	public double getRoundPortSize() {
		// Diameter of a round port with the same area.
		return 2 * Math.sqrt(getPortArea() / Math.PI);
	}

	@Override
	public List<String> getSpeakerRecommendations() {
		final double v = getNetVolume();
		final List<String> recs = new ArrayList<String>();

		// Bands are tested in ascending order, so each net volume lands in the first band whose
		// bound it is below; 1.561 gives 8" (2) and 12" (1).
		if (v < 1.25) {
			recs.add(getRecString(8, 1));
		} else if (v < 1.5) {
			recs.add(getRecString(8, 1));
			recs.add(getRecString(10, 1));
		} else if (v < 2) {
			recs.add(getRecString(8, 2));
			recs.add(getRecString(12, 1));
		} else if (v < 2.25) {
			recs.add(getRecString(8, 2, 3));
			recs.add(getRecString(12, 1));
		} else if (v < 2.5) {
			recs.add(getRecString(8, 3));
			recs.add(getRecString(10, 2));
			recs.add(getRecString(12, 1));
		} else if (v < 2.75) {
			recs.add(getRecString(8, 3));
			recs.add(getRecString(10, 2));
			recs.add(getRecString(12, 1));
		} else if (v < 3) {
			recs.add(getRecString(8, 3, 4));
			recs.add(getRecString(10, 2));
			recs.add(getRecString(15, 1));
		} else if (v < 3.25) {
			recs.add(getRecString(8, 4));
			recs.add(getRecString(12, 2));
			recs.add(getRecString(15, 1));
		} else if (v < 4.75) {
			recs.add(getRecString(10, 3));
			recs.add(getRecString(12, 2));
			recs.add(getRecString(15, 1));
		} else if (v < 5) {
			recs.add(getRecString(10, 3));
			recs.add(getRecString(12, 2));
			recs.add(getRecString(15, 1));
			recs.add(getRecString(18, 1));
		} else if (v < 6) {
			recs.add(getRecString(10, 4));
			recs.add(getRecString(12, 3));
			recs.add(getRecString(18, 1));
		} else {
			// A net volume of 6 or more gets a fixed three-line message instead of sizes.
			recs.add("For enclosures over 6 cu. ft.");
			recs.add("Contact Acme Sound for Technical");
			recs.add("Assistance");
		}

		return recs;
	}
	
	private boolean isCompactBox() {
		// Any box type other than the full type counts as compact, and an index outside the array
		// throws ArrayIndexOutOfBoundsException.
		String full = ctx.getResources().getString(R.string.box_type_full);
		String selected = ctx.getResources().getStringArray(R.array.box_types)[boxTypeIdx];
		return !selected.equals(full);
	}
	
	private boolean isTunedLow() {
		String country = ctx.getResources().getString(R.string.genre_country);
		String rock = ctx.getResources().getString(R.string.genre_rock);
		String selected = ctx.getResources().getStringArray(R.array.genres)[genreIdx];
		
		// Any genre other than country or rock counts as tuned low, which selects 35 instead of
		// 40.
		return !selected.equals(country) && !selected.equals(rock);
	}

	private String getRecString(final int size, final int count) {
		// Produces a size and a count such as 8" (2); the overload below gives a count range such
		// as 8" (2-3).
		return String.format("%d\" (%d)", size, count);
	}

	private String getRecString(final int size, final int countSt, final int countEnd) {
		return String.format("%d\" (%d-%d)", size, countSt, countEnd);
	}
}
