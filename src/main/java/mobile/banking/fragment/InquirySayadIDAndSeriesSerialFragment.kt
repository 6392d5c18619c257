/*
 * A form for looking up a cheque either by one ID field or by a pair of series and serial fields,
 * chosen with a segment control. Text watchers push every edit into the view model. The view
 * model's error LiveData turns the inquiry button and its click listener on or off. A click calls
 * requestSearchCheque, and the response observer shows a result dialog whose dismissal finishes
 * the host activity. Tapping the QR icon goes through a camera permission check, then the scanner
 * activity, then the ID field, whose watcher forwards the scanned text like typed input. Both
 * launchers are created in setUpForm, so the QR path depends on setUpForm having run.
 */
package mobile.banking.fragment

import android.Manifest
import android.app.Activity.RESULT_OK
import android.content.Intent
import android.content.pm.PackageManager
import android.os.Bundle
import android.text.Editable
import android.text.TextWatcher
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import androidx.activity.OnBackPressedCallback
import androidx.activity.result.ActivityResultLauncher
import androidx.activity.result.contract.ActivityResultContracts
import androidx.core.content.ContextCompat
import androidx.fragment.app.FragmentActivity
import kotlinx.coroutines.delay
import kotlinx.coroutines.runBlocking
import mob.banking.android.R
import mob.banking.android.databinding.FragmentInquirySayadIdAndSeriesSerialBinding
import mobile.banking.activity.ScanSayadChequeQRActivity
import mobile.banking.interfaces.FragmentPermissionInterface
import mobile.banking.rest.entity.sayyad.SearchChequeResponseEntity
import mobile.banking.util.FragmentPermissionHelper
import mobile.banking.util.Log
import mobile.banking.util.PreferenceUtil
import mobile.banking.util.Resource
import mobile.banking.util.Util
import mobile.banking.util.Utils
import mobile.banking.view.InputRowComponent
import mobile.banking.view.TextRowComponent
import mobile.banking.viewmodel.InquirySayadIDAndSeriesSerialChequeViewModel

/**
 * Implements View.OnClickListener so that activationInquiryButton can attach the fragment itself
 * to the inquiry button, and detach it again.
 */
