/*
 * Confirmation step of the promissory guarantee wizard, reusing
 * RegisterPromissoryDetailsFragment's form with its constructor flag set to true. It binds to the
 * activity-scoped PromissoryViewModel before the base onCreate runs. setUpForm adjusts the host
 * activity's header and share icon, shows the OK button and puts the wizard at level 1. Tapping OK
 * navigates to the guarantee register fragment.
 */
package mobile.banking.fragment

import android.os.Bundle
import android.view.View

import androidx.lifecycle.ViewModelProvider
import androidx.navigation.fragment.findNavController

import mob.banking.android.R
import mobile.banking.activity.RegisterPromissoryActivity
import mobile.banking.viewmodel.PromissoryViewModel

class ConfirmPromissoryDetailsFragment : RegisterPromissoryDetailsFragment(true) {

    lateinit var host: RegisterPromissoryActivity
    override fun onCreate(savedInstanceState: Bundle?) {
        // Assigned before super.onCreate so the base class already holds the instance shared by
        // every fragment of the same activity.
        viewModel = ViewModelProvider(requireActivity()).get(PromissoryViewModel::class.java)
        super.onCreate(savedInstanceState)
    }

    override fun setUpForm() {
        super.setUpForm()
        // The cast throws ClassCastException if the fragment is hosted by any activity other than
        // RegisterPromissoryActivity.
        host = (activity as RegisterPromissoryActivity)
        host.binding.imageSharePromissory.visibility = View.GONE
        host.binding.activityTitleTextview.text =
            getString(R.string.promissory_guarantee_title)
        binding.okButton.visibility = View.VISIBLE
        setWizard()
    }

    /**
     * Overrides init without calling super, so the only behaviour added here is the OK button
     * listener.
     */
    override fun init(view: View) {
        binding.okButton.setOnClickListener {

            findNavController().navigate(
                ConfirmPromissoryDetailsFragmentDirections.toPromissoryGuaranteeRegisterFragment(
                )
            )

        }
    }

    private fun setWizard() {
        binding.promissoryWizard.visibility = View.VISIBLE
        binding.promissoryWizard.apply {
            // The level labels come from the promissory_guarantee_levels string array.
            setLevelsText(resources.getStringArray(R.array.promissory_guarantee_levels).toList())
            initiateLevel(1)
        }
    }
}
