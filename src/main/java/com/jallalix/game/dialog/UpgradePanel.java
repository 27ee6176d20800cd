/*
 * Stacks nine UpgradeItemView rows in a column and, on each refresh, fills them from an
 * UpgradeDatabase and SettingStore while keeping two per-slot flag arrays that callers query.
 * refresh looks up the next level of each upgrade with findItem(category, level + 1) and shows its
 * title, level, price and reward. It dims the icon when coins fall short and switches a row to a
 * Max display once its stored level reaches a cap. isLocked returns the enabled flag and isMaxed
 * the maxedOut flag, and levelAt maps a coordinate to a slot from 0 to 8.
 */
package com.jallalix.game.dialog;

import android.content.res.Resources;

import com.jallalix.game.gamescene.ResourceManager;
import com.jallalix.game.gamescene.upgrade.UpgradeDatabase;
import com.jallalix.game.gamescene.upgrade.UpgradeItem;
import com.jallalix.game.level.SettingStore;

public class UpgradePanel extends SceneLayer {

    private UpgradeItemView saleButton;
    private UpgradeItemView drillButton;
    private UpgradeItemView autoDrillButton;
    private UpgradeItemView engineButton;
    private UpgradeItemView speedButton;
    private UpgradeItemView fishButton;
    private UpgradeItemView resetButton;
    private UpgradeItemView hintButton;
    private UpgradeItemView stopButton;
    /**
     * Row step taken from engineButton.getExtraHeight(); levelAt divides by it, and getBarWidth
     * multiplies the same kind of height by 9.
     */
    private float rowPitch;
    /**
     * Indexed like fetchUpgrade's type: 0 drill, 1 auto drill, 2 engine, 3 fish, 4 sale, 5 speed,
     * 6 hint, 7 stop; refresh never writes slot 8, so it stays false.
     */
    private boolean[] enabled;
    /**
     * refresh sets a slot true only together with enabled, then clears it when totalCoin is below
     * the price, and for slot 1 also when auto drill is blocked by depth.
     */
    private boolean[] maxedOut;

    private Resources resources;

    private boolean touchable;

    public UpgradePanel(ResourceManager resources) {
    	this.resources = resources.getActivity().getResources();
        maxedOut = new boolean[9];
        enabled = new boolean[9];
        for (int i = 0; i < 9; i++) {
            maxedOut[i] = false;
            enabled[i] = false;
        }
        setTouchable(true);
        // The numbers given to each view match the database categories refresh queries, 1 engine
        // through 8 stop; reset gets 13, which refresh never looks up.
        engineButton = new UpgradeItemView(resources, 1);
        saleButton = new UpgradeItemView(resources, 2);
        drillButton = new UpgradeItemView(resources, 3);
        speedButton = new UpgradeItemView(resources, 4);
        fishButton = new UpgradeItemView(resources, 5);
        autoDrillButton = new UpgradeItemView(resources, 6);
        resetButton = new UpgradeItemView(resources, 13);
        hintButton = new UpgradeItemView(resources, 7);
        stopButton = new UpgradeItemView(resources, 8);

        rowPitch = engineButton.getExtraHeight();
        a_(0, 0);
        // Each row is placed at the previous row's getBottom, giving the column order drill, auto
        // drill, engine, fish, sale, speed, hint, stop, reset; every row but reset reuses
        // drillButton.d_() for its first coordinate.
        drillButton.a_(0, 0);
        autoDrillButton.a_(drillButton.d_(), drillButton.getBottom());
        engineButton.a_(drillButton.d_(), autoDrillButton.getBottom());
        fishButton.a_(drillButton.d_(), engineButton.getBottom());
        saleButton.a_(drillButton.d_(), fishButton.getBottom());
        speedButton.a_(drillButton.d_(),saleButton.getBottom());
        hintButton.a_(drillButton.d_(),speedButton.getBottom());
        stopButton.a_(drillButton.d_(),hintButton.getBottom());
        resetButton.a_(0, stopButton.getBottom());
        // refresh never touches these two level labels, so they stay hidden from here on.
        hintButton.getLevelLabel().d(false);
        stopButton.getLevelLabel().d(false);

        attachChild(autoDrillButton);
        attachChild(engineButton);
        attachChild(fishButton);
        attachChild(saleButton);
        attachChild(drillButton);
        attachChild(speedButton);
        attachChild(resetButton);
        attachChild(hintButton);
        attachChild(stopButton);
    }

