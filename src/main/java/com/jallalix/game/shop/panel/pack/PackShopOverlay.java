/*
 * Common layout for the coin and hook pack shops. The constructor builds a background, five
 * BuyPackButton instances each tied to an index from 1 to 5, a best image and five price images.
 * All of these come from the language-specific gamescene-lang.xml pack. onShow and onHide pass the
 * five buttons to the host's SceneManager. Subclasses supply onPurchase and the message text, and
 * this class places the message and exposes the background's values for anchoring.
 */
package com.jallalix.game.shop.panel.pack;

import com.jallalix.game.common.RootGameActivity;
import com.jallalix.game.common.SceneManager;
import com.jallalix.game.common.Vector22;
import com.jallalix.game.gamescene.GameScene;
import com.jallalix.game.gamescene.LanguageConfig;
import com.jallalix.game.shop.panel.ShopPanel;
import com.jallalix.game.level.ScreenSettings;

import org.andengine.c.e.a_2;

public abstract class PackShopOverlay extends ShopPanel {
  /**
   * getAnchorPosition, getPanelWidth and getPanelHeight all read from this image.
   */
  private a_2 background;
  private a_2 packButton1;
  private a_2 packButton2;
  private a_2 packButton3;
  private a_2 packButton4;
  private a_2 packButton5;

  public PackShopOverlay(GameScene host) {
    super(host);
    // The pack path is built from getLanguageCode(), so each language's gamescene-lang.xml must
    // contain every image named in this constructor.
    background =
        new a_2(0, 0,
            resources.getTexturePack(LanguageConfig.getLanguageCode()
                + "/gamescene-lang.xml").b("global-shop-bg.png"), resources.getActivity().g().g());
    background.a_(0, 0);
    c(background);

    float x = ScreenSettings.scaled(0);
    // Buttons 1 to 4 share x; button 5 uses x minus scaled(18).
    float deltaY = ScreenSettings.scaled(60);
    packButton1 =
        new BuyPackButton1(this, 0, 0, resources.getTexturePack(
            LanguageConfig.getLanguageCode() + "/gamescene-lang.xml").b(
            "buy-more-hook-btn.png"), RootGameActivity.instance.t());
    packButton1.a_(x, ScreenSettings.scaled(-122));
    c(packButton1);

    packButton2 =
        new BuyPackButton2(this, 0, 0, resources.getTexturePack(
            LanguageConfig.getLanguageCode() + "/gamescene-lang.xml").b(
            "buy-more-hook-btn.png"), RootGameActivity.instance.t());
    // Each button's second a_ argument chains from the previous button's e_(), so moving button 1
    // shifts all the buttons after it.
    packButton2.a_(x, packButton1.e_() + deltaY);
    c(packButton2);

    packButton3 =
        new BuyPackButton3(this, 0, 0, resources.getTexturePack(
            LanguageConfig.getLanguageCode() + "/gamescene-lang.xml").b(
            "buy-more-hook-btn.png"), RootGameActivity.instance.t());
    // Buttons 3, 4 and 5 add extra gaps of scaled(5), scaled(3) and scaled(25) on top of deltaY.
    packButton3.a_(x, packButton2.e_() + deltaY + ScreenSettings.scaled(5));
    c(packButton3);

    packButton4 =
        new BuyPackButton4(this, 0, 0, resources.getTexturePack(
            LanguageConfig.getLanguageCode() + "/gamescene-lang.xml").b(
            "buy-more-hook-btn.png"), RootGameActivity.instance.t());
    packButton4.a_(x, packButton3.e_() + deltaY + ScreenSettings.scaled(3));
    c(packButton4);

    packButton5 =
        new BuyPackButton5(this, 0, 0, resources.getTexturePack(
            LanguageConfig.getLanguageCode() + "/gamescene-lang.xml").b(
            "buy-more-hook-btn.png"), RootGameActivity.instance.t());
    packButton5.a_(x - ScreenSettings.scaled(18), packButton4.e_() + deltaY
        + ScreenSettings.scaled(25));
    // Only button 5 gets half of its t() and u() passed to e before c_(1.1F). This makes it the
    // one button that differs from the other four.
    packButton5.e(packButton5.t() / 2, packButton5.u() / 2);

    packButton5.c_(1.1F);
    c(packButton5);

    a_2 best =
        new a_2(0, 0,
            resources.getTexturePack(LanguageConfig.getLanguageCode()
                + "/gamescene-lang.xml").b("best-cheap-hook.png"), resources.getActivity().g().g());
    best.a_(ScreenSettings.scaled(243), ScreenSettings.scaled(130));
    c(best);

    float price_offset_y = ScreenSettings.scaled(3);
    String prefix = "";
    float price_offset_x = 0;
    // A subclass that is neither CoinPackPanel nor HookPackPanel keeps an empty prefix and an x
    // offset of 0, so it loads images named "1.png" to "5.png".
    if (this instanceof CoinPackPanel) {
      prefix = "coin-pack-";
      price_offset_x = ScreenSettings.scaled(-150);
    } else {
      if (this instanceof HookPackPanel) {
        prefix = "hook-pack-";
        price_offset_x = ScreenSettings.scaled(-135);
      }
    }

    a_2 label1 =
        new a_2(0, 0,
            resources.getTexturePack(LanguageConfig.getLanguageCode()
                + "/gamescene-lang.xml").b(prefix + "1.png"), resources.getActivity().g().g());
    // Every label's x starts from packButton1.d_(), even for buttons 2 to 5, and adds half of the
    // label's own v(). Only the y value follows the matching button's e_() plus scaled(3).
    label1.a_((packButton1.d_() + price_offset_x) + label1.v() / 2, packButton1
        .e_() + price_offset_y);
    c(label1);

    a_2 label2 =
        new a_2(0, 0,
            resources.getTexturePack(LanguageConfig.getLanguageCode()
                + "/gamescene-lang.xml").b(prefix + "2.png"), resources.getActivity().g().g());
    label2.a_((packButton1.d_() + price_offset_x) + label2.v() / 2, packButton2
        .e_() + price_offset_y);
    c(label2);

    a_2 label3 =
        new a_2(0, 0,
            resources.getTexturePack(LanguageConfig.getLanguageCode()
                + "/gamescene-lang.xml").b(prefix + "3.png"), resources.getActivity().g().g());
    label3.a_((packButton1.d_() + price_offset_x) + label3.v() / 2, packButton3
        .e_() + price_offset_y);
    c(label3);

    a_2 label4 =
        new a_2(0, 0,
            resources.getTexturePack(LanguageConfig.getLanguageCode()
                + "/gamescene-lang.xml").b(prefix + "4.png"), resources.getActivity().g().g());
    label4.a_((packButton1.d_() + price_offset_x) + label4.v() / 2, packButton4
        .e_() + price_offset_y);
    c(label4);

    a_2 label5 =
        new a_2(0, 0,
            resources.getTexturePack(LanguageConfig.getLanguageCode()
                + "/gamescene-lang.xml").b(prefix + "5.png"), resources.getActivity().g().g());
    label5.a_(price_offset_x + packButton1.d_() + label5.v() / 2, packButton5
        .e_() + price_offset_y);
    c(label5);
  }

