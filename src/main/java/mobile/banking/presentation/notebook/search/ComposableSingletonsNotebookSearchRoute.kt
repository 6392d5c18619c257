/*
 * Holds one cached composable lambda that emits no content; when the composer says recomposition
 * can be skipped, it jumps straight to its group end.
 */
@file:Suppress("ClassName", "ObjectPropertyName", "UNCHECKED_CAST")

package mobile.banking.presentation.notebook.search

import androidx.compose.runtime.Composer
import androidx.compose.runtime.internal.composableLambdaInstance

object `ComposableSingletons$NotebookSearchRouteKt` {
    internal val `lambda-1`: (Composer, Int) -> Unit =
        composableLambdaInstance(1353111341, false) { composer: Composer, _: Int ->
            if (composer.skipping) {
                composer.skipToGroupEnd()
            }
        } as (Composer, Int) -> Unit
}
