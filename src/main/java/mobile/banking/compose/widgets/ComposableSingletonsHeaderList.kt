package mobile.banking.compose.widgets

import androidx.compose.runtime.Composable
import androidx.compose.runtime.internal.composableLambdaInstance

/**
 * Holds one composable lambda with an empty body, built once with a fixed key so every use shares
 * it.
 */
internal object ComposableSingletonsHeaderList {
  internal val lambda_1: @Composable () -> Unit = composableLambdaInstance(
      key = -1363543922,
      tracked = false,
      block = @Composable {
      }
  ) as @Composable () -> Unit
}
