package stubs;

import android.media.AudioManager;

import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;
import org.robolectric.shadows.ShadowAudioManager;

/**
 * Stand-in for the device's audio hardware: a real AudioManager answers the output sample rate
 * from the device, and Robolectric's answers null. Registered in robolectric.properties.
 */
@Implements(AudioManager.class)
public class ShadowDeviceAudioManager extends ShadowAudioManager {

	public static final int OUTPUT_SAMPLE_RATE = 48000;

	@Implementation
	protected String getProperty(String key) {
		// Every key but the output sample rate gives null here, unlike a real device, which also
		// reports values such as frames per buffer.
		return AudioManager.PROPERTY_OUTPUT_SAMPLE_RATE.equals(key)
				? String.valueOf(OUTPUT_SAMPLE_RATE) : null;
	}
}
