/* Stand-in for the engine's TouchEvent (obfuscated org.andengine.input.a.a_2): one pointer's action
 * at a point in scene coordinates. */
package org.andengine.input.a;

public class a_2 {
    public static final int ACTION_DOWN = 0;
    public static final int ACTION_UP = 1;
    public static final int ACTION_MOVE = 2;
    public static final int ACTION_CANCEL = 3;

    private final int action;
    private final float x;
    private final float y;
    private final int pointerId;
    private final long time;

    /** time: milliseconds on the uptime clock (SystemClock.uptimeMillis()). */
    public a_2(int action, float x, float y, int pointerId, long time) {
        this.action = action;
        this.x = x;
        this.y = y;
        this.pointerId = pointerId;
        this.time = time;
    }

    public a_2(int action, float x, float y, int pointerId) {
        this(action, x, y, pointerId, android.os.SystemClock.uptimeMillis());
    }

    /** getX */
    public float b() {
        return x;
    }

    /** getY */
    public float c() {
        return y;
    }

    /** getPointerID */
    public int d() {
        return pointerId;
    }

    /** getAction: 0 DOWN, 1 UP, 2 MOVE, 3 CANCEL */
    public int e() {
        return action;
    }

    /** isActionDown */
    public boolean g() {
        return action == ACTION_DOWN;
    }

    public long getTime() {
        return time;
    }

    @Override
    public String toString() {
        return "TouchEvent[action=" + action + ", x=" + x + ", y=" + y + ", pointer=" + pointerId + "]";
    }
}
