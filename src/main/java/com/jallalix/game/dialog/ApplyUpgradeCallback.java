/*
 * Confirms an upgrade chosen in UpgradeListPanel. onConfirm deducts the item's price, writes the
 * item's values into the static SettingStore according to its type, saves, refreshes the list and
 * pushes coin, fish, energy and depth values to the HUD. Its last step is hideDialog, which
 * detaches the box and re-enables the list's input. onCancel only hides the dialog, and onNeutral
 * does nothing.
 */
package com.jallalix.game.dialog;

import com.jallalix.game.common.SoundManager;
import com.jallalix.game.level.SettingStore;
import com.jallalix.game.gamescene.upgrade.UpgradeItem;

class ApplyUpgradeCallback implements DialogCallback {
    final UpgradeListPanel owner;
    private final UpgradeItem item;
    private final QuestionBox dialog;

    ApplyUpgradeCallback(final UpgradeListPanel owner, final UpgradeItem item, final QuestionBox dialog) {
        this.owner = owner;
        this.item = item;
        this.dialog = dialog;
    }

    @Override
    public void onConfirm() {
        // The difference is truncated to int, so 500 coins less a price of 120 leaves a balance of
        // 380.
        SettingStore.totalCoin = (int) (SettingStore.totalCoin - item.getPrice());
        // Types 1 to 8 each set their own SettingStore fields; any other type still pays the price
        // and runs every step after the switch.
        switch (item.getType()) {
            case 1:
                // Stored as item energy times ENERGY_UNIT; the HUD divides by ENERGY_UNIT again.
                SettingStore.energy = item
                        .getEnergy() * SettingStore.ENERGY_UNIT;
                SettingStore.energyLevel = item.getLevel();
                break;
            case 2:
                // The percent becomes a fraction, so a sale percent of 15 is stored as 0.15.
                SettingStore.priceFishBonus = item.getSalePercent() / 100.0F;
                SettingStore.saleLevel = item.getLevel();
                break;
            case 3:
                // Depth stored in METRE steps; e.g. depth 4 becomes 4 * METRE.
                SettingStore.maxDepth = item
                        .getMaxDepth()
                        * SettingStore.METRE;
                SettingStore.depthLevel = item.getLevel();
                owner.game.onDepthUpgraded();
                break;
            case 4:
                // This compounds on the current value: a speedDown of 10 with a speed percent of
                // 20 becomes 10 + 2 = 12.
                SettingStore.speedDown += SettingStore.speedDown * (item
                        .getSpeedPercent() / 100.0F);
                SettingStore.speedLevel = item.getLevel();
                break;
            case 5:
                SettingStore.maxFish = item.getMaxFish();
                SettingStore.fishLevel = item.getLevel();
                break;
            case 6:
                SettingStore.autoDrillDepth = item
                        .getAutoDrillDepth()
                        * SettingStore.METRE;
                SettingStore.autoDrillLevel = item.getLevel();
                break;
            case 7:
                SettingStore.characterNobita = true;
                break;
            case 8:
                SettingStore.characterXuka = true;
                break;
        }
        // Saving after the switch persists the new balance and whichever fields the type changed
        // in a single call.
        SettingStore.save(owner.game.getActivity());
        SoundManager.playEffectOnce("upgrade-item-success.mp3");
        owner.refreshList();
        owner.game.onUpgraded();
        // Apply immediate effect to fish capacity
        owner.game.getHud().setMaxFish(SettingStore.maxFish);
        // Apply immediate effect to energy
        owner.game.getHud().setEnergy((int) (SettingStore.energy / SettingStore.ENERGY_UNIT));
        // Apply immediate effect to depth
        owner.game.getHud().setMaxDepth((int) (SettingStore.maxDepth / SettingStore.METRE));
        owner.game.getHud().setCoins(SettingStore.totalCoin);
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
