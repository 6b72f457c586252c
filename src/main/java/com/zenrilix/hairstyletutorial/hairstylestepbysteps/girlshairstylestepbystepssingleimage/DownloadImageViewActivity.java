/*
 * Full-screen viewer for the downloaded image files, opened at the index passed in the "id" extra.
 * The pager and both share buttons use the same shared file list, so the file shared is always the
 * page on screen. A separate ImageView shows the file that DownloadedImagesAdapter stored in its
 * static field before starting this screen. Two banner ads load on creation, and an interstitial
 * is loaded and reloaded after each close. That interstitial is shown on back press, and page
 * changes ask InterestialAdsUtils whether to show one.
 */
package com.zenrilix.hairstyletutorial.hairstylestepbysteps.girlshairstylestepbystepssingleimage;

import android.content.Intent;
import android.graphics.Bitmap;
import android.net.Uri;
import android.os.Bundle;
import android.support.v4.view.ViewPager;
import android.support.v7.app.AppCompatActivity;
import android.util.DisplayMetrics;
import android.view.View;
import android.widget.ImageView;

import com.bumptech.glide.Glide;
import com.eftimoff.viewpagertransformers.StackTransformer;
import com.google.android.gms.ads.AdListener;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.AdView;
import com.google.android.gms.ads.InterstitialAd;
import com.google.android.gms.ads.MobileAds;

import java.io.File;
import java.util.ArrayList;

public class DownloadImageViewActivity extends AppCompatActivity {

    ImageView imgshare, movleft, movright;


    int currentPage;
    private ViewPager mViewPager;
    private AdapterViewPagerDownload mCustomPagerAdapter;
    int id;
    /**
     * This is the same list object that the pager adapter receives, which keeps the pager index
     * and the index into this list in step.
     */
    private ArrayList<File> arrayList = MainDrawerActivity.fileArrayList;
    ImageView downloadedimage, sharedownloadedimage;
    int c = 0;
    ImageView whatsappimage;
    int size, type;

    Bitmap image;
    static String applicationtitle;



    InterstitialAd mInterstitialAd;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_image_view_downloads);


        requestForBannerAd();
        requestForBannerAd1();
        requestFullScreenAd();

        DisplayMetrics dm = new DisplayMetrics();
        getWindowManager().getDefaultDisplay().getMetrics(dm);

        int height = dm.heightPixels;
        int wid = dm.widthPixels;

        // The value defaults to 0 when the intent has no "id" extra, which opens the first page.
        id = getIntent().getIntExtra("id", 0);

        currentPage = id;

        applicationtitle = getString(R.string.app_name);

        // At this point mViewPager has not been assigned yet, so null is passed. The shown
        // constructor never reads its pager argument. The screen size is stored in the adapter.
        mCustomPagerAdapter = new AdapterViewPagerDownload(this, arrayList, mViewPager, wid, height );
        mViewPager = (ViewPager) findViewById(R.id.pager);
        mViewPager.setAdapter(mCustomPagerAdapter);
        mViewPager.setPageTransformer(true, new StackTransformer());
        mViewPager.setCurrentItem(id);
        // The listener is added after setCurrentItem, so the jump to the opening page does not
        // trigger the interstitial check. Only later swipes do.
        mViewPager.addOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {

            }

            @Override
            public void onPageSelected(int position) {

                InterestialAdsUtils.showInterstitialIfNeed(DownloadImageViewActivity.this);
            }

            @Override
            public void onPageScrollStateChanged(int state) {

            }
        });


        sharedownloadedimage = (ImageView) findViewById(R.id.shareimggggg);
        downloadedimage = (ImageView) findViewById(R.id.downloadedimage);
        whatsappimage = (ImageView) findViewById(R.id.whatsapp);

        // This shows the file that DownloadedImagesAdapter stored just before starting this
        // activity. It is independent of whichever page is currently shown.
        Glide.with(DownloadImageViewActivity.this).load(DownloadedImagesAdapter.downloadedImageFile)
                .crossFade()
                .into(downloadedimage);

        sharedownloadedimage.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                Intent sharingIntent = new Intent();
                sharingIntent.setAction(Intent.ACTION_SEND);
                sharingIntent.putExtra(Intent.EXTRA_SUBJECT, "Title");
                sharingIntent.putExtra(Intent.EXTRA_TEXT, "Subtitle");
                int pageIndex = mViewPager.getCurrentItem();
                Uri imageUri = Uri.fromFile(arrayList.get(pageIndex));
                sharingIntent.putExtra(Intent.EXTRA_STREAM, imageUri);
                sharingIntent.setType("image/jpg");
                sharingIntent.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION);
                startActivity(Intent.createChooser(sharingIntent, "send"));

            }
        });

        whatsappimage.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent sharingIntent = new Intent();
                sharingIntent.setAction(Intent.ACTION_SEND);
                sharingIntent.putExtra(Intent.EXTRA_SUBJECT, "Title");
                sharingIntent.putExtra(Intent.EXTRA_TEXT, "Subtitle");
                int pageIndex = mViewPager.getCurrentItem();
                Uri imageUri = Uri.fromFile(arrayList.get(pageIndex));
                sharingIntent.putExtra(Intent.EXTRA_STREAM, imageUri);
                sharingIntent.setType("image/jpg");
                // Restricting the intent to one package means the chooser only offers that app's
                // share targets.
                sharingIntent.setPackage("com.whatsapp");
                sharingIntent.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION);
                startActivity(Intent.createChooser(sharingIntent, "send"));

            }
        });

    }
    /**
     * Initializes Mobile Ads with the banner string resource and loads the banner in adView0.
     * requestForBannerAd1 does the same for adView1.
     */
    private void requestForBannerAd() {
        MobileAds.initialize(this, getResources().getString(R.string.BannerAds));
        AdView mAdView = (AdView) findViewById(R.id.adView0);
        AdRequest adRequest = new AdRequest.Builder().build();
        mAdView.loadAd(adRequest);
    }

    private void requestForBannerAd1() {
        MobileAds.initialize(this, getResources().getString(R.string.BannerAds));
        AdView mAdView = (AdView) findViewById(R.id.adView1);
        AdRequest adRequest = new AdRequest.Builder().build();
        mAdView.loadAd(adRequest);
    }

    /**
     * Creates the interstitial and starts loading it. The close listener loads a fresh ad each
     * time one is dismissed, so another may be ready by the next back press. onBackPressed depends
     * on this having run in onCreate.
     */
    public void requestFullScreenAd() {
        mInterstitialAd = new InterstitialAd(DownloadImageViewActivity.this);
        mInterstitialAd.setAdUnitId(DownloadImageViewActivity.this.getResources().getString(R.string.FullScreenAds));
        requestNewInterstitial();
        mInterstitialAd.setAdListener(new AdListener() {
            @Override
            public void onAdClosed() {
                requestNewInterstitial();
            }
        });
    }

    /**
     * Builds a request that registers test device IDs and loads it into the current interstitial.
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
        // The ad is shown only if loading has finished. Either way, the activity then finishes and
        // starts MainDrawerActivity itself, instead of calling the default back handling.
        if (mInterstitialAd.isLoaded()) {
            mInterstitialAd.show();
        }
        finish();
        Intent in = new Intent(DownloadImageViewActivity.this,MainDrawerActivity.class);
        startActivity(in);
    }

}
