/*
 * Keeps the player's progress, upgrade levels and derived play stats in static fields, and
 * persists them in the app-private file Setting.dat. load first calls resetDefaults, then reads a
 * key, a length and an AES-encrypted XML payload, and copies each tag into the fields. save writes
 * the same fields back as XML, encrypts them with cipherKey and rewrites the file in the same
 * layout. applyUpgrades turns the stored levels into depth, energy, fish, sale and speed values
 * using the activity's UpgradeDatabase. The purchases list only exists after load, so
 * getPurchased, addPurchase and save depend on load having run first.
 */
package com.jallalix.game.level;

import android.app.Activity;
import android.content.Context;
import android.content.SharedPreferences;
import android.os.Environment;
import android.util.Log;
import android.util.Xml;

import com.jallalix.game.billing.BillingManager;
import com.jallalix.game.common.RootGameActivity;
import com.jallalix.game.gamescene.GameScene;
import com.jallalix.game.dialog.FishRoom;
import com.jallalix.game.dialog.TutorHand;
import com.jallalix.game.dialog.TutorialLayer;
import com.jallalix.game.fish.SpawnOption;
import com.jallalix.game.gamescene.upgrade.UpgradeDatabase;

import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.IOException;
import java.nio.ByteBuffer;
import java.util.Random;
import java.util.Vector;

import javax.crypto.Cipher;
import javax.crypto.KeyGenerator;
import javax.crypto.spec.SecretKeySpec;
import javax.xml.parsers.DocumentBuilderFactory;

import org.w3c.dom.Document;
import org.w3c.dom.Element;
import org.w3c.dom.NodeList;
import org.xmlpull.v1.XmlSerializer;

public class SettingStore {
    public static final String[] CHARACTER_NAMES = new String[]{"doraemon", "nobita", "xuka"};
    /**
     * Holds 29 entries, the same count as the bytes that resetDefaults puts in newFishData.
     */
    public static final int[] FISH_PRICES = new int[]{2, 1, 4, 31, 3, 10, 6, 2, 7, 2, 8, 8, 27, 17, 11, 28, 15, 11, 17, 31, 33, 31, 13, 23, 201, 83, 121, 139, 250};
    /**
     * Sixteen-byte AES key. load fills it from the head of Setting.dat, encrypt generates one when
     * it is still null, and save writes it back in front of the data.
     */
    private static byte[] cipherKey;
    public static int coinFacebookBonus = 0;
    public static int coinPlayBonus = 0;
    public static int coinTwitterBonus = 0;
    /**
     * resetDefaults sets this to true, and load overwrites it only when the showNotification tag
     * exists.
     */
    public static boolean showNotification;
    /**
     * Kept as text bytes and saved as one XML string. resetDefaults and initialize fill 29 bytes
     * of 48, the character '0'; load replaces them with whatever the newFish tag holds, so the
     * length follows the saved text.
     */
    public static byte[] newFishData = null;
    /**
     * 201 marks data written by this code. load infers 200 or 155 when the tag is absent, and
     * resetDefaults sets 201, so a run with no save file counts as current.
     */
    private static int versionTag = 0;
    /**
     * SpawnOption entries, used only for their name and enabled flag. It is null until load
     * creates it, and duplicate names are kept.
     */
    private static Vector purchases = null;
    /**
     * The four pisu fields are saved only when pisuState is non-null and are read back only if
     * their tags exist; resetDefaults clears pisuState but leaves the other three untouched.
     */
    public static long pisuWaitSecs = 0;
    public static int pisuEatFishCount = 0;
    public static long pisuLastCheckTime = 0;
    public static String pisuState = null;
    public static int totalCoin = 0;
    public static int maxFish;
    public static float maxDepth;
    public static float speedDown;
    public static float autoDrillDepth;
    public static float energy;
    public static int score = 0;
    public static float priceFishBonus = 0.0f;
    /**
     * Not touched by save, load or resetDefaults.
     */
    public static int currentCharacter = 0;
    public static boolean characterNobita = false;
    public static boolean characterXuka = false;
    public static int bestScore = 0;
    public static int magicCake = 0;
    public static String titleFontName = "def.font1";
    public static String smallFontName;
    public static String largeFontName = "def.font2";
    public static String mediumFontName;
    public static Boolean isFirstRun = Boolean.valueOf(true);
    public static int depthLevel = 0;
    public static int fishLevel = 0;
    public static int energyLevel = 0;
    public static int autoDrillLevel = 0;
    public static int speedLevel = 0;
    public static int saleLevel = 0;
    public static boolean isFirstSendEmail = true;
    /**
     * These constants are computed once, when the class loads, from ScreenSettings.scale at that
     * moment. The scale must therefore be set before SettingStore is first touched, and later
     * changes to the scale do not reach them.
     */
    public static final float RISE_SPEED = 470 * ScreenSettings.scale;
    public static final float ROD_SIZE_150 = 150 * ScreenSettings.scale;
    public static final float AUTO_DRILL_SPEED = 1800 * ScreenSettings.scale;
    public static final float ROD_SIZE_900 = 900 * ScreenSettings.scale;
    public static final float ROD_SIZE_1200 = 1200 * ScreenSettings.scale;
    public static final float FISH_MAX_SPEED = 94 * ScreenSettings.scale;
    public static final float FISH_MIN_SPEED = 30 * ScreenSettings.scale;
    public static final float TILT_SPEED = 4 * ScreenSettings.scale;
    public static final float ENERGY_UNIT = 13 * ScreenSettings.scale;
    /**
     * Screen units per in-game metre; with scale 1, the default 75-metre depth is 3750 units.
     */
    public static final float METRE = 50 * ScreenSettings.scale;
    public static final float ROD_SIZE_900_B = 900 * ScreenSettings.scale;

