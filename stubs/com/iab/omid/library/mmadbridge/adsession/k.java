// Stand-in for the OMID measurement library (outside code, not served by any registry): an ad session.
package com.iab.omid.library.mmadbridge.adsession;

import java.util.ArrayList;
import java.util.List;

public class k {

    public final Volume e_3 = new Volume();

    /**
     * Receives the session's volume ratios and keeps them, in order.
     */
    public static class Volume {

        public final List<Float> received = new ArrayList<>();

        public synchronized void a(float volume) {
            received.add(volume);
        }
    }
}
