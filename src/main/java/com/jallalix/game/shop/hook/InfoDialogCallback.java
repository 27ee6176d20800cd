/*
 * Dialog callback where only onNeutral does anything, calling outer.closeDialog(); onConfirm and
 * onCancel are empty.
 */
package com.jallalix.game.shop.hook;

import com.jallalix.game.dialog.DialogCallback;

class InfoDialogCallback implements DialogCallback {
	final HookSubPackPanel outer;

	InfoDialogCallback(HookSubPackPanel outer) {
		this.outer = outer;
	}

	@Override
	public void onConfirm() {
	}
	@Override
	public void onNeutral() {
		outer.closeDialog();
	}
	@Override
	public void onCancel() {
	}
}
