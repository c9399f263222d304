/*
 * Gives every page its shared background image and colours. The background is read from the file
 * stored under PAGE_BACKGROUND_KEY. Each colour is parsed from its config string by
 * FileManager.getColor, which falls back to the caller's default when the string is null or empty.
 */
package com.cyvevo.toolbox.remote;

import android.graphics.Bitmap;

public class Global
{
	private FileManager _fileManager;
	private GlobalConfig _config;
	
	public Global(FileManager fileManager, GlobalConfig config)
	{
		_fileManager = fileManager;
		_config = config;
	}
	
	public static final String PAGE_BACKGROUND_KEY = "global_page_background";
	
	public Bitmap getPageBackground() { return _fileManager.getImage(PAGE_BACKGROUND_KEY); }
	public int getNavbarBackgroundColor(int defaultColor) { return _fileManager.getColor(_config.navbar_background, defaultColor); }
	public int getNavbarForegroundColor(int defaultColor) { return _fileManager.getColor(_config.navbar_foreground, defaultColor); }
	public int getTextColor(int defaultColor) { return _fileManager.getColor(_config.text, defaultColor); }
}