    public static void logWarning(String message) {
        Log.w("Doraemon", message);
    }

    /**
     * Returns first on a tie; applyUpgrades uses it to cap levels.
     */
    private static int min(int first, int second) {
        if (first <= second) {
            return first;
        }
        return second;
    }

    /**
     * Reads the preferences file of this particular activity, so values written through another
     * activity are not seen; a missing key gives 0.
     */
    public static int getPrefInt(Activity activity, String name) {
        return activity.getPreferences(Context.MODE_PRIVATE).getInt(name, 0);
    }

    /**
     * A missing key gives false.
     */
    public static boolean getPrefBoolean(Activity activity, String name) {
        return activity.getPreferences(Context.MODE_PRIVATE).getBoolean(name, false);
    }

    public static boolean getPrefBooleanOrDefault(Activity activity, String name, boolean defaultValue) {
        return activity.getPreferences(Context.MODE_PRIVATE).getBoolean(name, defaultValue);
    }

    /**
     * Uniform in [min, max) because nextFloat lies in [0, 1); for example, min 2, max 5 and a draw
     * of 0.5 give 3.5. A new Random is built on every call.
     */
    public static float randomFloat(float min, float max) {
        return (new Random().nextFloat() * (max - min)) + min;
    }

    // Each drop owns a slice of [0, sum of chances) in declaration order; rolls past the end fall back to COIN_ZERO.
    public static ItemDrop pickItemByRoll(float roll) {
        // Example: a roll of 0.4 skips COIN_ZERO [0, 0.2) and COIN_100 [0.2, 0.35), then lands in
        // COIN_200 [0.35, 0.45). A negative roll matches no slice and also falls back to
        // COIN_ZERO.
        int i = 0;
        float totalWeight = 0.0f;
        float currentBound = 0.0f;
        ItemDrop[] values = ItemDrop.values();
        int length = values.length;
        while (i < length) {
            ItemDrop item = values[i];
            currentBound += item.chance;
            // totalWeight trails currentBound by one item's chance, so each item is tested against
            // its half-open slice [totalWeight, currentBound).
            if (roll < totalWeight || roll >= currentBound) {
                totalWeight += item.chance;
                i++;
            } else {
                return item;
            }
        }
        return ItemDrop.COIN_ZERO;
    }

