/*
 * Global section of the config JSON: colour strings and a background image name.
 */
package com.cyvevo.toolbox.remote;

public class GlobalConfig
{
	public String navbar_background;
	public String navbar_foreground;
	public String text;
	
	public String page_background;
}
