/* Stand-in for the engine's PositionColorTextureCoordinatesShaderProgram (obfuscated
 * org.andengine.opengl.b.b_2): a singleton that knows its attribute locations. */
package org.andengine.opengl.b;

public class b_2 {
    private static b_2 instance;

    private b_2() {
    }

    /** getInstance */
    public static b_2 a() {
        if (instance == null) {
            instance = new b_2();
        }
        return instance;
    }

    /** getAttributeLocation(name); -1 if unknown. */
    public int a(String attributeName) {
        if ("a_position".equals(attributeName)) {
            return 0;
        }
        if ("a_color".equals(attributeName)) {
            return 1;
        }
        if ("a_textureCoordinates".equals(attributeName)) {
            return 3;
        }
        return -1;
    }
}
