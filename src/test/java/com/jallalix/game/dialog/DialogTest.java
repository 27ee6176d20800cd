/*
 * Robolectric tests of the dialog boxes. They cover the exit question raised by the back key, a
 * QuestionBox built by hand with an OK button, and the labels each InfoBox factory lays out.
 * labels walks an entity tree depth-first and gathers FishLabel text in child order, so the
 * expected lists also fix the order of the labels inside each box.
 */
package com.jallalix.game.dialog;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.view.KeyEvent;

import com.jallalix.game.GameDriver;
import com.jallalix.game.R;
import com.jallalix.game.fish.FishLabel;
import com.jallalix.game.gamescene.GameScene;
import com.jallalix.game.level.ScreenSettings;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.util.ArrayList;
import java.util.List;

/** Question boxes answer through their buttons; info boxes show their text and counts. */
@RunWith(RobolectricTestRunner.class)
public class DialogTest {
    /**
     * Tag under which the test looks up the exit question box in the game scene.
     */
    private static final int EXIT_BOX_TAG = 11129311;

    /**
     * Every node is cast to a_2, FishLabel nodes included, so each node in the walked tree must be
     * of that type. Text is added before the children are visited, which gives parent-first order.
     */
    private static void labels(final org.andengine.c.c_2 root, final List<String> out) {
        if (root instanceof FishLabel) {
            out.add(((FishLabel) root).getText().toString());
        }
        final org.andengine.c.a_2 e = (org.andengine.c.a_2) root;
        for (int i = 0; i < e.al(); i++) {
            labels(e.o(i), out);
        }
    }

    private static List<String> labels(final org.andengine.c.c_2 root) {
        final List<String> out = new ArrayList<String>();
        labels(root, out);
        return out;
    }

    /**
     * Calls onKeyDown on the activity directly, without going through the view hierarchy.
     */
    private static void back(final GameDriver d) {
        d.activity.onKeyDown(KeyEvent.KEYCODE_BACK, new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_BACK));
        // The box scales in.
        d.advance(0.7);
    }

    @Test
    public void exitQuestionNoCancelsAndYesConfirms() {
        final GameDriver d = GameDriver.start();
        final GameScene g = d.game();
        back(d);
        QuestionBox box = (QuestionBox) g.n(EXIT_BOX_TAG);
        assertEquals(d.activity.getString(R.string.button_no), box.noLabel.getText().toString());
        assertEquals(d.activity.getString(R.string.button_yes), box.yesLabel.getText().toString());
        // Answering no removes the box and leaves the activity running. The second back press
        // builds a new box for the yes case.
        d.tap(box.noLabel);
        assertNull(g.n(EXIT_BOX_TAG));
        assertFalse(box.isShowing());
        assertFalse(d.activity.isFinishing());

        back(d);
        box = (QuestionBox) g.n(EXIT_BOX_TAG);
        d.tap(box.yesLabel);
        assertNull(g.n(EXIT_BOX_TAG));
        assertTrue(d.activity.isFinishing());
    }

    @Test
    public void okBoxCallsNeutralUntilHidden() {
        final GameDriver d = GameDriver.start();
        final StringBuilder calls = new StringBuilder();
        // With 1 as the second argument the box shows an OK label, as the assertion below checks.
        final QuestionBox box = new QuestionBox(d.sceneManager(), 1);
        box.setListener(new DialogCallback() {
            public void onConfirm() {
                calls.append("confirm ");
            }

            public void onNeutral() {
                calls.append("neutral ");
            }

            public void onCancel() {
                calls.append("cancel ");
            }
        });
        box.setQuestion("Q");
        box.setAnswer("A");
        // Centres the box in design coordinates. It is added to the game scene before show, and
        // the 0.7 s advance covers its scale-in.
        box.a_(ScreenSettings.designWidth / 2f, ScreenSettings.designHeight / 2f);
        d.game().c(box);
        box.show();
        d.advance(0.7);
        assertEquals(d.activity.getString(R.string.button_ok), box.okLabel.getText().toString());
        d.tap(box.okLabel);
        // The OK button reaches only onNeutral; confirm and cancel are never called.
        assertEquals("neutral ", calls.toString());

        // Hiding the box must unregister exactly one touch area from the scene manager.
        final int areas = d.sceneManager().getTouchAreas().size();
        box.hide();
        assertFalse(box.isShowing());
        assertEquals(areas - 1, d.sceneManager().getTouchAreas().size());
    }

    @Test
    public void infoBoxesShowTheirTextAndCounts() {
        final GameScene g = GameDriver.start().game();
        final android.content.Context c = g.getActivity();
        assertEquals(List.of(c.getString(R.string.have), "1234"), labels(InfoBox.createWithCount(g, 1234)));
        assertEquals(List.of(c.getString(R.string.prompt), "500"), labels(InfoBox.createWithPrompt(g, 500)));
        // The fish box yields three labels, the last one empty. The 5 passed in appears in none of
        // them.
        assertEquals(List.of(c.getString(R.string.need_buy1), "3 " + c.getString(R.string.need_buy21), ""),
                labels(InfoBox.createWithFish(g, 3, 5)));
        // A message box holds only the given text.
        assertEquals(List.of("Tap to go"), labels(InfoBox.createWithMessage(g, "Tap to go")));
    }
}
