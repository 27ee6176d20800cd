/* Stand-in for the engine's TextureManager (obfuscated org.andengine.opengl.c.e): remembers which
 * textures are loaded. */
package org.andengine.opengl.c;

import java.util.LinkedHashSet;
import java.util.Set;

public class e {
    private final Set<a_2> loaded = new LinkedHashSet<a_2>();

    /** loadTexture; true if it was not loaded yet. */
    public boolean a(a_2 texture) {
        return loaded.add(texture);
    }

    /** unloadTexture; true if it was loaded. */
    public boolean b(a_2 texture) {
        return loaded.remove(texture);
    }

    /** loadTexture (other form) */
    public boolean c(a_2 texture) {
        return a(texture);
    }

    /** Marker calls around texture-pack loading; nothing to do. */
    public void a(String name) {
    }

    public void b(String name) {
    }

    public boolean isLoaded(a_2 texture) {
        return loaded.contains(texture);
    }
}
