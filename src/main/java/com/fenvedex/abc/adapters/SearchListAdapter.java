/*
 * Displays search results, with one row for each AllProduct: its name, its short description, a
 * price in K.D with three decimals, and a thumbnail. The thumbnail URL comes from the Cloudinary
 * client held by MainActivity. It asks for a 100-pixel-wide scaled image of the product's folder
 * path plus an image name, and Glide loads it into the row. Tapping a row reports its adapter
 * position to a listener kept in a static field shared by all instances. setOnClickListener must
 * therefore be called before the first tap.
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
import com.fenvedex.abc.models.AllProduct;
import com.fenvedex.abc.models.ProductImage;

import java.util.ArrayList;
import java.util.List;
import java.util.Locale;

import me.zhanghai.android.materialratingbar.MaterialRatingBar;

public class SearchListAdapter extends RecyclerView.Adapter<SearchListAdapter.MyViewHolder> {

    private List<AllProduct> productItems;
    private static SearchListAdapter.ClickListener clickListener;
    private Boolean isEng = true;
    /**
     * Each bind overwrites this with the bound product's image list, so it only carries state
     * within a single onBindViewHolder call.
     */
    private List<ProductImage> imageList = new ArrayList<>();

    public SearchListAdapter(List<AllProduct> productItems, Boolean isEng){
        this.productItems = productItems;
        this.isEng = isEng;
    }

    public void setOnClickListener(SearchListAdapter.ClickListener clickListener){
        this.clickListener = clickListener;
    }

    public interface ClickListener{
        void onItemClick(int position, View v);
    }

    class MyViewHolder extends RecyclerView.ViewHolder implements View.OnClickListener{
        MaterialRatingBar ratingbar;
        ImageView productImage = itemView.findViewById(R.id.productImage);
        TextView productNameTv = itemView.findViewById(R.id.productNameTv);
        TextView productPriceTv = itemView.findViewById(R.id.productPriceTv);
        TextView productSizeTv = itemView.findViewById(R.id.productSizeTv);
        TextView reviewCountTv = itemView.findViewById(R.id.reviewCountTv);

        MyViewHolder(View itemView) {
            super(itemView);
            itemView.setOnClickListener(this);
        }

        @Override
        public void onClick(View v) {
            // If the tap lands while the row is being removed or rebound, the listener receives
            // NO_POSITION (-1) as the position.
            clickListener.onItemClick(getAdapterPosition(), v);
        }
    }

    @Override
    public SearchListAdapter.MyViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(parent.getContext())
                .inflate(R.layout.item_search_product, parent, false);
        return new SearchListAdapter.MyViewHolder(view);
    }

    @Override
    public void onBindViewHolder(SearchListAdapter.MyViewHolder holder, int i) {
        AllProduct p = productItems.get(i);
        imageList = p.getProductImage();
        holder.productNameTv.setText("");
        holder.productPriceTv.setText("");
        holder.productSizeTv.setText("");
        // The placeholder stays visible until the Glide request below completes, so a recycled row
        // does not keep showing the previous product's picture.
        holder.productImage.setImageResource(R.drawable.patter_square);

        holder.productNameTv.setText(p.getName());
        holder.productSizeTv.setText(p.getShortDescription());
        // Locale.US fixes the decimal point whatever the device language; a price of 2.5 shows as
        // "K.D 2.500".
        holder.productPriceTv.setText(String.format(Locale.US, "K.D %.3f", p.getPrice()));

        // The second image (index 1) is used as the thumbnail, or the only one; with no image the
        // name stays empty and the path ends with "/".
        String name = "";
        if (imageList.size()>1)
            name = imageList.get(1).getImageName();
        else if (imageList.size() == 1)
            name = imageList.get(0).getImageName();

        // With folder path "shoes" and name "a.jpg", generate() receives "shoes/a.jpg". The
        // transformation asks Cloudinary for width 100 with crop mode scale, so the aspect ratio
        // is kept.
        String imageUrl = MainActivity.defaultInstance().getCloudinary().url().transformation(new Transformation().width(100).crop("scale")).generate(p.getFolderPath()+"/"+name);
        Glide.with(MainActivity.defaultInstance()).load(imageUrl).into(holder.productImage);
    }

    @Override
    public int getItemCount() {
        // The row count follows the list given to the constructor, so changes the caller makes to
        // that same list show up after a notify call.
        return productItems.size();
    }
}
