/*
 * Picks a two-letter language code once, from the activity's locale and a fixed option, then
 * answers language checks with it. detectLanguage() must run first: until then languageCode is
 * null and every isX method throws NullPointerException.
 */
package com.jallalix.game.gamescene;

import android.app.Activity;

import java.util.Locale;

public class LanguageConfig {
    private static String languageCode;
    /**
     * Fixed at Together_English_Korea_Taiwan, so only that switch branch runs; it never yields
     * "vi", so isVietnamese() always returns false.
     */
    private static final LanguageOption languageOption = LanguageOption.Together_English_Korea_Taiwan;

    public static void detectLanguage(final Activity activity) {
        String language = activity.getResources().getConfiguration().locale.getLanguage();
        switch (languageOption) {
            case OnlyKorea:
                languageCode = "ko";
                break;
            case OnlyJapanese:
                languageCode = "ja";
                break;
            case OnlyEnglish:
                languageCode = "en";
                break;
            case OnlyVietnam:
                languageCode = "vi";
                break;
            case Together_All:
                if (language.equals(Locale.JAPANESE.getLanguage())) {
                    languageCode = "ja";
                } else if (language.equals(Locale.KOREAN.getLanguage())) {
                    languageCode = "ko";
                } else if (language.equals(Locale.FRENCH.getLanguage())) {
                    languageCode = "vi";
                } else if (language.equals(Locale.TAIWAN.getLanguage())) {
                    languageCode = "zh";
                } else {
                    languageCode = "en";
                }
                break;
            // Only the language part is compared, so any Chinese locale gives "zh", because
            // Locale.TAIWAN's language is "zh". Every unlisted language, Japanese included, gives
            // "en".
            case Together_English_Korea_Taiwan:
                 if (language.equals(Locale.KOREAN.getLanguage())) {
                    languageCode = "ko";
                } else if (language.equals(Locale.TAIWAN.getLanguage())) {
                    languageCode = "zh";
                } else {
                    languageCode = "en";
                }
                break;
            default:
                languageCode = "en";
                break;
        }
    }

    public static boolean isJapanese() {
        return languageCode.equals("ja");
    }

    public static boolean isKorean() {
        return languageCode.equals("ko");
    }

    public static boolean isVietnamese() {
        return languageCode.equals("vi");
    }

    public static boolean isEnglish() {
        return languageCode.equals("en");
    }

    public static boolean isChinese() {
        return languageCode.equals("zh");
    }

    public static String getLanguageCode() {
        return languageCode;
    }
}
