/*
 * Shows the result of a bail inquiry as a shareable report. addElements parses the "bailResponse"
 * JSON extra into responseModel and flattens its bailInfo into an ordered map from label to value.
 * It then appends one ResponsiveTextRowComponent per entry to the report layout. Row position
 * decides the styling: every row shows a divider and no bottom margin except the last. The title
 * follows the same "bailType" rule as the inquiry screen.
 */
package mobile.banking.activity

import android.util.TypedValue
import android.view.View
import android.view.ViewGroup
import android.widget.LinearLayout

import com.google.gson.Gson

import mob.banking.android.R

import mobile.banking.entity.manager.BailResponseModel
import mobile.banking.util.Log
import mobile.banking.util.Util
import mobile.banking.view.ResponsiveTextRowComponent

class BailInquiryPreviewActivity : SimpleReportActivity() {
    /**
     * Starts as an empty model, so getListBailItems returns an empty map while bailInfo is null.
     */
    private var responseModel: BailResponseModel = BailResponseModel()

    override fun hasShare(): Boolean {
        return true
    }

    override fun getActivityTitle(): String {
        val type = intent.getStringExtra("bailType")
        return if (type.isNullOrEmpty()) {
            getString(R.string.bail_rial_inquiry)
        } else {
            getString(R.string.bail_currency_inquiry.takeIf { type == "currencyType" }
                ?: R.string.bail_rial_inquiry)
        }
    }

    private fun getListBailItems(): Map<String, String> {
        // mutableMapOf keeps insertion order, which becomes the row order on screen. Null fields
        // appear as the text "null" through toString(). Two labels that resolve to the same string
        // would overwrite each other.
        val mapList: MutableMap<String, String> = mutableMapOf()
        responseModel.bailInfo?.apply {
            mapList[getString(R.string.bail_fa)] = guaranteeTypeName.toString()
            mapList[getString(R.string.bail_number_fa)] = guaranteeCode.toString()
            mapList[getString(R.string.topicTypeSubject)] = description.toString()
            mapList[getString(R.string.bail_presentation_to)] = stakeHolder.toString()
            mapList[getString(R.string.bail_request)] = customerName.toString()
            mapList[getString(R.string.bail_address)] = customerAddress.toString()
            mapList[getString(R.string.bail_data_issued)] = issueDate.toString()
            // This label is matched again in buildItemView so the amount gets digit separators.
            mapList[getString(R.string.report_Desc_Amount)] = guaranteeAmount.toString()
            mapList[getString(R.string.bail_currency)] = guaranteeCurrencyName.toString()
            mapList[getString(R.string.bail_maturity_date)] = expireDate.toString()
            mapList[getString(R.string.branch)] = branchName.toString()
        }
        return mapList
    }

    override fun addElements(layout: LinearLayout) {
        super.addElements(layout)

        try {
            if (intent.getSerializableExtra("bailResponse") != null) {
                val model = intent.getStringExtra("bailResponse")
                intent?.let {
                    // Malformed JSON makes Gson throw. The catch below only logs it, which leaves
                    // the layout with just the base elements.
                    responseModel = Gson().fromJson(model, BailResponseModel::class.java)
                    buildResponsiveTextRowComponents(layout, getListBailItems())
                    setTransactionElements(layout)
                }
            }
        } catch (e: Exception) {
            Log.e(this.javaClass.simpleName + " :initForm", e.javaClass.name + ": " + e.message)
        }
    }

    /**
     * A no-op override, so the call in addElements adds no transaction rows.
     */
    override fun setTransactionElements(layout: LinearLayout) {}

    @Deprecated("deprecated")
    override fun onBackPressed() {
        try {
            finish()
        } catch (e: Exception) {
            Log.e(
                this.javaClass.simpleName + " :onBackPressed",
                e.javaClass.name + ": " + e.message
            )
        }
    }

    override fun addShareReportHeader(reportContentPanel: LinearLayout) {
        // The share header pairs the app title with the same title chosen by getActivityTitle.
        Util.addTHeaderToLayout(reportContentPanel, getString(R.string.main_Title2), activityTitle, 0)

    }

    override fun hasOkCommand(): Boolean {
        return false
    }

    private fun buildResponsiveTextRowComponents(
        layout: LinearLayout?,
        mapList: Map<String, String>,
    ) {
        // Counting from 1 makes the last row's count equal mapList.size. Example: 11 entries give
        // ids 1 to 11, and only row 11 hides its divider.
        var count = 1
        mapList.forEach { element ->
            buildItemView(count, element, mapList).also { itemView ->
                layout?.addView(itemView)
                count++
            }
        }
    }

    private fun buildItemView(
        count: Int,
        element: Map.Entry<String, String>,
        mapList: Map<String, String>,
    ): ResponsiveTextRowComponent {
        val params =
            LinearLayout.LayoutParams(
                ViewGroup.LayoutParams.WRAP_CONTENT,
                ViewGroup.LayoutParams.WRAP_CONTENT
            )

        return ResponsiveTextRowComponent(this).apply {
            // The view id is the row's 1-based position.
            id = count
            dataBinding.textViewTitle.text = element.key
            if (element.key == getString(R.string.report_Desc_Amount))
                // Only the amount row is formatted through Util.getSeparatedValue; every other
                // value is shown as it is.
                dataBinding.textViewValue.text = Util.getSeparatedValue(element.value)
            else
                dataBinding.textViewValue.text = element.value

            // The last row hides its divider and gets a 16dp bottom margin. Every earlier row
            // keeps the divider and gets no bottom margin, so the rows stack tightly.
            when (count) {
                mapList.size -> {
                    dataBinding.myDivider.visibility = View.GONE
                    params.setMargins(
                        getPixelValue(11f).toInt(),
                        getPixelValue(16f).toInt(),
                        getPixelValue(11f).toInt(),
                        getPixelValue(16f).toInt()
                    )
                }
                else -> {
                    dataBinding.myDivider.visibility = View.VISIBLE
                    params.setMargins(
                        getPixelValue(11f).toInt(),
                        getPixelValue(16f).toInt(),
                        getPixelValue(11f).toInt(),
                        0
                    )
                }
            }
            layoutParams = params
        }
    }

    /**
     * The argument is an amount in dp, not a resource id. It is scaled by the display density; for
     * example, 11f at density 2.0 gives 22 pixels.
     */
    private fun getPixelValue(dimenId: Float): Float {
        val resources = resources
        return TypedValue.applyDimension(
            TypedValue.COMPLEX_UNIT_DIP,
            dimenId,
            resources.displayMetrics
        )
    }
}