    /**
     * Restarts progress in memory. Every saved field goes back to its default except the two
     * character unlocks, which are copied before resetDefaults and restored after it; the tutorial
     * and hint state kept by other screens is also cleared.
     */
    public static void initialize(Activity act) {
        boolean nobitaSnapshot = characterNobita;
        boolean xukaSnapshot = characterXuka;
        resetDefaults();
        characterNobita = nobitaSnapshot;
        characterXuka = xukaSnapshot;
        com.jallalix.game.dialog.GameHud.resetTutorialPrefs(act);
        TutorialLayer.clearShownTutorials(act);
        TutorHand.resetHints(act);
        FishRoom.resetTutorialCounters(act);
        GameScene.resetPrefs(act);
        depthLevel = 0;
        autoDrillLevel = 0;
        energyLevel = 0;
        fishLevel = 0;
        speedLevel = 0;
        saleLevel = 0;
        newFishData = new byte[29];
        for (int idx = 0; idx < newFishData.length; idx++) {
            newFishData[idx] = 48;
        }
        // Removes a log file from the root of external storage if one exists; the result of delete
        // is ignored.
        File sdRoot = Environment.getExternalStorageDirectory();
        File debugLog = new File(sdRoot, "DoraemonFishing_log.txt");
        if (debugLog.exists()) {
            debugLog.delete();
        }
    }

    /**
     * commit writes synchronously, so the value is stored when this returns; its success result is
     * ignored.
     */
    public static void setPrefInt(Activity act, String name, int value) {
        SharedPreferences.Editor editor = act.getPreferences(Context.MODE_PRIVATE).edit();
        editor.putInt(name, value);
        editor.commit();
    }

    public static void setPrefBoolean(Activity act, String name, boolean value) {
        SharedPreferences.Editor editor = act.getPreferences(Context.MODE_PRIVATE).edit();
        editor.putBoolean(name, value);
        editor.commit();
    }

