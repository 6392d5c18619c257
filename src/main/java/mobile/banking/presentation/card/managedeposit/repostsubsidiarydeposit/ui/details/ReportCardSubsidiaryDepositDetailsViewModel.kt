/*
 * Builds the state for the report details screen. It picks one row out of the shared
 * CardSubsidiaryDepositReportDataHolder by matching the row's uniqueId against the value saved
 * under the item key. It then replaces the row's name with the name of the session branch whose
 * code equals the row's branchCode. The lookup runs once, when the ViewModel is constructed.
 */
package mobile.banking.presentation.card.managedeposit.repostsubsidiarydeposit.ui.details

import android.app.Application
import androidx.lifecycle.SavedStateHandle
import dagger.hilt.android.lifecycle.HiltViewModel
import javax.inject.Inject
import mobile.banking.data.card.managedeposit.model.CardSubsidiaryDepositReportItemResponseDomainEntity
import mobile.banking.data.common.session.DomainSessionData
import mobile.banking.domain.card.managedeposit.dataholder.CardSubsidiaryDepositReportDataHolder
import mobile.banking.viewmodel.BaseViewModel

@HiltViewModel
class ReportCardSubsidiaryDepositDetailsViewModel @Inject constructor(
    application: Application,
    savedStateHandle: SavedStateHandle,
    dataHolder: CardSubsidiaryDepositReportDataHolder
) : BaseViewModel(application) {

    /**
     * first throws when no row matches, so the holder must still hold the chosen row when this
     * ViewModel is built; the filter ViewModel clears the list in onCleared. The saved value is
     * read as Any and compared with ==, so it must be of the same type as uniqueId to match.
     */
    val item: CardSubsidiaryDepositReportItemResponseDomainEntity = dataHolder.reportList.first {
        it.uniqueId == savedStateHandle.get<Any>("card_subsidiary_deposit_item_key")
    }.run {
        copy(
            name = if (DomainSessionData.branchList.isNullOrEmpty().not()) {
                DomainSessionData.branchList?.firstOrNull {
                    branchCode == it.code
                }?.name
            } else {
                null
            }
        )
    }
}
