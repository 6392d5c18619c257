/*
 * Builds the cheque inquiry menu, whose rows depend on the kind of user, and opens a matching
 * screen when a row is tapped. getItems gives each row a numeric id, and handleItemClick reads
 * that id back from the adapter to pick a private launcher, so the ids used in both places must
 * agree. Each launcher builds an explicit Intent, sometimes with an extra that selects an inquiry
 * type or a start destination. Any exception thrown while starting the screen is caught and
 * logged, so a failed launch leaves the user on this menu.
 */
package mobile.banking.activity

import android.content.Context
import android.content.Intent
import android.view.View
import android.widget.AdapterView
import mob.banking.android.R
import mobile.banking.model.BaseMenuModel
import mobile.banking.util.Log
import mobile.banking.util.UserUtil
import mobile.banking.util.Util
import mobile.banking.view.listview.HeaderItem
import mobile.banking.view.listview.IItem
import mobile.banking.view.listview.ListItem

class SayadChequeInquiryMenuActivity : ParentSettingListActivity() {

    override fun getActivityTitle(): String {
        return getString(R.string.cheque_Main_Inquiry)
    }

    /**
     * Rows are added in the order 26, 30, 33. For example, a payment user who is not a general
     * user gets only row 33, while a user who is neither gets all three rows. A payment user who
     * is also a general user gets an empty list with no header.
     */
    override fun getItems(): ArrayList<IItem> {
        val items = ArrayList<IItem>()
        // Payment users get neither the cheque inquiry row (26) nor the transfer chain row (30).
        if (!UserUtil.isPaymentUser()) {
            items.apply {
                add(
                    ListItem(
                        26,
                        resources.getString(R.string.cheque_Inquiry),
                        R.drawable.ic_inquiry_cheque,
                        null,
                        lastActivity as Context?,
                        R.layout.view_simple_row
                    )
                )

                // Row 30 is nested, so it needs both conditions: not a payment user and not a
                // general user.
                if (!Util.isGeneralUserLoggedIn()) {
                    add(
                        ListItem(
                            30,
                            getString(R.string.transfer_chain_inquiry_cheque),
                            R.drawable.ic_transfer_chain,
                            null,
                            lastActivity as Context?,
                            R.layout.view_simple_row
                        )
                    )
                }
            }
        }
        // Row 33 depends only on the general-user check, so payment users can still see it.
        if (!Util.isGeneralUserLoggedIn()) {
            items.apply {
                add(
                    ListItem(
                        33,
                        getString(R.string.inquiry_cheque_owners_status_title),
                        R.drawable.inquiry_owners_cheque_state,
                        null,
                        lastActivity as Context?,
                        R.layout.view_simple_row
                    )
                )
            }
        }

        // The curved background is applied before the header is inserted, so that call sees only
        // the option rows. The header is added only when at least one row exists.
        if (items.size > 0) {
            Util.applyCurvedBackGroundToBaseMenuModelItems(items)
            items.add(0, HeaderItem(getString(R.string.chequeInquiryTitle), lastActivity as Context?))
        }
        return items
    }

    override fun handleItemClick(parent: AdapterView<*>, view: View, position: Int, id: Long) {
        // Dispatch on the id of the clicked menu item
        when ((adapter.getItem(position) as BaseMenuModel).id) {
            26 -> openInquiryReceiverActivity()

            // Ids 27, 28 and 29 share one launcher and pass the id itself through as the inquiry
            // type.
            27 -> openInquiryBaseTypeActivity(
                27
            )

            28 -> openInquiryBaseTypeActivity(
                28
            )
            29 -> openInquiryBaseTypeActivity(
                29
            )

            30 -> openChequeTransferChequeActivity()

            33 -> goToInquiryOwnersChequesStateScreen()

            32 -> openInquiryChequeByCreditScoreActivity()

            31 -> openInquirySayadIDAndSeriesSerialActivity()

        }
    }

    private fun openInquiryReceiverActivity() {
        try {
            startActivity(Intent(this, SayadChequeInquiryReceiversActivity::class.java))
        } catch (e: Exception) {
            Log.e(null, e.message)
        }
    }

    /**
     * The type goes into the Intent as an Int extra under "CHEQUE_INQUIRY_REQUEST_MODEL".
     */
    private fun openInquiryBaseTypeActivity(type: Int) {
        try {
            val intent = Intent(this, SayadChequeInquiryBaseTypeActivity::class.java)
            intent.putExtra("CHEQUE_INQUIRY_REQUEST_MODEL", type)
            startActivity(intent)
        } catch (e: Exception) {
            Log.e(null, e.message)
        }
    }

    /**
     * Failures here are logged at debug level, with a tag made of the class name and the method
     * name.
     */
    private fun openChequeTransferChequeActivity() {
        try {
            val intent = Intent(this, ChequeTransferChainActivity::class.java)
            startActivity(intent)
        } catch (e: Exception) {
            Log.d(
                "${this::class.simpleName}:openChequeTransferChequeActivity",
                e.message
            )
        }
    }

    /**
     * This launcher and goToInquiryOwnersChequesStateScreen both open ComposeActivity. They differ
     * only in the "composeStartDestination" string extra.
     */
    private fun openInquiryChequeByCreditScoreActivity() {
        try {
            val intent = Intent(this, ComposeActivity::class.java)
            intent.putExtra("composeStartDestination", "Diba")
            startActivity(intent)
        } catch (e: Exception) {
            Log.d(
                "${this::class.simpleName}:openInquiryChequeByCreditScoreActivity",
                e.message
            )
        }
    }

    private fun openInquirySayadIDAndSeriesSerialActivity() {
        try {
            val intent = Intent(this, InquirySayadIDAndSeriesSerialActivity::class.java)
            startActivity(intent)
        } catch (e: Exception) {
            Log.d(
                "${this::class.simpleName}:InquirySayadIDAndSeriesSerialActivity",
                e.message
            )
        }
    }

    private fun goToInquiryOwnersChequesStateScreen() {
        try {
            val intent = Intent(this, ComposeActivity::class.java)
            intent.putExtra("composeStartDestination", "InquiryChequeOwnerStatus")
            startActivity(intent)
        } catch (e: Exception) {
            Log.d(
                "${this::class.simpleName}:InquirySayadIDAndSeriesSerialActivity",
                e.message
            )
        }
    }
}
