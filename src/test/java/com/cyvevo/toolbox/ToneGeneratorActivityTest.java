/*
 * Checks the tone generator, whose playback runs on a separate writer thread that feeds an
 * AudioTrack. A ShadowAudioTrack listener records the track written to and the first buffer.
 * awaitWriters counts live threads of the Tone$WriteToPlayerThread class to see how many writers
 * are running. Each test starts with the bundled skin and the listener added. stopTone presses
 * stop and waits for zero writers, so one test's thread cannot write into the next test's
 * listener.
 */
package com.cyvevo.toolbox;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.media.AudioTrack;
import android.os.Looper;
import android.widget.EditText;
import android.widget.SeekBar;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowAudioTrack;

import java.util.List;
import java.util.concurrent.atomic.AtomicReference;
import java.util.stream.Collectors;

import stubs.ShadowDeviceAudioManager;

@RunWith(RobolectricTestRunner.class)
public class ToneGeneratorActivityTest {

	private ActivityController<ToneGeneratorActivity> controller;
	private ToneGeneratorActivity generator;
	/**
	 * These are atomic because the listener runs on the writer thread while the test reads them;
	 * compareAndSet keeps only the first buffer.
	 */
	private final AtomicReference<byte[]> firstWrite = new AtomicReference<>();
	private final AtomicReference<AudioTrack> writtenTrack = new AtomicReference<>();
	private final ShadowAudioTrack.OnAudioDataWrittenListener listener = (track, audioData, format) -> {
		writtenTrack.set(track);
		firstWrite.compareAndSet(null, audioData);
	};

	@Before
	public void openGenerator() {
		Screens.loadBundledSkin();
		ShadowAudioTrack.addAudioDataListener(listener);
		controller = Robolectric.buildActivity(ToneGeneratorActivity.class).setup();
		generator = controller.get();
	}

	@After
	public void stopTone() throws InterruptedException {
		generator.findViewById(R.id.stop_button).performClick();
		awaitWriters(0);
		ShadowAudioTrack.removeAudioDataListener(listener);
	}

	private String frequency() {
		return ((EditText) generator.findViewById(R.id.frequency_field)).getText().toString();
	}

	private void type(String text) throws InterruptedException {
		((EditText) generator.findViewById(R.id.frequency_field)).setText(text);
		// The typed value applies once five seconds pass without another edit.
		Thread.sleep(5500);
		// Running the main looper's queued work after the wait lets the field show the applied
		// value.
		shadowOf(Looper.getMainLooper()).idle();
	}

	private static List<Thread> writers() {
		// Threads are matched by the end of their class name, so renaming the writer class would
		// make every count 0.
		return Thread.getAllStackTraces().keySet().stream()
				.filter(t -> t.isAlive() && t.getClass().getName().endsWith("Tone$WriteToPlayerThread"))
				.collect(Collectors.toList());
	}

	private static void awaitWriters(int count) throws InterruptedException {
		// Polls up to 100 times at 20 ms, about two seconds, then asserts, so a writer that never
		// stops fails the test instead of hanging it.
		for (int i = 0; i < 100 && writers().size() != count; i++) Thread.sleep(20);
		assertEquals(count, writers().size());
	}

	@Test
	public void theSliderMapsIntoTheChosenRange() throws InterruptedException {
		SeekBar slider = generator.findViewById(R.id.tone_slider);
		assertEquals(50, slider.getProgress());
		// Progress 50 in the starting range shows 60.0.
		assertEquals("60.0", frequency());

		generator.findViewById(R.id.button_mid).performClick();
		slider.setProgress(25);
		// The slider keeps its position when the range changes and the frequency is recomputed
		// from the new range: 25 gives 1325.0 in mid and, below, 8750.0 in high.
		assertEquals("1325.0", frequency());

		generator.findViewById(R.id.play_button).performClick();
		awaitWriters(1);
		// Changing the range while playing ends the writer thread, as awaitWriters(0) shows.
		generator.findViewById(R.id.button_high).performClick();
		awaitWriters(0);
		assertEquals(25, slider.getProgress());
		assertEquals("8750.0", frequency());
	}

	@Test
	public void aTypedFrequencyIsClampedAndRoundedToTheRange() throws InterruptedException {
		// 55.555 is rounded to one decimal, 55.6. 500 is clamped to the range, shown as 100.0. A
		// lone dot is not parsed and stays in the field.
		type("55.555");
		assertEquals("55.6", frequency());
		type("500");
		assertEquals("100.0", frequency());
		type(".");
		assertEquals(".", frequency());
	}

	@Test
	public void playWritesASineOfTheFrequencyOnceStopEndsItAndLeavingReleasesTheTrack() throws InterruptedException {
		generator.findViewById(R.id.play_button).performClick();
		// A second press while playing must not start a second writer; awaitWriters(1) would fail
		// on two.
		generator.findViewById(R.id.play_button).performClick();
		awaitWriters(1);
		for (int i = 0; i < 100 && firstWrite.get() == null; i++) Thread.sleep(20);

		byte[] pcm = firstWrite.get();
		assertNotNull(pcm);
		// The phase step per sample of a 60 Hz sine, the frequency shown when the screen opens, at
		// the shadow's output rate.
		double step = 2 * Math.PI * 60 / ShadowDeviceAudioManager.OUTPUT_SAMPLE_RATE;
		// Every 97th 16-bit sample is checked.
		for (int i = 0; i < pcm.length / 2; i += 97) {
			// The samples are little-endian: the low byte is masked to 0 to 255 and the high byte
			// keeps its sign through the shift, giving a signed 16-bit value.
			short sample = (short) ((pcm[2 * i] & 0xff) | (pcm[2 * i + 1] << 8));
			// A tolerance of 2 allows for rounding when the sine is scaled to Short.MAX_VALUE and
			// stored as a short.
			assertTrue(Math.abs(sample - Math.sin(i * step) * Short.MAX_VALUE) <= 2);
		}

		generator.findViewById(R.id.stop_button).performClick();
		awaitWriters(0);
		generator.findViewById(R.id.play_button).performClick();
		awaitWriters(1);
		// Pausing and stopping the screen ends the writer but leaves the track initialized; only
		// destroy takes it to UNINITIALIZED.
		controller.pause().stop();
		awaitWriters(0);
		assertEquals(AudioTrack.STATE_INITIALIZED, writtenTrack.get().getState());
		controller.destroy();
		assertEquals(AudioTrack.STATE_UNINITIALIZED, writtenTrack.get().getState());
	}
}
