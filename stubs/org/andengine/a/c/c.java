/* Stand-in for the engine's SoundManager (returned by Engine.i(); name not in the code). */
package org.andengine.a.c;

public class c {
}