    /**
     * Returns the next item for a slot: stored level plus 1 for the six leveled upgrades, level 1
     * for hint (6) and stop (7), and null for 8 or any other value; e.g. depthLevel 2 with type 0
     * asks category 3, level 3.
     */
    public UpgradeItem fetchUpgrade(UpgradeDatabase db, int type) {
        UpgradeItem item = null;
        switch (type) {
            case 0:
                item = db.findItem(3, SettingStore.depthLevel + 1);
                break;
            case 1:
                item = db.findItem(6, SettingStore.autoDrillLevel + 1);
                break;
            case 2:
                item = db.findItem(1, SettingStore.energyLevel + 1);
                break;
            case 3:
                item = db.findItem(5, SettingStore.fishLevel + 1);
                break;
            case 4:
                item = db.findItem(2, SettingStore.saleLevel + 1);
                break;
            case 5:
                item = db.findItem(4, SettingStore.speedLevel + 1);
                break;
            case 6:
                item = db.findItem(7, 1);
                break;
            case 7:
                item = db.findItem(8, 1);
                break;
            default:
                item = null;
                break;
        }
        return item;
    }

    /**
     * Recomputes every view and both flag arrays from SettingStore. Each block first resets icon alpha
     * to 1, then dims to 0.45 when unaffordable or blocked, so repeated calls do not accumulate
     * dimming.
     */
    public void refresh(UpgradeDatabase db) {
        UpgradeItem item = null;
        engineButton.getIcon().i(1);
        saleButton.getIcon().i(1);
        drillButton.getIcon().i(1);
        speedButton.getIcon().i(1);
        fishButton.getIcon().i(1);
        autoDrillButton.getIcon().i(1);
        hintButton.getIcon().i(1);
        stopButton.getIcon().i(1);

        // The engine category.
        item = db.findItem(1, SettingStore.energyLevel + 1);
        // The title is set whenever a next-level item exists, even at the cap, where the Max
        // branch below overwrites it with a fixed string.
        if (item != null) {
            engineButton.setTitleText(item.getTitle());
        }

        // Cap 6: energyLevel 0 to 5 offers level energyLevel + 1 with its price, and from 6 on the
        // Max branch clears price and reward, hides the coin and disables slot 2. Below the cap
        // with no item, nothing here runs, so slot 2 keeps the flags from the previous refresh.
        if (SettingStore.energyLevel < 6) {
            if (item != null) {
                // Both flags start true and maxedOut drops back when coins are short; e.g. a price
                // of 500 with 300 coins leaves enabled true and maxedOut false.
                maxedOut[2] = enabled[2] = true;
                engineButton.setLevelText(Integer.toString(SettingStore.energyLevel + 1));
                engineButton.setVisible(true);
                engineButton.setPriceText(Integer.toString((int) item.getPrice()));
                engineButton.setRewardText(item.getContent());
                if (SettingStore.totalCoin < item.getPrice()) {
                    engineButton.getIcon().i(0.45f);
                    maxedOut[2] = false;
                }
                // The level label appears only from level 2 upward, so a first purchase shows no
                // level.
                if (item.getLevel() > 1) {
                    engineButton.getLevelLabel().d(true);
                } else {
                    engineButton.getLevelLabel().d(false);
                }
            }
        } else {
            maxedOut[2] = enabled[2] = false;
            engineButton.setLevelText("Max");
            engineButton.dimAndHide();
            engineButton.setTitleText(resources.getString(2131034204));
            engineButton.getLevelLabel().d(true);
            engineButton.setCoinVisible(false);
            engineButton.setPriceText("");
            engineButton.setRewardText("");
        }

        item = db.findItem(2, SettingStore.saleLevel + 1);
        if (item != null) {
            saleButton.setTitleText(item.getTitle());
        }

        // Sale follows the same pattern as the engine, with cap 3 and slot 4.
        if (SettingStore.saleLevel < 3) {
            if (item != null) {
                maxedOut[4] = enabled[4] = true;
                saleButton.setLevelText(Integer.toString(SettingStore.saleLevel + 1));
                saleButton.setVisible(true);
                saleButton.setPriceText(Integer.toString((int) item.getPrice()));
                saleButton.setRewardText(item.getContent());
                if (SettingStore.totalCoin < item.getPrice()) {
                    saleButton.getIcon().i(0.45f);
                    maxedOut[4] = false;
                }
                if (item.getLevel() > 1) {
                    saleButton.getLevelLabel().d(true);
                } else {
                    saleButton.getLevelLabel().d(false);
                }
            }
        } else {
            saleButton.setLevelText("Max");
            saleButton.dimAndHide();
            saleButton.setTitleText(resources.getString(2131034219));
            saleButton.getLevelLabel().d(true);
            saleButton.setCoinVisible(false);
            saleButton.setPriceText("");
            saleButton.setRewardText("");
            maxedOut[4] = enabled[4] = false;
        }
        item = db.findItem(3, SettingStore.depthLevel + 1);
        if (item != null) {
            drillButton.setTitleText(item.getTitle());
        }
        // Drill follows the same pattern, with cap 7 and slot 0.
        if (SettingStore.depthLevel < 7) {
            if (item != null) {
                maxedOut[0] = enabled[0] = true;
                drillButton.setLevelText(Integer.toString(SettingStore.depthLevel + 1));
                drillButton.setVisible(true);
                drillButton.setPriceText(Integer.toString((int) item.getPrice()));
                drillButton.setRewardText(item.getContent());
                if (SettingStore.totalCoin < item.getPrice()) {
                    drillButton.getIcon().i(0.45f);
                    maxedOut[0] = false;
                }
                if (item.getLevel() > 1) {
                    drillButton.getLevelLabel().d(true);
                } else {
                    drillButton.getLevelLabel().d(false);
                }
            }
        } else {
            drillButton.setLevelText("Max");
            drillButton.dimAndHide();
            drillButton.setTitleText(resources.getString(2131034176));
            drillButton.getLevelLabel().d(true);
            drillButton.setCoinVisible(false);
            drillButton.setPriceText("");
            drillButton.setRewardText("");
            maxedOut[0] = enabled[0] = false;
        }
        item = db.findItem(4, SettingStore.speedLevel + 1);
        if (item != null) {
            speedButton.setTitleText(item.getTitle());
        }
        // Speed has cap 1, so only speedLevel 0 offers a purchase; the label check uses speedLevel
        // == 0 rather than the item level, which hides the label in that case.
        if (SettingStore.speedLevel < 1) {
            if (item != null) {
                maxedOut[5] = enabled[5] = true;
                speedButton.setLevelText(Integer.toString(SettingStore.speedLevel + 1));
                speedButton.setVisible(true);
                speedButton.setPriceText(Integer.toString((int) item.getPrice()));
                speedButton.setRewardText(item.getContent());
                if (SettingStore.totalCoin < item.getPrice()) {
                    speedButton.getIcon().i(0.45f);
                    maxedOut[5] = false;
                }
                if (SettingStore.speedLevel == 0) {
                    speedButton.getLevelLabel().d(false);
                } else {
                    speedButton.getLevelLabel().d(true);
                }
            }
        } else {
            speedButton.setLevelText("Max");
            speedButton.dimAndHide();
            speedButton.setTitleText(resources.getString(2131034185));
            speedButton.getLevelLabel().d(true);
            speedButton.setCoinVisible(false);
            speedButton.setPriceText("");
            speedButton.setRewardText("");
            maxedOut[5] = enabled[5] = false;
        }
        item = db.findItem(5, SettingStore.fishLevel + 1);
        if (item != null) {
            fishButton.setTitleText(item.getTitle());
        }
        // Fish follows the same pattern, with cap 6 and slot 3.
        if (SettingStore.fishLevel < 6) {
            if (item != null) {
                maxedOut[3] = enabled[3] = true;
                fishButton.setLevelText(Integer.toString(SettingStore.fishLevel + 1));
                fishButton.setVisible(true);
                fishButton.setPriceText(Integer.toString((int) item.getPrice()));
                fishButton.setRewardText(item.getContent());
                if (SettingStore.totalCoin < item.getPrice()) {
                    fishButton.getIcon().i(0.45f);
                    maxedOut[3] = false;
                }
                if (item.getLevel() > 1) {
                    fishButton.getLevelLabel().d(true);
                } else {
                    fishButton.getLevelLabel().d(false);
                }
            }
        } else {
            fishButton.setLevelText("Max");
            fishButton.dimAndHide();
            fishButton.setTitleText(resources.getString(2131034205));
            fishButton.getLevelLabel().d(true);
            fishButton.setCoinVisible(false);
            fishButton.setPriceText("");
            fishButton.setRewardText("");
            maxedOut[3] = enabled[3] = false;
        }
        item = db.findItem(6, SettingStore.autoDrillLevel + 1);
        if (item != null) {
            autoDrillButton.setTitleText(item.getTitle());
        }
        // Auto drill has cap 7 and slot 1, with an extra rule that ties it to the drill depth.
        if (SettingStore.autoDrillLevel < 7) {
            if (item != null) {
                autoDrillButton.setLevelText(Integer.toString(SettingStore.autoDrillLevel + 1));
                autoDrillButton.setPriceText(Integer.toString((int) item.getPrice()));
                autoDrillButton.setVisible(true);
                autoDrillButton.setRewardText(item.getContent());

                maxedOut[1] = enabled[1] = true;

                // Auto drill may not reach the drill level: when autoDrillLevel >= depthLevel both
                // flags are cleared and the icon gets i(0.45f), except when both are 0. For
                // example, depth 2 with auto 2 is blocked, while depth 3 with auto 2 stays
                // allowed.
                if (SettingStore.autoDrillLevel >= SettingStore.depthLevel) {
                    if (SettingStore.depthLevel == 0 && SettingStore.autoDrillLevel == 0) {
                        autoDrillButton.getIcon().i(1);
                        maxedOut[1] = true;
                    } else {
                        autoDrillButton.getIcon().i(0.45f);
                        maxedOut[1] = enabled[1] = false;
                    }
                }

                // This coin check runs after the depth rule and clears only maxedOut, so a blocked
                // row stays disabled and an allowed one becomes enabled but not affordable.
                if (SettingStore.totalCoin < item.getPrice()) {
                    autoDrillButton.getIcon().i(0.45f);
                    maxedOut[1] = false;
                }
                if (item.getLevel() > 1) {
                    autoDrillButton.getLevelLabel().d(true);
                } else {
                    autoDrillButton.getLevelLabel().d(false);
                }
            }
        } else {
            autoDrillButton.setLevelText("Max");
            autoDrillButton.dimAndHide();
            autoDrillButton.setTitleText(resources.getString(2131034147));
            autoDrillButton.getLevelLabel().d(true);
            autoDrillButton.setCoinVisible(false);
            autoDrillButton.setPriceText("");
            autoDrillButton.setRewardText("");
            maxedOut[1] = enabled[1] = false;
        }

        //Hint
        item = db.findItem(7, 1);
        // Hint and stop texts are refilled on every call from level 1 of categories 7 and 8;
        // whether each can be used is decided below by the character flags.
        hintButton.setPriceText(Integer.toString((int) item.getPrice()));
        hintButton.setRewardText(item.getContent());
        hintButton.setTitleText(item.getTitle());

        //Stop
        item = db.findItem(8, 1);
        stopButton.setRewardText(item.getContent());
        stopButton.setPriceText(Integer.toString((int) item.getPrice()));
        stopButton.setTitleText(item.getTitle());

        // With characterNobita false the hint row is shown and enabled, and maxedOut follows
        // affordability. Otherwise the row is hidden, its price label and coin icon are turned
        // off, its title is replaced and both slot-6 flags are cleared.
        if (!SettingStore.characterNobita){
            item = db.findItem(7, 1);
            enabled[6] = true;
            if (SettingStore.totalCoin < item.getPrice()) {
                hintButton.getIcon().i(0.45f);
                maxedOut[6] = false;
                enabled[6] = true;
            } else {
                hintButton.getIcon().i(1);
                maxedOut[6] = true;
            }
            hintButton.setVisible(true);
        }
        else{
            hintButton.getIcon().i(0.45f);
            hintButton.getPriceLabel().d(false);
            hintButton.getCoinIcon().d(false);
            hintButton.setTitleText(resources.getString(2131034171));
            hintButton.setVisible(false);
            maxedOut[6] = false;
            enabled[6] = false;
        }

        //Stop
        if (!SettingStore.characterXuka){
            // Same logic as the hint row, driven by characterXuka and slot 7.
            item = db.findItem(8, 1);
            enabled[7] = true;
            if (SettingStore.totalCoin < item.getPrice()) {
                stopButton.getIcon().i(0.45f);
                maxedOut[7] = false;
                enabled[7] = true;
            } else {
                stopButton.getIcon().i(1);
                maxedOut[7] = true;
            }
            stopButton.setVisible(true);
        }
        else{
            stopButton.getIcon().i(0.45f);
            stopButton.getPriceLabel().d(false);
            stopButton.getCoinIcon().d(false);
            stopButton.setTitleText(resources.getString(2131034146));
            stopButton.setVisible(false);
            maxedOut[7] = false;
            enabled[7] = false;
        }
    }

