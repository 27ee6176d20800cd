/* Stand-in for the engine's IEntityModifierListener (obfuscated org.andengine.c.a.l). It extends
 * the raw listener so that implementors may override either a(h, Object) or a(h<c_2>, c_2) (and the
 * same for b); the engine always calls the (h, Object) form. */
package org.andengine.c.a;

import org.andengine.c.c_2;
import org.andengine.f.h.h;

@SuppressWarnings({"rawtypes", "unchecked"})
public interface l extends org.andengine.f.h.j {
    @Override
    default void a(h modifier, Object item) {
        a((h<c_2>) modifier, (c_2) item);
    }

    @Override
    default void b(h modifier, Object item) {
        b((h<c_2>) modifier, (c_2) item);
    }

    default void a(h<c_2> modifier, c_2 item) {
    }

    default void b(h<c_2> modifier, c_2 item) {
    }
}
