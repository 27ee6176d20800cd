/*
 * Hook pack sizes and the hook count each grants: 2, 5, 12 and 20.
 */
package com.jallalix.game.shop.hook;

public enum HookPackSize
{
	PACK1(2), 
	PACK2(5), 
	PACK3(12),
	PACK4(20);

	public final int count;

	private HookPackSize(int gain)
	{
		this.count = gain;
	}
}
