/*
 * Gives every RecyclerView item zero offsets on all four sides, so lists using it lay items out
 * edge to edge with no added gap.
 */
package com.fenvedex.abc.utils;

import android.graphics.Rect;
import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

public class CategoryItemDecoration extends RecyclerView.ItemDecoration {

    private int space;

    public CategoryItemDecoration(int space) {
        this.space = space;
    }

    /**
     * RecyclerView calls this for each item during layout and adds the values left in outRect
     * around that item's bounds.
     */
    @Override
    public void getItemOffsets(Rect outRect, View view,
                               RecyclerView parent, RecyclerView.State state) {
        outRect.left = 0;
        outRect.right = 0;
        outRect.bottom = 0;

        if(parent.getChildLayoutPosition(view) == 0)
            outRect.top = 0;
        else
            outRect.top = 0;
    }
}
