/* Stand-in for the engine's EngineOptions (obfuscated org.andengine.b.c.b). */
package org.andengine.b.c;

public class b {
    private final org.andengine.b.c.a.c resolutionPolicy;
    private final org.andengine.b.a.a_2 camera;
    private final c touchOptions = new c();
    private final d audioOptions = new d();

    /**
     * The fullscreen flag and orientation are dropped here, whereas the engine's EngineOptions
     * keeps both.
     */
    public b(boolean fullscreen, e orientation, org.andengine.b.c.a.c resolutionPolicy,
            org.andengine.b.a.a_2 camera) {
        this.resolutionPolicy = resolutionPolicy;
        this.camera = camera;
    }

    /** getTouchOptions */
    public c c() {
        return touchOptions;
    }

    /** getAudioOptions */
    public d d() {
        return audioOptions;
    }

    public org.andengine.b.c.a.c getResolutionPolicy() {
        return resolutionPolicy;
    }

    public org.andengine.b.a.a_2 getCamera() {
        return camera;
    }
}
