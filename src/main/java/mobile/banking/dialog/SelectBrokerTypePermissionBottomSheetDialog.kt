package mobile.banking.dialog

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import com.google.android.material.bottomsheet.BottomSheetDialogFragment
import mob.banking.android.R
import mobile.banking.rest.entity.BrokerPermissionTypeEntity

/**
 * The kinds of permission a broker may be given on a deposit: withdrawing up to an amount or
 * without limit (both permission 1); the one tapped goes to onSelect and the sheet closes.
 */
class SelectBrokerTypePermissionBottomSheetDialog(private val onSelect: (BrokerPermissionTypeEntity) -> Unit = {}) :
    BottomSheetDialogFragment() {

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View =
        inflater.inflate(R.layout.view_select_broker_bottom_sheet, container, false)

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        view.findViewById<TextView>(R.id.sheet_title).setText(R.string.broker_service_select_permission_type)
        listOf(
            BrokerPermissionTypeEntity(getString(R.string.broker_service_withdraw_from_deposit_limited), 1),
            BrokerPermissionTypeEntity(getString(R.string.broker_service_withdraw_from_deposit_unlimited), 1)
        ).forEach { type ->
            addSheetItem(view, type.title) {
                onSelect(type)
                dismiss()
            }
        }
    }
}
