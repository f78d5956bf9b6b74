/*
 * Feeds a ViewPager with a single page that shows one image loaded by Glide. The image URL is
 * either passed in directly or taken from a map with the keys "image0", "image1" and so on. With
 * the map, the values are also collected into imageUrls in key order. The page's image view has an
 * empty click handler, and isFromSearch is stored but never read here.
 */
package com.fenvedex.abc.adapters;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.viewpager.widget.PagerAdapter;

import com.bumptech.glide.Glide;
import com.fenvedex.abc.R;
import com.fenvedex.abc.activity.MainActivity;

import java.util.ArrayList;
import java.util.HashMap;

public class CustomPagerAdapter extends PagerAdapter {

    private HashMap<String, String> images;
    private Context mContext;
    private ArrayList<String> imageUrls = new ArrayList<>();
    boolean isFromSearch = false;
    private String imgUrl;

    public CustomPagerAdapter(Context context, String imgUrl, boolean isFromSearch) {
        mContext = context;
        this.images = images;
        this.isFromSearch = isFromSearch;
        this.imgUrl = imgUrl;
    }

    public CustomPagerAdapter(Context context, HashMap<String, String> images, boolean isFromSearch) {
        mContext = context;
        this.images = images;
        this.isFromSearch = isFromSearch;
        // Keys are looked up by counting from 0 to size minus 1. For example, a map with keys
        // "image0" and "image2" adds null for "image1" and never reads "image2".
        for (int i = 0; i < images.size(); i++) {
            imageUrls.add(images.get("image" + i));
        }
        // The one page shows the first image.
        this.imgUrl = images.get("image0");
    }

    @Override
    public Object instantiateItem(ViewGroup collection, int position) {
        LayoutInflater inflater = LayoutInflater.from(mContext);
        // The returned layout is the page's key: isViewFromObject matches it by identity, and
        // destroyItem removes it from the container.
        View layout = inflater.inflate(R.layout.view_pager_item, null);
        ImageView imageView = layout.findViewById(R.id.image);
        imageView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
            }
        });
        // Every page loads imgUrl; the map constructor sets it to the first image.
        Glide.with(MainActivity.defaultInstance()).load(imgUrl)
                .into(imageView);

        collection.addView(layout, 0);
        return layout;
    }

    @Override
    public void destroyItem(ViewGroup collection, int position, Object view) {
        collection.removeView((View) view);
    }

    @Override
    public int getCount() {
        // There is always exactly one page, however many images the map holds.
        return 1;
    }

    @Override
    public boolean isViewFromObject(View view, Object object) {
        return view == object;
    }

    @Override
    public CharSequence getPageTitle(int position) {
        return "";
    }
}
