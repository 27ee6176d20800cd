/* Stand-in for the engine's Color (obfuscated org.andengine.f.d.a). */
package org.andengine.f.d;

/**
 * This stub keeps no alpha. AndEngine's Color also holds alpha, which is 1 when it is made from
 * three values.
 */
public class a {
    private float red;
    private float green;
    private float blue;

    public a(float red, float green, float blue) {
        set(red, green, blue);
    }

    /** getRed */
    public float a() {
        return red;
    }

    /** getGreen */
    public float b() {
        return green;
    }

    /** getBlue */
    public float c() {
        return blue;
    }

    public void set(float red, float green, float blue) {
        this.red = red;
        this.green = green;
        this.blue = blue;
    }
}
