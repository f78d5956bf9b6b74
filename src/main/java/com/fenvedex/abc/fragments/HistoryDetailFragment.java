/*
 * Shows one past order: header values taken from the arguments Bundle, a status image, and the
 * order's lines loaded from the server into a RecyclerView. onCreateView binds the views, fills
 * the header and starts getHistoryDetail. Once the view exists, the subclass binds three views and
 * calls calledAfterViewInjection, which sets up the list and an adapter over historyDetailList.
 * The detail reply fills that list, writes the subtotal and refreshes the adapter. The reorder
 * button posts the order id. On success it raises the stored cart count by the number of lines and
 * moves the tab bar to index 2.
 */
package com.fenvedex.abc.fragments;

import android.os.Bundle;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.Menu;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.androidnetworking.AndroidNetworking;
import com.androidnetworking.common.Priority;
import com.androidnetworking.error.ANError;
import com.androidnetworking.interfaces.JSONObjectRequestListener;
import com.fenvedex.abc.R;
import com.fenvedex.abc.activity.MainActivity;
import com.fenvedex.abc.adapters.HistoryDetailAdapter;
import com.fenvedex.abc.models.OrderDetail;
import com.fenvedex.abc.utils.ProductItemDecoration;
import com.google.gson.Gson;
import com.pixplicity.easyprefs.library.Prefs;

import java.util.ArrayList;
import java.util.List;
import java.util.Locale;

import org.androidannotations.annotations.AfterViews;
import org.androidannotations.annotations.EFragment;
import org.androidannotations.annotations.ViewById;
import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

@EFragment
public class HistoryDetailFragment extends Fragment {

    @ViewById
    RecyclerView historyRecycler;
    @ViewById
    ImageView emptyImg;
    TextView orderKeyTv;
    TextView orderDateTv;
    TextView discountCode;
    TextView deliveryDateTv;
    @ViewById
    ImageView statusImage;
    TextView totalTv;
    TextView subtotalTv;
    TextView discountTv;
    TextView deliveryTv;
    Button reorderButton;
    Bundle bundle = null;
    ImageButton backBtn;
    /**
     * Copied from the arguments in onCreateView; orderId and orderStatus are 0 when their key is
     * absent.
     */
    int orderId = 0;
    int orderStatus = 0;
    String orderDate = "";
    String deliveryDate = "";


    private static final String TAG = "CurrentOrderListFragment";
    /**
     * Shared by the adapter and the detail reply. The reply clears this same list and adds to it,
     * and the adapter reads it, so the list object itself must stay the same.
     */
    private List<OrderDetail> historyDetailList = new ArrayList<>();
    HistoryDetailAdapter historyDetailAdapter;

    /**
     * Runs from the subclass once per view creation: one spacing decoration and one adapter.
     */
    @AfterViews
    void calledAfterViewInjection() {
        historyDetailAdapter = new HistoryDetailAdapter(historyDetailList,true);
        // Changes to the item set do not resize the RecyclerView itself, so it can skip measuring
        // itself again.
        historyRecycler.setHasFixedSize(true);
        int verticalSpacing = getResources().getDimensionPixelSize(R.dimen.product_list_vertical_spacing);
        historyRecycler.addItemDecoration(new ProductItemDecoration(verticalSpacing));
        historyRecycler.setLayoutManager(new LinearLayoutManager(MainActivity.defaultInstance(),LinearLayoutManager.VERTICAL,false));
        // With nested scrolling off, the list moves with its enclosing scrolling layout instead of
        // scrolling on its own.
        historyRecycler.setNestedScrollingEnabled(false);
        historyRecycler.setAdapter(historyDetailAdapter);

        historyDetailAdapter.setOnClickListener(clickListener);
    }

    @Override
    public void onStart() {
        // updateView runs only while the fragment reports itself visible to the user.
        if (getUserVisibleHint()) {
            updateView();
        }
        super.onStart();
    }

    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        super.onCreateView(inflater, container, savedInstanceState);
        View v = inflater.inflate(R.layout.fragment_history_detail, container, false);
        historyRecycler=v.findViewById(R.id.historyRecycler);
        emptyImg=v.findViewById(R.id.emptyImg);
        orderKeyTv=v.findViewById(R.id.orderKeyTv);
        deliveryDateTv=v.findViewById(R.id.deliveryDateTv);
        orderDateTv=v.findViewById(R.id.orderDateTv);
        statusImage=v.findViewById(R.id.statusImage);
        totalTv=v.findViewById(R.id.totalTv);
        deliveryTv=v.findViewById(R.id.deliveryTv);
        discountTv=v.findViewById(R.id.discountTv);
        subtotalTv=v.findViewById(R.id.subtotalTv);
        discountCode=v.findViewById(R.id.discountCode);

