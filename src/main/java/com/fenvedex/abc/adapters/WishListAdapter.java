/*
 * Shows the wished-for products as swipeable rows, each with a name, a price and a scaled image,
 * and lets the user open a product's detail screen or remove it from the wishlist.
 * onCreateViewHolder inflates a row and MyViewHolder looks up its views once. onBindViewHolder
 * fills those views from productItems, wires the trash button to removeWishList and wires the row
 * surface to navigation through MainActivity. productItems is the caller's own list, and a
 * successful removal changes it in place. MainActivity.defaultInstance() is used for the image URL
 * builder, image loading, the progress indicator and fragment switching.
 */
package com.fenvedex.abc.adapters;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.androidnetworking.AndroidNetworking;
import com.androidnetworking.common.Priority;
import com.androidnetworking.error.ANError;
import com.androidnetworking.interfaces.JSONObjectRequestListener;
import com.bumptech.glide.Glide;
import com.cloudinary.Transformation;
import com.daimajia.swipe.SwipeLayout;
import com.daimajia.swipe.adapters.RecyclerSwipeAdapter;
import com.fenvedex.abc.R;
import com.fenvedex.abc.activity.MainActivity;
import com.fenvedex.abc.models.Product;
import com.pixplicity.easyprefs.library.Prefs;

import java.util.ArrayList;
import java.util.List;
import java.util.Locale;

import me.zhanghai.android.materialratingbar.MaterialRatingBar;

import org.json.JSONException;
import org.json.JSONObject;

public class WishListAdapter extends RecyclerSwipeAdapter<WishListAdapter.MyViewHolder> {

    /**
     * The constructor assigns the caller's list without copying it, so removals made in
     * removeWishList also show in the caller's list.
     */
    private List<Product> productItems = new ArrayList<>();
    private Boolean isEng = true;

    public WishListAdapter( List<Product> productItems,Boolean isEng) {
        this.productItems = productItems;
        this.isEng = isEng;
    }

