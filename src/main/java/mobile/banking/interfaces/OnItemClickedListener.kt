package mobile.banking.interfaces

/**
 * Told which row of a list the user tapped.
 */
interface OnItemClickedListener<T> {
    fun onItemClicked(model: T)
}
