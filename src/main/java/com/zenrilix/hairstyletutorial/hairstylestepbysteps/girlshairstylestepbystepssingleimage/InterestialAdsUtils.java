package com.zenrilix.hairstyletutorial.hairstylestepbysteps.girlshairstylestepbystepssingleimage;

import android.content.Context;

import com.google.android.gms.ads.AdListener;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.InterstitialAd;

/**
 * One interstitial shared by the screens that call it. It is created and loaded on first use and
 * loaded again after each close. Both methods only show an ad that is already loaded; they never
 * wait for one.
 */
public class InterestialAdsUtils {

    static InterstitialAd mInterstitialAd;
    /**
     * Shared by every caller and never reset, so "every third" counts calls across all screens,
     * not per screen.
     */
    static int count;

    private static InterstitialAd getInterstitial(Context context) {
        if (mInterstitialAd == null) {
            // The application context, so the shared ad holds no activity.
            mInterstitialAd = new InterstitialAd(context.getApplicationContext());
            mInterstitialAd.setAdUnitId(context.getResources().getString(R.string.FullScreenAds));
            // Runs after mInterstitialAd is assigned, because requestNewInterstitial loads through
            // that static field.
            requestNewInterstitial();
            mInterstitialAd.setAdListener(new AdListener() {
                @Override
                public void onAdClosed() {
                    // Loads again after each close, so a later call can find an ad loaded.
                    requestNewInterstitial();
                }
            });
        }
        return mInterstitialAd;
    }

    private static void requestNewInterstitial() {
        AdRequest adRequest = new AdRequest.Builder()
                .addTestDevice("B3EEABB8EE11C2BE770B684D95219ECB")
                .addTestDevice("")
                .build();
        mInterstitialAd.loadAd(adRequest);
    }

    /**
     * Shows the ad whenever it is loaded.
     */
    public static void showInterstitialCompulsory(Context context) {
        InterstitialAd interstitialAd = getInterstitial(context);
        if (interstitialAd.isLoaded()) {
            interstitialAd.show();
        }
    }

    /**
     * Counts its calls and shows the ad on every third one, when it is loaded.
     */
    public static void showInterstitialIfNeed(Context context) {
        InterstitialAd interstitialAd = getInterstitial(context);
        // Calls 1 and 2 show nothing and call 3 shows if an ad is loaded. A call that finds no ad
        // is still counted, so the next chance is call 6.
        count++;
        if (count % 3 == 0 && interstitialAd.isLoaded()) {
            interstitialAd.show();
        }
    }
}
