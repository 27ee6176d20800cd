/*
 * Accepts everything: a casts the item to h and defers to matches, which returns true whatever it
 * is given.
 */
package com.jallalix.game.dialog;

import org.andengine.c.a.m;
import org.andengine.f.h.h;

class AcceptAllMatcher implements m {
    final DizzyBirdListener pressListener;

    AcceptAllMatcher(DizzyBirdListener pressListener) {
        this.pressListener = pressListener;
    }

    @Override
    public boolean a(Object item) {
        // The cast runs first, so a non-null item of another type throws ClassCastException
        // instead of matching.
        return matches((h) item);
    }

    public boolean matches(h modifier) {
        return true;
    }
}