    /**
     * Always starts from resetDefaults and an empty purchases list, so on any failure the fields
     * keep their default values, including on a first run with no file. A missing file throws
     * before cipherKey is assigned, so cipherKey stays as it was (null at first start) and the
     * next save generates a new key.
     */
    public static void load(Context context) {
        purchases = new Vector();
        resetDefaults();
        FileInputStream fis = null;
        try {
            logWarning("loadSetting");
            // File layout: 16-byte AES key, 4-byte payload length, encrypted XML payload.
            fis = context.openFileInput("Setting.dat");
            // Each part is taken with a single read call. The four length bytes are read
            // big-endian, matching ByteBuffer.putInt in save; for example, bytes 00 00 01 10 give
            // 272.
            cipherKey = new byte[16];
            fis.read(cipherKey);
            byte[] sizeBytes = new byte[4];
            fis.read(sizeBytes);
            ByteBuffer byteBuffer = ByteBuffer.allocate(4);
            byteBuffer.put(sizeBytes);
            int payloadLength = byteBuffer.getInt(0);
            byte[] encryptedPayload = new byte[payloadLength];
            fis.read(encryptedPayload);
            // decrypt returns null on failure, which makes this constructor throw and ends the
            // load with defaults.
            ByteArrayInputStream bais = new ByteArrayInputStream(decrypt(encryptedPayload));
            Document xmlDoc = DocumentBuilderFactory.newInstance().newDocumentBuilder().parse(bais);
            // Takes the first child of the document as the root, which is the Setting element
            // written by save.
            Element rootElem = (Element) xmlDoc.getChildNodes().item(0);
            NodeList versionTags = rootElem.getElementsByTagName("version_tag");
            // Files without version_tag are dated by their content: a MAGIC_CAKE tag means 200,
            // otherwise 155.
            if (versionTags.getLength() > 0) {
                versionTag = Integer.parseInt(versionTags.item(0).getFirstChild().getNodeValue());
            } else if (rootElem.getElementsByTagName("MAGIC_CAKE").getLength() > 0) {
                versionTag = 200;
            } else {
                versionTag = 155;
            }
            // These tags are read without a presence check. A missing one throws and the catch
            // below swallows it, so the fields read before it keep their loaded values and every
            // later field, including the purchases, keeps its default.
            maxFish = Integer.parseInt(rootElem.getElementsByTagName("maxFish").item(0).getFirstChild().getNodeValue());
            speedDown = Float.parseFloat(rootElem.getElementsByTagName("speedDown").item(0).getFirstChild().getNodeValue());
            maxDepth = Float.parseFloat(rootElem.getElementsByTagName("maxDepth").item(0).getFirstChild().getNodeValue());
            priceFishBonus = Float.parseFloat(rootElem.getElementsByTagName("PRICE_FISH_BONUS").item(0).getFirstChild().getNodeValue());
            totalCoin = Integer.parseInt(rootElem.getElementsByTagName("totalCoin").item(0).getFirstChild().getNodeValue());
            autoDrillDepth = Float.parseFloat(rootElem.getElementsByTagName("autoDrillDepth").item(0).getFirstChild().getNodeValue());
            energy = Float.parseFloat(rootElem.getElementsByTagName("energy").item(0).getFirstChild().getNodeValue());
            characterXuka = Boolean.parseBoolean(rootElem.getElementsByTagName("characterXuka").item(0).getFirstChild().getNodeValue());
            characterNobita = Boolean.parseBoolean(rootElem.getElementsByTagName("characterNobita").item(0).getFirstChild().getNodeValue());
            score = Integer.parseInt(rootElem.getElementsByTagName("score").item(0).getFirstChild().getNodeValue());
            autoDrillLevel = Integer.parseInt(rootElem.getElementsByTagName("bonusAutoDrillLevel").item(0).getFirstChild().getNodeValue());
            depthLevel = Integer.parseInt(rootElem.getElementsByTagName("bonusDepthLevel").item(0).getFirstChild().getNodeValue());
            energyLevel = Integer.parseInt(rootElem.getElementsByTagName("bonusEnergyLevel").item(0).getFirstChild().getNodeValue());
            fishLevel = Integer.parseInt(rootElem.getElementsByTagName("bonusFishLevel").item(0).getFirstChild().getNodeValue());
            saleLevel = Integer.parseInt(rootElem.getElementsByTagName("bonusSaleLevel").item(0).getFirstChild().getNodeValue());
            speedLevel = Integer.parseInt(rootElem.getElementsByTagName("bonusSpeedLevel").item(0).getFirstChild().getNodeValue());
            coinFacebookBonus = Integer.parseInt(rootElem.getElementsByTagName("bonusCoinFacebook").item(0).getFirstChild().getNodeValue());
            coinTwitterBonus = Integer.parseInt(rootElem.getElementsByTagName("bonusCoinTwitter").item(0).getFirstChild().getNodeValue());
            coinPlayBonus = Integer.parseInt(rootElem.getElementsByTagName("bonusCoinPlay").item(0).getFirstChild().getNodeValue());
            bestScore = Integer.parseInt(rootElem.getElementsByTagName("BEST_SCORE").item(0).getFirstChild().getNodeValue());
            // The tag name must match the one save writes, spelled isFisrtRun.
            isFirstRun = Boolean.parseBoolean(rootElem.getElementsByTagName("isFisrtRun").item(0).getFirstChild().getNodeValue());
            isFirstSendEmail = Boolean.parseBoolean(rootElem.getElementsByTagName("isFirstSendEmail").item(0).getFirstChild().getNodeValue());
            // The tags from here on are optional and stay at their defaults when absent, so files
            // that lack them still load.
            NodeList magicCakeNodes = rootElem.getElementsByTagName("MAGIC_CAKE");
            if (magicCakeNodes.getLength() > 0) {
                magicCake = Integer.parseInt(magicCakeNodes.item(0).getFirstChild().getNodeValue());
            }
            NodeList showNoti = rootElem.getElementsByTagName("showNotification");
            if (showNoti.getLength() > 0) {
                showNotification = Boolean.parseBoolean(showNoti.item(0).getFirstChild().getNodeValue());
            }
            NodeList eatList = rootElem.getElementsByTagName("KEY_PISU_EAT_FISH_COUNT");
            if (eatList.getLength() > 0) {
                pisuEatFishCount = Integer.parseInt(eatList.item(0).getFirstChild().getNodeValue());
            }
            NodeList checkTimeList = rootElem.getElementsByTagName("KEY_PISU_LAST_CHECK_TIME");
            if (checkTimeList.getLength() > 0) {
                pisuLastCheckTime = Long.parseLong(checkTimeList.item(0).getFirstChild().getNodeValue());
            }
            NodeList stateList = rootElem.getElementsByTagName("KEY_PISU_STATE");
            if (stateList.getLength() > 0) {
                pisuState = stateList.item(0).getFirstChild().getNodeValue();
            }
            NodeList waitList = rootElem.getElementsByTagName("KEY_PISU_WAIT_SECS");
            if (waitList.getLength() > 0) {
                pisuWaitSecs = Long.parseLong(waitList.item(0).getFirstChild().getNodeValue());
            }
            NodeList newFishList = rootElem.getElementsByTagName("newFish");
            if (newFishList.getLength() > 0) {
                // getBytes uses the platform default charset, the counterpart of new
                // String(newFishData) in save.
                newFishData = newFishList.item(0).getFirstChild().getNodeValue().getBytes();
            }
            NodeList purchasedList = rootElem.getElementsByTagName("Purchased");
            // Each Purchased element becomes a SpawnOption built from its ID and purchased
            // attributes; a missing attribute throws and ends the loop.
            for (int pi = 0; pi < purchasedList.getLength(); pi++) {
                SpawnOption so = new SpawnOption();
                so.name = purchasedList.item(pi).getAttributes().getNamedItem("ID").getNodeValue();
                so.enabled = Boolean.valueOf(Boolean.parseBoolean(purchasedList.item(pi).getAttributes().getNamedItem("purchased").getNodeValue()));
                purchases.add(so);
            }
        } catch (Exception e) {
        } finally {
            if (fis != null) {
                try {
                    fis.close();
                } catch (IOException e) {
                }
            }
        }
    }

