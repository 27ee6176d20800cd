/*
 * Coin version of PackShopOverlay. The constructor adds one arrow image. onPurchase maps button
 * indices 1 to 5 to coin product ids for BillingManager.launchPurchase and posts a
 * CoinPackToastRunnable when the result is 1. onShow registers the buttons through the superclass
 * before showing the buycoin string, and back calls hideCoinShop and returns false.
 */
package com.jallalix.game.shop.panel.pack;

import com.jallalix.game.R;
import com.jallalix.game.billing.BillingManager;
import com.jallalix.game.gamescene.GameScene;
import com.jallalix.game.level.ScreenSettings;

import org.andengine.c.e.a_2;

public class CoinPackPanel extends PackShopOverlay {

  public CoinPackPanel(GameScene host) {
    super(host);

    a_2 arrow =
        new a_2(0, 0,
            resources.getTexturePack("premultialpha.xml").b("hook-shop-arrow.png"), resources
                .getActivity().g().g());
    arrow.a_(ScreenSettings.scaled(240), ScreenSettings.scaled(-195));
    // Only the coin arrow gets this g(90f) call; HookPackPanel's arrow does not.
    arrow.g(90f);
    c(arrow);
  }

  @Override
  protected void onPurchase(int index) {
    // An index outside 1 to 5 leaves res at 0, so nothing is launched and no toast is posted.
    // Index 5 uses a separate if, but it never matches the earlier branches, so the result is the
    // same as an else-if.
    int res = 0;
    if (index == 1) {
      res = BillingManager.getInstance().launchPurchase("package_coin_1_new");
    } else if (index == 2) {
      res = BillingManager.getInstance().launchPurchase("package_coin_2_new");
    } else if (index == 3) {
      res = BillingManager.getInstance().launchPurchase("package_coin_3_new");
    } else if (index == 4) {
      res = BillingManager.getInstance().launchPurchase("package_coin_4_new");
    }

    if (index == 5) {
      res = BillingManager.getInstance().launchPurchase("package_coin_5_new");
    }

    // 1 means another purchase is still in progress
    if (res == 1) {
      // The toast runs later through the activity's handler rather than inside the touch callback.
      this.host.getActivity().getHandler().post(new CoinPackToastRunnable(this));
    }
  }

  @Override
  public void onShow() {
    super.onShow();
    showMessage(this.host.getActivity().getString(R.string.buycoin));
  }

  @Override
  public boolean onBackPressed() {
    this.host.hideCoinShop();
    return false;
  }
}
