/*
 * Collects an appointment request with name, service, date, contact details, address and comments,
 * prefills name and contact fields from the user's profile in Firebase Realtime Database,
 * validates the form and sends it two ways. updateProfile writes one map under a new key in the
 * shared appointments node and under the user's own appointments node, and postData separately
 * posts the text values to a mail endpoint through Volley. The service dialog sets selService and
 * selServiceText and the date picker sets timestamp and dateStr; validation reads these, with -1
 * and 0 meaning nothing chosen yet. Progress shows before the writes and hides when the user's
 * copy completes.
 */
package com.fenvedex.abc.fragments;

import android.app.DatePickerDialog;
import android.os.Bundle;
import android.text.format.DateFormat;
import android.util.Log;
import android.util.Patterns;
import android.view.LayoutInflater;
import android.view.Menu;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.DatePicker;
import android.widget.EditText;
import android.widget.Toast;

import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;

import com.afollestad.materialdialogs.MaterialDialog;
import com.android.volley.Request;
import com.android.volley.RequestQueue;
import com.android.volley.Response;
import com.android.volley.VolleyError;
import com.android.volley.toolbox.StringRequest;
import com.android.volley.toolbox.Volley;
import com.fenvedex.abc.R;
import com.fenvedex.abc.activity.MainActivity;
import com.fenvedex.abc.models.User;
import com.google.firebase.database.DataSnapshot;
import com.google.firebase.database.DatabaseError;
import com.google.firebase.database.DatabaseReference;
import com.google.firebase.database.FirebaseDatabase;
import com.google.firebase.database.ValueEventListener;

import java.util.Calendar;
import java.util.GregorianCalendar;
import java.util.HashMap;
import java.util.Map;

import org.androidannotations.annotations.AfterViews;
import org.androidannotations.annotations.Click;
import org.androidannotations.annotations.EFragment;
import org.androidannotations.annotations.ViewById;

@EFragment
public class BookAppointmentFragment extends Fragment implements DatePickerDialog.OnDateSetListener {

    private static final String TAG = "ProductsListFragment";
    Bundle bundle = null;
    @ViewById
    EditText firstNameEt;
    @ViewById
    EditText lastNameEt;
    @ViewById
    Button serviceBtn;
    @ViewById
    EditText serviceEt;
    @ViewById
    EditText dateEt;
    @ViewById
    EditText mobileEt;
    @ViewById
    EditText emailEt;
    @ViewById
    EditText addressEt;
    @ViewById
    EditText commentsEt;
    @ViewById
    Button bookBtn;
    @ViewById
    Button dateBtn;


    /**
     * Zero-based position in R.array.service_list, or -1 until a service is picked; the database
     * gets this number, while the email gets the item text in selServiceText.
     */
    int selService = -1;
    DatabaseReference mDatabase;
    /**
     * Seconds since the epoch for local midnight of the picked day; 0 means no date was picked
     * yet.
     */
    long timestamp = 0;
    String firstNameStr = "";
    String lastNameStr = "";
    String serviceStr = "";
    String dateStr = "";
    String mobileStr = "";
    String emailStr = "";
    String addressStr = "";
    String commentStr = "";
    String selServiceText = "";
    DatePickerDialog datePickerDialog;


    ValueEventListener cityEl;
    /**
     * Kept so a later getUserInfo call can detach the earlier listener before adding a new one.
     */
    ValueEventListener profileEl;

    @AfterViews
    void calledAfterViewInjection() {

        getUserInfo(MainActivity.defaultInstance().getUid());

    }

    @Override
    public View onCreateView(LayoutInflater inflater, final ViewGroup container,
                             Bundle savedInstanceState) {
        super.onCreateView(inflater, container, savedInstanceState);
        View view = inflater.inflate(R.layout.fragment_book_appointment, container, false);

        // Today's year, month and day seed the dialog so it opens on the current date.
        Calendar calendar = Calendar.getInstance();
        int year = calendar.get(Calendar.YEAR);
        int month = calendar.get(Calendar.MONTH);
        int day = calendar.get(Calendar.DAY_OF_MONTH);

        Calendar max_date_c = Calendar.getInstance();
        max_date_c.set(1, 3, 5);
//Pass the Date Value for the Datepicker using the datepickerdialog method by passing the date value in the parameters.

        datePickerDialog = new DatePickerDialog(getActivity(), this, year
                , month, day);

        datePickerDialog.getDatePicker().setMinDate(calendar.getTimeInMillis()); //after tday and tday both


        return view;
    }

