package com.jallalix.game.shop.hook;

import com.jallalix.game.gamescene.HookCounter;
import com.jallalix.game.dialog.DialogCallback;

class SizeSelectCallback implements DialogCallback {
	private final BonusSize size;

	final HookSubPackPanel outer;
	SizeSelectCallback(HookSubPackPanel outer, final BonusSize size) {
		this.outer = outer;
		this.size = size;
	}
	@Override
	public void onConfirm() {
		// The dialog is closed before the pack is stored, and the step is set before
		// selectTier runs, so that handler sees step 2.
		outer.closeDialog();
		HookCounter.getInstance().setHookPack(size);
		
		outer.setStep(2);
		outer.selectTier(size);
	}
	@Override
	public void onNeutral() {
	}
	@Override
	public void onCancel() {
		outer.closeDialog();
	}
}
