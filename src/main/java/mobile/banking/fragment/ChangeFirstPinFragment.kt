/*
 * Runs the first-PIN change on top of ChangePinBaseFragment, giving it its own title, button
 * label, policy message and success text. Opening the view loads the card list, and the retry
 * layout reloads it. The changeFirstPinVisibility observer switches between the form and the
 * loading/retry layout. A click first runs checkPolicy, then validate, and only then asks the view
 * model to change the PIN.
 */
package mobile.banking.fragment

import android.os.Bundle
import android.view.View
import androidx.lifecycle.lifecycleScope
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch
import mob.banking.android.R
import mobile.banking.util.AndroidUtil
import mobile.banking.util.Log

class ChangeFirstPinFragment :
    ChangePinBaseFragment() {



    override fun setUpForm() {
        super.setUpForm()
        setOkButtonValues(binding.changePinBtn, getString(R.string.change_first_pin_title), false)
    }

    override fun init(view: View) {
        super.init(view)
        binding.pinCardComponent.changeTitleOfEditText(true)

        host.binding.activityTitleTextview.text =  getString(R.string.change_first_pin_title)
        binding.changePinBtn.buttonContinue.text = getString(R.string.change_first_pin_title)
        binding.changePinBtn.buttonContinue.setOnClickListener {
            // A non-null policy message stops the click before validation or any request.
            checkPolicy()?.let {
                showError(it)
                return@setOnClickListener
            }
            if (validate()) {
                // Sends the old and new PIN values held by the PIN card component.
                viewModel.changeFirstPin(
                    binding.pinCardComponent.oldPin,
                    binding.pinCardComponent.newPin,
                )
            }

        }
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        viewModel.getListOfCard(true)

        binding.loadingTryLayout.setOnClick {
            viewModel.getListOfCard(true)
        }
    }

    override fun liveDataObserver() {
        super.liveDataObserver()

        viewModel.changeFirstPinError.observe(viewLifecycleOwner){
            // This error is matched by comparing its full text with the cardOtpIsActivated string,
            // and it goes to the card-list error path. Every other message uses the path that
            // shows the error and finishes.
            if (it == getString(R.string.cardOtpIsActivated)){
                showErrorInCardListActivity(it)
            }else{
                showErrorWithFinish(it)
            }
        }

        viewModel.changeFirstPinVisibility.observe(viewLifecycleOwner){
            binding.contentLayout.visibility = if (it) View.VISIBLE else View.GONE
            // The content and the loading/retry layout always have opposite visibility.
            binding.loadingTryLayout.visibility = if (it) View.GONE else View.VISIBLE
            if (it){
                // Show the keyboard on the current PIN field after a short delay
                lifecycleScope.launch {
                    delay(200)
                    AndroidUtil.showSoftKeyboard(
                        binding.pinCardComponent.binding.layoutCurrentFirstPin.dataBinding.editTextValue,
                        requireActivity()
                    )
                }
            }

        }

    }

    override fun enableOrDisableChangeButtonLoadingButton(progressState: Boolean) {
        // Any exception, such as from getString while detached, is logged and swallowed rather
        // than thrown.
        try {
            if (progressState) {
                binding.changePinBtn.setLoading(true)
                binding.changePinBtn.setText(getString(R.string.alert_Busy))
            } else {
                binding.changePinBtn.setLoading(false)
                // Restores the same label that setUpForm gave the button.
                binding.changePinBtn.setText(getString(R.string.change_first_pin_title))
            }
        } catch (e: Exception) {
            Log.e(this::class.simpleName, e.message)
        }
    }

    override fun checkPolicy(): String? {
        // The first-PIN length message comes before the base policy; the base check runs only when
        // checkValueForEnableButton passes.
        if (!checkValueForEnableButton()) {
            return getString(R.string.change_first_pin_policy_length_message)
        }
        return super.checkPolicy()
    }


    /**
     * Supplies the first-PIN wording in place of the base success text.
     */
    override fun getSuccessMessage():String{
        return getString(R.string.change_first_pin_success_message)
    }
}
