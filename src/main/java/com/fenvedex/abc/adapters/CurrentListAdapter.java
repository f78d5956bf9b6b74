/*
 * Lists current orders in a RecyclerView. Each row shows the order date with the total quantity, a
 * status title and message, the total amount and the quantity. onBindViewHolder clears every text
 * field and resets the image to a placeholder. It then parses the order's creation time and maps
 * the numeric status to fixed English texts. Row clicks go to a static listener that all instances
 * share, and it must be set before any tap.
 */
package com.fenvedex.abc.adapters;

import android.text.format.DateFormat;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.fenvedex.abc.R;
import com.fenvedex.abc.models.OrderData;

import java.text.ParsePosition;
import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.List;
import java.util.Locale;

public class CurrentListAdapter extends RecyclerView.Adapter<CurrentListAdapter.MyViewHolder> {

    private List<OrderData> currentOrderList;
    private static ClickListener clickListener;
    private Boolean isEng = true;

    public CurrentListAdapter(List<OrderData> currentOrderList, Boolean isEng) {
        this.currentOrderList = currentOrderList;
        this.isEng = isEng;
    }

    public void setOnClickListener(ClickListener clickListener) {
        this.clickListener = clickListener;
    }

    @Override
    public CurrentListAdapter.MyViewHolder onCreateViewHolder(ViewGroup viewGroup, int i) {
        // create a new view
        View itemLayoutView = LayoutInflater.from(viewGroup.getContext()).inflate(R.layout.item_current_order, viewGroup, false);
        return new CurrentListAdapter.MyViewHolder(itemLayoutView);
    }

    @Override
    public void onBindViewHolder(CurrentListAdapter.MyViewHolder viewHolder, int i) {

        OrderData od = currentOrderList.get(i);
        viewHolder.orderKeyTv.setText("");
        viewHolder.productNameTv.setText("");
        viewHolder.productPriceTv.setText("");
        viewHolder.quantityTv.setText("");
        viewHolder.statusMsgTitle.setText("");
        viewHolder.statusTv.setText("");
        viewHolder.orderKeyTv.setText("");
        // Only this placeholder is set. The bind loads no product image and fills no product name.
        viewHolder.productImage.setImageResource(R.drawable.patter_square);

        // The parsed date is put into this Calendar so that DateFormat can format it.
        Calendar c = Calendar.getInstance(Locale.ENGLISH);
        // The creation time comes as the backend's date and time, e.g. "2024-03-05T10:15:00".
        c.setTime(new SimpleDateFormat("yyyy-MM-dd'T'HH:mm:ss", Locale.ENGLISH).parse(od.getCreationTime(), new ParsePosition(0)));
        // For example, "2024-03-05T10:15:00" with a total quantity of 2 gives "Mar 05, 2024 (2)"
        // in an English locale. The month name follows the device locale.
        String dateStr = DateFormat.format("MMM dd, yyyy", c).toString();
        viewHolder.orderKeyTv.setText(dateStr + " (" + od.getTotalQuantity() + ")");
        // The backend's statuses: 0 pending, 1 to 3 in progress or ready for delivery, 4 in route.
        if (od.getStatus() == 0.0f) {
            viewHolder.statusMsgTitle.setText("Order Received");
            viewHolder.statusTv.setText("Your order has been received");
        } else if (od.getStatus() <= 3.0f) {
            viewHolder.statusMsgTitle.setText("Processing the Order");
            viewHolder.statusTv.setText("We are processing your order");
        } else if (od.getStatus() == 4.0f) {
            viewHolder.statusMsgTitle.setText("Dispatched");
            viewHolder.statusTv.setText("We've dispatched ur item(s). Your order is on the way");
        }
        // Locale.US fixes the decimal point. For example, 12.5 shows as "K.D 12.500".
        viewHolder.productPriceTv.setText(String.format(Locale.US, "K.D %.3f",od.getTotalAmount()));
        viewHolder.quantityTv.setText("Quantity " + od.getTotalQuantity());
    }

    @Override
    public int getItemCount() {
        return currentOrderList.size();
    }

    class MyViewHolder extends RecyclerView.ViewHolder implements View.OnClickListener {

        ImageView productImage = itemView.findViewById(R.id.productImage);
        TextView productNameTv = itemView.findViewById(R.id.productNameTv);
        TextView productPriceTv = itemView.findViewById(R.id.productPriceTv);
        TextView quantityTv = itemView.findViewById(R.id.quantityTv);
        TextView statusMsgTitle = itemView.findViewById(R.id.statusMsgTitle);
        TextView statusTv = itemView.findViewById(R.id.statusTv);
        TextView orderKeyTv = itemView.findViewById(R.id.orderKeyTv);

        MyViewHolder(View itemLayoutView) {
            super(itemLayoutView);
            itemLayoutView.setOnClickListener(this);
        }

        @Override
        public void onClick(View v) {
            // getAdapterPosition can be NO_POSITION (-1) while the row is being removed, and that
            // value is passed on unchanged.
            clickListener.onItemClick(getAdapterPosition(), v);
        }

    }

    public interface ClickListener {
        void onItemClick(int position, View v);
    }

}
