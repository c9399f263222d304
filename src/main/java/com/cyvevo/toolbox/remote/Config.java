/*
 * Root object the config JSON is parsed into, one field per section.
 */
package com.cyvevo.toolbox.remote;

public class Config
{
	public GlobalConfig global;
	public FrontPageConfig front_page;
	public ImpedanceCalculatorConfig impedance_calculator;
	public AboutUsConfig about_us;
}
