/*
 * Hosts the broker screens in a navigation host whose graph starts at the permission list, and
 * keeps the custom toolbar in step with the current destination. initForm inflates the layout,
 * builds the graph and then registers the destination listener, so the controller exists before
 * the listener needs it. setupForm forwards errors from the view model to showError.
 */
package mobile.banking.activity

import android.view.View
import android.view.ViewGroup
import androidx.activity.viewModels
import androidx.databinding.DataBindingUtil
import androidx.navigation.NavController
import androidx.navigation.fragment.NavHostFragment
import dagger.hilt.android.AndroidEntryPoint
import mob.banking.android.R
import mob.banking.android.databinding.ActivityBrokerServiceBinding
import mobile.banking.util.Log
import mobile.banking.util.Util
import mobile.banking.util.Utils
import mobile.banking.viewmodel.BrokerViewModel

@AndroidEntryPoint(GeneralActivity::class)
class BrokerServiceActivity: Hilt_BrokerServiceActivity(){
    /**
     * Scoped to this activity by viewModels(), so fragments that ask for it with
     * activityViewModels share this instance.
     */
    private val brokerViewModel : BrokerViewModel by viewModels()

    lateinit var binding: ActivityBrokerServiceBinding
    lateinit var navController: NavController

    /**
     * Filled in once the graph is built; if building fails it stays empty, and getActivityTitle
     * returns it as is.
     */
    private var titleToolbar: String = ""

    override fun initForm() {
        super.initForm()

        binding = DataBindingUtil.setContentView(this, R.layout.activity_broker_service)
        binding.brokerToolbar.rightImageView.setImageResource(R.drawable.config_add)

        setNavigationGraph()
        // Relies on navController being set by setNavigationGraph, so this call must stay after
        // it.
        onFragmentChangedListener()
        Util.setFont(binding.root as ViewGroup)
    }

    private fun setNavigationGraph(){
        try {
            val navHostFragment = supportFragmentManager.findFragmentById(binding.navHostBroker.id) as NavHostFragment
            navController = navHostFragment.navController
            val navGraph = navController.navInflater.inflate(R.navigation.broker_nav)
            // The start destination is set here in code, overriding whatever the inflated graph
            // declares.
            navGraph.setStartDestination(R.id.broker_permission_list_fragment)
            navController.graph = navGraph

            titleToolbar = getString(R.string.broker_service_broker_permission_list)
        }catch (ex:Exception){
            Log.e(this::class.simpleName,ex.message)
        }
    }

    private fun onFragmentChangedListener() {
        Utils.addFragmentChangedListener(navController) {
            binding.brokerToolbar.apply {
                // The add button is only shown on the permission list screen
                rightImageView.visibility = if (it.id == R.id.broker_permission_list_fragment) View.VISIBLE else View.GONE
                // The title follows the label the navigation graph gives each destination.
                activityTitleTextview.text = it.label
            }
        }
    }

    override fun setupForm() {
        super.setupForm()

        try {
            // Observing with the activity as owner ties the subscription to this activity's
            // lifecycle.
            brokerViewModel.errorLiveData.observe(this){
                showError(it)
            }
        }catch (ex:Exception){
            Log.e(this::class.simpleName,ex.message)
        }
    }

    override fun getActivityTitle() = titleToolbar

    override fun hasOkCommand() = false

}
