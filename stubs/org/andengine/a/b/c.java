/* Stand-in for the engine's MusicManager (returned by Engine.j(); name not in the code). */
package org.andengine.a.b;

public class c {
}
