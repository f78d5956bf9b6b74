/*
 * Shows category names as small capsule rows inflated from item_capsule, each holding one text
 * view. setDatas refills the constructor's list in place. getItem maps a tapped position back to
 * its Category for the static ClickListener, which every instance shares.
 */
package com.fenvedex.abc.adapters;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.fenvedex.abc.R;
import com.fenvedex.abc.models.Category;

import java.util.List;

public class CategoryNanoAdapter extends RecyclerView.Adapter<CategoryNanoAdapter.MyViewHolder> {

    private List<Category> mItems;
    private static CategoryNanoAdapter.ClickListener clickListener;
    private Boolean isEng = true;
    private int type = 0;

    class MyViewHolder extends RecyclerView.ViewHolder implements View.OnClickListener {
        TextView attrName;

        MyViewHolder(View view) {
            super(view);
            attrName = itemView.findViewById(R.id.attrName);
            view.setOnClickListener(this);
        }

        @Override
        public void onClick(View v) {
            // setOnClickListener must be called before any capsule is tapped, since the static
            // listener is called with no null check.
            clickListener.onItemClick(getAdapterPosition(), v);
        }
    }

    public CategoryNanoAdapter(List<Category> itemList, Boolean isEng) {
        this.mItems = itemList;
        // Logs the list size when the adapter is built, so the list must be non-null here.
        System.out.println("A Size --> "+itemList.size());
        this.isEng = isEng;
    }

    /**
     * Clears and refills the caller's list object, so passing that same list leaves it empty. The
     * caller must notify the adapter afterwards for the rows to change.
     */
    public void setDatas(List<Category> datas){
        mItems.clear();
        mItems.addAll(datas);
    }

    @Override
    public CategoryNanoAdapter.MyViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View itemView = LayoutInflater.from(parent.getContext())
                .inflate(R.layout.item_capsule, parent, false);

        return new CategoryNanoAdapter.MyViewHolder(itemView);
    }

    @Override
    public void onBindViewHolder(final CategoryNanoAdapter.MyViewHolder holder, final int position) {
        final Category category = mItems.get(position);

        // Each capsule shows only the category's name, which is logged on every bind.
        holder.attrName.setText("");
        holder.attrName.setText(category.getName());
        System.out.println("Allergy --> "+category.getName());
    }

    public void setOnClickListener(CategoryNanoAdapter.ClickListener clickListener) {
        CategoryNanoAdapter.clickListener = clickListener;
    }

    @Override
    public int getItemCount() {
        return mItems.size();
    }

    public Category getItem(int position) {
        return mItems.get(position);
    }

    public interface ClickListener {
        void onItemClick(int position, View v);
    }
}
