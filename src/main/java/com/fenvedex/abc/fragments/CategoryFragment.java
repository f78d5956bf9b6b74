/*
 * Shows a two-level category browser: a horizontal strip of categories and an expandable list
 * whose groups are subcategories and whose children are nano categories. Creating the view loads
 * data from Firebase in two stages: one read of the "category" node, then one read of
 * "nanoCategory/<key>" for each subcategory. Each answer appends a group header and its child list
 * to the two shared collections that the ExpandableListAdapter draws from. Tapping a child opens
 * the product list for that nano category. The adapters and listeners are built in
 * calledAfterViewInjection, which runs after onCreateView has already started the load.
 */
package com.fenvedex.abc.fragments;

import android.os.Bundle;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ExpandableListView;

import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.fenvedex.abc.R;
import com.fenvedex.abc.activity.MainActivity;
import com.fenvedex.abc.adapters.CategoryAdapter;
import com.fenvedex.abc.adapters.ExpandableListAdapter;
import com.fenvedex.abc.models.Category;
import com.fenvedex.abc.models.NanoCategory;
import com.fenvedex.abc.models.SubCategory;
import com.fenvedex.abc.utils.CategoryItemDecoration;
import com.fenvedex.abc.utils.Constant;
import com.google.firebase.database.ChildEventListener;
import com.google.firebase.database.DataSnapshot;
import com.google.firebase.database.DatabaseError;
import com.google.firebase.database.DatabaseReference;
import com.google.firebase.database.FirebaseDatabase;
import com.google.firebase.database.ValueEventListener;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

import org.androidannotations.annotations.AfterViews;
import org.androidannotations.annotations.EFragment;
import org.androidannotations.annotations.ViewById;

@EFragment
public class CategoryFragment extends Fragment {
    boolean isFirstCat = false;

    private static final String TAG = "CategoryFragment";
    @ViewById
    RecyclerView categoryRecycler;

    /**
     * Backs the horizontal strip through categoryAdapter; the strip's click handler indexes into
     * it by adapter position.
     */
    private List<Category> categoryList = new ArrayList<>();
    CategoryAdapter categoryAdapter;
    /**
     * Holds the fragment arguments captured in onCreateView; onResume reads "cat_from" from it.
     */
    Bundle bundle = null;

    private ExpandableListAdapter listAdapter;
    /**
     * Group headers in display order, shared with listAdapter; each entry is also the key into
     * listHashMap, so going from a group position to its children takes the header text and then a
     * map lookup.
     */
    private List<String> listDataHeader = new ArrayList<>();;
    /**
     * Maps a header's display text to its nano categories. Two subcategories with the same display
     * name add two headers that share one entry, and that entry holds the list that arrived last.
     */
    private HashMap<String, List<NanoCategory>> listHashMap = new HashMap<>();;
    @ViewById
    ExpandableListView listView;

    @AfterViews
    void calledAfterViewInjection() {
        // An "ar" language passes false to the adapter and every other language passes true.
        if(MainActivity.defaultInstance().getLanguage().equalsIgnoreCase("ar")) {
            categoryAdapter = new CategoryAdapter(categoryList,false);
        } else {
            categoryAdapter = new CategoryAdapter(categoryList,true);
        }
        // Starts with position 0 selected, so tapping the first item does nothing until another
        // item has been chosen.
        categoryAdapter.setSelected(0);
        categoryRecycler.setHasFixedSize(true);
        // The spacing dimension converted to whole pixels and used as the gap between strip items.
        int itemMargin = getResources().getDimensionPixelSize(R.dimen.spacing);
        categoryRecycler.addItemDecoration(new CategoryItemDecoration(itemMargin));
        categoryRecycler.setLayoutManager(new LinearLayoutManager(MainActivity.defaultInstance(), LinearLayoutManager.HORIZONTAL,false));
        categoryRecycler.setNestedScrollingEnabled(false);
        categoryRecycler.setAdapter(categoryAdapter);

        // The adapter gets the same list and map instances that getSubCategories fills, so
        // notifyDataSetChanged is enough to show new groups; assigning new collections to those
        // fields would leave the adapter drawing the old ones.
        listAdapter = new ExpandableListAdapter(MainActivity.defaultInstance(), listDataHeader, listHashMap);
        listView.setAdapter(listAdapter);
        listView.setOnChildClickListener(new ExpandableListView.OnChildClickListener() {
            public boolean onChildClick(ExpandableListView parent, View v,
                                        int groupPosition, int childPosition, long id) {
                // Resolves the child through the header text at groupPosition and then the map,
                // the same path the adapter uses; returning true marks the click as handled.
                NanoCategory item = listHashMap.get(listDataHeader.get(groupPosition)).get(childPosition);
                System.err.println("child clicked "+item.getName());
                Bundle collectionBundle = new Bundle();
                // The product list gets the collection type, the nano category key to filter by,
                // and the title for its header.
                collectionBundle.putInt("homeCollectionType", Constant.CATEGORY_PRODUCTS);
                collectionBundle.putString("nanoCategory",item.getKey());
                collectionBundle.putString("productListTitle",item.getName());
                MainActivity.defaultInstance().changeFragment(MainActivity.Fragments.PRODUCT_LIST, collectionBundle);
                return true;
            }
        });
        categoryAdapter.setOnClickListener(new CategoryAdapter.ClickListener() {
            @Override
            public void onItemClick(int position, View v) {
                // Reselecting the current item is ignored; a new position only moves the selection
                // marker.
                if (categoryAdapter.getSelected() != position) {
                    categoryAdapter.setSelected(position);
                    final Category category = categoryList.get(position);
                }
            }
        });

    }


    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // Views are looked up by hand here; the generated subclass runs the setup, so the adapter
        // and listeners are built on every view creation.
        super.onCreateView(inflater, container, savedInstanceState);
        // Inflated without attaching, because the fragment manager adds the returned view to the
        // container itself.
        View view = inflater.inflate(R.layout.fragment_category2, container, false);
        categoryRecycler = view.findViewById(R.id.categoryRecycler);
        listView = view.findViewById(R.id.listView);
        // Null when the fragment was created without arguments, which onResume checks for.
        bundle = getArguments();

