/*
 * Shows the closing screen: a three-column grid of promoted apps taken from the list
 * FirstSplashActivity fills, a button back to the main drawer screen, an exit button and a rate
 * button that opens this app's store page. An interstitial ad starts loading as soon as the screen
 * is created, and it is loaded again each time one is closed. Pressing back shows the interstitial
 * if it is loaded and then, once it closes, a dialog that offers to continue, exit or rate. With
 * no loaded ad, the same dialog appears straight away. The buttons and the back press all read
 * mInterstitialAd, so onCreate sets it before any of them can run.
 */
package com.zenrilix.hairstyletutorial.hairstylestepbysteps.girlshairstylestepbystepssingleimage;

import android.app.Dialog;
import android.content.Intent;
import android.graphics.Typeface;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.support.annotation.RequiresApi;
import android.support.v7.app.AppCompatActivity;
import android.support.v7.widget.DefaultItemAnimator;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.TextView;

import com.google.android.gms.ads.AdListener;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.InterstitialAd;

import java.util.ArrayList;

public class FinishingActivity extends AppCompatActivity {

    TextView heading;
    ConnectionDetector cd;

    TextView textexit;
    ImageView btnyes,btnno,btnRate;
    private boolean doubleBackToExitPressedOnce;

    private GridLayoutManager gridLayoutManager;
    private RecyclerView trendingAppRecyclerView,newAppRecyclerView;
    InterstitialAd mInterstitialAd;

    String SUCCESS="success", APPIMG="img_url",APPNAME="title",PKG="package",RESPONSE="response",appImg,appName,appPackagesName;
    boolean trendingApp=true;
    /**
     * Set in onCreate to the same list object FirstSplashActivity holds, not a copy, so the grid
     * shows whatever entries that screen's request has added to it.
     */
    ArrayList<InterAdModel> interAdModelArrayList;
    InterAdsApplicationAdapter interAdAppAdapter;
    @Override
    protected void onCreate(Bundle savedInstanceState)
    {
        super.onCreate(savedInstanceState);
        // Window features must be requested before setContentView, or Android throws an
        // AndroidRuntimeException, so these two calls come first.
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN,
                WindowManager.LayoutParams.FLAG_FULLSCREEN);
        setContentView(R.layout.activity_finish);
        // Creating the interstitial here, before any listener is attached, means mInterstitialAd
        // is never null when the buttons or back call isLoaded on it.
        requestFullScreenAd();
        cd = new ConnectionDetector(FinishingActivity.this);


        heading = (TextView)findViewById(R.id.exitheader);
        textexit = (TextView)findViewById(R.id.textexit);
        Typeface font1 = Typeface.createFromAsset(getAssets(),"strfont.otf");
        Typeface.createFromAsset(getAssets(),"strtfont.otf");
        textexit.setTypeface(font1);

        interAdModelArrayList= FirstSplashActivity.interAdModelArrayList;
        trendingAppRecyclerView = (RecyclerView)findViewById(R.id.rectrenapps);
        interAdAppAdapter=new InterAdsApplicationAdapter(FinishingActivity.this, interAdModelArrayList);
        // Three items per row: for example, 7 promoted apps take three rows, and the last row
        // holds a single item.
        gridLayoutManager = new GridLayoutManager(FinishingActivity.this,3);
        trendingAppRecyclerView.setLayoutManager(gridLayoutManager);
        trendingAppRecyclerView.setItemAnimator(new DefaultItemAnimator());
        trendingAppRecyclerView.setAdapter(interAdAppAdapter);


        btnRate = (ImageView) findViewById(R.id.btnrate);


        btnyes = (ImageView) findViewById(R.id.btnyes);
        btnno = (ImageView) findViewById(R.id.btnno);

