package com.jallalix.game.shop.hook;

import com.jallalix.game.dialog.DialogCallback;

class ResetCallback implements DialogCallback {
	final HookSubPackPanel outer;

	ResetCallback(HookSubPackPanel outer) {
		this.outer = outer;
	}

	@Override
	public void onConfirm() {
	}
	/**
	 * Only the neutral choice closes the dialog; confirm and cancel leave it open.
	 */
	@Override
	public void onNeutral() {
		outer.closeDialog();
	}
	@Override
	public void onCancel() {
	}
}
