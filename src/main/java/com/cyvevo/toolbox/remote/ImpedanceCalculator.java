/*
 * Holds only key constants, the local file names that FileManager stores the two help images
 * under.
 */
package com.cyvevo.toolbox.remote;

public class ImpedanceCalculator
{
    public static final String VOLTS_HELP_IMAGE_KEY = "impedance_calculator_volts_help_image";
    public static final String AMPS_HELP_IMAGE_KEY = "impedance_calculator_amps_help_image";
}
