/*
 * Lists the registration steps side by side as numbered labels. The step whose id equals
 * currentIndex is shown in bold and in the banner color.
 */
package mobile.banking.presentation.account.register.composable

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Row
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.colorResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.font.FontWeight
import mob.banking.android.R
import mobile.banking.presentation.account.register.enums.NeobankRegistrationStep
import mobile.module.compose.theme.MobileBankColors
import mobile.module.compose.theme.MobileBankTextSizes

/**
 * The registration's steps in a row, the current one (currentIndex, a step's id) marked; a person
 * who is already the bank's customer passes only the first two.
 */
@Composable
fun JCNeobankStepper(
    modifier: Modifier = Modifier,
    customerExist: Boolean?,
    currentIndex: Int,
) = Row(modifier = modifier, horizontalArrangement = Arrangement.SpaceEvenly) {
    // When customerExist is true, only ids up to CAPTURE_FACE_VIDEO's are kept (1 and 2). When it
    // is false or null, all five are kept. currentIndex is matched against ids, not list
    // positions, so an index outside the kept steps marks none.
    NeobankRegistrationStep.entries
        .filter { customerExist != true || it.id <= NeobankRegistrationStep.CAPTURE_FACE_VIDEO.id }
        .forEach {
            // Example: PERSONAL_INFORMATION renders as "1. " followed by its title string.
            Text(
                text = "${it.id}. ${stringResource(it.title)}",
                fontSize = MobileBankTextSizes.small,
                fontWeight = if (it.id == currentIndex) FontWeight.Bold else FontWeight.Normal,
                color = if (it.id == currentIndex) colorResource(R.color.main_Banner_Color_Normal) else MobileBankColors.hintTextColor,
            )
        }
}
