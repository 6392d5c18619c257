/*
 * Shows the promissory note selected in the shared PromissoryViewModel and lets the user share it
 * as an image. Every section is filled twice: once in the visible rows and once in a hidden
 * "share" copy under rootShare. onCreateView inflates the layout, sets up the host activity's
 * toolbar and sets the margins on three shared LayoutParams objects. onViewCreated then reads the
 * model once and runs the binders in a fixed order, and rows whose value is missing are hidden.
 * Tapping the share icon fills out the hidden copy, waits, saves it as a PNG screenshot and hides
 * it again.
 */
package mobile.banking.fragment

import android.annotation.SuppressLint
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.LinearLayout
import android.widget.TextView

import androidx.databinding.DataBindingUtil
import androidx.lifecycle.lifecycleScope
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView

import java.util.ArrayList
import java.util.UUID

import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch

import mob.banking.android.R
import mob.banking.android.databinding.FragmentRegisterPromissoryDetailsBinding

import mobile.banking.activity.RegisterPromissoryActivity
import mobile.banking.adapter.EndorsementInfoAdapter
import mobile.banking.adapter.UserInformationDetailsListAdapter
import mobile.banking.data.util.DateUtil
import mobile.banking.enums.PromissoryStatus
import mobile.banking.rest.entity.EndorsementInfoModel
import mobile.banking.rest.entity.GuarantorInfoModel
import mobile.banking.rest.entity.PromissoryInquiryModel
import mobile.banking.rest.entity.UserInfoModel
import mobile.banking.util.AndroidUtil
import mobile.banking.util.BitmapUtil
import mobile.banking.util.Log
import mobile.banking.util.MobileUtil
import mobile.banking.util.Util
import mobile.banking.util.Utils
import mobile.banking.view.ResponsiveTextRowComponent
import mobile.banking.view.SimpleDividerItemDecoration
import mobile.banking.viewmodel.PromissoryViewModel

/**
 * Passes BaseFragment the same layout id that onCreateView inflates through data binding.
 */
open class RegisterPromissoryDetailsFragment(override var useSharedViewModel : Boolean = true) : BaseFragment<PromissoryViewModel>(R.layout.fragment_register_promissory_details) {

    /**
     * Set only in onCreateView, so reading it earlier throws UninitializedPropertyAccessException.
     */
    lateinit var binding: FragmentRegisterPromissoryDetailsBinding

    /**
     * One instance is shared by every exporter and recipient info block, including the share
     * copies, so changing its margins changes all of them; the margins are set in onCreateView.
     */
    private val paramsWithTopMargin = LinearLayout.LayoutParams(
        LinearLayout.LayoutParams.MATCH_PARENT,
        LinearLayout.LayoutParams.WRAP_CONTENT
    )

    /**
     * Shared by both guarantor RecyclerViews; it gets side margins only.
     */
    private val paramsWithOutTopMargin = LinearLayout.LayoutParams(
        LinearLayout.LayoutParams.MATCH_PARENT,
        LinearLayout.LayoutParams.WRAP_CONTENT
    )

    /**
     * Shared by both endorsement RecyclerViews; it gets side and bottom margins.
     */
    private val paramsEndorsements = LinearLayout.LayoutParams(
        LinearLayout.LayoutParams.MATCH_PARENT,
        LinearLayout.LayoutParams.WRAP_CONTENT
    )


    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        // Inflates with the fragment's layoutInflater property, not the inflater argument, and
        // does not attach to the container.
        binding = DataBindingUtil.inflate(layoutInflater, R.layout.fragment_register_promissory_details, container, false)
        val view = binding.root
        // Fonts are applied to the whole inflated tree. The casts below require the host to be
        // RegisterPromissoryActivity, and any other host throws ClassCastException.
        Util.setFont(view as ViewGroup)

