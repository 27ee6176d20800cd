/*
 * Matches every item: a casts its argument to c and forwards it to matches, which always returns
 * true.
 */
package com.jallalix.game.dialog;

import org.andengine.b.b.c;
import org.andengine.b.b.d;

class AcceptAllUpdateHandlerMatcher implements d {
    final FishRoom fishRoom;

    AcceptAllUpdateHandlerMatcher(FishRoom fishRoom) {
        this.fishRoom = fishRoom;
    }

    @Override
    public boolean a(Object item) {
        // The cast to c throws ClassCastException for a non-null item of another type; null is let
        // through.
        return matches((c) item);
    }

    public boolean matches(c updateHandler) {
        return true;
    }
}
