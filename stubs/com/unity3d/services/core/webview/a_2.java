// Stand-in for the Unity Ads services (outside code, not served by any registry): the web view bridge; it keeps each event it is sent, so it can be read back.
package com.unity3d.services.core.webview;

import java.util.ArrayList;
import java.util.List;

public class a_2 {

    /**
     * The shared bridge.
     */
    public static final a_2 e = new a_2();

    /**
     * Each event sent, in order: domain, event, then the parameters.
     */
    public final List<Object[]> sent = new ArrayList<>();

    public synchronized void c(c domain, Enum<?> event, Object... params) {
        Object[] entry = new Object[params.length + 2];
        entry[0] = domain;
        entry[1] = event;
        System.arraycopy(params, 0, entry, 2, params.length);
        sent.add(entry);
    }
}
