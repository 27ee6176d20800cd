/*
 * Builds small info panels on the upgrade-info-box-2.png background, each holding one container of
 * labels and an image placed by hand. Each static factory makes its labels with createLabel and
 * places them with per-language offsets from topOffset and lineSpacing, plus low-resolution
 * tweaks. It then hands the container and a computed content size to setContent. createWithCount
 * and createWithPrompt only choose which string resource they pass to createWithCoins. The
 * overridden a_ shifts every requested position by a fixed fraction of boxSize, the same amounts
 * the constructor passes to e.
 */
package com.jallalix.game.dialog;

import com.jallalix.game.R;
import com.jallalix.game.common.Vector22;
import com.jallalix.game.gamescene.GameScene;
import com.jallalix.game.gamescene.LanguageConfig;
import com.jallalix.game.fish.FishLabel;
import com.jallalix.game.level.ScreenSettings;
import com.jallalix.ui.BasePanel;

import org.andengine.f.b_2;

public class InfoBox extends BasePanel {

    /**
     * Shared by every label made in createLabel.
     */
    private static final org.andengine.f.d.a textColor = new org.andengine.f.d.a(0.058f, 0.25f, 0.51f);

    /**
     * Unscaled base size; the constructor's e call and a_ both use each scaled part times 0.46768.
     */
    private static final Vector22 boxSize = new Vector22(81.0f, 185.0f);

    private GameScene context = null;

    public static InfoBox createWithCount(GameScene context, int count) {
        String message = context.getActivity().getResources().getString(R.string.have);
        return createWithCoins(context, message, count);
    }

    /**
     * Lays three labels in one row, each placed after the previous one using half of each v() plus
     * hspc, and puts the fishType-1.png image (e.g. 3-1.png) below the row.
     */
    public static InfoBox createWithFish(GameScene context, int count, int fishType) {

        org.andengine.c.a_2 entity = new org.andengine.c.a_2();

        float hspc = ScreenSettings.scaled(7.0f);

        float vspc = ScreenSettings.scaled(14.0f);
        // Korean, Japanese and Chinese widen the gap between the row and the image from scaled(14)
        // to scaled(22).
        if(LanguageConfig.isKorean() || LanguageConfig.isJapanese() || LanguageConfig.isChinese()) {
            vspc = ScreenSettings.scaled(22.0f);
        }

        org.andengine.opengl.a.i font = context.getResources().getMediumFont();
        String message = context.getActivity().getResources().getString(R.string.need_buy1);
        FishLabel label = createLabel(message, font);

        float y = ScreenSettings.isLowResolution() ? ScreenSettings.scaled(-22.0f) : ScreenSettings.scaled(-15.0f);
        y += topOffset();
        if(LanguageConfig.isChinese()) {
            y -= ScreenSettings.scaled(2.0f);
        }

        // x is half the label's v() plus a scaled(15) margin; y adds half of font.c() times
        // lineSpacing, e.g. 40/2*0.35 = 7 for a font.c() of 40.
        label.a_(label.v() / 2.0f + ScreenSettings.scaled(15.0f), y + (font.c() / 2.0f * lineSpacing()));
        entity.c(label);

        FishLabel label2 = createLabel(count + " " + context.getActivity().getResources().getString(R.string.need_buy21), font);
        label2.a_(label.d_() + label.v() / 2.0f + label2.v() / 2.0f + hspc, label.e_());
        entity.c(label2);

        FishLabel label3 = createLabel("", font);
        label3.a_(label2.d_() + label2.v() / 2.0f + label3.v() / 2.0f + hspc, label.e_());
        entity.c(label3);

        org.andengine.c.e.a_2 image = new org.andengine.c.e.a_2(0.0f, 0.0f, context.getResources().getTexturePack("fish.xml").b(fishType+"-1.png"), context.getResources().getActivity().g().g());
        // c_ receives scaled(40) divided by the image's u(); a u() of 80 with scaled(40) equal to
        // 40 gives 0.5.
        image.c_(ScreenSettings.scaled(40.0f) / image.u());
        image.a_(label.d_() + label2.v() / 2.0f + label3.v() / 2.0f + hspc, label.e_()+vspc+image.w() / 2.0f);
        entity.c(image);

        InfoBox box = new InfoBox(context);
        // Width sums the three v() values and two gaps; height adds the gap, the first label's w()
        // and the image's w().
        box.setContent(entity, label.v() + label2.v() + label3.v() + hspc * 2, vspc + label.w() + image.w());

        return box;
    }

