package mobile.banking.presentation.notebook.common

import android.content.Context
import mob.banking.android.R
import mobile.banking.data.notebook.destinationcard.model.DestinationCardDomainEntity
import mobile.banking.data.notebook.destinationdeposit.model.DestinationDepositDomainEntity
import mobile.banking.data.notebook.destinationiban.model.DestinationIbanDomainEntity
import mobile.banking.util.BinUtilExtra
import mobile.banking.util.ShebaUtil

/**
 * Destinations that are not in the notebook (typed, scanned or taken from a receipt): an entry
 * with no id, named "unknown" until the bank names its owner.
 */
object NotebookUtils {

    fun getTempDestinationCardDomainEntity(context: Context, cardNumber: String?): DestinationCardDomainEntity =
        DestinationCardDomainEntity(
            cardNumber = cardNumber,
            cardName = context.getString(R.string.transfer_Dest_Unknown),
            bankBinModel = BinUtilExtra.obtainBankModel(cardNumber)
        )

    fun getTempDestinationDepositDomainEntity(context: Context, depositNumber: String?): DestinationDepositDomainEntity =
        DestinationDepositDomainEntity(
            depositNumber = depositNumber,
            depositName = context.getString(R.string.transfer_Dest_Unknown)
        )

    fun getTempDestinationIbanDomainEntity(context: Context, ibanNumber: String?): DestinationIbanDomainEntity =
        DestinationIbanDomainEntity(
            ibanNumber = ibanNumber,
            ibanName = context.getString(R.string.transfer_Dest_Unknown),
            bankModel = ShebaUtil.getBankBySheba(ibanNumber)
        )
}
