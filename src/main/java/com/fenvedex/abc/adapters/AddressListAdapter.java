/*
 * Shows saved addresses as swipeable RecyclerView rows, each with a capitalised name and a
 * multi-line detail text built from the Address fields. Rows are inflated from item_address in
 * onCreateViewHolder and filled in onBindViewHolder. Each bind also hands the row to the swipe
 * library's item manager so the row's open or closed state follows its position. Row taps go to
 * one static ClickListener shared by every instance of this adapter, so setOnClickListener must be
 * called before any row is tapped.
 */
package com.fenvedex.abc.adapters;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageButton;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.daimajia.swipe.SwipeLayout;
import com.daimajia.swipe.adapters.RecyclerSwipeAdapter;
import com.fenvedex.abc.R;
import com.fenvedex.abc.activity.MainActivity;
import com.fenvedex.abc.models.Address;

import java.util.List;

public class AddressListAdapter extends RecyclerSwipeAdapter<AddressListAdapter.MyViewHolder> {
    private List<Address> addressItems;
    private Boolean isEng = true;

    public AddressListAdapter(List<Address> addressItems, Boolean isEng) {
        this.addressItems = addressItems;
        this.isEng = isEng;
    }

    /**
     * Static, so setting it on one adapter replaces it for every instance, and the listener stays
     * referenced after the adapter that set it is gone.
     */
    private static AddressListAdapter.ClickListener clickListener;

    public static class MyViewHolder extends RecyclerView.ViewHolder implements View.OnClickListener {

        SwipeLayout swipeLayout;
        ImageButton trashBtn;
        TextView addressNameTv;
        TextView addressDetailTv;

        MyViewHolder(View view) {
            super(view);
            swipeLayout = itemView.findViewById(R.id.swipe);
            trashBtn = itemView.findViewById(R.id.trashBtn);
            addressNameTv = itemView.findViewById(R.id.addressNameTv);
            addressDetailTv = itemView.findViewById(R.id.addressDetailTv);
            view.setOnClickListener(this);
        }

        @Override
        public void onClick(View v) {
            // Passes the row's current adapter position, which can differ from the position it was
            // bound at once items have moved.
            clickListener.onItemClick(getAdapterPosition(), v);
        }
    }

    public interface ClickListener {
        void onItemClick(int position, View v);
    }

    public void setOnClickListener(AddressListAdapter.ClickListener clickListener) {
        AddressListAdapter.clickListener = clickListener;
    }

    @Override
    public AddressListAdapter.MyViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View itemView = LayoutInflater.from(parent.getContext())
                .inflate(R.layout.item_address, parent, false);

        return new AddressListAdapter.MyViewHolder(itemView);
    }

    @Override
    public void onBindViewHolder(final AddressListAdapter.MyViewHolder holder, final int position) {
        Address address = addressItems.get(position);

        // Upper-cases only the first character, e.g. "home" becomes "Home"; the name needs at
        // least one character, or substring(0,1) throws.
        String addressNameTemp = address.getName().substring(0,1).toUpperCase() + address.getName().substring(1);
        holder.addressNameTv.setText(addressNameTemp);

        String addressDetail = "Name: " +address.getName()+
               "\n" +"House: "+address.getHouse() +", Street: "+address.getStreet()+ ", Area: " +address.getStateName()+
                ", Block: "+address.getBlock()+"\n"+"City :" +address.getCityName() ;

        // Alignment is set in both branches on every bind because a recycled row keeps the
        // alignment of the item it showed before.
        if(MainActivity.defaultInstance().getLanguage().equalsIgnoreCase("ar")){
            holder.addressDetailTv.setTextAlignment(View.TEXT_ALIGNMENT_TEXT_END);
        }else {
            holder.addressDetailTv.setTextAlignment(View.TEXT_ALIGNMENT_TEXT_START);
        }

        holder.addressDetailTv.setText(addressDetail);

        holder.swipeLayout.setShowMode(SwipeLayout.ShowMode.LayDown);
        // Lets the swipe library restore this position's swiped state on a recycled row, using the
        // SwipeLayout found through getSwipeLayoutResourceId.
        mItemManger.bindView(holder.itemView, position);
    }

    @Override
    public int getItemCount() {
        return addressItems.size();
    }

    @Override
    public int getSwipeLayoutResourceId(int position) {
        return R.id.swipe;
    }
}
