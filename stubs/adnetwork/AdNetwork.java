package adnetwork;

import java.util.HashSet;
import java.util.Set;

/**
 * Stand-in for the ad network, which no machine here reaches: it loads no ad for any ad unit,
 * unless a test's own call gives it one.
 */
public class AdNetwork {
    private static final Set<String> adUnitsWithAds = new HashSet<>();

    /** Only a test's own call gives the stand-in an ad to load for that unit. */
    public static void giveRewardedAdForTest(String adUnitId){
        adUnitsWithAds.add(adUnitId);
    }

    public static boolean loadRewardedAd(String adUnitId){
        return adUnitsWithAds.contains(adUnitId);
    }
}
