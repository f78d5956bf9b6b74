/*
 * Shows DirectoryListItem entries as RecyclerView rows with an image, name, location and phone
 * number. Rows are inflated in onCreateViewHolder, their views are found once in MyViewHolder, and
 * onBindViewHolder fills them. It builds the image URL through the Cloudinary object of the
 * MainActivity instance. Taps go to one static ClickListener along with the row position.
 */
package com.fenvedex.abc.adapters;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.request.RequestOptions;
import com.cloudinary.Transformation;
import com.fenvedex.abc.R;
import com.fenvedex.abc.activity.MainActivity;
import com.fenvedex.abc.models.DirectoryListItem;

import java.util.List;

public class DirectoryListAdapter extends RecyclerView.Adapter<DirectoryListAdapter.MyViewHolder> {

	private List<DirectoryListItem> directoryItems;
	private Boolean isEng = true;
	/**
	 * Shared by every DirectoryListAdapter instance. onClick calls it without a null check, so it
	 * must be set before any row can be tapped.
	 */
	private static ClickListener clickListener;


	public DirectoryListAdapter(List<DirectoryListItem> directoryItems, Boolean isEng) {
		this.directoryItems = directoryItems;
		this.isEng = isEng;
	}

	public void setOnClickListener(ClickListener clickListener) {
		DirectoryListAdapter.clickListener = clickListener;
	}

	@Override
	public MyViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
		View itemView = LayoutInflater.from(parent.getContext())
				.inflate(R.layout.item_directory, parent, false);

		return new MyViewHolder(itemView);
	}

	@Override
	public void onBindViewHolder(MyViewHolder holder, int position) {

		DirectoryListItem item = directoryItems.get(position);

		holder.productNameTv.setText("");
		holder.productPriceTv.setText("");

		holder.productImage.setImageResource(R.drawable.shop_placeholder);


		holder.productNameTv.setText(item.getName());
		holder.productPriceTv.setText(item.getLocation());
		holder.phoneTv.setText(item.getPhone());


		// The URL asks Cloudinary to scale the stored image to 256 pixels wide, using
		// item.getImage() as the image id as it stands.
		String photoURL = MainActivity.defaultInstance().getCloudinary().url()
				.transformation(new Transformation().width(256).crop("scale"))
				.generate(item.getImage());

		// Here the request itself also carries the placeholder. It decodes the image at 256 by 256
		// pixels whatever the view size, and skips the fade-in, so recycled rows switch images
		// without animating.
		Glide.with(MainActivity.defaultInstance())
				.load(photoURL)
				.apply(new RequestOptions().placeholder(R.drawable.shop_placeholder).override(256,256).dontAnimate())
				.into(holder.productImage);

	}

	@Override
	public int getItemCount() {
		return directoryItems.size();
	}

	public interface ClickListener {
		void onItemClick(int position, View v);
	}

	class MyViewHolder extends RecyclerView.ViewHolder implements View.OnClickListener {

		ImageView productImage;
		TextView productNameTv;
		TextView productPriceTv; //location
		TextView phoneTv; //phone

		MyViewHolder(View itemView) {
			super(itemView);
			productImage = itemView.findViewById(R.id.productImage);
			productNameTv = itemView.findViewById(R.id.productNameTv);
			productPriceTv = itemView.findViewById(R.id.productPriceTv);
			phoneTv = itemView.findViewById(R.id.phoneTv);


			itemView.setOnClickListener(this);

		}

		@Override
		public void onClick(View v) {
			// A position of -1 (NO_POSITION) reaches the listener if the row is tapped while its
			// adapter position is unknown.
			clickListener.onItemClick(getAdapterPosition(), v);
		}
	}
}
