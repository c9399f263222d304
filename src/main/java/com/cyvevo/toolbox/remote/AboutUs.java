/*
 * Gives the about-us screen its images and texts. Each image getter reads and decodes the file
 * FileManager stored under one of the key constants, again on every call. Each text getter returns
 * a field of the AboutUsConfig parsed from the stored config.
 */
package com.cyvevo.toolbox.remote;

import android.graphics.Bitmap;

public class AboutUs
{
	private FileManager _fileManager;
	private AboutUsConfig _config;
	
	public AboutUs(FileManager fileManager, AboutUsConfig config)
	{
		_fileManager = fileManager;
		_config = config;
	}
	
	/**
	 * Each key is the name of the local file an image is stored in. FileManager's download and
	 * bundled-copy steps write to these same names, so a renamed key must change on both sides.
	 */
	public static final String EMAIL_ICON_KEY = "about_us_email_icon";
	public static final String FACEBOOK_ICON_KEY = "about_us_facebook_icon";
	public static final String PHONE_NUMBER_BANNER_KEY = "about_us_phone_number_banner";
	public static final String SITE_BANNER_KEY = "about_us_site_banner";
	public static final String TWITTER_ICON_KEY = "about_us_twitter_icon";
	public static final String YOUTUBE_ICON_KEY = "about_us_youtube_icon";
	
	public Bitmap getEmailIcon() { return _fileManager.getImage(EMAIL_ICON_KEY); }
	public Bitmap getFacebookIcon() { return _fileManager.getImage(FACEBOOK_ICON_KEY); } 
	public Bitmap getTwitterIcon() { return _fileManager.getImage(TWITTER_ICON_KEY); }
	public Bitmap getYoutubeIcon() { return _fileManager.getImage(YOUTUBE_ICON_KEY); }
	public Bitmap getSiteBanner() { return _fileManager.getImage(SITE_BANNER_KEY); }
	public Bitmap getPhoneNumberBanner() { return _fileManager.getImage(PHONE_NUMBER_BANNER_KEY); }
	
	/**
	 * The text getters need a non-null config, and a config JSON without an about_us section makes
	 * them throw.
	 */
	public String getEmailAddress() { return _config.email_address; }
	public String getFacebookUrl() { return _config.facebook_url; }
	public String getTwitterUrl() { return _config.twitter_url; }
	public String getYoutubeUrl() { return _config.youtube_url; }
	public String getSiteBannerUrl() { return _config.site_banner_url; }
    public String getPhoneNumber() { return _config.phone_number; }
    
    public String getAboutUsText() { return _config.about_us_text; }
}
