/*
 * Lists shops as tappable rows showing each shop's name and a thumbnail loaded by Glide from a
 * Cloudinary URL. Each view holder keeps a reference to its adapter and reads the adapter's
 * ItemCallback only when a tap happens. A callback set with setCallbacks after the rows exist
 * therefore still applies. Taps made while no callback is set are ignored.
 */
package com.fenvedex.abc.adapters;

import android.annotation.SuppressLint;
import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.bumptech.glide.Glide;
import com.cloudinary.Transformation;
import com.fenvedex.abc.R;
import com.fenvedex.abc.activity.MainActivity;
import com.fenvedex.abc.models.Shop;

import java.util.List;

public class ButtonItemAdapter extends RecyclerView.Adapter<ButtonItemAdapter.ButtonVH>{

    public interface ItemCallback {
        void onItemClicked(int position);
    }

    static class ButtonVH extends RecyclerView.ViewHolder implements View.OnClickListener {

        final TextView shopNameTv;
        final ImageView shopImage;
        final ButtonItemAdapter adapter;

        ButtonVH(View itemView, ButtonItemAdapter adapter) {
            super(itemView);
            this.shopNameTv = itemView.findViewById(R.id.shopNameTv);
            this.shopImage = itemView.findViewById(R.id.shopImage);
            this.adapter = adapter;
            itemView.setOnClickListener(this);
        }

        @Override
        public void onClick(View v) {
            // The callback receives getAdapterPosition, which can be RecyclerView.NO_POSITION (-1)
            // while the adapter has pending changes or the row is being removed; that value is
            // passed on unchecked.
            if(adapter.itemCallback == null) return;
            adapter.itemCallback.onItemClicked(getAdapterPosition());
        }
    }

    public interface ButtonCallback {
        void onButtonClicked(int position);
    }

    private final List<Shop> items;

    private ItemCallback itemCallback;

    /**
     * The context is not kept: construction goes through the private constructor with only the
     * list. The list is stored as given, so later changes to it show after a notify call.
     */
    public ButtonItemAdapter(Context context, List<Shop> shopList) {
        this(shopList);
    }

    private ButtonItemAdapter(List<Shop> items) {
        this.items = items;
    }

    public void setCallbacks(ItemCallback itemCallback) {
        this.itemCallback = itemCallback;
    }


    @Override
    public ButtonVH onCreateViewHolder(ViewGroup parent, int viewType) {
        View v = LayoutInflater.from(parent.getContext()).inflate(R.layout.dialog_customlistitem, parent, false);
        return new ButtonVH(v, this);
    }

    @SuppressLint("SetTextI18n")
    @Override
    public void onBindViewHolder(ButtonVH holder, int position) {
        holder.shopNameTv.setText(items.get(position).getName());
        // Builds a URL for the shop's image id, scaled to 256 pixels wide, so each row loads a
        // small version of the image rather than the full one.
        String imageUrl = MainActivity.defaultInstance().getCloudinary().url().transformation(new Transformation().width(256).crop("scale")).generate(items.get(position).getImage());
        Glide.with(MainActivity.defaultInstance()).load(imageUrl).into(holder.shopImage);
    }

    @Override
    public int getItemCount() {
        return items.size();
    }
}
