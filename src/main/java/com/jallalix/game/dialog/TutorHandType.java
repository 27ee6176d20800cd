package com.jallalix.game.dialog;

/**
 * Each hint kind carries hintKey, the preference name that TutorHand.resetHints sets to false.
 */
public enum TutorHandType {
	UPGRADE("showed-tutor-hand-upgrade"), 
	SWITCH_CHARACTER("showed-tutor-hand-switch-character");
	
	public String hintKey;
	
	TutorHandType(String key) {
		hintKey = key;
	}
}
