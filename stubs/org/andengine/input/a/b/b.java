/* Stand-in for the engine's ClickDetector (obfuscated org.andengine.input.a.b.b): a DOWN followed by
 * an UP of the same pointer within 200 ms is a click, reported at the UP's point. */
package org.andengine.input.a.b;

public class b {
    public static final long MAX_CLICK_MILLIS = 200;

    private final c listener;
    private int pointerId = -1;
    private long downTime;

    public b(c listener) {
        this.listener = listener;
    }

    /** onTouchEvent; true if the event was part of a click. */
    public boolean b(org.andengine.input.a.a_2 event) {
        switch (event.e()) {
            case org.andengine.input.a.a_2.ACTION_DOWN:
                pointerId = event.d();
                downTime = event.getTime();
                return true;
            case org.andengine.input.a.a_2.ACTION_UP:
                if (event.d() == pointerId) {
                    pointerId = -1;
                    if (event.getTime() - downTime <= MAX_CLICK_MILLIS) {
                        listener.a(this, event.d(), event.b(), event.c());
                        return true;
                    }
                }
                return false;
            case org.andengine.input.a.a_2.ACTION_CANCEL:
                pointerId = -1;
                return false;
            default:
                return event.d() == pointerId;
        }
    }
}
