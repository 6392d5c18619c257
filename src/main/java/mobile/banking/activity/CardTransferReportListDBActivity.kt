/*
 * Shows stored card transfer reports in a list, lets the user narrow it with a search field, and
 * deletes all, the filtered, or the selected reports after a confirmation dialog. Each onResume
 * starts a coroutine that, while the companion flag needToUpdateList is true, asks the view model
 * for every report and then reacts to its view states by building the adapter, pruning a single
 * deleted row, or reloading after a bulk delete. Two view-model lists carry the state: reportList
 * holds every loaded report and filterReportList holds the rows on screen. The search callback
 * recomputes filterReportList, and the delete button picks its mode by comparing the two lists.
 * onPause saves the scroll position, which the next onResume restores.
 */
package mobile.banking.activity

import android.os.Bundle
import android.os.Parcelable
import android.text.Editable
import android.text.TextWatcher
import android.view.KeyEvent
import android.view.ViewGroup
import androidx.activity.viewModels
import androidx.databinding.DataBindingUtil
import androidx.lifecycle.lifecycleScope
import androidx.recyclerview.widget.LinearLayoutManager
import dagger.hilt.android.AndroidEntryPoint
import kotlinx.coroutines.Job
import kotlinx.coroutines.flow.collectLatest
import mob.banking.android.R
import mob.banking.android.databinding.ActivityReportCardListBinding
import mobile.banking.adapter.CardTransferReportAdapter
import mobile.banking.data.transfer.card.enums.CardTransferState
import mobile.banking.data.transfer.card.model.common.CardTransferReportDomainEntity
import mobile.banking.domain.transfer.card.interactors.common.state.report.CardTransferReportStateEvent
import mobile.banking.domain.transfer.card.interactors.common.state.report.CardTransferReportViewState
import mobile.banking.entity.CardTransferReport
import mobile.banking.entity.TransactionReport
import mobile.banking.presentation.transfer.card.ui.report.CardTransferReportViewModel
import mobile.banking.util.FarsiUtil
import mobile.banking.util.PersianUtil
import mobile.banking.util.Util

@AndroidEntryPoint(GeneralActivity::class)
class CardTransferReportListDBActivity : Hilt_CardTransferReportListDBActivity(), TextWatcher {

    /**
     * Holds reportList and filterReportList, which this activity reads and replaces directly
     * rather than through view states.
     */
    internal val cardTransferReportViewModel: CardTransferReportViewModel by viewModels()

    lateinit var binding: ActivityReportCardListBinding

    /**
     * Filled in onPause with the layout manager state under LIST_STATE_KEY and read back in
     * onResume.
     */
    private var mBundleRecyclerViewState: Bundle? = null
    lateinit var reportAdapter: CardTransferReportAdapter
    /**
     * Kept so onResume can cancel the previous collector before starting a new one.
     */
    private var viewStateJob: Job? = null

