/*
 * Keeps the app's configurable content in its private files directory and serves it from there.
 * loadResources is the entry point: on first run it copies the bundled config and drawable images
 * into place, and when the stored config is missing or over a day old it downloads config.json and
 * the images it names. Every copy and download is written to a ".part" file and then renamed to
 * its final name. The parsed Config sits in a static field shared by all instances and is wrapped
 * by Global, FrontPage and AboutUs, whose image getters read back the files stored here under
 * their key constants.
 */
package com.cyvevo.toolbox.remote;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Color;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.util.DisplayMetrics;

import com.fasterxml.jackson.core.JsonFactory;
import com.fasterxml.jackson.core.JsonParser;
import com.fasterxml.jackson.core.JsonProcessingException;
import com.fasterxml.jackson.databind.DeserializationContext;
import com.fasterxml.jackson.databind.JsonDeserializer;
import com.fasterxml.jackson.databind.ObjectMapper;
import com.fasterxml.jackson.databind.deser.DeserializationProblemHandler;

import java.io.BufferedInputStream;
import java.io.File;
import java.io.FileInputStream;
import java.io.FileNotFoundException;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.util.Date;
import java.util.Locale;

public class FileManager
{
	/**
	 * Maximum age of the stored config, 86400 seconds or one day, before loadResources downloads
	 * it again.
	 */
	private static final int REFRESH_SECONDS = 60 * 60 * 24;
	private static final String BASE_URL = "https://vendor.example/json/toolbox/";
	/**
	 * Name on the server; locally the file is stored under its base name "config", with no
	 * extension.
	 */
	private static final String CONFIG_FILENAME = "config.json";
	// A file is written under its name with this suffix, and takes its own name only once whole.
	private static final String PART_SUFFIX = ".part";
	
	private File _directory;
	private Context _context;
	/**
	 * Static, so every FileManager shares one parsed config; loadResources replaces it, and
	 * getConfig parses lazily while it is still null.
	 */
	private static Config _config;
	/**
	 * Set once, from the network state at construction; when false no download is tried and
	 * fetchFile reports success without writing anything.
	 */
	private boolean _canFetch;
	
	public FileManager(Context context)
	{
		_context = context; 
		_directory = _context.getFilesDir();
		
		ConnectivityManager connMgr = (ConnectivityManager) _context.getSystemService(Context.CONNECTIVITY_SERVICE);
		NetworkInfo networkInfo = connMgr == null ? null : connMgr.getActiveNetworkInfo();
		// A missing connectivity service or no active network both leave fetching off.
		_canFetch = networkInfo != null && networkInfo.isConnected();
	}
	
	public void loadResources()
	{
		boolean fetch = false;
		// First run: the bundled config must be on disk and parsed before copyResourcesFromConfig,
		// which takes the drawable names from it; the download is then forced so the bundled copy
		// is replaced when the network allows.
		if(!hasConfig())
		{
			copyResource(getBaseName(CONFIG_FILENAME));
			_config = parseConfig();
			copyResourcesFromConfig();
			fetch = true;
		}
		
		loadResources(fetch);
		
		// Parses again so _config matches whatever config file is on disk afterwards, whether or
		// not the download succeeded.
		_config = parseConfig();
	}
	
	/**
	 * Each call builds a new wrapper around the current config section; if no config file is
	 * stored yet, the lazy parse in getConfig throws.
	 */
	public Global getGlobal()
	{
		return new Global(this, getConfig().global);
	}
	
	public FrontPage getFrontPage()
	{
		return new FrontPage(this, getConfig().front_page);
	}
	
	public AboutUs getAboutUs()
	{
		return new AboutUs(this, getConfig().about_us);
	}

    /**
     * Takes "RRGGBB" or "AARRGGBB", with or without a "0x" or "0X" prefix; for example "0xFF3366"
     * becomes "#FF3366". Null or empty gives defaultColor, and a string Color.parseColor rejects
     * throws IllegalArgumentException.
     */
    public int getColor(String hexColor, int defaultColor)
    {
        return hexColor == null || hexColor.length() == 0 ? defaultColor :
            Color.parseColor("#" + ((hexColor.startsWith("0x") || hexColor.startsWith("0X")) ?
            hexColor.substring(2) : hexColor));
    }

