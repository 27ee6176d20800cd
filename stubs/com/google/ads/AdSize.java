// Stand-in for the legacy AdMob SDK's com.google.ads.AdSize: the two banner sizes the game picks from.
package com.google.ads;

public class AdSize {
	public static final AdSize BANNER = new AdSize();
	public static final AdSize IAB_BANNER = new AdSize();

	private AdSize() {
	}
}
