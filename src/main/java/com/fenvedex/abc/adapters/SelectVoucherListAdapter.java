/*
 * Displays vouchers to choose from, one row each. Every row has a check icon from
 * Voucher.isSelected(), the voucher name in upper case, its credit, and an expiry line. The credit
 * is stored as a string, parsed to a double, and shown with three decimals either as a K.D amount
 * or as a percentage, depending on the voucher type. The expiry is stored in seconds and shown
 * after "Valid till". Alignment follows MainActivity's language in the same way as the address
 * list. Tapping a row reports its position to a static listener shared by all instances.
 */
package com.fenvedex.abc.adapters;

import android.text.format.DateFormat;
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
import com.fenvedex.abc.models.Voucher;

import java.util.Calendar;
import java.util.List;
import java.util.Locale;

public class SelectVoucherListAdapter extends RecyclerView.Adapter<SelectVoucherListAdapter.MyViewHolder> {

    private List<Voucher> vouchers;
    private static SelectVoucherListAdapter.ClickListener clickListener;
    private Boolean isEng = true;
    private int selectedPos = 0;

    public SelectVoucherListAdapter(List<Voucher> vouchers, Boolean isEng){
        this.vouchers = vouchers;
        this.isEng = isEng;
    }

    public void setOnClickListener(SelectVoucherListAdapter.ClickListener clickListener){
        this.clickListener = clickListener;
    }

    public interface ClickListener{
        void onItemClick(int position, View v);
    }

    /**
     * The holder is static and reaches the listener only through the static field; addressNameTv
     * holds the voucher name, and addressDetailTv holds the expiry line.
     */
    public static class MyViewHolder extends RecyclerView.ViewHolder implements View.OnClickListener{
        SwipeLayout swipeLayout = itemView.findViewById(R.id.swipe);
        ImageButton trashBtn = itemView.findViewById(R.id.trashBtn);
        ImageView selImg = itemView.findViewById(R.id.selImg);
        TextView addressNameTv = itemView.findViewById(R.id.addressNameTv);
        TextView creditTv = itemView.findViewById(R.id.creditTv);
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
                .inflate(R.layout.item_sel_voucher, parent, false);
        return new MyViewHolder(view);
    }

    @Override
    public void onBindViewHolder(MyViewHolder holder, int i) {
        Voucher voucher = vouchers.get(i);
        if(voucher.isSelected()){
            holder.selImg.setImageResource(R.drawable.check);
        }else{
            holder.selImg.setImageResource(R.drawable.uncheck);
        }
        if(MainActivity.defaultInstance().getLanguage().equalsIgnoreCase("ar")){
            holder.addressDetailTv.setTextAlignment(View.TEXT_ALIGNMENT_TEXT_END);
        }else{
            holder.addressDetailTv.setTextAlignment(View.TEXT_ALIGNMENT_TEXT_START);
        }
        holder.addressNameTv.setText(voucher.getName().toUpperCase());

        // type 0 is a fixed amount, type 1 a percentage
        if(voucher.getType() == 0){
            // Double.parseDouble throws on a non-numeric or null credit, which fails the whole
            // bind.
            double c  = Double.parseDouble(voucher.getCredit());
            // For credit "5", this shows "K.D 5.000".
            holder.creditTv.setText(String.format(Locale.US, "K.D %.3f" , c));
        }else if(voucher.getType() == 1){
            double c  = Double.parseDouble(voucher.getCredit());
            // The percent sign is appended outside the format string, where a bare % would be read
            // as a specifier; credit "10" shows "10.000% OFF".
            holder.creditTv.setText(String.format(Locale.US, "%.3f" , c) + "% OFF");
        }

        Calendar calendar = Calendar.getInstance(Locale.ENGLISH);
        // The long literal 1000L keeps the multiplication in long arithmetic; an expiry of
        // 1700000000 gives 1700000000000 ms.
        calendar.setTimeInMillis(voucher.getExpiry()*1000L);
        // hh is a 12-hour clock and a adds the AM/PM marker; the time zone is the device default.
        String date = DateFormat.format("hh:mm a, MMM dd, yyyy", calendar).toString();
        String text = "Valid till "+date;
        holder.addressDetailTv.setText(text);
    }

    @Override
    public int getItemCount() {
        // The row count comes from the list given to the constructor, which the adapter does not
        // copy.
        return vouchers.size();
    }
}
