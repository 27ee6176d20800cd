/* Stand-in for the engine's Entity (obfuscated org.andengine.c.a_2): a node of the entity tree with
 * position, size, scale, rotation, their centres, colour, alpha and visibility, and its own update
 * handlers and entity modifiers, run each frame from the managed update a(float). No rendering.
 *
 * Coordinates: y grows downward; the position (a_, d_, e_) is the point of the entity's box given by
 * the anchor h(ax, ay), by default its centre (0.5, 0.5). A child's position is relative to the
 * top-left corner of its parent's box. Rotation (degrees, clockwise) and scale turn about the
 * rotation and scale centres, in local units from the top-left corner (default: the box centre). */
package org.andengine.c;

import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;

import android.util.Log;

public class a_2 implements c_2 {
    private static final int TAG_INVALID = Integer.MIN_VALUE;

    private a_2 parent;
    private ArrayList<c_2> children;
    private ArrayList<org.andengine.b.b.c> updateHandlers;
    private ArrayList<org.andengine.c.a.k> modifiers;

    private float x;
    private float y;
    private float width;
    private float height;
    private float anchorX = 0.5f;
    private float anchorY = 0.5f;
    private float rotation;
    private float rotationCenterX = Float.NaN;
    private float rotationCenterY = Float.NaN;
    private float scaleX = 1f;
    private float scaleY = 1f;
    private float scaleCenterX = Float.NaN;
    private float scaleCenterY = Float.NaN;
    private float red = 1f;
    private float green = 1f;
    private float blue = 1f;
    private float alpha = 1f;
    private boolean visible = true;
    private boolean childrenVisible = true;
    private boolean ignoreUpdate;
    private boolean childrenIgnoreUpdate;
    private int tag = TAG_INVALID;
    private int zIndex;

    public a_2() {
    }

    protected a_2(float x, float y) {
        this.x = x;
        this.y = y;
    }

    /** Sets the unscaled size (for shapes). */
    protected final void setBaseSize(float width, float height) {
        this.width = width;
        this.height = height;
    }

    // ---- update ----

    /** onUpdate: runs the managed update unless updates are ignored. */
    @Override
    public void a_(float secondsElapsed) {
        if (!ignoreUpdate) {
            a(secondsElapsed);
        }
    }

    /** reset: the engine never calls it on its own. */
    @Override
    public void b_() {
    }

    /** onManagedUpdate: entity modifiers, update handlers, then the children. */
    protected void a(float secondsElapsed) {
        if (modifiers != null && !modifiers.isEmpty()) {
            for (org.andengine.c.a.k modifier : new ArrayList<org.andengine.c.a.k>(modifiers)) {
                if (!modifiers.contains(modifier)) {
                    continue;
                }
                modifier.onUpdate(secondsElapsed, this);
                if (modifier.isFinished() && modifier.isAutoUnregisterWhenFinished()) {
                    modifiers.remove(modifier);
                }
            }
        }
        if (updateHandlers != null && !updateHandlers.isEmpty()) {
            for (org.andengine.b.b.c handler : new ArrayList<org.andengine.b.b.c>(updateHandlers)) {
                if (updateHandlers.contains(handler)) {
                    handler.a_(secondsElapsed);
                }
            }
        }
        if (!childrenIgnoreUpdate && children != null && !children.isEmpty()) {
            for (c_2 child : new ArrayList<c_2>(children)) {
                if (child.ag() == this) {
                    child.a_(secondsElapsed);
                }
            }
        }
    }

    /** onManagedDraw: nothing is drawn. */
    protected void a_(org.andengine.opengl.util.e glState, org.andengine.b.a.a_2 camera) {
    }

    // ---- position, size ----

    @Override
    public void a_(float x, float y) {
        this.x = x;
        this.y = y;
    }

    @Override
    public float d_() {
        return x;
    }

    @Override
    public float e_() {
        return y;
    }

    /** setX */
    @Override
    public void e(float x) {
        this.x = x;
    }

    /** setY */
    @Override
    public void f(float y) {
        this.y = y;
    }

    /** setAnchorCenter(relative x, relative y) */
    @Override
    public void h(float anchorX, float anchorY) {
        this.anchorX = anchorX;
        this.anchorY = anchorY;
    }

    /** getWidth */
    @Override
    public float t() {
        return width;
    }

    /** getHeight */
    @Override
    public float u() {
        return height;
    }

    /** getWidthScaled */
    @Override
    public float v() {
        return width * scaleX;
    }

    /** getHeightScaled */
    @Override
    public float w() {
        return height * scaleY;
    }

    // ---- rotation, scale ----

    /** setRotation(degrees) */
    @Override
    public void g(float degrees) {
        rotation = degrees;
    }

    @Override
    public float getRotation() {
        return rotation;
    }

