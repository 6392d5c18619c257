/*
 * Holds two composable lambdas with empty bodies, each built once with a fixed key and kept in an
 * object so every use shares the same instance.
 */
package mobile.banking.compose.widgets

import androidx.compose.runtime.Composable
import androidx.compose.runtime.internal.composableLambdaInstance

internal object ComposableSingletonsAppLayoutWithHeader {
  /**
   * Draws nothing; it serves where a composable slot needs a no-op block.
   */
  internal val lambda_1: @Composable () -> Unit = composableLambdaInstance(
      key = 782991675,
      tracked = false,
      block = @Composable {
      }
  ) as @Composable () -> Unit

  internal val lambda_2: @Composable () -> Unit = composableLambdaInstance(
      key = 854154174,
      tracked = false,
      block = @Composable {
      }
  ) as @Composable () -> Unit
}
