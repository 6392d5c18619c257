/*
 * Hosts the digital cheque book flow and picks the navigation graph's first screen from an integer
 * passed in the intent. initForm must read the intent before setupNavigation, because `type`
 * decides the start destination. setupNavigation must run before onFragmentChangedListener,
 * because the listener needs navController. On each destination change, the title shows that
 * destination's label, and the share icon appears only on the register-details screen.
 */
package mobile.banking.activity

import android.view.View
import android.view.ViewGroup

import androidx.databinding.DataBindingUtil
import androidx.navigation.NavController
import androidx.navigation.fragment.NavHostFragment

import dagger.hilt.android.AndroidEntryPoint

import mob.banking.android.R
import mob.banking.android.databinding.ActivityDigitalChequeBookBinding

import mobile.banking.enums.DigitalChequeBookTarget
import mobile.banking.util.Util
import mobile.banking.util.Utils

@AndroidEntryPoint(GeneralActivity::class)
class DigitalChequeBookActivity : Hilt_DigitalChequeBookActivity() {
    lateinit var binding: ActivityDigitalChequeBookBinding
    lateinit var navController: NavController
    /**
     * Target code from the intent; it stays 0 when there are no extras or the key is absent.
     */
    private var type = 0

    override fun getActivityTitle(): String {
        return getString(R.string.digitalChequeBook_reportList)
    }

    override fun initForm() {
        binding = DataBindingUtil.setContentView(this, R.layout.activity_digital_cheque_book)
        binding.closeImageView.visibility = View.GONE
        getIntentValue()
        setupNavigation()
        onFragmentChangedListener()
        Util.setFont(binding.root as ViewGroup)
    }

    private fun setupNavigation() {
        binding.navHostDigitalChequeBook.visibility = View.VISIBLE
        binding.navHostDigitalChequeBook.bringToFront()
        // This is a non-null cast and there is no catch, so a missing host fragment makes initForm
        // throw.
        val navHostFragment = supportFragmentManager.findFragmentById(R.id.navHostDigitalChequeBook) as NavHostFragment
        navController = navHostFragment.navController
        val navGraph = navController.navInflater.inflate(
            R.navigation.digital_chequebook_nav
        )
        // Undefined maps to null, so the graph keeps the start destination declared in its
        // navigation XML.
        val startID = selectStartDestinationByID(
            DigitalChequeBookTarget.parseWithCode(type)
        )
        startID?.let {
            navGraph.setStartDestination(it)
        }
        // The graph is assigned only after its start destination is changed, so the controller
        // opens on the chosen fragment.
        navController.graph = navGraph
    }

    private fun selectStartDestinationByID(digitalChequeBookTarget: DigitalChequeBookTarget): Int? {
        return when (digitalChequeBookTarget) {
            DigitalChequeBookTarget.Register -> {
                R.id.digitalChequeRegisterFragment
            }

            DigitalChequeBookTarget.Report -> {
                R.id.reportDigitalChequeBookRequest
            }

            DigitalChequeBookTarget.Undefined -> {
                null
            }
        }
    }

    private fun onFragmentChangedListener() {
        Utils.addFragmentChangedListener(
            navController
        ) { navDestination ->
            binding.imageShare.visibility = if (navDestination.id != R.id.detailsRegisterDigitalChequeFragment)
                View.GONE
            else
                View.VISIBLE
            binding.activityTitleTextview.text = navDestination.label
        }
    }

    /**
     * Returning false tells the base activity this screen has no OK command.
     */
    override fun hasOkCommand(): Boolean {
        return false
    }

    private fun getIntentValue() {
        val intent = intent.extras
        // An empty bundle is skipped the same way as a null one. A bundle without this key still
        // gives 0, because getInt falls back to its default.
        if (intent != null && intent.size() > 0) {
            type = intent.getInt("digitalChequeBookTarget")
        }
    }
}