    /**
     * The base y depends on whether label.k() holds one, two or more entries, with resolution and
     * language corrections.
     */
    public static InfoBox createWithMessage(GameScene context, String message) {
        org.andengine.c.a_2 entity = new org.andengine.c.a_2();

        org.andengine.opengl.a.i font = context.getResources().getMediumFont();
        FishLabel label = createLabel(message, font);
        float y = 0f;
        if(label.k().size() == 1) {
            y = ScreenSettings.scaled(25.0f);
            if(ScreenSettings.isLowResolution()) {
                y = ScreenSettings.scaled(22.0f);
                if(LanguageConfig.isJapanese()) y = ScreenSettings.scaled(19.0f);
            }
            if(LanguageConfig.isKorean()) {
                y += ScreenSettings.scaled(2.0f);
            }
            if(LanguageConfig.isJapanese()) {
                y += 5.0f;
            }
            if(LanguageConfig.isChinese()) {
                y += ScreenSettings.scaled(5.0f);
            }
        } else if(label.k().size() == 2) {
            y = ScreenSettings.scaled(3.0f);
            if(ScreenSettings.isLowResolution()) {
                y = ScreenSettings.scaled(-6.0f);
            }
            if(LanguageConfig.isJapanese() || LanguageConfig.isChinese()) {
                y += ScreenSettings.scaled(2.0f);
            }
        } else {
            y = ScreenSettings.scaled(-21.0f);
            if(ScreenSettings.isLowResolution()) {
                y = ScreenSettings.scaled(-38.0f);
            }

            if(LanguageConfig.isKorean()) {
                y -= 3.0f;
            }

            if(LanguageConfig.isJapanese()) {
                y += -1.0f;
            }
        }

        y += topOffset();
        // With two entries and a font.c() of 40, the added term is 40*2*0.5*0.35 = 14.
        label.a_(label.v() / 2.0f + ScreenSettings.scaled(15.0f), y + (font.c() * label.k().size() * 0.5f * lineSpacing()));
        entity.c(label);
        InfoBox box = new InfoBox(context);
        box.setContent(entity, label.v(), label.w());

        return box;
    }

    public static InfoBox createWithPrompt(GameScene context, int count) {
        String message = context.getActivity().getResources().getString(R.string.prompt);
        return createWithCoins(context, message, count);
    }

    /**
     * Every label gets centre alignment, textColor, lineSpacing() through c_, 12 through c, and
     * text.length() as the last FishLabel argument.
     */
    private static FishLabel createLabel(String text, org.andengine.opengl.a.i font) {
        FishLabel label = new FishLabel(0.0f, 0.0f, font, "", b_2.CENTER, text.length());
        label.a(text);
        label.a(InfoBox.textColor);
        label.c_(lineSpacing());
        label.c(12.f);
        return label;
    }

