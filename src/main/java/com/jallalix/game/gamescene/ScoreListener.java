/*
 * When the score modifier finishes, calls b_() on the hud, picks the best-score or normal path,
 * then stores and saves the round score.
 */
package com.jallalix.game.gamescene;

import com.jallalix.game.level.SettingStore;

class ScoreListener implements org.andengine.c.a.l{
       final GameScene scene; 

		ScoreListener(GameScene scene){
	 		this.scene = scene;
	 	}

		@Override
		public void b(org.andengine.f.h.h modifier, org.andengine.c.c_2 item) {
		}
		
		@Override
		public void a(org.andengine.f.h.h modifier, org.andengine.c.c_2 item) {
			scene.hud.b_();
			// A new best counts only when strictly above the stored best and not saved by cake; a
			// tie goes to continueAfterScore().
			if (scene.roundScore > SettingStore.bestScore && !scene.savedByCake) {
				scene.celebrateBestScore();
			}else{
				scene.continueAfterScore();
			}
			SettingStore.score = scene.roundScore;
			SettingStore.save(scene.getActivity());
		}  
    }
