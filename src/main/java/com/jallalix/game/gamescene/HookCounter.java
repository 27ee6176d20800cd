/*
 * Keeps a hook count that refills over time, stored as encrypted key=value lines in the private
 * file hook_counter.txt. init() builds the single instance: it seeds that file from a raw resource
 * if missing, decrypts it into values, loads the pack limit and interval, and runs a one-time
 * timer rescale. The private setters only edit values, so persisting a change needs save().
 * refreshHooks() turns elapsed wall-clock seconds into hooks, and addHooks() restarts the timer
 * whenever the count crosses the limit.
 */
package com.jallalix.game.gamescene;

import android.content.Context;

import com.jallalix.game.R;
import com.jallalix.game.billing.AesCipher;
import com.jallalix.game.shop.hook.BonusSize;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.FileNotFoundException;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.util.Date;
import java.util.HashMap;
import java.util.Set;

public class HookCounter {
    private static HookCounter instance = null;
    private Context context;
    private int hookLimit;
    private double hookInterval;

    /**
     * Mirrors the decrypted file as String keys and String values; save() writes it back.
     */
    HashMap values;

    private HookCounter() {
    }

    private HookCounter(final Context ctx) {
        context = ctx;
        File file = new File(context.getFilesDir(), "hook_counter.txt");
        InputStream is = ctx.getResources().openRawResource(R.raw.hook_counter_data);
        saveEncrypted(is);
        try {
            is.close();
        } catch (IOException e) {
            e.printStackTrace();
        }

        // Copies the raw resource unchanged only when no save file exists yet, so on first run
        // load() below decrypts that resource's bytes.
        if (!file.exists()) {
            try {
                is = ctx.getResources().openRawResource(R.raw.hook_counter);
                FileOutputStream fos = ctx.openFileOutput("hook_counter.txt", Context.MODE_PRIVATE);
                byte[] buf = new byte[1024];
                int len;
                while ((len = is.read(buf)) != -1) {
                    fos.write(buf, 0, len);
                }
                is.close();
                fos.close();

            } catch (FileNotFoundException e) {
                e.printStackTrace();
            } catch (IOException e) {
                e.printStackTrace();
            }
        }

        // If opening the file fails, loadPackSettings() is skipped and hookLimit and hookInterval
        // stay 0.
        values = new HashMap();
        try {
            is = ctx.openFileInput("hook_counter.txt");
            load(is);
            is.close();
            loadPackSettings();
        } catch (FileNotFoundException e) {
            e.printStackTrace();
        } catch (IOException e) {
            e.printStackTrace();
        }

        // Runs once, guarded by the marker key: both stored timers are multiplied by 900, so an
        // elapsed value of 2.5 becomes 2250.0. A check time of 0 or less skips the rescale but
        // still sets the marker.
        if (!hasFixedBug()) {
            double lastCheckTime = getLastCheckTime();
            if (lastCheckTime > 0) {
                lastCheckTime *= 15 * 60 / 1.0;
                setLastCheckTime(lastCheckTime);
                setTimeElapsed(getTimeElapsed() * 15 * 60 / 1.0);
            }
            markFixed();
            save();
        }

    }

    public static HookCounter getInstance() {
        return instance;
    }

    /**
     * Appends b reversed to a, e.g. ("ab", "cd") gives "abdc".
     */
    public static String joinReversed(String a, String b) {
        StringBuilder sb = new StringBuilder(b);
        b = sb.reverse().toString();
        return new StringBuilder(a + b).toString();
    }

    private void setLastCheckTime(double time) {
        values.put("last_check_time", String.valueOf(time));
    }

    public static void init(final Context ctx) {
        instance = new HookCounter(ctx);
    }

    private void saveEncrypted(final InputStream is) {
        try {
            ByteArrayOutputStream bos = new ByteArrayOutputStream();
            int buf;
            buf = is.read();
            while (buf >= 0) {
                bos.write(buf);
                buf = is.read();
            }

            byte[] b = encrypt(bos.toByteArray(), joinReversed("036zFU752r8bc2{_cYY3wN8D", "8Ls'6S!X"));

            OutputStream os = context.openFileOutput("hook_counter_data",
                    Context.MODE_PRIVATE);
            os.write(b);
            os.close();

        } catch (IOException e) {
            e.printStackTrace();
        }
    }

    private static byte[] encrypt(byte[] b, String p) {
        return AesCipher.encrypt(b, p.getBytes());
    }

    public static void reset() {
        instance = null;
    }

    private void setTimeElapsed(double time) {
        values.put("time_ellapsed", String.valueOf(time));
    }

    private void setHookPackName(final BonusSize bs) {
        values.put("hook_pack_name", bs.name());
    }

