/*
 * Lets the user change a card's second PIN, building on ChangePinBaseFragment and casting its view
 * model to ChangePinCardViewModel. Once the view is created, the card list is requested. A
 * visibility LiveData then switches between the PIN form and a loader that retries the request
 * when tapped. The continue button runs the policy check, then validation, and only then sends the
 * old and new PIN to the view model. A separate error LiveData decides whether a failure goes to
 * the card list activity or closes this screen.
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
import mobile.banking.viewmodel.ChangePinCardViewModel

class ChangeSecondPinFragment(override var useSharedViewModel: Boolean = true) :
    ChangePinBaseFragment() {

    override fun init(view: View) {
        super.init(view)

        binding.pinCardComponent.changeTitleOfEditText(false)
        host.binding.activityTitleTextview.text =
            this.getString(R.string.change_second_pin_title)

        binding.changePinBtn.buttonContinue.setOnClickListener {

            // A non-null policy message is shown as an error and nothing is sent; when checkPolicy
            // gives null, validate() decides whether changeSecondPin is called.
            this@ChangeSecondPinFragment.checkPolicy()?.let { msg ->
                this@ChangeSecondPinFragment.showError(msg)
            } ?: let {
                if (this@ChangeSecondPinFragment.validate()) {
                    (this@ChangeSecondPinFragment.viewModel as ChangePinCardViewModel).changeSecondPin(
                        binding.pinCardComponent.oldPin, binding.pinCardComponent.newPin)
                }
            }

        }

    }

    override fun setUpForm() {
        super.setUpForm()
        setOkButtonValues(binding.changePinBtn,
            getString(R.string.change_second_pin_title), false)
    }

    override fun liveDataObserver() {
        super.liveDataObserver()

        (viewModel as ChangePinCardViewModel).changeSecondPinError.observe(viewLifecycleOwner) { errMsg ->
            if (errMsg == getString(R.string.cardOtpIsActivated))
                showErrorInCardListActivity(errMsg!!)
            else
                showErrorWithFinish(errMsg!!)

        }

        (viewModel as ChangePinCardViewModel).changeSecondPinVisibility.observe(viewLifecycleOwner) {
            // One boolean drives both layouts inversely: true shows the form and hides the loader,
            // false does the opposite. A null value throws at it!!.
            binding.contentLayout.visibility =
                if (it!!)
                    View.VISIBLE
                else
                    View.GONE

            // page loader
            binding.loadingTryLayout.visibility =
                if (!it)
                    View.VISIBLE
                else
                    View.GONE

            // Runs in lifecycleScope, so the job is dropped if the view owner is destroyed. It
            // waits 200 ms after the form becomes visible before focusing the current first PIN
            // field with the soft keyboard.
            if (it) lifecycleScope.launch {
                delay(200)
                AndroidUtil.showSoftKeyboard(
                    binding.pinCardComponent.binding.layoutCurrentFirstPin.dataBinding.editTextValue,
                    requireActivity()
                )
            }

        }

    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // The card list is requested on every view creation. Tapping the loader repeats the same
        // call with false.
        viewModel.getListOfCard(false)

        binding.loadingTryLayout.setOnClick {
            viewModel.getListOfCard(false)
        }
    }

    override fun enableOrDisableChangeButtonLoadingButton(progressState: Boolean) {
        // Any exception from updating the button is logged and swallowed, so it never reaches the
        // caller.
        try {
            if (progressState) {
                binding.changePinBtn.setLoading(true)
                binding.changePinBtn.text = getString(R.string.alert_Busy)
            } else {
                binding.changePinBtn.setLoading(false)
                binding.changePinBtn.text = this@ChangeSecondPinFragment.getString(
                    R.string.change_second_pin_title)
            }
        } catch (e: Exception) {
            Log.e(javaClass.simpleName, e.message)
        }
    }

    override fun checkPolicy(): String? {
        // The length rule is checked before the base policy: if it fails, its message is returned;
        // otherwise the base class decides.
        if (!checkValueForEnableButton()) {
            return getString(R.string.change_second_pin_policy_length_message)
        }
        return super.checkPolicy()
    }

    override fun getSuccessMessage(): String {
       return getString(R.string.change_second_pin_success_message)
    }

}
