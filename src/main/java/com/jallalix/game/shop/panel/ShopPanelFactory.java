/*
 * Chooses the panel class by language. When isVietnamese() is true, both methods return classes
 * from the shop.hook package; otherwise they return the PackShopOverlay panels.
 */
package com.jallalix.game.shop.panel;

import com.jallalix.game.gamescene.GameScene;
import com.jallalix.game.gamescene.LanguageConfig;
import com.jallalix.game.shop.hook.HookShopPanel;
import com.jallalix.game.shop.panel.pack.CoinPackPanel;
import com.jallalix.game.shop.panel.pack.HookPackPanel;

public class ShopPanelFactory {
  public static ShopPanelBase createHookPanel(GameScene host) {
    return LanguageConfig.isVietnamese() ? new HookShopPanel(host)
        : new HookPackPanel(host);
  }

  public static ShopPanelBase createCoinPanel(GameScene host) {
    // The fully qualified name is needed because the imported CoinPackPanel is the pack version.
    return LanguageConfig.isVietnamese() ? new com.jallalix.game.shop.hook.CoinPackPanel(host)
        : new CoinPackPanel(host);
  }
}
