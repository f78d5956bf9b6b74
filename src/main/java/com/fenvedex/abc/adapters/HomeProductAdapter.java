/*
 * Shows AllProduct entries as RecyclerView cards with an image, name, price and short description.
 * onBindViewHolder picks one image name from the product's image list and joins it to the folder
 * path. Cloudinary turns that path into a 256-pixel-wide URL, which Glide loads. Taps go to this
 * instance's ClickListener along with the card position.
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
import com.fenvedex.abc.models.AllProduct;
import com.fenvedex.abc.models.ProductImage;

import java.util.ArrayList;
import java.util.List;
import java.util.Locale;

public class HomeProductAdapter extends RecyclerView.Adapter<HomeProductAdapter.MyViewHolder> {

	private List<AllProduct> productItems;
	private Boolean isEng = true;
	/**
	 * This listener is an instance field, so two HomeProductAdapters can hold different listeners.
	 * It must still be set before a tap, because onClick calls it unchecked.
	 */
	private ClickListener clickListener;
	/**
	 * Only scratch space for the current bind, because each onBindViewHolder replaces it with the
	 * product's own list. That list must not be null, since its size is read right away.
	 */
	private List<ProductImage> imageList = new ArrayList<>();


	public HomeProductAdapter(List<AllProduct> productItems, Boolean isEng) {
		this.productItems = productItems;
		this.isEng = isEng;
	}

	public void setOnClickListener(ClickListener clickListener) {
		this.clickListener = clickListener;
	}

	@Override
	public MyViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
		View itemView = LayoutInflater.from(parent.getContext())
				.inflate(R.layout.item_home_product, parent, false);

		return new MyViewHolder(itemView);
	}

	@Override
	public void onBindViewHolder(MyViewHolder holder, int position) {

		AllProduct item = productItems.get(position);
		imageList  = item.getProductImage();
		String imageName = "";

		// Uses the second image (index 1), or the only one; with no image the name stays empty and
		// the path ends in "/".
		if (imageList.size() >1) {
			imageName = imageList.get(1).getImageName();
		} else if (imageList.size() == 1) {
			imageName = imageList.get(0).getImageName();
		}

		holder.productNameTv.setText("");
		holder.productPriceTv.setText("");
		// Locale.US gives a dot separator, so a price of 3.25 reads "KD 3.250".
		holder.productPriceTv.setText(String.format(Locale.US,"KD %.3f", item.getPrice()));
		holder.productNameTv.setText(item.getName());
		holder.productSizeTv.setText(item.getShortDescription());
		// For example, folder "f" and image "b.jpg" give "f/b.jpg", which Cloudinary scales to 256
		// pixels wide before Glide loads it.
		String imagePath = item.getFolderPath() + "/" + imageName;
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
		TextView productSizeTv;

		MyViewHolder(View itemView) {
			super(itemView);
			productImage = itemView.findViewById(R.id.productImage);
			productNameTv = itemView.findViewById(R.id.productNameTv);
			productPriceTv = itemView.findViewById(R.id.productPriceTv);
			productSizeTv = itemView.findViewById(R.id.productSizeTv);

			itemView.setOnClickListener(this);
		}

		@Override
		public void onClick(View v) {
			// getAdapterPosition may be -1 (NO_POSITION) while the card is being removed or laid
			// out, and the listener receives it unchanged.
			clickListener.onItemClick(getAdapterPosition(), v);
		}
	}
}
