/*
 * Shows cart items as swipeable rows, each with a line total, a quantity stepper and a delete
 * button. onBindViewHolder fills each row and attaches a listener that passes a user's quantity
 * change to addEditCartItem. addEditCartItem and removeCartItem each show MainActivity's progress
 * indicator, send one request and, once a reply arrives, refresh the cart through
 * CartFragment.getAllCartItems. The row and its delete button both report taps to one static
 * ClickListener, which receives the tapped view.
 */
package com.fenvedex.abc.adapters;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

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
import com.fenvedex.abc.fragments.CartFragment;
import com.fenvedex.abc.models.CartItem;
import com.fenvedex.abc.models.ProductImage;
import com.pixplicity.easyprefs.library.Prefs;

import java.text.DecimalFormat;
import java.util.ArrayList;
import java.util.List;
import java.util.Locale;

import me.himanshusoni.quantityview.QuantityView;
import me.zhanghai.android.materialratingbar.MaterialRatingBar;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * Swipeable cart rows. Quantity changes and removals call the cart API; removals update the badge
 * count kept in Prefs.
 */
public class CartListAdapter extends RecyclerSwipeAdapter<CartListAdapter.MyViewHolder> {
    /**
     * Stored as given, so the adapter reads the caller's list; the caller notifies the adapter
     * after changing it.
     */
    private List<CartItem> cartItems;
    private Boolean isEng = true;
    /**
     * Replaced with each bound item's image list, so it only holds the images of the item bound
     * most recently.
     */
    private List<ProductImage> imageList = new ArrayList<>();
    boolean isGoingToCart = false;
    /**
     * Set by addEditCartItem and read again in its response callback, so the cart is reloaded for
     * the same id the request used.
     */
    String myUserId ="";


    public CartListAdapter(List<CartItem> cartItems, Boolean isEng) {
        this.cartItems = cartItems;
        this.isEng = isEng;
    }

    /**
     * Static, so one listener serves every CartListAdapter instance, and the last call to
     * setOnClickListener wins.
     */
    private static CartListAdapter.ClickListener clickListener;

    class MyViewHolder extends RecyclerView.ViewHolder implements View.OnClickListener {

        SwipeLayout swipeLayout;
        ImageButton deleteBtn;
        ImageView productImage;
        TextView productNameTv;
        TextView productPriceTv;
        QuantityView quantityView;
        MaterialRatingBar ratingbar;
        TextView productSizeTv;

        MyViewHolder(View view) {
            super(view);
            swipeLayout = itemView.findViewById(R.id.swipe);
            deleteBtn = itemView.findViewById(R.id.deleteBtn);
            productImage = itemView.findViewById(R.id.productImage);
            productNameTv = itemView.findViewById(R.id.productNameTv);
            productPriceTv = itemView.findViewById(R.id.productPriceTv);
            quantityView = itemView.findViewById(R.id.quantityView);
            productSizeTv = itemView.findViewById(R.id.productSizeTv);

            deleteBtn.setOnClickListener(this);
            // Both the delete button and the whole row go to onClick, and the listener gets the
            // tapped view, whose id (R.id.deleteBtn or not) tells a removal tap from a row tap.
            view.setOnClickListener(this);
        }

        @Override
        public void onClick(View v) {
            clickListener.onItemClick(getAdapterPosition(), v);
        }
    }

    public interface ClickListener {
        void onItemClick(int position, View v);
    }

    public void setOnClickListener(ClickListener clickListener) {
        CartListAdapter.clickListener = clickListener;
    }

    @Override
    public CartListAdapter.MyViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View itemView = LayoutInflater.from(parent.getContext())
                .inflate(R.layout.item_cart, parent, false);

