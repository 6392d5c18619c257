package mobile.module.compose.widgets.signature

import androidx.compose.ui.geometry.Offset
import androidx.compose.ui.graphics.Color

/** One stroke of a drawn signature: the points the finger passed, in order. */
data class PathState(
    val path: List<Offset>,
    val color: Color = Color.Black,
    val width: Float = 6f,
)
