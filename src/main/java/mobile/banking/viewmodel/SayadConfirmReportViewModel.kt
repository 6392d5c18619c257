/*
 * Binds the shared Sayad report behaviour of SayadBaseReportViewModel to PichakChequeConfirmReport
 * records, passing in the injected PichakChequeConfirmRepository, which is also exposed publicly.
 */
package mobile.banking.viewmodel

import android.app.Application
import dagger.hilt.android.lifecycle.HiltViewModel
import javax.inject.Inject
import mobile.banking.database.entity.sayad.PichakChequeConfirmReport
import mobile.banking.repository.PichakChequeConfirmRepository

@HiltViewModel
class SayadConfirmReportViewModel @Inject constructor(
    application: Application,
    val repository: PichakChequeConfirmRepository
) : SayadBaseReportViewModel<PichakChequeConfirmReport>(application, repository)
