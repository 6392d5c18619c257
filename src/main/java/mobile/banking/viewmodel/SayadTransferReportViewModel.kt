package mobile.banking.viewmodel

import android.app.Application
import javax.inject.Inject
import mobile.banking.database.entity.sayad.SayadChequeTransferReport
import mobile.banking.repository.SayadChequeTransferLocalRepository

/**
 * Transfer report screen. All behaviour comes from SayadBaseReportViewModel, typed to transfer
 * report rows.
 */
class SayadTransferReportViewModel @Inject constructor(
    application: Application,
    val repository: SayadChequeTransferLocalRepository
) : SayadBaseReportViewModel<SayadChequeTransferReport>(application, repository)
