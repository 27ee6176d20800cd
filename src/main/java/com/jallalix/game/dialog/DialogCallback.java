/*
 * Actions a QuestionBox listener answers: confirm, neutral and cancel.
 */
package com.jallalix.game.dialog;

public interface DialogCallback {
    public void onConfirm();

    public void onNeutral();

    public void onCancel();
}
