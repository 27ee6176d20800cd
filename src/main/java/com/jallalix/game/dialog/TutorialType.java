/*
 * Lists the tutorials and the preference key each stores; TutorialLayer.clearShownTutorials writes
 * true under every key.
 */
package com.jallalix.game.dialog;

public enum TutorialType {
	
	TILT_AVOID_FISH("show-tutor-tilt-avoid-fish"),
	TAP_LIGHT("show-tutor-tap-light"),
	TILT_CATCH_MANY_FISH("show-tutor-tilt-catch-many-fish"),
	TAP_TILT_AVOID_SHARK("show-tutor-tilt-avoid-shark"),
	USE_MOMOTARO("show-tutor-use-momotaro");
	
	final public String prefKey;
	
	private TutorialType(String prefkey) {
		this.prefKey = prefkey;
	}
	
}
