/*
 * Seeds both view models from the navigation arguments on first entry, then builds the screen from
 * the confirm model's view state. A reference number in any confirm response switches the screen
 * to its result and close button. Otherwise it shows the one-time-code field, when two-factor is
 * needed, and the OK button. The OTP model gets its own copy of the state and the confirm model's
 * current event when a code is requested. Errors from both models are shown and cleared.
 */
package mobile.banking.presentation.transfer.deposit.ui.confirm

import androidx.compose.foundation.layout.Row
import androidx.compose.material.TextButton
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.setValue
import androidx.compose.ui.Modifier
import androidx.compose.ui.platform.testTag
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.input.KeyboardType
import androidx.compose.ui.text.input.TextFieldValue
import androidx.hilt.navigation.compose.hiltViewModel
import androidx.lifecycle.compose.collectAsStateWithLifecycle
import mob.banking.android.R
import mobile.banking.compose.widgets.AppLayoutWithHeader
import mobile.banking.compose.widgets.ScreenCard
import mobile.banking.domain.transfer.deposit.interactors.common.state.DepositTransferViewState
import mobile.banking.domain.transfer.deposit.interactors.common.state.getDestinationDepositNumber
import mobile.banking.domain.transfer.deposit.interactors.common.state.getDestinationShebaNumber
import mobile.banking.presentation.transfer.deposit.ui.common.TransferErrorMessages
import mobile.banking.presentation.transfer.deposit.ui.common.TransferField
import mobile.banking.util.Util
import mobile.module.compose.theme.MobileBankColors
import mobile.module.compose.widgets.BoldTitleText
import mobile.module.compose.widgets.TitleText
import mobile.module.compose.widgets.OkButtonWithLoading

/**
 * The confirm step: what the inquiry found (the destination's owner), the one-time code when the
 * bank asks for one, then the transfer; its reference number shows in place of the button.
 */
