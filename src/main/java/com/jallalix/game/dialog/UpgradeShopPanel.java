/*
 * Shop frame that stacks a background, an arrow sprite, an UpgradeListPanel and a localized title.
 * It hands the list its background size and position for the list's close-shop hit test. The back
 * action closes an open list dialog first, and closes the shop only when no dialog is open.
 */
package com.jallalix.game.dialog;

import com.jallalix.game.common.SceneManager;
import com.jallalix.game.gamescene.GameScene;
import com.jallalix.game.gamescene.LanguageConfig;
import com.jallalix.game.gamescene.ResourceManager;
import com.jallalix.game.fish.FishLabel;
import com.jallalix.game.level.ScreenSettings;

import org.andengine.f.b_2;

public class UpgradeShopPanel extends SceneLayer {
    public UpgradeListPanel listPanel;
    private org.andengine.c.e.a_2 background;
    private GameScene game;
    private FishLabel titleText;

    public UpgradeShopPanel(ResourceManager res, GameScene game) {
        this.game = game;
        background = new org.andengine.c.e.a_2(0, 0, res.getTexturePack(
                "gamescene-common.xml").b("upgrade-bg.png"),
                res.getActivity().g().g());
        background.a_(0, 0);
        c(background);

        // arrow decoration
        org.andengine.c.e.a_2 arrow = new org.andengine.c.e.a_2(0, 0,
                res.getTexturePack("premultialpha.xml").b("hook-shop-arrow.png"),
                res.getActivity().g().g());
        arrow.a_(ScreenSettings.scaled(-284), ScreenSettings.scaled(-51));
        c(arrow);
        // The list is built with this panel as its parent so it can read getWidth, getHeight and
        // getBackground.
        listPanel = new UpgradeListPanel(res, game, this);
        listPanel.a_(0, ScreenSettings.scaled(21));

        c(listPanel);

        // title
        float scale;
        if (LanguageConfig.isChinese()) {
            scale = 0.33f;
        } else {
            scale = 0.35f;
        }
        float width = ScreenSettings.scaled(310);
        String title;
        title = res.getActivity().getString(2131034116);
        titleText = new FishLabel(0, ScreenSettings
                .scaled(80), res.getMediumFont(), title, b_2.CENTER,
                title.length());
        titleText.a(0.058f, 0.25f,
                0.51f);
        // Shrink the title to fit the width, but never above the default scale
        float newScale = 1f;
        // With scaled(310) at 310 and t() at 1000, newScale is 0.31 and wins over 0.35; with t()
        // at 600 it is about 0.52, so 0.35 is kept.
        if (titleText.t() > width) {
            newScale = width
                    / titleText.t();
        }
        titleText.c_(newScale > scale ? scale : newScale);
        if (LanguageConfig.isKorean() || LanguageConfig.isJapanese()
                || LanguageConfig.isChinese())
            titleText.a_(ScreenSettings.scaled(25),
                    ScreenSettings.scaled(-187));
        else
            titleText.a_(ScreenSettings.scaled(25),
                    ScreenSettings.scaled(-185));
        c(titleText);
    }

    /**
     * Reapplies the constructor's fixed values to titleText after super, so the title keeps them
     * whatever super does with the passed values.
     */
    @Override
    public void a(float pRed, float pGreen, float pBlue) {
        super.a(pRed, pGreen, pBlue);
        titleText.a(0.058f, 0.25f,
                0.51f);

    }

    public void registerButtons(SceneManager mgr) {
    }

    public void unregisterButtons(SceneManager mgr) {
    }

    /**
     * Background size, read by UpgradeListPanel for its close-shop hit test.
     */
    public float getWidth() {
        return background.v();
    }

    public float getHeight() {
        return background.w();
    }

    public org.andengine.c.e.a_2 getBackground() {
        return background;
    }

    /**
     * When a dialog is open, back closes only that dialog and leaves the shop up.
     */
    public void onBackPressed() {
        if (listPanel.hasOpenDialog())
            listPanel.dismissOpenDialog();
        else {
            game.closeShop();
        }
    }
}
