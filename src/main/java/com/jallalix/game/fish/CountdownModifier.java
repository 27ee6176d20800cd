/*
 * Modifier that shows its current value, truncated to an int, in a FishLabel and calls the
 * optional CountdownListener after the final value.
 */
package com.jallalix.game.fish;

import org.andengine.c.c_2;

public class CountdownModifier extends org.andengine.c.a.af {
	private CountdownListener listener = null;
	public CountdownModifier(float duration, float from, float to) {
		super(duration, from, to);
	}
	
	public void setListener(CountdownListener listener) {
		this.listener= listener;
	}

	/**
	 * pItem must be a FishLabel or the cast fails; a value of 2.9 shows as "2".
	 */
	@Override
	protected void a(c_2 pItem, float value) {
		((FishLabel)pItem).a(Integer.toString((int)value));
	}

	@Override
	protected void a(c_2 pItem, float value, float finalValue) {
		((FishLabel)pItem).a(Integer.toString((int)finalValue));
		if (listener != null) listener.onFinished();
	}
	
	
}