        return new CartListAdapter.MyViewHolder(itemView);
    }

    @Override
    public void onBindViewHolder(final CartListAdapter.MyViewHolder holder, final int position) {
        final CartItem cartItem = cartItems.get(position);

        // Clears the text and shows the pattern placeholder first, so a recycled row never shows
        // the previous item's values while the new image loads.
        holder.productNameTv.setText("");
        holder.productPriceTv.setText("");
        holder.productSizeTv.setText("");
        holder.productImage.setImageResource(R.drawable.patter_square);

        holder.swipeLayout.setShowMode(SwipeLayout.ShowMode.LayDown);

        // The line total is the unit price times the quantity, using the sale price when the item
        // is on sale. It is formatted with three decimals under Locale.US so the separator is
        // always a dot: a sale price of 1.25 at quantity 3 shows " 3.750 KD".
        if(cartItem.getIsSale()){
            holder.productPriceTv.setText(String.format(Locale.US," %.3f KD", Double.parseDouble(""+cartItem.getSalePrice()*cartItem.getQuantity())));
        }else {
            holder.productPriceTv.setText(String.format(Locale.US," %.3f KD", Double.parseDouble(""+cartItem.getPrice()*cartItem.getQuantity())));
        }

        holder.quantityView.setQuantity(cartItem.getQuantity());
        // Alignment is set in both branches on every bind because recycled rows keep the alignment
        // of their previous item.
        if(MainActivity.defaultInstance().getLanguage().equalsIgnoreCase("ar")){
            DecimalFormat df = new DecimalFormat("0.000");
            holder.productNameTv.setTextAlignment(View.TEXT_ALIGNMENT_TEXT_END);
        }else {
            holder.productNameTv.setTextAlignment(View.TEXT_ALIGNMENT_TEXT_START);
        }

        holder.productNameTv.setText(cartItem.getName());
        holder.productSizeTv.setText(cartItem.getShortDescription());

        imageList = cartItem.getProductImage();

        String  imageName = "";

        // the second product image is used as the cart thumbnail, the only one when there is one
        if(imageList.size()>1){
            imageName =  imageList.get(1).getImageName();
        } else if (imageList.size() == 1) {
            imageName = imageList.get(0).getImageName();
        }

        // With no image, imageName stays empty and the path ends in "/".
        String imagePath = cartItem.getFolderPath()+"/"+imageName;
        // The folder path and image name are turned into a URL scaled to 256 pixels wide before
        // Glide loads it into the row.
        String  imageUrl = MainActivity.defaultInstance().getCloudinary().url().transformation(new Transformation().width(256).crop("scale")).generate(imagePath);
        Glide.with(MainActivity.defaultInstance()).load(imageUrl).into(holder.productImage);

        // A new listener is attached on each bind, replacing the one from the recycled row's
        // earlier item. Only real changes by the user trigger a request; setQuantity above still
        // tells the earlier item's listener, programmatically.
        holder.quantityView.setOnQuantityChangeListener(new QuantityView.OnQuantityChangeListener() {
            @Override
            public void onQuantityChanged(int oldQuantity, int newQuantity, boolean programmatically) {
                System.out.println("Cart Old"+oldQuantity+", Cart New:"+newQuantity);
                // A request goes out only when the value really changed, e.g. from 2 to 3, and
                // each step of the stepper sends its own request.
                if(newQuantity != oldQuantity && !programmatically){
                    System.out.println("Add/Edit Action Now");
                    addEditCartItem(newQuantity, cartItem.getProductId(), cartItem.getId());
                }

            }

            @Override
            public void onLimitReached() {

            }
        });

        mItemManger.bindView(holder.itemView, position);
    }

    @Override
    public int getItemCount() {
        return cartItems.size();
    }

    /**
     * Sends the item's full state with the new absolute quantity rather than a difference. Id is
     * the cart row, productId the product, and the flags mark it as a guest item with no options
     * or customisation.
     */
    public  void addEditCartItem(int quantity, int productId, int id){
        isGoingToCart = true;
        System.out.println("Changing Cart Item  ");
        String uid = MainActivity.defaultInstance().getUid();
        System.out.println("uid :"+uid);
        // A stored userId above zero identifies a signed-in user and is sent as text; otherwise,
        // e.g. when userId is 0, MainActivity's getUid value is used.
        Integer userId = Prefs.getInt("userId",0);
        if(userId>0){
            System.out.println("userid :"+userId);
            myUserId = String.valueOf(userId);
        }else {
            myUserId = uid;
        }

        // Every reply path below hides the indicator again: success, a JSON error and a network
        // error.
        MainActivity.defaultInstance().showProgress();

        System.out.println("apiurl https://api.shop-backend.example/api/services/app/Cart/AddOrEdit");
        JSONObject jsonObject = new JSONObject();
        try {
            jsonObject.put("Id", id);
            jsonObject.put("userId", myUserId);
            jsonObject.put("quantity", quantity);
            jsonObject.put("productId", productId);
            jsonObject.put("isCustomize", false);
            jsonObject.put("hasOptions", false);
            jsonObject.put("isGuest",true);
        } catch (JSONException e) {
            e.printStackTrace();
        }
        String userToken = Prefs.getString("userToken", null);
        AndroidNetworking.post("https://api.shop-backend.example/api/services/app/Cart/AddOrEdit")
                .addJSONObjectBody(jsonObject)
                .addPathParameter("SkipCount", "0")
                .addHeaders("Content-Type", "application/json")
                .setTag("test")
                .setPriority(Priority.MEDIUM)
                .build()
                .getAsJSONObject(new JSONObjectRequestListener() {
                    @Override
                    public void onResponse(JSONObject response) {
                        System.out.println("response "+response);

                        try {
                            MainActivity.defaultInstance().hideProgress();
                            // Throws a JSONException when "success" is missing, which skips the
                            // toast and the reload. A false value skips only the toast.
                            if (response.getBoolean("success")) {
                                Toast.makeText(MainActivity.defaultInstance(),"Cart changed successfully.",Toast.LENGTH_SHORT).show();
                            }

                            // Reloads with the same id the request used, so the rows and totals
                            // show the quantities the server holds.
                            CartFragment.getAllCartItems(myUserId);

                        } catch (JSONException e) {
                            MainActivity.defaultInstance().hideProgress();
                            e.printStackTrace();
                        }

                    }
                    // A failed request only hides the progress; the stepper keeps the user's new
                    // value and the cart is not reloaded.
                    @Override
                    public void onError(ANError error) {
                        MainActivity.defaultInstance().hideProgress();

                    }
                });
    }

    /**
     * Deletes one cart row by its id, sent in the query string, and sends the bearer token stored
     * under userToken in the Authorization header.
     */
    public  void removeCartItem(int id){
        System.out.println("Removing Cart Item  ");
        MainActivity.defaultInstance().showProgress();

        System.out.println("apiurl https://api.shop-backend.example/api/services/app/Cart/Remove");

        String userToken = Prefs.getString("userToken", null);

        AndroidNetworking.delete("https://api.shop-backend.example/api/services/app/Cart/Remove?Id="+String.valueOf(id))
                .addPathParameter("SkipCount", "0")
                .addHeaders("Content-Type", "application/json")
                .addHeaders("Authorization", "Bearer "+userToken)
                .setTag("test")
                .setPriority(Priority.MEDIUM)
                .build()
                .getAsJSONObject(new JSONObjectRequestListener() {
                    @Override
                    public void onResponse(JSONObject response) {
                        System.out.println("response "+response);

                        try {
                            MainActivity.defaultInstance().hideProgress();
                            // A false "success" leaves the row, the badge and the list as they are.
                            if (!response.getBoolean("success")) {
                                return;
                            }

                            Toast.makeText(MainActivity.defaultInstance(),"Cart Item removed successfully.",Toast.LENGTH_SHORT).show();
                            // The stored count drops by one for each removal, e.g. 3 becomes 2,
                            // and the badge on the third navigation tab is set to that value.
                            Integer cartCount = Prefs.getInt("cartCount", 0);
                            cartCount--;
                            Prefs.putInt("cartCount", cartCount);
                            MainActivity.defaultInstance().navigationTabBar.getModels().get(2).updateBadgeTitle(""+(cartCount));

                            // Reloads the cart so the row goes and the totals and the badge follow.
                            CartFragment.getAllCartItems(CartFragment.cartUserId());

                        } catch (JSONException e) {
                            MainActivity.defaultInstance().hideProgress();
                            e.printStackTrace();
                        }

                    }
                    // A failed delete only hides the progress; the row, the stored count and the
                    // badge stay as they were.
                    @Override
                    public void onError(ANError error) {
                        MainActivity.defaultInstance().hideProgress();

                    }
                });
    }

    /**
     * Tells the swipe library which view in item_cart is the SwipeLayout, the same id the view
     * holder looks up.
     */
    @Override
    public int getSwipeLayoutResourceId(int position) {
        return R.id.swipe;
    }
    public interface EventListener {
        void onEvent(int position);
    }
}
