/*
 * Watches for content changes and keeps the music stream volume as a ratio between 0 and 1. When
 * the ratio changes, it writes the new value into the listener object and passes it to each
 * element of that object's registry. The registry is set to c.c the first time, if it is still
 * null.
 */
package com.bytedance.tools.ui.ui.dialog;

import android.content.Context;
import android.database.ContentObserver;
import android.media.AudioManager;
import android.os.Handler;

import com.iab.omid.library.mmadbridge.adsession.k;
import com.iab.omid.library.mmadbridge.internal.c;
import com.log.cache.AdsSignalBridge;

import java.util.Iterator;
import java.util.Objects;

public final class b extends ContentObserver {
    /**
     * The last ratio that was pushed. It starts at 0, so a change that still gives 0 pushes
     * nothing.
     */
    public float e;

    public final AudioManager b;

    public final Context a;

    public final AdsSignalBridge c_3;

    public final a_2 d;

    public b(Handler handler, Context context, AdsSignalBridge adsSignalBridge, a_2 listener) {
        super(handler);
        this.a = context;
        this.b = (AudioManager) this.a.getSystemService(Context.AUDIO_SERVICE);
        this.c_3 = adsSignalBridge;
        this.d = listener;
    }

    @Override
    public void onChange(boolean selfChange) {
        super.onChange(selfChange);
        float volume = a();
        // The push happens only when the ratio really changes, so repeated notifications at the
        // same volume are ignored.
        if (volume != this.e) {
            this.e = volume;
            b();
        }
    }

    public final float a() {
        float ratio;
        int volume = this.b.getStreamVolume(AudioManager.STREAM_MUSIC);
        int maxVolume = this.b.getStreamMaxVolume(AudioManager.STREAM_MUSIC);
        Objects.requireNonNull(this.c_3);
        // A zero or negative value gives 0, and the result is capped at 1. Example: a volume of 6
        // with a maximum of 15 gives 0.4. The requireNonNull call throws if no AdsSignalBridge was
        // passed in.
        if (maxVolume <= 0 || volume <= 0) {
            ratio = 0.0f;
        } else {
            ratio = ((float) volume) / ((float) maxVolume);
            if (ratio > 1.0f) {
                ratio = 1.0f;
            }
        }
        return ratio;
    }

    public final void b() {
        float volume = this.e;
        // The listener must really be of this internal type, or the cast throws. The volume is
        // stored in it before the elements are notified.
        com.iab.omid.library.mmadbridge.internal.i state = (com.iab.omid.library.mmadbridge.internal.i) this.d;
        state.a = volume;
        if (state.e == null) {
            state.e = c.c;
        }
        c registry = state.e;
        Iterator iterator = registry.a().iterator();
        while (iterator.hasNext()) {
            ((k) iterator.next()).e_3.a(volume);
        }
    }
}
