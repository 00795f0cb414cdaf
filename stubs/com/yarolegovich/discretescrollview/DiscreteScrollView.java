// Stand-in for com.yarolegovich:discrete-scrollview (not served by Maven Central), written from this app's callers:
// a RecyclerView that shows one item at a time, snaps the nearest item to its centre, tells its listeners which item is
// current (for the first item shown, after each scroll that changes it and when the data changes) and lets a
// transformer draw each item by its distance from the centre.
package com.yarolegovich.discretescrollview;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.LinearSnapHelper;
import androidx.recyclerview.widget.RecyclerView;

import com.yarolegovich.discretescrollview.transform.DiscreteScrollItemTransformer;

import java.util.ArrayList;
import java.util.List;

public class DiscreteScrollView extends RecyclerView {

    public interface OnItemChangedListener<T extends ViewHolder> {
        void onCurrentItemChanged(T viewHolder, int adapterPosition);
    }

    private final LinearLayoutManager layoutManager;
    private final LinearSnapHelper snapHelper = new LinearSnapHelper();
    private final List<OnItemChangedListener> listeners = new ArrayList<>();
    private DiscreteScrollItemTransformer transformer;
    private boolean slideOnFling;
    private int flingThreshold = Integer.MAX_VALUE;
    private int currentItem;

    public DiscreteScrollView(Context context, AttributeSet attrs) {
        super(context, attrs);
        layoutManager = new LinearLayoutManager(context, LinearLayoutManager.HORIZONTAL, false);
        // Unlike the library, which lays items out with its own layout manager and throws when
        // setLayoutManager is called on this view, this stub uses a plain LinearLayoutManager and
        // keeps the inherited setLayoutManager, so a later call would swap the manager while the
        // layoutManager field still points at this one.
        setLayoutManager(layoutManager);
        snapHelper.attachToRecyclerView(this);
        addOnScrollListener(new OnScrollListener() {
            @Override
            public void onScrolled(RecyclerView recyclerView, int dx, int dy) {
                transformItems();
            }

            @Override
            public void onScrollStateChanged(RecyclerView recyclerView, int newState) {
                View snapped = snapHelper.findSnapView(layoutManager);
                int position = snapped == null ? NO_POSITION : getChildAdapterPosition(snapped);
                if (newState == SCROLL_STATE_IDLE && position != NO_POSITION && position != currentItem) {
                    currentItem = position;
                    notifyCurrentItem();
                }
            }
        });
    }

    public void setOrientation(DSVOrientation orientation) {
        layoutManager.setOrientation(orientation == DSVOrientation.HORIZONTAL
                ? LinearLayoutManager.HORIZONTAL : LinearLayoutManager.VERTICAL);
    }

    public void setSlideOnFling(boolean slideOnFling) {
        this.slideOnFling = slideOnFling;
    }

    public void setSlideOnFlingThreshold(int threshold) {
        flingThreshold = threshold;
    }

    // A fling moves one item; with slide on fling, one faster than the threshold slides on over several.
    @Override
    public boolean fling(int velocityX, int velocityY) {
        if (slideOnFling && Math.max(Math.abs(velocityX), Math.abs(velocityY)) > flingThreshold) {
            return super.fling(velocityX, velocityY);
        }
        int next = currentItem + (velocityX + velocityY > 0 ? 1 : -1);
        if (next >= 0 && next < getAdapter().getItemCount()) {
            smoothScrollToPosition(next);
        }
        return true;
    }

    public void addOnItemChangedListener(OnItemChangedListener<?> listener) {
        listeners.add(listener);
    }

    public void setItemTransformer(DiscreteScrollItemTransformer transformer) {
        this.transformer = transformer;
        transformItems();
    }

    public int getCurrentItem() {
        return currentItem;
    }

    @Override
    public void setAdapter(Adapter adapter) {
        super.setAdapter(adapter);
        currentItem = adapter instanceof InfiniteScrollAdapter ? ((InfiniteScrollAdapter) adapter).getCenter() : 0;
        scrollToPosition(currentItem);
        adapter.registerAdapterDataObserver(new AdapterDataObserver() {
            @Override
            public void onChanged() {
                notifyCurrentItem();
            }
        });
        notifyCurrentItem();
    }

    @Override
    protected void onLayout(boolean changed, int l, int t, int r, int b) {
        super.onLayout(changed, l, t, r, b);
        transformItems();
    }

    @SuppressWarnings("unchecked")
    private void notifyCurrentItem() {
        for (OnItemChangedListener listener : listeners) {
            listener.onCurrentItemChanged(findViewHolderForAdapterPosition(currentItem), currentItem);
        }
    }

    private void transformItems() {
        if (transformer == null) {
            return;
        }
        boolean horizontal = layoutManager.getOrientation() == LinearLayoutManager.HORIZONTAL;
        float centre = (horizontal ? getWidth() : getHeight()) / 2f;
        for (int i = 0; i < getChildCount(); i++) {
            View child = getChildAt(i);
            float size = horizontal ? child.getWidth() : child.getHeight();
            float childCentre = horizontal ? (child.getLeft() + child.getRight()) / 2f : (child.getTop() + child.getBottom()) / 2f;
            transformer.transformItem(child, size == 0 ? 0 : Math.max(-1f, Math.min(1f, (childCentre - centre) / size)));
        }
    }
}
