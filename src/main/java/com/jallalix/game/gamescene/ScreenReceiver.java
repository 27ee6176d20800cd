/*
 * Broadcast receiver that ignores the intent's contents and sets the HUD coin display from
 * SettingStore.totalCoin.
 */
package com.jallalix.game.gamescene;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

import com.jallalix.game.level.SettingStore;

class ScreenReceiver extends BroadcastReceiver {
     final GameScene scene;

    ScreenReceiver(GameScene s) {
        super();
        scene = s;
    }

    @Override
    public void onReceive(Context context, Intent intent) {
        scene.hud.setCoins(SettingStore.totalCoin);
    }
}
