/*
 * The Add button checks the typed code and sends it through the activity-scoped view model. The
 * observer on the add-agent result then drives the progress dialog, the shared list, the callback
 * and the closing. agentCode carries the code from the tap to that later success, because the
 * observer adds the code that was sent, not anything from the answer.
 */
package mobile.banking.dialog

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.Toast
import androidx.lifecycle.ViewModelProvider
import com.google.android.material.bottomsheet.BottomSheetDialogFragment
import mob.banking.android.R
import mob.banking.android.databinding.ViewAddAgentBottomSheetBinding
import mobile.banking.fragment.ChequeAgentListFragment
import mobile.banking.rest.entity.AddAgentsRequestEntity
import mobile.banking.util.AndroidUtil
import mobile.banking.util.Resource
import mobile.banking.util.ToastUtil
import mobile.banking.viewmodel.ChequeAgentViewModel

/**
 * Asks for a new cheque agent's identify code and registers it through the screen's ChequeAgentViewModel; once the
 * bank has it, the code joins ChequeAgentListFragment.identifyCodeList, block runs and the sheet closes.
 */
class AddChequeAgentBottomSheetDialog(private val block: () -> Unit = {}) : BottomSheetDialogFragment() {

    private lateinit var binding: ViewAddAgentBottomSheetBinding
    private lateinit var viewModel: ChequeAgentViewModel
    // Null until a non-blank code is sent; a success that arrives while it is null adds nothing to
    // the list.
    private var agentCode: String? = null

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        binding = ViewAddAgentBottomSheetBinding.inflate(inflater, container, false)
        viewModel = ViewModelProvider(requireActivity())[ChequeAgentViewModel::class.java]
        return binding.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        binding.buttonAdd.setOnClickListener {
            // The code is trimmed, so one made only of spaces counts as empty and no request goes
            // out.
            val code = binding.editTextAgentCode.text.toString().trim()
            if (code.isEmpty()) {
                binding.editTextAgentCode.error = getString(R.string.cheque_agent_identify_code)
            } else {
                agentCode = code
                viewModel.requestAddChequeAgent(AddAgentsRequestEntity(arrayListOf(code)))
            }
        }
        // Bound to the sheet's view, so the observer ends when the view is destroyed. LOADING
        // shows the progress dialog, and both SUCCESS and ERROR close it.
        viewModel.getAddAgentLiveData().observe(viewLifecycleOwner) { resource ->
            when (resource.status) {
                Resource.Status.LOADING -> AndroidUtil.showProgressDialog(requireContext(), getString(R.string.waitMessage))
                Resource.Status.SUCCESS -> {
                    AndroidUtil.dismissProgressDialog()
                    agentCode?.let { ChequeAgentListFragment.identifyCodeList.add(it) }
                    ToastUtil.showToast(requireActivity(), Toast.LENGTH_LONG, getString(R.string.cheque_agent_add_agent_successfully), ToastUtil.ToastType.Success)
                    // The callback runs before dismiss, while the sheet is still attached.
                    block()
                    dismiss()
                }
                Resource.Status.ERROR -> {
                    AndroidUtil.dismissProgressDialog()
                    // On error the sheet stays open so another code can be tried; the toast text
                    // is null when the resource carries no error.
                    ToastUtil.showToast(requireActivity(), Toast.LENGTH_LONG, resource.error?.errorMessage, ToastUtil.ToastType.Fail)
                }
                else -> {}
            }
        }
    }
}
