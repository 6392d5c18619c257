package mobile.module.compose.components

/**
 * A clickable text that shows a progress indicator in its place while its request runs.
 */
sealed class TextContentState {
    data object None : TextContentState()

    data object Loading : TextContentState()
}
