/*
 * Binds the shared list of promoted apps to grid rows. Each row shows the app's name as a
 * scrolling single line and its icon loaded by Glide, and a tap opens a chooser for that package's
 * store entry. The adapter keeps a reference to the list, not a copy, so getItemCount follows its
 * current size.
 */
package com.zenrilix.hairstyletutorial.hairstylestepbysteps.girlshairstylestepbystepssingleimage;

import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.bumptech.glide.Glide;

import java.util.ArrayList;

public class InterAdsApplicationAdapter extends RecyclerView.Adapter<InterAdsApplicationAdapter.MyViewHolder> {

        private Context context;
        private ArrayList<InterAdModel> interAdModelArrayList;

        public InterAdsApplicationAdapter(Context mainActivity, ArrayList<InterAdModel> interAdModelArrayList) {
            this.context = mainActivity;
            this.interAdModelArrayList = interAdModelArrayList;

        }

        @Override
        public InterAdsApplicationAdapter.MyViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
            LayoutInflater inflater = (LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
            // Inflating with a null parent ignores the layout_ attributes on the row's root view,
            // so RecyclerView gives the row default layout params.
            View view = inflater.inflate(R.layout.custom_row_app, null);
            return new MyViewHolder(view);
        }

        @Override
        public void onBindViewHolder(InterAdsApplicationAdapter.MyViewHolder holder, int position)
        {
            InterAdModel interAdModel=interAdModelArrayList.get(position);
            holder.txtAppName.setText(interAdModel.getAppName());
            // A marquee scrolls only on a single-line TextView that is selected, which is why the
            // next two calls follow.
            holder.txtAppName.setEllipsize(TextUtils.TruncateAt.MARQUEE);
            holder.txtAppName.setSelected(true);
            holder.txtAppName.setSingleLine(true);
            final String appImg = interAdModel.getAppImg();
            final String appPkg=interAdModel.getAppPackages();
            // The logo shows while the icon loads. The icon is then sized to 100 × 100 and
            // centre-cropped to fill that size.
            Glide.with(context).load(appImg).placeholder(R.drawable.logo).override(100, 100).centerCrop().into(holder.appImg);
            holder.appLayout.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    try {
                        // The link is built from the row's own package, captured as a final local,
                        // so each row's listener opens its own app.
                        Intent intent = Intent.createChooser(new Intent(Intent.ACTION_VIEW,
                                Uri.parse("market://details?id=" +  appPkg)), "Share via");
                        // NEW_TASK lets the chooser start even when the constructor was given a
                        // context that is not an Activity.
                        intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                        context.startActivity(intent);
                    } catch (Exception e) {
                        e.printStackTrace();
                    }

                }
            });
        }

        @Override
        public int getItemCount() {
            return interAdModelArrayList.size();
        }

        public class MyViewHolder extends RecyclerView.ViewHolder {
            TextView txtAppName;
            ImageView appImg;
            RelativeLayout appLayout;


            /**
             * Looks up the icon, name and clickable container once per row view, so binding reuses
             * them without new lookups.
             */
            private MyViewHolder(final View itemView) {
                super(itemView);
                appImg = (ImageView) itemView.findViewById(R.id.appimg);
                txtAppName = (TextView) itemView.findViewById(R.id.appname);
                appLayout = (RelativeLayout) itemView.findViewById(R.id.App);
            }
        }
    }
