/*
 * Impedance calculator section of the config JSON: help image names and help texts.
 */
package com.cyvevo.toolbox.remote;

public class ImpedanceCalculatorConfig {
    public String volts_help_image;
    public String volts_help_text;
    public String amps_help_image;
    public String amps_help_text;
}
