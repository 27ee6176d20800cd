package com.jallalix.game.common;

import java.util.HashMap;

import org.andengine.c.e.a_2;
import org.andengine.opengl.b.b_2;

/**
 * A sprite that plays named clips from a texture bank, each clip being a list of frames with a
 * per-frame duration and a loop count.
 */
public class AnimatedSprite extends a_2 {

    private String getAnimationKey(String name) {
        return name;
    }

    public String getCurrentAnimation() {
        return currentAnimation;
    }

    String currentAnimation;

    boolean playing;

    float elapsed;

    int frameIndex;

    org.andengine.opengl.c.d.c currentFrame;

    org.andengine.d.b.a.a.a.a.j textureBank;

    HashMap animations;

    protected org.andengine.c.e.a.b mesh;

    /**
     * Advances the current clip by the frame time. Clips added through setAnimation or
     * addAnimation have a duration of -1, so elapsed always exceeds it after the first positive
     * update.
     */
    @Override
    protected void a(final float secondsElapsed) {
        super.a(secondsElapsed);

        if (playing) {
            final AnimationData data = (AnimationData)animations.get(currentAnimation);
            elapsed += secondsElapsed;

            if (elapsed > data.frameDuration) {
                // Next frame
                elapsed -= data.frameDuration;
                frameIndex++;

                if (frameIndex == data.frames.length) {
                    // remainingLoops is decremented on every pass through the last frame. For a
                    // looping clip (-1) it keeps going below zero, and only the loopCount check
                    // keeps that clip looping.
                    data.remainingLoops--;

                    // A clip with loopCount 2 plays its frames twice and then stops on its last
                    // frame, because currentFrame is left unchanged.
                    if (data.loopCount == -1 || data.remainingLoops > 0) {
                        frameIndex = 0;
                        currentFrame = data.frames[frameIndex];
                        setTextureRegion(currentFrame);
                    }
                    else {
                        playing = false;
                        if (data.listener != null) {
                            data.listener.onAnimationEnd(this, currentAnimation);
                        }
                    }
                }
                else {
                    currentFrame = data.frames[frameIndex];
                    setTextureRegion(currentFrame);
                }
            }
        }
    }

    /**
     * Initialize the sprite with a texture bank. The default animation clip will be the first one in the bank.
     * 
     * @param texBank
     */
    public AnimatedSprite(final org.andengine.d.b.a.a.a.a.j texBank) {
        super(0, 0,
                texBank.a(1), RootGameActivity.instance.t());
        textureBank = texBank;
        animations = new HashMap();
        setAnimation(texBank.a(1).b());
    }

    public AnimatedSprite(final org.andengine.d.b.a.a.a.a.j texBank,
            final org.andengine.c.e.a.b vertexBufferObject) {
        super(0, 0, texBank.a(1).d(), texBank.a(1)
                .e(), texBank.a(1), vertexBufferObject,
                b_2.a());
        mesh = vertexBufferObject;
        textureBank = texBank;
        animations = new HashMap();
        setAnimation(texBank.a(1).b());
    }

    /**
     * Initialize the sprite with a texture bank and a specific default animation clip. If the name specified is
     * not an animation clip, a single frame animation with that name will be initialized.
     * 
     * @param texBank
     * @param initialAnimation
     */
    public AnimatedSprite(final org.andengine.d.b.a.a.a.a.j texBank, final String initialAnimation) {
        super(0, 0,
                texBank.a(initialAnimation), RootGameActivity.instance.t());
        textureBank = texBank;
        animations = new HashMap();
        setAnimation(initialAnimation);
    }

    /**
     * If animName is not a registered clip, it is first registered as a one-frame looping clip
     * using the bank frame of the same name. Either way it becomes the current clip, rewound to its
     * first frame with its loops restored; playback stops and the region is shown, so
     * setPlaying(true) is needed to run the clip.
     */
    public void setAnimation(final String animName) {
        final String realName = getAnimationKey(animName);

        // Is it a new name?
        if (animations.get(realName) == null) {
            // Add the single frame as an animation with just one frame with infinite duration
            addAnimation(realName, animName);
        }
        rewind(realName);

        if (textureBank != null) {
            final org.andengine.opengl.c.d.c region = textureBank.a(animName)
                    .k();
            if (region != null) {
                playing = false;
                setTextureRegion(region);
            }
        }
    }

