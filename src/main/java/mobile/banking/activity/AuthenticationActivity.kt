/*
 * Fetches the user's digital-authentication state, then either moves on to
 * DigitalCertificateActivity or opens the matching step of an authentication navigation graph.
 * initForm inflates the binding and calls getState, which sends the request through
 * AuthenticationViewModel and shows the loading state. The observers registered in setupForm
 * handle the success or error response. The isFirstTime flag gates them: getState clears it when a
 * request goes out, and each observer sets it back after handling an update, so one request is
 * handled by at most one observer update. Tapping the loading layout calls getState again.
 */
package mobile.banking.activity

import android.content.Intent
import android.view.View
import android.view.ViewGroup
import android.widget.Toast

import androidx.activity.viewModels
import androidx.databinding.DataBindingUtil
import androidx.navigation.NavController
import androidx.navigation.fragment.NavHostFragment

import dagger.hilt.android.AndroidEntryPoint

import mob.banking.android.R
import mob.banking.android.databinding.ActivityAuthenticationBinding

import mobile.banking.common.Keys
import mobile.banking.enums.StateEnum
import mobile.banking.rest.entity.DigitalSignAuthenticationStateResponse
import mobile.banking.util.PreferenceUtil
import mobile.banking.util.ToastUtil
import mobile.banking.util.Util
import mobile.banking.viewmodel.AuthenticationViewModel

@AndroidEntryPoint(GeneralActivity::class)
class AuthenticationActivity : Hilt_AuthenticationActivity() {
    private val viewModel: AuthenticationViewModel by viewModels()
    private lateinit var navController: NavController
    // false only while a state request is pending; observers ignore updates otherwise
    private var isFirstTime = true
    lateinit var binding: ActivityAuthenticationBinding
    /**
     * Assigned before the allowed check, so it keeps the latest state response whether or not it
     * was allowed.
     */
    var firstState: DigitalSignAuthenticationStateResponse? = null

    override fun setupForm() {
        viewModel.getStateResponse().observe(this) {
            if (isFirstTime) {
                return@observe
            }
            firstState = it

            // The comparison with true also treats a null allowed as not allowed. An allowed user
            // gets the certificate key set in preferences, and this activity is replaced by
            // DigitalCertificateActivity.
            if (it.allowed == true) {
                PreferenceUtil.setBooleanValue(Keys.getKeyAuthenticatedForCertificate(), true)
                startActivity(Intent(this, DigitalCertificateActivity::class.java))
                finish()
            } else {
                // The graph is built before changeVisibility shows navHost. The Success state does
                // not touch the wizard, so the visibility chosen in setStateView stays.
                setupNavigation(
                    it.inquiryResult.state,
                    it.inquiryResult.status
                )
                changeVisibility(StateEnum.Success)
            }
            isFirstTime = true
        }

        viewModel.getResponseError().observe(this) {
            if (isFirstTime) {
                return@observe
            }
            // The error text is shown only when the view model allows it, but the error layout is
            // shown in every case.
            if (viewModel.shouldShowErrorMessage())
                showError(getErrorResponseMessage(it))
            changeVisibility(StateEnum.Error)
            isFirstTime = true
        }
    }

    override fun initForm() {
        binding = DataBindingUtil.setContentView(this, R.layout.activity_authentication)
        binding.navHost.bringToFront()
        Util.setFont(binding.root as ViewGroup)
        getState()
        binding.loadingLayout.setOnClick {
            getState()
        }
    }

    private fun getState() {
        // Without a network no request is sent and isFirstTime is left as it is; only a toast and
        // the error state are shown.
        if (Util.isNetworkAvailable(this)) {
            viewModel.requestState(Util.getUniqueID())
            // Cleared right after the request is made so that the observers accept the next
            // response.
            isFirstTime = false
            changeVisibility(StateEnum.Loading)
        } else {
            ToastUtil.showToast(
                this,
                Toast.LENGTH_SHORT,
                getString(R.string.alert_Internet1),
                ToastUtil.ToastType.Fail
            )
            changeVisibility(StateEnum.Error)
        }
    }

