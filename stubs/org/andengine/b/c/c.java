/* Stand-in for the engine's TouchOptions (returned by EngineOptions.c(); name not in the code). */
package org.andengine.b.c;

public class c {
    private boolean multiTouch;

    /** setNeedsMultiTouch */
    public c a(boolean needsMultiTouch) {
        multiTouch = needsMultiTouch;
        return this;
    }

    public boolean needsMultiTouch() {
        return multiTouch;
    }
}
