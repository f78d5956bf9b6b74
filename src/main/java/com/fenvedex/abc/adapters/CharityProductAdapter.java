/*
 * Shows AllProduct entries as product cards with an image, name, price and short description, and
 * reports clicks on both the card and its add-to-cart button. onBindViewHolder picks an image name
 * from the product's image list and builds a Cloudinary URL from the folder path and that name.
 * Glide then loads the image over a placeholder. One click method forwards both the button and the
 * card to a static listener, which can tell them apart only by the View argument. The product list
 * is used as given and is never changed here.
 */
package com.fenvedex.abc.adapters;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.bumptech.glide.Glide;
import com.cloudinary.Cloudinary;
import com.cloudinary.Transformation;
import com.fenvedex.abc.R;
import com.fenvedex.abc.activity.MainActivity;
import com.fenvedex.abc.models.AllProduct;
import com.fenvedex.abc.models.ProductImage;

import java.util.ArrayList;
import java.util.List;
import java.util.Locale;

public class CharityProductAdapter extends RecyclerView.Adapter<CharityProductAdapter.MyViewHolder> {

    private List<AllProduct> productItems;

    private static ClickListener clickListener;
    private Boolean isEng = true;
    /**
     * Holds the image list of the product bound most recently. It is overwritten on every bind.
     */
    private List<ProductImage> imageList = new ArrayList<>();

    public CharityProductAdapter(List<AllProduct> productItems, Boolean isEng) {
        this.productItems = productItems;
        this.isEng = isEng;
    }

    public void setOnClickListener(ClickListener clickListener) {
        this.clickListener = clickListener;
    }

    @Override
    public CharityProductAdapter.MyViewHolder onCreateViewHolder(ViewGroup viewGroup, int i) {
        // create a new view
        View itemLayoutView = LayoutInflater.from(viewGroup.getContext()).inflate(R.layout.item_charity_product, viewGroup, false);
        return new CharityProductAdapter.MyViewHolder(itemLayoutView);
    }

    @Override
    public void onBindViewHolder(CharityProductAdapter.MyViewHolder viewHolder, int i) {

        AllProduct allProduct = productItems.get(i);

        // getProductImage must not return null, because size() is called on the result straight
        // away.
        imageList = allProduct.getProductImage();
        String imageName = "";
        // The second image (index 1) is used, or the only one. With no image, the path ends in
        // "/" with no file name.
        if (imageList.size() > 1) {
            imageName = imageList.get(1).getImageName();
        } else if (imageList.size() == 1) {
            imageName = imageList.get(0).getImageName();
        }
        viewHolder.productNameTv.setText("");
        viewHolder.productPriceTv.setText("");

        // The placeholder is set before Glide loads, so a recycled card does not keep showing the
        // previous product's image while the new one arrives.
        viewHolder.productImage.setImageResource(R.drawable.patter_square);
        // Locale.US keeps a dot as the decimal separator whatever the device locale. For example,
        // a price of 2.5 shows as "KD 2.500".
        viewHolder.productPriceTv.setText(String.format(Locale.US, "KD %.3f", allProduct.getPrice()));
        viewHolder.productNameTv.setText(allProduct.getName());
        viewHolder.productSizeTv.setText(allProduct.getShortDescription());

        Cloudinary cloudinary = MainActivity.defaultInstance().getCloudinary();
        // The image is scaled to 256 pixels wide. For example, folder "shop/p1" and image "a.jpg"
        // give the public id "shop/p1/a.jpg".
        String path = cloudinary.url()
                .transformation(new Transformation().width(256).crop("scale"))
                .generate(allProduct.getFolderPath() + "/" + imageName);
        Glide.with(MainActivity.defaultInstance())
                .load(path)
                .into(viewHolder.productImage);

    }

    @Override
    public int getItemCount() {
        return productItems.size();
    }

    class MyViewHolder extends RecyclerView.ViewHolder implements View.OnClickListener {

        ImageView productImage = itemView.findViewById(R.id.productImage);
        TextView productNameTv = itemView.findViewById(R.id.productNameTv);
        TextView productPriceTv = itemView.findViewById(R.id.productPriceTv);
        TextView productSizeTv = itemView.findViewById(R.id.productSizeTv);
        Button addCartBtn = itemView.findViewById(R.id.addCartBtn);

        MyViewHolder(View itemLayoutView) {
            super(itemLayoutView);
            // The button and the whole card both use this holder as their listener, so the
            // listener must check v to know whether the button was pressed.
            addCartBtn.setOnClickListener(this);
            itemLayoutView.setOnClickListener(this);
        }

        @Override
        public void onClick(View v) {
            // A listener must be set before any tap, because this calls it directly.
            clickListener.onItemClick(getAdapterPosition(), v);
        }

    }

    public interface ClickListener {
        void onItemClick(int position, View v);
    }

}
