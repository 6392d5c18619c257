/*
 * Lets the user pick a cheque type and enter or scan a 16-character Sayad ID, then asks the shared
 * TransferChainViewModel for that cheque's transfer chain and moves to the detail screen on
 * success. init wires the views, toolbar, camera permission launcher and scan result launcher, and
 * refills the fields from the view model; setUpForm attaches the click and text listeners;
 * liveDataObserver reacts to the request's loading, success and error states. The view model holds
 * the chosen English type code and the ID, written by the type dialog and by afterTextChanged and
 * read when the request entity is built. Before the scanner opens, camera access is checked, and a
 * stored preference flag decides between asking again and sending the user to the app settings.
 */
package mobile.banking.fragment

import android.Manifest
import android.app.Activity
import android.content.DialogInterface
import android.content.Intent
import android.content.pm.PackageManager
import android.graphics.drawable.Drawable
import android.os.Bundle
import android.text.Editable
import android.text.TextWatcher
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.Button
import android.widget.EditText
import android.widget.ImageView

import androidx.activity.result.ActivityResult
import androidx.activity.result.ActivityResultLauncher
import androidx.activity.result.contract.ActivityResultContracts.StartActivityForResult
import androidx.appcompat.content.res.AppCompatResources
import androidx.core.content.ContextCompat
import androidx.core.graphics.drawable.DrawableCompat
import androidx.databinding.DataBindingUtil
import androidx.navigation.fragment.findNavController

import mob.banking.android.R
import mob.banking.android.databinding.FragmentInquiryChequeTransferChainBinding
import mob.banking.android.databinding.ViewHeaderWithBackBinding

import mobile.banking.activity.ChequeTransferChainActivity
import mobile.banking.activity.ScanSayadChequeQRActivity
import mobile.banking.interfaces.FragmentPermissionInterface
import mobile.banking.model.BaseMenuModel
import mobile.banking.rest.entity.TransferChainRequestEntity
import mobile.banking.util.FragmentPermissionHelper
import mobile.banking.util.Log
import mobile.banking.util.PreferenceUtil
import mobile.banking.util.Resource
import mobile.banking.util.Util
import mobile.banking.util.Utils
import mobile.banking.view.InputRowComponent
import mobile.banking.viewmodel.TransferChainViewModel

/**
 * Implements TextWatcher itself, so every edit of the Sayad ID field reaches afterTextChanged in
 * this class.
 */
