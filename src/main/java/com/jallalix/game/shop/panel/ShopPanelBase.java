/*
 * Adds the abstract onShow, onHide and onBackPressed hooks on top of SceneLayer.
 */
package com.jallalix.game.shop.panel;

import com.jallalix.game.dialog.SceneLayer;

public abstract class ShopPanelBase extends SceneLayer {
  public abstract void onShow();

  public abstract void onHide();

  public abstract boolean onBackPressed();
}
