/* Stand-in for the engine's DelayModifier (obfuscated org.andengine.c.a.c): changes nothing, only
 * takes its time and calls its listeners. */
package org.andengine.c.a;

import org.andengine.c.c_2;

public class c extends BaseModifier {
    public c(float duration) {
        super(duration, null, null);
    }

    public c(float duration, l listener) {
        super(duration, listener, null);
    }

    @Override
    void apply(c_2 item, float percentage) {
    }
}
