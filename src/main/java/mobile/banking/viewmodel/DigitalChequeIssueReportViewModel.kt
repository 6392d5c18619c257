/*
 * Report view model for issued digital cheques. It passes the issue repository to
 * SayadBaseReportViewModel, typed on DigitalChequeIssueModelReport, and adds nothing of its own.
 */
package mobile.banking.viewmodel

import android.app.Application

import dagger.hilt.android.lifecycle.HiltViewModel
import javax.inject.Inject

import mobile.banking.database.entity.chakad.DigitalChequeIssueModelReport
import mobile.banking.repository.DigitalChequeIssueRepository

@HiltViewModel
class DigitalChequeIssueReportViewModel @Inject constructor(
    application: Application,
    val repository: DigitalChequeIssueRepository
) : SayadBaseReportViewModel<DigitalChequeIssueModelReport>(application, repository)
