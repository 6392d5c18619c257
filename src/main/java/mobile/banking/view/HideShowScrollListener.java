package mobile.banking.view;

import androidx.recyclerview.widget.RecyclerView;

/**
 * A list's scroll listener that tells when the list, scrolled up, has come back to its top.
 */
public abstract class HideShowScrollListener extends RecyclerView.OnScrollListener {

    public abstract void onScrollToTop();

    @Override
    public void onScrolled(RecyclerView recyclerView, int dx, int dy) {
        super.onScrolled(recyclerView, dx, dy);
        if (dy < 0 && !recyclerView.canScrollVertically(-1))
            onScrollToTop();
    }
}
