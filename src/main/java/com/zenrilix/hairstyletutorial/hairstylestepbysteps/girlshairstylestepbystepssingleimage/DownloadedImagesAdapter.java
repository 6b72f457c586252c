/*
 * RecyclerView adapter listing downloaded image files as cards. Each card loads its file with
 * Glide and keeps the original data in Glide's disk cache. Tapping a card stores that file in a
 * static field and opens DownloadImageViewActivity with the card position as the "id" extra. The
 * viewer reads the static field to show the chosen image. Each view holder the RecyclerView
 * creates also builds and loads a new interstitial ad.
 */
package com.zenrilix.hairstyletutorial.hairstylestepbysteps.girlshairstylestepbystepssingleimage;

import android.content.Context;
import android.content.Intent;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.google.android.gms.ads.AdListener;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.InterstitialAd;

import java.io.File;
import java.util.ArrayList;

public class DownloadedImagesAdapter extends RecyclerView.Adapter<DownloadedImagesAdapter.ViewHolder> {
    ArrayList<File> image;
    /**
     * This adapter's own screen, used for Glide, ads and starting activities.
     */
    Context mcontext;
    /**
     * This is written by the click handler just before DownloadImageViewActivity starts and is
     * read there. It stays null until the first tap.
     */
    public static File downloadedImageFile;
    InterstitialAd mInterstitialAd;
    static int flag;

    DownloadedImagesAdapter(Context context, ArrayList<File> images) {
        mcontext = context;
        image = images;

    }

    /**
     * Holds the card's container and image views from the cardimage layout. Only linelayout and
     * imageView are assigned.
     */
    static class ViewHolder extends RecyclerView.ViewHolder {
        public TextView textss;
        public ImageView imageView;
        public LinearLayout linelayout;
        LinearLayout linearLayout;


        public ViewHolder(View v) {
            super(v);
            linelayout = (LinearLayout) v.findViewById(R.id.linelayout);
            imageView = (ImageView) v.findViewById(R.id.imgggview);
        }
    }

    @Override
    public DownloadedImagesAdapter.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View v = LayoutInflater.from(parent.getContext()).inflate(R.layout.cardimage, parent, false);
        ViewHolder vh = new ViewHolder(v);
        // Every holder creation replaces mInterstitialAd with a newly loaded ad, so only the most
        // recent one is kept in the field.
        requestFullScreenAd();

        return vh;
    }

    /**
     * Sets the ad unit from the FullScreenAds string, starts loading, and reloads on each close.
     */
    public void requestFullScreenAd() {
        mInterstitialAd = new InterstitialAd(mcontext);
        mInterstitialAd.setAdUnitId(mcontext.getResources().getString(R.string.FullScreenAds));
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
    public void onBindViewHolder(DownloadedImagesAdapter.ViewHolder holder, final int position) {

        // With DiskCacheStrategy.SOURCE, Glide keeps the original file data on disk rather than
        // the resized result.
        Glide.with(mcontext).load(image.get(position))
                .diskCacheStrategy(DiskCacheStrategy.SOURCE)
                .into(holder.imageView);
        holder.imageView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {

                // The position is captured when the row is bound. The same index is sent as "id",
                // which the viewer uses as its opening page.
                downloadedImageFile = image.get(position);
                Intent intent = new Intent(mcontext, DownloadImageViewActivity.class);
                intent.putExtra("id", position);
                mcontext.startActivity(intent);
            }
        });
    }

    @Override
    public int getItemCount() {
        return image.size();
    }
}