    /** setRotationCenter(local x, local y) */
    @Override
    public void c(float centerX, float centerY) {
        rotationCenterX = centerX;
        rotationCenterY = centerY;
    }

    /** setScale */
    @Override
    public void c_(float scale) {
        scaleX = scale;
        scaleY = scale;
    }

    /** setScale(x, y) */
    @Override
    public void d(float scaleX, float scaleY) {
        this.scaleX = scaleX;
        this.scaleY = scaleY;
    }

    /** setScaleY */
    @Override
    public void h(float scaleY) {
        this.scaleY = scaleY;
    }

    /** setScaleCenter(local x, local y) */
    @Override
    public void e(float centerX, float centerY) {
        scaleCenterX = centerX;
        scaleCenterY = centerY;
    }

    @Override
    public float getScaleX() {
        return scaleX;
    }

    @Override
    public float getScaleY() {
        return scaleY;
    }

    // ---- colour, alpha, visibility, flags ----

    /** setColor(r, g, b) */
    @Override
    public void a(float red, float green, float blue) {
        this.red = red;
        this.green = green;
        this.blue = blue;
    }

    /** setColor(r, g, b, a) */
    @Override
    public void a(float red, float green, float blue, float alpha) {
        a(red, green, blue);
        i(alpha);
    }

    /** setColor(Color) */
    @Override
    public void a(org.andengine.f.d.a color) {
        // The colour's alpha is dropped here; the engine's setColor(Color) copies alpha as well.
        a(color.a(), color.b(), color.c());
    }

    /** setAlpha */
    @Override
    public void i(float alpha) {
        this.alpha = alpha;
    }

    public float getRed() {
        return red;
    }

    public float getGreen() {
        return green;
    }

    public float getBlue() {
        return blue;
    }

    @Override
    public float getAlpha() {
        return alpha;
    }

    /** setVisible */
    @Override
    public void d(boolean visible) {
        this.visible = visible;
    }

    @Override
    public boolean isVisible() {
        return visible;
    }

    /** setIgnoreUpdate: while true the entity, its modifiers, handlers and children are not updated. */
    @Override
    public void e(boolean ignoreUpdate) {
        this.ignoreUpdate = ignoreUpdate;
    }

    /** setChildrenVisible */
    @Override
    public void f(boolean childrenVisible) {
        this.childrenVisible = childrenVisible;
    }

    /** setChildrenIgnoreUpdate: while true the children are not updated (this entity still is). */
    @Override
    public void g(boolean childrenIgnoreUpdate) {
        this.childrenIgnoreUpdate = childrenIgnoreUpdate;
    }

    public boolean isChildrenVisible() {
        return childrenVisible;
    }

    public boolean isChildrenIgnoreUpdate() {
        return childrenIgnoreUpdate;
    }

    // ---- tree ----

    /** setTag */
    @Override
    public void l(int tag) {
        this.tag = tag;
    }

    /** setZIndex */
    @Override
    public void m(int zIndex) {
        this.zIndex = zIndex;
    }

    /** getChildByTag */
    @Override
    public c_2 n(int tag) {
        if (children != null) {
            for (c_2 child : children) {
                // Here a child that is not an a_2 fails this cast; the engine reads the tag
                // through the interface.
                if (((a_2) child).tag == tag) {
                    return child;
                }
            }
        }
        return null;
    }

    /** getChildByIndex */
    @Override
    public c_2 o(int index) {
        return children.get(index);
    }

    /** detachChild(tag): detaches the first child with the tag and returns it, or null. */
    @Override
    public c_2 p(int tag) {
        c_2 child = n(tag);
        if (child != null) {
            d(child);
        }
        return child;
    }

    /** getChildCount */
    @Override
    public int al() {
        return children == null ? 0 : children.size();
    }

    /** getParent */
    @Override
    public c_2 ag() {
        return parent;
    }

    /** detachSelf */
    @Override
    public boolean am() {
        return parent != null && parent.d(this);
    }

    /** attachChild: an entity that still has a parent is detached from it first. */
    @Override
    public void c(c_2 child) {
        // A child that still has a parent is detached here with a warning; the engine's
        // attachChild throws IllegalStateException instead. Every child must also be an a_2 here,
        // or the cast fails.
        a_2 entity = (a_2) child;
        if (entity.parent != null) {
            Log.w("Entity", "attachChild: " + child + " already has a parent; detaching it first");
            entity.parent.d(entity);
        }
        if (children == null) {
            children = new ArrayList<c_2>();
        }
        children.add(child);
        entity.parent = this;
        child.f_();
    }

    /** detachChild */
    @Override
    public boolean d(c_2 child) {
        if (children == null || child == null || ((a_2) child).parent != this) {
            return false;
        }
        children.remove(child);
        ((a_2) child).parent = null;
        child.g_();
        return true;
    }

    /** onAttached */
    @Override
    public void f_() {
    }

