/*
 * Displays saved addresses as selectable rows, each with a checked or unchecked icon taken from
 * Address.isSelected(). Selection therefore lives in the model objects: the caller flips those
 * flags and refreshes the adapter. The detail text alignment follows the language reported by
 * MainActivity, at the text end for "ar" and at the text start otherwise. Tapping a row passes its
 * position to a static listener shared by all instances. The holder also looks up a swipe layout
 * and a trash button and keeps them as fields.
 */
package com.fenvedex.abc.adapters;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.daimajia.swipe.SwipeLayout;
import com.fenvedex.abc.R;
import com.fenvedex.abc.activity.MainActivity;
import com.fenvedex.abc.models.Address;

import java.util.List;

public class SelectAddressListAdapter extends RecyclerView.Adapter<SelectAddressListAdapter.MyViewHolder> {

    private List<Address> addressItems;
    private static SelectAddressListAdapter.ClickListener clickListener;
    private Boolean isEng = true;
    private int selectedPos = 0;

    public SelectAddressListAdapter(List<Address> addressItems, Boolean isEng){
        this.addressItems = addressItems;
        this.isEng = isEng;
    }

    public void setOnClickListener(SelectAddressListAdapter.ClickListener clickListener){
        this.clickListener = clickListener;
    }

    public interface ClickListener{
        void onItemClick(int position, View v);
    }

    /**
     * Because the holder class is static, it has no reference to the adapter; its onClick reaches
     * the listener only because clickListener is also static.
     */
    public static class MyViewHolder extends RecyclerView.ViewHolder implements View.OnClickListener{
        SwipeLayout swipeLayout = itemView.findViewById(R.id.swipe);
        ImageButton trashBtn = itemView.findViewById(R.id.trashBtn);
        ImageView selImg = itemView.findViewById(R.id.selImg);
        TextView addressNameTv = itemView.findViewById(R.id.addressNameTv);
        TextView addressDetailTv = itemView.findViewById(R.id.addressDetailTv);

        MyViewHolder(View itemView) {
            super(itemView);
            itemView.setOnClickListener(this);
        }

        @Override
        public void onClick(View v) {
            clickListener.onItemClick(getAdapterPosition(), v);
        }
    }

    @Override
    public MyViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(parent.getContext())
                .inflate(R.layout.item_sel_address, parent, false);
        return new MyViewHolder(view);
    }

    @Override
    public void onBindViewHolder(MyViewHolder holder, int i) {
        Address address = addressItems.get(i);
        // Both branches set the icon, so a recycled row never keeps the previous address's
        // selection state.
        if(address.isSelected()){
            holder.selImg.setImageResource(R.drawable.check);
        }else{
            holder.selImg.setImageResource(R.drawable.uncheck);
        }
        // equalsIgnoreCase also matches "AR". getLanguage() must return a non-null value, or this
        // bind throws.
        if(MainActivity.defaultInstance().getLanguage().equalsIgnoreCase("ar")){
            holder.addressDetailTv.setTextAlignment(View.TEXT_ALIGNMENT_TEXT_END);
        }else{
            holder.addressDetailTv.setTextAlignment(View.TEXT_ALIGNMENT_TEXT_START);
        }

        if(address != null){
            // toUpperCase() with no argument uses the default locale; "home" becomes "HOME".
            holder.addressNameTv.setText(address.getName().toUpperCase());
            // For name "Home", house "12", street "5", block "3" and city "X", the text has three
            // lines: "Name: Home", "House: 12, Street: 5, Block: 3", "City :X".
            String text = "Name: " + address.getName() + "\nHouse: " + address.getHouse() + ", Street: " + address.getStreet() + ", Block: " + address.getBlock() + "\nCity :" + address.getCityName();
            holder.addressDetailTv.setText(text);
        }
    }

    @Override
    public int getItemCount() {
        return addressItems.size();
    }
}