@Composable
fun DepositTransferConfirmRoute(
    inquiryViewState: DepositTransferViewState,
    inquiryStateEventName: String?,
    model: DepositTransferConfirmViewModel = hiltViewModel(),
    otpModel: TransferOTPViewModel = hiltViewModel(),
    onDone: () -> Unit,
) {
    // Keyed on Unit, so the effect runs on each entry into the composition. The null check skips
    // seeding when the view model already has an event, so returning to the screen does not
    // overwrite earlier answers.
    LaunchedEffect(Unit) {
        if (model.getConfirmStateEvent().value == null) {
            model.setViewState(inquiryViewState)
            // copy() gives the OTP model its own top-level state object, so the two models do not
            // share one.
            otpModel.setViewState(inquiryViewState.copy())
            // The name comes from navigation and may be null when the argument is missing.
            model.initStateEvent(inquiryStateEventName)
        }
    }
    val viewState by model.viewState.collectAsStateWithLifecycle()
    val loading by model.shouldDisplayProgressBar.collectAsStateWithLifecycle()
    val otpLoading by otpModel.shouldDisplayProgressBar.collectAsStateWithLifecycle()
    // Held with remember only, so a typed code is lost when this composable leaves the
    // composition.
    var otp by remember { mutableStateOf(TextFieldValue()) }
    // Both models' errors are shown here, so a failed code request surfaces as well as a failed
    // transfer.
    TransferErrorMessages(model)
    TransferErrorMessages(otpModel)

    // The view model writes each answer into the view state it already holds (no new value is
    // published), so the screen reads it again when a request ends: loading is read here for that.
    val vs = viewState?.takeUnless { loading } ?: inquiryViewState
    // Takes the first non-null reference in this listed order. For example, if only the paya
    // confirm response carries one, that reference is shown.
    val reference = with(vs) {
        listOfNotNull(
            depositToDepositConfirmResponseEntity?.referenceNumber, payaConfirmResponseDomainEntity?.referenceNumber,
            satnaConfirmResponseDomainEntity?.referenceNumber, polConfirmResponseDomainEntity?.referenceNumber,
            depositToDigitalConfirmResponseDomainEntity?.referenceNumber, satchelDepositToDepositConfirmResponseEntity?.referenceNumber,
            satchelDepositToPayaConfirmResponseEntity?.referenceNumber, satchelDepositToSatnaConfirmResponseEntity?.referenceNumber,
            scheduledDepositResponseDomainEntity?.referenceNumber, scheduledPayaResponseDomainEntity?.referenceNumber,
        ).firstOrNull()
    }
    // The deposit-name sources are tried first, then the first entry's fullName from the first
    // non-null list of destination names, and last the digital account's first and last name.
    val owner = with(vs) {
        depositToDepositInquiryResponseEntity?.inquiryResult?.depositName
            ?: satchelDepositToDepositInquiryResponseEntity?.inquiryResult?.depositName
            ?: (payaInquiryResponseDomainEntity?.destinationNames ?: satnaInquiryResponseDomainEntity?.destinationNames
                ?: polInquiryResponseDomainEntity?.destinationNames ?: satchelDepositToPayaInquiryResponseEntity?.destinationNames
                ?: satchelDepositToSatnaInquiryResponseEntity?.destinationNames)?.firstOrNull()?.fullName
            ?: depositToDigitalInquiryResponseDomainEntity?.accountInfo?.let { "${it.firstName} ${it.lastName}" }
    }

    AppLayoutWithHeader(title = stringResource(R.string.transfer_Confirm_title)) {
        ScreenCard {
            InfoRow(R.string.transfer_Source, vs.sourceDeposit?.number)
            // Falls back from the deposit number to the Sheba number to the digital number.
            InfoRow(R.string.transfer_Destination, vs.getDestinationDepositNumber() ?: vs.getDestinationShebaNumber() ?: vs.destinationDigitalNumber)
            InfoRow(R.string.transfer_DestDetail, owner)
            InfoRow(R.string.transfer_Amount, vs.amount?.let { Util.getSeparatedValue(it) })
            // Once a reference exists, the form is replaced by the result, so the transfer cannot
            // be sent again from this screen. Close calls onDone.
            if (reference != null) {
                InfoRow(R.string.report_Success, null)
                InfoRow(R.string.report_Ref, reference)
                TextButton(onClick = onDone) { Text(stringResource(R.string.cmd_close)) }
            } else {
                // Read on each recomposition, so the code field follows the model's current
                // answer.
                if (model.isTwoFactorNeeded()) {
                    TransferField("otp", stringResource(R.string.deposit_transfer_otp), otp, KeyboardType.Number) { otp = it }
                    // Disabled while the OTP model is loading. If the confirm model has no event
                    // yet, the tap does nothing.
                    TextButton(modifier = Modifier.testTag("requestOtp"), enabled = !otpLoading, onClick = {
                        model.getConfirmStateEvent().value?.let { otpModel.setConfirmStateEvent(it) }
                    }) { Text(stringResource(R.string.deposit_transfer_otp_request)) }
                }
                // Always enabled; only the confirm model's loading flag switches it to its loading
                // look.
                OkButtonWithLoading(
                    buttonText = stringResource(R.string.cmd_Ok),
                    buttonColor = MobileBankColors.acceptColor,
                    isEnable = true,
                    isLoading = loading,
                ) {
                    // An empty field is sent as null. The code is set before fireStateEvent, so
                    // the request fires with it already in place.
                    model.setOTP(otp.text.takeIf { it.isNotEmpty() })
                    model.fireStateEvent()
                }
            }
        }
    }
}

/**
 * A null value shows as empty text. title is a string resource id.
 */
@Composable
private fun InfoRow(title: Int, value: String?) = Row {
    BoldTitleText(stringResource(title) + ": ")
    TitleText(value.orEmpty())
}
