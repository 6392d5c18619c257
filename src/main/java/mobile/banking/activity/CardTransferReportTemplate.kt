package mobile.banking.activity

import android.view.View

/**
 * The details of one stored card transfer receipt: the report rows come from the app's database
 * (getDataFromDB) rather than from the "report" extra, the state shows as a watermark, and
 * removeItems clears the rows before they are drawn again.
 */
abstract class CardTransferReportTemplate : CardReportActivity() {

    protected abstract fun getDataFromDB()

    protected abstract fun setWatermark(watermark: View?)

    override fun getContent() {
        getDataFromDB()
    }

    protected fun removeItems() {
        contentPanel?.removeAllViews()
    }
}