  private void registerPackButtons(SceneManager pSceneManager) {
    // b is called on all five buttons before a, so showing the panel again repeats b then a
    // instead of calling a twice in a row.
    unregisterPackButtons(pSceneManager);
    pSceneManager.a(this.packButton1);
    pSceneManager.a(this.packButton2);
    pSceneManager.a(this.packButton3);
    pSceneManager.a(this.packButton4);
    pSceneManager.a(this.packButton5);
  }

  private void unregisterPackButtons(SceneManager pSceneManager) {
    pSceneManager.b(this.packButton1);
    pSceneManager.b(this.packButton2);
    pSceneManager.b(this.packButton3);
    pSceneManager.b(this.packButton4);
    pSceneManager.b(this.packButton5);
  }

  /**
   * Called by BuyPackButton1 to BuyPackButton5 with their index from 1 to 5.
   */
  protected abstract void onPurchase(int index);

  @Override
  public void onShow() {
    registerPackButtons(this.host.getSceneManager());
  }

  @Override
  public void onHide() {
    unregisterPackButtons(this.host.getSceneManager());
  }

  @Override
  public void layoutMessage() {
    // Clamping runs before the message is placed, and it needs this.message to be non-null.
    clampMessageScale();

    // Korean, Japanese and Chinese use a y value of scaled(-191); all other languages use
    // scaled(-187). Both use an x value of scaled(25).
    if (LanguageConfig.isKorean() || LanguageConfig.isJapanese()
        || LanguageConfig.isChinese()) {
      this.message.a_(ScreenSettings.scaled(25), ScreenSettings.scaled(-191));
    } else {
      this.message.a_(ScreenSettings.scaled(25), ScreenSettings.scaled(-187));
    }
  }

  @Override
  protected float getMaxMessageWidth() {
    return ScreenSettings.scaled(280);
  }

  public Vector22 getAnchorPosition() {
    // Sums this layer's d_() and e_() with the background's values and returns the result as a new
    // Vector22 on every call.
    return new Vector22(d_() + this.background.d_(), e_() + this.background.e_());
  }

  public float getPanelWidth() {
    return this.background.v();
  }

  public float getPanelHeight() {
    return this.background.w();
  }
}
