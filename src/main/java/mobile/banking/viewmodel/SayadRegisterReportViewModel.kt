package mobile.banking.viewmodel

import android.app.Application
import javax.inject.Inject
import mobile.banking.database.entity.sayad.SayadChequeRegisterReport
import mobile.banking.repository.SayadChequeRegisterLocalRepository

/**
 * Register report screen. All behaviour comes from SayadBaseReportViewModel, typed to register
 * report rows.
 */
class SayadRegisterReportViewModel @Inject constructor(
    application: Application,
    val repository: SayadChequeRegisterLocalRepository
) : SayadBaseReportViewModel<SayadChequeRegisterReport>(application, repository)