        // Starts the Firebase reads before the adapters exist; Firebase delivers the answers later
        // on the main thread, after calledAfterViewInjection has built the adapters.
        getSubCategories();

        return view;
    }

    public void getSubCategories() {
        // Reference to the top-level "category" node; each of its children is read as a
        // SubCategory.
        DatabaseReference subCategoryDbRef = FirebaseDatabase.getInstance().getReference().child("category");
        // Detaches the listener from an earlier call and clears the field before the collections
        // are emptied and refilled.
        if(subCatEl != null) {
            subCategoryDbRef.removeEventListener(subCatEl);
            subCatEl = null;
        }
        listDataHeader.clear();
        listHashMap.clear();
        subCatEl = new ValueEventListener() {
            @Override
            public void onDataChange(DataSnapshot dataSnapshot) {
                System.out.println("dataSnapshot " + dataSnapshot);
                // Each child gets its own nested read, and its header is appended only when that
                // read answers, so group order follows the order of the answers rather than the
                // order of the children.
                for (final DataSnapshot child : dataSnapshot.getChildren()) {
                    System.out.println("child " + child.getValue());
                    final SubCategory subCategory = child.getValue(SubCategory.class);
                    // The database key is set by hand because getValue maps only the child's
                    // fields; the same key names the matching "nanoCategory" node.
                    subCategory.setKey(child.getKey());
                    DatabaseReference nanoSubCategoryRef = FirebaseDatabase.getInstance().getReference().child("nanoCategory").child(child.getKey());

                    if(nanoSubCatEl != null) {
                        nanoSubCategoryRef.removeEventListener(nanoSubCatEl);
                        nanoSubCatEl = null;
                    }

                    nanoSubCatEl = new ValueEventListener() {
                        @Override
                        public void onDataChange(DataSnapshot dataSnapshot) {
                            // A fresh list for each subcategory, so each group owns its children;
                            // an empty node gives a group with no children.
                            List<NanoCategory> nanoList = new ArrayList<>();
                            for (DataSnapshot nextchild : dataSnapshot.getChildren()) {
                                System.out.println("child " + nextchild.getValue());
                                NanoCategory category = nextchild.getValue(NanoCategory.class);
                                category.setKey(nextchild.getKey());
                                nanoList.add(category);
                            }

                            // Only "en" uses the English name; any other language, "ar" included,
                            // uses the Arabic name.
                            if(MainActivity.defaultInstance().getLanguage().equalsIgnoreCase("en"))
                                listDataHeader.add(subCategory.getName());
                            else
                                listDataHeader.add(subCategory.getNameAr());

                            // The header just appended is the last element, so it becomes the key
                            // for this list.
                            listHashMap.put(listDataHeader.get(listDataHeader.size()-1), nanoList);
                            System.out.println("listHashMap "+listHashMap.size());
                            categoryAdapter.notifyDataSetChanged();
                            listAdapter.notifyDataSetChanged();
                            // Group 0 is expanded again after every answer, so the first group to
                            // arrive stays open.
                            listView.expandGroup(0);
                        }
                        @Override
                        public void onCancelled(DatabaseError databaseError) {

                        }
                    };
                    // A single-value read: the listener fires once with the node's current data
                    // and is not kept for later changes.
                    nanoSubCategoryRef.addListenerForSingleValueEvent(nanoSubCatEl);
                }
            }
            @Override
            public void onCancelled(DatabaseError databaseError) {
            }
        };
        subCategoryDbRef.addListenerForSingleValueEvent(subCatEl);
    }


    @Override
    public void onStart() {
        // updateView runs before super.onStart, and only when the user-visible hint is set.
        if (this.getUserVisibleHint()) {
            updateView();
        }
        super.onStart();
    }

    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
    }

    public void updateView() {
    }
    /**
     * Hold the most recent listeners so a later getSubCategories call can detach them.
     */
    ValueEventListener subCatEl,nanoSubCatEl;
    ChildEventListener categoryEl;
    @Override
    public void onDestroyView() {
        super.onDestroyView();
        Log.i("called", "Activity --> onDestroyView");
    }


    @Override
    public void onResume() {
        super.onResume();
        MainActivity.defaultInstance().getSupportActionBar().setTitle(R.string.page_category);
        // Without arguments nothing changes; with arguments, a missing or false "cat_from" sets
        // the bottom tab bar back to its standard height.
        if(bundle != null) {
            if(!bundle.getBoolean("cat_from",false)) {
                ViewGroup.LayoutParams params = MainActivity.defaultInstance().navigationTabBar.getLayoutParams();
                params.height = (int) getResources().getDimension(R.dimen.nav_tab_height);
                MainActivity.defaultInstance().navigationTabBar.setLayoutParams(params);
            }
        }
    }
}
