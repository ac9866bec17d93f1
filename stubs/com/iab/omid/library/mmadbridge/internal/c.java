// Stand-in for the OMID measurement library (outside code, not served by any registry): the registry of ad sessions.
package com.iab.omid.library.mmadbridge.internal;

import com.iab.omid.library.mmadbridge.adsession.k;

import java.util.ArrayList;
import java.util.Collection;

public class c {

    /**
     * The shared registry.
     */
    public static final c c = new c();

    private final ArrayList<k> sessions = new ArrayList<>();

    /**
     * Adds a session.
     */
    public synchronized void a(k session) {
        sessions.add(session);
    }

    /**
     * The sessions added so far.
     */
    public synchronized Collection<k> a() {
        return new ArrayList<>(sessions);
    }
}
