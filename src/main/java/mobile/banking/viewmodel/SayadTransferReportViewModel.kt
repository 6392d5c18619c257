/*
 * Hilt-injected view model for stored cheque transfer reports. It binds SayadBaseReportViewModel
 * to SayadChequeTransferReport and its local repository, which is also exposed as repository.
 */
package mobile.banking.viewmodel

import android.app.Application
import dagger.hilt.android.lifecycle.HiltViewModel
import javax.inject.Inject
import mobile.banking.database.entity.sayad.SayadChequeTransferReport
import mobile.banking.repository.SayadChequeTransferLocalRepository

@HiltViewModel
class SayadTransferReportViewModel @Inject constructor(
    application: Application,
    val repository: SayadChequeTransferLocalRepository
) : SayadBaseReportViewModel<SayadChequeTransferReport>(application, repository)
