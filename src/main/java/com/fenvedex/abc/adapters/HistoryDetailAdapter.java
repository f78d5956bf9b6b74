/*
 * Shows the lines of one order in a swipeable RecyclerView, turning each OrderDetail into a row
 * with image, name, short description, line total and quantity. RecyclerSwipeAdapter provides the
 * swipe handling and uses getSwipeLayoutResourceId to find each row's SwipeLayout. Row taps go to
 * one static ClickListener along with the row position. The image URL and the language come from
 * the MainActivity instance.
 */
package com.fenvedex.abc.adapters;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.bumptech.glide.Glide;
import com.cloudinary.Transformation;
import com.daimajia.swipe.SwipeLayout;
import com.daimajia.swipe.adapters.RecyclerSwipeAdapter;
import com.fenvedex.abc.R;
import com.fenvedex.abc.activity.MainActivity;
import com.fenvedex.abc.models.OrderDetail;

import java.text.DecimalFormat;
import java.util.List;
import java.util.Locale;

import me.zhanghai.android.materialratingbar.MaterialRatingBar;

public class HistoryDetailAdapter extends RecyclerSwipeAdapter<HistoryDetailAdapter.MyViewHolder>{

	private List<OrderDetail> orderItems;
	private Boolean isEng = true;
	/**
	 * Static, so the last listener set on any instance serves all of them. It must be set before a
	 * tap, because onClick does not check for null.
	 */
	private static ClickListener clickListener;
	
	public HistoryDetailAdapter(List<OrderDetail> orderItems, Boolean isEng) {
		this.orderItems = orderItems;
		this.isEng = isEng;
	}
	
	public void setOnClickListener(ClickListener clickListener) {
        HistoryDetailAdapter.clickListener = clickListener;
	}

	@Override
	public MyViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
		View itemView =  LayoutInflater.from(parent.getContext())
				.inflate(R.layout.item_history_detail, parent, false);
		
		return new MyViewHolder(itemView);
	}

	@Override
	public void onBindViewHolder(MyViewHolder holder, int position) {

		OrderDetail item = orderItems.get(position);

		holder.productNameTv.setText("");
		holder.productPriceTv.setText("");
		holder.productSizeTv.setText("");
		// This placeholder stays visible until Glide replaces it with the product image.
		holder.productImage.setImageResource(R.drawable.patter_square);


		// The line total is price times quantity, turned into a string and parsed back before
		// formatting. For example, price 2.5 and quantity 3 give " 7.500 KD", including the
		// leading space. Quantity 3 shows as "X3".
		holder.productPriceTv.setText(String.format(Locale.US," %.3f KD",Double.parseDouble(""+ (item.getPrice()*item.getQuantity())) ));
		holder.quantityTv.setText("X"+item.getQuantity());


		// "ar" in any letter case aligns the name to the text end, and every other language aligns
		// it to the start.
		if(MainActivity.defaultInstance().getLanguage().equalsIgnoreCase("ar")){

			DecimalFormat df = new DecimalFormat("0.000");

			holder.productNameTv.setTextAlignment(View.TEXT_ALIGNMENT_TEXT_END);
		}else{
			holder.productNameTv.setTextAlignment(View.TEXT_ALIGNMENT_TEXT_START);
		}

		holder.productNameTv.setText(item.getProductName());
		holder.productSizeTv.setText(item.getShortDescription());


		// The Cloudinary image id is the folder path and image name joined by "/". For example,
		// folder "f" and name "b.jpg" give "f/b.jpg", which is then scaled to 256 pixels wide.
		String imagePath = item.getFolderPath() + "/" + item.getImageName();
		String photoURL = MainActivity.defaultInstance().getCloudinary().url()
				.transformation(new Transformation().width(256).crop("scale"))
				.generate(imagePath);

		Glide.with(MainActivity.defaultInstance()).load(photoURL).into(holder.productImage);


	}
	
	@Override
	public int getItemCount() {
		return orderItems.size();
	}


	public interface ClickListener  {
		void onItemClick(int position, View v);
	}
	
    class MyViewHolder extends RecyclerView.ViewHolder implements View.OnClickListener {
		
        ImageView productImage;
        TextView productNameTv;
        TextView productPriceTv;
        TextView quantityTv;
		TextView productSizeTv;
		ImageButton deleteBtn;
		SwipeLayout swipeLayout;
		MaterialRatingBar ratingbar;

        MyViewHolder(View itemView) {
            super(itemView);
            productImage = itemView.findViewById(R.id.productImage);
            productNameTv = itemView.findViewById(R.id.productNameTv);
            productPriceTv = itemView.findViewById(R.id.productPriceTv);
			quantityTv = itemView.findViewById(R.id.quantityTv);
			productSizeTv = itemView.findViewById(R.id.productSizeTv);

			itemView.setOnClickListener(this);
        }

        
		@Override
		public void onClick(View v) {
			clickListener.onItemClick(getAdapterPosition(), v);
		}
	}

	@Override
	public int getSwipeLayoutResourceId(int position) {
		// Tells the swipe base class which view id inside each row is the SwipeLayout, so the row
		// layout must contain a view with id swipe.
		return R.id.swipe;
	}
}
