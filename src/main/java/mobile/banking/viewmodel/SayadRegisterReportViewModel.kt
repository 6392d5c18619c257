/*
 * Hilt-injected view model for stored cheque registration reports. It binds
 * SayadBaseReportViewModel to SayadChequeRegisterReport and its local repository, which is also
 * exposed as repository.
 */
package mobile.banking.viewmodel

import android.app.Application
import dagger.hilt.android.lifecycle.HiltViewModel
import javax.inject.Inject
import mobile.banking.database.entity.sayad.SayadChequeRegisterReport
import mobile.banking.repository.SayadChequeRegisterLocalRepository

@HiltViewModel
class SayadRegisterReportViewModel @Inject constructor(
    application: Application,
    val repository: SayadChequeRegisterLocalRepository
) : SayadBaseReportViewModel<SayadChequeRegisterReport>(application, repository)
