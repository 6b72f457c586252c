package com.zenrilix.hairstyletutorial.hairstylestepbysteps.girlshairstylestepbystepssingleimage;

import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.os.Bundle;
import android.os.Environment;
import android.support.v4.view.ViewPager;
import android.support.v7.app.AppCompatActivity;
import android.util.DisplayMetrics;
import android.view.View;
import android.widget.Toast;

import com.eftimoff.viewpagertransformers.StackTransformer;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.util.ArrayList;

/**
 * Pager over the bundled pictures, opened at the "id" extra, with a button that saves the picture
 * shown and opens it in HairStylesImageViewActivity.
 */
public class MainImageViewActivity extends AppCompatActivity {

    /**
     * Pictures saved while the app runs; HairStylesImageViewActivity is opened with an index into it.
     */
    static ArrayList<File> downloads = new ArrayList<>();

    private ViewPager mViewPager;
    private DrawableImagesViewPagerCustomPagerAdapter mCustomPagerAdapter;

    /**
     * The app's pictures folder, where pictures are saved and which the Downloads grid lists. It
     * needs no permission.
     */
    static File getPicturesFolder(Context context) {
        // The app's own external folder, removed with the app. Android returns null when shared
        // storage is not available.
        return context.getExternalFilesDir(Environment.DIRECTORY_PICTURES);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_main_image_view);

        DisplayMetrics dm = new DisplayMetrics();
        getWindowManager().getDefaultDisplay().getMetrics(dm);

        mViewPager = (ViewPager) findViewById(R.id.pager);
        mCustomPagerAdapter = new DrawableImagesViewPagerCustomPagerAdapter(this, MainDrawerActivity.image, mViewPager, dm.widthPixels, dm.heightPixels);
        mViewPager.setAdapter(mCustomPagerAdapter);
        mViewPager.setPageTransformer(true, new StackTransformer());
        // Without the extra this opens page 0. ViewPager clamps an index past the end to the last
        // page.
        mViewPager.setCurrentItem(getIntent().getIntExtra("id", 0));

        findViewById(R.id.btndownload).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The page shown indexes the same array the adapter was built on, so page n saves
                // image[n].
                saveImage(MainDrawerActivity.image[mViewPager.getCurrentItem()]);
            }
        });
    }

    /**
     * Saves the picture as a JPEG named after its resource, so saving it again keeps one file, and
     * opens the saved file.
     */
    private void saveImage(int drawableId) {
        // For example, hairstyle4 is saved as hairstyle4.jpg. Saving it again overwrites that file
        // instead of adding another.
        File file = new File(getPicturesFolder(this), getResources().getResourceEntryName(drawableId) + ".jpg");
        Bitmap bitmap = BitmapFactory.decodeResource(getResources(), drawableId);
        try {
            FileOutputStream out = new FileOutputStream(file);
            try {
                // Quality 100 is the highest JPEG setting, but JPEG keeps no alpha and is still
                // lossy.
                bitmap.compress(Bitmap.CompressFormat.JPEG, 100, out);
            } finally {
                // Closed even when compress throws. A failure to close lands in the catch like a
                // write failure.
                out.close();
            }
        } catch (IOException e) {
            Toast.makeText(this, e.toString(), Toast.LENGTH_LONG).show();
            // On failure the file is not recorded and no viewer opens.
            return;
        }
        // File equality goes by path, so a picture saved twice is listed once and keeps its index.
        if (!downloads.contains(file)) {
            downloads.add(file);
        }
        Intent intent = new Intent(this, HairStylesImageViewActivity.class);
        // This is an index into downloads, not into the folder listing. The first save is 0, and
        // saving it again reuses 0.
        intent.putExtra("id", downloads.indexOf(file));
        startActivity(intent);
    }
}
