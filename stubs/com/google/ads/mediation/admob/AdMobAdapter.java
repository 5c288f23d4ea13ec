// Stand-in for AdMob's mediation adapter, which the app names as the key of its network extras.
package com.google.ads.mediation.admob;

public final class AdMobAdapter {
}
