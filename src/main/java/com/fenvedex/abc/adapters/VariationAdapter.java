/*
 * Displays product variations as chips labelled with each AllProduct's volume, white on blue when
 * isSelect() is true and white on grey otherwise. Selection lives in the product objects, so the
 * caller changes their select state and then notifies the adapter. Taps report the position to a
 * static listener shared by all instances. setDatas refills the list given to the constructor in
 * place.
 */
package com.fenvedex.abc.adapters;

import android.graphics.Color;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.fenvedex.abc.R;
import com.fenvedex.abc.models.AllProduct;

import java.util.List;

public class VariationAdapter extends RecyclerView.Adapter<VariationAdapter.MyViewHolder> {

    private List<AllProduct> variationItems;
    private static VariationAdapter.ClickListener clickListener;
    private Boolean isEng = true;
    private int type = 0;

    public VariationAdapter(List<AllProduct> variationItems, Boolean isEng){
        this.variationItems = variationItems;
        this.isEng = isEng;
    }

    public void setOnClickListener(VariationAdapter.ClickListener clickListener){
        this.clickListener = clickListener;
    }

    public interface ClickListener{
        void onItemClick(int position, View v);
    }

    class MyViewHolder extends RecyclerView.ViewHolder implements View.OnClickListener{
        TextView attrName = itemView.findViewById(R.id.attrName);
        TextView attrQty;
        ImageView attrImage;

        MyViewHolder(View itemView) {
            super(itemView);
            itemView.setOnClickListener(this);
        }

        @Override
        public void onClick(View v) {
            clickListener.onItemClick(getAdapterPosition(), v);
        }
    }

    @Override
    public MyViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(parent.getContext())
                .inflate(R.layout.item_variant, parent, false);
        return new MyViewHolder(view);
    }

    public void setDatas(List<AllProduct> list) {
        // Clears and refills the constructor's list object, so the caller's reference changes too.
        // Passing that same list as the argument leaves it empty.
        variationItems.clear();
        variationItems.addAll(list);
    }

    @Override
    public void onBindViewHolder(MyViewHolder holder, int i) {
        AllProduct p = variationItems.get(i);
        holder.attrName.setText("");
        holder.attrName.setText(p.getVolume());
        // The text colour and background are set on every bind, so a recycled chip never keeps the
        // previous product's styling.
        holder.attrName.setTextColor(Color.WHITE);

        if(p.isSelect()){
            holder.attrName.setBackgroundColor(Color.parseColor("#2196F3"));
        }else{
            holder.attrName.setBackgroundColor(Color.GRAY);
        }
    }

    @Override
    public int getItemCount() {
        // The count follows the shared list, which setDatas changes without notifying the
        // RecyclerView; the caller must notify afterwards.
        return variationItems.size();
    }
}
