/*
 * Builds a preview card from a background, coin icon, price label, fish sprite and two arrow
 * buttons, then redraws the fish and its price from SettingStore for the current level. The
 * package-visible level field is shared with NextLevelButton and PrevLevelButton, which keep it
 * between 1 and 29 and call refreshPreview after each step. resetLevel must run before the first
 * refreshPreview, because level starts at 0 and both arrays are read at level - 1. registerButtons
 * and unregisterButtons pass the two arrows to a SceneManager.
 */
package com.jallalix.game.dialog;

import com.jallalix.game.common.AnimatedSprite;
import com.jallalix.game.common.RootGameActivity;
import com.jallalix.game.common.SceneManager;
import com.jallalix.game.gamescene.GameScene;
import com.jallalix.game.gamescene.LanguageConfig;
import com.jallalix.game.gamescene.ResourceManager;
import com.jallalix.game.fish.FishLabel;
import com.jallalix.game.level.ScreenSettings;
import com.jallalix.game.level.SettingStore;

import org.andengine.f.b_2;

// Shows one fish at a time together with its price; the arrow buttons step
// through the fish levels.
public class FishPreviewPanel extends SceneLayer {
    private org.andengine.c.e.a_2 prevButton;
    private org.andengine.c.e.a_2 nextButton;
    /**
     * One-based fish number; refreshPreview reads both SettingStore arrays at level - 1, so level
     * 1 maps to index 0.
     */
    int level;
    private AnimatedSprite fishSprite;

    public FishPreviewPanel(ResourceManager res, GameScene game) {
        org.andengine.c.e.a_2 background = new org.andengine.c.e.a_2(0, 0, res.getTexturePack(
                LanguageConfig.getLanguageCode() + "/gamescene-lang.xml").b(
                "trophies-bg.png"), res.getActivity().g().g());
        background.a_(0, 0);
        c(background);

        coinIcon = new org.andengine.c.e.a_2(0, 0, res.getTexturePack("gamescene-common.xml").b("coin.png"),
                res.getActivity().g().g());
        coinIcon.c_(0.7f);
        c(coinIcon);

        priceText = new FishLabel(0, 0, res.getLargeFont(), "0", b_2.RIGHT, 10);
        c(priceText);
        priceText.c_(0.444f);

        nextButton = new NextLevelButton(this, 0, 0,
                res.getTexturePack("gamescene-common.xml").b("next-btn.png"),
                RootGameActivity.instance.t());
        nextButton.a_(ScreenSettings.scaled(125),
                ScreenSettings.scaled(-11));
        c(nextButton);
        prevButton = new PrevLevelButton(this, 0, 0,
                res.getTexturePack("gamescene-common.xml").b("pre-btn.png"),
                RootGameActivity.instance.t());
        prevButton.a_(ScreenSettings.scaled(-125),
                ScreenSettings.scaled(-11));
        c(prevButton);

        fishSprite = new AnimatedSprite(res.getTexturePack("fish.xml"));
        c(fishSprite);
    }

    private org.andengine.c.e.a_2 coinIcon;
    private FishLabel priceText;

    public void registerButtons(SceneManager mgr) {
        unregisterButtons(mgr); // remove first before register to prevent registering the button twice.
        mgr.a(prevButton);
        mgr.a(nextButton);
    }

    public void unregisterButtons(SceneManager mgr) {
        mgr.b(prevButton);
        mgr.b(nextButton);
    }

    public void resetLevel() {
        level = 1;
        refreshPreview();
    }

    public void refreshPreview() {
        // The animation name is built from the level, so level 3 selects "3-1.png".
        fishSprite.setAnimation(
                level + "-1.png");
        fishSprite.e(fishSprite.t() / 2,
                fishSprite.u() / 2);
        // The scale is scaled(50) divided by u(), so a u() of 100 with scaled(50) at 50 gives 0.5.
        fishSprite.c_((ScreenSettings.scaled(50) / fishSprite.u()));
        fishSprite.h(0.5f, 0.5f);
        // Level 29, the last fish, gets a larger x offset.
        if (level == 29) {
            fishSprite.a_(ScreenSettings.scaled(30),
                    ScreenSettings.scaled(-11));
        } else {
            fishSprite.a_(ScreenSettings.scaled(5),
                    ScreenSettings.scaled(-11));
        }
        // Fish that are not unlocked yet are drawn as a black silhouette
        if (SettingStore.newFishData[level - 1] == 0x30) {
            fishSprite.a(0, 0, 0, 1);
        } else {
            fishSprite.a(1, 1, 1, 1);
        }
        // Price comes from FISH_PRICES at the same zero-based index as newFishData.
        priceText.a(Integer.toString(SettingStore.FISH_PRICES[level - 1]));
        // Coin icon and price are centred together below the fish
        float w = priceText.v() + coinIcon.v() + ScreenSettings.scaled(3);
        coinIcon.a_(ScreenSettings.scaled(5) - w / 2
                + coinIcon.v() / 2, fishSprite.e_() + fishSprite.w() / 2
                + coinIcon.w() / 2 + ScreenSettings.scaled(3));
        // The price reuses the icon's e_() value so both share that coordinate.
        priceText.a_(w / 2 + ScreenSettings.scaled(5)
                - priceText.v() / 2, coinIcon.e_());
    }
}
