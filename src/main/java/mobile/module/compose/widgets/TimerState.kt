package mobile.module.compose.widgets

/**
 * A countdown widget's state: counting (Show), waiting for a new start (Loading), or ended so the
 * user may ask again (Idle).
 */
enum class TimerState {
    Show,
    Loading,
    Idle,
}
