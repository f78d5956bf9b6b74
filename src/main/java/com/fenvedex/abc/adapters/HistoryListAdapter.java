/*
 * Lists past orders as RecyclerView rows showing the order number, dates, total amount, total
 * quantity and a status label. onBindViewHolder clears the text views, then fills them again from
 * the OrderData at that position and maps its numeric status to a label. Row taps reach one static
 * ClickListener along with the row position.
 */
package com.fenvedex.abc.adapters;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.fenvedex.abc.R;
import com.fenvedex.abc.models.OrderData;

import java.util.List;
import java.util.Locale;

public class HistoryListAdapter extends RecyclerView.Adapter<HistoryListAdapter.MyViewHolder> {

	private List<OrderData> currentOrderList;
	private Boolean isEng = true;
	/**
	 * Static, so one listener is shared by all instances. It must be set before the first tap,
	 * because onClick calls it unchecked.
	 */
	private static ClickListener clickListener;


	public HistoryListAdapter(List<OrderData> currentOrderList, Boolean isEng) {
		this.currentOrderList = currentOrderList;
		this.isEng = isEng;
	}


	public void setOnClickListener(ClickListener clickListener) {
		HistoryListAdapter.clickListener = clickListener;
	}

	@Override
	public MyViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
		View itemView =  LayoutInflater.from(parent.getContext())
				.inflate(R.layout.item_history_order, parent, false);

		return new MyViewHolder(itemView);
	}

	@Override
	public void onBindViewHolder(MyViewHolder holder, int position) {

		OrderData item = currentOrderList.get(position);

		holder.orderKeyTv.setText("");
		holder.orderDateTv.setText("");
		holder.productPriceTv.setText("");
		holder.quantityTv.setText("");

		holder.delDateTv.setText("");
		holder.statusMsgTitle.setText("");

		// An order id of 42 shows as "#42".
		holder.orderKeyTv.setText("#"+String.valueOf(item.getId()));

		holder.delDateTv.setText(item.getDeliveryDate());
		holder.orderDateTv.setText(item.getCreationTime());

		// The format starts with a space, so a total of 12.5 shows as "Total:  12.500 KWD" with
		// two spaces. Locale.US fixes the dot as the separator.
		holder.productPriceTv.setText("Total: " + String.format(Locale.US," %.3f KWD", item.getTotalAmount()));
		// %.0f throws at runtime unless getTotalQuantity returns a floating type. It rounds half
		// up, so 2.5 shows " 3" and 4.0 shows " 4".
		holder.quantityTv.setText(String.format(Locale.US," %.0f",item.getTotalQuantity()) );




		// Statuses 1 and 2 both read "Progress", and any value not matched here, such as 0 or 6,
		// reads "Pending". The labels are fixed English strings whatever the app language.
		if(item.getStatus() == 1){
			holder.statusMsgTitle.setText("Progress");
		}else if(item.getStatus() == 2){
			holder.statusMsgTitle.setText("Progress");
		}else if(item.getStatus() == 3){
			holder.statusMsgTitle.setText("Ready for Delivery");
		} else if(item.getStatus() == 4){
			holder.statusMsgTitle.setText("In Route");
		} else if(item.getStatus() == 5){
			holder.statusMsgTitle.setText("Delivered");
		}else{
			holder.statusMsgTitle.setText("Pending");
		}




	}

	@Override
	public int getItemCount() {
		return currentOrderList.size();
	}

	public interface ClickListener {
		void onItemClick(int position, View v);
	}

	class MyViewHolder extends RecyclerView.ViewHolder implements View.OnClickListener {

		TextView productPriceTv;
		TextView quantityTv;
		TextView statusMsgTitle;



		TextView delDateTv;
		TextView orderDateTv;
		TextView orderKeyTv;




		MyViewHolder(View itemView) {
			super(itemView);
			productPriceTv = itemView.findViewById(R.id.productPriceTv);
			statusMsgTitle = itemView.findViewById(R.id.statusMsgTitle);
			quantityTv = itemView.findViewById(R.id.quantityTv);
			delDateTv = itemView.findViewById(R.id.delDateTv);
			//date
			orderDateTv = itemView.findViewById(R.id.orderDateTv);
			orderKeyTv = itemView.findViewById(R.id.orderKeyTv);







			itemView.setOnClickListener(this);
		}

		@Override
		public void onClick(View v) {
			// getAdapterPosition may be -1 (NO_POSITION) if the row is tapped while its position
			// is unknown.
			clickListener.onItemClick(getAdapterPosition(), v);
		}
	}
}
