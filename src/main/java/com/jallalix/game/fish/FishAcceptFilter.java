package com.jallalix.game.fish;

/**
 * Matcher that accepts every modifier.
 */
class FishAcceptFilter implements org.andengine.c.a.m {

    /**
     * Kept for the matcher's owner but never read by the matching logic.
     */
    final Fish owner;

    FishAcceptFilter(Fish fish) {
        owner = fish;
    }

    /**
     * Bridges the untyped interface method to the typed one; a value that is not of the modifier
     * type throws ClassCastException.
     */
    @Override
    public boolean a(Object value) {
        return accepts((org.andengine.f.h.h) value);
    }

    /**
     * Always accepts the modifier (no filtering).
     */
    public boolean accepts(org.andengine.f.h.h modifier) {
        // Every modifier matches, so an operation that uses this matcher applies to all of them.
        return true;
    }
}