    /**
     * Shared by createWithCount and createWithPrompt: the message goes on top, then a second row
     * with the coin image ending hspc/2 before the message's d_ and the number starting hspc/2
     * after it.
     */
    public static InfoBox createWithCoins(GameScene context, String message, int coins) {
        org.andengine.c.a_2 entity = new org.andengine.c.a_2();

        float hspc = ScreenSettings.scaled(4.0f);
        float vspc = ScreenSettings.scaled(3.0f);

        org.andengine.opengl.a.i font = context.getResources().getMediumFont();
        FishLabel label = createLabel(message, font);

        float textY;
        if(label.k().size() > 1) {
            textY = ScreenSettings.scaled(-2.0f);

            if(LanguageConfig.isJapanese()) {
                textY = ScreenSettings.scaled(-7.0f);
                if(ScreenSettings.isLowResolution()) {
                    textY = ScreenSettings.scaled(-12.0f);
                }
            }
        } else {
            float v = ScreenSettings.scaled(0.0f);
            if(ScreenSettings.isLowResolution()) {
                v = ScreenSettings.scaled(-4.0f);
                if(LanguageConfig.isJapanese()) {
                    v = ScreenSettings.scaled(-7.0f);
                }
            }
            textY = v + ScreenSettings.scaled(4.0f);
        }
        textY += topOffset();
        // A label whose v() is under scaled(85.58)+2*scaled(15) is placed as if its v() were
        // scaled(85.58); with scaled returning its input, x becomes 42.79+15 = 57.79.
        label.a_(label.v() < (ScreenSettings.scaled(85.58f) + ScreenSettings.scaled(15.0f) * 2f) ? (ScreenSettings.scaled(85.58f) / 2f + ScreenSettings.scaled(15.0f)) : (label.v() / 2.0f + ScreenSettings.scaled(15.0f)), textY + (font.c() / 2.0f * lineSpacing()));
        entity.c(label);

        float coinTextOffset = 0.0f;
        float coinsOffset = 0.0f;

        // These three languages move the coin image by scaled(3) and the number by scaled(-4).
        if(LanguageConfig.isJapanese() || LanguageConfig.isKorean() || LanguageConfig.isChinese()) {
            coinsOffset = ScreenSettings.scaled(3.0f);
            coinTextOffset = ScreenSettings.scaled(-4.0f);
        }

        org.andengine.c.e.a_2 coinImage = new org.andengine.c.e.a_2(0.0f, 0.0f, context.getResources().getTexturePack("gamescene-common.xml").b("coin.png"), context.getResources().getActivity().g().g());
        coinImage.c_(0.6f);
        coinImage.a_(label.d_() - coinImage.v() / 2.0f - hspc / 2.0f, label.e_() + vspc + coinImage.w() / 2.0f + label.w() / 2.0f + coinsOffset);
        entity.c(coinImage);

        FishLabel coinLabel = createLabel(new StringBuilder().append(coins).toString(), font);
        coinLabel.a_(label.d_() + coinLabel.v() / 2.0f + hspc / 2.0f, coinImage.e_() + ScreenSettings.scaled(3f) + coinTextOffset);
        entity.c(coinLabel);

        InfoBox box = new InfoBox(context);
        // Height takes the larger of the two offsets and the larger w() of image and number; for
        // other languages both offsets are 0.
        box.setContent(entity, label.v(), vspc + label.w() + Math.max(coinsOffset, coinTextOffset) + Math.max(coinImage.w(), coinLabel.w()));

        return box;
    }

    public InfoBox(GameScene context) {
        super(context.getResources().getBitmapTexture("upgrade-info-box-2.png", ScreenSettings.scaled(128.0f), ScreenSettings.scaled(100.0f)));
        this.context = context;
        float factor = 0.46768f;
        e(ScreenSettings.scaled(boxSize.x) * factor, ScreenSettings.scaled(boxSize.y) * factor);
    }

    @Override
    public void a_(float x, float y) {
        float factor = 0.46768f;
        super.a_(x - ScreenSettings.scaled(boxSize.x) * factor, y - ScreenSettings.scaled(boxSize.y) * factor);
    }

    /**
     * Each factory calls this once per box, after all children are in the container.
     */
    private void setContent(org.andengine.c.a_2 entity, float width, float height) {
        c(entity);
        entity.a_(ScreenSettings.scaled(0.0f), ScreenSettings.scaled(0.0f));
        setContentSize(new Vector22(width, height));
    }

    /**
     * English, Korean, and Japanese or Chinese give 0, scaled(-8) and scaled(-10); any other
     * language also gives 0.
     */
    private static float topOffset() {
        float v = 0f;
        if(LanguageConfig.isEnglish()) {
            v = ScreenSettings.scaled(0.0f);
        } else if(LanguageConfig.isKorean()) {
            v = ScreenSettings.scaled(-8.0f);
        } else if(LanguageConfig.isJapanese() || LanguageConfig.isChinese()) {
            v = ScreenSettings.scaled(-10.0f);
        }
        return v;
    }

    /**
     * Returns 0.35 for every language.
     */
    private static float lineSpacing() {
        float v = 0.35f;
        if(LanguageConfig.isJapanese()) {

        }
        return v;
    }

    public void onOpen() {
    }

    public void close() {
        dismiss();
    }
}
