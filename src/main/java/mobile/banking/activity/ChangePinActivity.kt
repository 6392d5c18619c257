/*
 * Runs the PIN change flow, opening navigation on the second-PIN or the first-PIN screen depending
 * on the starting intent's extras. initForm reads the extras first, because the start destination
 * depends on pinType, then inflates the layout, builds the graph with that start and keeps its
 * controller.
 */
package mobile.banking.activity

import android.view.ViewGroup
import androidx.databinding.DataBindingUtil
import androidx.navigation.NavController
import androidx.navigation.fragment.NavHostFragment
import dagger.hilt.android.AndroidEntryPoint
import mob.banking.android.R
import mob.banking.android.databinding.ActivityChangePinBinding
import mobile.banking.entity.Card
import mobile.banking.enums.ChangePinType
import mobile.banking.util.Util

@AndroidEntryPoint(GeneralActivity::class)
class ChangePinActivity : Hilt_ChangePinActivity() {

    lateinit var binding: ActivityChangePinBinding
    private var navController: NavController? = null
    /**
     * Stays SecondPin when the intent carries no keyChangePinType extra.
     */
    private var pinType: ChangePinType = ChangePinType.SecondPin
    /**
     * Assigned only when the intent has a card extra; as lateinit, reading it otherwise throws.
     */
    lateinit var card: Card

    override fun getActivityTitle(): String = getString(R.string.change_pin_title)

    override fun hasOkCommand(): Boolean  = false

    override fun initForm() {
        getContent()
        binding = DataBindingUtil.setContentView(this, R.layout.activity_change_pin)
        binding.navHostChangePin.bringToFront()
        // If the host fragment is not found, initForm returns here, leaving navController null and
        // the font unset.
        val navHostFragment =
            supportFragmentManager.findFragmentById(R.id.navHostChangePin) as NavHostFragment? ?: return
        val navController = navHostFragment.navController
        val navGraph = navController.navInflater.inflate(R.navigation.change_pin_nav)
        navGraph.setStartDestination(getStartNavigationDestinationId(pinType))
        navController.graph = navGraph

        this.navController = navController
        Util.setFont(binding.root as ViewGroup)
    }

    fun getContent() {
        val bundle = intent.extras
        // An absent or empty bundle leaves pinType and card untouched.
        if (bundle != null && bundle.size() > 0) {
            if (bundle.containsKey("keyChangePinType"))
                pinType = bundle.getSerializable("keyChangePinType") as ChangePinType

            if (bundle.containsKey("card"))
                card = bundle.get("card") as Card

        }
    }

    private fun getStartNavigationDestinationId(changePinType: ChangePinType): Int {
        // Every value other than SecondPin opens the first-PIN screen.
        return if (changePinType == ChangePinType.SecondPin) {
            R.id.changeSecondPinFragment
        } else {
            R.id.changeFirstPinFragment
        }
    }

}
