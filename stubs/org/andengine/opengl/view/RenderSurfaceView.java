/* Stand-in for the engine's RenderSurfaceView: a plain View that draws nothing. It measures itself
 * to the camera's ratio (as the ratio resolution policy does; the activity centres it, so the
 * screen is letterboxed) and turns MotionEvents into the engine's touch events in scene coordinates:
 * scene = camera origin + view pixel * camera size / view size. */
package org.andengine.opengl.view;

import android.content.Context;
import android.util.DisplayMetrics;
import android.view.MotionEvent;
import android.view.View;

public class RenderSurfaceView extends View {
    private org.andengine.b.a_2 engine;
    private b rendererListener;

    public RenderSurfaceView(Context context) {
        super(context);
    }

    /** setRenderer(engine, rendererListener) */
    public void a(org.andengine.b.a_2 engine, b rendererListener) {
        this.engine = engine;
        this.rendererListener = rendererListener;
    }

    public org.andengine.b.a_2 getEngine() {
        return engine;
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        if (engine == null) {
            super.onMeasure(widthMeasureSpec, heightMeasureSpec);
            return;
        }
        int[] size = engine.getEngineOptions().getResolutionPolicy().measure(
                MeasureSpec.getSize(widthMeasureSpec), MeasureSpec.getSize(heightMeasureSpec));
        setMeasuredDimension(size[0], size[1]);
    }

    /** {width, height} in pixels of the game area: the view's, or if it is not laid out yet the
     *  letterboxed display's. */
    private float[] surfaceSize() {
        if (getWidth() > 0 && getHeight() > 0) {
            return new float[] {getWidth(), getHeight()};
        }
        DisplayMetrics metrics = getResources().getDisplayMetrics();
        int[] size = engine.getEngineOptions().getResolutionPolicy().measure(metrics.widthPixels, metrics.heightPixels);
        return new float[] {size[0], size[1]};
    }

    /** The point of the scene at a point of this view (pixels from its top-left corner). */
    public float[] toSceneCoordinates(float viewX, float viewY) {
        org.andengine.b.a.a_2 camera = engine.getCamera();
        float[] size = surfaceSize();
        return new float[] {camera.getXMin() + viewX * camera.getWidth() / size[0],
                camera.getYMin() + viewY * camera.getHeight() / size[1]};
    }

    /** The point of this view (pixels) showing a point of the scene. */
    public float[] toViewCoordinates(float sceneX, float sceneY) {
        org.andengine.b.a.a_2 camera = engine.getCamera();
        float[] size = surfaceSize();
        return new float[] {(sceneX - camera.getXMin()) * size[0] / camera.getWidth(),
                (sceneY - camera.getYMin()) * size[1] / camera.getHeight()};
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        if (engine == null) {
            return false;
        }
        int masked = event.getActionMasked();
        boolean handled = false;
        switch (masked) {
            case MotionEvent.ACTION_DOWN:
            case MotionEvent.ACTION_POINTER_DOWN:
                handled = dispatch(event, event.getActionIndex(), org.andengine.input.a.a_2.ACTION_DOWN);
                break;
            case MotionEvent.ACTION_UP:
            case MotionEvent.ACTION_POINTER_UP:
                handled = dispatch(event, event.getActionIndex(), org.andengine.input.a.a_2.ACTION_UP);
                break;
            case MotionEvent.ACTION_MOVE:
                for (int k = 0; k < event.getPointerCount(); k++) {
                    handled |= dispatch(event, k, org.andengine.input.a.a_2.ACTION_MOVE);
                }
                break;
            case MotionEvent.ACTION_CANCEL:
                for (int k = 0; k < event.getPointerCount(); k++) {
                    handled |= dispatch(event, k, org.andengine.input.a.a_2.ACTION_CANCEL);
                }
                break;
            default:
                return false;
        }
        // A view that does not take the DOWN gets no more events of the gesture.
        return handled || masked == MotionEvent.ACTION_DOWN;
    }

    private boolean dispatch(MotionEvent event, int index, int action) {
        float[] scene = toSceneCoordinates(event.getX(index), event.getY(index));
        return engine.onTouch(new org.andengine.input.a.a_2(action, scene[0], scene[1],
                event.getPointerId(index), event.getEventTime()));
    }
}
