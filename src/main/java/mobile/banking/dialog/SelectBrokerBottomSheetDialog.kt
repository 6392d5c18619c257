/*
 * Shows the brokers that the shared BrokerViewModel loads as tappable rows in a bottom sheet, and
 * provides addSheetItem, which SelectBrokerTypePermissionBottomSheetDialog uses with the same
 * layout. The fragment starts observing the view model's list before it asks for it, so the answer
 * arrives through the observer. A tap hands the broker to onSelect and then dismisses the sheet.
 */
package mobile.banking.dialog

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.LinearLayout
import android.widget.TextView
import android.widget.Toast
import androidx.lifecycle.ViewModelProvider
import com.google.android.material.bottomsheet.BottomSheetDialogFragment
import mob.banking.android.R
import mobile.banking.rest.entity.Brokers
import mobile.banking.util.Resource
import mobile.banking.util.ToastUtil
import mobile.banking.viewmodel.BrokerViewModel

/**
 * The bank's brokers, fetched through the screen's BrokerViewModel; the one tapped goes to onSelect
 * and the sheet closes.
 */
class SelectBrokerBottomSheetDialog(private val onSelect: (Brokers) -> Unit = {}) : BottomSheetDialogFragment() {

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View =
        inflater.inflate(R.layout.view_select_broker_bottom_sheet, container, false)

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        view.findViewById<TextView>(R.id.sheet_title).setText(R.string.broker_service_select_broker)
        // The view model is scoped to the activity, so the sheet shares it and its list with the
        // screen that opened it. Observing with viewLifecycleOwner stops updates once the sheet's
        // view is gone.
        val viewModel = ViewModelProvider(requireActivity())[BrokerViewModel::class.java]
        viewModel.brokerListLiveData.observe(viewLifecycleOwner) { resource ->
            when (resource.status) {
                // A null answer or a null broker list adds no rows; otherwise each broker gets one
                // row, in list order.
                Resource.Status.SUCCESS -> resource.data?.brokers?.forEach { broker ->
                    addSheetItem(view, broker.name) {
                        onSelect(broker)
                        dismiss()
                    }
                }

                Resource.Status.ERROR -> ToastUtil.showToast(
                    requireActivity(), Toast.LENGTH_LONG, resource.error?.errorMessage ?: getString(R.string.server_error), ToastUtil.ToastType.Fail
                )

                else -> {}
            }
        }
        // This is called after observe so that the result of this request reaches the observer
        // above.
        viewModel.getBrokers()
    }
}

/**
 * Adds one row to the sheet's list; a tap on it runs onClick.
 */
fun addSheetItem(sheet: View, title: String?, onClick: () -> Unit) {
    // The inflated sheet must contain item_list. The row is inflated against the list to get
    // layout parameters, but it is attached only by addView.
    val list = sheet.findViewById<LinearLayout>(R.id.item_list)
    val row = LayoutInflater.from(sheet.context).inflate(R.layout.view_broker_item, list, false)
    row.findViewById<TextView>(R.id.item_title).text = title
    row.setOnClickListener { onClick() }
    list.addView(row)
}