    /**
     * Reads a file from the files directory; a missing file gives an empty array instead of an
     * exception, and I/O errors become RuntimeException.
     */
    public byte[] getBytes(String fileName)
    {
        try {
            File file = new File(_directory.getPath(), fileName);
            byte[] bytes = file.exists() ?  new byte[(int) file.length()] : new byte[0];
            if (file.exists()) {
                try (BufferedInputStream buf = new BufferedInputStream(new FileInputStream(file))) {
                    buf.read(bytes, 0, bytes.length);
                }
            }

            return bytes;
        } catch (FileNotFoundException e) {
            throw new RuntimeException("This should never happen", e);
        } catch (IOException e) {
            throw new RuntimeException("This should never happen", e);
        }
    }

	/**
	 * BitmapFactory returns null for an empty or undecodable array, so an image that was never
	 * stored comes back as null.
	 */
	public Bitmap getImage(String fileName)
	{
        byte[] bytes = getBytes(fileName);
		return BitmapFactory.decodeByteArray(bytes, 0, bytes.length);
	}

    private void loadResources(boolean force)
	{
		// Without force, a stored config under a day old is kept and nothing is downloaded. The
		// config is fetched and parsed before the images because the image names come from it.
		if(!force && hasCurrentConfig()) return;

		fetchFile(CONFIG_FILENAME);
		_config = parseConfig();
        fetchFilesFromConfig();
	}
	
	private Config getConfig()
	{
		if(_config == null)
		{
			_config = parseConfig();
		}
		
		return _config;
	}
	
	private boolean hasConfig()
	{
		File configFile = new File(_directory.getPath(), getBaseName(CONFIG_FILENAME));
		return configFile.exists();
	}
	
	private boolean hasCurrentConfig()
	{		
		File configFile = new File(_directory.getPath(), getBaseName(CONFIG_FILENAME));
		if(!configFile.exists()) return false;
		else
		{
			Date now = new Date();
			// Age is now minus the file's last-modified time, in whole seconds. A file written
			// 90000 seconds ago exceeds 86400 and is stale; one written 3600 seconds ago is
			// current.
			long diffMillis = now.getTime() - configFile.lastModified();
			long diffSeconds = diffMillis / 1000;
			
			return diffSeconds <= REFRESH_SECONDS;
		}
	}
	
	private int getScaleFactor()
	{
		int densitydpi = _context.getResources().getDisplayMetrics().densityDpi;
		// Picks the image scale to request first. 320 dpi (xhdpi) or more gives 3, 240 (hdpi) up
		// to 319 gives 2, and lower gives 1; for example 480 dpi asks for "@3x" first.
		return densitydpi >= DisplayMetrics.DENSITY_XHIGH ? 3 : (densitydpi >= DisplayMetrics.DENSITY_HIGH ? 2 : 1);
	}
	
	private String getBaseName(String fileName)
	{
		// Text before the last period, e.g. "config.json" gives "config". The name must contain a
		// period: lastIndexOf returns -1 otherwise, and substring(0, -1) throws.
		int lastPeriodIdx = fileName.lastIndexOf('.');
		return fileName.substring(0, lastPeriodIdx);
	}
	
	private String getExtension(String fileName)
	{
		int lastPeriodIdx = fileName.lastIndexOf('.');
		// Text after the last period, e.g. "bg.png" gives "png"; a name without a period comes
		// back whole.
		return fileName.substring(lastPeriodIdx + 1);
	}
	
	private Config parseConfig()
	{		
		String baseName = getBaseName(CONFIG_FILENAME);
		File file = new File(_directory.getPath(), baseName);
		
		try
		{
			// A missing file, like any read or parse error, becomes RuntimeException, so a config
			// must be on disk before this is called.
			if(!file.exists()) throw new RuntimeException("Config file does not exist");
			
			InputStream is = new FileInputStream(file);
			JsonFactory jf = new JsonFactory();
			ObjectMapper om = new ObjectMapper(jf);
			// Unknown JSON properties are skipped instead of failing the parse, so the server's
			// JSON may carry fields that Config does not declare.
			om.addHandler(new DeserializationProblemHandler()
			{
				@Override
				public boolean handleUnknownProperty(
					DeserializationContext ctxt,
					JsonParser jp,
					JsonDeserializer<?> deserializer,
					Object beanOrClass,
					String propertyName)
					throws IOException, JsonProcessingException
				{
					// Accept unknown properties.
					return true;
				}
			});
			
			return om.readValue(new InputStreamReader(is), Config.class);
		}
		catch(Exception ex)
		{
			throw new RuntimeException("This should never happen", ex);
		}
	}
	
