/*
 * Registers b as a content observer on system settings and uses Robolectric's audio shadow to
 * check which values reach two k instances and what b.a() returns at the edges of the music volume
 * range.
 */
package com.bytedance.tools.ui.ui.dialog;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.media.AudioManager;
import android.os.Handler;
import android.os.Looper;
import android.provider.Settings;

import com.iab.omid.library.mmadbridge.adsession.k;
import com.iab.omid.library.mmadbridge.internal.c;
import com.iab.omid.library.mmadbridge.internal.i;
import com.log.cache.AdsSignalBridge;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.util.Arrays;

@RunWith(RobolectricTestRunner.class)
public class VolumeObserverTest {

    private final Application app = RuntimeEnvironment.getApplication();

    private final AudioManager audio = app.getSystemService(AudioManager.class);

    private b observer() {
        return new b(new Handler(Looper.getMainLooper()), app, new AdsSignalBridge(0), new i());
    }

    private void notifyChange() {
        app.getContentResolver().notifyChange(Settings.System.CONTENT_URI, null);
        // Idling runs the observer's onChange, which the resolver delivers through the main-looper
        // Handler passed in observer().
        shadowOf(Looper.getMainLooper()).idle();
    }

    @Test
    public void changedVolumeReachesEverySessionOnce() {
        k first = new k();
        k second = new k();
        c.c.a(first);
        c.c.a(second);
        app.getContentResolver().registerContentObserver(Settings.System.CONTENT_URI, true, observer());

        audio.setStreamVolume(AudioManager.STREAM_MUSIC, 6, 0);
        notifyChange();
        notifyChange();

        // Two notifications with one volume change give one value each, so the second notification
        // at the same volume must send nothing. 0.4 is 6 over the shadow's music maximum of 15.
        assertEquals(Arrays.asList(0.4f), first.e_3.received);
        assertEquals(Arrays.asList(0.4f), second.e_3.received);
    }

    @Test
    public void ratioStaysWithinZeroAndOne() {
        b observer = observer();
        audio.setStreamVolume(AudioManager.STREAM_MUSIC, 15, 0);
        // Expected results: 15 of a maximum of 15 gives 1; lowering the maximum to 10 still gives
        // 1 rather than more; a maximum of 0 gives 0 rather than dividing by zero; and a volume of
        // 0 gives 0.
        assertEquals(1f, observer.a(), 0f);
        shadowOf(audio).setStreamMaxVolume(10);
        assertEquals(1f, observer.a(), 0f);
        shadowOf(audio).setStreamMaxVolume(0);
        assertEquals(0f, observer.a(), 0f);
        shadowOf(audio).setStreamMaxVolume(15);
        audio.setStreamVolume(AudioManager.STREAM_MUSIC, 0, 0);
        assertEquals(0f, observer.a(), 0f);
    }
}
