/*
 * Answers true for every item: a casts its argument to h and hands it to matches, which ignores
 * it.
 */
package com.jallalix.game.dialog;

import org.andengine.c.a.m;
import org.andengine.f.h.h;

class AcceptAllEntityMatcher implements m {
    final FishRoom fishRoom;

    AcceptAllEntityMatcher(FishRoom fishRoom) {
        this.fishRoom = fishRoom;
    }

    @Override
    public boolean a(Object item) {
        // A non-null item that is not an h makes the cast throw ClassCastException before matches
        // runs; null passes the cast.
        return matches((h) item);
    }

    public boolean matches(h modifier) {
        return true;
    }
}
