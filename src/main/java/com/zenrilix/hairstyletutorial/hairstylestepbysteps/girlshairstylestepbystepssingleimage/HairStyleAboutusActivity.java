/*
 * Shows the about page with two banner ads and starts loading an interstitial. On back, it asks
 * InterestialAdsUtils to show an interstitial, finishes, and opens the main drawer screen. Each
 * banner method initializes MobileAds with the app ID from resources and then loads a plain ad
 * request into its own AdView.
 */
package com.zenrilix.hairstyletutorial.hairstylestepbysteps.girlshairstylestepbystepssingleimage;

import android.content.Intent;
import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;

import com.google.android.gms.ads.AdListener;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.AdView;
import com.google.android.gms.ads.InterstitialAd;
import com.google.android.gms.ads.MobileAds;

public class HairStyleAboutusActivity extends AppCompatActivity {

    InterstitialAd mInterstitialAd;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_aboutus_hairstyle);
        requestForBannerAd();
        requestForBannerAd1();
        requestFullScreenAd();

    }
    private void requestForBannerAd() {
        MobileAds.initialize(HairStyleAboutusActivity.this,
                getResources().getString(R.string.BannerAds));
        AdView mAdView = (AdView) findViewById(R.id.adView0);
        AdRequest adRequest = new AdRequest.Builder()
                .build();
        mAdView.loadAd(adRequest);
    }

    private void requestForBannerAd1() {
        MobileAds.initialize(HairStyleAboutusActivity.this, getResources().getString(R.string.BannerAds));
        AdView mAdView = (AdView) findViewById(R.id.adView1);
        AdRequest adRequest = new AdRequest.Builder()
                .build();
        mAdView.loadAd(adRequest);
    }
    /**
     * Creates the interstitial, starts its first load, and loads a fresh ad each time one closes,
     * because an interstitial can be shown only once per load.
     */
    public void requestFullScreenAd() {
        mInterstitialAd = new InterstitialAd(HairStyleAboutusActivity.this);
        mInterstitialAd.setAdUnitId(getResources().getString(R.string.FullScreenAds));
        requestNewInterstitial();
        mInterstitialAd.setAdListener(new AdListener() {
            @Override
            public void onAdClosed() {
                requestNewInterstitial();
            }
        });
    }

    /**
     * Registers test devices on the request and starts an asynchronous load.
     */
    private void requestNewInterstitial() {
        AdRequest adRequest = new AdRequest.Builder()
                .addTestDevice("B3EEABB8EE11C2BE770B684D95219ECB")
                .addTestDevice("")
                .build();
        mInterstitialAd.loadAd(adRequest);
    }


    @Override
    public void onBackPressed() {
        InterestialAdsUtils.showInterstitialCompulsory(HairStyleAboutusActivity.this);
        // finish only marks this screen to close, so the startActivity below still runs. Finishing
        // it means back from the main drawer screen does not return here.
        finish();
        Intent intent = new Intent(HairStyleAboutusActivity.this, MainDrawerActivity.class);
        startActivity(intent);
    }


}
