/* Stand-in for the engine's renderer listener (name not in the code): what the render view is
 * given with its engine; the game activity is one. */
package org.andengine.opengl.view;

public interface b {
}
