/*
 * Handles the two callbacks of the engine's l interface by switching the room's character
 * animation. a plays the animation name given at construction, and b plays character_sad. While
 * SettingStore.currentCharacter is 1, a also calls showSleep and b calls hideSleep. The entity
 * argument is cast to c_2 and is otherwise ignored.
 */
package com.jallalix.game.dialog;

import com.jallalix.game.level.SettingStore;

import org.andengine.c.c_2;

class CharacterListener implements org.andengine.c.a.l {
    final FishRoom owner;
    private final String animationName;

    CharacterListener(FishRoom room, String animationName) {
        this.owner = room;
        this.animationName = animationName;
    }

    @Override
    public void a(org.andengine.f.h.h modifier, Object entity) {
        onNamedEnd(modifier, (c_2) entity);
    }

    public void onSadEnd(org.andengine.f.h.h modifier, c_2 entity) {
        owner.character.playAnimation("character_sad");
        // Idle only restarts when SettingStore.currentCharacter is exactly 1.
        if (SettingStore.currentCharacter == 1) {
            owner.hideSleep();
        }
    }

    @Override
    public void b(org.andengine.f.h.h modifier, Object entity) {
        onSadEnd(modifier, (c_2) entity);
    }

    public void onNamedEnd(org.andengine.f.h.h modifier, c_2 entity) {
        owner.character.playAnimation(animationName);
        if (SettingStore.currentCharacter == 1) {
            owner.showSleep();
        }
    }
}
