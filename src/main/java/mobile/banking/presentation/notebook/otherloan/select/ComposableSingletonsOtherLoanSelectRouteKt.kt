/*
 * Holds one composable lambda whose body draws nothing, created once with a fixed key and kept in
 * a mutable internal field.
 */
package mobile.banking.presentation.notebook.otherloan.select

import androidx.compose.runtime.Composer
import androidx.compose.runtime.internal.composableLambdaInstance

internal object ComposableSingletonsOtherLoanSelectRouteKt {
  @Suppress("UNCHECKED_CAST")
  internal var lambda_1: Function2<Composer, Int, Unit> =
      composableLambdaInstance(357803786, false) { _: Composer, _: Int -> }
          as Function2<Composer, Int, Unit>
}