    private fun setupNavigation(state: String, status: Boolean) {
        val authenticationLevels = resources.getStringArray(R.array.authentication_levels)
        binding.authenticationWizard.setLevelsText(authenticationLevels.asList())
        // If the nav host fragment is missing, the method returns after setting the wizard labels
        // and leaves navigation unchanged.
        val navHostFragment = supportFragmentManager.findFragmentById(
            R.id.navHost
        ) as NavHostFragment? ?: return

        navController = navHostFragment.navController
        val inflater = navController.navInflater
        val graph = inflater.inflate(R.navigation.authentication_nav)
        val destination = setStateView(state, status)
        // For an unmapped state the graph keeps the start destination declared in its XML.
        // Assigning the graph to navController then navigates to that start destination.
        destination?.let { graph.setStartDestination(it) }
        navController.graph = graph
    }

    /**
     * Maps a server state string to a start fragment and wizard level, and sets the wizard
     * visibility and sometimes the title along the way. For example, "IMAGE_UPLOADED" with status
     * true gives videoAuthenticationFragment at level 3, while with false it gives the waiting
     * fragment and hides the wizard. Unknown states return null.
     */
    private fun setStateView(state: String, status: Boolean): Int? {
        val destination: Int?
        when (state) {
            "START" -> {
                destination = R.id.shahkarAuthenticationFragment
                binding.authenticationWizard.visibility = View.VISIBLE
                binding.authenticationWizard.initiateLevel(1)
            }
            "WAITING_FOR_SHAHKAR", "WAITING_FOR_BIRTH_DATE_CONFIRMATION", "WAITING_FOR_IMAGE", "IMAGE_UPLOADING", "WAITING_FOR_VIDEO_CONFIRMATION", "VIDEO_UPLOADING", "VIDEO_UPLOADED" -> {
                destination = R.id.waitingAuthenticationFragment
                binding.authenticationWizard.visibility = View.GONE
                binding.activityTitleTextview.text =
                    getString(R.string.digital_authentication_waiting_title)
            }
            "BIRTH_DATE_CONFIRMED" -> {
                destination = R.id.cardSerialAuthenticationFragment
                binding.authenticationWizard.visibility = View.VISIBLE
                binding.authenticationWizard.initiateLevel(2)
            }
            "IMAGE_UPLOADED" -> {
                if (status) {
                    destination = R.id.videoAuthenticationFragment
                    binding.authenticationWizard.visibility = View.VISIBLE
                    binding.authenticationWizard.initiateLevel(3)
                } else {
                    destination = R.id.waitingAuthenticationFragment
                    binding.authenticationWizard.visibility = View.GONE
                    binding.activityTitleTextview.text =
                        getString(R.string.digital_authentication_waiting_title)
                }
            }
            "SHAHKAR_CONFIRMED" -> {
                // SHAHKAR_CONFIRMED keeps wizard level 1, the same level as START, while moving on
                // to the birthday step.
                destination = R.id.birthdayAuthenticationFragment
                binding.authenticationWizard.visibility = View.VISIBLE
                binding.authenticationWizard.initiateLevel(1)
            }
            "IMAGE_RECEIVED" -> {
                destination = R.id.cardSerialAuthenticationFragment
                binding.authenticationWizard.visibility = View.VISIBLE
                binding.authenticationWizard.initiateLevel(2)
            }
            else -> {
                destination = null
            }
        }
        return destination
    }

    /**
     * Loading and Error hide both the wizard and the nav host, while Success only shows the nav
     * host. Any other StateEnum value changes nothing.
     */
    private fun changeVisibility(state: StateEnum) {
        when (state) {
            StateEnum.Loading -> {
                binding.loadingLayout.setState(StateEnum.Loading)
                binding.authenticationWizard.visibility = View.GONE
                binding.navHost.visibility = View.GONE
            }
            StateEnum.Success -> {
                binding.loadingLayout.setState(StateEnum.Success)
                binding.navHost.visibility = View.VISIBLE
            }
            StateEnum.Error -> {
                binding.loadingLayout.setState(StateEnum.Error)
                binding.authenticationWizard.visibility = View.GONE
                binding.navHost.visibility = View.GONE
            }

            else -> {}
        }
    }

    override fun getActivityTitle(): String {
        return getString(R.string.authentication)
    }
}
