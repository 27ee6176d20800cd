package com.jallalix.game.level;

import java.util.Vector;

/**
 * One level range: start and end in scaled units and the indices listed for it.
 */
public class Segment {
    public float start;
    public float end;
    public Vector indices;

    public Segment(float start, float end, Vector indices) {
        this.start = start;
        this.end = end;
        this.indices = indices;
    }
}
