/*
 * Plays whole fishing rounds through GameDriver, which taps the render view, advances the clock
 * and delivers accelerometer events. The helpers read GameScene's private fields by reflection,
 * wait for a swimming fish of a chosen kind, and place it on the hand for one frame, so that the
 * scene's own overlap check makes the catch. The tests follow the state machine from idle through
 * dive, rise and the fish room or result and back to idle. Along the way they check the hook
 * count, HUD texts, coins, best score, the magic cake and the shark's exchange box. SettingStore
 * values such as maxFish, totalCoin and bestScore are set directly before a round.
 */
package com.jallalix.game.gamescene;

import static com.jallalix.game.GameDriver.field;
import static com.jallalix.game.GameDriver.text;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.hardware.Sensor;
import android.hardware.SensorManager;

import com.jallalix.game.GameDriver;
import com.jallalix.game.common.Vector22;
import com.jallalix.game.dialog.FishLayer;
import com.jallalix.game.dialog.HandLayer;
import com.jallalix.game.dialog.MagicCakeExchangeBox;
import com.jallalix.game.fish.Fish;
import com.jallalix.game.fish.MomotaroFish;
import com.jallalix.game.level.ItemDrop;
import com.jallalix.game.level.ScreenSettings;
import com.jallalix.game.level.SettingStore;

import org.andengine.c.a_2;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.SensorEventBuilder;
import org.robolectric.shadows.ShadowSensor;

import java.util.Random;
import java.util.function.IntPredicate;

/**
 * A fishing round from the first tap, driven by taps on the render view, accelerometer
 * readings and the clock. The driver seeds the fish field's generators; the fish the hand must meet
 * are moved onto it.
 */
@RunWith(RobolectricTestRunner.class)
public class RoundTest {
    /**
     * These are filled in by start(), which every test calls first.
     */
    private GameDriver d;
    private GameScene g;
    private HandLayer hand;
    private FishLayer layer;

    private void start() {
        d = GameDriver.start();
        g = d.game();
        hand = (HandLayer) field(g, "hand");
        layer = (FishLayer) field(g, "fishLayer");
    }

    private static int hooks() {
        return HookCounter.getInstance().getHooks();
    }

    /**
     * Compared before and after a wait: an unchanged value means the round is held, and a smaller
     * one means it is moving again.
     */
    private float depth() {
        return (Float) field(g, "depth");
    }

    private void tapField() {
        d.tap(ScreenSettings.designWidth / 2, ScreenSettings.designHeight / 2);
    }

    /** The first swimming fish in the field whose kind passes, waiting up to 20 s for one. */
    private Fish fish(IntPredicate kind) {
        // 200 tries of 0.1 s give the 20 s wait. Only fish in state 1 count, the swimming state a
        // catch needs.
        for (int t = 0; t < 200; t++) {
            for (int i = 0; i < layer.al(); i++) {
                if (layer.o(i) instanceof Fish) {
                    Fish f = (Fish) layer.o(i);
                    if (f.getState() == 1 && kind.test(f.getKind())) {
                        return f;
                    }
                }
            }
            d.advance(0.1);
        }
        throw new AssertionError("no such fish");
    }

    /** Moves a fish onto the hand's box (or the light's box under it going up), for a frame. */
    private void hook(Fish f) {
        Vector22 p = hand.getHandPosition();
        // While the hand shows the light sprite, the fish is placed scaled(45) further along y,
        // where the light's box lies. Otherwise it goes straight onto the hand position.
        f.a_(p.x, hand.getSpriteName().equals("light") ? p.y + ScreenSettings.scaled(45) : p.y);
        // A single 0.02 s frame lets the scene test the overlap before the fish swims off.
        d.advance(0.02);
    }

    /** The room's flick tutorial, which waits for a flick, has been seen twice. */
    private void skipRoomTutorial() {
        // Counts of 2 mark both tutorials as seen, so a round that reaches the room does not stall
        // waiting for a flick.
        SettingStore.setPrefInt(d.activity, "show-tutor-slide-fish-count", 2);
        SettingStore.setPrefInt(d.activity, "show-tutor-slide-shoe-count", 2);
    }

    private void untilState(int state, double seconds) {
        // Polls in 0.1 s steps and stops as soon as the state is reached. The assert fails the
        // test if it never arrives within the given seconds.
        for (int i = 0; i < seconds * 10 && g.state != state; i++) {
            d.advance(0.1);
        }
        assertEquals(state, g.state);
    }

