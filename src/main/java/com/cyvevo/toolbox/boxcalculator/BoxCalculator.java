/*
 * Declares the enclosure results a calculator supplies: board thickness, inside dimensions, gross
 * and net volume, tuning, port area, length and sizes, and speaker suggestions, in the
 * implementation's own units.
 */
package com.cyvevo.toolbox.boxcalculator;

import java.util.List;

public interface BoxCalculator {

	double getMaterialThickness();

	double getInternalHeight();

	double getInternalWidth();

	double getInternalDepth();

	double getVolume();

	double getNetVolume();

	double getTuning();

	double getPortArea();

	double getPortLength();

	int getPortCount();

	double getSquarePortSize();

	double getRoundPortSize();

	List<String> getSpeakerRecommendations();

}