        // The fragment must be created with arguments, because the Bundle is read without a null
        // check.
        bundle = this.getArguments();
        orderId = bundle.getInt("orderId");
        orderStatus = bundle.getInt("orderStatus");
        orderDate = bundle.getString("orderDate");
        deliveryDate = bundle.getString("deliveryDate");
        String orderTotal = bundle.getString("orderTotal");
        String discountCodeValue = bundle.getString("discountCode");
        String discountValue = bundle.getString("discountValue");
        String deliverCost = bundle.getString("deliverCost");

        totalTv.setText(orderTotal);
        discountTv.setText(discountValue);
        deliveryTv.setText(deliverCost);
        // The code is bracketed only when present, so "SAVE10" shows as "[SAVE10]". Otherwise the
        // view keeps its layout text.
        if (discountCodeValue!=null) {
            discountCode.setText("[" + discountCodeValue + "]");
        }
        reorderButton=v.findViewById(R.id.reorderButton);
        // Does nothing without a saved userToken. Otherwise it shows progress and posts {"id":
        // orderId} with a bearer token. Progress is hidden on every reply path: success, a reply
        // it cannot read, or a network error.
        reorderButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                System.out.println("Adding To Cart  ");
                String token = Prefs.getString("userToken",null);
                if (token!=null) {


                    MainActivity.defaultInstance().showProgress();

                    String apiURL = "https://api.shop.example/api/services/app/Cart/ReOrderCart";
                    System.out.println("apiurl " + apiURL);
                    JSONObject postdata = new JSONObject();
                    try {
                        postdata.put("id",orderId);

                    } catch (JSONException e) {
                        e.printStackTrace();
                    }

                    AndroidNetworking.post(apiURL)
                            .addJSONObjectBody(postdata) // posting json
                            .addPathParameter("SkipCount", "0")
                            .addHeaders("Content-Type", "application/json")
                            .addHeaders("Authorization", "Bearer " + token)

                            .setTag("test")
                            .setPriority(Priority.MEDIUM)
                            .build()
                            .getAsJSONObject(new JSONObjectRequestListener() {
                                @Override
                                public void onResponse(JSONObject response) {

                                    System.out.println("response " + response);
                                    try {
                                        MainActivity.defaultInstance().hideProgress();
                                        // Used as a check: a reply without "success" throws and
                                        // skips the cart update below; a false one skips it too.
                                        if (!response.getBoolean("success")) {
                                            return;
                                        }
                                        // The count rises by the number of order lines, not by
                                        // their quantities. For example, a stored count of 3 and 4
                                        // lines gives 7, and tab 2's badge shows "7".
                                        Integer cartCount = Prefs.getInt("cartCount", 0);
                                        Prefs.putInt("cartCount", cartCount + historyDetailList.size());
                                        MainActivity.defaultInstance().navigationTabBar.getModels().get(2)
                                                .updateBadgeTitle("" + (cartCount + historyDetailList.size()));

                                        // Leaves this screen first, then selects tab index 2 of
                                        // the activity's tab bar.
                                        MainActivity.defaultInstance().onBackPressed();
                                        MainActivity.defaultInstance().navigationTabBar.setModelIndex(2, true);
                                    } catch (JSONException e) {
                                        MainActivity.defaultInstance().hideProgress();
                                        e.printStackTrace();
                                    }

                                }

                                @Override
                                public void onError(ANError error) {
                                    MainActivity.defaultInstance().hideProgress();
                                }
                            });
                }
            }
        });
        backBtn=v.findViewById(R.id.backBtn);
        backBtn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                MainActivity.defaultInstance().onBackPressed();
            }
        });

        // The key header is "#" plus the numeric id, for example "#42".
        orderKeyTv.setText("#"+orderId);
        orderDateTv.setText(orderDate);
        deliveryDateTv.setText(deliveryDate);

        // Statuses 3, 4 and 5 map to levels 2, 3 and 4. Any other value, including the default 0,
        // shows level 1.
        if (orderStatus==3)
         {
             statusImage.setImageResource(R.drawable.status_level_2);
         }
         else if (orderStatus==4)
         {
             statusImage.setImageResource(R.drawable.status_level_3);
         }
         else if (orderStatus==5)
         {
             statusImage.setImageResource(R.drawable.status_level_4);
         }
         else
         {
             statusImage.setImageResource(R.drawable.status_level_1);
         }

         // Starts the load before the generated subclass creates the adapter; the reply arrives
         // later on the callback.
         getHistoryDetail(orderId);

        return v;
    }

    /**
     * Clears the list, then requests the order by id, with an Accept-Language of "ar" or empty.
     * The reply's "result" string is parsed as an object whose "orderDetail" string is parsed as
     * an array. Each element becomes an OrderDetail through Gson and is appended to the list.
     */
    public void getHistoryDetail(int orderId)
    {
         historyDetailList.clear();

        String apiURL = "https://api.shop.example/api/services/app/Order/GetForEdit";
        System.out.println("apiurl " + apiURL);

        MainActivity.defaultInstance().showProgress();
        Integer tenantId = Prefs.getInt("tenantId", 0);
        String languageApp= "";
        if(MainActivity.defaultInstance().getLanguage().equalsIgnoreCase("ar"))
        {
            languageApp = "ar";
        }
        else
        {
            languageApp = "";
        }
        Integer userId = Prefs.getInt("userId", 0);
        // With no saved token, the Authorization header carries the text "Bearer null".
        String token = Prefs.getString("userToken",null);


        AndroidNetworking.get(apiURL+"?Id="+String.valueOf(orderId))
                .addHeaders("Content-Type", "application/json")
                .addHeaders("Accept-Language", languageApp)

                .addHeaders("Authorization", "Bearer " + token)
                .setTag("test")
                .setPriority(Priority.LOW)
                .build().getAsJSONObject(new JSONObjectRequestListener() {
            @Override
            public void onResponse(final JSONObject response) {
                System.out.println("response " + response);
                try {
                    String result = response.getString("result");

                    JSONObject jsonObj = new JSONObject(result);
                    String orderDetail = jsonObj.getString("orderDetail");
                    JSONArray jsonArray = new JSONArray(orderDetail);
                    // The subtotal is the sum of price times quantity over all lines. For example,
                    // 1.250×2 plus 0.500×3 gives 4.000, shown as " 4.000 KD".
                    float subtotal = 0;

                    for (int i = 0; i < jsonArray.length(); i++) {
                        String jsonString = jsonArray.getString(i);
                        OrderDetail product = new OrderDetail();
                        product = new Gson().fromJson(jsonString, OrderDetail.class);
                        historyDetailList.add(product);
                        subtotal += product.getPrice() * product.getQuantity();
                    }
                    // Locale.US keeps the decimal separator a dot whatever the device language.
                    subtotalTv.setText(String.format(Locale.US, " %.3f KD", subtotal));
                    MainActivity.defaultInstance().hideProgress();
                    // Refreshes only after every line has been added, so the list redraws once.
                    historyDetailAdapter.notifyDataSetChanged();
                } catch (JSONException e) {
                    // On a reply it cannot parse, any lines added before the failure stay in the
                    // list, progress is hidden, and the adapter is not refreshed.
                    MainActivity.defaultInstance().hideProgress();
                    e.printStackTrace();
                }
            }

            @Override
            public void onError(ANError error) {
                MainActivity.defaultInstance().hideProgress();
            }
        });
    }

    public void updateView() {
    }


    @Override
    public void onDestroyView() {
        super.onDestroyView();
        Log.i("called", "Activity --> onDestroyView");
    }

    @Override
    public void onResume() {
        super.onResume();
        String title = getString(R.string.purchase_history);
        // Sets the action bar title each time the fragment resumes.
        MainActivity.defaultInstance().getSupportActionBar().setTitle(title);
    }


    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Declaring an options menu is what makes onPrepareOptionsMenu run for this fragment.
        setHasOptionsMenu(true);
    }

    /**
     * Set listener for adapter
     */
    private HistoryDetailAdapter.ClickListener clickListener = new HistoryDetailAdapter.ClickListener() {
        @Override
        public void onItemClick(int position, View v) {

        }
    };

    @Override
    public void onPrepareOptionsMenu(Menu menu) {
        // Hides the search, cart and favorite items while this screen is shown.
        menu.findItem(R.id.action_search).setVisible(false);
        menu.findItem(R.id.action_cart).setVisible(false);
        menu.findItem(R.id.action_favorite).setVisible(false);

        super.onPrepareOptionsMenu(menu);
    }





}
