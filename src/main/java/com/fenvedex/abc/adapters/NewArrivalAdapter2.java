/*
 * Renders ProductItem2 entries as item_new_arrival rows, the same way as the other product
 * adapters, but with a tuned Glide request and a null-tolerant item count. onCreateViewHolder
 * builds a holder that caches the image and text views. onBindViewHolder resets them, aligns the
 * name by the language reported by MainActivity, writes the price and name, and loads a Cloudinary
 * URL scaled to 256 pixels wide. The Glide request uses the patter_square drawable as its
 * placeholder and a 256 by 256 target size. Taps reach a static ClickListener along with the row's
 * adapter position.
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
import com.bumptech.glide.request.RequestOptions;
import com.cloudinary.Transformation;
import com.fenvedex.abc.R;
import com.fenvedex.abc.activity.MainActivity;
import com.fenvedex.abc.models.ProductItem2;

import java.util.List;
import java.util.Locale;

public class NewArrivalAdapter2 extends RecyclerView.Adapter<NewArrivalAdapter2.MyViewHolder>  {

    private List<ProductItem2> productItems;

    /**
     * Because this field is static, every NewArrivalAdapter2 instance delivers taps to the same
     * listener, namely the one set most recently on any instance.
     */
    private static ClickListener clickListener;
    private Boolean isEng = true;
    private Context context;


    public NewArrivalAdapter2(List<ProductItem2> productItems, Boolean isEng, Context context) {
        this.productItems = productItems;
        this.isEng = isEng;
        this.context = context;
    }

    public void setOnClickListener(ClickListener clickListener) {
        NewArrivalAdapter2.clickListener = clickListener;
    }

    @Override
    public NewArrivalAdapter2.MyViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        LayoutInflater inflater = LayoutInflater.from(parent.getContext());
        View view = inflater.inflate(R.layout.item_new_arrival, parent, false);
        return new MyViewHolder(view);
    }

    @Override
    public void onBindViewHolder(MyViewHolder holder, final int position)
    {
        // The text views are blanked and the placeholder drawable is set before anything else, so
        // a recycled row never shows stale content while the new image loads.
        final ProductItem2 item = productItems.get(position);

        holder.productNameTv.setText("");
        holder.productPriceTv.setText("");
        holder.productImage.setImageResource(R.drawable.patter_square);


        String currentLanguage = MainActivity.defaultInstance().getLanguage();
        // Only a language code equal to "ar", ignoring case, gives end alignment. The else branch
        // resets recycled rows to start alignment.
        if (currentLanguage.equalsIgnoreCase("ar")){
            holder.productNameTv.setTextAlignment(View.TEXT_ALIGNMENT_TEXT_END);

        }
        else {
            holder.productNameTv.setTextAlignment(View.TEXT_ALIGNMENT_TEXT_START);
        }

        // %.3f with Locale.US always prints three decimals with a dot. For example, 3.25 becomes
        // "K.D 3.250".
        holder.productPriceTv.setText(String.format(Locale.US,"K.D %.3f", item.getPrice()));
        holder.productNameTv.setText(item.getProductName());


        String imagePath = item.getImages().get("image0");

        // The "image0" value from the item's images map is turned into a Cloudinary URL that
        // scales the picture to 256 pixels wide. The same URL is then written to standard output.
        String imageUrl = MainActivity.defaultInstance().getCloudinary().url()
                .transformation(new Transformation().width(256).crop("scale"))
                .generate(imagePath);
        System.out.println("allItemslURL" + imageUrl);

        // The placeholder shows the patter_square drawable until the download finishes.
        // override(256,256) makes Glide decode to that size, and dontAnimate turns off the fade
        // when the image replaces the placeholder.
        Glide.with(MainActivity.defaultInstance()).load(imageUrl)
                .apply(new RequestOptions()
                        .placeholder(R.drawable.patter_square)  // Put here the background you want to apply
                        .override(256,256)
                        .dontAnimate()
                )
                .into(holder.productImage);
    }

    @Override
    public int getItemCount() {
        // A null list is reported as zero rows, so the RecyclerView shows nothing instead of
        // calling onBindViewHolder.
        if (productItems != null)
        {
            return productItems.size();
        }
        else
        {
            return 0;
        }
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
            // The listener receives the position at the moment of the tap. It has to be set
            // beforehand, since it is invoked without a null check.
            clickListener.onItemClick(getAdapterPosition(), view);

        }


    }

    public interface ClickListener {

        void onItemClick(int position, View view);

    }
}
