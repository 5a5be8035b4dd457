/*
 * Adds equal gaps between the cells of a RecyclerView grid by giving each item a share of the
 * spacing, based on its column. With includeEdge the outer edges get the full spacing too; without
 * it, only the gaps between items do.
 */
package com.lorvonix.tools.themes.settings.preference;

import android.graphics.Rect;
import android.support.v7.widget.RecyclerView;
import android.view.View;

public class GridSpacingItemDecoration extends RecyclerView.ItemDecoration
{
	private int spanCount;
	private int spacing;
	private boolean includeEdge;

	public GridSpacingItemDecoration(int spanCount, int spacing, boolean includeEdge)
	{
		this.spanCount = spanCount;
		this.spacing = spacing;
		this.includeEdge = includeEdge;
	}

	@Override
	public void getItemOffsets(Rect outRect, View view, RecyclerView parent, RecyclerView.State state)
	{
		int position = parent.getChildAdapterPosition(view);
		int column = position % spanCount;
		if (includeEdge)
		{
			// With spanCount 3 and spacing 30, columns 0, 1 and 2 get left/right 30/10, 20/20 and
			// 10/30, so each inner gap is 10+20=30 and each outer edge is 30.
			outRect.left = spacing - column * spacing / spanCount;
			outRect.right = (column + 1) * spacing / spanCount;
			if (position < spanCount)
			{
				outRect.top = spacing;
			}
			outRect.bottom = spacing;
		}
		else
		{
			// With spanCount 3 and spacing 30, columns 0, 1 and 2 get left/right 0/20, 10/10 and
			// 20/0, so each inner gap is 30 and the outer edges are 0.
			outRect.left = column * spacing / spanCount;
			outRect.right = spacing - (column + 1) * spacing / spanCount;
			if (position >= spanCount)
			{
				outRect.top = spacing;
			}
		}
	}
}
