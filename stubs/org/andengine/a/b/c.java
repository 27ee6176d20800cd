/* Stand-in for the engine's MusicManager (returned by Engine.j(); name not in the code): the list
 * of Music objects made through it. */
package org.andengine.a.b;

import java.util.ArrayList;
import java.util.List;

public class c {
    private final List<a_2> musics = new ArrayList<a_2>();

    void add(a_2 music) {
        musics.add(music);
    }

    public List<a_2> getMusics() {
        return musics;
    }
}
