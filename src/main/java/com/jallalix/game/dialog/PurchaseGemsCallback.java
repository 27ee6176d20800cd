/*
 * Confirms buying the item that showGemItemDialog looked up. onConfirm sets characterXuka, deducts
 * the price, shows the new balance, refreshes the item list and character panel, calls hideStop
 * and closes the box. The difference is truncated after subtracting, so 1000 coins less a price of
 * 250.9 leaves 749.
 */
package com.jallalix.game.dialog;

import com.jallalix.game.level.SettingStore;
import com.jallalix.game.gamescene.upgrade.UpgradeItem;

class PurchaseGemsCallback implements DialogCallback {
    final UpgradeListPanel owner;
    private final UpgradeItem item;
    private final QuestionBox dialog;

    PurchaseGemsCallback(final UpgradeListPanel owner, final UpgradeItem item, final QuestionBox dialog) {
        this.owner = owner;
        this.item = item;
        this.dialog = dialog;
    }

    @Override
    public void onConfirm() {
        SettingStore.characterXuka = true;
        SettingStore.totalCoin = (int) (SettingStore.totalCoin - item.getPrice());
        owner.game.getHud().setCoins(SettingStore.totalCoin);
        owner.itemList.refresh(owner.game.getActivity().getUpgradeData());
        owner.game.getCharacterPanel().loadCharacterState();
        owner.itemList.hideStop();
        owner.hideDialog(dialog);
    }

    @Override
    public void onNeutral() {

    }

    @Override
    public void onCancel() {
        owner.hideDialog(dialog);
    }
}
