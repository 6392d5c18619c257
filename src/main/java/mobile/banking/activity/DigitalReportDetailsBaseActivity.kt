/*
 * Shows one stored digital transfer receipt. initForm lets the subclass set the layout, then looks
 * up the content panel and the buttons; sharing stays hidden for now. setupForm creates the
 * ReportDetailsViewModel and then calls getDataFromDB. The subclass calls setupData once its
 * report is loaded, which rebuilds the panel through addElements and then reveals sharing.
 * setWatermark picks the watermark background from the transfer status.
 */
package mobile.banking.activity

import android.view.View
import android.widget.Button
import android.widget.LinearLayout
import androidx.core.content.ContextCompat
import androidx.lifecycle.ViewModelProvider
import androidx.lifecycle.lifecycleScope
import mob.banking.android.R
import mobile.banking.enums.DigitalTransferStatus
import mobile.banking.util.Utils
import mobile.banking.viewmodel.ReportDetailsViewModel

/**
 * A stored digital transfer receipt, found by its id ("keyRecordId") or its request id
 * ("keyRequestId"). The rows (addElements) are drawn by setupData once getDataFromDB's report has
 * arrived.
 */
abstract class DigitalReportDetailsBaseActivity : GeneralActivity() {

    protected var viewModel: ReportDetailsViewModel? = null
    protected var reportButton: Button? = null
    @JvmField
    protected var watermarkView: View? = null
    private var contentPanel: LinearLayout? = null
    private var shareButton: Button? = null

    /**
     * The status names as text, for example done is "DONE".
     */
    protected val uncertain = DigitalTransferStatus.UNCERTAIN.name
    protected val failed = DigitalTransferStatus.FAILED.name
    protected val done = DigitalTransferStatus.DONE.name

    abstract fun getDataFromDB()

    abstract fun setContentView()

    abstract fun addElements(layout: LinearLayout)

    open fun setTransactionElements(layout: LinearLayout) {}

    open fun addNote(layout: LinearLayout) {}

    open fun hasShare(): Boolean = true

    open fun hasTopButton(): Boolean = false

    override fun hasOkCommand(): Boolean = false

    /**
     * Returns 0 when the extra is absent.
     */
    fun getRecordID(): Long = intent.getLongExtra("keyRecordId", 0)

    fun getRequestID(): String? = intent.getStringExtra("keyRequestId")

    fun setWatermarkView(view: View?) {
        watermarkView = view
    }

    override fun initForm() {
        setContentView()
        contentPanel = findViewById(R.id.contentPanel)
        reportButton = findViewById(R.id.reportButton)
        shareButton = findViewById(R.id.shareButton)
        reportButton?.visibility = if (hasTopButton()) View.VISIBLE else View.GONE
        // Share stays hidden until setupData has drawn the rows, so an empty panel cannot be
        // shared.
        shareButton?.visibility = View.GONE
        // Sharing takes the content panel view itself, within lifecycleScope.
        shareButton?.setOnClickListener { contentPanel?.let { Utils.shareData(it, "digital transfer receipt", lifecycleScope) } }
    }

    override fun setupForm() {
        super.setupForm()
        // The view model exists before getDataFromDB runs, so the subclass can query through it.
        viewModel = ViewModelProvider(this)[ReportDetailsViewModel::class.java]
        getDataFromDB()
    }

    protected fun setupData() {
        contentPanel?.let {
            // The panel is cleared first, so calling setupData again does not duplicate rows.
            it.removeAllViews()
            addElements(it)
        }
        shareButton?.visibility = if (hasShare()) View.VISIBLE else View.GONE
    }

    fun setWatermark(watermark: View?, status: DigitalTransferStatus) {
        // A null watermark is ignored.
        watermark ?: return
        watermark.visibility = View.VISIBLE
        watermark.background = ContextCompat.getDrawable(
            this, when (status) {
                DigitalTransferStatus.DONE -> R.drawable.report_success_watermark
                DigitalTransferStatus.UNCERTAIN -> R.drawable.report_not_certain_watermark
                DigitalTransferStatus.FAILED -> R.drawable.report_unsuccess_watermark
            }
        )
    }
}
