/*
 * Builds placeholder notebook entries for destinations that are not saved, and picks the copy
 * message for an entry by its runtime type. Each builder fills in the number as given and the
 * unknown-owner name. For cards and IBANs it also adds the bank looked up from the number.
 */
package mobile.banking.presentation.notebook.common

import android.content.Context
import mob.banking.android.R
import mobile.banking.data.notebook.common.NotebookDomainEntity
import mobile.banking.data.notebook.destinationcard.model.DestinationCardDomainEntity
import mobile.banking.data.notebook.destinationdeposit.model.DestinationDepositDomainEntity
import mobile.banking.data.notebook.destinationiban.model.DestinationIbanDomainEntity
import mobile.banking.data.notebook.otherloan.model.OtherLoanDomainEntity
import mobile.banking.util.BinUtilExtra
import mobile.banking.util.ShebaUtil

/**
 * Destinations that are not in the notebook (typed, scanned or taken from a receipt): an entry
 * with no id, named "unknown" until the bank names its owner.
 */
object NotebookUtils {

    /**
     * The bank comes from the card number through BinUtilExtra, and the number, null included, is
     * passed on unchanged.
     */
    fun getTempDestinationCardDomainEntity(context: Context, cardNumber: String?): DestinationCardDomainEntity =
        DestinationCardDomainEntity(
            cardNumber = cardNumber,
            cardName = context.getString(R.string.transfer_Dest_Unknown),
            bankBinModel = BinUtilExtra.obtainBankModel(cardNumber)
        )

    /**
     * A deposit placeholder carries only the number and the unknown-owner name, with no bank.
     */
    fun getTempDestinationDepositDomainEntity(context: Context, depositNumber: String?): DestinationDepositDomainEntity =
        DestinationDepositDomainEntity(
            depositNumber = depositNumber,
            depositName = context.getString(R.string.transfer_Dest_Unknown)
        )

    /**
     * The bank is looked up from the IBAN through ShebaUtil.
     */
    fun getTempDestinationIbanDomainEntity(context: Context, ibanNumber: String?): DestinationIbanDomainEntity =
        DestinationIbanDomainEntity(
            ibanNumber = ibanNumber,
            ibanName = context.getString(R.string.transfer_Dest_Unknown),
            bankModel = ShebaUtil.getBankBySheba(ibanNumber)
        )

    /**
     * The message told when an entry's number is copied, by its book.
     */
    fun getCopyItemMessage(notebookDomainEntity: NotebookDomainEntity): Int = when (notebookDomainEntity) {
        is DestinationDepositDomainEntity -> R.string.notebook_dest_deposit_copy_message
        is DestinationIbanDomainEntity -> R.string.notebook_dest_iban_copy_message
        is OtherLoanDomainEntity -> R.string.notebook_other_loan_copy_message
        else -> R.string.notebook_dest_card_copy_message
    }
}
