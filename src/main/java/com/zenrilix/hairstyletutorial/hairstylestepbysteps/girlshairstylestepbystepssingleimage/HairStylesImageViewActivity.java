/*
 * Shows one image full screen between two banner ads. The image is chosen by the "id" extra, used
 * as an index into MainImageViewActivity.downloads, and loaded with Glide using a cross-fade. On
 * back, a loaded interstitial is shown, this screen finishes, and the main drawer screen opens. A
 * fresh interstitial is loaded after each close.
 */
package com.zenrilix.hairstyletutorial.hairstylestepbysteps.girlshairstylestepbystepssingleimage;

import android.content.Intent;
import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;
import android.widget.ImageView;

import com.bumptech.glide.Glide;
import com.google.android.gms.ads.AdListener;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.AdView;
import com.google.android.gms.ads.InterstitialAd;
import com.google.android.gms.ads.MobileAds;

import java.util.ArrayList;

public class HairStylesImageViewActivity extends AppCompatActivity {

    /**
     * Read when the activity object is constructed, so it refers to whatever list
     * MainImageViewActivity.downloads holds at that moment, not a copy.
     */
    ArrayList arr = MainImageViewActivity.downloads;
    int id;
    ImageView downloadedimage;

    InterstitialAd mInterstitialAd;
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_image_view_downloads);
        requestForBannerAd();
        requestForBannerAd1();
        requestFullScreenAd();
        // The launching intent must carry an int "id" extra. getExtras returns null when there are
        // no extras, which makes this line throw. The id must also be between 0 and the list size
        // minus one, or the get below throws IndexOutOfBoundsException.
        id = getIntent().getExtras().getInt("id");
        downloadedimage = (ImageView) findViewById(R.id.downloadedimage);
        // Whatever the list element is gets passed to Glide as the model, which fades it in once
        // loaded.
        Glide.with(HairStylesImageViewActivity.this).load(arr.get(id)).crossFade().into(downloadedimage);
    }

    private void requestForBannerAd() {
        MobileAds.initialize(HairStylesImageViewActivity.this,
                getResources().getString(R.string.BannerAds));
        AdView mAdView = (AdView) findViewById(R.id.adView0);
        AdRequest adRequest = new AdRequest.Builder()
                .build();
        mAdView.loadAd(adRequest);
    }

    private void requestForBannerAd1() {
        MobileAds.initialize(HairStylesImageViewActivity.this, getResources().getString(R.string.BannerAds));
        AdView mAdView = (AdView) findViewById(R.id.adView1);
        AdRequest adRequest = new AdRequest.Builder()
                .build();
        mAdView.loadAd(adRequest);
    }

    public void requestFullScreenAd() {
        mInterstitialAd = new InterstitialAd(HairStylesImageViewActivity.this);
        mInterstitialAd.setAdUnitId(getResources().getString(R.string.FullScreenAds));
        requestNewInterstitial();
        mInterstitialAd.setAdListener(new AdListener() {
            @Override
            public void onAdClosed() {
                requestNewInterstitial();
            }
        });
    }

    private void requestNewInterstitial() {
        AdRequest adRequest = new AdRequest.Builder()
                .addTestDevice("B3EEABB8EE11C2BE770B684D95219ECB")
                .addTestDevice("")
                .build();
        mInterstitialAd.loadAd(adRequest);
    }


    @Override
    public void onBackPressed() {
        // The ad is shown only if it has loaded. Either way, finishing and opening the main drawer
        // screen happen at once, without waiting for the ad to close.
        if (mInterstitialAd.isLoaded()) {
            mInterstitialAd.show();

        }
        finish();
        Intent intent = new Intent(HairStylesImageViewActivity.this, MainDrawerActivity.class);
        startActivity(intent);
    }

}