    /** Dives for 12 s, turns the hook with a fish and waits for the scripted shark to come in. */
    private Fish riseToShark() {
        tapField();
        d.advance(12);
        // In these tests, kinds below 29 are ordinary fish, 29 is the shark, 31 a coin and 33 the
        // cake.
        hook(fish(k -> k < 29));
        assertEquals(GameScene.STATE_RISE, g.state);
        return sharkOnScreen();
    }

    private Fish sharkOnScreen() {
        Fish shark = fish(k -> k == 29);
        // Polls up to 30 steps of 0.1 s; the assert below fails the test if e_() is still not
        // positive.
        for (int i = 0; i < 30 && shark.e_() < 0; i++) {
            d.advance(0.1);
        }
        assertTrue(shark.e_() > 0);
        return shark;
    }

    @Test
    public void tapStartsRoundAndHandTakesFishUpToMaxFish() {
        start();
        assertEquals(GameScene.STATE_IDLE, g.state);
        // Pausing first shows that a field tap under the pause menu neither starts a round nor
        // spends a hook.
        d.tap((a_2) field(g.hud, "pauseButton"));
        d.advance(0.5);
        d.tap(ScreenSettings.designWidth * 0.75f, ScreenSettings.designHeight * 0.8f);
        assertTrue((Boolean) field(g, "paused"));
        assertEquals("a tap while paused starts nothing", GameScene.STATE_IDLE, g.state);
        assertEquals(6, hooks());
        d.tap((a_2) field(field(g, "pauseMenu"), "resumeButton"));
        assertFalse((Boolean) field(g, "paused"));

        // A cap of 2 fish lets the third catch on the way up show the cap at work.
        SettingStore.maxFish = 2;
        tapField();
        assertEquals(GameScene.STATE_DIVE, g.state);
        // The starting tap spends one of the 6 hooks.
        assertEquals(5, hooks());
        assertEquals("5", text(g.hud, "hookCountText"));
        d.advance(3);
        assertEquals("/75m", text(g.hud, "distanceUnitText"));
        int metres = Integer.parseInt(text(g.hud, "distanceText"));
        // Expected metres are speedDown times 3.1 s of diving divided by METRE, with one metre
        // allowed for rounding.
        assertEquals((int) (3.1f * SettingStore.speedDown / SettingStore.METRE), metres, 1);
        assertEquals("energy 50 - 3.1 s", "47", text(g.hud, "energyText"));

        // A coin fish does not turn the hook: it swims to the counter and pays one coin.
        Fish coin = fish(k -> k == 31);
        hook(coin);
        d.advance(0.5);
        assertEquals(GameScene.STATE_DIVE, g.state);
        assertEquals("1", text(g.hud, "roundCoinText"));
        assertEquals(0, hand.getFishCount());
        assertNull("swum out", coin.ag());

        // The first fish turns the hook; going up, the hand holds no more than maxFish.
        hook(fish(k -> k < 29));
        assertEquals(GameScene.STATE_RISE, g.state);
        hook(fish(k -> k < 29));
        Fish third = fish(k -> k < 29);
        // The third fish is refused: the hand stays at maxFish and the fish keeps its swimming
        // state 1.
        hook(third);
        assertEquals(2, hand.getFishCount());
        assertEquals(1, third.getState());
        assertEquals("2", text(g.hud, "fishCountText"));
        assertEquals("/2", text(g.hud, "maxFishText"));

        untilState(GameScene.STATE_ROOM, 10);
        assertEquals(2, g.fishRoom.getState());
        // Reaching the room costs no further hook beyond the one spent at the start.
        assertEquals(5, hooks());
    }

    @Test
    public void withoutHooksATapOpensTheHookShop() {
        start();
        // Spending all 6 hooks leaves none, so the tap opens the hook shop and the scene stays
        // idle.
        HookCounter.getInstance().consumeHooks(6);
        tapField();
        d.advance(3);
        assertEquals(GameScene.STATE_IDLE, g.state);
        assertNotNull("hook shop open", g.hookShop.ag());
    }

