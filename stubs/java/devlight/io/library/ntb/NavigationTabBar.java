// Stand-in for NavigationTabBar (devlight.io.library.ntb): not served by any registry reachable
// here; written from the app's calls. Draws the tabs side by side (icon, title, badge), highlights
// the selected one in its model's colour, and selects a tab when it is tapped.
package devlight.io.library.ntb;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.drawable.Drawable;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;

import java.util.ArrayList;
import java.util.List;

public class NavigationTabBar extends View {

    private final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private List<Model> models = new ArrayList<>();
    /** The selected tab, -1 until one is selected. */
    private int modelIndex = -1;
    private OnTabBarSelectedIndexListener listener;

    public NavigationTabBar(Context context) {
        this(context, null);
    }

    public NavigationTabBar(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public NavigationTabBar(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        paint.setTextAlign(Paint.Align.CENTER);
    }

    public void setModels(List<Model> models) {
        this.models = new ArrayList<>(models);
        for (Model model : this.models) {
            model.bar = this;
        }
        if (modelIndex >= this.models.size()) {
            modelIndex = -1;
        }
        invalidate();
    }

    public List<Model> getModels() {
        return models;
    }

    public int getModelIndex() {
        return modelIndex;
    }

    public void setModelIndex(int index) {
        setModelIndex(index, false);
    }

    /** Selects the tab and tells the listener; unless forced, nothing happens when it is already selected. */
    public void setModelIndex(int index, boolean force) {
        if (index < 0 || index >= models.size() || (index == modelIndex && !force)) {
            return;
        }
        modelIndex = index;
        invalidate();
        // In the library these two callbacks bracket the selection animation. Here there is no
        // animation, so both run at once, one after the other.
        if (listener != null) {
            listener.onStartTabSelected(models.get(index), index);
            listener.onEndTabSelected(models.get(index), index);
        }
    }

    public void setOnTabBarSelectedIndexListener(OnTabBarSelectedIndexListener listener) {
        this.listener = listener;
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        setMeasuredDimension(getDefaultSize(getSuggestedMinimumWidth(), widthMeasureSpec),
                resolveSize(Math.round(56 * density()), heightMeasureSpec));
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        if (models.isEmpty()) {
            return super.onTouchEvent(event);
        }
        if (event.getAction() == MotionEvent.ACTION_UP) {
            int index = (int) (event.getX() * models.size() / getWidth());
            setModelIndex(Math.max(0, Math.min(index, models.size() - 1)));
            performClick();
        }
        return true;
    }

    @Override
    protected void onDraw(Canvas canvas) {
        float density = density();
        float tabWidth = (float) getWidth() / Math.max(1, models.size());
        float height = getHeight();
        float iconSize = Math.min(height - 28 * density, tabWidth * 0.6f);
        float iconTop = 6 * density;
        for (int i = 0; i < models.size(); i++) {
            Model model = models.get(i);
            float left = i * tabWidth;
            float centerX = left + tabWidth / 2;
            boolean selected = i == modelIndex;
            if (selected) {
                paint.setColor(model.color);
                paint.setAlpha(48);
                canvas.drawRect(left, 0, left + tabWidth, height, paint);
                paint.setAlpha(255);
                canvas.drawRect(left, height - 3 * density, left + tabWidth, height, paint);
            }
            Drawable icon = model.icon;
            if (icon != null && iconSize > 0) {
                icon.setBounds(Math.round(centerX - iconSize / 2), Math.round(iconTop),
                        Math.round(centerX + iconSize / 2), Math.round(iconTop + iconSize));
                icon.draw(canvas);
            }
            if (model.title != null) {
                paint.setColor(selected ? model.color : Color.GRAY);
                paint.setTextSize(12 * density);
                canvas.drawText(model.title, centerX, height - 8 * density, paint);
            }
            if (model.badgeShowed && model.badgeTitle != null) {
                float radius = 9 * density;
                float badgeX = centerX + iconSize / 2;
                float badgeY = iconTop + radius / 2;
                paint.setColor(Color.RED);
                canvas.drawCircle(badgeX, badgeY, radius, paint);
                paint.setColor(Color.WHITE);
                paint.setTextSize(10 * density);
                canvas.drawText(model.badgeTitle, badgeX, badgeY + 3.5f * density, paint);
            }
        }
    }

    private float density() {
        return getResources().getDisplayMetrics().density;
    }

    public interface OnTabBarSelectedIndexListener {
        void onStartTabSelected(Model model, int index);

        void onEndTabSelected(Model model, int index);
    }

    /** One tab. */
    public static class Model {

        private final Drawable icon;
        private final int color;
        private final String title;
        private String badgeTitle;
        private boolean badgeShowed;
        private NavigationTabBar bar;

        Model(Builder builder) {
            icon = builder.icon;
            color = builder.color;
            title = builder.title;
        }

        public String getTitle() {
            return title;
        }

        public String getBadgeTitle() {
            return badgeTitle;
        }

        /** Stores the badge text; it shows while the badge is shown. */
        public void updateBadgeTitle(String badgeTitle) {
            this.badgeTitle = badgeTitle;
            redraw();
        }

        public void showBadge() {
            badgeShowed = true;
            redraw();
        }

        private void redraw() {
            if (bar != null) {
                bar.postInvalidate();
            }
        }

        public static class Builder {

            private final Drawable icon;
            private final int color;
            private String title;

            public Builder(Drawable icon, int color) {
                this.icon = icon;
                this.color = color;
            }

            public Builder title(String title) {
                this.title = title;
                return this;
            }

            public Model build() {
                return new Model(this);
            }
        }
    }
}
