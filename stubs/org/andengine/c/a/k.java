/* Stand-in for the engine's IEntityModifier (obfuscated org.andengine.c.a.k). */
package org.andengine.c.a;

public interface k extends org.andengine.f.h.h<org.andengine.c.c_2> {
}
