/*
 * Matcher for the engine's m interface: a casts each item to org.andengine.f.h.h and returns true
 * for every one, whatever its value.
 */
package com.jallalix.game.dialog;

class AlwaysTrueCondition implements org.andengine.c.a.m {
    final DizzyBirdListener owner;

    AlwaysTrueCondition(DizzyBirdListener listener) {
        this.owner = listener;
    }

    @Override
    public boolean a(Object item) {
        return matches((org.andengine.f.h.h) item);
    }

    public boolean matches(org.andengine.f.h.h modifier) {
        return true;
    }
}