    /** onDetached */
    @Override
    public void g_() {
    }

    /** Sorts the children by z-index, keeping the attach order among equal ones. */
    protected final void sortChildrenByZIndex() {
        if (children != null) {
            Collections.sort(children, new Comparator<c_2>() {
                @Override
                public int compare(c_2 a, c_2 b) {
                    return Integer.compare(((a_2) a).zIndex, ((a_2) b).zIndex);
                }
            });
        }
    }

    // ---- update handlers, modifiers ----

    /** registerUpdateHandler */
    @Override
    public void a(org.andengine.b.b.c updateHandler) {
        if (updateHandlers == null) {
            updateHandlers = new ArrayList<org.andengine.b.b.c>();
        }
        updateHandlers.add(updateHandler);
    }

    /** unregisterUpdateHandler */
    @Override
    public boolean b(org.andengine.b.b.c updateHandler) {
        return updateHandlers != null && updateHandlers.remove(updateHandler);
    }

    /** unregisterUpdateHandlers(matcher) */
    @Override
    public boolean a(org.andengine.b.b.d matcher) {
        return updateHandlers != null && updateHandlers.removeIf(handler -> matcher.a(handler));
    }

    /** registerEntityModifier */
    @Override
    public void a(org.andengine.c.a.k modifier) {
        if (modifiers == null) {
            modifiers = new ArrayList<org.andengine.c.a.k>();
        }
        modifiers.add(modifier);
    }

    /** unregisterEntityModifier */
    @Override
    public boolean b(org.andengine.c.a.k modifier) {
        return modifiers != null && modifiers.remove(modifier);
    }

    /** unregisterEntityModifiers(matcher) */
    @Override
    public boolean a(org.andengine.c.a.m matcher) {
        return modifiers != null && modifiers.removeIf(modifier -> matcher.a((Object) modifier));
    }

    // ---- coordinates ----

    /** Converts a point of this entity's local space (from its top-left corner) to its parent's. */
    private void localToParent(float[] p) {
        float scx = Float.isNaN(scaleCenterX) ? width * 0.5f : scaleCenterX;
        float scy = Float.isNaN(scaleCenterY) ? height * 0.5f : scaleCenterY;
        float lx = scx + (p[0] - scx) * scaleX;
        float ly = scy + (p[1] - scy) * scaleY;
        if (rotation != 0) {
            float rcx = Float.isNaN(rotationCenterX) ? width * 0.5f : rotationCenterX;
            float rcy = Float.isNaN(rotationCenterY) ? height * 0.5f : rotationCenterY;
            double rad = Math.toRadians(rotation);
            float cos = (float) Math.cos(rad);
            float sin = (float) Math.sin(rad);
            float dx = lx - rcx;
            float dy = ly - rcy;
            lx = rcx + dx * cos - dy * sin;
            ly = rcy + dx * sin + dy * cos;
        }
        p[0] = x - anchorX * width + lx;
        p[1] = y - anchorY * height + ly;
    }

    /** The inverse of localToParent. */
    private void parentToLocal(float[] p) {
        float lx = p[0] - x + anchorX * width;
        float ly = p[1] - y + anchorY * height;
        if (rotation != 0) {
            float rcx = Float.isNaN(rotationCenterX) ? width * 0.5f : rotationCenterX;
            float rcy = Float.isNaN(rotationCenterY) ? height * 0.5f : rotationCenterY;
            double rad = Math.toRadians(rotation);
            float cos = (float) Math.cos(rad);
            float sin = (float) Math.sin(rad);
            float dx = lx - rcx;
            float dy = ly - rcy;
            lx = rcx + dx * cos + dy * sin;
            ly = rcy - dx * sin + dy * cos;
        }
        float scx = Float.isNaN(scaleCenterX) ? width * 0.5f : scaleCenterX;
        float scy = Float.isNaN(scaleCenterY) ? height * 0.5f : scaleCenterY;
        p[0] = scx + (lx - scx) / scaleX;
        p[1] = scy + (ly - scy) / scaleY;
    }

    /** {x, y} in the coordinates of the root of this entity's tree (the scene). */
    public float[] convertLocalToSceneCoordinates(float localX, float localY) {
        float[] p = {localX, localY};
        for (a_2 e = this; e != null; e = e.parent) {
            e.localToParent(p);
        }
        return p;
    }

    /** {x, y} in this entity's local space (from its top-left corner) of a point of the scene. */
    public float[] convertSceneToLocalCoordinates(float sceneX, float sceneY) {
        ArrayList<a_2> chain = new ArrayList<a_2>();
        for (a_2 e = this; e != null; e = e.parent) {
            chain.add(e);
        }
        float[] p = {sceneX, sceneY};
        for (int k = chain.size() - 1; k >= 0; k--) {
            chain.get(k).parentToLocal(p);
        }
        return p;
    }
}
