/*
 * Feedback for scanner reads. Flags set by the caller choose beep and vibration,
 * playBeepSoundAndVibrate performs them, and close frees the tone generator. The beep is on and
 * vibration off until they are changed.
 */
package br.com.mellero.base.util;

import android.content.Context;
import android.media.AudioManager;
import android.media.ToneGenerator;
import android.os.Vibrator;

/**
 * Beeps and vibrates when the scanner reads a code, each as set.
 */
public class BeepManager {

    private static final long DURACAO_VIBRACAO_MS = 200L;

    private final Context context;
    /**
     * Created lazily on the first beep and released by close; a beep after close creates it again.
     */
    private ToneGenerator toneGenerator;
    private boolean playBeep = true;
    private boolean vibrate;

    public BeepManager(Context context) {
        this.context = context;
    }

    public void setPlayBeep(boolean playBeep) {
        this.playBeep = playBeep;
    }

    public void setVibrate(boolean vibrate) {
        this.vibrate = vibrate;
    }

    /**
     * Synchronized with close, so the generator is not released while a tone starts.
     */
    public synchronized void playBeepSoundAndVibrate() {
        if (playBeep) {
            if (toneGenerator == null) {
                // Notification stream at the generator's full volume; the sound still follows that
                // stream's system volume.
                toneGenerator = new ToneGenerator(AudioManager.STREAM_NOTIFICATION, ToneGenerator.MAX_VOLUME);
            }
            toneGenerator.startTone(ToneGenerator.TONE_PROP_BEEP);
        }
        if (vibrate) {
            Vibrator vibrator = (Vibrator) context.getSystemService(Context.VIBRATOR_SERVICE);
            // A null service skips vibration without error.
            if (vibrator != null) {
                vibrator.vibrate(DURACAO_VIBRACAO_MS);
            }
        }
    }

    public synchronized void close() {
        if (toneGenerator != null) {
            toneGenerator.release();
            toneGenerator = null;
        }
    }
}
