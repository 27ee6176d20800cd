/* Stand-in for the engine's TexturePackTextureRegionLibrary (obfuscated
 * org.andengine.d.b.a.a.a.a.j): a placeholder region (of the placeholder size) for every name or id
 * asked for; the same name or id always gives the same region. */
package org.andengine.d.b.a.a.a.a;

import java.util.HashMap;

public class j {
    private final org.andengine.opengl.c.a_2 texture;
    private final String packName;
    private final HashMap<String, i> bySource = new HashMap<String, i>();
    private final HashMap<Integer, i> byId = new HashMap<Integer, i>();

    j(org.andengine.opengl.c.a_2 texture, String packName) {
        this.texture = texture;
        this.packName = packName;
    }

    /** get(id) */
    public i a(int id) {
        i region = byId.get(id);
        // An unknown id makes a new placeholder region here. AndEngine's region library returns
        // null for an id it does not hold.
        if (region == null) {
            String base = packName.replaceAll("^.*/", "").replaceAll("\\.xml$", "");
            region = a(base + "-" + id + ".png");
            byId.put(id, region);
        }
        return region;
    }

    /** get(source) */
    public i a(String source) {
        i region = bySource.get(source);
        if (region == null) {
            float size = org.andengine.opengl.c.d.c.PLACEHOLDER_SIZE;
            region = new i(texture, source, size, size);
            bySource.put(source, region);
        }
        return region;
    }

    /** get(source), the form passed straight to sprites */
    public i b(String source) {
        return a(source);
    }
}
