/*
 * Listener for UpgradeListPanel's auto-drill information box: only onNeutral, fired by
 * DialogCloseButton, hides the box and restores list input; confirm and cancel do nothing.
 */
package com.jallalix.game.dialog;

class InfoDialogCallback implements DialogCallback {
    final UpgradeListPanel owner;
    private final QuestionBox dialog;

    InfoDialogCallback(final UpgradeListPanel owner, final QuestionBox dialog) {
        this.owner = owner;
        this.dialog = dialog;
    }

    @Override
    public void onConfirm() {
        // Do nothing
    }

    @Override
    public void onNeutral() {
        owner.hideDialog(dialog);
    }

    @Override
    public void onCancel() {
        // Do nothing
    }
}
