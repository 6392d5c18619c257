package mobile.banking.viewmodel

import android.app.Application

import javax.inject.Inject

import mobile.banking.database.entity.chakad.DigitalChequeIssueModelReport
import mobile.banking.repository.DigitalChequeIssueRepository

/**
 * All report behaviour comes from SayadBaseReportViewModel, typed to issue reports.
 */
class DigitalChequeIssueReportViewModel @Inject constructor(
    application: Application,
    val repository: DigitalChequeIssueRepository
) : SayadBaseReportViewModel<DigitalChequeIssueModelReport>(application, repository)