        (activity as RegisterPromissoryActivity).binding.activityTitleTextview.text =
            getString(R.string.promissory_details)
        (activity as RegisterPromissoryActivity).binding.imageAddPromissory.visibility =
            View.GONE
        (activity as RegisterPromissoryActivity).binding.imageSharePromissory.visibility =
            View.VISIBLE
        (activity as RegisterPromissoryActivity).binding.imageSharePromissory.setOnClickListener {
            // The share icon belongs to the activity, so this listener refers to this fragment
            // instance until another screen replaces it.
            shareReport()
        }

        // The margins are set here, before onViewCreated builds the views that use these params;
        // convertDpToPixel needs an attached context, which exists at this point.
        paramsWithOutTopMargin.setMargins(
            convertDpToPixel(16), 0, convertDpToPixel(16), 0
        )

        // Info blocks get 20dp above and below, so stacked blocks are spaced apart.
        paramsWithTopMargin.setMargins(
            convertDpToPixel(16), convertDpToPixel(20), convertDpToPixel(16), convertDpToPixel(20)
        )

        paramsEndorsements.setMargins(
            convertDpToPixel(16), 0, convertDpToPixel(16), convertDpToPixel(16)
        )
        // The base implementation is called, but its returned view is ignored in favour of the
        // binding root.
        super.onCreateView(inflater, container, savedInstanceState)
        return binding.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        // The model may be null; every binder below handles null by hiding rows or sections.
        val selectedPromissoryDetails = viewModel.getSelectedPromissoryDetails()
        bindingModelToView(selectedPromissoryDetails)
        setExporterInfo(selectedPromissoryDetails)
        setRecipientInfo(selectedPromissoryDetails)
        // A null list becomes an empty list, so the isNotEmpty check hides the section.
        setGuarantorsInfo(selectedPromissoryDetails?.guarantors ?: ArrayList())
        setEndorsementsInfo(selectedPromissoryDetails?.endorsements ?: ArrayList())
        // The base class's onViewCreated runs only after all rows have been bound.
        super.onViewCreated(view, savedInstanceState)
    }

    /**
     * Left empty because all binding happens directly in onViewCreated.
     */
    override fun init(view: View) {
    }



    override fun setUpForm() {

    }

    /**
     * Nothing is observed here; the data is read once, synchronously, from the view model.
     */
    override fun liveDataObserver() {
    }

    //Bind data to view in layout xml
    private fun bindingModelToView(model: PromissoryInquiryModel?){
        // If any step throws, the exception is logged and the rows after it stay as inflated. The
        // share layout is then also skipped, because its fill call is the last step in this try.
        try {
            // The extra action runs after visibility is decided, and reformats the raw amount text
            // as currency in bold only if the row stayed visible.
            setRowComponentsState(binding.layoutAmount, model?.amount.toString()){
                if (it.visibility==View.VISIBLE){
                    it.dataBinding.textViewValue.text = Utils.getCurrencyValue(it.dataBinding.textViewValue.text.toString())
                    Util.setPersianBoldFont(it.dataBinding.textViewValue as TextView)
                }
            }
            setRowComponentsState(binding.layoutUniqueNumber, model?.promissoryId)
            // The due date row is never hidden here: a missing date shows the on-demand text
            // instead of a converted Persian date.
            if (Util.hasValidValue(model?.dueDate)) {
                binding.layoutDueDate.dataBinding.textViewValue
                    .text = DateUtil.convertGregorianDateFormatToPersianDate(
                    model?.dueDate!!, false
                )
            }
            else {
                binding.layoutDueDate.dataBinding.textViewValue
                    .text = getString(R.string.promissory_OnDemand)
            }
            // When creationDateTime is null, the let block is skipped, null is passed, and the row
            // is hidden.
            setRowComponentsState(
                binding.layoutIssueDate, model?.creationDateTime?.let {
                    DateUtil.convertGregorianDateFormatToPersianDate(
                        it, false
                    )
                }
            )
            setRowComponentsState(binding.layoutPayTo, model?.recipientFullName)
            setRowComponentsState(binding.layoutDescription, model?.description)
            // Always shows one of two strings; a null isEndorsed counts as not endorsed.
            setRowComponentsState(
                binding.layoutEndorsementState,
                if (model?.isEndorsed == true) getString(R.string.promissory_has_endorsed) else getString(R.string.promissory_has_not_endorsed)
            )
            setRowComponentsState(
                binding.layoutGuaranteeState,
                if (model?.isGuaranteed == true) getString(R.string.promissory_has_guaranteed) else getString(R.string.promissory_has_not_guaranteed)
            )
            setRowComponentsState(
                binding.layoutRole, model?.roleDescription
            )

            // The colour style comes from the parsed state code; the text prefers the server's
            // stateDescription and falls back to local text for the same state.
            binding.layoutStatus.dataBinding.textViewStatus.statusStyle =
                PromissoryStatus.parse(model?.state)
            binding.layoutStatus.dataBinding.textViewStatus.text =
                model?.stateDescription ?: PromissoryStatus.getStatusText(requireContext(), model?.state)

            // Must stay after the steps above, because the share layout copies the due date text
            // and the status style and text from these visible views.
            setDataForShareInfoLayout(model)
        }catch (ex: Exception){
            Log.e("bindingModelToView", ex.message)
        }
    }

    //set data for exporter info
    private fun setExporterInfo(model: PromissoryInquiryModel?){
        // The section is hidden only when both the name and the national number fail the check; if
        // either one is present, the block is shown.
        if (!Util.hasValidValue(model?.issuerFullName) && (!Util.hasValidValue(model?.issuerNN))){
            binding.exporterView.visibility = View.GONE
            binding.shareExporterView.visibility = View.GONE
        }
        else{
            // getExportInfo is called twice so each container gets its own view, since a View can
            // have only one parent.
            binding.exporterView.addViewToPlaceHolder(getExportInfo(model))
            binding.shareExporterView.addViewToPlaceHolder(getExportInfo(model))
        }
    }

    //set data for recipient info
    private fun setRecipientInfo(model: PromissoryInquiryModel?){
        try {
            // Uses the same rule as the exporter: hide only when both the name and the NN are
            // missing.
            if (!Util.hasValidValue(model?.recipientFullName) && (!Util.hasValidValue(model?.recipientNN))) {
                binding.recipientView.visibility = View.GONE
                binding.shareRecipientView.visibility = View.GONE
            } else {
                binding.recipientView.addViewToPlaceHolder(getRecipientInfo(model))
                binding.shareRecipientView.addViewToPlaceHolder(getRecipientInfo(model))
            }
        }catch (ex: Exception){
            Log.e(this::class.simpleName, ex.message)
        }
    }

    //set data for Guarantors
    private fun setGuarantorsInfo(guarantors: List<GuarantorInfoModel>?){
        try {
            // The list is mapped once, but two RecyclerViews are built from it, one for each
            // parent, and each header count shows the number of guarantors.
            guarantors?.let { it ->
                if (guarantors.isNotEmpty()) {
                    val userGuarantorsList = mapGuarantorInfoListToUserInfoList(it)
                    binding.guarantorView.addViewToPlaceHolder(
                        makeGuarantorsRecyclerView(userGuarantorsList)
                    )
                    binding.guarantorView.setCount(guarantors.size)
                    binding.shareGuarantorView.addViewToPlaceHolder(
                        makeGuarantorsRecyclerView(userGuarantorsList)
                    )
                    binding.shareGuarantorView.setCount(guarantors.size)
                } else {
                    binding.guarantorView.visibility = View.GONE
                    binding.shareGuarantorView.visibility = View.GONE
                }
            } ?: run {
                binding.guarantorView.visibility = View.GONE
                binding.shareGuarantorView.visibility = View.GONE
            }
        }catch (ex: Exception){
            // On failure only the visible guarantor section is hidden; the share section keeps
            // whatever state it had reached.
            binding.guarantorView.visibility = View.GONE
            Log.e("setGuarantorsInfo", ex.message)
        }
    }

    //set data for Endorsements
    private fun setEndorsementsInfo(endorsements: List<EndorsementInfoModel>?){
        endorsements?.let {
            if (endorsements.isNotEmpty()){
                // One adapter instance backs both the visible and the share RecyclerViews.
                val adapter = EndorsementInfoAdapter(endorsements)

                val recyclerView = RecyclerView(requireContext())
                recyclerView.layoutManager = LinearLayoutManager(context)
                recyclerView.adapter = adapter
                recyclerView.layoutParams = paramsEndorsements
                // Nested scrolling is disabled so the list does not scroll by itself inside the
                // page, and fixed size is set because the adapter's data never changes here.
                recyclerView.isNestedScrollingEnabled = false
                recyclerView.setHasFixedSize(true)
                binding.endorsementsView.addViewToPlaceHolder(recyclerView)
                binding.endorsementsView.setCount(endorsements.size)


                // A second RecyclerView for the share copy, with the same settings and the same
                // adapter.
                val shareRecyclerView = RecyclerView(requireContext())
                shareRecyclerView.layoutManager = LinearLayoutManager(shareRecyclerView.context)
                shareRecyclerView.adapter = adapter
                shareRecyclerView.layoutParams = paramsEndorsements
                shareRecyclerView.isNestedScrollingEnabled = false
                shareRecyclerView.setHasFixedSize(true)
                binding.shareEndorsementsView.addViewToPlaceHolder(shareRecyclerView)
                binding.shareEndorsementsView.setCount(endorsements.size)
            }
            else {
                binding.endorsementsView.visibility = View.GONE
                binding.shareEndorsementsView.visibility = View.GONE
            }
        } ?: run {
            binding.endorsementsView.visibility = View.GONE
            binding.shareEndorsementsView.visibility = View.GONE
        }
    }

    //share info with another apps in device
    private fun shareReport(){
        // The try covers only the setup steps; the coroutine body runs later, outside it.
        try {
            AndroidUtil.showProgressDialog(
                requireContext(),
                getString(R.string.waitMessage)
            )
            // The share sections are expanded for capture, and rootShare is made INVISIBLE so it
            // is laid out but not drawn until the screenshot.
            binding.shareExporterView.showContentForShare()
            binding.shareRecipientView.showContentForShare()
            binding.shareEndorsementsView.showContentForShare()
            binding.shareGuarantorView.showContentForShare()
            binding.rootShare.visibility = View.INVISIBLE
            lifecycleScope.launch(Dispatchers.Main){
                // The one-second wait gives the share layout time to lay out before it is
                // captured.
                delay(1000)
                // A random UUID gives each share its own file, for example "Share" + uuid +
                // ".png".
                val fileName = "Share${UUID.randomUUID()}.png"
                BitmapUtil.takeScreenshot(binding.rootShare, fileName)

                binding.rootShare.visibility = View.GONE
            }.invokeOnCompletion {
                // Runs when the coroutine ends for any reason, including cancellation when the
                // lifecycle is destroyed, so the dialog is always dismissed.
                AndroidUtil.dismissProgressDialog()
            }
        }catch (ex: Exception){
            Log.e(" ", ex.message)
        }
    }

    //set data for shared layout with another apps in device
    @SuppressLint("SetTextI18n")
    private fun setDataForShareInfoLayout(model: PromissoryInquiryModel?){
        // Mirrors bindingModelToView for the share rows, including the currency formatting that
        // applies only when the row is visible.
        setRowComponentsState(binding.shareLayoutAmount, model?.amount.toString()){
            if (it.visibility==View.VISIBLE){
                it.dataBinding.textViewValue.text = Utils.getCurrencyValue(it.dataBinding.textViewValue.text.toString())
                Util.setPersianBoldFont(it.dataBinding.textViewValue as TextView)
            }
        }
        setRowComponentsState(binding.shareLayoutUniqueNumber, model?.promissoryId)
        // Copies the visible due date text, so the share row already holds either the converted
        // date or the on-demand string.
        setRowComponentsState(binding.shareLayoutDueDate, binding.layoutDueDate.dataBinding.textViewValue.text.toString())
        setRowComponentsState(
            binding.shareLayoutIssueDate, model?.creationDateTime?.let {
                DateUtil.convertGregorianDateFormatToPersianDate(
                    it, false
                )
            }
        )
        setRowComponentsState(binding.shareLayoutPayTo, model?.recipientFullName)
        setRowComponentsState(binding.shareLayoutDescription, model?.description)
        setRowComponentsState(
            binding.shareLayoutEndorsementState,
            if (model?.isEndorsed == true) getString(R.string.promissory_has_endorsed) else getString(R.string.promissory_has_not_endorsed)
        )
        setRowComponentsState(
            binding.shareLayoutGuaranteeState,
            if (model?.isGuaranteed == true) getString(R.string.promissory_has_guaranteed) else getString(R.string.promissory_has_not_guaranteed)
        )

        setRowComponentsState(
            binding.shareLayoutRole, model?.roleDescription
        )
        // Style and text are copied from the visible status view rather than computed again from
        // the model.
        binding.shareLayoutStatus.dataBinding.textViewStatus.statusStyle =
            binding.layoutStatus.dataBinding.textViewStatus.statusStyle
        binding.shareLayoutStatus.dataBinding.textViewStatus.text =
            binding.layoutStatus.dataBinding.textViewStatus.text
        // Visibility is mirrored from the visible layout for the status and due date rows.
        binding.shareLayoutStatus.visibility = binding.layoutStatus.visibility
        binding.shareLayoutDueDate.visibility = binding.layoutDueDate.visibility
    }

    //prepare RecipientInfo userInfoLayout
    @SuppressLint("InflateParams")
    private fun getRecipientInfo(model: PromissoryInquiryModel?): View {
        // Inflated with a null parent, so no LayoutParams come from the XML root; this is why
        // paramsWithTopMargin is assigned near the end.
        val bodyLayout =
            LayoutInflater.from(requireContext())
                .inflate(R.layout.view_promissory_user_info_item, null)

        val fullName: ResponsiveTextRowComponent =
            bodyLayout.findViewById(R.id.layoutFullName)
        val address: ResponsiveTextRowComponent =
            bodyLayout.findViewById(R.id.layoutAddress)
        val phone: ResponsiveTextRowComponent =
            bodyLayout.findViewById(R.id.layoutPhone)
        val nationalId: ResponsiveTextRowComponent =
            bodyLayout.findViewById(R.id.layoutNationalCode)

        //Set FullName
        setRowComponentsState(fullName, model?.recipientFullName)
        //Set TitleName
        fullName.dataBinding.textViewTitle.text = getString(R.string.promissory_payTo)
        //Set  Address
        setRowComponentsState(address, model?.paymentPlace)
        //Set CellNumber
        phone.dataBinding.textViewTitle.text = getPhoneNumberTitleBaseType(model?.recipientType ?: "I")
        // The phone title above follows recipientType, with null treated as "I"; the row is hidden
        // if the processed number is not valid.
        setRowComponentsState(phone, MobileUtil.addZeroToFirst(model?.recipientCellphone))
        //Set NationalId
        nationalId.dataBinding.textViewTitle.text = getNationalCodeTitleBaseType(model?.recipientType ?: "I")
        // The national number row's title comes from the same recipientType rule.
        setRowComponentsState(nationalId, model?.recipientNN)
        //Set Params for bodyLayout
        bodyLayout.layoutParams = paramsWithTopMargin

        // A new detached view is returned on each call, ready to be added to exactly one
        // placeholder.
        return bodyLayout
    }

    //prepare ExportInfo userInfoLayout
    @SuppressLint("InflateParams")
    private fun getExportInfo(model: PromissoryInquiryModel?): View {
        // Built the same way as getRecipientInfo but from the issuer fields, and the full-name row
        // keeps its layout's default title.
        val bodyLayout =
            LayoutInflater.from(requireContext())
                .inflate(R.layout.view_promissory_user_info_item, null)

        val fullName: ResponsiveTextRowComponent =
            bodyLayout.findViewById(R.id.layoutFullName)
        val address: ResponsiveTextRowComponent =
            bodyLayout.findViewById(R.id.layoutAddress)
        val phone: ResponsiveTextRowComponent =
            bodyLayout.findViewById(R.id.layoutPhone)
        val nationalId: ResponsiveTextRowComponent =
            bodyLayout.findViewById(R.id.layoutNationalCode)

        //Set FullName
        setRowComponentsState(fullName, model?.issuerFullName)
        //Set  Address
        setRowComponentsState(address, model?.issuerAddress)
        //Set CellNumber
        setRowComponentsState(phone, MobileUtil.addZeroToFirst(model?.issuerCellphone))
        //Set NationalId
        nationalId.dataBinding.textViewTitle.text = getNationalCodeTitleBaseType(model?.issuerType ?: "I")
        // The title is set after the value; this order has no effect, because the title and the
        // value are separate text views.
        phone.dataBinding.textViewTitle.text = getPhoneNumberTitleBaseType(model?.issuerType ?: "I")
        setRowComponentsState(nationalId, model?.issuerNN)
        //Set Params for bodyLayout
        bodyLayout.layoutParams = paramsWithTopMargin

        return bodyLayout
    }

    /**
     * Copies each guarantor into a UserInfoModel by position, so the argument order must match
     * that constructor; the output keeps the input order, and an empty input gives an empty list.
     */
    private fun mapGuarantorInfoListToUserInfoList(guarantors: List<GuarantorInfoModel>) : List<UserInfoModel>{
        val result = arrayListOf<UserInfoModel>()
        guarantors.forEach {
            result.add(UserInfoModel(
                it.guaranteeType,
                it.guaranteeNN,
                it.guaranteeSanaCode,
                it.guaranteeCellphone,
                it.guaranteeFullName,
                it.guaranteeAccountNumber,
                it.guaranteeAddress,
                it.description
            ))
        }

        return result
    }

    //make recyclerView for guarantors
    private fun makeGuarantorsRecyclerView(guarantors: List<UserInfoModel>): RecyclerView{
        // Adds divider lines between guarantor items; the layout params give side margins only.
        val adapter = UserInformationDetailsListAdapter(guarantors)
        val recyclerView = RecyclerView(requireContext())
        recyclerView.layoutManager = LinearLayoutManager(context)
        recyclerView.adapter = adapter
        recyclerView.addItemDecoration(SimpleDividerItemDecoration(requireContext()))
        recyclerView.layoutParams = paramsWithOutTopMargin
        recyclerView.isNestedScrollingEnabled = false
        recyclerView.setHasFixedSize(true)
        return recyclerView
    }

    //Convert dp to px
    private fun convertDpToPixel(dp: Int): Int {
        // The fractional part is dropped by toInt, not rounded; for example, 42.75 becomes 42.
        val selectedSize = Util.convertDpToPixel(dp, requireContext())
        return selectedSize.toInt()
    }

    //get Name of National Code
    private fun getNationalCodeTitleBaseType(type: String?): String {

        // "C" gets the national ID title; "I", null and any other value get the national code
        // title.
        return if (type=="I")
            getString(R.string.promissory_nationalCode)
        else if (type=="C")
            getString(R.string.promissory_nationalId)
        else
            getString(R.string.promissory_nationalCode)
    }

    // get Name of Phone Number
    private fun getPhoneNumberTitleBaseType(type:String?): String{
        // Only "C" gets the phone title; every other value, including null, gets the mobile title.
        return if (type=="C")
            getString(R.string.cmd_const_phone)
        else
            getString(R.string.promissory_mobile)
    }

    //manage Row Components
    private fun setRowComponentsState(
        view: ResponsiveTextRowComponent,
        inputValue: String?,
        additionalAction: ((v: ResponsiveTextRowComponent) -> Unit)? = null
    ) {
        // This only ever hides a row and never makes one visible again. An invalid value leaves
        // the existing text as it is.
        if (Util.hasValidValue(inputValue))
            view.dataBinding.textViewValue.text = inputValue
        else
            view.visibility = View.GONE

        // Runs whether or not the row was hidden, so callers check visibility themselves, as the
        // amount formatting does.
        additionalAction?.invoke(view)
    }

}
