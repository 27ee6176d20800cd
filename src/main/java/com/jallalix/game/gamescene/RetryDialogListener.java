/*
 * Dialog callback for the settings-reset question; only the neutral answer acts, while confirm and
 * cancel do nothing.
 */
package com.jallalix.game.gamescene;

import com.jallalix.game.dialog.DialogCallback;
import com.jallalix.game.dialog.QuestionBox;
import com.jallalix.game.level.SettingStore;

class RetryDialogListener implements DialogCallback {
    private final QuestionBox dialog;
    final LoadingScene loadingScene;

    RetryDialogListener(LoadingScene loadingScene, QuestionBox dialog) {
        this.loadingScene = loadingScene;
        this.dialog = dialog;
    }


    @Override
    public void onConfirm() {
    }

    @Override
    public void onNeutral() {
        // Coins are read before SettingStore.initialize and written back after it, so they survive
        // the reset. The version is then stamped, the dialog is passed to d, and the game starts.
        int totalCoin = SettingStore.totalCoin;
        SettingStore.initialize(loadingScene.sceneManager.getActivity());
        SettingStore.totalCoin = totalCoin;
        SettingStore.save(loadingScene.sceneManager.getActivity());
        SettingStore.saveAsCurrentVersion(loadingScene.sceneManager.getActivity());
        loadingScene.d(dialog);
        loadingScene.startGame();
    }

    @Override
    public void onCancel() {
    }
}
