/*
 * The front_page section of the config JSON: image file names for FileManager to fetch, plus the
 * footer link address.
 */
package com.cyvevo.toolbox.remote;

public class FrontPageConfig
{
	public String header_image;
	public String impedance_calculator_icon;
	public String enclosure_calculator_icon;
	public String about_us_icon;
	public String tone_generator_icon;
	public String footer_banner;
    public String footer_url;
}
