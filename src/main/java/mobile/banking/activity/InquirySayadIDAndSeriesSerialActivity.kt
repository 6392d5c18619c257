/*
 * Shows the Sayad ID and series-serial inquiry by placing a single fragment in a container, with a
 * toolbar info icon that opens an explanatory dialog. initForm binds the layout, configures the
 * icon, then commits the fragment transaction.
 */
package mobile.banking.activity

import android.view.LayoutInflater
import android.view.View
import androidx.databinding.DataBindingUtil
import androidx.navigation.NavController
import dagger.hilt.android.AndroidEntryPoint
import mob.banking.android.R
import mob.banking.android.databinding.ActivityInquirySayadIdAndSeriesSerialBinding
import mobile.banking.fragment.InquirySayadIDAndSeriesSerialFragment
import mobile.banking.util.Log
import mobile.banking.util.Util

@AndroidEntryPoint(GeneralActivity::class)
class InquirySayadIDAndSeriesSerialActivity : Hilt_InquirySayadIDAndSeriesSerialActivity() {
    lateinit var binding: ActivityInquirySayadIdAndSeriesSerialBinding
    lateinit var navController: NavController

    override fun initForm() {
        try {
            binding = DataBindingUtil.setContentView(
                this, R.layout.activity_inquiry_sayad_id_and_series_serial
            )

            binding.inquiryToolbar.rightImageView.apply {
                visibility = View.VISIBLE
                setImageResource(R.drawable.info)
                setOnClickListener {
                    showDialogSeriesSerialInfo()
                }
            }


            supportFragmentManager.beginTransaction().apply {
                // replace removes any fragment already in that container before adding the new
                // instance, and commit applies the change asynchronously on a later main-thread
                // pass.
                replace(R.id.cheque_inquiry_navHost, InquirySayadIDAndSeriesSerialFragment(true))
                commit()
            }


        } catch (e: Exception) {
            // Failures are logged with a null tag and not rethrown, so the screen may open without
            // the toolbar icon or the fragment.
            Log.e(null, e.message)
        }
    }

    override fun hasOkCommand(): Boolean {
        return false
    }

    override fun getActivityTitle() = getString(R.string.inquiry_sayadID_seriesSerial_title)

    private fun showDialogSeriesSerialInfo() {

        try {


            // Inflated without a parent, so layout parameters declared on the layout's root view
            // are not applied.
            val mView = LayoutInflater.from(this).inflate(R.layout.dialog_series_serial_info, null)

            Util.setFont(mView.findViewById(R.id.constraintRoot))

            Util.createAlertDialogBuilder(this)
                .setView(mView)
                .setNeutralButton(getString(R.string.understood)) { dialog, _ ->
                    dialog?.dismiss()
                }.show()

        } catch (e: java.lang.Exception) {
            Log.e(this::class.simpleName, e.message)
        }

    }

}
