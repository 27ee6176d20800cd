/*
 * Scrollable, clipped list of upgrades inside the shop panel, plus the dialogs its rows open.
 * Touches in the list band feed a scroll detector and a click detector. The b and c overrides that
 * take a scroll detector move itemList within limits and set scrolling. If no scroll intervened,
 * the click override maps the touch to a row and opens an upgrade, purchase, insufficient-coins or
 * info QuestionBox. Opening a box clears interactive and disables scene input; hideDialog, called
 * from the box's DialogCallback, detaches it and turns both back on. Drawing is limited to the
 * list band with a GL scissor test.
 */
package com.jallalix.game.dialog;

import android.content.res.Resources;
import android.opengl.GLES20;

import com.jallalix.game.common.Collision;
import com.jallalix.game.common.Vector22;
import com.jallalix.game.gamescene.GameScene;
import com.jallalix.game.gamescene.LanguageConfig;
import com.jallalix.game.gamescene.ResourceManager;
import com.jallalix.game.level.ScreenSettings;
import com.jallalix.game.level.SettingStore;
import com.jallalix.game.gamescene.upgrade.UpgradeItem;

public class UpgradeListPanel extends SceneLayer implements
        org.andengine.c.c.c, org.andengine.input.a.b.c, org.andengine.input.a.b.e {
    /**
     * Both detectors are created anew in each enableSceneInput call and fed by the touch handler,
     * which needs enableSceneInput, via onShow or hideDialog, to have run first.
     */
    private org.andengine.input.a.b.f scrollDetector;
    private org.andengine.input.a.b.b clickDetector;
    /**
     * Cleared while a dialog is open; the touch handler ignores the list band unless this is set.
     */
    private boolean interactive;
    /**
     * Upper bound for itemList's y while scrolling.
     */
    private float scrollMaxY;
    /**
     * Horizontal limits of the touchable list band, taken from scaleVector at 185 and 725.
     */
    private float listLeft, listRight;
    private Resources resources;
    /**
     * Set false on each band touch and true by either scroll override; the click override acts
     * only while it is false, so a drag does not also open a dialog.
     */
    private boolean scrolling;
    private UpgradeShopPanel parent;
    /**
     * Clip band height in screen pixels: with a screenHeight of 960 and scaled(480) at 480, it is
     * 2 * scaled(333).
     */
    private float scissorHeight;
    GameScene game;
    UpgradePanel itemList;

    public UpgradeListPanel(ResourceManager res, GameScene game,
            UpgradeShopPanel parent) {
        this.parent = parent;
        scissorHeight = ScreenSettings.screenHeight
                / ScreenSettings.scaled(480) * ScreenSettings.scaled(333);
        resources = res.getActivity().getResources();
        this.game = game;
        interactive = true;
        scrolling = true;
        listLeft = ScreenSettings.scaleVector(185, 0).x;
        listRight = ScreenSettings.scaleVector(725, 0).x;

        scrollMaxY = ScreenSettings.scaleVector(0, -166.5f).y;
        itemList = new UpgradePanel(res);
        resetScroll();
        c(itemList);
    }

    private void showUpgradeDialog(final UpgradeItem item) {
        interactive = false;
        disableSceneInput();

        String question = item.getTitle();
        String answer;
        if (LanguageConfig.isJapanese()) {
            // Japanese puts the next level before the title and other languages put it after; an
            // item at level 2 is offered as level 3.
            answer = String.format(resources.getString(2131034117), item.getLevel() + 1, item.getTitle());
        } else {
            answer = String.format(resources.getString(2131034117), item.getTitle(), item.getLevel() + 1);
        }
        final QuestionBox dialog = new QuestionBox(game, 2);
        dialog.setQuestion(question);
        dialog.setAnswer(answer);
        showDialog(dialog);
        dialog.setListener(new ApplyUpgradeCallback(this, item, dialog));
    }

    /**
     * Fresh detectors bound to this panel replace the old ones on every call.
     */
    private void enableSceneInput() {
        game.getScene().a(true);
        game.getScene().b(true);
        game.getScene().a(this);
        clickDetector = new org.andengine.input.a.b.b(this);
        scrollDetector = new org.andengine.input.a.b.f(this);
    }

    private void disableSceneInput() {
        game.getScene().a(false);
        game.getScene().b(false);
        game.getScene().a((org.andengine.c.c.c) null);
    }

    /**
     * Looks up the item with findItem(7, 1) and asks to buy it for its integer price; Korean
     * places the price before the second string resource, and other languages place it after.
     */
    private void showCoinItemDialog() {
        interactive = false;
        disableSceneInput();

        UpgradeItem coinItem = game.getActivity().getUpgradeData().findItem(7, 1);
        String question = coinItem.getTitle();
        String answer;
        if (LanguageConfig.isKorean()) {
            answer = String.format(resources.getString(2131034175),
                    (int) coinItem.getPrice(),
                    resources.getString(2131034144)
            );
        } else {
            answer = String.format(resources.getString(2131034175),
                    resources.getString(2131034144),
                    (int) coinItem.getPrice());
        }
        final QuestionBox dialog = new QuestionBox(game, 2);
        dialog.setQuestion(question);
        dialog.setAnswer(answer);
        showDialog(dialog);
        dialog.setListener(new PurchaseCoinsCallback(this, coinItem, dialog));
    }

    /**
     * Same flow as showCoinItemDialog, but for findItem(8, 1), with PurchaseGemsCallback handling
     * the answer.
     */
    private void showGemItemDialog() {
        interactive = false;
        disableSceneInput();

        UpgradeItem gemItem = game.getActivity().getUpgradeData().findItem(8, 1);
        String question = gemItem.getTitle();
        String answer;
        if (LanguageConfig.isKorean()) {
            answer = String.format(resources.getString(2131034175),
                    (int) gemItem.getPrice(),
                    resources.getString(2131034154)
            );
        } else {
            answer = String.format(resources.getString(2131034175),
                    resources.getString(2131034154),
                    (int) gemItem.getPrice());
        }
        final QuestionBox dialog = new QuestionBox(game, 2);
        dialog.setQuestion(question);
        dialog.setAnswer(answer);
        showDialog(dialog);
        dialog.setListener(new PurchaseGemsCallback(this, gemItem, dialog));
    }

    // Tag under which the open dialog is attached to this panel
    private static final int QUESTION_BOX_ID = 5291113;

    /**
     * Tags the box with QUESTION_BOX_ID so hasOpenDialog and dismissOpenDialog can find it through
     * n(). It then attaches and shows the box, and clears interactive and scene input until
     * hideDialog restores both.
     */
    public void showDialog(QuestionBox dialog) {
        dialog.l(QUESTION_BOX_ID);
        dialog.a_(ScreenSettings.scaled(-54), ScreenSettings.scaled(-35));
        c(dialog);
        dialog.show();
        interactive = false;
        disableSceneInput();
    }

    /**
     * Acts only when no scroll override ran since the last band touch. pSceneY minus the three
     * e_() offsets goes to levelAt to pick a row. A row that isMaxed reports opens the purchase
     * box for type 7 or 8 and the upgrade box otherwise. A row that isLocked reports opens the
     * insufficient-coins box. Any other row opens an info box only for type 6 with autoDrillLevel
     * below 7 and not below depthLevel. A null item opens nothing.
     */
    @Override
    public void a(org.andengine.input.a.b.b pBaseClickDetector, int pPointerID,
            float pSceneX, float pSceneY) {
        if (!scrolling) {
            final QuestionBox dialog = new QuestionBox(game, 2);
            float localY = pSceneY - ag().e_() - e_()
                    - itemList.e_();
            int row = itemList.levelAt(localY);
            if (itemList.isMaxed(row)) {
                UpgradeItem item = itemList.fetchUpgrade(game.getActivity().getUpgradeData(), row);
                if (item != null) {
                    if (item.getType() == 7)
                        showCoinItemDialog();
                    else if (item.getType() == 8)
                        showGemItemDialog();
                    else
                        showUpgradeDialog(item);
                }
            } else if (itemList.isLocked(row)) {
                UpgradeItem item = itemList.fetchUpgrade(game.getActivity().getUpgradeData(), row);
                if (item != null) {
                    int coinLeft = (int) (item.getPrice() - SettingStore.totalCoin);
                    disableSceneInput();
                    interactive = false;
                    dialog.setQuestion(resources.getString(2131034195));
                    dialog.setAnswer(resources.getString(2131034170));
                    showDialog(dialog);
                    dialog.setListener(new InsufficientCoinsCallback(this, dialog));
                }
            } else {
                UpgradeItem item = itemList.fetchUpgrade(game.getActivity().getUpgradeData(), row);
                if (item != null && item.getType() == 6
                        && (SettingStore.autoDrillLevel < 7 && SettingStore.autoDrillLevel >= SettingStore.depthLevel)) {
                    final QuestionBox infoDialog = new QuestionBox(game, 1);
                    infoDialog.setQuestion(resources.getString(2131034194));
                    if (LanguageConfig.isJapanese()) {
                        // The number shown is autoDrillLevel + 2, so 5 when autoDrillLevel is 3.
                        infoDialog.setAnswer(String.format(resources.getString(2131034153), SettingStore.autoDrillLevel + 2));
                    } else if (LanguageConfig.isKorean()) {
                        infoDialog.setAnswer(String.format(resources.getString(2131034153), SettingStore.autoDrillLevel + 2));
                    } else {
                        infoDialog.setAnswer(String.format(resources.getString(2131034153), SettingStore.autoDrillLevel + 2));
                    }
                    showDialog(infoDialog);
                    infoDialog.setListener(new InfoDialogCallback(this, infoDialog));
                }
            }
        }
    }

    @Override
    public void a(org.andengine.input.a.b.d pScrollDetector, int pPointerID,
            float pSceneX, float pSceneY) {
        // no op
    }

    /**
     * A touch in the list band while interactive clears scrolling and goes to the scroll detector
     * before the click detector, so the click check sees a scroll override fired by the same
     * event. Otherwise, a touch whose g() is true closes the shop when Collision.overlapsRect
     * matches it against the parent's width, height and parent-plus-background position. Only
     * these two paths return true.
     */
    @Override
    public boolean a(org.andengine.c.c.e pScene, org.andengine.input.a.a_2 pSceneTouchEvent) {
        if (pSceneTouchEvent.b() >= listLeft // scale to screen
                                             // px
                && pSceneTouchEvent.b() <= listRight // scale to screen
                                                     // px
                && interactive && pSceneTouchEvent.c() > ScreenSettings
                        .scaled(90)
                && pSceneTouchEvent.c() < ScreenSettings
                        .scaled(453)) {
            scrolling = false;
            scrollDetector.b(pSceneTouchEvent);
            clickDetector.b(pSceneTouchEvent);
            return true;
        } else if (pSceneTouchEvent.g()) {
            // Dismiss the shop
            if (Collision.overlapsRect(new Vector22(pSceneTouchEvent
                    .b(), pSceneTouchEvent.c()), parent.getWidth(),
                    parent.getHeight(),
                    new Vector22(parent.d_()
                            + parent.getBackground().d_(), parent.e_()
                            + parent.getBackground().e_()))) {
                game.closeShop();
                return true;
            }
        }
        return false;
    }

    /**
     * glScissor counts y from the bottom of the window. The band's lower edge is therefore
     * screenHeight, minus the summed ag().e_() and e_() scaled by screenHeight / scaled(480),
     * minus half of scissorHeight. Disabling the test after super keeps the clip to this panel's
     * drawing.
     */
    @Override
    protected void a_(org.andengine.opengl.util.e pGLState,
            org.andengine.b.a.a_2 pCamera) {
        // Clip drawing of the list to the visible band of the panel
        int viewPortX = (int) ScreenSettings.scaled(0);
        int viewPortY = (int) (ScreenSettings.screenHeight
                - (ag().e_() + e_()) * (ScreenSettings.screenHeight / ScreenSettings.scaled(480))
                - scissorHeight / 2f);
        int viewPortWidth = (int) ScreenSettings.screenWidth;
        int viewPortHeight = (int) scissorHeight;
        GLES20.glEnable(GLES20.GL_SCISSOR_TEST);
        GLES20.glScissor(viewPortX,
                viewPortY,
                viewPortWidth,
                viewPortHeight);
        super.a_(pGLState, pCamera);
        GLES20.glDisable(GLES20.GL_SCISSOR_TEST);
    }

    /**
     * Reverses showDialog: detaches and hides the box, builds new detectors and sets interactive
     * so the list takes touches again.
     */
    public void hideDialog(QuestionBox dialog) {
        d(dialog);
        dialog.hide();
        enableSceneInput();
        interactive = true;
    }

    /**
     * Moves itemList by pSceneY while keeping it in range. If getMinX() plus the offset passes
     * scrollMaxY, the list is pinned at scrollMaxY. If getMaxX() plus the offset falls under
     * scaled(166.5), it is pinned at scaled(333) / 2 minus getBarWidth(). Otherwise its y grows by
     * pSceneY.
     */
    @Override
    public void b(org.andengine.input.a.b.d pScrollDetector, int pPointerID,
            float pSceneX, float pSceneY) {
        scrolling = true;
        if (itemList.getMinX() + pSceneY > scrollMaxY)
            itemList.a_(itemList.d_(), scrollMaxY);
        else if (itemList.getMaxX()
                + pSceneY < ScreenSettings.scaled(166.5f))
            itemList.a_(itemList.d_(), ScreenSettings
                    .scaled(333) / 2f
                    - itemList.getBarWidth());
        else
            itemList.a_(itemList.d_(),
                    itemList.e_() + pSceneY);
    }

    /**
     * Only records that scrolling happened, which stops the click override from acting.
     */
    @Override
    public void c(org.andengine.input.a.b.d pScrollDetector, int pPointerID,
            float pSceneX, float pSceneY) {
        scrolling = true;
    }

    public void resetScroll() {
        itemList.a_(ScreenSettings.scaled(-295),
                ScreenSettings.scaled(-166.5f));
    }

    public void scrollOffscreen() {
        itemList.a_(ScreenSettings.scaled(-295),
                ScreenSettings.scaled(-880));
    }

    @Override
    public void f_() {
        super.f_();
    }

    @Override
    public void g_() {
        super.g_();
    }

    /**
     * Scrolling starts true, so no click acts before a band touch; then input is enabled and
     * g(false) is called.
     */
    public void onShow() {
        interactive = true;
        scrolling = true;
        enableSceneInput();
        g(false);
    }

    /**
     * Any open box is dismissed before disableSceneInput, because hideDialog re-enables input and
     * would otherwise leave it on.
     */
    public void onHide() {
        if (hasOpenDialog())
            dismissOpenDialog();
        disableSceneInput();
        g(true);
    }

    public void refreshList() {
        itemList.refresh(game.getActivity()
                .getUpgradeData());
    }

    public boolean hasOpenDialog() {
        return n(QUESTION_BOX_ID) != null;
    }

    /**
     * Casts the tagged child to QuestionBox; only showDialog attaches a child under
     * QUESTION_BOX_ID.
     */
    public void dismissOpenDialog() {
        hideDialog((QuestionBox) n(QUESTION_BOX_ID));
    }
}
