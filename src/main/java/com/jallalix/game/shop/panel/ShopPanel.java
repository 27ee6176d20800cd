/*
 * Base for shop panels that own one message label. replaceMessage discards the previous label with
 * am(), builds a new FishLabel, applies TEXT_COLOR and then calls the subclass's layoutMessage.
 * That layout step usually goes through clampMessageScale, which bounds the label by
 * getMaxMessageWidth. The override of a(...) applies TEXT_COLOR to the label again after the
 * superclass call.
 */
package com.jallalix.game.shop.panel;

import com.jallalix.game.gamescene.GameScene;
import com.jallalix.game.gamescene.ResourceManager;
import com.jallalix.game.fish.FishLabel;

import org.andengine.f.d.a;

public abstract class ShopPanel extends ShopPanelBase {
  protected ResourceManager resources;
  public GameScene host;

  /**
   * Null until the first replaceMessage call. clampMessageScale and the subclass layout code use
   * it without a null check.
   */
  protected FishLabel message = null;

  public static final a TEXT_COLOR = new a(0.058F, 0.25F, 0.51F);

  @Override
  public void a(float pRed, float pGreen, float pBlue) {
    super.a(pRed, pGreen, pBlue);
    // Keep the message text in its own color
    if (message != null) {
      message.a(TEXT_COLOR);
    }
  }

  public ShopPanel(GameScene host) {
    this.host = host;
    this.resources = this.host.getResourceManager();
  }

  /**
   * Any status other than 1, 2 or 3 shows an empty string.
   */
  public void showStatusMessage(int status) {
    String content = "";
    if (status == 1) {
      content = "khong mua duoc hang. Thu lai nhe!";
    } else if (status == 2) {
      content = "Chuc mung giao dich thanh cong";
    } else if (status == 3) {
      content = "Dang dat hang tu the ki 22!!";
    }
    replaceMessage(content);
  }

  public void showMessage(String message) {
    replaceMessage(message);
  }

  /**
   * The parameter shadows the field: a bare message is the new text, and this.message is the
   * label. A null argument fails at message.length().
   */
  public void replaceMessage(String message) {
    if(this.message != null) {
      this.message.am();
    }
    this.message =
        new FishLabel(0, 0, resources.getMediumFont(), message, org.andengine.f.b_2.CENTER,
            message.length());
    c(this.message);
    this.message.a(TEXT_COLOR);
    this.message.m(1);
    layoutMessage();
  }

  public abstract void layoutMessage();

  protected abstract float getMaxMessageWidth();

  /**
   * Example: with t() at 350 and a limit of 280, c_ receives 0.8. The second check can then
   * replace that value with 0.35.
   */
  public void clampMessageScale() {
    if (this.message.t() > getMaxMessageWidth()) {
      this.message.c_(getMaxMessageWidth() / this.message.t());
    }

    if (this.message.w() > this.message.u() * .35f) {
      this.message.c_(.35f);
    }
  }
}
