/*
 * Lists CartItem entries on the confirm screen with a name, a line total and, for some items, an
 * image. Each bind first clears the row and cancels any Glide load on its image. It then branches
 * on the item's attribute type: above 5 shows only the name and price, while 5 or below also loads
 * the product image from Cloudinary. The isRewards flag, set in the constructor or by setRewards,
 * leaves the price empty in both branches. Name alignment follows MainActivity's current language
 * and is end-aligned for "ar". Row clicks reach an empty handler, and the static listener is
 * stored but not called here.
 */
package com.fenvedex.abc.adapters;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.bumptech.glide.Glide;
import com.cloudinary.Cloudinary;
import com.cloudinary.Transformation;
import com.fenvedex.abc.R;
import com.fenvedex.abc.activity.ConfirmActivity;
import com.fenvedex.abc.activity.MainActivity;
import com.fenvedex.abc.models.CartItem;

import java.text.DecimalFormat;
import java.util.List;
import java.util.Locale;

public class ConfirmCartAdapter extends RecyclerView.Adapter<ConfirmCartAdapter.MyViewHolder> {

    private List<CartItem> cartItems;
    private static ClickListener clickListener;
    private Boolean isEng = true;
    private Boolean isRewards = false;
    ConfirmActivity activity;

    public ConfirmCartAdapter(List<CartItem> itemsData, Boolean isEng, ConfirmActivity activity, Boolean isRewards) {
        this.cartItems = itemsData;
        this.activity = activity;
        this.isEng = isEng;
        this.isRewards = isRewards;
    }

    public Boolean getRewards() {
        return isRewards;
    }

    /**
     * This affects only rows bound after the change. The caller must notify the adapter for rows
     * already on screen to update.
     */
    public void setRewards(Boolean rewards) {
        isRewards = rewards;
    }

    public void setOnClickListener(ClickListener clickListener) {
        this.clickListener = clickListener;
    }

    @Override
    public ConfirmCartAdapter.MyViewHolder onCreateViewHolder(ViewGroup viewGroup, int i) {
        // create a new view
        View itemLayoutView = LayoutInflater.from(viewGroup.getContext()).inflate(R.layout.item_confirm_cart, viewGroup, false);

        return new MyViewHolder(itemLayoutView);
    }

    @Override
    public void onBindViewHolder(ConfirmCartAdapter.MyViewHolder viewHolder, int i) {
        CartItem currentCartItem = cartItems.get(i);
        viewHolder.productNameTv.setText("");
        viewHolder.productQtyTv.setText("");
        viewHolder.productPriceTv.setText("");
        viewHolder.productImage.setImageResource(R.drawable.splash_logo1);
        // Clearing cancels any pending Glide request for this recycled view. Without it, a slow
        // load for the item shown here before could land on this row, which matters most in the
        // branch that loads no image.
        Glide.with(viewHolder.itemView.getContext()).clear(viewHolder.productImage);

        // Attribute types above 5 keep the placeholder logo and load no image. Types of 5 or below
        // load the product image.
        if (currentCartItem.getAttributeType() > 5) {
            if (MainActivity.defaultInstance().getLanguage().equalsIgnoreCase("ar")) {
                DecimalFormat precision = new DecimalFormat("0.000");
                viewHolder.productNameTv.setTextAlignment(View.TEXT_ALIGNMENT_TEXT_END);
            } else {
                viewHolder.productNameTv.setTextAlignment(View.TEXT_ALIGNMENT_TEXT_START);
            }
            viewHolder.productNameTv.setText(currentCartItem.getName());
            // When isRewards is true, the price view stays empty after the clearing above.
            if (!isRewards) {
                // The line total is the (sale) price times quantity, for example 1.250 × 3 gives "K.D 3.750".
                double priceVal = Double.parseDouble((currentCartItem.getIsSale() ? currentCartItem.getSalePrice() : currentCartItem.getPrice()) * currentCartItem.getQuantity() + "");
                // %.3f rounds the total to three decimals, and Locale.US keeps the dot as the
                // separator.
                viewHolder.productPriceTv.setText(String.format(Locale.US, "K.D %.3f", priceVal));
            }

        } else {
            if (MainActivity.defaultInstance().getLanguage().equalsIgnoreCase("ar")) {
                DecimalFormat precision = new DecimalFormat("0.000");
                viewHolder.productNameTv.setTextAlignment(View.TEXT_ALIGNMENT_TEXT_END);
            } else {
                viewHolder.productNameTv.setTextAlignment(View.TEXT_ALIGNMENT_TEXT_START);
            }
            viewHolder.productNameTv.setText(currentCartItem.getName());
            if (!isRewards) {
                double priceVal = Double.parseDouble((currentCartItem.getIsSale() ? currentCartItem.getSalePrice() : currentCartItem.getPrice()) * currentCartItem.getQuantity() + "");
                viewHolder.productPriceTv.setText(String.format(Locale.US, "K.D %.3f", priceVal));
            }

            // The folder path and image name, joined with "/", form the Cloudinary public id,
            // which is then scaled to 256 pixels wide.
            String imagePath = currentCartItem.getFolderPath() + "/" + currentCartItem.getImageName();
            Cloudinary cloudinary = MainActivity.defaultInstance().getCloudinary();
            String imageUrl = cloudinary.url()
                    .transformation(new Transformation().width(256).crop("scale"))
                    .generate(imagePath);
            Glide.with(MainActivity.defaultInstance())
                    .load(imageUrl)
                    .into(viewHolder.productImage);
        }

    }

    @Override
    public int getItemCount() {
        return cartItems.size();
    }

    public static class MyViewHolder extends RecyclerView.ViewHolder implements View.OnClickListener {

        ImageView productImage = itemView.findViewById(R.id.productImage);
        TextView productNameTv = itemView.findViewById(R.id.productNameTv);
        TextView productPriceTv = itemView.findViewById(R.id.productPriceTv);
        TextView productQtyTv = itemView.findViewById(R.id.productQtyTv);

        MyViewHolder(View itemLayoutView) {
            super(itemLayoutView);
            // The row takes clicks, but onClick below is empty, so a tap does nothing.
            itemLayoutView.setOnClickListener(this);
        }

        @Override
        public void onClick(View v) {
        }
    }

    public interface ClickListener {
        void onItemClick(int position, View v);
    }

}
