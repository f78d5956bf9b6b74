/*
 * Shows categories as rows with a name in English or Arabic and an image scaled to 256 pixels
 * wide. The row at the selected index is highlighted. onBindViewHolder decides the highlight from
 * the selected field, which starts at 0, so the first row is highlighted until setSelected is
 * called. Row taps go to a static ClickListener shared by every instance of this adapter.
 */
package com.fenvedex.abc.adapters;

import android.graphics.Color;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.bumptech.glide.Glide;
import com.cloudinary.Transformation;
import com.fenvedex.abc.R;
import com.fenvedex.abc.activity.MainActivity;
import com.fenvedex.abc.models.Category;

import java.util.List;

public class CategoryAdapter extends RecyclerView.Adapter<CategoryAdapter.MyViewHolder> {
    private List<Category> categories;
    private Boolean isEng = true;
    /**
     * Index of the highlighted row. It is not checked against the list size, so an index past the
     * end highlights no row.
     */
    private int selected = 0;

    public CategoryAdapter(List<Category> categories, Boolean isEng) {
        this.categories = categories;
        this.isEng = isEng;
    }

    private static CategoryAdapter.ClickListener clickListener;

    class MyViewHolder extends RecyclerView.ViewHolder implements View.OnClickListener {

        TextView catNameTv;
        ImageView catImage;
        RelativeLayout parent;
        View catSelectedView;

        MyViewHolder(View view) {
            super(view);
            parent = itemView.findViewById(R.id.parent);
            catImage = itemView.findViewById(R.id.catImage);
            catNameTv = itemView.findViewById(R.id.catNameTv);
            catSelectedView = itemView.findViewById(R.id.catSelectedView);
            view.setOnClickListener(this);
        }

        @Override
        public void onClick(View v) {
            // setOnClickListener must be called before any row is tapped, since the static
            // listener is called with no null check.
            clickListener.onItemClick(getAdapterPosition(), v);
        }
    }

    public interface ClickListener {
        void onItemClick(int position, View v);
    }

    public void setOnClickListener(CategoryAdapter.ClickListener clickListener) {
        CategoryAdapter.clickListener = clickListener;
    }

    @Override
    public CategoryAdapter.MyViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View itemView = LayoutInflater.from(parent.getContext())
                .inflate(R.layout.item_category_main, parent, false);

        return new CategoryAdapter.MyViewHolder(itemView);
    }

    @Override
    public void onBindViewHolder(final CategoryAdapter.MyViewHolder holder, final int position) {
        final Category category = categories.get(position);

        // Both branches set the marker visibility, the background and the text colour, because a
        // recycled row would otherwise keep the highlight of the item it showed before.
        if(selected == position ){
            holder.catSelectedView.setVisibility(View.VISIBLE);
            holder.parent.setBackgroundColor(0xffffffff);
            holder.catNameTv.setTextColor(Color.parseColor("#2c8d1d"));
        }else {
            holder.catSelectedView.setVisibility(View.INVISIBLE);
            holder.catNameTv.setTextColor(Color.BLACK);
            holder.parent.setBackgroundColor(MainActivity.defaultInstance().getResources().getColor(R.color.category_bg));
        }

        // Clears the name and shows the placeholder before the new values, so a recycled row does
        // not show its old content while the image loads.
        holder.catNameTv.setText("");

        holder.catImage.setImageResource(R.drawable.shop_placeholder);

        // isEng picks the field: true shows getName, false shows getNameAr.
        if(isEng){
            holder.catNameTv.setText(category.getName());
        }else {
            holder.catNameTv.setText(category.getNameAr());
        }

        String  imageUrl = MainActivity.defaultInstance().getCloudinary().url().transformation(new Transformation().width(256).crop("scale")).generate(category.getImage());
        Glide.with(MainActivity.defaultInstance()).load(imageUrl).into(holder.catImage);
    }

    @Override
    public int getItemCount() {
        return categories.size();
    }

    public int getSelected() {
        return selected;
    }

    /**
     * Only stores the index; rows change colour when they are next bound, so callers redraw after
     * changing it, e.g. with notifyDataSetChanged.
     */
    public void setSelected(int selected) {
        this.selected = selected;
    }
}
