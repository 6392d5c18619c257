package mobile.module.compose.components

/**
 * The one-time second PIN of a card screen: none asked, on its way, or sent (with the time left
 * before another may be asked, in milliseconds).
 */
sealed class SecondPinState {
    data object None : SecondPinState()

    data object Loading : SecondPinState()

    data class Success(val remainingTime: Long) : SecondPinState()
}