    /**
     * True when the billing manager reports any of the ten listed coin or hook packages as set.
     */
    public static Boolean hasAnyPackage() {
        if (BillingManager.getInstance().getSetting("package_coin_1_new").booleanValue() || BillingManager.getInstance().getSetting("package_coin_2_new").booleanValue() || BillingManager.getInstance().getSetting("package_hook_1").booleanValue() || BillingManager.getInstance().getSetting("package_hook_2").booleanValue() || BillingManager.getInstance().getSetting("package_coin_3_new").booleanValue() || BillingManager.getInstance().getSetting("package_coin_4_new").booleanValue() || BillingManager.getInstance().getSetting("package_coin_5_new").booleanValue() || BillingManager.getInstance().getSetting("package_hook_3").booleanValue() || BillingManager.getInstance().getSetting("package_hook_4").booleanValue() || BillingManager.getInstance().getSetting("package_hook_5").booleanValue()) {
            return Boolean.valueOf(true);
        }
        return Boolean.valueOf(false);
    }

    /**
     * Each level is first capped (auto drill and depth at 7, energy and fish at 6, sale at 3,
     * speed at 1). Level 0 then gives the same base value as resetDefaults, and any other level
     * reads the UpgradeDatabase item for that category number and level. Lengths are multiplied by
     * METRE and energy by ENERGY_UNIT.
     */
    public static void applyUpgrades(RootGameActivity activity) {
        UpgradeDatabase upgrades = activity.getUpgradeData();
        autoDrillLevel = min(autoDrillLevel, 7);
        autoDrillDepth = autoDrillLevel == 0 ? 0.0f * METRE : upgrades.findItem(6, autoDrillLevel).getAutoDrillDepth() * METRE;
        depthLevel = min(depthLevel, 7);
        maxDepth = depthLevel == 0 ? 75.0f * METRE : upgrades.findItem(3, depthLevel).getMaxDepth() * METRE;
        energyLevel = min(energyLevel, 6);
        energy = energyLevel == 0 ? 50.0f * ENERGY_UNIT : upgrades.findItem(1, energyLevel).getEnergy() * ENERGY_UNIT;
        fishLevel = min(fishLevel, 6);
        maxFish = fishLevel == 0 ? 10 : upgrades.findItem(5, fishLevel).getMaxFish();
        saleLevel = min(saleLevel, 3);
        // The upgrade item's percent becomes a fraction; a sale percent of 20 gives a
        // priceFishBonus of 0.2.
        priceFishBonus = saleLevel == 0 ? 0.0f : upgrades.findItem(2, saleLevel).getSalePercent() / 100.0f;
        speedLevel = min(speedLevel, 1);
        // A speed percent p scales the base; with scale 1 and p = 50, speedDown is (0.5 + 1) × 100
        // = 150.
        speedDown = speedLevel == 0 ? ScreenSettings.scale * 100.0f : ((upgrades.findItem(4, speedLevel).getSpeedPercent() / 100.0f) + 1.0f) * (ScreenSettings.scale * 100.0f);
    }

