/*
 * Draws a clear icon for the issue date field only while a date is chosen, and tapping it calls
 * the reset callback. Its content description joins the delete label and the issue-date title with
 * no separator between them.
 */
package mobile.banking.presentation.account.register.ui.identifyinfo

import androidx.compose.foundation.Image
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.width
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import mob.banking.android.R
import mobile.module.compose.theme.MobileBankPaddings
import mobile.module.compose.theme.MobileBankWidgetSizes
import mobile.module.compose.util.clickableWithoutInteraction

private class IssueDateClearIcon(private val chosenIssueDate: String?, private val onResetIssueDate: () -> Unit) {
    @Composable
    operator fun invoke() {
        // A null date means there is nothing to clear, so nothing is drawn. The icon has the
        // default icon width with extra-short horizontal padding, and clicks go through
        // clickableWithoutInteraction.
        if (chosenIssueDate != null) Image(
            painterResource(R.drawable.bill_close_black),
            "${stringResource(R.string.cmd_delete)}${stringResource(R.string.register_customer_identify_issue_date_title)}",
            Modifier
                .then(
                    Modifier
                        .width(MobileBankWidgetSizes.iconDefaultWidth)
                        .padding(
                            horizontal = MobileBankPaddings.extraShortPadding
                        )
                )
                .clickableWithoutInteraction { onResetIssueDate() })
    }
}
