/*
 * Holds two composable lambdas, each drawing a fixed label at 16 sp with 8 dp padding. They are
 * mutable internal properties, so other code in the module can read or replace them.
 */
package mobile.banking.presentation.account.register.composable

import androidx.compose.foundation.layout.padding
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp

object `ComposableSingletons$JCSearchTextFieldKt` {
    internal var lambda_1: @Composable () -> Unit = {
        Text(
            text = "نوع سند ",
            modifier = Modifier.padding(8.dp),
            fontSize = 16.sp
        )
    }

    internal var lambda_2: @Composable () -> Unit = {
        Text(
            text = "انتخاب ",
            modifier = Modifier.padding(8.dp),
            fontSize = 16.sp
        )
    }
}