class InquiryChequeTransferChainFragment(override var useSharedViewModel: Boolean = true) :
    BaseFragment<TransferChainViewModel>(R.layout.fragment_inquiry_cheque_transfer_chain),
    TextWatcher {
    /**
     * Set in onCreateView; every other method reads views through it or through the fields taken
     * from it in init.
     */
    private lateinit var binding: FragmentInquiryChequeTransferChainBinding
    private lateinit var toolbar: ViewHeaderWithBackBinding
    private lateinit var sayadIDEditText: EditText
    private lateinit var chequeTypeButton: Button
    var barcode: ImageView? = null
    private lateinit var resultLauncher: ActivityResultLauncher<Intent>

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        // attachToRoot is false because the returned root is attached by the fragment machinery,
        // not by this inflate call.
        binding = DataBindingUtil.inflate(
            inflater, R.layout.fragment_inquiry_cheque_transfer_chain, container, false
        )
        return binding.root
    }

    override fun init(view: View) {
        Util.setFont(binding.root as ViewGroup)
        setupToolbar()
        initialSelectChequeButtonDrawableLeftAndRight()
        // AndroidX only accepts registerForActivityResult before the fragment is started, and both
        // launchers (camera permission and scanner) are registered from this method.
        initRequestPermission()
        setupLauncherResult()
        // The edit text and the scan icon belong to the nested input row binding, not to the
        // fragment layout directly.
        sayadIDEditText = binding.layoutSayadId.dataBinding.editTextValue
        chequeTypeButton = binding.selectTypeChequeTopButton
        barcode = binding.layoutSayadId.imageLeft

        // The scan icon of the Sayad id field opens the cheque QR scanner.
        barcode?.setOnClickListener {
            if (hasPermissionsGranted(cameraPermission)) {
                openQR()
            } else {
                // Asks the system again when a rationale is due or when no earlier denial was
                // stored; otherwise the settings dialog is shown. Example: first tap with the flag
                // unset requests; after a denial the flag is true, so a tap with no rationale due
                // goes to settings.
                if (shouldShowRequestPermissionRationale(cameraPermission[0]) || !PreferenceUtil.getBooleanValue(
                        "isNotFirstTimeRequestPermissionCamera"
                    )
                ) {
                    cameraLauncher?.launch(cameraPermission[0])
                } else {
                    openDialogGotoSettingApp()
                }
            }
        }

        // Both values must be stored, as when the view model survives a return from the detail
        // screen; the button gets the localized label that matches the stored English code.
        if (viewModel.getChequeType().isNotEmpty() && viewModel.getSayadID().isNotEmpty()) {
            chequeTypeButton.text = getPersianTypeByEnglishType(viewModel.getChequeType())
            sayadIDEditText.setText(viewModel.getSayadID())
        }
    }


    override fun setUpForm() {
        // Puts the button in its idle state with the inquiry label, the same state the observer
        // restores after success or error.
        setOkButtonValues(
            binding.showButton, getString(R.string.transfer_chain_inquiry), false
        )
        binding.selectTypeChequeTopButton.setOnClickListener {
            showChequeTypeDialog()
        }
        binding.showButton.buttonContinue.setOnClickListener {

            // validate comes from the base class; requestTransferChain still runs its own checks
            // and picks the message to show.
            if (validate()) {
                requestTransferChain()
            }
        }
        sayadIDEditText.addTextChangedListener(this)

    }

    private fun setupToolbar() {
        // The host activity must be ChequeTransferChainActivity, since the cast throws otherwise;
        // the toolbar lives in that activity's binding.
        toolbar = (activity as ChequeTransferChainActivity).binding.toolbarChain
        toolbar.activityTitleTextview.text = getString(R.string.transfer_chain_inquiry)
        toolbar.backImageView.visibility = View.GONE
        toolbar.rightImageView.visibility = View.GONE
    }

    private fun initialSelectChequeButtonDrawableLeftAndRight() {
        val leftDrawable = setTintDrawable(
            R.drawable.ic_promissory_list,
            R.color.gray_icon
        )
        val rightDrawable = setTintDrawable(
            R.drawable.modal_view_with_black_arrow,
            R.color.internetPackage_type
        )
        binding.selectTypeChequeTopButton.setCompoundDrawablesWithIntrinsicBounds(
            /* left = */
            rightDrawable,
            /* top = */
            null,
            /* right = */
            leftDrawable,
            /* bottom = */
            null
        )
    }

    /**
     * Returns null when the drawable resource cannot be loaded, and tints only a loaded drawable;
     * i is a color resource id resolved against the activity.
     */
    private fun setTintDrawable(drawableInt: Int, i: Int): Drawable? {
        val drawable = AppCompatResources.getDrawable(requireActivity(), drawableInt)
        if (drawable != null) {
            DrawableCompat.setTint(drawable, ContextCompat.getColor(requireActivity(), i))
        }
        return drawable
    }

    private fun requestTransferChain() {
        try {
            // hasValidData reads the type from the view model and the ID from the field, while the error checks read the field and the
            // button. The empty check must come before the short check, because an empty ID is
            // also shorter than 16. If no branch matches, nothing is shown.
            if (hasValidData()){
                // The ID comes from the view model, which afterTextChanged fills once the field
                // holds 16 characters, so it matches the value hasValidData just checked.
                val entity = TransferChainRequestEntity(
                    viewModel.getSayadID(),
                    viewModel.getChequeType())
                viewModel.getTransferChain(entity)
            } else if (isSayadIDEmpty()) {
                showError(getString(R.string.cheque_Alert32))
            } else if (isInvalidSayadID()) {
                showError(getString(R.string.cheque_Alert33))
            } else if (isChequeTypeNotSelected()) {
                showError(getString(R.string.transfer_chain_cheque_type_not_selected))
            }
        } catch (e: Exception) {
            // Any exception while checking or requesting is only logged; the user sees no message.
            Log.e(this::class.simpleName, e.message)
        }
    }

    /**
     * Example: "1234" has length 4, so it is invalid; an ID longer than 16 passes this check.
     */
    private fun isInvalidSayadID() = sayadIDEditText.text.toString().length < 16
    private fun isSayadIDEmpty() = sayadIDEditText.text.toString().isEmpty()
    /**
     * Needs exactly 16 characters, so shorter and longer input both fail, and it needs a type code
     * stored in the view model.
     */
    private fun hasValidData() = (viewModel.getChequeType().isNotEmpty() && sayadIDEditText.text.toString().length == 16)
    /**
     * A type counts as unselected only while the button still shows the placeholder label.
     */
    private fun isChequeTypeNotSelected() =
        chequeTypeButton.text == getString(R.string.transfer_chain_select_cheque_type)

    override fun liveDataObserver() {
        transferChainObserver()
    }

    private fun transferChainObserver() {
        // Bound to viewLifecycleOwner, so updates stop when the view is destroyed and resume for a
        // new view.
        viewModel.getTransferChainLiveData().observe(viewLifecycleOwner) { resource ->
            when (resource.status) {
                Resource.Status.SUCCESS -> {
                    setOkButtonValues(
                        binding.showButton,
                        getString(R.string.transfer_chain_inquiry),
                        false
                    )
                    // Navigation happens only when the success carries data; the data is passed as
                    // the argument of the detail destination.
                    resource.data?.let {
                        findNavController().navigate(
                            InquiryChequeTransferChainFragmentDirections.actionInquiryTransferChainToTransferChainDetail(
                                it
                            )
                        )
                    }

                }

                Resource.Status.LOADING -> {
                    // No label and true are passed while the request runs, unlike the idle state
                    // set elsewhere.
                    setOkButtonValues(binding.showButton, null, true)
                }

                else -> {
                    // Shows the error text first, then returns the button to its idle state so the
                    // user can retry.
                    showError(resource.error?.errorMessage.toString())
                    setOkButtonValues(
                        binding.showButton,
                        getString(R.string.transfer_chain_inquiry),
                        false

                    )
                }
            }
        }
    }


    private fun showChequeTypeDialog() {
        Util.createAlertDialogBuilder(requireContext())
            .setTitle(R.string.transfer_chain_select_cheque_type)
            .setRowLayout(R.layout.view_simple_row)
            .setItems(getChequeTypeList().second) { _, chequeTypeFaTypePosition ->
                binding.selectTypeChequeTopButton.setText(
                    getChequeTypeList().second[chequeTypeFaTypePosition].text1
                )
                // The same position indexes both lists, so the button shows the localized label
                // while the view model stores the code; picking position 2 shows the coded-cheque
                // label and stores "CODED".
                viewModel.setChequeType(getChequeTypeList().first[chequeTypeFaTypePosition].text1)
            }
            .setNeutralButton(R.string.cmd_Cancel, null)
            .setCancelable(true)
            .show()
    }


    /**
     * Builds two parallel lists in one order: first the English codes sent in the request, second
     * the localized labels shown to the user.
     */
    private fun getChequeTypeList(): Pair<ArrayList<BaseMenuModel>, ArrayList<BaseMenuModel>> {
        val chequeTypeList = arrayListOf<Pair<String, String>>(
            Pair("NORMAL", getString(R.string.transfer_chain_normal_cheque)),
            Pair("CASE", getString(R.string.transfer_chain_case_cheque)),
            Pair("CODED", getString(R.string.transfer_chain_code_cheque)),
            Pair("BANK", getString(R.string.transfer_chain_bank_cheque))
        )
        val typeEn = ArrayList<BaseMenuModel>()
        val typeFa = ArrayList<BaseMenuModel>()
        // The counter is not reset between loops, so code entries get ids 0 to 3 and label entries
        // 4 to 7; lookups here use list positions, not these ids.
        var index = 0
        chequeTypeList.forEach {
            typeEn.add(
                BaseMenuModel(index, it.first, 0, 0)
            )
            index++
        }
        chequeTypeList.forEach {
            typeFa.add(
                BaseMenuModel(index, it.second, 0, 0)
            )
            index++

        }
        return Pair(typeEn, typeFa)
    }


    override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {

    }

    override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {
    }

    /**
     * Only a value of exactly 16 characters is written to the view model; shorter or longer edits
     * leave the earlier stored ID unchanged.
     */
    override fun afterTextChanged(sayadId: Editable?) {
        if (sayadId != null) {
            if (sayadId.length == 16) {
                viewModel.setSayadID(sayadId.toString())

            }
        }
    }

    /**
     * Returns an empty string when the code is not in the list; "BANK" matches position 3 and
     * returns the bank cheque label.
     */
    private fun getPersianTypeByEnglishType(englishType: String): String {
        var persianType: String = ""
        try {
            for (i in getChequeTypeList().first.indices) {
                if (englishType == getChequeTypeList().first[i].text1) {
                    persianType = getChequeTypeList().second[i].text1
                    break
                }
            }
        } catch (e: Exception) {
            Log.e(this::class.simpleName,e.message)
        }
        return persianType
    }


    private fun openQR() {
        try {
            startPermissionActivity()
        } catch (e: Exception) {
            Log.e(javaClass.simpleName + "onClick1", e.javaClass.name + ": " + e.message)
        }
    }

    fun startPermissionActivity() {
        try {
            // The Thread object is used only as a Runnable: its run body executes on the UI thread
            // and no new thread is started.
            requireActivity().runOnUiThread(Thread {
                try {
                    val intent = Intent(
                        requireActivity(),
                        ScanSayadChequeQRActivity::class.java
                    )
                    resultLauncher.launch(intent)
                } catch (e2: java.lang.Exception) {
                    Log.e(null, e2.message, e2)
                }
            })
        } catch (e1: java.lang.Exception) {
            Log.e(null, e1.message, e1)
        }
    }

    /**
     * A result without data is ignored; RESULT_OK puts the scanned text into the field, and any
     * other result clears the field and shows an error only when SCAN_RESULT equals "FAILED".
     */
    private fun setupLauncherResult() {
        try {
            resultLauncher =
                registerForActivityResult(StartActivityForResult()) { result: ActivityResult? ->
                    if (result != null) {
                        if (result.data != null) {
                            if (result.resultCode == Activity.RESULT_OK) {
                                setSayadIdFromQR(
                                    result.data?.getStringExtra("SCAN_RESULT")
                                        .toString()
                                )
                            } else if (result.data!!.hasExtra("SCAN_RESULT")) {
                                if (result.data!!.getStringExtra("SCAN_RESULT") == "FAILED") {
                                    sayadIDEditText.setText("")
                                    showError(getString(R.string.qr_code_is_invalid))
                                }
                            }
                        }
                    }
                }
        } catch (e: Exception) {
            Log.e(null, e.message)
        }
    }

    private fun setSayadIdFromQR(sayadId: String) {
        try {
            // Setting the text drives afterTextChanged, so a 16-character scan is also stored in
            // the view model.
            InputRowComponent.setTextValue(binding.layoutSayadId, "")
            InputRowComponent.setTextValue(binding.layoutSayadId, sayadId)
        } catch (e: Exception) {
            Log.e(null, e.message)
        }
    }
    /**
     * Holds one entry; index 0 is the name used for the rationale check and the permission launch.
     */
    private val cameraPermission: Array<String> = arrayOf<String>(
        Manifest.permission.CAMERA
    )

    private lateinit var fragmentPermissionHelper: FragmentPermissionHelper

    /**
     * Stays null until initRequestPermission runs, which is why the click handler calls it with a
     * safe call.
     */
    private var cameraLauncher: ActivityResultLauncher<String>? = null

    /**
     * Returns false at the first permission not granted and true for an empty array; activity!!
     * throws if the fragment is not attached.
     */
    private fun hasPermissionsGranted(permissions: Array<String>): Boolean {
        for (i in permissions) {
            if (ContextCompat.checkSelfPermission(
                    activity!!, i
                ) != PackageManager.PERMISSION_GRANTED
            ) {
                return false
            }
        }
        return true
    }

    /**
     * A grant opens the scanner at once; a denial sets the flag that lets later taps fall through
     * to the settings dialog.
     */
    private fun initRequestPermission() {
        fragmentPermissionHelper = FragmentPermissionHelper(this)
        cameraLauncher =
            fragmentPermissionHelper.startPermissionRequest(object : FragmentPermissionInterface {
                override fun granted() {
                    openQR()
                }

                override fun denied() {
                    PreferenceUtil.setBooleanValue(
                        "isNotFirstTimeRequestPermissionCamera",
                        true
                    )
                }

            })
    }

    /**
     * The positive button hands the activity to Utils.gotoDetailApplication; cancel only closes
     * the dialog.
     */
    private fun openDialogGotoSettingApp() {
        Util.createAlertDialogBuilder(requireActivity())
            .setTitle(getString(R.string.alert_Alert))
            .setMessage(getString(R.string.message_after_permission_video_deny))
            .setPositiveButton(getString(R.string.setting_Setting)) { _: DialogInterface?, _: Int ->
                Utils.gotoDetailApplication(
                    requireActivity()
                )
            }
            .setNegativeButton(getString(R.string.cmd_Cancel), null)
            .show()
    }
}
