/* Stand-in for the engine's SoundManager (returned by Engine.i(); name not in the code): the list
 * of Sound objects made through it. */
package org.andengine.a.c;

import java.util.ArrayList;
import java.util.List;

public class c {
    private final List<a_2> sounds = new ArrayList<a_2>();

    void add(a_2 sound) {
        sounds.add(sound);
    }

    public List<a_2> getSounds() {
        return sounds;
    }
}
