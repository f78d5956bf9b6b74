/*
 * Lists Charity entries in a RecyclerView as one text row each, showing name and city after a
 * leading symbol chosen by the saved "charityType" preference. Row clicks go to a static listener
 * that every instance shares. The context constructor starts with an empty list. The list
 * constructor uses the given list directly, and setDatas refills whichever list is held.
 */
package com.fenvedex.abc.adapters;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.fenvedex.abc.R;
import com.fenvedex.abc.models.Charity;
import com.pixplicity.easyprefs.library.Prefs;

import java.util.ArrayList;
import java.util.List;

public class CharityListAdapter extends RecyclerView.Adapter<CharityListAdapter.MyViewHolder> {

    private List<Charity> mItems = new ArrayList<>();
    private static ClickListener clickListener;
    private Boolean isEng = true;
    Context context;

    private LayoutInflater mInflater;

    /**
     * With this constructor the adapter starts with its own empty list and shows nothing until
     * setDatas fills it.
     */
    public CharityListAdapter(Context context) {
        this.mInflater = LayoutInflater.from(context);
        this.context = context;
    }

    /**
     * mInflater and context stay null with this constructor. Binding does not need them, because
     * rows are inflated through the parent's context.
     */
    public CharityListAdapter(List<Charity> itemsData, Boolean isEng) {
        this.mItems = itemsData;
        this.isEng = isEng;
    }

    public void setDatas(List<Charity> itemsData) {
        this.mItems.clear();
        this.mItems.addAll(itemsData);
    }

    @Override
    public CharityListAdapter.MyViewHolder onCreateViewHolder(ViewGroup viewGroup, int i) {
        // create a new view
        View itemLayoutView = LayoutInflater.from(viewGroup.getContext()).inflate(R.layout.item_charity_list, viewGroup, false);
        return new CharityListAdapter.MyViewHolder(itemLayoutView);
    }

    @Override
    public void onBindViewHolder(CharityListAdapter.MyViewHolder viewHolder, int i) {
        Charity charity = mItems.get(i);
        // The preference is read on every bind, so a change to "charityType" shows up as rows are
        // rebound. A value of 1 picks one symbol and any other value, including the default 0,
        // picks the other. For example, name "X" and city "Y" give the symbol followed by " X -
        // Y".
        if (Prefs.getInt("charityType", 0) == 1) {
            viewHolder.charityName.setText("\ud83c\udf19 " + charity.getName() + " - " + charity.getCityName());
        } else {
            viewHolder.charityName.setText("\u2764 " + charity.getName() + " - " + charity.getCityName());
        }
        viewHolder.charityName.setTextAlignment(View.TEXT_ALIGNMENT_TEXT_START);
    }

    @Override
    public int getItemCount() {
        return mItems.size();
    }

    public Charity getItem(int position) {
        return mItems.get(position);
    }

    public void setOnClickListener(CharityListAdapter.ClickListener clickListener) {
        this.clickListener = clickListener;
    }



    class MyViewHolder extends RecyclerView.ViewHolder implements View.OnClickListener {
        public TextView charityName;

        public MyViewHolder(View itemView) {
            super(itemView);
            charityName = itemView.findViewById(R.id.charityName);
            itemView.setOnClickListener(this);
        }

        @Override
        public void onClick(View v) {
            clickListener.onItemClick(getAdapterPosition(), v);
        }
    }


    public interface ClickListener {
        void onItemClick(int position, View v);
    }

}
