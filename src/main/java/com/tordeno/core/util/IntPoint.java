package com.tordeno.core.util;

/**
 * Representación de un punto por X e Y.
 *
 */
final class IntPoint {
    /**
     * A mutable integer pair. set() overwrites both coordinates at once.
     */
    int x, y;
    
    final void set(final int px, final int py) {
        x = px; y = py;
    }
}
