package com.tencent.klevin.protocol.sspservice.nano;

/**
 * Messages of the SSP service protocol.
 */
public final class Sspservice {

    private Sspservice() {
    }

    /**
     * An ad position; id is the position id that reports carry as posId.
     */
    public static final class Position {

        public long id;
    }
}