    public void setTouchable(boolean touchable) {
        this.touchable = touchable;
    }

    /**
     * True only for a slot refresh found both enabled and affordable; slot 8 is always false.
     */
    public boolean isMaxed(int type) {
        return maxedOut[type];
    }

    /**
     * Nine row heights; getMaxX adds this to e_(), which getMinX returns alone.
     */
    public float getBarWidth() {
        return drillButton.getExtraHeight() * 9.0F;
    }

    /**
     * Integer division by rowPitch, clamped to 0..8; e.g. with rowPitch 100, y 250 gives 2, y -150
     * gives -1 then 0, and y 1200 gives 12 then 8.
     */
    public int levelAt(float y) {
        int ret = 0;
        ret = (int) (y / rowPitch);
        if (ret < 0) {
            ret = 0;
        }
        if (ret > 8) {
            ret = 8;
        }
        return ret;
    }

    @Override
    public float getMinX() {
        return e_();
    }

    @Override
    public float getMaxX() {
        return e_() + getBarWidth();
    }

    /**
     * Returns enabled[i], which refresh sets true for leveled rows below their cap and for hint or
     * stop when the character flag is false.
     */
    public boolean isLocked(int i) {
        return enabled[i];
    }

    /**
     * These hide rows only; the flags keep their values until the next refresh.
     */
    public void hideHint()
    {
        hintButton.setVisible(false);
    }
    public void hideStop()
    {
        stopButton.setVisible(false);
    }
}
