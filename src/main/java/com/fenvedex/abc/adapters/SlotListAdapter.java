/*
 * Displays time slots as "start - end" rows and highlights one as selected. The selected index
 * lives in the adapter, not in the models, and starts at 0. setSelected only stores it, so the
 * caller must notify the adapter to repaint. Inactive slots get a grey background with white text.
 * setDatas clears and refills the same list object the constructor received.
 */
package com.fenvedex.abc.adapters;

import android.graphics.Color;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.fenvedex.abc.R;
import com.fenvedex.abc.models.TimeSlot;

import java.util.List;

public class SlotListAdapter extends RecyclerView.Adapter<SlotListAdapter.MyViewHolder> {

    private List<TimeSlot> slotlists;
    private static SlotListAdapter.ClickListener clickListener;
    private Boolean isEng = true;
    /**
     * Starts at 0, so the first slot shows as selected before any tap. There is no range check: an
     * out-of-range value highlights no row.
     */
    private int selected = 0;

    public SlotListAdapter(List<TimeSlot> slotlists, Boolean isEng){
        this.slotlists = slotlists;
        this.isEng = isEng;
    }

    public void setDatas(List<TimeSlot> newDatas) {
        // Because this changes the constructor's list in place, the caller's reference sees the
        // change. Passing that same list as newDatas empties it, since clear() runs first.
        slotlists.clear();
        slotlists.addAll(newDatas);
    }

    public void setOnClickListener(SlotListAdapter.ClickListener clickListener){
        this.clickListener = clickListener;
    }

    public interface ClickListener{
        void onItemClick(int position, View v);
    }

    class MyViewHolder extends RecyclerView.ViewHolder implements View.OnClickListener{
        RelativeLayout parent= itemView.findViewById(R.id.parent);
        TextView slotTv = itemView.findViewById(R.id.slotTv);
        View catSelectedView = itemView.findViewById(R.id.catSelectedView);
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
    public SlotListAdapter.MyViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(parent.getContext())
                .inflate(R.layout.item_slot, parent, false);
        return new SlotListAdapter.MyViewHolder(view);
    }

    @Override
    public void onBindViewHolder(MyViewHolder holder, int i) {
        TimeSlot t = slotlists.get(i);

        // Each branch sets the indicator and every colour, so a recycled row never carries over
        // the previous selection styling.
        if(selected==i){
            holder.catSelectedView.setVisibility(View.VISIBLE);
            holder.parent.setBackgroundColor(Color.parseColor("#D0F2FF"));
            holder.slotTv.setTextColor(Color.parseColor("#1072ba"));
            holder.slotTv.setBackgroundColor(Color.parseColor("#D0F2FF"));
        }else{
            holder.catSelectedView.setVisibility(View.INVISIBLE);
            holder.slotTv.setTextColor(Color.BLACK);
            holder.slotTv.setBackgroundColor(Color.WHITE);
            holder.parent.setBackgroundColor(Color.WHITE);
        }
        holder.slotTv.setText("");

        holder.slotTv.setText(t.getStartTime() + " - " + t.getEndTime());
        // inactive slots are greyed out
        if(!t.getIsActive()){
            holder.slotTv.setBackgroundColor(Color.GRAY);
            holder.slotTv.setTextColor(Color.WHITE);
        }

    }

    @Override
    public int getItemCount() {
        return slotlists.size();
    }

    public int getSelected() {
        return selected;
    }

    public void setSelected(int selected) {
        // This only stores the index; the caller must call notifyItemChanged for the old and new
        // positions, or notifyDataSetChanged, to repaint.
        this.selected = selected;
    }
}
