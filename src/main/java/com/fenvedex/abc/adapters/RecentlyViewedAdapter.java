/*
 * Shows recently viewed ProductItem2 entries in item_new_arrival rows, with the name aligned by
 * the current language, a three-decimal price and a Glide-loaded Cloudinary image.
 * onCreateViewHolder creates a holder that finds its three views once. onBindViewHolder resets
 * those views to defaults and then fills them from the item at the given position. Taps on a row
 * go to this adapter instance's own listener, along with the row's adapter position.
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
import com.fenvedex.abc.models.ProductItem2;

import java.util.List;
import java.util.Locale;

public class RecentlyViewedAdapter extends RecyclerView.Adapter<RecentlyViewedAdapter.MyViewHolder> {

    private List<ProductItem2> productItems;

    /**
     * Each instance reports taps to its own listener.
     */
    private ClickListener clickListener;
    private Boolean isEng = true;

    public RecentlyViewedAdapter(List<ProductItem2> productItems, Boolean isEng) {
        this.productItems = productItems;
        this.isEng = isEng;
    }

    public void setOnClickListener(ClickListener clickListener) {
        this.clickListener = clickListener;
    }

    @Override
    public RecentlyViewedAdapter.MyViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        LayoutInflater inflater = LayoutInflater.from(parent.getContext());
        View view = inflater.inflate(R.layout.item_new_arrival, parent, false);
        return new MyViewHolder(view);
    }

    @Override
    public void onBindViewHolder(MyViewHolder holder, final int position)
    {
        // Each bind starts by clearing both texts and showing patter_square, so a recycled row
        // shows no leftover data while the new image downloads.
        final ProductItem2 item = productItems.get(position);

        holder.productNameTv.setText("");
        holder.productPriceTv.setText("");
        holder.productImage.setImageResource(R.drawable.patter_square);

        String currentLanguage = MainActivity.defaultInstance().getLanguage();
        // The name is end-aligned when the language from MainActivity is "ar", ignoring case, and
        // start-aligned otherwise. Both cases are set so that reused rows switch back correctly.
        if (currentLanguage.equalsIgnoreCase("ar")){
            holder.productNameTv.setTextAlignment(View.TEXT_ALIGNMENT_TEXT_END);

        }
        else {
            holder.productNameTv.setTextAlignment(View.TEXT_ALIGNMENT_TEXT_START);
        }

        // Locale.US with %.3f fixes the format to a dot and three decimals. For example, 0.75
        // shows as "K.D 0.750".
        holder.productPriceTv.setText(String.format(Locale.US,"K.D %.3f", item.getPrice()));
        holder.productNameTv.setText(item.getProductName());

        // Only the "image0" entry is loaded. Cloudinary turns it into a URL scaled to 256 pixels
        // wide, and Glide shows it in place of the placeholder.
        String imagePath = item.getImages().get("image0");

        String imageUrl = MainActivity.defaultInstance().getCloudinary().url()
                .transformation(new Transformation().width(256).crop("scale"))
                .generate(imagePath);
        Glide.with(MainActivity.defaultInstance())
                .load(imageUrl)
                .into(holder.productImage);

    }

    @Override
    public int getItemCount() {
        return productItems.size();
    }

    class MyViewHolder extends RecyclerView.ViewHolder implements View.OnClickListener  {
        ImageView productImage = itemView.findViewById(R.id.productImage);
        TextView productNameTv = itemView.findViewById(R.id.productNameTv);
        TextView productPriceTv = itemView.findViewById(R.id.productPriceTv);
        MyViewHolder(View itemView)
        {
            super(itemView);
            itemView.setOnClickListener(this);
        }

        @Override
        public void onClick(View view) {
            // clickListener is called without a null check, so setOnClickListener must run before
            // the user can tap a row. The position is read when the tap happens.
            clickListener.onItemClick(getAdapterPosition(), view);
        }


    }

    public interface ClickListener {

        void onItemClick(int position, View view);

    }
}
