/*
 * Hook version of PackShopOverlay. It adds the same arrow image at other scaled coordinates and
 * maps indices 1 to 5 to the package_hook product ids. A result of 1 posts a
 * HookPackToastRunnable. onShow calls the superclass first and then shows the buyhook string; back
 * calls hideHookShop and returns false.
 */
package com.jallalix.game.shop.panel.pack;

import com.jallalix.game.R;
import com.jallalix.game.billing.BillingManager;
import com.jallalix.game.gamescene.GameScene;
import com.jallalix.game.level.ScreenSettings;

import org.andengine.c.e.a_2;

public class HookPackPanel extends PackShopOverlay {
  public HookPackPanel(GameScene host) {
    super(host);

    a_2 arrow =
        new a_2(0, 0,
            resources.getTexturePack("premultialpha.xml").b("hook-shop-arrow.png"), resources
                .getActivity().g().g());
    // Unlike the coin arrow, no g(90f) call follows here.
    arrow.a_(ScreenSettings.scaled(-284), ScreenSettings.scaled(-155));
    c(arrow);
  }

  @Override
  protected void onPurchase(int index) {
    // Indices other than 1 to 5 keep res at 0, so no purchase is launched and no toast is posted.
    int res = 0;
    if (index == 1) {
      res = BillingManager.getInstance().launchPurchase("package_hook_1");
    } else if (index == 2) {
      res = BillingManager.getInstance().launchPurchase("package_hook_2");
    } else if (index == 3) {
      res = BillingManager.getInstance().launchPurchase("package_hook_3");
    } else if (index == 4) {
      res = BillingManager.getInstance().launchPurchase("package_hook_4");
    }

    if (index == 5) {
      res = BillingManager.getInstance().launchPurchase("package_hook_5");
    }

    // 1 means another purchase is still in progress
    if (res == 1) {
      this.host.getActivity().getHandler().post(new HookPackToastRunnable(this));
    }
  }

  @Override
  public void onShow() {
    super.onShow();
    showMessage(this.host.getActivity().getString(R.string.buyhook));
  }

  @Override
  public boolean onBackPressed() {
    this.host.hideHookShop();
    return false;
  }
}
