/*
 * A question panel: one container holds a background, a question label, an answer label and, by
 * mode, yes and no buttons (mode 2) or a single ok button (mode 1). setup creates every child at
 * 0,0. setQuestion and setAnswer each replace a label's text and rerun layout, which sizes the
 * background to fit text and buttons, caps the result through scale, and chains question, answer
 * and buttons along e_. show and hide register and unregister the buttons with the SceneManager
 * through a and b and track showing.
 */
package com.jallalix.game.dialog;

import com.jallalix.game.R;
import com.jallalix.game.common.SceneManager;
import com.jallalix.game.gamescene.GameScene;
import com.jallalix.game.gamescene.LanguageConfig;
import com.jallalix.game.gamescene.ResourceManager;
import com.jallalix.game.fish.FishLabel;
import com.jallalix.game.level.ScreenSettings;

import org.andengine.f.b_2;
import org.andengine.f.h.a.a;

public class QuestionBox extends org.andengine.c.a_2 {

    private SceneManager scene;
    private FishLabel questionLabel;
    private FishLabel  answerLabel;
    /**
     * 2 builds yes and no buttons, 1 builds one ok button, and any other value builds no buttons
     * and leaves buttonHeight at 0.
     */
    private int mode;
    private float buttonHeight = 0.0f;
    private org.andengine.c.e.a_2 background;
    private org.andengine.c.e.a_2 yesButton;
    private org.andengine.c.e.a_2 noButton;
    private org.andengine.c.e.a_2 okButton;
    FishLabel yesLabel;
    FishLabel noLabel;
    FishLabel okLabel;
    DialogCallback listener = null;
    private boolean showing;

    /**
     * Set by layout and read by show; stays 1.0 until layout runs.
     */
    private float scale = 1.0f;

    public QuestionBox (GameScene scene, int mode) {
        setup(scene.getSceneManager(), mode);
    }

    public QuestionBox (SceneManager scene, int mode) {
        setup(scene, mode);
    }

    private void setup(SceneManager scene, int mode) {
        this.scene = scene;
        this.mode  = mode;
        ResourceManager res = this.scene.getResourceManager();

        background = new org.andengine.c.e.a_2(0.0f, 0.0f, res.getTexturePack("gamescene-common.xml").a("question-box-bg.png").k(), res.getActivity().g().g());
        background.a_(ScreenSettings.scaled(0f), ScreenSettings.scaled(0f));
        c(background);

        org.andengine.opengl.a.i font;
        float questionScale = 0.5f;
        float answerScale   = 0.43f;

        // English switches to the large font and lowers both label factors, to 0.45 for the
        // question and 0.39 for the answer.
        if(LanguageConfig.isEnglish()) {
            font = res.getLargeFont();
            answerScale = 0.39f;
            questionScale = 0.45f;
        } else {
            font = res.getMediumFont();
        }

        questionLabel = new FishLabel(0f, 0f, font, "0", b_2.CENTER, 10);
        questionLabel.c_(questionScale);
        c(questionLabel);

        answerLabel = new FishLabel(0f, 0f, font, "0", b_2.CENTER, 10);
        answerLabel.c_(answerScale);
        c(answerLabel);

        if(this.mode == 2) {
            noButton = new NoButton(this, 0f, 0f, res.getTexturePack("gamescene-common.xml").a("question-box-btn-no.png").k(), res.getActivity().g().g());
            // Each button gets e with half its t() and u() before a_, the same pattern layout
            // later applies to the background.
            noButton.e(noButton.t()/2f, noButton.u()/2f);
            noButton.h(1f);
            noButton.a_(ScreenSettings.scaled(0f), ScreenSettings.scaled(0f));
            c(noButton);

            String noText = res.getActivity().getString(R.string.button_no);
            noLabel = new FishLabel(0f, 0f, font, noText, b_2.CENTER, noText.length());
            noLabel.c_(0.46f);
            noLabel.centreOn(noButton);
            c(noLabel);

            yesButton = new YesButton(this, 0f, 0f, res.getTexturePack("gamescene-common.xml").a("question-box-btn-yes.png").k(), res.getActivity().g().g());
            yesButton.e(yesButton.t()/2f, yesButton.u()/2f);
            yesButton.h(1f);
            yesButton.a_(ScreenSettings.scaled(0f), ScreenSettings.scaled(0f));
            c(yesButton);

            String yesText = res.getActivity().getString(R.string.button_yes);
            yesLabel = new FishLabel(0f, 0f, font, yesText, b_2.CENTER, yesText.length());
            yesLabel.c_(0.46f);
            yesLabel.centreOn(yesButton);
            c(yesLabel);

            buttonHeight = noButton.w();
        } else if(this.mode == 1) {
            // The ok button reuses the no-button image; only its label text differs.
            okButton = new DialogCloseButton(this, 0f, 0f, res.getTexturePack("gamescene-common.xml").a("question-box-btn-no.png").k(), res.getActivity().g().g());
            okButton.e(okButton.t()/2f, okButton.u()/2f);
            okButton.h(1f);
            okButton.a_(ScreenSettings.scaled(0f), ScreenSettings.scaled(0f));
            c(okButton);

            String okText = res.getActivity().getResources().getString(R.string.button_ok);
            okLabel = new FishLabel(0f, 0f, font, okText, b_2.CENTER, okText.length());
            okLabel.c_(0.46f);
            okLabel.centreOn(okButton);
            
            c(okLabel);

            buttonHeight = okButton.w();
        }

        e(ScreenSettings.scaled(0f), ScreenSettings.scaled(0f));
    }

