/* Stand-in for the engine's Scene (obfuscated org.andengine.c.c.e): the root entity. It hands each
 * touch event to its registered touch areas, topmost first (the one drawn last: later in the tree
 * order), that contain the point, with the point in the area's local coordinates; when none takes
 * it, to its scene touch listener. With a(true), an area that took a DOWN gets that pointer's
 * following events wherever they are; with b(true), the same for the scene touch listener. */
package org.andengine.c.c;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.IdentityHashMap;
import java.util.List;

public class e extends org.andengine.c.a_2 {
    private final ArrayList<d> touchAreas = new ArrayList<d>();
    private final HashMap<Integer, Object> bindings = new HashMap<Integer, Object>();
    private c sceneTouchListener;
    private boolean areaBindingOnDown;
    private boolean listenerBindingOnDown;

    public e() {
    }

    /** registerTouchArea */
    public void a(d touchArea) {
        touchAreas.add(touchArea);
    }

    /** unregisterTouchArea */
    public boolean b(d touchArea) {
        bindings.values().removeIf(v -> v == touchArea);
        return touchAreas.remove(touchArea);
    }

    public List<d> getTouchAreas() {
        return touchAreas;
    }

    /** sortChildren: by z-index, stable. */
    public void an() {
        sortChildrenByZIndex();
    }

    /** setOnSceneTouchListener (null clears it) */
    public void a(c listener) {
        sceneTouchListener = listener;
        if (listener == null) {
            bindings.values().removeIf(v -> v == Boolean.TRUE);
        }
    }

    public c getOnSceneTouchListener() {
        return sceneTouchListener;
    }

    /** setTouchAreaBindingOnActionDownEnabled */
    public void a(boolean enabled) {
        areaBindingOnDown = enabled;
        if (!enabled) {
            bindings.values().removeIf(v -> v instanceof d);
        }
    }

    /** setOnSceneTouchListenerBindingOnActionDownEnabled */
    public void b(boolean enabled) {
        listenerBindingOnDown = enabled;
        if (!enabled) {
            bindings.values().removeIf(v -> v == Boolean.TRUE);
        }
    }

    /** Dispatches a touch event given in scene coordinates; true if something handled it. */
    public boolean onSceneTouchEvent(org.andengine.input.a.a_2 event) {
        int pointer = event.d();
        boolean ends = event.e() == org.andengine.input.a.a_2.ACTION_UP
                || event.e() == org.andengine.input.a.a_2.ACTION_CANCEL;
        Object bound = event.g() ? null : bindings.get(pointer);
        if (ends) {
            bindings.remove(pointer);
        }
        if (bound instanceof d) {
            return touchArea((d) bound, event);
        }
        if (bound == Boolean.TRUE && sceneTouchListener != null) {
            return sceneTouchListener.a(this, event);
        }
        for (d area : topmostFirst()) {
            if (touchAreas.contains(area) && area.b(event.b(), event.c()) && touchArea(area, event)) {
                if (event.g() && areaBindingOnDown) {
                    bindings.put(pointer, area);
                }
                return true;
            }
        }
        if (sceneTouchListener != null && sceneTouchListener.a(this, event)) {
            if (event.g() && listenerBindingOnDown) {
                bindings.put(pointer, Boolean.TRUE);
            }
            return true;
        }
        return false;
    }

    private static boolean touchArea(d area, org.andengine.input.a.a_2 event) {
        float localX = event.b();
        float localY = event.c();
        // An area that is not an a_2 gets scene coordinates here; in the engine every touch area
        // converts them to its own local space.
        if (area instanceof org.andengine.c.a_2) {
            float[] local = ((org.andengine.c.a_2) area).convertSceneToLocalCoordinates(event.b(), event.c());
            localX = local[0];
            localY = local[1];
        }
        return area.a(event, localX, localY);
    }

    /** The registered areas that are in this scene's tree, the one drawn last first. */
    private List<d> topmostFirst() {
        IdentityHashMap<Object, Integer> order = new IdentityHashMap<Object, Integer>();
        number(this, order);
        ArrayList<d> result = new ArrayList<d>();
        for (d area : touchAreas) {
            if (order.containsKey(area)) {
                result.add(area);
            }
        }
        result.sort((a, b) -> Integer.compare(order.get(b), order.get(a)));
        return result;
    }

    private static void number(org.andengine.c.c_2 entity, IdentityHashMap<Object, Integer> order) {
        order.put(entity, order.size());
        for (int k = 0; k < entity.al(); k++) {
            number(entity.o(k), order);
        }
    }
}
