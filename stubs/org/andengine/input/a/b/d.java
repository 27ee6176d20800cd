/* Stand-in for the engine's ScrollDetector (obfuscated org.andengine.input.a.b.d): once a pointer
 * has moved more than the trigger distance from its DOWN, reports scroll start, then each move's
 * distance, then the end on UP or CANCEL. */
package org.andengine.input.a.b;

public class d {
    public static final float TRIGGER_DISTANCE = 10f;

    private final e listener;
    private int pointerId = -1;
    private boolean scrolling;
    private float downX;
    private float downY;
    private float lastX;
    private float lastY;

    public d(e listener) {
        this.listener = listener;
    }

    /** onTouchEvent; true if the event belongs to the tracked pointer. */
    public boolean b(org.andengine.input.a.a_2 event) {
        float x = event.b();
        float y = event.c();
        switch (event.e()) {
            case org.andengine.input.a.a_2.ACTION_DOWN:
                pointerId = event.d();
                scrolling = false;
                downX = lastX = x;
                downY = lastY = y;
                return true;
            case org.andengine.input.a.a_2.ACTION_MOVE:
                if (event.d() != pointerId) {
                    return false;
                }
                if (!scrolling) {
                    float dx = x - downX;
                    float dy = y - downY;
                    // The trigger is a circle around the DOWN point, while the engine's
                    // ScrollDetector starts once either axis alone passes the distance.
                    if (dx * dx + dy * dy > TRIGGER_DISTANCE * TRIGGER_DISTANCE) {
                        scrolling = true;
                        listener.a(this, pointerId, dx, dy);
                        lastX = x;
                        lastY = y;
                    }
                } else {
                    listener.b(this, pointerId, x - lastX, y - lastY);
                    lastX = x;
                    lastY = y;
                }
                return true;
            case org.andengine.input.a.a_2.ACTION_UP:
            case org.andengine.input.a.a_2.ACTION_CANCEL:
                if (event.d() != pointerId) {
                    return false;
                }
                if (scrolling) {
                    listener.c(this, pointerId, x - lastX, y - lastY);
                }
                scrolling = false;
                pointerId = -1;
                return true;
            default:
                return false;
        }
    }
}
