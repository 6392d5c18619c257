package mobile.banking.presentation.deposit.open.ui.model

import android.os.Parcelable
import kotlinx.parcelize.Parcelize

/**
 * The deposit opened as the result screen shows it.
 */
@Parcelize
data class OpenDepositUiModel(
    val transactionDate: String?,
    val depositNumber: String?,
    val iban: String?,
    val depositTypeName: String?,
) : Parcelable
