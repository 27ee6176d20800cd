package com.jallalix.game.level;

import java.util.Vector;

/**
 * One level range: start and end in scaled units and the fish kinds listed for it.
 */
public class Segment {
    public float start;
    public float end;
    public Vector fishKinds;

    public Segment(float start, float end, Vector fishKinds) {
        this.start = start;
        this.end = end;
        this.fishKinds = fishKinds;
    }
}
