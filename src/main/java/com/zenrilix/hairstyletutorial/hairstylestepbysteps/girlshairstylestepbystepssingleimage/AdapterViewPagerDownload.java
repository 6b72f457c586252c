/*
 * Shows each image file from a list as one swipeable page, loading the file into the page's
 * ImageView with Glide. The list given to the constructor replaces the field's default. Each page
 * created also copies its ImageView's drawing cache into the static bitmap, which then holds the
 * most recently built page. The layout's root must be a LinearLayout, because page matching and
 * removal cast the page object to that type.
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

import java.io.File;
import java.util.ArrayList;

class AdapterViewPagerDownload extends PagerAdapter {

    /**
     * The constructor overwrites this initial value, so the pages always come from the list passed
     * in.
     */
    ArrayList<File> images = MainDrawerActivity.fileArrayList;
    LayoutInflater mLayoutInflater;
    Context mContext;
    /**
     * This is shared by every instance, and each instantiateItem call replaces it. It is null when
     * the ImageView had no drawing cache to copy.
     */
    static Bitmap bt;
    int wid, hei;

    public AdapterViewPagerDownload(Context context, ArrayList<File> images, ViewPager pager, int w, int h) {
        this.images = images;
        this.mContext = context;
        this.wid = w;
        this.hei = h;

        mLayoutInflater = (LayoutInflater) mContext.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
    }

    @Override
    public int getCount() {
        return images.size();
    }

    @Override
    public boolean isViewFromObject(View view, Object object) {
        // ViewPager compares each page's root view with the object that instantiateItem returned.
        // A root other than LinearLayout fails this cast with ClassCastException.
        return view == ((LinearLayout) object);
    }

    @Override
    public Object instantiateItem(final ViewGroup container, final int position) {
        View itemView = mLayoutInflater.inflate(R.layout.pager_imageview, container, false);

        ImageView imageView = (ImageView) itemView.findViewById(R.id.ivimageoutfit);
        Glide.with(mContext).load(images.get(position)).crossFade().into(imageView);
        // The capture happens straight after the Glide call, in the same pass. The result replaces
        // whatever the previous page stored.
        bt = takeScreenShot(imageView);
        container.addView(itemView);
        return itemView;
    }

    @Override
    public void destroyItem(ViewGroup container, int position, Object object) {
        container.removeView((LinearLayout) object);
    }

    /**
     * Builds a low-quality drawing cache of the view and returns an independent copy of it, or
     * null when no cache could be built.
     */
    public Bitmap takeScreenShot(View view) {
        view.setDrawingCacheEnabled(true);
        view.setDrawingCacheQuality(View.DRAWING_CACHE_QUALITY_LOW);
        view.buildDrawingCache();

        // Android returns a null cache when it cannot build one, for example for a view with zero
        // width or height.
        if (view.getDrawingCache() == null) {
            return null;
        }

        // Copying is required because the cache bitmap is discarded by destroyDrawingCache just
        // below.
        Bitmap screenShot = Bitmap.createBitmap(view.getDrawingCache());

        view.setDrawingCacheEnabled(false);
        view.destroyDrawingCache();
        return screenShot;
    }
}
