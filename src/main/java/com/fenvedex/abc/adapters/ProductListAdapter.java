/*
 * Lists AllProduct records as item_product rows that show a name, a short description, a price
 * line, a sale badge, an add-to-cart button and a Cloudinary image. onBindViewHolder decides each
 * row's look from the product. The sale flag shows the offer badge and a struck-through original
 * price. A stock of zero or less disables the button and dims it to half opacity. The image path
 * is the product's folder joined to a chosen image name. Both the row and its add-to-cart button
 * report taps to one static ClickListener, which gets the tapped view so it can tell the two
 * apart.
 */
package com.fenvedex.abc.adapters;

import android.text.Html;
import android.text.Spanned;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.bumptech.glide.Glide;
import com.cloudinary.Transformation;
import com.fenvedex.abc.R;
import com.fenvedex.abc.activity.MainActivity;
import com.fenvedex.abc.models.AllProduct;
import com.fenvedex.abc.models.ProductImage;

import java.util.ArrayList;
import java.util.List;
import java.util.Locale;

public class ProductListAdapter extends RecyclerView.Adapter<ProductListAdapter.MyViewHolder> {

    private List<AllProduct> productItems;

    /**
     * Static, so all ProductListAdapter instances share a single listener, and the latest
     * setOnClickListener call wins for every list.
     */
    private static ClickListener clickListener;
    private Boolean isEng = true;
    private List<ProductImage> imageList = new ArrayList<ProductImage>();

    public ProductListAdapter(List<AllProduct> productItems, Boolean isEng) {
        this.productItems = productItems;
        this.isEng = isEng;
    }

    public void setOnClickListener(ClickListener clickListener) {
        ProductListAdapter.clickListener = clickListener;
    }

    @Override
    public ProductListAdapter.MyViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        LayoutInflater inflater = LayoutInflater.from(parent.getContext());
        View view = inflater.inflate(R.layout.item_product, parent, false);
        return new MyViewHolder(view);
    }

    @Override
    public void onBindViewHolder(MyViewHolder holder, final int position)
    {
        final AllProduct item = productItems.get(position);

        holder.productNameTv.setText("");
        holder.productPriceTv.setText("");
        holder.productSizeTv.setText("");
        // With no image the name stays empty and the URL ends with the folder and a trailing
        // slash.
        String imageName   ="";
        // The image is chosen by list size. With two or more images the second one is used, with
        // exactly one image the first is used, and with none the name stays empty. For example, a
        // list [a, b, c] picks b.
        imageList = item.getProductImage();
        if (imageList.size() > 1){
             imageName = imageList.get(1).getImageName();
        } else if (imageList.size() == 1) {
             imageName = imageList.get(0).getImageName();
        }
       // The offer badge is set to VISIBLE or GONE on every bind, so a recycled row cannot keep
       // the badge from a previous sale item.
       if (item.getIsSale() == true){
            holder.offerImage.setVisibility(View.VISIBLE);
        }
        else {
            holder.offerImage.setVisibility(View.GONE);
        }
        // A quantity of 0 or a negative value disables add to cart and sets alpha 0.5. Any
        // positive stock restores the button to enabled with full opacity, which a reused row
        // needs after showing an out-of-stock item.
        if (item.getStockQuantity() <= 0)
        {
            holder.addtoCartBtn.setEnabled(false);
            holder.addtoCartBtn.setAlpha(0.5f);
        }
        else {
            holder.addtoCartBtn.setEnabled(true);
            holder.addtoCartBtn.setAlpha(1f);
        }
        double mainPrice =item.getPrice();
        double offerPrice = item.getSalePrice();
        // On sale, the sale price comes first and the regular price follows in grey
        // strike-through. For example, price 10 and sale price 8 render as "8.000 KD" followed by
        // a struck "10.000 KD". Otherwise only the regular price is shown as "10.000 KD".
        if (item.getIsSale() == true)
        {
            String offerPriceText = String.format(Locale.US,"%.3f", offerPrice);
            String mainPriceText = String.format(Locale.US,"%.3f", mainPrice);
            Spanned result = Html.fromHtml(offerPriceText + " KD  " + "<strike><font color=grey>" + mainPriceText + " KD" + "</font></strike>");
            holder.productPriceTv.setText(result);
        }
        else
        {
            holder.productPriceTv.setText(String.format(Locale.US,"%.3f", mainPrice) + " KD");
        }

        holder.productNameTv.setText(item.getName());
        holder.productSizeTv.setText(item.getShortDescription());


        // The folder path and image name are joined with a slash, and Cloudinary returns a URL for
        // that path scaled to 256 pixels wide.
        String imagePath = item.getFolderPath()+"/"+ imageName;

        String imageUrl = MainActivity.defaultInstance().getCloudinary().url()
                .transformation(new Transformation().width(256).crop("scale"))
                .generate(imagePath);
        Glide.with(MainActivity.defaultInstance()).load(imageUrl).into(holder.productImage);
    }

    @Override
    public int getItemCount() {
        return productItems.size();
    }

    class MyViewHolder extends RecyclerView.ViewHolder implements View.OnClickListener  {
        ImageView productImage = itemView.findViewById(R.id.productImage);
        ImageView offerImage = itemView.findViewById(R.id.offerImage);
        TextView productNameTv = itemView.findViewById(R.id.productNameTv);
        TextView productPriceTv = itemView.findViewById(R.id.productPriceTv);
        TextView productSizeTv = itemView.findViewById(R.id.productSizeTv);

        Button addtoCartBtn = itemView.findViewById(R.id.addtoCartBtn);
        MyViewHolder(View itemView)
        {
            super(itemView);
            // The button and the whole row share this holder as their click handler, so onClick
            // receives either the button or the row view and passes it on unchanged.
            addtoCartBtn.setOnClickListener(this);
            itemView.setOnClickListener(this);
        }

        @Override
        public void onClick(View view) {
            clickListener.onItemClick(getAdapterPosition(), view);

        }
    }

    public interface ClickListener {

        void onItemClick(int position, View view);

    }
}
