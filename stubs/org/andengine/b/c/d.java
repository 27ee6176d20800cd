/* Stand-in for the engine's AudioOptions (returned by EngineOptions.d(); name not in the code). */
package org.andengine.b.c;

public class d {
    private boolean needsSound;
    private boolean needsMusic;

    /** setNeedsSound */
    public d a(boolean needsSound) {
        this.needsSound = needsSound;
        return this;
    }

    /** setNeedsMusic */
    public d b(boolean needsMusic) {
        this.needsMusic = needsMusic;
        return this;
    }

    public boolean needsSound() {
        return needsSound;
    }

    public boolean needsMusic() {
        return needsMusic;
    }
}
