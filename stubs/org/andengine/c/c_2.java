/* Stand-in for the engine's IEntity (obfuscated org.andengine.c.c_2): the public face of Entity
 * (org.andengine.c.a_2), its only implementation. */
package org.andengine.c;

/**
 * Declares only some of the methods of AndEngine's IEntity; drawing and child sorting, for
 * example, are absent, so code that calls them through this interface does not compile.
 */
public interface c_2 {
    void a_(float secondsElapsed);

    void b_();

    void a_(float x, float y);

    float d_();

    float e_();

    void e(float x);

    void f(float y);

    void g(float degrees);

    void h(float scaleY);

    void h(float anchorX, float anchorY);

    void i(float alpha);

    void c_(float scale);

    void d(float scaleX, float scaleY);

    void c(float rotationCenterX, float rotationCenterY);

    void e(float scaleCenterX, float scaleCenterY);

    float t();

    float u();

    float v();

    float w();

    void a(float red, float green, float blue);

    void a(float red, float green, float blue, float alpha);

    void a(org.andengine.f.d.a color);

    void d(boolean visible);

    void e(boolean ignoreUpdate);

    void f(boolean childrenVisible);

    void g(boolean childrenIgnoreUpdate);

    void l(int tag);

    void m(int zIndex);

    c_2 n(int tag);

    c_2 o(int index);

    c_2 p(int tag);

    int al();

    c_2 ag();

    boolean am();

    void c(c_2 child);

    boolean d(c_2 child);

    void a(org.andengine.b.b.c updateHandler);

    boolean b(org.andengine.b.b.c updateHandler);

    boolean a(org.andengine.b.b.d matcher);

    void a(org.andengine.c.a.k modifier);

    boolean b(org.andengine.c.a.k modifier);

    boolean a(org.andengine.c.a.m matcher);

    void f_();

    void g_();

    float getRotation();

    float getScaleX();

    float getScaleY();

    float getAlpha();

    boolean isVisible();
}
