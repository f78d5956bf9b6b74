/*
 * Shows a list of ProductItem2 records in a RecyclerView, one item_new_arrival row per entry, each
 * with a formatted price, a name aligned by the app language and a picture loaded through Glide
 * from a Cloudinary URL. onCreateViewHolder inflates a row, and its MyViewHolder looks up the
 * image and two text views once. onBindViewHolder then fills those views for a position, reading
 * the current language and the Cloudinary client from the MainActivity default instance. A tap on
 * a row goes to the ClickListener set through setOnClickListener, together with the row's adapter
 * position.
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

public class HotSellingAdapter extends RecyclerView.Adapter<HotSellingAdapter.MyViewHolder>  {

    private List<ProductItem2> productItems;

    /**
     * Static, so every HotSellingAdapter instance shares this one listener, and the last
     * setOnClickListener call on any of them decides where all taps go.
     */
    private static ClickListener clickListener;
    private Boolean isEng = true;

    public HotSellingAdapter(List<ProductItem2> productItems, Boolean isEng) {
        this.productItems = productItems;
        this.isEng = isEng;
    }

    public void setOnClickListener(ClickListener clickListener) {
        HotSellingAdapter.clickListener = clickListener;
    }

    @Override
    public HotSellingAdapter.MyViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        LayoutInflater inflater = LayoutInflater.from(parent.getContext());
        View view = inflater.inflate(R.layout.item_new_arrival, parent, false);
        return new MyViewHolder(view);
    }

    @Override
    public void onBindViewHolder(MyViewHolder holder, final int position)
    {
        // Rows are recycled, so the views are first reset to empty text and the patter_square
        // drawable. Without this, a reused row could briefly show the previous item's name, price
        // or picture.
        final ProductItem2 item = productItems.get(position);

        holder.productNameTv.setText("");
        holder.productPriceTv.setText("");
        holder.productImage.setImageResource(R.drawable.patter_square);



        String currentLanguage = MainActivity.defaultInstance().getLanguage();
        // The comparison ignores case, so "ar" or "AR" aligns the name to the text end, and any
        // other language aligns it to the start. Both branches set the alignment because a
        // recycled row keeps whatever alignment it had before.
        if (currentLanguage.equalsIgnoreCase("ar")){
            holder.productNameTv.setTextAlignment(View.TEXT_ALIGNMENT_TEXT_END);

        }
        else {
            holder.productNameTv.setTextAlignment(View.TEXT_ALIGNMENT_TEXT_START);
        }

        System.out.println("Price --> " + item.getKey() );
        System.out.println("Price --> " + item.getPrice() );
        System.out.println("Price --> " + item.getProductName() );

        // Locale.US keeps the decimal separator a dot on every device, and %.3f always gives three
        // decimals. For example, a price of 12.5 shows as "K.D 12.500".
        holder.productPriceTv.setText(String.format(Locale.US,"K.D %.3f", item.getPrice()));
        holder.productNameTv.setText(item.getProductName());

        // Only the "image0" entry of the images map is used. Its value becomes the Cloudinary
        // path, and the generated URL asks for the image scaled to 256 pixels wide.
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

    /**
     * The field initialisers run after super(itemView) has stored the row, so the findViewById
     * lookups act on the inflated item_new_arrival view.
     */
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
            // The position is read at tap time, so the listener gets the row's current place in
            // the list. clickListener is dereferenced directly, so setOnClickListener must be
            // called before the first tap.
            clickListener.onItemClick(getAdapterPosition(), view);

        }


    }

    public interface ClickListener {

        void onItemClick(int position, View view);

    }
}