	private void fetchFile(String fileName)
	{
		fetchFile(fileName, getBaseName(fileName));
	}

    private String getFormattedFileName(String fileName, int scaleFactor)
    {
        String baseName = getBaseName(fileName);
        String extension = getExtension(fileName);

        return String.format("%s%s.%s", baseName, (scaleFactor > 1 ? String.format(Locale.US, "@%dx", scaleFactor) : ""), extension);
    }

	private boolean fetchFile(String fileName, String destinationFileName)
	{
		// Returns false on a 404 or any exception, and true when the file was stored or when
		// fetching is off.
		boolean success = true;
        if(_canFetch) {
            try {
                URL url = new URL(BASE_URL + fileName);
                HttpURLConnection urlConnection = (HttpURLConnection) url.openConnection();
                urlConnection.setRequestMethod("GET");

                // A 404 is reported as false so fetchImage can fall back to a lower scale.
                if(urlConnection.getResponseCode() == HttpURLConnection.HTTP_NOT_FOUND) success = false;
                else {
                    // getInputStream throws for other error codes, and the catch turns that into
                    // false.
                    InputStream is = urlConnection.getInputStream();
                    // The body goes to a ".part" file that is renamed only once fully copied, so
                    // the real name never holds a partial download.
                    File of = ensureLocalFile(destinationFileName + PART_SUFFIX);
                    OutputStream os = new FileOutputStream(of);

                    copy(is, os);
                    keep(of, destinationFileName);
                }
            } catch (Exception e) {
                // An unreachable server, an error answer or a broken download fetches nothing,
                // and the stored file stays.
                success = false;
            }
        }

		return success;
	}
	
	private boolean fetchImage(String fileName, int scaleFactor, String destinationFileName)
	{
		String formattedFileName = getFormattedFileName(fileName, scaleFactor);
		return fetchFile(formattedFileName, destinationFileName);
	}
	
	private void fetchImage(String fileName, String destinationFileName)
	{
		int scaleFactor = getScaleFactor();
		while(scaleFactor > 0)
		{
			boolean fetched = fetchImage(fileName, scaleFactor, destinationFileName);
			if(fetched) break;
			--scaleFactor;
		}
	}
	
	private void fetchFilesFromConfig()
    {
		// Each image named in the config is downloaded into the file named by its key constant,
		// which the page classes read; every section and image field must be present.
		if(_config != null)
		{
            fetchImage(_config.global.page_background, Global.PAGE_BACKGROUND_KEY);

            fetchImage(_config.front_page.header_image, FrontPage.HEADER_IMAGE_KEY);
            fetchImage(_config.front_page.impedance_calculator_icon, FrontPage.IMPEDANCE_CALCULATOR_ICON_KEY);
            fetchImage(_config.front_page.enclosure_calculator_icon, FrontPage.ENCLOSURE_CALCULATOR_ICON_KEY);
            fetchImage(_config.front_page.about_us_icon, FrontPage.ABOUT_US_ICON_KEY);
            fetchImage(_config.front_page.tone_generator_icon, FrontPage.TONE_GENERATOR_ICON_KEY);
            fetchImage(_config.front_page.footer_banner, FrontPage.FOOTER_BANNER_KEY);

            fetchImage(_config.impedance_calculator.volts_help_image, ImpedanceCalculator.VOLTS_HELP_IMAGE_KEY);
            fetchImage(_config.impedance_calculator.amps_help_image, ImpedanceCalculator.AMPS_HELP_IMAGE_KEY);

            fetchImage(_config.about_us.email_icon, AboutUs.EMAIL_ICON_KEY);
            fetchImage(_config.about_us.facebook_icon, AboutUs.FACEBOOK_ICON_KEY);
            fetchImage(_config.about_us.twitter_icon, AboutUs.TWITTER_ICON_KEY);
            fetchImage(_config.about_us.youtube_icon, AboutUs.YOUTUBE_ICON_KEY);
            fetchImage(_config.about_us.site_banner, AboutUs.SITE_BANNER_KEY);
            fetchImage(_config.about_us.phone_number_banner, AboutUs.PHONE_NUMBER_BANNER_KEY);
		}
	}
	
	private File ensureLocalFile(String fileName)
	{		
		try
		{			
			File of = new File(_directory.getAbsolutePath(), fileName);
			// Removes any earlier file of that name, such as a ".part" left by an interrupted
			// write, and returns an empty new file.
			if(of.exists()) of.delete();
			of.createNewFile();
			
			return of;
		}
		catch(IOException ex)
		{
			throw new RuntimeException("This should never happen", ex);
		}
	}
	
