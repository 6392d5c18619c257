package mobile.module.compose.components

/**
 * What a list screen shows in place of its content: a progress, an empty book, an error with a retry, or the list.
 */
sealed class ContentState {
    data object Loading : ContentState()

    data object Empty : ContentState()

    data object Error : ContentState()

    data object Success : ContentState()
}
