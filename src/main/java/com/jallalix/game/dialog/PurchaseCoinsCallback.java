/*
 * Confirms buying the item that showCoinItemDialog looked up. onConfirm sets characterNobita,
 * deducts the price, shows the new balance, refreshes the item list and character panel, hides the
 * list hint and closes the box. The price is truncated before subtracting, so 1000 coins less a
 * price of 250.9 leaves 750.
 */
package com.jallalix.game.dialog;

import com.jallalix.game.level.SettingStore;
import com.jallalix.game.gamescene.upgrade.UpgradeItem;

class PurchaseCoinsCallback implements DialogCallback {
    final UpgradeListPanel owner;
    private final UpgradeItem item;
    private final QuestionBox dialog;

    PurchaseCoinsCallback(final UpgradeListPanel owner, final UpgradeItem item, final QuestionBox dialog) {
        this.owner = owner;
        this.item = item;
        this.dialog = dialog;
    }

    @Override
    public void onConfirm() {
        SettingStore.characterNobita = true;
        SettingStore.totalCoin = SettingStore.totalCoin - (int) item.getPrice();
        owner.game.getHud().setCoins(SettingStore.totalCoin);
        owner.itemList.refresh(owner.game.getActivity().getUpgradeData());
        owner.game.getCharacterPanel().loadCharacterState();
        owner.itemList.hideHint();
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
