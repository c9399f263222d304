/*
 * Adapts the imperial calculator to metric input and output. Centimetre dimensions are converted
 * to inches once in the constructor. Each result is taken from the wrapped calculator and scaled
 * back: lengths by 2.54, areas by 6.4516, and volumes from cubic feet through cubic inches to
 * cubic centimetres. Tuning and speaker suggestions pass through unchanged, so the suggestion
 * bands still use the imperial net volume.
 */
package com.cyvevo.toolbox.boxcalculator;

import android.content.Context;

import java.util.List;

public class MetricBoxCalculator implements BoxCalculator {
	private static final double IN_TO_CM = 2.54;
	private static final double CU_IN_TO_CU_CM = 16.387064;
	private static final double SQ_IN_TO_SQ_CM = 6.4516;
	private static final double CM_TO_IN = 0.393701;
	
	private ImperialBoxCalculator calc;

	public MetricBoxCalculator(Context ctx, double width, double height, double depth, int boxTypeIdx, int genreIdx) {
		// A 50 cm input becomes about 19.685 in before any imperial calculation.
		calc = new ImperialBoxCalculator(ctx, width * CM_TO_IN, height * CM_TO_IN, depth * CM_TO_IN, boxTypeIdx, genreIdx);
	}

	@Override
	public double getMaterialThickness() {
		return calc.getMaterialThickness() * IN_TO_CM;
	}

	@Override
	public double getInternalHeight() {
		return calc.getInternalHeight() * IN_TO_CM;
	}

	@Override
	public double getInternalWidth() {
		return calc.getInternalWidth() * IN_TO_CM;
	}

	@Override
	public double getInternalDepth() {
		return calc.getInternalDepth() * IN_TO_CM;
	}

	@Override
	public double getVolume() {
		// The imperial volume is in cubic feet: 1728 cubic inches each.
		return calc.getVolume() * 1728 * CU_IN_TO_CU_CM;
	}

	@Override
	public double getNetVolume() {
		// This uses the same chain as getVolume, so 1.561 cu ft becomes about 44,200 cubic
		// centimetres.
		return calc.getNetVolume() * 1728 * CU_IN_TO_CU_CM;
	}

	@Override
	public double getTuning() {
		// Tuning has no length unit, so it is returned as is.
		return calc.getTuning();
	}

	@Override
	public double getPortArea() {
		// Area converts with the square of 2.54.
		return calc.getPortArea() * SQ_IN_TO_SQ_CM;		
	}

	@Override
	public double getPortLength() {
		return calc.getPortLength() * IN_TO_CM;
	}

	@Override
	public int getPortCount() {
		return 0;
	}

	@Override
	public double getSquarePortSize() {
		return calc.getSquarePortSize() * IN_TO_CM;
	}

	@Override
	public double getRoundPortSize() {
		return calc.getRoundPortSize() * IN_TO_CM;
	}

	@Override
	public List<String> getSpeakerRecommendations() {
		return calc.getSpeakerRecommendations();
	}

}
