/*
 * Binds a list of ProductItem2 deals into RecyclerView rows. onCreateViewHolder inflates a row,
 * MyViewHolder finds its image and text views once, and onBindViewHolder fills them for each
 * position. The MainActivity instance supplies the language and the Cloudinary object, so it must
 * exist whenever rows are bound. Taps go to one static ClickListener along with the row's
 * position.
 */
package com.fenvedex.abc.adapters;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.bumptech.glide.Glide;
import com.cloudinary.Transformation;
import com.fenvedex.abc.R;
import com.fenvedex.abc.activity.MainActivity;
import com.fenvedex.abc.models.ProductItem2;

import java.util.List;
import java.util.Locale;

public class DealsAdapter extends RecyclerView.Adapter<DealsAdapter.MyViewHolder> {

	private List<ProductItem2> productItems;
	private Boolean isEng = true;
	/**
	 * Static, so calling setOnClickListener on any DealsAdapter replaces the listener for all of
	 * them. It must be set before a row is tapped, because onClick calls it without a null check.
	 */
	private static ClickListener clickListener;


	public DealsAdapter(List<ProductItem2> productItems, Boolean isEng) {
		this.productItems = productItems;
		this.isEng = isEng;
	}

	public void setOnClickListener(ClickListener clickListener) {
		DealsAdapter.clickListener = clickListener;
	}

	@Override
	public MyViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
		View itemView = LayoutInflater.from(parent.getContext())
				.inflate(R.layout.item_new_arrival, parent, false);

		return new MyViewHolder(itemView);
	}

	@Override
	public void onBindViewHolder(MyViewHolder holder, int position) {

		ProductItem2 item = productItems.get(position);

		holder.productNameTv.setText("");
		holder.productPriceTv.setText("");

		// The placeholder covers a recycled row's old picture until Glide delivers the new one.
		holder.productImage.setImageResource(R.drawable.shop_placeholder);


		if(MainActivity.defaultInstance().getLanguage().equalsIgnoreCase("ar")){
			holder.productNameTv.setTextAlignment(View.TEXT_ALIGNMENT_TEXT_END);
		}else{
			holder.productNameTv.setTextAlignment(View.TEXT_ALIGNMENT_TEXT_START);
		}

		holder.productPriceTv.setText(String.format(Locale.US,"K.D %.3f", item.getPrice()));

		// A positive discount replaces the price text: price 10 with discount 8 shows "K.D 8.000",
		// and discount 0 keeps "K.D 10.000". Locale.US keeps a dot as the decimal separator in
		// every locale.
		if(item.getDiscountPrice()>0){
			holder.productPriceTv.setText(String.format(Locale.US,"K.D %.3f",  item.getDiscountPrice()));
		}


		holder.productNameTv.setText(item.getProductName());


		// Only the "image0" entry of the images map is used, and the cast requires it to hold a
		// String. Cloudinary then builds a URL for that image scaled to 256 pixels wide.
		String imagePath = (String) item.getImages().get("image0");
		String photoURL = MainActivity.defaultInstance().getCloudinary().url()
				.transformation(new Transformation().width(256).crop("scale"))
				.generate(imagePath);

		Glide.with(MainActivity.defaultInstance()).load(photoURL).into(holder.productImage);


	}

	@Override
	public int getItemCount() {
		return productItems.size();
	}

	public interface ClickListener {
		void onItemClick(int position, View v);
	}

	class MyViewHolder extends RecyclerView.ViewHolder implements View.OnClickListener {

		ImageView productImage;
		TextView productNameTv;
		TextView productPriceTv;


		MyViewHolder(View itemView) {
			super(itemView);
			productImage = itemView.findViewById(R.id.productImage);
			productNameTv = itemView.findViewById(R.id.productNameTv);
			productPriceTv = itemView.findViewById(R.id.productPriceTv);


			itemView.setOnClickListener(this);

		}

		@Override
		public void onClick(View v) {
			// getAdapterPosition can return RecyclerView.NO_POSITION (-1) while the row is being
			// removed or laid out, and that value is passed on unchanged.
			clickListener.onItemClick(getAdapterPosition(), v);
		}
	}
}
