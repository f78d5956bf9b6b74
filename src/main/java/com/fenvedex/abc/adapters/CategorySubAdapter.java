/*
 * Shows a list of AllCategory items as capsule rows in a RecyclerView, each with the category name
 * on a colored background and a small icon. onCreateViewHolder inflates the row, and its holder
 * sends a click anywhere on the row to a listener. onBindViewHolder fills in the text, color and
 * icon for the given position. The click listener is a static field, so the last listener set on
 * any instance receives clicks from every instance. The list given to the constructor is kept as
 * is, and setDatas later changes it in place.
 */
package com.fenvedex.abc.adapters;

import android.graphics.Color;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.cardview.widget.CardView;
import androidx.recyclerview.widget.RecyclerView;

import com.bumptech.glide.Glide;
import com.cloudinary.Cloudinary;
import com.cloudinary.Transformation;
import com.fenvedex.abc.R;
import com.fenvedex.abc.activity.MainActivity;
import com.fenvedex.abc.models.AllCategory;

import java.util.List;

public class CategorySubAdapter extends RecyclerView.Adapter<CategorySubAdapter.MyViewHolder> {

    private List<AllCategory> mItems;
    private static CategorySubAdapter.ClickListener clickListener;
    private Boolean isEng = true;
    private int type = 0;

    /**
     * The list is stored, not copied, so both setDatas and the caller's own changes to that list
     * change what is shown.
     */
    public CategorySubAdapter(List<AllCategory> itemsData, Boolean isEng) {
        this.mItems = itemsData;
        System.out.println("A Size --> " + itemsData.size());
        this.isEng = isEng;
    }

    /**
     * Empties the held list and refills it in place. There is no notify call here, so the caller
     * must notify the adapter before the rows refresh.
     */
    public void setDatas(List<AllCategory> itemsData) {
        this.mItems.clear();
        this.mItems.addAll(itemsData);
    }

    @Override
    public CategorySubAdapter.MyViewHolder onCreateViewHolder(ViewGroup viewGroup, int i) {
        // create a new view
        View itemLayoutView = LayoutInflater.from(viewGroup.getContext()).inflate(R.layout.item_capsule, viewGroup, false);
        return new CategorySubAdapter.MyViewHolder(itemLayoutView);
    }

    @Override
    public void onBindViewHolder(CategorySubAdapter.MyViewHolder viewHolder, int i) {
        AllCategory allCategory = mItems.get(i);
        viewHolder.attrName.setText("");
        viewHolder.attrName.setText(allCategory.getName());

        // A null color code falls back to a fixed default. A non-null string that Color.parseColor
        // cannot read throws IllegalArgumentException during the bind.
        if(allCategory.getColorCode()!= null) {
            viewHolder.attrName.setBackgroundColor(Color.parseColor(allCategory.getColorCode()));
        }else{
            viewHolder.attrName.setBackgroundColor(Color.parseColor("#1072ba"));
        }

        // The icon URL is built with the Cloudinary instance held by MainActivity and scaled to 22
        // pixels wide. Glide's load is tied to that activity, not to the row's own context.
        Cloudinary cloudinary = MainActivity.defaultInstance().getCloudinary();
        String path = cloudinary.url()
                .transformation(new Transformation().width(22).crop("scale"))
                .generate(allCategory.getIconUrl());
        Glide.with(MainActivity.defaultInstance())
                .load(path)
                .into(viewHolder.catImage);
    }

    public void setOnClickListener(CategorySubAdapter.ClickListener clickListener) {
        this.clickListener = clickListener;
    }



    @Override
    public int getItemCount() {
        return mItems.size();
    }

    public AllCategory getItem(int position) {
        return mItems.get(position);
    }


    class MyViewHolder extends RecyclerView.ViewHolder implements View.OnClickListener {

        TextView attrName = itemView.findViewById(R.id.attrName);
        ImageView catImage = itemView.findViewById(R.id.catImage);
        CardView capsuleLogo = itemView.findViewById(R.id.capsuleLogo);

        MyViewHolder(View itemLayoutView) {
            super(itemLayoutView);
            itemLayoutView.setOnClickListener(this);
        }

        @Override
        public void onClick(View v) {
            // getAdapterPosition returns NO_POSITION (-1) while the row is being removed, and the
            // listener receives that value unchanged.
            clickListener.onItemClick(getAdapterPosition(), v);
        }

    }


    public interface ClickListener {
        void onItemClick(int position, View v);
    }

}
