/*
 * Handles notification broadcasts: each action is logged first, and only the two recognized
 * actions show a notification, with the same title, icon and id. Any other action returns without
 * showing anything.
 */
package com.jallalix.game.common;

import android.content.Context;
import android.content.Intent;
import android.content.res.Resources;

import com.jallalix.game.R;
import com.jallalix.game.level.SettingStore;

public class DoraemonNotificationReceiver extends NotificationReceiverBase {

	@Override
	public void onReceive(Context context, Intent intent) {
		SettingStore.logWarning((new StringBuilder())
				.append("receive notification: ").append(intent.getAction())
				.toString());
		Resources res = context.getResources();
		String title = res.getString(R.string.notify_title);
		String text = null;
		int iconId = R.drawable.logo_noti;
		int notificationId = 1122;
		String action = intent.getAction();
		if (action.equals("HUNGRY_NOTIFICATION_ACTION_STR")) {
			text = res.getString(R.string.full_hunger_one_day);
		} else if (action
				.equals("com.pttsolutioninc.game.DoraemonFishing2.FULL_HOOK_NOTIFICATION")) {
			// The full-hook message is formatted with the fixed count 6.
			text = String.format(res.getString(R.string.full_hook_one_day), new Object[] {
							Integer.valueOf(6)
					});
		} else {
			return;
		}
		showNotification(context, iconId, title, text, notificationId);
	}
}
