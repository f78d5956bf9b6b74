/*
 * Displays a list of reviews in a RecyclerView, with one row for each Review in the list given to
 * the constructor. Binding fills the date and feedback text straight from the Review. It then does
 * a one-time Firebase Realtime Database read of users/<uid>/info for the author. If the row still
 * shows the same position when that read returns, it fills in the author's name and, for login
 * type 1, a profile picture loaded with Glide. Rows register no tap handling here.
 */
package com.fenvedex.abc.adapters;

import android.text.format.DateFormat;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.bumptech.glide.Glide;
import com.fenvedex.abc.R;
import com.fenvedex.abc.activity.MainActivity;
import com.fenvedex.abc.models.Review;
import com.fenvedex.abc.models.User;
import com.google.firebase.database.DataSnapshot;
import com.google.firebase.database.DatabaseError;
import com.google.firebase.database.FirebaseDatabase;
import com.google.firebase.database.ValueEventListener;

import java.util.Calendar;
import java.util.List;
import java.util.Locale;

public class ReviewAdapter extends RecyclerView.Adapter<ReviewAdapter.MyViewHolder> {

    private List<Review> reviews;
    /**
     * The field is static, so a listener set through any ReviewAdapter instance replaces the one
     * seen by every instance.
     */
    private static ReviewAdapter.ClickListener clickListener;
    private Boolean isEng = true;

    public ReviewAdapter(List<Review> reviews, Boolean isEng){
        this.reviews = reviews;
        this.isEng = isEng;
    }

    public void setOnClickListener(ReviewAdapter.ClickListener clickListener){
        this.clickListener = clickListener;
    }

    public interface ClickListener{
        void onItemClick(int position, View v);
    }

    /**
     * The field initialisers run after super(itemView) has set itemView, so each holder looks up
     * its four views once, when it is created.
     */
    class MyViewHolder extends RecyclerView.ViewHolder {
        ImageView userImage = itemView.findViewById(R.id.userImage);
        TextView userNameTv = itemView.findViewById(R.id.userNameTv);
        TextView reviewTv = itemView.findViewById(R.id.reviewTv);
        TextView dateTv = itemView.findViewById(R.id.dateTv);

        MyViewHolder(View itemView) {
            super(itemView);
        }
    }

    @Override
    public ReviewAdapter.MyViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // Passing the parent with attachToRoot false lets item_review's layout params apply while
        // the RecyclerView attaches the row itself.
        View view = LayoutInflater.from(parent.getContext())
                .inflate(R.layout.item_review, parent, false);
        return new ReviewAdapter.MyViewHolder(view);
    }

    @Override
    public void onBindViewHolder(ReviewAdapter.MyViewHolder holder, final int i) {
        // Each bind starts its own one-shot read of the author's record, so a scrolled-away row
        // can still receive a late result; it is dropped once the row shows another review.
        final Review review = reviews.get(i);
        // The review's text and date show at once. The name is cleared and the placeholder set
        // first so a recycled row never shows the previous author while the record loads.
        holder.userNameTv.setText("");
        holder.userImage.setImageResource(R.drawable.patter_square);

        // feedback timestamp is stored in seconds
        Calendar calendar = Calendar.getInstance(Locale.ENGLISH);
        // Seconds times 1000.0 gives milliseconds as a double, which goes through a string and
        // back before longValue() drops any fraction; for example, 1500000000 becomes 1.5E12 and
        // then 1500000000000.
        calendar.setTimeInMillis((Double.valueOf("" + (review.getFeedbackTimestamp() * 1000.0))).longValue());
        // Calendar.getInstance(Locale) uses the device's default time zone, so the shown day
        // follows the phone's zone.
        String date = DateFormat.format("dd/MM/yyyy", calendar).toString();
        holder.dateTv.setText(date);
        holder.reviewTv.setText(review.getFeedback());
        FirebaseDatabase.getInstance().getReference()
                .child("users")
                .child(review.getUid())
                .child("info")
                .addListenerForSingleValueEvent(new ValueEventListener() {
                    @Override
                    public void onDataChange(DataSnapshot dataSnapshot) {
                        System.out.println("dataSnapshot " + dataSnapshot);
                        // The position captured at bind time is compared with the holder's current
                        // one. NO_POSITION (-1), for a holder being removed, also fails this test,
                        // and the result is discarded.
                        if (holder.getAdapterPosition() != i) {
                            return;
                        }
                        // A missing info node gives a null value, so the name stays blank and the
                        // placeholder image stays.
                        if (dataSnapshot.getValue() != null) {
                            User user = dataSnapshot.getValue(User.class);
                            if (user != null) {
                                holder.userNameTv.setText(user.getName());
                                // Only login type 1 builds a picture URL from the user's fbId; any
                                // other type keeps the placeholder set at bind time.
                                if (user.getLogin() == 1) {
                                    String picUrl = "http://graph.facebook.com/" + user.getFbId() + "/picture?type=large";
                                    // Glide is tied to the MainActivity instance rather than to
                                    // the row's view, so the load follows that activity's
                                    // lifecycle.
                                    Glide.with(MainActivity.defaultInstance()).load(picUrl).into(holder.userImage);
                                }
                            }
                        }
                    }

                    // On a cancelled read, the row keeps its blank name and placeholder image.
                    @Override
                    public void onCancelled(DatabaseError databaseError) {

                    }
                });
    }

    @Override
    public int getItemCount() {
        return reviews.size();
    }
}