        btnno.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The main drawer screen is opened and this screen is finished, so pressing back
                // there does not come back here.
                Intent intent = new Intent(FinishingActivity.this,MainDrawerActivity.class);
                startActivity(intent);
                finish();
            }

        });

        btnyes.setOnClickListener(new View.OnClickListener() {
            // finishAffinity exists from API 16 (Jelly Bean), which is why the handler carries
            // this annotation.
            @RequiresApi(api = Build.VERSION_CODES.JELLY_BEAN)
            @Override
            public void onClick(View v) {
               // The ad is shown only if one has finished loading. finishAffinity then runs at
               // once, without waiting for the ad to close, and finishes this activity together
               // with those below it in the task that share its affinity.
               if (mInterstitialAd.isLoaded()){
                   mInterstitialAd.show();

               }
               finishAffinity();
            }
        });
        btnRate.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                // A chooser titled "Share via" wraps a VIEW intent for this app's store details
                // page. The page is built from getPackageName, so it always matches the package
                // the build is installed under.
                Intent intent = Intent.createChooser(new Intent(Intent.ACTION_VIEW,
                        Uri.parse("https://play.google.com/store/apps/details?id=" + getPackageName())), "Share via");
                // NEW_TASK starts the chosen store or browser app in its own task, not on top of
                // this screen's task.
                intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                startActivity(intent);

            }
        });

    }



    /**
     * Creates the interstitial, starts its first load, and attaches a listener that loads a fresh
     * ad each time one is closed, because an interstitial can be shown only once per load.
     */
    public void requestFullScreenAd() {
        mInterstitialAd = new InterstitialAd(this);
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
     * Builds a request that registers test devices and starts an asynchronous load. isLoaded stays
     * false until that load completes.
     */
    private void requestNewInterstitial() {
        AdRequest adRequest = new AdRequest.Builder()
                .addTestDevice("B3EEABB8EE11C2BE770B684D95219ECB")
                .addTestDevice("")
                .build();
        mInterstitialAd.loadAd(adRequest);
    }

    @Override
    public void onBackPressed()
    {

        // The Handler is created on the UI thread, so its posted runnables run there. The rate
        // button also uses it to drop any runnable still pending.
        final Handler handler = new Handler();
        if (mInterstitialAd.isLoaded())
        {
            mInterstitialAd.show();
            // This listener replaces the one set in requestFullScreenAd. It therefore has to call
            // requestNewInterstitial itself to keep an ad loading for the next time.
            mInterstitialAd.setAdListener(new AdListener() {
                @Override
                public void onAdClosed() {
                    super.onAdClosed();
                    requestNewInterstitial();
                    // The dialog is posted 10 ms after the ad closes, on the UI thread, so it
                    // appears only after the ad has been dismissed.
                    handler.postDelayed(new Runnable() {
                        public void run() {
                            final Dialog dialog = new Dialog(FinishingActivity.this);
                            dialog.setContentView(R.layout.exit_custom_dialog);
                            dialog.setTitle(R.string.app_name);
                            TextView dialogButtoncontinue = (TextView) dialog.findViewById(R.id.dialogButtoncontinue);
                            dialogButtoncontinue.setOnClickListener(new View.OnClickListener() {
                                @Override
                                public void onClick(View v) {
                                    // Continue opens the main drawer screen without finishing this
                                    // activity, so this screen stays below it in the back stack.
                                    Intent i = new Intent(FinishingActivity.this, MainDrawerActivity.class);
                                    startActivity(i);
                                    dialog.dismiss();
                                }
                            });

                            TextView cancelButton = (TextView) dialog.findViewById(R.id.dialogbtncancel);
                            cancelButton.setOnClickListener(new View.OnClickListener() {
                                @Override
                                public void onClick(View v) {
                                    // Cancel exits by finishing this activity and those below it
                                    // with the same affinity, then dismisses the dialog.
                                    FinishingActivity.this.finishAffinity();
                                    dialog.dismiss();
                                }

                            });
                            TextView okButton = (TextView) dialog.findViewById(R.id.dialogbtnok);
                            okButton.setOnClickListener(new View.OnClickListener() {
                                @Override
                                public void onClick(View v) {
                                    Intent intent = Intent.createChooser(new Intent(Intent.ACTION_VIEW,
                                            Uri.parse("https://play.google.com/store/apps/details?id=" + getPackageName())), "Share via");
                                    intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                                    // Clears every pending callback and message on this handler
                                    // before leaving for the store.
                                    handler.removeCallbacksAndMessages(null);
                                    startActivity(intent);
                                    dialog.dismiss();
                                }
                            });
                            dialog.show();
                        }
                    }, 10);


                }
            });
        }
        else
            {
            // No ad is loaded, so the same dialog is posted after 10 ms without showing an ad
            // first.
            handler.postDelayed(new Runnable() {
                public void run() {
                    final Dialog dialog = new Dialog(FinishingActivity.this);
                    dialog.setContentView(R.layout.exit_custom_dialog);
                    dialog.setTitle(R.string.app_name);
                    TextView dialogButtoncontinue = (TextView) dialog.findViewById(R.id.dialogButtoncontinue);
                    dialogButtoncontinue.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            Intent i = new Intent(FinishingActivity.this, MainDrawerActivity.class);
                            startActivity(i);
                            dialog.dismiss();
                        }
                    });

                    TextView cancelButton = (TextView) dialog.findViewById(R.id.dialogbtncancel);
                    cancelButton.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            FinishingActivity.this.finishAffinity();
                            dialog.dismiss();
                        }

                    });
                    TextView okButton = (TextView) dialog.findViewById(R.id.dialogbtnok);
                    okButton.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            Intent intent = Intent.createChooser(new Intent(Intent.ACTION_VIEW,
                                    Uri.parse("https://play.google.com/store/apps/details?id=" + getPackageName())), "Share via");
                            intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                            handler.removeCallbacksAndMessages(null);
                            startActivity(intent);
                            dialog.dismiss();
                        }
                    });
                    dialog.show();
                }
            }, 10);
        }
    }

}
