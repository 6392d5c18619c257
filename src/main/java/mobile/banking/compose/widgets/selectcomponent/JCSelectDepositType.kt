package mobile.banking.compose.widgets.selectcomponent

import androidx.compose.foundation.layout.height
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import mob.banking.android.R
import mobile.module.compose.theme.MobileBankColors
import mobile.module.compose.theme.MobileBankPaddings
import mobile.module.compose.theme.MobileBankWidgetSizes
import mobile.module.compose.widgets.JCSelectField

/**
 * The deposit type field: the type chosen (else "choose"); a tap asks for the type list.
 */
@Composable
fun JCSelectDepositType(
    selectedDepositTypeName: String?,
    onDepositTypeSelectorClicked: () -> Unit,
) = JCSelectField(
    modifier = Modifier.height(MobileBankWidgetSizes.buttonDefaultHeight),
    label = stringResource(R.string.deposit_type),
    labelPadding = MobileBankPaddings.internalWidgetsPadding,
    value = selectedDepositTypeName ?: stringResource(R.string.choose),
    valueColor = if (selectedDepositTypeName.isNullOrEmpty()) MobileBankColors.dimGray else MobileBankColors.valueColor,
    icon = painterResource(R.drawable.deposit_type),
    onClick = onDepositTypeSelectorClicked,
)