    void getUserInfo(String customerId) {
        // Reads from users, then the customer id, then info.
        mDatabase = FirebaseDatabase.getInstance().getReference().child("users").child(customerId).child("info");
        if (profileEl != null) {
            mDatabase.removeEventListener(profileEl);
            profileEl = null;
        }
        profileEl = new ValueEventListener() {
            @Override
            public void onDataChange(DataSnapshot dataSnapshot) {
                // A null value means no profile is stored, and the fields keep whatever they hold.
                if (dataSnapshot.getValue() != null) {
                    User user = dataSnapshot.getValue(User.class);
                    System.out.println("dataSnapshot " + dataSnapshot);
                    firstNameEt.setText(user.getName());
                    lastNameEt.setText(user.getLast());
                    mobileEt.setText(user.getMobile());
                    emailEt.setText(user.getEmail());
                }
            }

            @Override
            public void onCancelled(DatabaseError databaseError) {
            }
        };
        // A single-value read fetches the profile once and does not stay attached, so later
        // profile changes do not reach the form.
        mDatabase.addListenerForSingleValueEvent(profileEl);
    }


    @Click(R.id.serviceBtn)
    void showService() {
        new MaterialDialog.Builder(MainActivity.defaultInstance())
                .title(R.string.service_select)
                .items(R.array.service_list)
                .itemsCallbackSingleChoice(-1, new MaterialDialog.ListCallbackSingleChoice() {
                    @Override
                    public boolean onSelection(MaterialDialog dialog, View view, int which, CharSequence text) {
                        // which is zero-based, so picking the first entry sets selService to 0,
                        // which passes the below-zero check.
                        selService = which;
                        selServiceText = text.toString();
                        serviceEt.setText(text);
                        return true; // allow selection
                    }
                })
                .positiveText(R.string.gender_done)
                .show();
    }

    @Click(R.id.dateBtn)
    void showDate() {
        // The dialog is built in onCreateView; the check skips the call if that has not run yet.
        if (datePickerDialog != null) {
            datePickerDialog.show();
        }
    }


    @Click(R.id.bookBtn)
    void updateProfile() {
        // Service and date are validated through selService and timestamp, not through the text in
        // serviceEt and dateEt.
        firstNameStr = firstNameEt.getText().toString();
        lastNameStr = lastNameEt.getText().toString();
        mobileStr = mobileEt.getText().toString();
        emailStr = emailEt.getText().toString();
        addressStr = addressEt.getText().toString();
        commentStr = commentsEt.getText().toString();
        // The checks run in this order and only the first failure is shown; an empty first name
        // together with a malformed email gives just the first-name warning.
        if (firstNameStr.isEmpty()) {
            MainActivity.defaultInstance().showAlert(getString(R.string.warning), "Please enter the First name", getString(R.string.done));
        } else if (lastNameStr.isEmpty()) {
            MainActivity.defaultInstance().showAlert(getString(R.string.warning), "Please enter the Last name", getString(R.string.done));
        } else if (selService < 0) {
            MainActivity.defaultInstance().showAlert(getString(R.string.warning), "Please select the service type", getString(R.string.done));
        } else if (timestamp == 0) {
            MainActivity.defaultInstance().showAlert(getString(R.string.warning), "Please select the appointment date", getString(R.string.done));
        } else if (mobileStr.isEmpty()) {
            MainActivity.defaultInstance().showAlert(getString(R.string.warning), "Please enter the Mobile Number", getString(R.string.done));
        } else if (emailStr.isEmpty()) {
            MainActivity.defaultInstance().showAlert(getString(R.string.warning), "Please enter the Email Address", getString(R.string.done));
        } else if (!isEmail(emailStr)) {
            MainActivity.defaultInstance().showAlert(getString(R.string.warning), "Please enter a Valid Email Address", getString(R.string.done));

        } else if (addressStr.isEmpty()) {
            MainActivity.defaultInstance().showAlert(getString(R.string.warning), "Please enter the address", getString(R.string.done));

        } else {
            String uid = MainActivity.defaultInstance().getUid();


            // Each key starts with a slash, so updateChildren writes it as a child path under the
            // target node; both database writes use this one map, so the two copies hold the same
            // values.
            Map<String, Object> childUpdates = new HashMap<>();
            childUpdates.put("/uid", uid);
            childUpdates.put("/name", firstNameStr);
            childUpdates.put("/last", lastNameStr);
            childUpdates.put("/company", "");
            childUpdates.put("/service", selService);
            childUpdates.put("/date", dateStr);
            childUpdates.put("/mobile", mobileStr);
            childUpdates.put("/email", emailStr);
            childUpdates.put("/address", addressStr);
            childUpdates.put("/comments", commentStr);
            childUpdates.put("/timestamp", timestamp);

            // The email post is sent before the database writes and does not depend on them; its
            // outcome appears only as a toast.
            postData(firstNameStr, lastNameStr, selServiceText, dateStr, mobileStr, emailStr, addressStr, commentStr);

            MainActivity.defaultInstance().showProgress();


            // push creates a new unique key on the device without a server round trip; reusing it
            // for both locations ties the user's copy to the shared entry.
            String appointmentKey = FirebaseDatabase.getInstance().getReference().child("appointments").push().getKey();
            // This write has no completion listener, so the alert below reflects only the write
            // under the user's node.
            FirebaseDatabase.getInstance().getReference().child("appointments").child(appointmentKey).updateChildren(childUpdates);
            FirebaseDatabase.getInstance().getReference().child("users").child(uid).child("appointments").child(appointmentKey).updateChildren(childUpdates, new DatabaseReference.CompletionListener() {
                @Override
                public void onComplete(DatabaseError databaseError, DatabaseReference databaseReference) {
                    // Progress is hidden either way; success is shown only when the user's copy is
                    // written without error.
                    MainActivity.defaultInstance().hideProgress();
                    if (databaseError == null) {
                        MainActivity.defaultInstance().showAlertWithBack(getString(R.string.success), getString(R.string.appointment_success), getString(R.string.done));
                    } else {
                        MainActivity.defaultInstance().showAlert(getString(R.string.warning), getString(R.string.request_failed), getString(R.string.done));
                    }
                }
            });


        }
    }


