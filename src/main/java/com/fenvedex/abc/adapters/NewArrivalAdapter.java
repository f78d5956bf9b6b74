/*
 * Binds ProductItem records to item_new_arrival rows in a RecyclerView, showing each product's
 * name, a three-decimal price and a Cloudinary image fetched by Glide. A row is inflated once in
 * onCreateViewHolder and refilled for each position in onBindViewHolder. The current language,
 * which decides the name alignment, and the Cloudinary client are both taken from the MainActivity
 * default instance. Row taps are sent with their position to a single listener that is shared
 * through a static field.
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
import com.fenvedex.abc.models.ProductItem;

import java.util.List;
import java.util.Locale;

public class NewArrivalAdapter extends RecyclerView.Adapter<NewArrivalAdapter.MyViewHolder>  {

    private List<ProductItem> productItems;

    /**
     * This field is static, so it is shared across all NewArrivalAdapter instances, and whichever
     * setOnClickListener call ran last receives taps from every one of them.
     */
    private static ClickListener clickListener;
    private Boolean isEng = true;


    public NewArrivalAdapter(List<ProductItem> productItems, Boolean isEng) {
        this.productItems = productItems;
        this.isEng = isEng;
    }

    public void setOnClickListener(ClickListener clickListener) {
        NewArrivalAdapter.clickListener = clickListener;
    }

    @Override
    public NewArrivalAdapter.MyViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        LayoutInflater inflater = LayoutInflater.from(parent.getContext());
        View view = inflater.inflate(R.layout.item_new_arrival, parent, false);
        return new MyViewHolder(view);
    }

    @Override
    public void onBindViewHolder(MyViewHolder holder, final int position)
    {
        // The reset to blank text and the patter_square placeholder clears what a recycled holder
        // showed for its earlier position before the new item is bound.
        final ProductItem item = productItems.get(position);

        holder.productNameTv.setText("");
        holder.productPriceTv.setText("");
        holder.productImage.setImageResource(R.drawable.patter_square);


        String currentLanguage = MainActivity.defaultInstance().getLanguage();
        // An "ar" language, in any case, right-aligns the name by text direction. Every other
        // language gets start alignment, which is set explicitly so that a reused row does not
        // keep the end alignment.
        if (currentLanguage.equalsIgnoreCase("ar")){
            holder.productNameTv.setTextAlignment(View.TEXT_ALIGNMENT_TEXT_END);

        }
        else {
            holder.productNameTv.setTextAlignment(View.TEXT_ALIGNMENT_TEXT_START);
        }

        // The price is formatted with a US locale and three decimals, so 7 shows as "K.D 7.000"
        // regardless of the device locale.
        holder.productPriceTv.setText(String.format(Locale.US,"K.D %.3f", item.getPrice()));
        holder.productNameTv.setText(item.getProductName());

        // The value under "image0" is the Cloudinary path. The transformation scales the image to
        // a 256-pixel width, and Glide replaces the placeholder once the image arrives.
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
            // getAdapterPosition is evaluated when the tap happens, not when the row was bound.
            // The static listener must already be set, because it is called with no null check.
            clickListener.onItemClick(getAdapterPosition(), view);

        }


    }

    public interface ClickListener {

        void onItemClick(int position, View view);

    }
}
