package com.jallalix.game.fish;

public enum HopSegment {
	/**
	 * Each value is the segment's share of the sprite's width along the top edge and along the
	 * bottom edge.
	 */
	SEG1(0.5f,0.25f), SEG2(0.25f,.25f), SEG3(0.25f,.5f);
	public float topShare;
	public float bottomShare;
	private HopSegment(float topShare, float bottomShare) {
		this.topShare = topShare;
		this.bottomShare = bottomShare;
	}
}
