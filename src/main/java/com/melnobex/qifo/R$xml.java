/*
 * Maps XML resource names to integer IDs held in static fields.
 */
package com.melnobex.qifo;

public final class R$xml {
    public static int file_paths = 2132082688;
    public static int network_security_config = 2132082689;

    /**
     * The private constructor stops instances of this class from being created.
     */
    private R$xml() {
    }
}
