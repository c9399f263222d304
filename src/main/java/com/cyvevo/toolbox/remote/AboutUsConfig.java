/*
 * Holds the about_us section of the config JSON: image file names that FileManager downloads or
 * copies, and the addresses and text that AboutUs returns.
 */
package com.cyvevo.toolbox.remote;

public class AboutUsConfig
{
	public String email_icon;
	public String email_address;
	public String facebook_icon;
	public String facebook_url;
	public String phone_number;
	public String phone_number_banner;
	public String site_banner;
	public String site_banner_url;
	public String twitter_icon;
	public String twitter_url;
	public String youtube_icon;
	public String youtube_url;
	
	public String about_us_text;
}
