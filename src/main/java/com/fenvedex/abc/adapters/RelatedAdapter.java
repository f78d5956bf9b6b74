/*
 * Displays related Product records in item_new_arrival rows, showing each product's name, a
 * formatted price and an image built from the product's folder path and image name.
 * onCreateViewHolder inflates a row and caches its views in MyViewHolder. onBindViewHolder clears
 * the cached views, chooses the name alignment from the language held by MainActivity, prints the
 * product's id, price and name to standard output, and loads the Cloudinary image through Glide.
 * Taps are reported to this instance's listener with the tapped row's position.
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
import com.fenvedex.abc.models.Product;

import java.util.List;
import java.util.Locale;

public class RelatedAdapter extends RecyclerView.Adapter<RelatedAdapter.MyViewHolder>  {

    /**
     * Each RelatedAdapter keeps its own listener.
     */
    private ClickListener clickListener;
    private Boolean isEng = true;
    private List<Product> productItems;

    public RelatedAdapter(List<Product> productItems, Boolean isEng) {
        this.productItems = productItems;
        this.isEng = isEng;
    }

    public void setOnClickListener(ClickListener clickListener) {
        this.clickListener = clickListener;
    }
    @Override
    public RelatedAdapter.MyViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        LayoutInflater inflater = LayoutInflater.from(parent.getContext());
        View view = inflater.inflate(R.layout.item_new_arrival, parent, false);
        return new MyViewHolder(view);
    }

    @Override
    public void onBindViewHolder(MyViewHolder holder, final int position)
    {
        final Product item = productItems.get(position);

        // The views are cleared to empty text and the patter_square placeholder first, because the
        // holder may still hold another product's content from an earlier bind.
        holder.productNameTv.setText("");
        holder.productPriceTv.setText("");
        holder.productImage.setImageResource(R.drawable.patter_square);



        String currentLanguage = MainActivity.defaultInstance().getLanguage();
        // "ar", in any letter case, selects end alignment, and every other language selects start
        // alignment. The explicit else branch matters because alignment persists on recycled
        // views.
        if (currentLanguage.equalsIgnoreCase("ar")){
            holder.productNameTv.setTextAlignment(View.TEXT_ALIGNMENT_TEXT_END);

        }
        else {
            holder.productNameTv.setTextAlignment(View.TEXT_ALIGNMENT_TEXT_START);
        }
        System.out.println("Price --> " + item.getId() );
        System.out.println("Price --> " + item.getPrice() );
        System.out.println("Price --> " + item.getName() );

        // The price is always printed with three decimals and a dot under Locale.US, so 19.9
        // becomes "K.D 19.900".
        holder.productPriceTv.setText(String.format(Locale.US,"K.D %.3f", item.getPrice()));
        holder.productNameTv.setText(item.getName());
        // The Cloudinary path is the folder path, then a slash, then the image name. For example,
        // folder "x" and image "y.jpg" give "x/y.jpg", which is turned into a URL scaled to 256
        // pixels wide.
        String imagePath = item.getFolderPath() + "/"+ item.getImageName();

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
            // The listener is invoked with the row's current adapter position. It must have been
            // set, since there is no null check.
            clickListener.onItemClick(getAdapterPosition(), view);

        }

    }

    public interface ClickListener {

        void onItemClick(int position, View view);

    }

}