    /**
     * Does nothing for a name that has no clip yet. Call it after the clip has been added.
     */
    public void setAnimationListener(final String animName, final AnimationListener listener) {
        final AnimationData data = (AnimationData)animations.get(animName);
        if (data != null) {
            data.listener = listener;
        }
    }

    public void setPlaying(final boolean playing) {
        this.playing = playing;
    }

    /**
     * Starts the clip from its first frame, with its loops restored, and tells its listener. A
     * name that is not a clip is first registered as a one-frame clip, as in setAnimation.
     */
    public void playAnimation(final String animName) {
        final String realName = getAnimationKey(animName);
        if (animations.get(realName) == null) {
            addAnimation(realName, animName);
        }
        final AnimationData data = rewind(realName);
        if (data.frames.length > 0) {
            currentFrame = data.frames[0];
            setTextureRegion(currentFrame);
        }
        playing = true;
        if (data.listener != null) {
            data.listener.onAnimationStart(this, realName);
        }
    }

    /** Makes the registered clip current, at its first frame with its loops restored. */
    private AnimationData rewind(final String realName) {
        final AnimationData data = (AnimationData)animations.get(realName);
        currentAnimation = realName;
        frameIndex = 0;
        elapsed = 0;
        data.remainingLoops = data.loopCount;
        return data;
    }

    public void stop() {
        playing = false;
    }

    public void setElapsed(final float seconds) {
        elapsed = seconds;
    }

    public float getTop() {
        return e_() - w() / 2;
    }

    public float getBottom() {
        return e_() + w() / 2;
    }

    public float getLeft() {
        return d_() - v() / 2;
    }

    public void setPosition(final float x, final float y) {
        a_(x, y);
    }

    public Vector22 getCenter() {
        return new Vector22(d_(), e_());
    }

    public void addAnimation(final String animName, final String frameName) {
        addAnimationFrames(
                animName,
                new org.andengine.opengl.c.d.c[] {
                    textureBank.a(frameName)
                            .k()
                },
                -1, -1);
    }

    /**
     * A clip added under an existing key replaces the old one, including any listener already
     * attached to it.
     */
    public void addAnimationFrames(final String key, final org.andengine.opengl.c.d.c[] frames, final float frameDuration,
            final int numberOfLoops) {
        final AnimationData data = new AnimationData(this);
        data.frames = frames;
        data.frameDuration = frameDuration;
        data.remainingLoops = numberOfLoops;
        data.loopCount = numberOfLoops;
        animations.put(key, data);
    }

    /**
     * A single frame held for duration seconds, played once.
     */
    public void addAnimationWithDuration(final String key, final String frameName, final float duration) {
        addAnimationFrames(
                key,
                new org.andengine.opengl.c.d.c[] {
                    textureBank.a(frameName)
                            .k()
                },
                duration, 1);
    }

    /**
     * Frame names are prefix + number + suffix for each number from first to last, inclusive. For
     * example, "fish", ".png", 1, 3 gives fish1.png, fish2.png and fish3.png. If last is first
     * minus one the clip is empty, and lower values throw on array creation.
     */
    public void addIndexedAnimation(final String key, final String frameNamePrefix, final String frameNameSuffix,
            final int firstFrameNum, final int lastFrameNum, final float frameDuration, final int numberOfLoops) {
        final org.andengine.opengl.c.d.c[] region = new org.andengine.opengl.c.d.c[lastFrameNum
                - firstFrameNum + 1];
        for (int i = 0; i < region.length; ++i) {
            region[i] = textureBank
                    .a(frameNamePrefix + (firstFrameNum + i)
                            + frameNameSuffix)
                    .k();
        }
        addAnimationFrames(key, region, frameDuration, numberOfLoops);
    }

    /**
     * Shows the given frame: it becomes currentFrame.
     */
    protected void setTextureRegion(final org.andengine.opengl.c.d.c region) {
        currentFrame = region;
    }

}
