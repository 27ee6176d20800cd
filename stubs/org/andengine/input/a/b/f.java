/* Stand-in for the engine's SurfaceScrollDetector (obfuscated org.andengine.input.a.b.f): a scroll
 * detector over scene coordinates. */
package org.andengine.input.a.b;

/**
 * Scrolls in scene units as its parent does; the engine's SurfaceScrollDetector measures in view
 * pixels.
 */
public class f extends d {
    public f(e listener) {
        super(listener);
    }
}