    /**
     * Linear search that returns the first entry whose name matches exactly, so a later entry with
     * the same name is never reached; an unknown name gives false.
     */
    public static Boolean getPurchased(String name) {
        for (int i = 0; i < purchases.size(); i++) {
            SpawnOption so = (SpawnOption) purchases.get(i);
            if (so.name.compareTo(name) == 0) {
                return so.enabled;
            }
        }
        return Boolean.valueOf(false);
    }

    /**
     * Appends without checking for an existing name, so it cannot change an earlier entry's result
     * in getPurchased. Nothing is stored on disk until save runs.
     */
    public static void addPurchase(String name, Boolean enabled) {
        SpawnOption so = new SpawnOption();
        so.name = name;
        so.enabled = enabled;
        purchases.add(so);
    }

    /**
     * No cap or sign check: a negative argument subtracts, and the int sum wraps past
     * Integer.MAX_VALUE.
     */
    public static void addCoins(int coin) {
        totalCoin += coin;
    }

    /**
     * Generates a 128-bit key on first use when load found no file; decrypt must use the same
     * cipherKey and the same "AES" transformation. Returns null on any failure, which save then
     * turns into an exception before the file is opened.
     */
    public static byte[] encrypt(byte[] data) {
        try {
            if (cipherKey == null) {
                KeyGenerator kgen = KeyGenerator.getInstance("AES");
                kgen.init(128);
                cipherKey = kgen.generateKey().getEncoded();
            }
            SecretKeySpec key = new SecretKeySpec(cipherKey, "AES");
            Cipher cipher = Cipher.getInstance("AES");
            cipher.init(Cipher.ENCRYPT_MODE, key);
            return cipher.doFinal(data);
        } catch (Exception e) {
            return null;
        }
    }

    /**
     * Uses the key that load read from the file header. A null key, or a payload that does not
     * match the key, ends in the catch and returns null.
     */
    public static byte[] decrypt(byte[] data) {
        try {
            SecretKeySpec key = new SecretKeySpec(cipherKey, "AES");
            Cipher cipher = Cipher.getInstance("AES");
            cipher.init(Cipher.DECRYPT_MODE, key);
            return cipher.doFinal(data);
        } catch (Exception e) {
            return null;
        }
    }

    public static int getVersion() {
        return versionTag;
    }

    /**
     * Marks the data as current (201) and writes the file at once.
     */
    public static void saveAsCurrentVersion(Context context) {
        versionTag = 201;
        save(context);
    }

    public static boolean isCurrentVersion() {
        return 201 == versionTag;
    }

    /**
     * Sets the base values used when nothing is loaded, and the level-0 branches of applyUpgrades
     * must produce the same numbers. Unlike the constants, these read ScreenSettings.scale at call
     * time. The pisu counters, currentCharacter and the purchases list are left as they are.
     */
    public static void resetDefaults() {
        maxFish = 10;
        maxDepth = 75.0f * METRE;
        speedDown = ScreenSettings.scale * 100.0f;
        autoDrillDepth = 0.0f * (ScreenSettings.scale * 50.0f);
        energy = 50.0f * ENERGY_UNIT;
        totalCoin = 0;
        score = 0;
        priceFishBonus = 0.0f;
        bestScore = 0;
        magicCake = 0;
        characterNobita = false;
        characterXuka = false;
        depthLevel = 0;
        fishLevel = 0;
        energyLevel = 0;
        autoDrillLevel = 0;
        speedLevel = 0;
        saleLevel = 0;
        coinFacebookBonus = 0;
        coinTwitterBonus = 0;
        coinPlayBonus = 0;
        isFirstRun = Boolean.valueOf(true);
        isFirstSendEmail = true;
        showNotification = true;
        versionTag = 201;
        pisuState = null;
        newFishData = new byte[29];
        for (int i = 0; i < newFishData.length; i++) {
            newFishData[i] = 48;
        }
    }

