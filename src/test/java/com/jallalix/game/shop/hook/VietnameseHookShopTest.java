/*
 * Opens the hook tier panel from the HUD with the language forced to vi and walks its
 * ask-and-confirm flow. setUp builds RootGameActivity before writing LanguageConfig.languageCode
 * by reflection, then lets GameDriver start the scene on that controller. tearDown destroys the
 * activity and runs language detection again. The helpers find a direct child by type or a
 * QuestionBox child by simple class name, and collect the box's texts for comparison with
 * formatted string resources.
 */
package com.jallalix.game.shop.hook;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

import com.jallalix.game.GameDriver;
import com.jallalix.game.R;
import com.jallalix.game.common.RootGameActivity;
import com.jallalix.game.dialog.QuestionBox;
import com.jallalix.game.gamescene.HookCounter;
import com.jallalix.game.gamescene.LanguageConfig;
import com.jallalix.game.level.SettingStore;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;

import java.util.ArrayList;
import java.util.List;

/**
 * The Vietnamese hook shop. The language option is fixed in the code, so the test sets "vi"
 * once the activity has detected its language, before the game scene builds its shops.
 */
@RunWith(RobolectricTestRunner.class)
public class VietnameseHookShopTest {
    private GameDriver d;

    @Before
    public void setUp() throws Exception {
        ActivityController<RootGameActivity> controller = Robolectric.buildActivity(RootGameActivity.class).setup();
        GameDriver.setStatic(LanguageConfig.class, "languageCode", "vi");
        d = GameDriver.start(controller);
    }

    @After
    public void tearDown() throws Exception {
        d.controller.pause().stop().destroy();
        // languageCode is static, so detection is run again to keep vi from carrying into other
        // tests.
        LanguageConfig.detectLanguage(d.activity);
    }

    /**
     * Returns the first direct child of that type, or null. Only one level is searched, hence the
     * nested call for the tier panel.
     */
    static <T> T child(org.andengine.c.a_2 parent, Class<T> type) {
        for (int i = 0; i < parent.al(); i++) {
            if (type.isInstance(parent.o(i))) {
                return type.cast(parent.o(i));
            }
        }
        return null;
    }

    /**
     * The tier buttons act on the finger going down; it then slides off, so that, with the
     * stand-in's placeholder art sizes, its lifting does not land on the dialog that opened.
     */
    private void press(org.andengine.c.a_2 button) {
        // Converts the local point at half of t() and u() into scene coordinates for both touches.
        float[] c = button.convertLocalToSceneCoordinates(button.t() / 2, button.u() / 2);
        d.touch(android.view.MotionEvent.ACTION_DOWN, c[0], c[1]);
        d.advance(0.05);
        // ACTION_CANCEL ends the touch without a lift on the same spot.
        d.touch(android.view.MotionEvent.ACTION_CANCEL, c[0], c[1]);
        d.advance(0.1);
    }

    /**
     * Matches by simple class name, so the Yes and close buttons are found without their types;
     * returns null if none matches.
     */
    static org.andengine.c.a_2 button(QuestionBox box, String type) {
        for (int i = 0; i < box.al(); i++) {
            if (box.o(i).getClass().getSimpleName().equals(type)) {
                return (org.andengine.c.a_2) box.o(i);
            }
        }
        return null;
    }

    static List<String> texts(QuestionBox box) {
        List<String> result = new ArrayList<String>();
        for (int i = 0; i < box.al(); i++) {
            if (box.o(i) instanceof org.andengine.c.f.b_2) {
                result.add(((org.andengine.c.f.b_2) box.o(i)).getText().toString());
            }
        }
        return result;
    }

    @Test
    public void aHigherTierIsAskedForAndConfirmingChangesTheHookPack() throws Exception {
        d.tap((org.andengine.c.a_2) GameDriver.field(d.game().getHud(), "hookCounterSprite"));
        HookSubPackPanel tiers = child(child(d.game(), HookShopPanel.class), HookSubPackPanel.class);
        assertNotNull("the hook counter opens the tier panel", tiers);
        HookCounter counter = HookCounter.getInstance();
        // The count before buying, for checking the pack's bonus.
        int hooks = counter.getHooks();

        press(child(tiers, NormalSizeButtonTouch.class));
        QuestionBox ask = child(tiers, QuestionBox.class);
        // The question is the format string filled with this tier's vi name.
        assertTrue(texts(ask).contains(String.format(
                d.activity.getString(R.string.question_box_question_format), "trung binh")));
        d.tap(button(ask, "YesButton"));
        // Confirming switches to the NORMAL pack: a limit of 5, a 1200 s interval, and 5 hooks
        // added to the current count.
        assertEquals(BonusSize.NORMAL, counter.getHookPack());
        assertEquals(5, counter.getHookLimit());
        assertEquals(1200.0, counter.getHookInterval(), 0);
        assertEquals(hooks + 5, counter.getHooks());
        // The purchase flag is saved, and the pack survives rebuilding the counter from storage.
        assertTrue(SettingStore.getPrefBoolean(d.activity, "key_bought_normal_pack"));
        HookCounter.init(d.activity);
        assertEquals(BonusSize.NORMAL, HookCounter.getInstance().getHookPack());

        // Pressing the tier already owned gives an info box instead of a question.
        press(child(tiers, NormalSizeButtonTouch.class));
        QuestionBox info = child(tiers, QuestionBox.class);
        assertTrue("the current tier only informs",
                texts(info).contains(d.activity.getString(R.string.question_box_info)));
        // Once the box is closed, the big tier asks its own question.
        d.tap(button(info, "DialogCloseButton"));
        press(child(tiers, BigSizeButtonTouch.class));
        assertTrue(texts(child(tiers, QuestionBox.class)).contains(String.format(
                d.activity.getString(R.string.question_box_question_format), "lon")));
    }
}
