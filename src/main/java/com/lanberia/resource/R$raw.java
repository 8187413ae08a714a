/*
 * Holds one static, non-final int, progress, in a class that cannot be instantiated.
 */
package com.lanberia.resource;

public final class R$raw {
public static int progress = 2131820544;

/**
 * The private constructor leaves the static field as the only way to use this class.
 */
private R$raw() {
    super();
}
}