    @Override
    public MyViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View v = LayoutInflater.from(parent.getContext())
                .inflate(R.layout.item_wish, parent, false);
        return new MyViewHolder(v);
    }

    @Override
    public void onBindViewHolder(final MyViewHolder holder, final int position) {
        final Product productItem = productItems.get(position);
        // Clears the recycled row before filling it, so a reused holder doesn't keep showing the
        // previous product while the new image loads.
        holder.productNameTv.setText("");
        holder.productPriceTv.setText("");
        holder.ratingbar.setRating(0.0f);
        holder.productImage.setImageResource(R.drawable.patter_square);

        holder.productNameTv.setText(productItem.getName());
        // Locale.US keeps the decimal point a dot on any device, so a price of 12.5 shows as "K.D
        // 12.500".
        holder.productPriceTv.setText(String.format(Locale.US,"K.D %.3f", productItem.getPrice()));
        // Builds a Cloudinary URL for folderPath + "/" + imageName, scaled to 256 px wide; for
        // example, folder "shoes" and image "a.jpg" give the public id "shoes/a.jpg".
        String imageUrl = MainActivity.defaultInstance().getCloudinary().url().transformation(new Transformation().width(256).crop("scale")).generate(productItem.getFolderPath() + "/"+productItem.getImageName());

        Glide.with(MainActivity.defaultInstance())
                .load(imageUrl)
                .into(holder.productImage);

        // With LayDown, the trash button stays fixed under the row while the surface slides aside
        // to reveal it.
        holder.swipeLayout.setShowMode(SwipeLayout.ShowMode.LayDown);
        holder.trashBtn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
              // Passes the product id rather than the position, so the response handler looks up
              // the row by id when it arrives.
              removeWishList(productItem.getId());
            }
        });

        holder.swipeLayout.getSurfaceView().setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // The bundle sends the product id, the category and the stock to the detail
                // fragment; the stock is cast to int, which drops any fraction, and the title and
                // from_search are fixed values.
                Product product = productItems.get(position);
                Bundle bundle = new Bundle();
                bundle.putInt("productKey", product.getId());
                bundle.putInt("categoryID", product.getCategoryId());
                bundle.putInt("stockQuantity", (int) product.getStockQuantity());
                bundle.putString("productListTitle", "");
                bundle.putBoolean("from_search",false);
                MainActivity.defaultInstance().changeFragment(MainActivity.Fragments.PRODUCT_DETAIL, bundle);
            }
        });
        // Lets the swipe item manager track the open or closed state for this position on the
        // recycled row.
        mItemManger.bindView(holder.itemView, position);
    }

    @Override
    public int getItemCount() {
        return productItems.size();
    }

    /**
     * Sends a DELETE for the product id with the stored bearer token, and on success takes the
     * product out of the list. The progress indicator shown here is hidden again on every outcome.
     */
    public void removeWishList(final int productId) {
        System.out.println("Remove From Wishlist  ");

        MainActivity.defaultInstance().showProgress();
        String apiurl = "https://api.shop.example/api/services/app/WishList/Remove";
        System.out.println("apiurl "+apiurl);
        // If no token was saved, this is null and the header carries the text "Bearer null".
        String token = Prefs.getString("userToken", null);


        // The product id goes into the query string as Id.
        AndroidNetworking.delete("https://api.shop.example/api/services/app/WishList/Remove?Id="+String.valueOf(productId))
                .addPathParameter("SkipCount", "0")
                .addHeaders("Content-Type", "application/json")
                .addHeaders("Authorization", "Bearer " + token)
                .setTag("test")
                .setPriority(Priority.MEDIUM)
                .build()
                .getAsJSONObject(new JSONObjectRequestListener() {
                    @Override
                    public void onResponse(JSONObject response) {
                        System.out.println("response " + response);
                        try {
                            MainActivity.defaultInstance().hideProgress();
                            // Throws JSONException when the response has no "success" key, which
                            // leads to the catch below. A false value leaves the row.
                            if (!response.getBoolean("success")) {
                                return;
                            }
                            // A linear scan removes only the first row whose id matches; open
                            // swipe rows are closed before the full refresh, because every row
                            // after the removed one moves up a position.
                            for (int i = 0; i < productItems.size(); i++) {
                                if (productItems.get(i).getId() == productId) {
                                    productItems.remove(i);
                                    mItemManger.closeAllItems();
                                    notifyDataSetChanged();
                                    break;
                                }
                            }

                        } catch (JSONException e) {
                            MainActivity.defaultInstance().hideProgress();
                            e.printStackTrace();
                        }

                    }

                    @Override
                    public void onError(ANError anError) {
                        // Network and HTTP failures arrive here; the list is left as it was.
                        MainActivity.defaultInstance().hideProgress();
                    }
                });



    }
    @Override
    public int getSwipeLayoutResourceId(int position) {
        // Tells the swipe adapter which view id inside each row is the SwipeLayout.
        return R.id.swipe;
    }

    /**
     * Holds one row's views, found once when the row is inflated so that each bind reuses them.
     */
    class MyViewHolder extends RecyclerView.ViewHolder {
        TextView productNameTv;
        TextView productPriceTv;
        ImageView productImage;
        TextView reviewCountTv;
        SwipeLayout swipeLayout;
        ImageButton trashBtn;

        MaterialRatingBar ratingbar;

        MyViewHolder(View itemView) {
            super(itemView);

            swipeLayout = itemView.findViewById(R.id.swipe);
            trashBtn = itemView.findViewById(R.id.trashBtn);
            productImage = itemView.findViewById(R.id.productImage);
            productNameTv = itemView.findViewById(R.id.productNameTv);
            productPriceTv = itemView.findViewById(R.id.productPriceTv);
            reviewCountTv = itemView.findViewById(R.id.reviewCountTv);
            ratingbar = itemView.findViewById(R.id.ratingbar);

        }
    }


}