    override fun onResume() {
        super.onResume()
        // Cancelling first leaves one running collector per resume, so each view state is handled
        // only once.
        viewStateJob?.cancel()
        viewStateJob = lifecycleScope.launchWhenResumed {
            if (needToUpdateList) {
                cardTransferReportViewModel.setStateEvent(CardTransferReportStateEvent.GetAllTransferCardReportStateEvent)
                cardTransferReportViewModel.viewState.collectLatest { cardTransferReportViewState ->
                    when (cardTransferReportViewState) {
                        is CardTransferReportViewState.GetAllCardTransferReportSuccess -> {
                            // The adapter is rebuilt on every full load, so selection mode and row
                            // flags start fresh.
                            reportAdapter = CardTransferReportAdapter(
                                this@CardTransferReportListDBActivity,
                                {
                                    // The first callback deletes one report and ignores a null
                                    // item.
                                    it?.let { it1 -> cardTransferReportViewModel.setStateEvent(CardTransferReportStateEvent.DeleteTransferCardReportStateEvent(it1)) }
                                },
                                {
                                    // The second callback asks the view model to load one report
                                    // by its reportId.
                                    cardTransferReportViewModel.setStateEvent(CardTransferReportStateEvent.GetCardTransferReportStateEvent(it.reportId))
                                },
                                {
                                    // The third callback puts the adapter into selection mode and
                                    // relabels the delete button, which then takes the Selected
                                    // branch below.
                                    it?.selected = true
                                    reportAdapter.isRowSelected = true
                                    binding.deleteAllButton.setText(R.string.cmd_DelRec)

                                },
                            )
                            binding.reportRecycler.layoutManager =
                                LinearLayoutManager(this@CardTransferReportListDBActivity)
                            binding.reportRecycler.adapter = reportAdapter
                            cardTransferReportViewModel.reportList = (
                                cardTransferReportViewState.reportCardTransferList.toMutableList()
                            )
                            // After this assignment both properties refer to the same list, so
                            // their sizes match until a search replaces filterReportList.
                            cardTransferReportViewModel.filterReportList =
                                cardTransferReportViewModel.reportList
                            reportAdapter.setData(cardTransferReportViewModel.filterReportList)
                            // With no reports left the screen closes instead of showing an empty
                            // list.
                            if (cardTransferReportViewModel.filterReportList.isEmpty())
                                finish()
                        }
                        is CardTransferReportViewState.DeleteCardTransferReportSuccess -> {
                            // Only reports whose non-null reportId equals the deleted id are
                            // removed, so a report with a null id stays.
                            cardTransferReportViewModel.filterReportList.removeIf {
                                it != null && it.reportId != null && it.reportId == cardTransferReportViewState.id
                            }
                            cardTransferReportViewModel.reportList.removeIf {
                                it != null && it.reportId != null && it.reportId == cardTransferReportViewState.id
                            }
                            reportAdapter.setData(cardTransferReportViewModel.filterReportList)
                            binding.reportRecycler.adapter = reportAdapter
                            // Clearing the search text calls afterTextChanged with empty text,
                            // which points filterReportList back at the full reportList.
                            binding.searchField.text.clear()
                            if (cardTransferReportViewModel.filterReportList.isEmpty())
                                finish()
                        }
                        is CardTransferReportViewState.DeleteMultipleCardTransferReportSuccess -> {
                            // A bulk delete reloads every report instead of pruning, and the
                            // button text goes back to the delete-all label.
                            cardTransferReportViewModel.setStateEvent(CardTransferReportStateEvent.GetAllTransferCardReportStateEvent)
                            binding.deleteAllButton.setText(R.string.cmd_DelAll2)
                            binding.searchField.text.clear()
                        }
                        else -> {}
                    }
                }
            }
        }

        binding.searchField.addTextChangedListener(this)
        binding.deleteAllButton.setOnClickListener {
            // The adapter exists only after the first successful load, so before that the button
            // falls through to the size comparison.
            if (::reportAdapter.isInitialized && reportAdapter.isRowSelected) {
                val listSelected = getSelectedReports(cardTransferReportViewModel.filterReportList)
                // In selection mode with no row marked, the tap does nothing.
                if (listSelected.isEmpty()) return@setOnClickListener
                else deleteReport(DeleteReportType.Selected)
            } else if (cardTransferReportViewModel.filterReportList.size < cardTransferReportViewModel.reportList.size)
                deleteReport(DeleteReportType.Filtered)
            else
                deleteReport(DeleteReportType.All)
        }

        mBundleRecyclerViewState?.let {
            // Uses the same key that onPause writes.
            val listState = it.getParcelable<Parcelable>("LIST_STATE_KEY")
            binding.reportRecycler.layoutManager?.onRestoreInstanceState(listState)
        }
    }

    enum class DeleteReportType {
        All, Filtered, Selected
    }

    /**
     * Back leaves selection mode when it is active and otherwise closes the screen, returning true
     * in both cases; other keys go to the base class.
     */
    override fun onKeyDown(keyCode: Int, event: KeyEvent): Boolean {
        var exit = true
        if (keyCode == KeyEvent.KEYCODE_BACK) {
            if (::reportAdapter.isInitialized && reportAdapter.isRowSelected) {
                reportAdapter.isRowSelected = false
                reportAdapter.notifyDataSetChanged()
                binding.deleteAllButton.setText(R.string.cmd_DelAll2)
                // Clears the flag on reportList, the list every filtered row is taken from.
                cardTransferReportViewModel.reportList.forEach {
                    it?.selected = false
                }
            } else {
                finish()
            }
        } else exit = super.onKeyDown(keyCode, event)
        return exit
    }

    /**
     * Sets the binding that every other method reads, then applies the app font to the whole view
     * tree.
     */
    override fun initForm() {
        binding = DataBindingUtil.setContentView(this, R.layout.activity_report_card_list)
        Util.setFont(binding.root as ViewGroup)
    }

