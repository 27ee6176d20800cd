package com.jallalix.game.fish;

import com.jallalix.game.common.RootGameActivity;
import com.jallalix.game.level.ScreenSettings;

import org.andengine.c.e.a_2;

public class MomotaroFish extends Fish {
	private int variant;

	public MomotaroFish(org.andengine.d.b.a.a.a.a.j textures, int kind, int variant) {
		super(textures, kind, false);
		a(
				new org.andengine.c.a.o(new org.andengine.c.a.ad(
						new org.andengine.c.a.ac(0.5f,1f,0.93f,0.93f,1f),
						new org.andengine.c.a.ac(0.5f,0.93f,1f,1f,0.93f))));
		// Kind 33 also gets a caught frame and a spinning effect sprite drawn at depth 222.
		if (kind == 33) {
			addAnimation("caught", Integer.toString(kind)+"-1.png");
			final int effectDepth = 222;
			a_2 effect = new a_2(0,0,textures.b("momotaro-effect.png"),RootGameActivity.instance.t());
			effect.l(effectDepth);
			effect.a_(ScreenSettings.scaled(38),ScreenSettings.scaled(50));
			effect.c(ScreenSettings.scaled(60),ScreenSettings.scaled(70));
			// m(-1) is applied before the spin starts; the spin turns 360 degrees every 4 seconds,
			// repeating without end.
			effect.m(-1);
			c(effect);
			org.andengine.c.a.z spin = new org.andengine.c.a.z(4,360);
			effect.a(new org.andengine.c.a.o(spin));
		}
		e(t()*0.5f,u()*0.5f);
		this.variant = variant;
	}

	@Override
	public void setState(int state) {
		this.state = state;
		stopAnimation();
		if (state == 1) {
			playAnimation("normal");
		} else if (state == 2) {
			switch (kind) {
			case 33:
				int effectDepth;
				effectDepth = 222;
				// The same depth 222 as the effect sprite, set when kind 33 is caught.
				p(effectDepth);
				playAnimation("caught");
				e(t()*0.5f,u()*0.5f - ScreenSettings.scaled(30));
				org.andengine.c.a.ac acm = new org.andengine.c.a.ac(0.6f,1f,0.78f);
				acm.a(true);
				a(acm);
				break;
			case 34:
			case 35:
				// Kinds 34 and 35 vanish through fadeOut; other kinds only have their animation
				// stopped.
				this.fadeOut();
			}
		}
	}

	// fades out while it grows, and detaches itself when finished
	private void fadeOut() {
		// A 0.5s fade-out together with a scale from 0.5 to 3 over 0.5s; the listener detaches the
		// fish at the end.
		org.andengine.c.a.t fadeAndGrow = new org.andengine.c.a.t(new org.andengine.c.a.j(0.5f),
				new org.andengine.c.a.ac(0.5f, 0.5f,3f));
		fadeAndGrow.a(new SpinEndListener(this));

		fadeAndGrow.a(false);
		a(fadeAndGrow);
	}

	public int getVariant() {
		return variant;
	}
}
