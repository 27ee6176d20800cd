/* Stand-in for the engine's polygon collision checker (obfuscated org.andengine.f.b.a.d): two
 * polygons, given as x,y pairs in perimeter order, collide if an edge of one crosses an edge of the
 * other or one contains a corner of the other. */
package org.andengine.f.b.a;

public class d {
    private d() {
    }

    /** checkCollision(verticesA, countA, verticesB, countB) */
    public static boolean a(float[] verticesA, int countA, float[] verticesB, int countB) {
        for (int i = 0; i < countA; i++) {
            int i2 = (i + 1) % countA;
            for (int k = 0; k < countB; k++) {
                int k2 = (k + 1) % countB;
                if (segmentsIntersect(verticesA[2 * i], verticesA[2 * i + 1], verticesA[2 * i2], verticesA[2 * i2 + 1],
                        verticesB[2 * k], verticesB[2 * k + 1], verticesB[2 * k2], verticesB[2 * k2 + 1])) {
                    return true;
                }
            }
        }
        return (countB > 0 && contains(verticesA, countA, verticesB[0], verticesB[1])) || (countA > 0 && contains(verticesB, countB, verticesA[0], verticesA[1]));
    }

    private static boolean contains(float[] vertices, int count, float x, float y) {
        boolean inside = false;
        for (int i = 0, j = count - 1; i < count; j = i++) {
            float xi = vertices[2 * i], yi = vertices[2 * i + 1], xj = vertices[2 * j], yj = vertices[2 * j + 1];
            if ((yi > y) != (yj > y) && x < (xj - xi) * (y - yi) / (yj - yi) + xi) {
                inside = !inside;
            }
        }
        return inside;
    }

    private static boolean segmentsIntersect(float x1, float y1, float x2, float y2,
            float x3, float y3, float x4, float y4) {
        float d1 = cross(x3, y3, x4, y4, x1, y1);
        float d2 = cross(x3, y3, x4, y4, x2, y2);
        float d3 = cross(x1, y1, x2, y2, x3, y3);
        float d4 = cross(x1, y1, x2, y2, x4, y4);
        if (((d1 > 0 && d2 < 0) || (d1 < 0 && d2 > 0)) && ((d3 > 0 && d4 < 0) || (d3 < 0 && d4 > 0))) {
            return true;
        }
        return (d1 == 0 && onSegment(x3, y3, x4, y4, x1, y1)) || (d2 == 0 && onSegment(x3, y3, x4, y4, x2, y2))
                || (d3 == 0 && onSegment(x1, y1, x2, y2, x3, y3)) || (d4 == 0 && onSegment(x1, y1, x2, y2, x4, y4));
    }

    private static float cross(float ax, float ay, float bx, float by, float px, float py) {
        return (bx - ax) * (py - ay) - (by - ay) * (px - ax);
    }

    private static boolean onSegment(float ax, float ay, float bx, float by, float px, float py) {
        return Math.min(ax, bx) <= px && px <= Math.max(ax, bx) && Math.min(ay, by) <= py && py <= Math.max(ay, by);
    }
}
