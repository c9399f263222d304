/*
 * Plays a continuous sine tone by streaming 16-bit mono PCM into an AudioTrack from a background
 * thread. The constructor sizes the track from the device's output sample rate and its minimum
 * buffer size. play starts the writer thread and then the track. stop clears the volatile flag,
 * halts and flushes the track, and joins the writer. The writer recomputes its phase step from
 * frequency on each pass, so setFrequency changes the pitch while the tone plays.
 */
package com.cyvevo.toolbox;

import android.annotation.SuppressLint;
import android.content.Context;
import android.media.AudioAttributes;
import android.media.AudioFormat;
import android.media.AudioManager;
import android.media.AudioTrack;
import android.os.Build;

import java.io.IOException;

public class Tone {

    // Read by the writer thread, so a stop reaches it at once.
    private volatile boolean playing = false;
    private AudioManager audioManager;
    private AudioTrack tonePlayer;
    private Thread writer;
    /**
     * Output rate in Hz, used both to size the buffer and to turn frequency into a phase step per
     * sample.
     */
    private int sampleRate;
    /**
     * Minimum buffer size in bytes, as returned by getMinBufferSize.
     */
    private int bufferSize;
    private int channelCount;
    private float frequency;

    @SuppressLint("NewApi")
    public Tone(Context ctx) throws IOException {
        audioManager = (AudioManager) ctx.getSystemService(Context.AUDIO_SERVICE);
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.JELLY_BEAN_MR1) {
            // The output sample rate property arrives as a string and is parsed here.
            sampleRate = Integer.parseInt(audioManager.getProperty(
                    AudioManager.PROPERTY_OUTPUT_SAMPLE_RATE));
        } else {
            sampleRate = AudioTrack.getNativeOutputSampleRate(AudioManager.STREAM_MUSIC);
        }
        this.bufferSize = AudioTrack.getMinBufferSize(sampleRate,
                AudioFormat.CHANNEL_OUT_MONO,
                AudioFormat.ENCODING_PCM_16BIT);
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            AudioAttributes attr = new AudioAttributes.Builder()
                    .setContentType(AudioAttributes.CONTENT_TYPE_MUSIC)
                    .build();
            AudioFormat format = new AudioFormat.Builder()
                    .setChannelMask(AudioFormat.CHANNEL_OUT_MONO)
                    .setEncoding(AudioFormat.ENCODING_PCM_16BIT)
                    .build();
            tonePlayer = new AudioTrack(attr, format, bufferSize, AudioTrack.MODE_STREAM,
                    AudioManager.AUDIO_SESSION_ID_GENERATE);
        } else {
            tonePlayer = new AudioTrack(AudioManager.STREAM_MUSIC,
                    sampleRate,
                    AudioFormat.CHANNEL_OUT_MONO,
                    AudioFormat.ENCODING_PCM_16BIT,
                    bufferSize,
                    AudioTrack.MODE_STREAM);
        }
        channelCount = tonePlayer.getChannelCount();
    }

    public void setFrequency(float frequency) {
        this.frequency = frequency;
    }

    public boolean isPlaying() {
        return playing;
    }

    public void stop() {
        if (playing) {
            // The flag is cleared first so the writer thread leaves its loop. flush drops any
            // queued data, and the writer has left before a new play can start another.
            playing = false;
            tonePlayer.stop();
            tonePlayer.flush();
            try {
                writer.join();
            } catch (InterruptedException e) {
                Thread.currentThread().interrupt();
            }
        }
    }

    /** Stops the tone and frees the audio track; the tone can't play again after this. */
    public void release() {
        stop();
        tonePlayer.release();
    }

    public void play() {
        if (!playing) {
            playing = true;
            // The playing check above keeps a second writer thread from starting while one already
            // runs.
            writer = new WriteToPlayerThread();
            writer.start();
            tonePlayer.play();
        }
    }

    private class WriteToPlayerThread extends Thread {
        public void run() {
            double two_pi = 2 * Math.PI;
            double angle = 0;
            int n = 0;
            // Holds bufferSize samples at two bytes each, which is the largest chunk a single pass
            // writes.
            byte[] buffer = new byte[bufferSize * 2];
            while (playing) {
                // Example: at 48000 Hz and 440 Hz the step is 2π·440/48000, about 0.0576 radians
                // per sample.
                double angleIncrement = two_pi * frequency / sampleRate;
                int idx = 0, i = 0;
                int p = tonePlayer.getPlaybackHeadPosition();
                // n counts samples written and p counts samples played, so n − p is the number
                // still queued. When the queue is empty, as on the first pass, a full bufferSize
                // is written. When more than bufferSize is queued, the pass is skipped and the
                // loop checks again.
                int sampleCount = n - p;
                if (sampleCount == 0) sampleCount = bufferSize;
                if (sampleCount > bufferSize) {
                    continue;
                }
                // 16-bit little-endian PCM samples
                while (i < sampleCount) {
                    short val = (short) (Math.sin(angle) * Short.MAX_VALUE);
                    buffer[idx++] = (byte) (val & 0x00ff);
                    // Low byte first, then high byte. For example, 1000 (0x03E8) becomes 0xE8
                    // followed by 0x03.
                    buffer[idx++] = (byte) ((val & 0xff00) >>> 8);
                    i++;
                    angle += angleIncrement;
                }
                // n advances by exactly the number of samples written, so the next n − p again
                // measures the queued backlog.
                n += sampleCount;
                tonePlayer.write(buffer, 0, sampleCount*2);
            }
        }
    }
}
