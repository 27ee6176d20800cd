// Stand-in for the legacy AdMob SDK's com.google.ads.Ad: an ad, as passed to AdListener.
package com.google.ads;

public interface Ad {
}
