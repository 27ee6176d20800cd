package com.jallalix.game.shop.hook;

public enum BonusSize {
	/**
	 * Each value is count, duration, limit; counts and limits grow with size while
	 * duration falls, from 3600 for SMALL to 600 for SUPER.
	 */
	SMALL (3, 3600, 3), NORMAL(5, 1200, 5), BIG(10, 900, 7), SUPER(15, 600, 10);
	public final int count;
	public final double duration;
	public final int limit;
	
	BonusSize(int count, double duration, int limit) {
		this.count = count;
		this.duration = duration;
		this.limit = limit;
	}
}
