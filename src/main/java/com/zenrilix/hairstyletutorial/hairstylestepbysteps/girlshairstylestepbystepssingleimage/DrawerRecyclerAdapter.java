/*
 * RecyclerView adapter that shows drawable resource ids as image cards loaded with Glide. Tapping
 * a card opens MainImageViewActivity with the tapped position as its "id" extra. The click
 * listener is attached once, when each holder is created. It reads the holder's position only at
 * click time, so a recycled holder opens the row it currently shows. Because the holder class is
 * static, it starts the activity from the tapped view's context.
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

import java.util.ArrayList;

public class DrawerRecyclerAdapter extends RecyclerView.Adapter<DrawerRecyclerAdapter.ViewHolder> {
    /**
     * This adapter's own screen, for Glide. The static ViewHolder's click listener starts the
     * viewer from the tapped view's context instead.
     */
    Context mcontext;
    /**
     * This is the single source for both the item count and the resource loaded into each row.
     */
    int[] image;
    ArrayList<String> audio;
    ArrayList<String> arr;
    String title;


    DrawerRecyclerAdapter(Context context, int[] images) {
        mcontext = context;
        image = images;
    }

    /**
     * Wires the cardimage layout's container and image views. The click handler lives here rather
     * than in onBindViewHolder, so binding never adds listeners.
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
            linelayout.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    // getPosition returns the holder's position when it is clicked, not when it
                    // was bound. A holder reused for row 7 therefore sends 7.
                    int position = getPosition();
                    // view.getContext() is the context of the inflated card, which comes from the
                    // RecyclerView's parent. The static holder cannot reach mcontext.
                    Intent intent = new Intent(view.getContext(), MainImageViewActivity.class);
                    intent.putExtra("id", position);
                    view.getContext().startActivity(intent);
                }
            });
        }
    }

    @Override
    public DrawerRecyclerAdapter.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View v = LayoutInflater.from(parent.getContext()).inflate(R.layout.cardimage, parent, false);
        return new ViewHolder(v);
    }

    @Override
    public void onBindViewHolder(DrawerRecyclerAdapter.ViewHolder holder, final int position) {

        // Glide reads the int as a drawable resource id and cross-fades it into the card.
        Glide.with(mcontext).load(image[position]).
                crossFade().into(holder.imageView);
    }

    @Override
    public int getItemCount() {
        // An empty array gives zero rows, so onBindViewHolder never indexes it.
        return image.length;
    }
}