    /**
     * Every branch sets both the dialog message and the list to delete; nothing is sent until the
     * user confirms with OK.
     */
    private fun deleteReport(deleteReportType: DeleteReportType) {
        var message = ""
        lateinit var reportDeleteList: List<CardTransferReportDomainEntity>
        when (deleteReportType) {
            DeleteReportType.All -> {
                message = getString(R.string.report_Alert2)
                reportDeleteList = cardTransferReportViewModel.reportList
            }
            DeleteReportType.Filtered -> {
                message = getString(R.string.report_Alert9)
                reportDeleteList = cardTransferReportViewModel.filterReportList
            }
            DeleteReportType.Selected -> {
                message = getString(R.string.report_Alert8)
                // Selected mode takes marked rows from the visible list only, so a marked row
                // hidden by the search is left out.
                reportDeleteList = cardTransferReportViewModel.filterReportList.filter {
                    it?.selected == true
                }
            }
        }
        createAlertDialogBuilder().setMessage(message)
            .setNegativeButton(R.string.cmd_Cancel, null)
            .setPositiveButton(R.string.cmd_Ok) { _, _ ->
                cardTransferReportViewModel.setStateEvent(
                    CardTransferReportStateEvent.DeleteMultipleCardTransferReportStateEvent(reportDeleteList)
                )
            }.setCancelable(true).show()
    }

    override fun beforeTextChanged(s: CharSequence, start: Int, count: Int, after: Int) {}

    override fun onTextChanged(s: CharSequence, start: Int, before: Int, count: Int) {}

    /**
     * Empty text reuses reportList itself, while any other text builds a new filtered copy, so
     * later removals act on different lists in the two cases.
     */
    override fun afterTextChanged(reportSearchText: Editable) {
        cardTransferReportViewModel.filterReportList =
            if (reportSearchText.isEmpty()) cardTransferReportViewModel.reportList
            else getSearchReports(reportSearchText).toMutableList()
        reportAdapter.setData(cardTransferReportViewModel.filterReportList)
    }

    override fun hasOkCommand(): Boolean {
        return false
    }


    private fun getSearchReports(reportSearchText: Editable): List<CardTransferReportDomainEntity> {
        // The match is a plain case-sensitive substring test on each text field, and a null report
        // or field never matches.
        return cardTransferReportViewModel.reportList.filter {
            // Converted once for every report the filter visits.
            val searchText = PersianUtil.convertToEnglishNumber(reportSearchText.toString())
            (it?.transactionId?.contains(searchText) == true)
                    || it?.destCardName?.contains(searchText) == true
                    || it?.destinationCardNumber?.contains(searchText) == true
                    || it?.amount?.contains(searchText) == true
                    || it?.description?.contains(searchText) == true
                    || it?.destIban?.contains(searchText) == true
                    || it?.destIbanName?.contains(searchText) == true
                    || it?.destinationDepositName?.contains(searchText) == true
                    || it?.referenceNumber?.contains(searchText) == true
                    || it?.sequenceNumber?.contains(searchText) == true
                    || it?.transferFromDesc?.contains(searchText) == true
                    || it?.transferToDesc?.contains(searchText) == true
                    || it?.sourceCardNumber?.contains(searchText) == true
                    || it?.destinationDepositNumber?.contains(searchText) == true
                    || it?.transactionDate?.contains(searchText) == true
                    || it?.state?.let { CardTransferState.parseState(it).contains(reportSearchText) } == true
        }
    }

    fun getItemDescription(report: TransactionReport): String {
        // The cast throws if report is any other TransactionReport type.
        report as CardTransferReport
        // Dashes are dropped, so "1234-5678" becomes "12345678".
        var we = report.destCardNumber?.replace("-", "")
        // The card owner's name, when known, is shown instead of the card number
        if (report.destCardOwner != null && report.destCardOwner.isNotEmpty())
            we = report.destCardOwner
        // The amount goes through FarsiUtil.getFarsiNumber and then Util.getSeparatedValue, and
        // sits between the two transfer description strings, followed by the destination.
        val description = getString(R.string.report_Desc_Transfer_0) + " " +
                Util.getSeparatedValue(FarsiUtil.getFarsiNumber(report.transferAmount)) + " " +
                getString(R.string.report_Desc_Transfer_1) + " " + we
        return description
    }

    override fun getActivityTitle(): String {
        return getString(R.string.main_Transfer)
    }

    private fun getSelectedReports(reports: List<CardTransferReportDomainEntity>): List<CardTransferReportDomainEntity> {
        // Null items never match, because a null selected is not true.
        return reports.filter { it?.selected == true }
    }

    override fun onPause() {
        super.onPause()
        mBundleRecyclerViewState = Bundle()
        // If the layout manager is null, a null state is stored and the restore in onResume
        // receives null.
        val listState: Parcelable? = binding.reportRecycler.layoutManager?.onSaveInstanceState()
        mBundleRecyclerViewState?.putParcelable("LIST_STATE_KEY", listState)
    }

    override fun onDestroy() {
        super.onDestroy()
        // Setting the flag makes the next instance load the reports again.
        needToUpdateList = true
    }

    companion object {
        /**
         * Shared by every instance of this activity and checked each time the resume coroutine
         * starts.
         */
        var needToUpdateList = true
    }
}