    @Test
    public void tiltMovesHandSidewaysWithinField() {
        SensorManager sm = (SensorManager) RuntimeEnvironment.getApplication()
                .getSystemService(Context.SENSOR_SERVICE);
        // The sensor is added before start() so that it is present when the game starts.
        Sensor accel = ShadowSensor.newInstance(Sensor.TYPE_ACCELEROMETER);
        shadowOf(sm).addSensor(accel);
        start();
        shadowOf(sm).sendSensorEventToListeners(
                SensorEventBuilder.newBuilder().setSensor(accel).setValues(new float[] {5, 0, 8}).build());
        assertEquals("no tilt between rounds", 0, g.tiltSpeed, 0);

        tapField();
        float x = hand.getHandPosition().x;
        shadowOf(sm).sendSensorEventToListeners(
                SensorEventBuilder.newBuilder().setSensor(accel).setValues(new float[] {1.5f, 0, 9}).build());
        d.advance(0.1);
        // After one 0.1 s step, the hand has moved about 6 × 1.5 × TILT_SPEED along x, within 0.5.
        assertEquals(x + 6 * 1.5f * SettingStore.TILT_SPEED, hand.getHandPosition().x, 0.5f);
        d.advance(3);
        // Three more seconds of tilt push the hand to the right edge, where it is held.
        assertEquals(ScreenSettings.playfieldRight, hand.getHandPosition().x, 0.01f);
        shadowOf(sm).sendSensorEventToListeners(
                SensorEventBuilder.newBuilder().setSensor(accel).setValues(new float[] {-9, 0, 3}).build());
        d.advance(3);
        // A negative x reading sends it back across to the left edge.
        assertEquals(ScreenSettings.playfieldLeft, hand.getHandPosition().x, 0.01f);
    }

    @Test
    public void sharkWaitsForExchangeBoxThenTheHandTakesIt() {
        start();
        Fish shark = riseToShark();
        hook(shark);
        MagicCakeExchangeBox box = (MagicCakeExchangeBox) field(g, "exchangeBox");
        assertNotNull(box.ag());
        float depth = depth();
        // The count starts once the box has popped up (0.6 s); a second lasts 61 frames.
        d.advance(5.8);
        assertEquals("the round stands still", depth, depth(), 0);
        assertEquals("10", text(box, "countText"));

        // A further 10.5 s counts the box down from 10 to 0, and the box closes.
        d.advance(10.5);
        assertNull("closed at 0", box.ag());
        // Left unanswered, the shark becomes a catch held by the hand, the round moves again, and
        // no hook is spent beyond the starting one.
        d.advance(1);
        assertSame("held by the hand", hand, shark.ag().ag());
        assertTrue(hand.getState() >= 5);
        assertTrue("play resumed", depth() < depth);
        assertEquals(5, hooks());
    }

    @Test
    public void exchangeOkNeedsFiveHooksThenTheCakeSendsTheSharkAway() {
        start();
        Fish shark = riseToShark();
        // One more hook spent leaves 4, one short of the 5 the exchange asks for.
        HookCounter.getInstance().consumeHooks(1);
        hook(shark);
        MagicCakeExchangeBox box = (MagicCakeExchangeBox) field(g, "exchangeBox");
        a_2 ok = (a_2) field(box, "okButton");
        // One second lets the box finish popping up before OK is tapped.
        d.advance(1);
        d.tap(ok);
        assertEquals(4, hooks());
        assertNotNull("not-enough message", g.noHooksBox.ag());
        assertNotNull(box.ag());
        // The fifth hook is granted while the not-enough message is up, and touches are ignored
        // until it goes, so this tap spends nothing.
        HookCounter.getInstance().grantHooks(1);
        d.tap(ok);
        assertEquals("no touches while the message shows", 5, hooks());
        d.advance(2);
        assertNull(g.noHooksBox.ag());

        // With 5 hooks, OK spends all five and gives one magic cake.
        d.tap(ok);
        assertEquals(0, hooks());
        assertEquals(1, SettingStore.magicCake);
        // A second later the cake is used up on the shark, which ends in state 2, and the hand
        // still holds the fish that turned it.
        d.advance(1);
        assertNull(box.ag());
        assertEquals("the cake is used on the shark", 0, SettingStore.magicCake);
        assertEquals(2, shark.getState());
        assertEquals(1, hand.getFishCount());
        float depth = depth();
        d.advance(0.5);
        assertTrue("play resumed", depth() < depth);
    }

