// Stand-in for the OMID measurement library (outside code, not served by any registry): the measurement state, which receives the volume and reaches the registry.
package com.iab.omid.library.mmadbridge.internal;

import com.bytedance.tools.ui.ui.dialog.a_2;

public class i implements a_2 {

    /**
     * The last volume ratio received.
     */
    public float a;

    /**
     * The registry; taken from c.c on first use when not set.
     */
    public c e;
}
