package mobile.banking.presentation.card.managedeposit.repostsubsidiarydeposit.ui.reportlist

import android.app.Application
import androidx.compose.runtime.snapshots.SnapshotStateList
import androidx.compose.runtime.toMutableStateList
import androidx.lifecycle.viewModelScope
import dagger.hilt.android.lifecycle.HiltViewModel
import javax.inject.Inject
import kotlinx.coroutines.launch
import kotlinx.coroutines.flow.catch
import kotlinx.coroutines.flow.launchIn
import mobile.banking.data.card.managedeposit.model.CardSubsidiaryDepositReportItemResponseDomainEntity
import mobile.banking.domain.card.managedeposit.dataholder.CardSubsidiaryDepositReportDataHolder
import mobile.banking.domain.general.interactors.branches.mbs.GetBranchListUseCase
import mobile.banking.util.Log
import mobile.banking.viewmodel.BaseViewModel

@HiltViewModel
class ReportCardSubsidiaryDepositListViewModel @Inject constructor(
    application: Application,
    dataHolder: CardSubsidiaryDepositReportDataHolder,
    branchListUseCase: GetBranchListUseCase
) : BaseViewModel(application) {


    /**
     * The state list is copied once from the data holder at construction, so later changes to the
     * holder's list are not seen here.
     */
    val reportList: SnapshotStateList<CardSubsidiaryDepositReportItemResponseDomainEntity> =
        dataHolder.reportList.toMutableStateList()

    /**
     * This initializer block is used to launch a coroutine on the IO dispatcher when the ViewModel is created.
     * It invokes the branchListUseCase and starts collecting the resulting flow. If an exception is thrown, it logs the error message.
     */
    init {
        // The flow is collected only for its side effects, since no emitted value is read.
        // Collection is cancelled with viewModelScope. catch logs upstream errors, so a failed
        // branch fetch does not crash the screen.
        viewModelScope.launch(coroutineContextIO()) {
            branchListUseCase()
                .catch { e -> Log.e("GetBranchListUseCase", e.message) }
                .launchIn(this)
        }
    }
}