    public void postData(final String firstName, final String lastName, final String serviceStringtext, final String date, final String mobile, final String email, final String address, final String comment) {
        // Creating string request with post method.
        StringRequest stringRequest = new StringRequest(Request.Method.POST, "https://mail.shop.example/knet/send_appointment_email.php",
                new Response.Listener<String>() {
                    @Override
                    public void onResponse(String ServerResponse) {
                        Toast.makeText(MainActivity.defaultInstance(), "Email has been sent!", Toast.LENGTH_LONG).show();
                    }
                },
                new Response.ErrorListener() {
                    @Override
                    public void onErrorResponse(VolleyError volleyError) {
                        // Showing error message if something goes wrong.
                        Toast.makeText(MainActivity.defaultInstance(), volleyError.toString(), Toast.LENGTH_LONG).show();
                    }
                }) {
            @Override
            protected Map<String, String> getParams() {

                // Creating Map String Params.
                Map<String, String> params = new HashMap<String, String>();

                params.put("firstname", firstName);
                params.put("lastname", lastName);
                params.put("service", serviceStringtext);
                params.put("date", date);
                params.put("mobile", mobile);
                params.put("email", email);
                params.put("address", address);
                params.put("comment", comment);
                // A fixed marker sent with every request so the receiving side can tell the
                // source.
                params.put("device", "Android App");
                return params;
            }

        };

        // Creating RequestQueue.
        RequestQueue requestQueue = Volley.newRequestQueue(MainActivity.defaultInstance());

        // Adding the StringRequest object into requestQueue.
        requestQueue.add(stringRequest);

    }


    public void updateView() {

    }

    @Override
    public void onStart() {
        if (getUserVisibleHint()) {
            updateView();
        }
        super.onStart();
    }

    @Override
    public void onActivityCreated(@Nullable Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        Log.i("called", "Activity --> onDestroyView");
    }

    @Override
    public void onResume() {
        super.onResume();
        // Set on each resume so the title is correct again after returning from another screen.
        MainActivity.defaultInstance().getSupportActionBar().setTitle(R.string.book_appointment);
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        // Needed for onPrepareOptionsMenu to be called, where the search item is hidden on this
        // screen.
        setHasOptionsMenu(true);
    }

    @Override
    public void onPrepareOptionsMenu(Menu menu) {

        menu.findItem(R.id.action_search)
                .setVisible(false);

        super.onPrepareOptionsMenu(menu);
    }

    public boolean isEmail(String email) {
        return Patterns.EMAIL_ADDRESS.matcher(email).matches();
    }

    @Override
    public void onDateSet(DatePicker view, int year, int month, int dayOfMonth) {
        // GregorianCalendar uses the default time zone with the time at 00:00:00.000, and month is
        // zero-based like the picker's.
        Calendar selectedDate = new GregorianCalendar(year, month, dayOfMonth);

        // Integer division by 1000 turns milliseconds into seconds; at midnight the dropped
        // remainder is zero.
        timestamp = selectedDate.getTimeInMillis() / 1000;
        setDate(selectedDate);
    }

    private void setDate(Calendar calendar) {
        // DateFormat prints the zero-based month plus one, so month index 2 and day 7 give
        // "07/03/" followed by the four-digit year.
        dateStr = DateFormat.format("dd/MM/yyyy", calendar).toString();
        dateEt.setText(dateStr);
    }
}