    /**
     * Needs both labels to hold their text; setQuestion and setAnswer each call it, so the later
     * call sees both.
     */
    private void layout() {

        float top = ScreenSettings.scaled(20.0f);
        float defOffset = 0f;

        if(LanguageConfig.isJapanese() || LanguageConfig.isKorean() || LanguageConfig.isChinese()) {
            top = ScreenSettings.scaled(32.0f);
        }

        if(LanguageConfig.isChinese()) {
            top += ScreenSettings.scaled(10.0f);
        }

        defOffset += top;
        defOffset += ScreenSettings.scaled(22.0f) + questionLabel.w();
        defOffset += ScreenSettings.scaled(20.0f) + answerLabel.w();
        // Worked height for English in mode 1: 20+22+q+20+a+30+button, where q and a are the
        // labels' w(); for Chinese, top grows to 32+10 = 42.
        defOffset += ScreenSettings.scaled(30.0f) + buttonHeight;

        float paddingV = 0f;
        float h = defOffset;
        // The background's u() is a floor, and a multi-entry answer adds scaled(20) more, so
        // paddingV can exceed 1 even when the text fits.
        if (background.u() > h) {
            h = background.u();
        }
        if(answerLabel.k().size() > 1) {
            h += ScreenSettings.scaled(20.0f);
        }
        paddingV = h / background.u();

        float paddingH = ScreenSettings.scaled(40.0f);
        if(LanguageConfig.isJapanese()) {
            paddingH = ScreenSettings.scaled(56.0f);
        }
        if(LanguageConfig.isKorean()) {
            paddingH = ScreenSettings.scaled(46.0f);
        }

        // Width starts at the background's t() and grows to the widest of question, answer or
        // button row plus margins: paddingH on each side for the labels, scaled(40) on each side
        // for buttons, plus 2*scaled(5) in mode 2.
        float w = background.t();

        if (questionLabel.v() + paddingH*2f > w) {
            w = questionLabel.v() + paddingH*2f;
        }

        if (answerLabel.v()+paddingH*2f > w) {
            w = answerLabel.v() + paddingH*2f;
        }

        if (mode == 2 && noButton.v()+yesButton.v()+ScreenSettings.scaled(5f)*2f+ScreenSettings.scaled(40.0f)*2f > w) {
            w = noButton.v()+yesButton.v() + ScreenSettings.scaled(5f) * 2f + ScreenSettings.scaled(40.0f)*2f;
        }

        if (mode == 1 && okButton.v()+ScreenSettings.scaled(40.0f)*2f > w) {
            w = okButton.v() + ScreenSettings.scaled(40.0f)*2f;
        }

        float paddingW = w / background.t();

        background.e(background.t() / 2f, background.u() / 2f);
        background.d(paddingW, paddingV);

        // Widths over scaled(780) shrink scale in proportion; a width of twice scaled(780) gives
        // 0.5.
        if (w > ScreenSettings.scaled(780.0f)) {
            scale = ScreenSettings.scaled(780.0f) / w;
        } else {
            scale = 1.0f;
        }

        // The elements are chained from -h/2 + scaled(22): each e_ is the previous one's e_ plus
        // half of both w() values plus a gap of scaled(20), then scaled(30) before the buttons.
        float y = -h/2f + ScreenSettings.scaled(22f);
        float xOffset = ScreenSettings.scaled(-3.0f);
        questionLabel.a_(xOffset, y+questionLabel.w()/2f);

        y = questionLabel.e_() + questionLabel.w()/2f + ScreenSettings.scaled(20f) + answerLabel.w()/2f;
        answerLabel.a_(xOffset, y);

        if(mode == 1) {

            float buttonPosY = answerLabel.e_()
                               + (answerLabel.w()/2f)
                               + ScreenSettings.scaled(30f)
                               + (okButton.w()/2f);
            okButton.a_(xOffset, buttonPosY);
            okLabel.centreOn(okButton);
        } else if(mode == 2) {

            // The two buttons are mirrored around 0 rather than xOffset: no sits at +v()/2+5 and
            // yes at -v()/2-5.
            float offset = 5f;
            float buttonPosY = answerLabel.e_()
                               + (answerLabel.w()/2f)
                               + ScreenSettings.scaled(30f)
                               + (noButton.w()/2f);
            noButton.a_(noButton.v()/2f + offset, buttonPosY);
            noLabel.centreOn(noButton);
            yesButton.a_(-yesButton.v()/2f-offset, buttonPosY);
            yesLabel.centreOn(yesButton);
        }
    }

    /**
     * mode is fixed in setup, so detachButtons passes to b the same buttons this passes to a.
     */
    private void attachButtons() {
        if(mode == 1) {
            scene.a(okButton);
        } else if(mode == 2) {
            scene.a(noButton);
            scene.a(yesButton);
        }
    }

    private void detachButtons() {
        if(mode == 1) {
            scene.b(okButton);
        } else if(mode == 2) {
            scene.b(noButton);
            scene.b(yesButton);
        }
    }

    public void setListener(DialogCallback listener) {
        this.listener = listener;
    }

    public void setQuestion(String text) {
        questionLabel.a(text);
        layout();
    }

    public void setAnswer(String text) {
        answerLabel.a(text);
        layout();
    }

    /**
     * Calls c_ with 0.8, then adds an ac built from 0.6, 0.8 and the layout's scale; call
     * setQuestion or setAnswer first, or scale is still 1.0.
     */
    public void show() {
        showing = true;
        attachButtons();
        c_(0.8f);
        a(new org.andengine.c.a.ac(0.6f, 0.8f, scale, a.a()));
    }

    /**
     * Only clears the flag and unregisters the buttons.
     */
    public void hide() {
        showing = false;
        detachButtons();
    }

    public boolean isShowing() {
        return showing;
    }
}
