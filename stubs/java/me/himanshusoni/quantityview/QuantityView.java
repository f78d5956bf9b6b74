// Stand-in for QuantityView (me.himanshusoni.quantityview): not served by any registry reachable
// here; written from the app's calls. A row of "-" button, the count and "+" button, built in code.
package me.himanshusoni.quantityview;

import android.content.Context;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.View;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;

public class QuantityView extends LinearLayout {

    /**
     * The library's QuantityView lets its minimum and maximum be set, and it also reports reaching
     * the maximum. This stub has a fixed minimum of 1 and no upper limit.
     */
    private static final int MIN_QUANTITY = 1;

    private final TextView quantityText;
    private int quantity = MIN_QUANTITY;
    private OnQuantityChangeListener listener;

    public QuantityView(Context context) {
        this(context, null);
    }

    public QuantityView(Context context, AttributeSet attrs) {
        super(context, attrs);
        setOrientation(HORIZONTAL);
        setGravity(Gravity.CENTER_VERTICAL);
        quantityText = new TextView(context);
        quantityText.setGravity(Gravity.CENTER);
        int padding = Math.round(12 * getResources().getDisplayMetrics().density);
        quantityText.setPadding(padding, 0, padding, 0);
        addView(button("-", -1));
        addView(quantityText);
        addView(button("+", 1));
        quantityText.setText(String.valueOf(quantity));
    }

    private Button button(String label, final int step) {
        Button button = new Button(getContext());
        button.setText(label);
        button.setMinWidth(0);
        button.setMinimumWidth(0);
        button.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                step(step);
            }
        });
        return button;
    }

    /** One up or down, as the user asked; below the minimum the listener hears onLimitReached. */
    private void step(int step) {
        int newQuantity = quantity + step;
        if (newQuantity < MIN_QUANTITY) {
            if (listener != null) {
                listener.onLimitReached();
            }
            return;
        }
        change(newQuantity, false);
    }

    /** Shows the value; the listener hears it as a programmatic change. */
    public void setQuantity(int quantity) {
        change(quantity, true);
    }

    private void change(int newQuantity, boolean programmatically) {
        int oldQuantity = quantity;
        quantity = newQuantity;
        quantityText.setText(String.valueOf(quantity));
        if (listener != null) {
            listener.onQuantityChanged(oldQuantity, newQuantity, programmatically);
        }
    }

    public int getQuantity() {
        return quantity;
    }

    public void setOnQuantityChangeListener(OnQuantityChangeListener listener) {
        this.listener = listener;
    }

    public interface OnQuantityChangeListener {
        void onQuantityChanged(int oldQuantity, int newQuantity, boolean programmatically);

        void onLimitReached();
    }
}
