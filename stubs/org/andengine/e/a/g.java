/* Stand-in for the engine's SimpleBaseGameActivity (obfuscated org.andengine.e.a.g). Inside
 * super.onCreate it calls c() (engine options), a(options) (the engine, kept in m) and b() (the
 * content view); after onCreate has returned (posted to the main Looper) d() (resources) and e()
 * (the scene, which becomes the engine's scene); the engine ticks while the activity is resumed and
 * the scene exists. On destroy: h() then i(). */
package org.andengine.e.a;

import android.app.Activity;
import android.hardware.Sensor;
import android.hardware.SensorEvent;
import android.hardware.SensorEventListener;
import android.hardware.SensorManager;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.view.Gravity;
import android.view.Surface;
import android.view.ViewGroup;
import android.widget.FrameLayout;

/**
 * Drives the game lifecycle from the Activity callbacks alone: the engine starts on resume only
 * once the scene exists, and it stops on pause and on destroy.
 */
public abstract class g extends Activity implements org.andengine.opengl.view.b {
    /** mEngine */
    protected org.andengine.b.a_2 m;
    /** mRenderSurfaceView */
    protected org.andengine.opengl.view.RenderSurfaceView n;

    private boolean gameCreated;
    private boolean gameResumed;
    private boolean gameDestroyed;
    private SensorEventListener accelerationListener;
    private org.andengine.input.sensor.a.a lastAcceleration = new org.andengine.input.sensor.a.a(0, 0, 0);

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        org.andengine.b.c.b options = c();
        m = a(options);
        b();
        // The engine creates resources and the scene on its GL thread once the render surface
        // exists, but here a main-thread post creates them, so d() and e() run on the UI thread.
        new Handler(Looper.getMainLooper()).post(new Runnable() {
            @Override
            public void run() {
                createGame();
            }
        });
    }

    private void createGame() {
        if (gameCreated || gameDestroyed) {
            return;
        }
        d();
        org.andengine.c.c.e scene = e();
        m.setScene(scene);
        gameCreated = true;
        if (gameResumed) {
            m.start();
        }
    }

    @Override
    protected void onResume() {
        super.onResume();
        gameResumed = true;
        if (gameCreated && m != null) {
            m.start();
        }
    }

    @Override
    protected void onPause() {
        super.onPause();
        gameResumed = false;
        if (m != null) {
            m.stop();
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        gameDestroyed = true;
        if (m != null) {
            m.stop();
        }
        y();
        h();
        i();
    }

    /** onCreateEngineOptions */
    public abstract org.andengine.b.c.b c();

    /** onCreateEngine */
    public org.andengine.b.a_2 a(org.andengine.b.c.b options) {
        return new org.andengine.b.a_2(options);
    }

    /** onSetContentView */
    protected void b() {
        n = new org.andengine.opengl.view.RenderSurfaceView(this);
        n.a(m, this);
        setContentView(n, x());
    }

    /** onCreateResources */
    public abstract void d();

    /** onCreateScene */
    public abstract org.andengine.c.c.e e();

    /** getEngine */
    public org.andengine.b.a_2 g() {
        return m;
    }

    /** onDestroyResources */
    public void h() {
    }

    /** onGameDestroyed */
    public synchronized void i() {
        gameCreated = false;
    }

    public org.andengine.opengl.view.RenderSurfaceView getRenderSurfaceView() {
        return n;
    }

    /** getVertexBufferObjectManager */
    public org.andengine.opengl.d.e t() {
        return m.g();
    }

    /** getTextureManager */
    public org.andengine.opengl.c.e u() {
        return m.h();
    }

    /** createSurfaceViewLayoutParams: fills the parent, centred (the view letterboxes itself). */
    public FrameLayout.LayoutParams x() {
        return new FrameLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,
                ViewGroup.LayoutParams.MATCH_PARENT, Gravity.CENTER);
    }

    /** enableAccelerationSensor: feeds listener.b(data) with each accelerometer reading. */
    public boolean b(final org.andengine.input.sensor.a.h listener) {
        SensorManager sensorManager = (SensorManager) getSystemService(SENSOR_SERVICE);
        Sensor sensor = sensorManager == null ? null : sensorManager.getDefaultSensor(Sensor.TYPE_ACCELEROMETER);
        if (sensor == null) {
            return false;
        }
        y();
        accelerationListener = new SensorEventListener() {
            @Override
            public void onSensorChanged(SensorEvent event) {
                lastAcceleration = toScreenAxes(event.values);
                listener.b(lastAcceleration);
            }

            @Override
            public void onAccuracyChanged(Sensor s, int accuracy) {
                listener.a(lastAcceleration);
            }
        };
        return sensorManager.registerListener(accelerationListener, sensor, SensorManager.SENSOR_DELAY_GAME);
    }

    /** disableAccelerationSensor */
    public boolean y() {
        if (accelerationListener == null) {
            return false;
        }
        SensorManager sensorManager = (SensorManager) getSystemService(SENSOR_SERVICE);
        if (sensorManager != null) {
            sensorManager.unregisterListener(accelerationListener);
        }
        accelerationListener = null;
        return true;
    }

    private org.andengine.input.sensor.a.a toScreenAxes(float[] values) {
        float x = values.length > 0 ? values[0] : 0;
        float y = values.length > 1 ? values[1] : 0;
        float z = values.length > 2 ? values[2] : 0;
        switch (getWindowManager().getDefaultDisplay().getRotation()) {
            case Surface.ROTATION_90:
                return new org.andengine.input.sensor.a.a(-y, x, z);
            case Surface.ROTATION_180:
                return new org.andengine.input.sensor.a.a(-x, -y, z);
            case Surface.ROTATION_270:
                return new org.andengine.input.sensor.a.a(y, -x, z);
            default:
                return new org.andengine.input.sensor.a.a(x, y, z);
        }
    }
}
