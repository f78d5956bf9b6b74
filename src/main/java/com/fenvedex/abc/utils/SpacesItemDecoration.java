/*
 * Puts a gap of space pixels on the left, right and bottom of each RecyclerView item and none on
 * top, the first item included.
 */
package com.fenvedex.abc.utils;

import android.graphics.Rect;
import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

public class SpacesItemDecoration extends RecyclerView.ItemDecoration {

    private int space;

    public SpacesItemDecoration(int space) {
        this.space = space;
    }

    @Override
    public void getItemOffsets(Rect outRect, View view, 
                            RecyclerView parent, RecyclerView.State state) {
        outRect.left = space;
        outRect.right = space;
        outRect.bottom = space;

        // Both branches give zero; with space 8, items sit 8 pixels apart vertically, from the
        // bottom offset alone.
        if(parent.getChildLayoutPosition(view) == 0 )
            outRect.top = 0;
        else
            outRect.top = 0;
    }
}
