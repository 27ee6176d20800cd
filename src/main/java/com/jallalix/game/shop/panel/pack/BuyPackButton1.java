/*
 * Touch target for pack 1. When the event's g() returns true, it calls the owner's onPurchase(1)
 * and then plays the button sound. It returns true for every event, including those where g() is
 * false.
 */
package com.jallalix.game.shop.panel.pack;

import com.jallalix.game.common.SoundManager;

import org.andengine.c.e.a_2;
import org.andengine.opengl.c.d.b;

class BuyPackButton1 extends a_2 {

  final PackShopOverlay owner;

  BuyPackButton1(PackShopOverlay packShopOverlay, float x, float y,
      b pTextureRegion, org.andengine.opengl.d.e pVertexBufferObjectManager) {
    super(x, y, pTextureRegion, pVertexBufferObjectManager);

    this.owner = packShopOverlay;
  }

  @Override
  public boolean a(org.andengine.input.a.a_2 pSceneTouchEvent, float pTouchAreaLocalX,
      float pTouchAreaLocalY) {
    if (pSceneTouchEvent.g()) {
      this.owner.onPurchase(1);
      SoundManager.playButtonSound();
    }

    return true;
  }
}