	private void copy(InputStream is, OutputStream os) throws IOException
    {
		try
		{
			// Copies in 1024-byte chunks until read returns 0 or less (-1 at end of stream). It
			// then flushes, and the finally closes both streams even when a read or write throws.
			int count = 0;
			byte[] buffer = new byte[1024];
			
			while(true)
			{				
				count = is.read(buffer);
				if(count <= 0) break;
				os.write(buffer, 0, count);
			}
			
			os.flush();
		}
		finally
		{
			is.close();
			os.close();
		}
	}

	private void keep(File part, String fileName) throws IOException
	{
		// Moves the finished ".part" file to its final name. A failed rename throws, so the caller
		// knows nothing was stored.
		if(!part.renameTo(new File(_directory.getAbsolutePath(), fileName)))
			throw new IOException("Could not store " + fileName);
	}

	private void copyResource(String fileName)
	{
		// Copies the raw resource of that name to a file of the same name; loadResources uses it
		// for "config".
		copyResource(fileName, fileName, "raw" );
	}

    private void copyResource(String fileName, String destinationFileName, String resourceType)
    {
        try {
            // Looks the resource up by name and type ("raw" or "drawable") in the app's own
            // package. Its bytes go through a ".part" file, like a download, and any I/O error
            // becomes RuntimeException.
            int rawResourceId = _context.getResources().getIdentifier(fileName, resourceType, _context.getPackageName());

            InputStream is = _context.getResources().openRawResource(rawResourceId);
            File of = ensureLocalFile(destinationFileName + PART_SUFFIX);
            OutputStream os = new FileOutputStream(of);

            copy(is, os);
            keep(of, destinationFileName);
        } catch (IOException e) {
            throw new RuntimeException("This should never happen", e);
        }
    }
	
	private void copyResourcesFromConfig()
    {
		// First-run counterpart of fetchFilesFromConfig. Each image name's base name is used as a
		// bundled drawable name, e.g. "bg.png" is read from drawable "bg". The bytes are stored
		// under the same keys the downloads use, so images exist before any fetch.
		if(_config != null)
		{
            copyResource(getBaseName(_config.global.page_background), Global.PAGE_BACKGROUND_KEY, "drawable");

            copyResource(getBaseName(_config.front_page.header_image), FrontPage.HEADER_IMAGE_KEY, "drawable");
            copyResource(getBaseName(_config.front_page.impedance_calculator_icon), FrontPage.IMPEDANCE_CALCULATOR_ICON_KEY, "drawable");
            copyResource(getBaseName(_config.front_page.enclosure_calculator_icon), FrontPage.ENCLOSURE_CALCULATOR_ICON_KEY, "drawable");
            copyResource(getBaseName(_config.front_page.about_us_icon), FrontPage.ABOUT_US_ICON_KEY, "drawable");
            copyResource(getBaseName(_config.front_page.tone_generator_icon), FrontPage.TONE_GENERATOR_ICON_KEY, "drawable");
            copyResource(getBaseName(_config.front_page.footer_banner), FrontPage.FOOTER_BANNER_KEY, "drawable");

            copyResource(getBaseName(_config.impedance_calculator.volts_help_image), ImpedanceCalculator.VOLTS_HELP_IMAGE_KEY, "drawable");
            copyResource(getBaseName(_config.impedance_calculator.amps_help_image), ImpedanceCalculator.AMPS_HELP_IMAGE_KEY, "drawable");

            copyResource(getBaseName(_config.about_us.email_icon), AboutUs.EMAIL_ICON_KEY, "drawable");
            copyResource(getBaseName(_config.about_us.facebook_icon), AboutUs.FACEBOOK_ICON_KEY, "drawable");
            copyResource(getBaseName(_config.about_us.twitter_icon), AboutUs.TWITTER_ICON_KEY, "drawable");
            copyResource(getBaseName(_config.about_us.youtube_icon), AboutUs.YOUTUBE_ICON_KEY, "drawable");
            copyResource(getBaseName(_config.about_us.site_banner), AboutUs.SITE_BANNER_KEY, "drawable");
            copyResource(getBaseName(_config.about_us.phone_number_banner), AboutUs.PHONE_NUMBER_BANNER_KEY, "drawable");
		}
	}
}
