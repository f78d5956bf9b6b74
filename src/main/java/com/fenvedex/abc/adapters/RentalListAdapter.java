/*
 * Lists DirectoryListItem entries as item_directory rows, each showing a name, a location, a phone
 * number and a Cloudinary image loaded through Glide. onCreateViewHolder inflates the row and lets
 * MyViewHolder find its four views. onBindViewHolder fills those views from the item at the
 * requested position, starting from the shop_placeholder drawable until the image loads. Row taps
 * go to the listener held by this adapter instance, with the row's adapter position.
 */
package com.fenvedex.abc.adapters;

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
import com.fenvedex.abc.models.DirectoryListItem;

import java.util.List;

public class RentalListAdapter extends RecyclerView.Adapter<RentalListAdapter.MyViewHolder> {

    private List<DirectoryListItem> directoryItems;

    /**
     * Each instance of this adapter keeps its own listener.
     */
    private ClickListener clickListener;
    private Boolean isEng = true;


    public RentalListAdapter(List<DirectoryListItem> directoryItems, Boolean isEng) {
        this.directoryItems = directoryItems;
        this.isEng = isEng;
    }

    public void setOnClickListener(ClickListener clickListener) {
        this.clickListener = clickListener;
    }

    @Override
    public RentalListAdapter.MyViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        LayoutInflater inflater = LayoutInflater.from(parent.getContext());
        // The rows use the item_directory layout, which, unlike the product rows, includes a
        // phoneTv view.
        View view = inflater.inflate(R.layout.item_directory, parent, false);
        return new MyViewHolder(view);
    }

    @Override
    public void onBindViewHolder(MyViewHolder holder, final int position)
    {
        final DirectoryListItem item = directoryItems.get(position);

        // The name and second text view are blanked and shop_placeholder is shown first, so a
        // recycled row does not display the previous entry's image while the new one downloads.
        holder.productNameTv.setText("");
        holder.productPriceTv.setText("");
        holder.productImage.setImageResource( R.drawable.shop_placeholder);

        holder.productNameTv.setText(item.getName());
        // The view with the id productPriceTv holds the item's location text here, not a price.
        holder.productPriceTv.setText(item.getLocation());
        holder.phoneTv.setText(item.getPhone());


        // The item's image string is passed straight to Cloudinary as the path, with no folder
        // prefix, and the resulting URL scales the picture to 256 pixels wide.
        String imagePath = item.getImage();

        String imageUrl = MainActivity.defaultInstance().getCloudinary().url()
                .transformation(new Transformation().width(256).crop("scale"))
                .generate(imagePath);
        Glide.with(MainActivity.defaultInstance())
                .load(imageUrl)
                .into(holder.productImage);
    }

    @Override
    public int getItemCount() {
        return directoryItems.size();
    }

    class MyViewHolder extends RecyclerView.ViewHolder implements View.OnClickListener  {
        ImageView productImage = itemView.findViewById(R.id.productImage);
        TextView productNameTv = itemView.findViewById(R.id.productNameTv);
        TextView productPriceTv = itemView.findViewById(R.id.productPriceTv);
        TextView phoneTv = itemView.findViewById(R.id.phoneTv);

        MyViewHolder(View itemView)
        {
            super(itemView);
            itemView.setOnClickListener(this);
        }

        @Override
        public void onClick(View view) {
            // The position is taken at tap time. setOnClickListener must have been called earlier,
            // because the listener is used without a null check.
            clickListener.onItemClick(getAdapterPosition(), view);

        }


    }

    public interface ClickListener {

        void onItemClick(int position, View view);

    }
}
