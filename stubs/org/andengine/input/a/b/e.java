/* Stand-in for the engine's IScrollDetectorListener (obfuscated org.andengine.input.a.b.e). */
package org.andengine.input.a.b;

public interface e {
    /** onScrollStarted(detector, pointerId, distanceX, distanceY) */
    void a(d detector, int pointerId, float distanceX, float distanceY);

    /** onScroll(detector, pointerId, distanceX, distanceY): distance since the previous event */
    void b(d detector, int pointerId, float distanceX, float distanceY);

    /** onScrollFinished(detector, pointerId, distanceX, distanceY) */
    void c(d detector, int pointerId, float distanceX, float distanceY);
}
