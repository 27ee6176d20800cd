/*
 * Base layer: after the superclass a(...), calls a(...) with the same arguments on o(i) for each
 * index below al(); bound getters default to 0 or e_().
 */
package com.jallalix.game.dialog;

public class SceneLayer extends org.andengine.c.a_2 {

	public SceneLayer() {

	}

	@Override
	public void a(float pSecondsElapsed, float mx, float my) {
		super.a(pSecondsElapsed, mx, my);
		for (int i = 0; i < al(); i++) {
			o(i).a(pSecondsElapsed, mx, my);
		}
	}

	public void attachChild(org.andengine.c.c_2 child)
	{
		c(child);
	}

	public float getMinX()
	{
		return 0;
	}
	public float getMaxX()
	{
		return 0;
	}
	public float getTop()
	{
		return e_();
	}
	public float getBottom()
	{
		return e_();
	}
}
