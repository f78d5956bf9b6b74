/*
 * Shows delivery dates as a selectable list and highlights the row whose position equals the
 * selected index. onBindViewHolder styles each row as selected or not. It then turns the
 * "dd/MM/yyyy" date into a two-line label with the weekday and the day/month. The selected index
 * starts at 0 and changes only through setSelected; a click does not change it here. Clicks go to
 * a static listener that all instances share.
 */
package com.fenvedex.abc.adapters;

import android.graphics.Color;
import android.text.format.DateFormat;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.fenvedex.abc.R;
import com.fenvedex.abc.models.DeliveryDate;

import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.List;

public class DateListAdapter extends RecyclerView.Adapter<DateListAdapter.MyViewHolder> {

    private List<DeliveryDate> datelists;
    private static ClickListener clickListener;
    private Boolean isEng = true;
    private int selected = 0;

    public DateListAdapter(List<DeliveryDate> itemsData, Boolean isEng) {
        this.datelists = itemsData;
        this.isEng = isEng;
    }

    public void setOnClickListener(ClickListener clickListener) {
        this.clickListener = clickListener;
    }

    @Override
    public DateListAdapter.MyViewHolder onCreateViewHolder(ViewGroup viewGroup, int i) {
        // create a new view
        View itemLayoutView = LayoutInflater.from(viewGroup.getContext()).inflate(R.layout.item_date, viewGroup, false);
        return new DateListAdapter.MyViewHolder(itemLayoutView);
    }

    @Override
    public void onBindViewHolder(DateListAdapter.MyViewHolder viewHolder, int i) {
        DeliveryDate dl = datelists.get(i);

        // Both branches set every color and the marker's visibility, so a recycled row never keeps
        // the look of its previous position.
        if (selected == i) {
            viewHolder.catSelectedView.setVisibility(View.VISIBLE);
            viewHolder.parent.setBackgroundColor(Color.parseColor("#D0F2FF"));
            viewHolder.dateTv.setTextColor(Color.parseColor("#1072ba"));
            viewHolder.dateTv.setBackgroundColor(Color.parseColor("#D0F2FF"));
        } else {
            viewHolder.catSelectedView.setVisibility(View.INVISIBLE);
            viewHolder.dateTv.setTextColor(Color.BLACK);
            viewHolder.dateTv.setBackgroundColor(Color.WHITE);
            viewHolder.parent.setBackgroundColor(Color.WHITE);
        }

        viewHolder.dateTv.setText("");

        // For example, "05/03/2024" becomes "Tue, 05/3" in an English locale. After the comma is
        // replaced, it shows "Tue" above " 05/3", with the space kept.
        SimpleDateFormat format = new SimpleDateFormat("dd/MM/yyyy");
        try {
            Date myDate = format.parse(dl.getDeliveryDate());
            String date = DateFormat.format("EEE, dd/M", myDate).toString();
            viewHolder.dateTv.setText(date.replace(",", "\n"));
        } catch (Exception e) {
            System.out.println("Excep" + e);
        }

    }

    @Override
    public int getItemCount() {
        return datelists.size();
    }

    public int getSelected() {
        return selected;
    }

    /**
     * This only stores the index. The caller must notify the adapter so that the old and new rows
     * are rebound with their new colors.
     */
    public void setSelected(int selected) {
        this.selected = selected;
    }

    class MyViewHolder extends RecyclerView.ViewHolder implements View.OnClickListener {

        RelativeLayout parent = itemView.findViewById(R.id.parent);
        TextView dateTv = itemView.findViewById(R.id.dateTv);
        View catSelectedView = itemView.findViewById(R.id.catSelectedView);

        MyViewHolder(View itemLayoutView) {
            super(itemLayoutView);
            itemLayoutView.setOnClickListener(this);
        }

        @Override
        public void onClick(View v) {
            // The listener must be set before any tap, and it receives NO_POSITION (-1) if the row
            // is being removed.
            clickListener.onItemClick(getAdapterPosition(), v);
        }

    }

    public interface ClickListener {
        void onItemClick(int position, View v);
    }

}
