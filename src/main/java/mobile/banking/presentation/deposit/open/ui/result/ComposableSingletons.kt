/*
 * Holds one reusable composable that draws the left-arrow indicator drawable with medium end
 * padding, so that callers can pass it wherever a composable slot is expected.
 */
package mobile.banking.presentation.deposit.open.ui.result

import androidx.compose.foundation.Image
import androidx.compose.foundation.layout.padding
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.painterResource
import mob.banking.android.R
import mobile.module.compose.theme.MobileBankPaddings

internal object ComposableSingletons {
    /**
     * Because this is a property of an object, every caller shares the same lambda. The null
     * contentDescription marks the arrow as decorative for accessibility services.
     */
    val `lambda-1`: @Composable () -> Unit = @Composable {
        Image(
            modifier = Modifier.padding(end = MobileBankPaddings.mediumPadding),
            contentDescription = null,
            painter = painterResource(id = R.drawable.left_arrow_indicator)
        )
    }
}
