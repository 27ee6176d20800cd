/* Stand-in for the engine's RatioResolutionPolicy (obfuscated org.andengine.b.c.a.c): the render
 * view takes the largest size of the given ratio that fits, letterboxed. */
package org.andengine.b.c.a;

public class c {
    private final float ratio;

    public c(float width, float height) {
        this.ratio = width / height;
    }

    /** The {width, height} in pixels of the game area inside an available area. */
    public int[] measure(int availableWidth, int availableHeight) {
        if (availableWidth <= 0 || availableHeight <= 0) {
            return new int[] {Math.max(availableWidth, 0), Math.max(availableHeight, 0)};
        }
        if ((float) availableWidth / availableHeight > ratio) {
            return new int[] {Math.round(availableHeight * ratio), availableHeight};
        }
        return new int[] {availableWidth, Math.round(availableWidth / ratio)};
    }
}