    @Test
    public void itemsFromTheDropTablePayCoinsHooksAndCake() {
        start();
        // The scene's generator is seeded so that the roll at 10 m drops a magic cake.
        long seed = 0;
        // Tries seeds from 0 upward until the first two floats of a fresh Random give a drop
        // (below 0.3) and a roll that pickItemByRoll maps to MAGIC_CAKE. The scene's generator is
        // then seeded with that seed.
        for (Random r = new Random(0); ; r.setSeed(++seed)) {
            if (r.nextFloat() < 0.3f && SettingStore.pickItemByRoll(r.nextFloat()) == ItemDrop.MAGIC_CAKE) {
                break;
            }
        }
        ((Random) field(g, "random")).setSeed(seed);
        skipRoomTutorial();
        // Coins start at 0 so that the 200-coin item can be checked against the total at the end.
        SettingStore.totalCoin = 0;
        tapField();
        Fish cake = fish(k -> k == 33);
        hook(cake);
        assertEquals(1, SettingStore.magicCake);
        assertSame("carried on the hand", hand, cake.ag().ag());

        org.andengine.d.b.a.a.a.a.j pack = g.getResources().getTexturePack("fish.xml");
        // Items are built from ItemDrop's kind and amount, set to the swimming state and added to
        // the layer, so hook() can land them like any fish.
        MomotaroFish coins = new MomotaroFish(pack, ItemDrop.COIN_200.kind, ItemDrop.COIN_200.amount);
        MomotaroFish hookItem = new MomotaroFish(pack, ItemDrop.HOOK_2.kind, ItemDrop.HOOK_2.amount);
        coins.setState(1);
        hookItem.setState(1);
        layer.addSpecial(coins);
        layer.addSpecial(hookItem);
        hook(coins);
        hook(hookItem);
        assertEquals("200", text(g.hud, "roundCoinText"));
        // The starting tap left 5 hooks, and HOOK_2 adds its 2.
        assertEquals(5 + 2, hooks());
        d.advance(1.5);
        assertNull("spun out", coins.ag());
        assertEquals(GameScene.STATE_DIVE, g.state);

        // Later the cake sends the shark away without the exchange box...
        hook(fish(k -> k < 29));
        hook(sharkOnScreen());
        assertEquals(0, SettingStore.magicCake);
        assertNull(((a_2) field(g, "exchangeBox")).ag());
        assertNull(cake.ag());
        // ...and a round saved by a cake sets no best score.
        untilState(GameScene.STATE_IDLE, 60);
        // The 200 coins from the item reach the total when the round ends.
        assertTrue(SettingStore.totalCoin >= 200);
        assertEquals(0, SettingStore.bestScore);
    }

    @Test
    public void roundEndAddsCoinsSavesBestScoreAndNextRoundStarts() {
        start();
        skipRoomTutorial();
        SettingStore.totalCoin = 40;
        SettingStore.bestScore = 0;
        tapField();
        // The coin fish pays 1 coin and the ordinary fish turns the hook, ending the dive.
        hook(fish(k -> k == 31));
        hook(fish(k -> k < 29));
        untilState(GameScene.STATE_RESULT, 60);
        // 40 + 1 = 41 by the time the result shows.
        assertEquals(41, SettingStore.totalCoin);
        d.advance(2.5);
        assertEquals("41", text(g.hud, "totalCoinText"));
        assertEquals(1, SettingStore.bestScore);
        assertEquals("1", text(g.hud, "bestScoreText"));
        // The field is zeroed and reloaded to prove that both values were saved, not only held in
        // memory.
        SettingStore.bestScore = 0;
        SettingStore.load(d.activity);
        assertEquals(1, SettingStore.bestScore);
        assertEquals(41, SettingStore.totalCoin);

        untilState(GameScene.STATE_IDLE, 5);
        tapField();
        assertEquals(GameScene.STATE_DIVE, g.state);
        // The second dive spends another hook: 6, then 5, then 4.
        assertEquals(4, hooks());
        // A tap in the field reels the hook in with the light; a round below the best leaves it.
        SettingStore.bestScore = 500;
        d.advance(1);
        // A tap during the dive reels in and swaps the hand sprite for the light.
        tapField();
        assertEquals(GameScene.STATE_RISE, g.state);
        assertEquals("light", hand.getSpriteName());
        untilState(GameScene.STATE_IDLE, 60);
        assertEquals(500, SettingStore.bestScore);
        SettingStore.load(d.activity);
        assertEquals(500, SettingStore.bestScore);
        // The next dive starts with the hand again, though that round caught nothing.
        tapField();
        assertEquals(GameScene.STATE_DIVE, g.state);
        assertEquals("hand", hand.getSpriteName());
    }
}
