/*
 * Pager adapter that shows one drawable resource per page, loading each resource id into the
 * page's ImageView with Glide. The array given to the constructor replaces the field's default.
 * Each page built also snapshots its ImageView into a static bitmap, which this class keeps
 * separate from the download adapter's. Pages must have a LinearLayout root, because matching and
 * removal cast to that type.
 */
package com.zenrilix.hairstyletutorial.hairstylestepbysteps.girlshairstylestepbystepssingleimage;

import android.content.Context;
import android.graphics.Bitmap;
import android.support.v4.view.PagerAdapter;
import android.support.v4.view.ViewPager;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;

import com.bumptech.glide.Glide;

class DrawableImagesViewPagerCustomPagerAdapter extends PagerAdapter {

    /**
     * The constructor replaces this default with the array passed in. Each element is a drawable
     * resource id.
     */
    int[] images = MainDrawerActivity.image;
    LayoutInflater mLayoutInflater;
    Context mContext;
    int wid, hei;
    String str;
    /**
     * This is shared by all instances and overwritten by every instantiateItem call. It is null
     * when no drawing cache could be built.
     */
    static Bitmap bt;

    public DrawableImagesViewPagerCustomPagerAdapter(Context context, int[] images, ViewPager pager, int w, int h) {
        this.images = images;
        this.mContext = context;
        this.wid = w;
        this.hei = h;

        mLayoutInflater = (LayoutInflater) mContext.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
    }

    @Override
    public int getCount() {
        return images.length;
    }

    @Override
    public boolean isViewFromObject(View view, Object object) {
        // ViewPager identifies pages by their root view. A root that is not a LinearLayout throws
        // ClassCastException here and in destroyItem.
        return view == ((LinearLayout) object);
    }

    @Override
    public Object instantiateItem(final ViewGroup container, final int position) {
        View itemView = mLayoutInflater.inflate(R.layout.pager_imageview, container, false);

        ImageView imageView = (ImageView) itemView.findViewById(R.id.ivimageoutfit);
        // Passing an int makes Glide treat it as an Android resource id.
        Glide.with(mContext).load(images[position]).
                crossFade().into(imageView);

        bt = takeScreenShot(imageView);


        container.addView(itemView);
        return itemView;
    }

    @Override
    public void destroyItem(ViewGroup container, int position, Object object) {
        container.removeView((LinearLayout) object);
    }

    /**
     * Enables a low-quality drawing cache, builds it, and returns a copy. The copy survives
     * destroyDrawingCache, whereas a null cache returns null early.
     */
    public Bitmap takeScreenShot(View view) {
        view.setDrawingCacheEnabled(true);
        view.setDrawingCacheQuality(View.DRAWING_CACHE_QUALITY_LOW);
        view.buildDrawingCache();

        if (view.getDrawingCache() == null) {
            return null;
        }

        Bitmap screenShot = Bitmap.createBitmap(view.getDrawingCache());

        view.setDrawingCacheEnabled(false);
        view.destroyDrawingCache();
        return screenShot;
    }
}