    /**
     * Writes each field as one XML element under Setting. Element order is free, because load
     * looks tags up by name.
     */
    public static void save(Context context) {
        try {
            XmlSerializer xmlSerializer = Xml.newSerializer();
            ByteArrayOutputStream baos = new ByteArrayOutputStream();
            xmlSerializer.setOutput(baos, "utf-8");
            xmlSerializer.startDocument("utf-8", Boolean.valueOf(true));
            xmlSerializer.startTag("", "Setting");
            xmlSerializer.startTag("", "version_tag");
            xmlSerializer.text(Integer.toString(versionTag));
            xmlSerializer.endTag("", "version_tag");
            xmlSerializer.startTag("", "maxFish");
            xmlSerializer.text(Integer.toString(maxFish));
            xmlSerializer.endTag("", "maxFish");
            xmlSerializer.startTag("", "speedDown");
            xmlSerializer.text(Float.toString(speedDown));
            xmlSerializer.endTag("", "speedDown");
            xmlSerializer.startTag("", "energy");
            xmlSerializer.text(Float.toString(energy));
            xmlSerializer.endTag("", "energy");
            xmlSerializer.startTag("", "maxDepth");
            xmlSerializer.text(Float.toString(maxDepth));
            xmlSerializer.endTag("", "maxDepth");
            xmlSerializer.startTag("", "totalCoin");
            xmlSerializer.text(Integer.toString(totalCoin));
            xmlSerializer.endTag("", "totalCoin");
            xmlSerializer.startTag("", "autoDrillDepth");
            xmlSerializer.text(Float.toString(autoDrillDepth));
            xmlSerializer.endTag("", "autoDrillDepth");
            xmlSerializer.startTag("", "characterXuka");
            xmlSerializer.text(Boolean.toString(characterXuka));
            xmlSerializer.endTag("", "characterXuka");
            xmlSerializer.startTag("", "characterNobita");
            xmlSerializer.text(Boolean.toString(characterNobita));
            xmlSerializer.endTag("", "characterNobita");
            xmlSerializer.startTag("", "score");
            xmlSerializer.text(Integer.toString(score));
            xmlSerializer.endTag("", "score");
            xmlSerializer.startTag("", "bonusFishLevel");
            xmlSerializer.text(Integer.toString(fishLevel));
            xmlSerializer.endTag("", "bonusFishLevel");
            xmlSerializer.startTag("", "bonusAutoDrillLevel");
            xmlSerializer.text(Integer.toString(autoDrillLevel));
            xmlSerializer.endTag("", "bonusAutoDrillLevel");
            xmlSerializer.startTag("", "bonusDepthLevel");
            xmlSerializer.text(Integer.toString(depthLevel));
            xmlSerializer.endTag("", "bonusDepthLevel");
            xmlSerializer.startTag("", "bonusEnergyLevel");
            xmlSerializer.text(Integer.toString(energyLevel));
            xmlSerializer.endTag("", "bonusEnergyLevel");
            xmlSerializer.startTag("", "bonusSaleLevel");
            xmlSerializer.text(Integer.toString(saleLevel));
            xmlSerializer.endTag("", "bonusSaleLevel");
            xmlSerializer.startTag("", "bonusSpeedLevel");
            xmlSerializer.text(Integer.toString(speedLevel));
            xmlSerializer.endTag("", "bonusSpeedLevel");
            xmlSerializer.startTag("", "PRICE_FISH_BONUS");
            xmlSerializer.text(Float.toString(priceFishBonus));
            xmlSerializer.endTag("", "PRICE_FISH_BONUS");
            xmlSerializer.startTag("", "newFish");
            xmlSerializer.text(new String(newFishData));
            xmlSerializer.endTag("", "newFish");
            xmlSerializer.startTag("", "bonusCoinFacebook");
            xmlSerializer.text(Integer.toString(coinFacebookBonus));
            xmlSerializer.endTag("", "bonusCoinFacebook");
            xmlSerializer.startTag("", "bonusCoinTwitter");
            xmlSerializer.text(Integer.toString(coinTwitterBonus));
            xmlSerializer.endTag("", "bonusCoinTwitter");
            xmlSerializer.startTag("", "bonusCoinPlay");
            xmlSerializer.text(Integer.toString(coinPlayBonus));
            xmlSerializer.endTag("", "bonusCoinPlay");
            xmlSerializer.startTag("", "BEST_SCORE");
            xmlSerializer.text(Integer.toString(bestScore));
            xmlSerializer.endTag("", "BEST_SCORE");
            xmlSerializer.startTag("", "MAGIC_CAKE");
            xmlSerializer.text(Integer.toString(magicCake));
            xmlSerializer.endTag("", "MAGIC_CAKE");
            xmlSerializer.startTag("", "isFisrtRun");
            xmlSerializer.text(Boolean.toString(isFirstRun.booleanValue()));
            xmlSerializer.endTag("", "isFisrtRun");
            xmlSerializer.startTag("", "isFirstSendEmail");
            xmlSerializer.text(Boolean.toString(isFirstSendEmail));
            xmlSerializer.endTag("", "isFirstSendEmail");
            xmlSerializer.startTag("", "showNotification");
            xmlSerializer.text(Boolean.toString(showNotification));
            xmlSerializer.endTag("", "showNotification");
            // The four pisu tags are written only when there is a state to store; load treats them
            // as optional.
            if (pisuState != null) {
                xmlSerializer.startTag("", "KEY_PISU_EAT_FISH_COUNT");
                xmlSerializer.text(Integer.toString(pisuEatFishCount));
                xmlSerializer.endTag("", "KEY_PISU_EAT_FISH_COUNT");
                xmlSerializer.startTag("", "KEY_PISU_LAST_CHECK_TIME");
                xmlSerializer.text(Long.toString(pisuLastCheckTime));
                xmlSerializer.endTag("", "KEY_PISU_LAST_CHECK_TIME");
                xmlSerializer.startTag("", "KEY_PISU_STATE");
                xmlSerializer.text(pisuState);
                xmlSerializer.endTag("", "KEY_PISU_STATE");
                xmlSerializer.startTag("", "KEY_PISU_WAIT_SECS");
                xmlSerializer.text(Long.toString(pisuWaitSecs));
                xmlSerializer.endTag("", "KEY_PISU_WAIT_SECS");
            }
            // Needs purchases to be non-null, meaning load has run; otherwise the exception is
            // caught and printed and no file is written.
            for (int i = 0; i < purchases.size(); i++) {
                SpawnOption so = (SpawnOption) purchases.get(i);
                xmlSerializer.startTag("", "Purchased");
                xmlSerializer.attribute("", "ID", so.name);
                xmlSerializer.attribute("", "purchased", Boolean.toString(so.enabled.booleanValue()));
                xmlSerializer.endTag("", "Purchased");
            }
            xmlSerializer.endTag("", "Setting");
            xmlSerializer.endDocument();
            // Encryption happens before the file is opened, so a failure here leaves the previous
            // Setting.dat in place; openFileOutput in MODE_PRIVATE replaces the old contents.
            byte[] encryptData = encrypt(baos.toByteArray());
            ByteBuffer buf = ByteBuffer.allocate(4);
            // The length prefix is big-endian, matching the getInt(0) read in load.
            buf.putInt(encryptData.length);
            try (FileOutputStream fos = context.openFileOutput("Setting.dat", Context.MODE_PRIVATE)) {
                // The key goes first, as plain bytes, so load can rebuild the cipher; these 16
                // bytes are the 16 that load reads back.
                fos.write(cipherKey);
                fos.write(buf.array());
                fos.write(encryptData);
                fos.flush();
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }
}
