/*
 * Feeds an ExpandableListView with category groups and their NanoCategory children. Group titles
 * come from listDataHeader by position, and each title is the key into listHashMap for that
 * group's children. Every header therefore needs a map entry, or child lookups throw a
 * NullPointerException. Views are inflated once and then reused through convertView. Each call
 * sets the font, text and image again for the language read from MainActivity.
 */
package com.fenvedex.abc.adapters;

import android.content.Context;
import android.graphics.Typeface;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseExpandableListAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.bumptech.glide.Glide;
import com.cloudinary.Transformation;
import com.fenvedex.abc.R;
import com.fenvedex.abc.activity.MainActivity;
import com.fenvedex.abc.models.NanoCategory;

import io.github.inflationx.calligraphy3.TypefaceUtils;

import java.util.HashMap;
import java.util.List;

public class ExpandableListAdapter extends BaseExpandableListAdapter {

	private Context context;
	private List<String> listDataHeader;
	private HashMap<String, List<NanoCategory>> listHashMap;

	public ExpandableListAdapter(Context context, List<String> listDataHeader, HashMap<String, List<NanoCategory>> listHashMap) {
		this.context = context;
		this.listDataHeader = listDataHeader;
		this.listHashMap = listHashMap;
	}

	@Override
	public int getGroupCount() {
		return this.listDataHeader.size();
	}

	@Override
	public int getChildrenCount(int groupPosition) {
		// Counts children by going from position to header to list. For example, headers ["A","B"]
		// with B mapped to three items give 3 for group position 1.
		return this.listHashMap.get(this.listDataHeader.get(groupPosition)).size();
	}

	@Override
	public Object getGroup(int groupPosition) {
		return this.listDataHeader.get(groupPosition);
	}

	@Override
	public Object getChild(int groupPosition, int childPosition) {
		return this.listHashMap.get(this.listDataHeader.get(groupPosition)).get(childPosition);
	}

	@Override
	public long getGroupId(int groupPosition) {
		// Ids are bare positions, so they change whenever the lists are reordered, and
		// hasStableIds reports false to match.
		return groupPosition;
	}

	@Override
	public long getChildId(int groupPosition, int childPosition) {
		return childPosition;
	}

	@Override
	public boolean hasStableIds() {
		return false;
	}

	@Override
	public View getGroupView(int groupPosition, boolean isExpanded, View convertView, ViewGroup parent) {

		String cat_name = (String) getGroup(groupPosition);

		if (convertView == null) {
			LayoutInflater inflater = (LayoutInflater) this.context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
			convertView = inflater.inflate(R.layout.list_category_group, null);
		}

		TextView lbListHeader = convertView.findViewById(R.id.tvListHeader);

		// Only the exact lower-case "en" gets the Avenir font. Any other language value, including
		// null, falls through to the Kufi font.
		if ("en".equals(MainActivity.defaultInstance().getLanguage())) {
			Typeface mFont = TypefaceUtils.load(MainActivity.defaultInstance().getAssets(), "fonts/avenir-next-medium.otf");
			lbListHeader.setTypeface(mFont);
		} else {

			Typeface mFont = TypefaceUtils.load(MainActivity.defaultInstance().getAssets(), "fonts/DroidKufi-Regular.ttf");
			lbListHeader.setTypeface(mFont);

		}


		lbListHeader.setText(cat_name);

		return convertView;
	}

	@Override
	public View getChildView(int groupPosition, final int childPosition, boolean isLastChild, View convertView, ViewGroup parent) {
		final NanoCategory childCategory = (NanoCategory) getChild(groupPosition, childPosition);

		if (convertView == null) {
			LayoutInflater inflater = (LayoutInflater) this.context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
			convertView = inflater.inflate(R.layout.list_category_item, null);
		}

		TextView txtListChild = convertView.findViewById(R.id.tvListItem);

		ImageView catImage = convertView.findViewById(R.id.catImage);
		// Reset first so a reused row does not show the previous category's picture while Glide
		// loads.
		catImage.setImageResource(R.drawable.shop_placeholder);

		// Uses the same test as the group header: "en" shows getName, and anything else shows
		// getNameAr.
		if ("en".equals(MainActivity.defaultInstance().getLanguage())) {
			txtListChild.setText(childCategory.getName());
		} else {
			txtListChild.setText(childCategory.getNameAr());
		}

		// Builds a Cloudinary URL for the child's image scaled to 256 pixels wide, then Glide
		// loads it into the reused ImageView.
		String photoURL = MainActivity.defaultInstance().getCloudinary().url()
				.transformation(new Transformation().width(256).crop("scale"))
				.generate(childCategory.getImage());
		Glide.with(MainActivity.defaultInstance()).load(photoURL).into(catImage);

		return convertView;
	}

	@Override
	public boolean isChildSelectable(int groupPosition, int childPosition) {
		// Every child reports itself as selectable, so child clicks are delivered for all rows.
		return true;
	}
}