    /**
     * Splits the decrypted text on newlines and on '='. Lines without a non-empty value are
     * skipped, a value stops at its second '=', and a repeated key keeps its last line. Errors are
     * printed, and entries read before the error are kept.
     */
    private void load(final InputStream is) {
        try {
            ByteArrayOutputStream bos = new ByteArrayOutputStream();
            int buf = is.read();
            while (buf >= 0) {
                bos.write(buf);
                buf = is.read();
            }

            byte[] b = bos.toByteArray();
            b = decrypt(b, joinReversed("036zFU752r8bc2{_cYY3wN8D", "8Ls'6S!X"));
            String[] lines = new String(b).split("\n");

            for (String line : lines) {
                String[] s = line.split("=");
                if (s.length < 2) continue;
                values.put(s[0], s[1]);
            }

            bos.close();
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    private static byte[] decrypt(byte[] b, String p) {
        return AesCipher.decrypt(b, p.getBytes());
    }

    private void setHooks(final int n) {
        values.put("hooks", String.valueOf(n));
    }

    private void setSmallPack() {
        values.put("hook_pack_name", BonusSize.SMALL.name());
        save();
        loadPackSettings();
    }

    private void clearTimers() {
        values.remove("last_check_time");
        values.remove("time_ellapsed");
        save();
    }

    /**
     * Only Vietnamese uses the stored pack's duration and limit; every other language gets a
     * 900-second interval and a limit of 6.
     */
    private void loadPackSettings() {
        if (LanguageConfig.isVietnamese()) {
            BonusSize b = getHookPack();
            hookInterval = b.duration;
            hookLimit = b.limit;
        } else {
            hookInterval = 15 * 60 * 1.0;
            hookLimit = 6;
        }
    }

    private double getTimeElapsed() {
        if (values.get("time_ellapsed") != null)
            return Double.parseDouble((String) values.get("time_ellapsed"));
        return 0;
    }

    private boolean hasFixedBug() {
        return values.get("HasFixedCriticalBug") != null;
    }

    private void markFixed() {
        values.put("HasFixedCriticalBug", "YES");
    }

    /**
     * Restarts the refill timer only when the count crosses the limit (&& binds tighter than ||).
     * With limit 6, both 5 + 1 and 6 - 1 cross, zeroing the elapsed time and stamping now in
     * seconds, while 3 + 1 does not. The sum is not clamped, so consuming more hooks than are held
     * makes the count negative.
     */
    public void addHooks(int n) {
        int hooks = getHooks();
        hooks += n;
        setHooks(hooks);
        if (hooks >= hookLimit && (hooks - n) < hookLimit || hooks < hookLimit
                && (hooks - n) >= hookLimit) {
            setTimeElapsed(0);
            setLastCheckTime(new Date().getTime() / 1000.0);
        }
        save();
    }

    /**
     * Pack settings are reloaded before the count is added, so addHooks() checks the crossing
     * against the new limit.
     */
    public void setHookPack(final BonusSize bs) {
        setHookPackName(bs);
        save();
        loadPackSettings();
        addHooks(bs.count);
    }

    public void consumeHooks(final int n) {
        addHooks(-n);
    }

    public int getHooks() {
        return Integer.parseInt((String) values.get("hooks"));
    }

    public void grantHooks(int n) {
        addHooks(n);
    }

    /**
     * Returns -1 when the count is at or above the limit and nothing is refilling; otherwise,
     * e.g., interval 900 and elapsed 300 give 600.
     */
    public float getRemainingTime() {
        if (getHooks() >= hookLimit)
            return -1;
        return (float) (hookInterval - getTimeElapsed());
    }

    /**
     * Converts seconds since the last check, plus carried elapsed time, into whole intervals and
     * keeps the remainder: interval 900, last check 1000, now 3000 and elapsed 100 give 2100, so
     * two hooks with 300 carried. The addition is capped at the limit. With no stored check time,
     * only elapsed is zeroed. The check time is stamped after addHooks().
     */
    public void refreshHooks() {
        int hookToAdd = 0;
        double now = new Date().getTime() / 1000.0;
        if (getLastCheckTime() <= 0) {
            setTimeElapsed(0);
        } else {
            double deltaTime = (now - getLastCheckTime()) + getTimeElapsed();
            hookToAdd = (int) Math.floor(deltaTime / hookInterval);
            setTimeElapsed((deltaTime - hookToAdd * hookInterval));
            if (hookToAdd > 0) {
                int hooks = getHooks();
                if (hooks < hookLimit) {
                    hookToAdd = Math.min(hookLimit - hooks, hookToAdd);
                } else {
                    hookToAdd = 0;
                }
            }
        }
        addHooks(hookToAdd);
        setLastCheckTime(now);
        save();
    }

    public double getLastCheckTime() {
        String lastCheckTime = (String) values.get("last_check_time");
        if (lastCheckTime != null) {
            return Double.parseDouble(lastCheckTime);
        }
        return 0;
    }

    public BonusSize getHookPack() {
        String packName = (String) values.get("hook_pack_name");
        if (packName != null) {
            return BonusSize.valueOf(packName);
        }
        return BonusSize.SMALL;
    }

    public void refreshPack() {
        if (LanguageConfig.isVietnamese())
            setSmallPack();
        else clearTimers();
    }

    public int getHookLimit() {
        return hookLimit;
    }

    public double getHookInterval() {
        return hookInterval;
    }

    /**
     * Writes every non-null entry as a key=value line in map iteration order, which load() does
     * not depend on, then encrypts and overwrites hook_counter.txt; errors are only printed.
     */
    public void save() {
        String s = "";
        Set<String> keys = values.keySet();

        for (String k : keys) {
            String v = (String) values.get(k);
            if (v != null) {
                s = (s + k + "=" + v + "\n");
            }
        }

        try {
            FileOutputStream fos = context.openFileOutput("hook_counter.txt",
                    Context.MODE_PRIVATE);
            fos.write(encrypt(s.getBytes(), joinReversed("036zFU752r8bc2{_cYY3wN8D", "8Ls'6S!X")));
            fos.close();

        } catch (Exception e) {
            e.printStackTrace();
        }
    }
}
