// Stand-in for Flurry's com.flurry.android.FlurryAdType; the game names no constant of it.
package com.flurry.android;

public enum FlurryAdType {
}
