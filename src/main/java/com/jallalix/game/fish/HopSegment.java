package com.jallalix.game.fish;

public enum HopSegment {
	/**
	 * Each value is a width scale and a height scale.
	 */
	SEG1(0.5f,0.25f), SEG2(0.25f,.25f), SEG3(0.25f,.5f);
	public float widthScale;
	public float heightScale;
	private HopSegment(float widthScale, float heightScale) {
		this.widthScale = widthScale;
		this.heightScale = heightScale;
	}
}
