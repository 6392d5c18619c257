/*
 * Hilt-injected view model for stored give-back cheque reports. It binds SayadBaseReportViewModel
 * to SayadChequeGiveBackReport and its local repository, which is also exposed as repository.
 */
package mobile.banking.viewmodel

import android.app.Application
import dagger.hilt.android.lifecycle.HiltViewModel
import javax.inject.Inject
import mobile.banking.database.entity.sayad.SayadChequeGiveBackReport
import mobile.banking.repository.SayadChequeGivebackLocalRepository

@HiltViewModel
class SayadGivebackReportViewModel @Inject constructor(
    application: Application,
    val repository: SayadChequeGivebackLocalRepository
) : SayadBaseReportViewModel<SayadChequeGiveBackReport>(application, repository)
