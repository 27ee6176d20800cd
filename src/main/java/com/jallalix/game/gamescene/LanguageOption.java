/*
 * Ways detectLanguage() can map the device locale to a language code.
 */
package com.jallalix.game.gamescene;

enum LanguageOption {
    OnlyKorea,
    OnlyJapanese,
    OnlyEnglish,
    OnlyVietnam,
    Together_All,
    Together_English_Korea_Taiwan
}
