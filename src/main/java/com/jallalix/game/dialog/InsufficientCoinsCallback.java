/*
 * Listener for the box UpgradeListPanel opens on a row that isLocked reports. Confirm hides the
 * box, closes the shop and opens the coin shop. Cancel only hides it.
 */
package com.jallalix.game.dialog;

class InsufficientCoinsCallback implements DialogCallback {
    final UpgradeListPanel owner;
    private final QuestionBox dialog;

    InsufficientCoinsCallback(final UpgradeListPanel owner, final QuestionBox dialog) {
        this.owner = owner;
        this.dialog = dialog;
    }

    @Override
    public void onConfirm() {
        owner.hideDialog(dialog);
        owner.game.closeShop();
        owner.game.showCoinShop();
    }

    @Override
    public void onNeutral() {

    }

    @Override
    public void onCancel() {
        owner.hideDialog(dialog);
    }
}
