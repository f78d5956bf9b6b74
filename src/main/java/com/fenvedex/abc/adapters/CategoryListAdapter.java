/*
 * Shows categories as rows with the category name and an image that Glide loads straight from the
 * category's image URL. The list given to the constructor is the one the adapter reads, and
 * setDatas refills that list in place. Taps reach a static ClickListener shared by every instance.
 * getItem lets the listener map a tapped position back to its Category.
 */
package com.fenvedex.abc.adapters;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.bumptech.glide.Glide;
import com.fenvedex.abc.R;
import com.fenvedex.abc.activity.MainActivity;
import com.fenvedex.abc.models.Category;

import java.util.List;

public class CategoryListAdapter extends RecyclerView.Adapter<CategoryListAdapter.MyViewHolder> {

    private List<Category> mItems;
    private static ClickListener clickListener;
    private LayoutInflater mInflater;
    Context context;
    private Boolean isEng = true;

    class MyViewHolder extends RecyclerView.ViewHolder implements View.OnClickListener{

        public TextView tvTitle;
        public TextView discountTv;
        public ImageView img;

        public MyViewHolder(View view) {
            super(view);
            tvTitle = view.findViewById(R.id.tv_title);
            discountTv = view.findViewById(R.id.discountTv);
            img = view.findViewById(R.id.img);
            view.setOnClickListener(this);
        }

        @Override
        public void onClick(View v) {
            // The listener is called with no null check, so setOnClickListener must be called
            // before any row is tapped.
            clickListener.onItemClick(getAdapterPosition(), v);
        }
    }

    public CategoryListAdapter(List<Category> itemList, Boolean isEng) {
        this.mItems = itemList;
        this.isEng = isEng;
    }

    /**
     * Refills the same list object rather than replacing it, so the caller's list changes too.
     * Passing that same list empties it, since clear runs before addAll. No notify call is made
     * here, so rows update only after the caller notifies the adapter.
     */
    public void setDatas(List<Category> datas){
        mItems.clear();
        mItems.addAll(datas);
    }

    @Override
    public MyViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View itemView = LayoutInflater.from(parent.getContext())
                .inflate(R.layout.item_category_list, parent, false);
        return new MyViewHolder(itemView);
    }

    @Override
    public void onBindViewHolder(MyViewHolder holder, final int position) {
        final Category category = mItems.get(position);

        holder.tvTitle.setText(category.getName());

        // The stored URL is loaded as it is, without the width scaling applied to the image URLs
        // of the other lists.
        String imageUrl = category.getImageUrl();
        Glide.with(MainActivity.defaultInstance())
                .load(imageUrl)
                .into(holder.img);
    }

    @Override
    public int getItemCount() {
        return mItems.size();
    }

    /**
     * Throws IndexOutOfBoundsException for a position outside the list, including NO_POSITION
     * (-1).
     */
    public Category getItem(int position) {
        return mItems.get(position);
    }

    public void setOnClickListener(ClickListener clickListener) {
        CategoryListAdapter.clickListener = clickListener;
    }

    public interface ClickListener {
        void onItemClick(int position, View v);
    }
}
