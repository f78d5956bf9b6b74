/*
 * Displays shops from a list the adapter owns, which setDatas replaces by copying the given list
 * into it. Each row shows the shop name, an item-count label built from getViewcount(), and a
 * logo. The logo is a Cloudinary URL scaled to 256 pixels wide and loaded with Glide. The inflater
 * is created once from the constructor's Context. Taps go to a static listener shared by all
 * instances, and getItem maps the reported position back to a Shop.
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
import com.cloudinary.Transformation;
import com.fenvedex.abc.R;
import com.fenvedex.abc.activity.MainActivity;
import com.fenvedex.abc.models.Shop;

import java.util.ArrayList;
import java.util.List;

public class ShopListAdapter extends RecyclerView.Adapter<ShopListAdapter.MyViewHolder> {

    /**
     * The adapter owns this list; because setDatas copies into it, later changes to the caller's
     * list are not seen.
     */
    private List<Shop> mItems = new ArrayList<>();
    private static ShopListAdapter.ClickListener clickListener;

    private LayoutInflater mInflater;
    Context context;

    public ShopListAdapter(Context context) {
        super();
        mInflater = LayoutInflater.from(context);
        this.context=context;
    }

    /**
     * This does not notify the RecyclerView, so the caller must call notifyDataSetChanged()
     * afterwards for the rows to redraw. A null argument throws in addAll.
     */
    public void setDatas(List<Shop> newDatas) {
        mItems.clear();
        mItems.addAll(newDatas);
    }

    @Override
    public MyViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = mInflater.inflate(R.layout.item_vendor_list, parent,false);
        return new MyViewHolder(view);
    }

    class MyViewHolder extends RecyclerView.ViewHolder implements View.OnClickListener{
        public TextView tvTitle;
        public TextView discountTv;
        public ImageView shopLogoIv;

        public MyViewHolder(View view) {
            super(view);
            tvTitle = view.findViewById(R.id.tv_title);
            discountTv = view.findViewById(R.id.discountTv);
            shopLogoIv = itemView.findViewById(R.id.shopLogoIv);
            view.setOnClickListener(this);
        }

        @Override
        public void onClick(View v) {
            clickListener.onItemClick(getAdapterPosition(), v);
        }
    }

    @Override
    public void onBindViewHolder(final MyViewHolder holder, final int position) {
        final Shop shop = mItems.get(position);
        holder.tvTitle.setText(shop.getName());
        int ic = shop.getViewcount();
        // The count chooses singular or plural: 0 gives "0 Item", 1 gives "1 Item", 2 gives "2
        // Items".
        if(ic <= 1)
            holder.discountTv.setText(ic+" Item");
        else
            holder.discountTv.setText(ic+" Items");

        String image = shop.getImage();
        // The shop's image string is used as the Cloudinary public id as is, with no folder
        // prefix.
        String imageUrl = MainActivity.defaultInstance().getCloudinary().url().transformation(new Transformation().width(256).crop("scale")).generate(image);
        Glide.with(MainActivity.defaultInstance()).load(imageUrl).into(holder.shopLogoIv);
    }

    @Override
    public int getItemCount() {
        return mItems.size();
    }

    public Shop getItem(int position) {
        // An index outside the list, including NO_POSITION (-1) from a tap during removal, throws
        // IndexOutOfBoundsException.
        return mItems.get(position);
    }

    public void setOnClickListener(ShopListAdapter.ClickListener clickListener) {
        this.clickListener = clickListener;
    }

    public interface ClickListener {
        void onItemClick(int position, View v);
    }

}
