package mobile.banking.model;

/**
 * Told of a tap on a list row; gets the row's item.
 */
public interface OnRecyclerViewItemClickListener {

    void onRecyclerViewItemClick(Object object);
}
