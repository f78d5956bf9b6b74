/*
 * Shows HomeCategory entries as RecyclerView tiles with a name and an image. Charity categories
 * pick a bundled drawable by image name, while other categories load their banner URL through
 * Glide. A selected index is kept for callers through getSelected and setSelected. Taps reach one
 * static ClickListener along with the tile position.
 */
package com.fenvedex.abc.adapters;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.bumptech.glide.Glide;
import com.fenvedex.abc.R;
import com.fenvedex.abc.activity.MainActivity;
import com.fenvedex.abc.models.HomeCategory;

import java.util.List;

public class HomeCategoryAdapter extends RecyclerView.Adapter<HomeCategoryAdapter.MyViewHolder> {

	private int selected = 0;

	private List<HomeCategory> categories;
	private Boolean isEng = true;
	/**
	 * Static, so setting it on any instance replaces it everywhere, and it must be set before a
	 * tile is tapped.
	 */
	private static ClickListener clickListener;


	public HomeCategoryAdapter(List<HomeCategory> categories, Boolean isEng) {
		this.categories = categories;
		this.isEng = isEng;
	}

	public void setOnClickListener(ClickListener clickListener) {
		HomeCategoryAdapter.clickListener = clickListener;
	}

	@Override
	public MyViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
		View itemView =  LayoutInflater.from(parent.getContext())
				.inflate(R.layout.item_home_category, parent, false);

		return new MyViewHolder(itemView);
	}

	@Override
	public void onBindViewHolder(MyViewHolder holder, int position) {

		HomeCategory category = categories.get(position);

		holder.catNameTv.setText("");
		// The placeholder stays on charity tiles whose image name is neither "mosque" nor
		// "hospital". On other tiles it shows until Glide loads the banner.
		holder.catImage.setImageResource(R.drawable.shop_placeholder);

		holder.catNameTv.setText(category.getName());


		// Charity images come from bundled resources chosen by exact, case-sensitive name, with no
		// network load.
		if(category.getIsCharity()){
			if("mosque".equals(category.getImageName())){
				holder.catImage.setImageResource(R.drawable.mosque);
			}
			if("hospital".equals(category.getImageName())){
				holder.catImage.setImageResource(R.drawable.hospital);
			}
		}else{
			// The banner URL is loaded as given, with no Cloudinary resizing.
			String photoURL = category.getBannerUrl();
			Glide.with(MainActivity.defaultInstance()).load(photoURL).into(holder.catImage);
		}

	}

	@Override
	public int getItemCount() {
		return categories.size();
	}

	public int getSelected() {
		return selected;
	}

	public void setSelected(int selected) {
		this.selected = selected;
	}

	public interface ClickListener {
		void onItemClick(int position, View v);
	}

	class MyViewHolder extends RecyclerView.ViewHolder implements View.OnClickListener {

		ImageView catImage;
		TextView catNameTv;

		MyViewHolder(View itemView) {
			super(itemView);
			catImage = itemView.findViewById(R.id.catImage);
			catNameTv = itemView.findViewById(R.id.catNameTv);
			itemView.setOnClickListener(this);
		}

		@Override
		public void onClick(View v) {
			clickListener.onItemClick(getAdapterPosition(), v);
		}
	}
}