class InquirySayadIDAndSeriesSerialFragment(override var useSharedViewModel: Boolean = true) :
    BaseFragment<InquirySayadIDAndSeriesSerialChequeViewModel>(R.layout.fragment_inquiry_sayad_id_and_series_serial),
    View.OnClickListener {
    private lateinit var binding: FragmentInquirySayadIdAndSeriesSerialBinding
    /**
     * The left icon of the ID input row, used as the trigger for QR scanning.
     */
    private var barcode: ImageView? = null
    private lateinit var resultLauncher: ActivityResultLauncher<Intent>
    /**
     * Holds the parts of the last pasted "series/serial" text. A split only happens when the text
     * contains "/", so there are always at least two parts.
     */
    var seriesSerialText = listOf<String>()
    private var fragmentPermissionHelper: FragmentPermissionHelper? = null
    /**
     * Stays null until initRequestPermission runs. Until then, the ?.launch call in handleQRCode
     * does nothing.
     */
    private var cameraLauncher: ActivityResultLauncher<String>? = null
    /**
     * A single-entry array; handleQRCode reads index 0 both for the rationale check and for the
     * request.
     */
    private val cameraPermission = arrayOf(Manifest.permission.CAMERA)

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?,
    ): View {
        binding = inflateLayout(layoutId, container) as FragmentInquirySayadIdAndSeriesSerialBinding
        return binding.root
    }

    /**
     * Sets the initial button label with its progress bar hidden, and makes the ID row's left icon
     * start QR handling.
     */
    override fun init(view: View) {
        setOkButtonValues(
            view = binding.inquiryButton,
            text = getString(R.string.inquiry_sayadID_seriesSerial_inquiry),
            progressBarVisibility = false,
        )
        barcode = binding.sayadIdLayout.imageLeft
        barcode?.setOnClickListener {
            handleQRCode()
        }
    }

    /**
     * If the permission is granted, the scanner opens. If not, the settings dialog appears only
     * when the system would show no rationale and the stored flag says an earlier request was
     * denied. Otherwise the permission is requested. The flag is needed because
     * shouldShowRequestPermissionRationale is also false before the first request ever made.
     */
    private fun handleQRCode() {
        val hasPermissionsGranted = hasPermissionsGranted(cameraPermission)
        when {
            hasPermissionsGranted -> openQR()
            !hasPermissionsGranted -> {
                val flag =
                    !shouldShowRequestPermissionRationale(cameraPermission[0]) && PreferenceUtil.getBooleanValue(
                        "isNotFirstTimeRequestPermissionCamera",
                    )
                if (flag) {
                    openDialogGotoSettingApp()
                } else {
                    cameraLauncher?.launch(cameraPermission[0])
                }
            }
        }
    }

    /**
     * Registers both launchers and the input watchers. The button starts disabled on both its
     * inner button and its root, until the error LiveData reports no error.
     */
    override fun setUpForm() {
        initRequestPermission()
        setupLauncherResult()
        updateViewModel()
        setEnabledView(binding.inquiryButton.buttonContinue, false)
        setEnabledView(binding.inquiryButton.root, false)
        binding.seriesEditText.dataBinding.editTextValue.addTextChangedListener(object :
            TextWatcher {
            override fun beforeTextChanged(
                s: CharSequence?,
                start: Int,
                count: Int,
                after: Int,
            ) {
            }

            // Moves focus to the serial field once the series reaches 20 characters. A change that
            // inserts more than two characters and contains "/" is treated as a paste. For
            // example, pasting "123/456" puts "123" into series and "456" into serial, and any
            // parts after a second "/" are dropped. The setText on the series field fires this
            // watcher again with "123", which then takes the else branch.
            override fun onTextChanged(
                s: CharSequence?,
                start: Int,
                before: Int,
                count: Int,
            ) {
                try {
                    if (s?.length == 20) {
                        binding.serialEditText.dataBinding.editTextValue.requestFocus()
                    }
                    // Pasted text in the form "series/serial" is split into both fields
                    if (count > 2 && s?.contains("/") == true) {
                        seriesSerialText = s.split("/")
                        binding.seriesEditText.dataBinding.editTextValue.setText(
                            seriesSerialText[0],
                        )
                        binding.serialEditText.dataBinding.editTextValue.setText(
                            seriesSerialText[1],
                        )
                        val series = seriesSerialText[0].filterNot {
                            it.isWhitespace()
                        }
                        viewModel.setSeries(series)
                    } else {
                        // Whitespace is removed before the value reaches the view model, so "12
                        // 34" is stored as "1234".
                        viewModel.setSeries(s.toString().filterNot { it.isWhitespace() })
                    }
                } catch (x: Exception) {
                    // Any exception here is logged and swallowed, so the fields keep whatever text
                    // they already had.
                    Log.e(null, x.message)
                }
            }

            override fun afterTextChanged(s: Editable?) {
            }
        })
        // Switches the visible inputs and the title label between the two inquiry modes.
        binding.chequeSegment.setOnCheckedChangeListener { group, _ ->
            when (group.checkedRadioButtonId) {
                R.id.sayad_id_button -> {
                    visibilityViewSayadOrSeriesSerial(true)
                    binding.titleInquiryTypeTextView.text =
                        getText(R.string.sayadChequeId)
                }

                R.id.series_serial_button -> {
                    visibilityViewSayadOrSeriesSerial(false)
                    binding.titleInquiryTypeTextView.text =
                        getText(R.string.chequeSerialNumber)
                }
            }
        }
    }

    /**
     * Tells the view model the current mode and keeps exactly one of the two input groups visible.
     */
    private fun visibilityViewSayadOrSeriesSerial(isSayadID: Boolean) {
        viewModel.selectSayadIdOrSeriesSerial(isSayadID)
        binding.sayadIdLayout.visibility =
            if (isSayadID) {
                View.VISIBLE
            } else {
                View.GONE
            }
        binding.layoutChequeNumber.visibility =
            if (isSayadID) {
                View.GONE
            } else {
                View.VISIBLE
            }
    }

    /**
     * Maps each response status onto the button: LOADING shows the wait text with a progress bar,
     * and SUCCESS or ERROR restore the normal label.
     */
    override fun liveDataObserver() {
        viewModel.getSearchChequeResponseMutableLiveData().observe(viewLifecycleOwner) {
            when (it.status) {
                Resource.Status.LOADING -> {
                    setOkButtonValues(
                        view = binding.inquiryButton,
                        text = getString(R.string.waitMessage),
                        progressBarVisibility = true,
                    )
                }

                Resource.Status.SUCCESS -> {
                    setOkButtonValues(
                        view = binding.inquiryButton,
                        text = getString(R.string.inquiry_sayadID_seriesSerial_inquiry),
                        progressBarVisibility = false,
                    )
                    // The request entity is cleared only when success carries data; a success with
                    // null data only resets the button.
                    it.data?.let { data ->
                        viewModel.clearSearchChequeRequestEntity()
                        showSuccessDialogChequeInquiry(data)
                    }
                }

                Resource.Status.ERROR -> {
                    setOkButtonValues(
                        view = binding.inquiryButton,
                        text = getString(R.string.inquiry_sayadID_seriesSerial_inquiry),
                        progressBarVisibility = false,
                    )
                    showError(it.message.getErrorResponseMessage())
                }

                else -> {
                }
            }
        }
        // Registers the second observer, which controls whether the button can be used.
        activationInquiryButton()
    }

    private fun openQR() {
        try {
            startPermissionActivity()
        } catch (e: Exception) {
            Log.e(this::class.simpleName, e.message)
        }
    }

    /**
     * Runs the scanner launch through runOnUiThread, which executes at once when the caller is
     * already on the UI thread. Failures at either level are only logged.
     */
    fun startPermissionActivity() {
        try {
            requireActivity().runOnUiThread {
                try {
                    val intent = Intent(requireActivity(), ScanSayadChequeQRActivity::class.java)
                    resultLauncher.launch(intent)
                } catch (e: Exception) {
                    Log.e(this::class.simpleName, e.message)
                }
            }
        } catch (e: Exception) {
            Log.e(this::class.simpleName, e.message)
        }
    }

    /**
     * A result with null data, such as a plain cancel, is ignored. RESULT_OK copies the
     * SCAN_RESULT extra into the ID field. A non-OK result whose SCAN_RESULT is "FAILED" clears
     * the field and shows an invalid-QR error.
     */
    private fun setupLauncherResult() {
        try {
            resultLauncher =
                registerForActivityResult(
                    ActivityResultContracts.StartActivityForResult(),
                ) { result ->
                    result.data?.let { data ->
                        if (result.resultCode == RESULT_OK) {
                            setSayadIdFromQR(data.getStringExtra("SCAN_RESULT").toString())
                        } else if (data.hasExtra("SCAN_RESULT") &&
                            data.getStringExtra("SCAN_RESULT") == "FAILED"
                        ) {
                            binding.sayadIdLayout.dataBinding.editTextValue.setText(
                                "",
                            )
                            showError(
                                getString(R.string.qr_code_is_invalid),
                            )
                        }
                    }
                }
        } catch (e: Exception) {
            Log.e(this::class.simpleName, e.message)
        }
    }

    /**
     * Sets empty text first and then the scanned ID. The ID field's watcher therefore hands the
     * view model "" and then the scanned value.
     */
    private fun setSayadIdFromQR(sayadId: String) {
        try {
            InputRowComponent.setTextValue(
                binding.sayadIdLayout,
                "",
            )
            InputRowComponent.setTextValue(
                binding.sayadIdLayout,
                sayadId,
            )
        } catch (e: Exception) {
            Log.e(this::class.simpleName, e.message)
        }
    }

    /**
     * Returns false at the first permission that is not granted; an empty array returns true. The
     * cast throws if the fragment has no FragmentActivity.
     */
    private fun hasPermissionsGranted(permissions: Array<String>): Boolean {
        for (permission in permissions) {
            if (ContextCompat.checkSelfPermission(
                    activity as FragmentActivity,
                    permission,
                ) != PackageManager.PERMISSION_GRANTED
            ) {
                return false
            }
        }
        return true
    }

    /**
     * Granting opens the scanner right away. Denying records the flag that handleQRCode later
     * reads to choose the settings dialog.
     */
    private fun initRequestPermission() {
        fragmentPermissionHelper =
            FragmentPermissionHelper(this@InquirySayadIDAndSeriesSerialFragment)
        cameraLauncher =
            fragmentPermissionHelper?.startPermissionRequest(object :
                FragmentPermissionInterface {
                override fun granted() {
                    openQR()
                }

                override fun denied() {
                    PreferenceUtil.setBooleanValue(
                        "isNotFirstTimeRequestPermissionCamera",
                        true,
                    )
                }
            })
    }

    /**
     * The positive button hands off to Utils.gotoDetailApplication; the negative button only
     * closes the dialog.
     */
    private fun openDialogGotoSettingApp() {
        Util.createAlertDialogBuilder(requireActivity())
            .setTitle(getString(R.string.alert_Alert))
            .setMessage(getString(R.string.message_after_permission_video_deny))
            .setPositiveButton(
                getString(R.string.setting_Setting),
            ) { _, _ ->
                Utils.gotoDetailApplication(requireActivity())
            }
            .setNegativeButton(getString(R.string.cmd_Cancel), null)
            .show()
    }

    /**
     * The ID and serial fields pass their raw text to the view model after each change, without
     * the whitespace stripping applied to series.
     */
    private fun updateViewModel() {
        try {
            binding.sayadIdLayout.dataBinding.editTextValue.addTextChangedListener(object :
                TextWatcher {
                override fun beforeTextChanged(
                    s: CharSequence?,
                    start: Int,
                    count: Int,
                    after: Int,
                ) {
                }

                override fun onTextChanged(
                    s: CharSequence?,
                    start: Int,
                    before: Int,
                    count: Int,
                ) {
                }

                override fun afterTextChanged(s: Editable?) {
                    viewModel.setSayadID(s.toString())
                }
            })
            binding.serialEditText.dataBinding.editTextValue.addTextChangedListener(object :
                TextWatcher {
                override fun beforeTextChanged(
                    s: CharSequence?,
                    start: Int,
                    count: Int,
                    after: Int,
                ) {
                }

                override fun onTextChanged(
                    s: CharSequence?,
                    start: Int,
                    before: Int,
                    count: Int,
                ) {
                }

                override fun afterTextChanged(s: Editable?) {
                    viewModel.setSerial(s.toString())
                }
            })
        } catch (e: Exception) {
            Log.e(this::class.simpleName, e.message)
        }
    }

    /**
     * When the error value is true, the button is dimmed, disabled and stripped of its listener,
     * so taps do nothing. Both false and null enable it and reattach this fragment as listener.
     */
    private fun activationInquiryButton() {
        viewModel.getErrorLiveData().observe(viewLifecycleOwner) {
            if (it == true) {
                setEnabledView(binding.inquiryButton.buttonContinue, false)
                setEnabledView(binding.inquiryButton.root, false)
                binding.inquiryButton.buttonContinue.setOnClickListener(null)
            } else {
                setEnabledView(binding.inquiryButton.buttonContinue, true)
                setEnabledView(binding.inquiryButton.root, true)
                binding.inquiryButton.buttonContinue.setOnClickListener(this)
            }
        }
    }

    /**
     * A disabled view is drawn at 0.3 alpha, and an enabled one at full opacity.
     */
    private fun setEnabledView(
        view: View,
        isEnable: Boolean,
    ) {
        if (isEnable) {
            view.isEnabled = true
            view.alpha = 1F
        } else {
            view.isEnabled = false
            view.alpha = 0.3F
        }
    }
    /**
     * Builds a non-cancelable dialog from the first cheque in the response; only its neutral
     * button dismisses it. On dismissal, runBlocking holds the calling thread for 100 ms before
     * finishing the activity. An empty chequesInfo list makes get(0) throw, and the catch here
     * logs it, so no dialog appears.
     */
    private fun showSuccessDialogChequeInquiry(response: SearchChequeResponseEntity) {
        try {
            val view = LayoutInflater.from(requireActivity())
                .inflate(R.layout.dialog_inquiry_cheque, null)
            val sayadIDRowComponent =
                view.findViewById<TextRowComponent>(R.id.sayadIDRowComponent)
            val seriesSerialRowComponent =
                view.findViewById<TextRowComponent>(R.id.seriesSerialRowComponent)
            showCopyIcon(sayadIDRowComponent, seriesSerialRowComponent)
            setSayadRowComponentValue(sayadIDRowComponent, response)
            setSeriesSerialComponentValue(seriesSerialRowComponent, response)
            Util.setFont(view.findViewById(R.id.constraintRoot))
            Util.createAlertDialogBuilder(requireActivity())
                .setView(view)
                .setNeutralButton(getString(R.string.cmd_Ok)) { dialog, _ -> dialog.dismiss() }
                .setCancelable(false)
                .show().setOnDismissListener {
                    runBlocking {
                        delay(100)
                        activity?.finish()
                    }
                }
        } catch (e: Exception) {
            Log.e(this::class.simpleName, e.message)
        }
    }

    /**
     * Shows the first entry's chequeNumber. If chequesInfo is null, the value text is set to null
     * and the row shows no value.
     */
    private fun setSeriesSerialComponentValue(
        seriesSerialRowComponent: TextRowComponent,
        response: SearchChequeResponseEntity,
    ) {
        seriesSerialRowComponent.dataBinding.textViewTitle.text =
            getString(R.string.inquiry_sayadID_seriesSerial_seriesSerialTitle)
        seriesSerialRowComponent.dataBinding.textViewValue.text =
            response.chequesInfo?.get(0)?.chequeNumber
    }

    private fun setSayadRowComponentValue(
        sayadIDRowComponent: TextRowComponent,
        response: SearchChequeResponseEntity,
    ) {
        sayadIDRowComponent.dataBinding.textViewTitle.text = getString(R.string.sayadId)
        sayadIDRowComponent.dataBinding.textViewValue.text =
            response.chequesInfo?.get(0)?.sayadSerialNumber
    }

    /**
     * Puts the copy icon only on the row for the identifier the user did not enter. In ID mode the
     * series/serial row is copyable; otherwise, including when isSayadIDSelected is null, the ID
     * row is. Each copy label is built from string resources.
     */
    private fun showCopyIcon(
        sayadIDRowComponent: TextRowComponent,
        seriesSerialRowComponent: TextRowComponent,
    ) {
        when (viewModel.isSayadIDSelected()) {
            true -> {
                TextRowComponent.setCopyValue(sayadIDRowComponent, false)
                TextRowComponent.setCopyValue(seriesSerialRowComponent, true)
                seriesSerialRowComponent.dataBinding.copyImage.setOnClickListener {
                    doCopy(
                        getString(R.string.inquiry_sayadID_seriesSerial_seriesSerialTitle) + " " + getString(R.string.cheque_Cheque),
                        seriesSerialRowComponent.dataBinding.textViewValue.text.toString(),
                    )
                }
            }

            else -> {
                TextRowComponent.setCopyValue(seriesSerialRowComponent, false)
                TextRowComponent.setCopyValue(sayadIDRowComponent, true)
                sayadIDRowComponent.dataBinding.copyImage.setOnClickListener {
                    doCopy(
                        getString(R.string.sayadId),
                        sayadIDRowComponent.dataBinding.textViewValue.text.toString(),
                    )
                }
            }
        }
    }


    /**
     * Copies the number and fills the title into the copied-message format string.
     */
    private fun doCopy(titleField: String, number: String) {
        Util.copyToClipboard(
            number,
            String.format(
                getString(R.string.inquiry_sayadID_seriesSerial_was_copy),
                titleField,
            ),
        )
    }

    /**
     * Runs only for the continue button and only if validate passes. It writes the mode back with
     * == true, so a null selection becomes false before requestSearchCheque.
     */
    override fun onClick(v: View?) {
        if (v == binding.inquiryButton.buttonContinue) {
            if (validate()) {
                viewModel.selectSayadIdOrSeriesSerial(viewModel.isSayadIDSelected() == true)
                viewModel.requestSearchCheque()
            }
        }
    }

    /**
     * Registers a callback tied to the view lifecycle that finishes the host activity instead of
     * using the default back handling.
     */
    override fun onBackPressed() {
        requireActivity().onBackPressedDispatcher.addCallback(
            viewLifecycleOwner,
            object : OnBackPressedCallback(true) {
                override fun handleOnBackPressed() {
                    activity?.finish()
                }
            },
        )
    }
}
