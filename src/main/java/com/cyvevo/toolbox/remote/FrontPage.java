/*
 * Gives the front page its images and footer link. Each image getter reads and decodes, on every
 * call, the file FileManager stored under the matching key constant. getFooterBannerUrl returns
 * footer_url from the parsed config section.
 */
package com.cyvevo.toolbox.remote;

import android.graphics.Bitmap;

public class FrontPage
{
	private FileManager _fileManager;
	private FrontPageConfig _config;
	
	public FrontPage(FileManager fileManager, FrontPageConfig config)
	{
		_fileManager = fileManager;
		_config = config;
	}

	/**
	 * Local file names for the front-page images. FileManager writes downloads and bundled copies
	 * to these same names, so both sides must agree.
	 */
	public static final String HEADER_IMAGE_KEY = "front_page_header_image";
	public static final String IMPEDANCE_CALCULATOR_ICON_KEY = "front_page_impedance_calculator_icon";
	public static final String TONE_GENERATOR_ICON_KEY = "front_page_tone_generator_icon";
	public static final String ABOUT_US_ICON_KEY = "front_page_about_us_icon";
	public static final String ENCLOSURE_CALCULATOR_ICON_KEY = "front_page_enclosure_calculator_icon";
	public static final String FOOTER_BANNER_KEY = "front_page_footer_banner";
	
	public Bitmap getHeaderImage() { return _fileManager.getImage(HEADER_IMAGE_KEY); }
	public Bitmap getImpedanceCalculatorIcon() { return _fileManager.getImage(IMPEDANCE_CALCULATOR_ICON_KEY); }
	public Bitmap getToneGeneratorIcon() { return _fileManager.getImage(TONE_GENERATOR_ICON_KEY); }
	public Bitmap getAboutUsIcon() { return _fileManager.getImage(ABOUT_US_ICON_KEY); }
	public Bitmap getEnclosureCalculatorIcon() { return _fileManager.getImage(ENCLOSURE_CALCULATOR_ICON_KEY); }
	public Bitmap getFooterBanner() { return _fileManager.getImage(FOOTER_BANNER_KEY); }
    /**
     * Needs a non-null config and throws when the config JSON has no front_page section.
     */
    public String getFooterBannerUrl() { return _config.footer_url; }
}
