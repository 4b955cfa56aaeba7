package com.valsalor.lib;

import adnetwork.AdNetwork;

/**
 * Ads singleton driven by ValsaLor's lifecycle calls: it loads a rewarded ad for
 * ValsaLor.AD_UNIT_REWARD_TEST_ID and answers whether one has loaded.
 */
public class LpAdsManager {
    private static LpAdsManager instance;
    private boolean rewardAdLoaded = false;

    private void loadRewardAd(){
        // The flag is whatever the latest load returned, so a failed reload clears an earlier
        // success.
        rewardAdLoaded = AdNetwork.loadRewardedAd(ValsaLor.AD_UNIT_REWARD_TEST_ID);
    }

    public void onCreate(){
        loadRewardAd();
    }

    // Nothing to hold or release on these: the rewarded ad stays loaded while the game is away.
    public void onStart(){
    }

    public void onPause(){
    }

    public void onStop(){
    }

    public void onResume(){
        // Loads again only after a failed load or onDestroy, so a loaded ad is kept across
        // resumes.
        if (!rewardAdLoaded) {
            loadRewardAd();
        }
    }

    public void onDestroy(){
        // The instance outlives the activity, so a later onCreate or onResume has to load again.
        rewardAdLoaded = false;
    }

    public boolean isRewardAdReady(){
        return rewardAdLoaded;
    }

    public static LpAdsManager getInstance(){
        if (instance == null) {
            instance = new LpAdsManager();
        }
        return instance;
    }
}
