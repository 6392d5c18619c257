// Stand-in for androidx.compose.ui:ui-viewbinding (no served version matches the build's Compose 1.7.6): the one
// function the app calls, AndroidViewBinding, written on AndroidView. It inflates the binding into a frame, runs
// update on each recomposition, and on release removes the fragments its FragmentContainerViews hold, as the
// library does, so the layout can be inflated again.
package androidx.compose.ui.viewinterop

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.FrameLayout
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentContainerView
import androidx.viewbinding.ViewBinding

@Suppress("UNCHECKED_CAST")
@Composable
fun <T : ViewBinding> AndroidViewBinding(
    factory: (inflater: LayoutInflater, parent: ViewGroup, attachToParent: Boolean) -> T,
    modifier: Modifier = Modifier,
    update: T.() -> Unit = {},
) = AndroidView(
    factory = { context ->
        FrameLayout(context).apply {
            val binding = factory(LayoutInflater.from(context), this, false)
            addView(binding.root)
            tag = binding
        }
    },
    modifier = modifier,
    onRelease = { frame -> removeFragments(frame) },
    update = { frame -> (frame.tag as T).update() },
)

private fun removeFragments(view: View) {
    if (view is FragmentContainerView) {
        val fragment = view.getFragment<Fragment?>()
        if (fragment != null && !fragment.parentFragmentManager.isStateSaved)
            fragment.parentFragmentManager.beginTransaction().remove(fragment).commitNow()
    }
    if (view is ViewGroup)
        for (index in 0 until view.childCount)
            removeFragments(view.getChildAt(index))
}
