/*
 * A LinearLayout that lets the user pick a reason from a dialog and optionally type a description,
 * exposing both through LiveData. A chosen reason comes from the dialog callback or setReason into
 * chosenReasonLiveData. Its observer is registered only while the view is attached, and it writes
 * the reason to the button and, when the description row is shown, into the description field.
 * Typed text flows the other way, from a TextWatcher into descriptionLiveData. The hasDescription
 * styled attribute, read during init, decides whether the description row is visible and whether
 * the observer touches it.
 */
package mobile.banking.view

import android.content.Context
import android.content.res.TypedArray
import android.text.Editable
import android.text.TextWatcher
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.View
import android.widget.LinearLayout
import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.Observer
import mob.banking.android.R
import mob.banking.android.databinding.ViewReasonComponentBinding
import mobile.banking.activity.GeneralActivity
import mobile.banking.model.BaseMenuModel
import mobile.banking.rest.entity.sayyad.SayadReasonModel
import mobile.banking.util.AndroidAppConfig
import mobile.banking.util.BabatUtil
import mobile.banking.util.Log

class ReasonComponent : LinearLayout {
    constructor(context: Context) : super(context) {
        init(context, null, 0)
    }

    constructor(context: Context, attrs: AttributeSet?) : super(context, attrs) {
        init(context, attrs, 0)
    }

    constructor(context: Context, attrs: AttributeSet?, defStyleAttr: Int) : super(
        context,
        attrs,
        defStyleAttr
    ) {
        init(context, attrs, defStyleAttr)
    }

    /**
     * Assigned in init, which every constructor calls before any other member uses it.
     */
    private lateinit var binding: ViewReasonComponentBinding
    /**
     * Written with postValue, so observers see each new reason on the main thread after the
     * current work finishes, not during the posting call.
     */
    private val chosenReasonLiveData = MutableLiveData<BaseMenuModel>()
    private val descriptionLiveData = MutableLiveData<String>()

    /**
     * Runs in each constructor body, after the property initializers, so hasDescription starts as
     * false and is then overwritten from the attributes.
     */
    private fun init(context: Context, attrs: AttributeSet?, defStyleAttr: Int) {
        binding = ViewReasonComponentBinding.inflate(LayoutInflater.from(context), this, true)
        val typedArray = context.obtainStyledAttributes(
            attrs,
            R.styleable.ReasonComponent,
            defStyleAttr, 0
        )

        setStyledAttributes(typedArray)
        applyAttributesOnView()
        typedArray.recycle()
        onDescriptionTextListener()
    }

    override fun onAttachedToWindow() {
        super.onAttachedToWindow()
        // A newly added observer receives the latest value, so each attach shows the current
        // reason again; the removal on detach stops updates while detached.
        chosenReasonLiveData.observeForever(reasonObserver)
    }

    override fun onDetachedFromWindow() {
        super.onDetachedFromWindow()
        chosenReasonLiveData.removeObserver(reasonObserver)
    }

    /**
     * Called from init and again whenever setReason or setDescription changes a value; it
     * re-applies row visibility and replaces the button's click listener.
     */
    private fun applyAttributesOnView() {
        visibilityBasedShowSourceButton(hasDescription)
        binding.concernButton.setOnClickListener {
            showChooseReasonDialog()
        }

        invalidate()
    }

    fun getReason(): LiveData<BaseMenuModel> {
        return chosenReasonLiveData
    }

    /**
     * Returned as MutableLiveData, so callers can also post to it directly; setDescription
     * compares against its value.
     */
    fun getDescription(): MutableLiveData<String> {
        return descriptionLiveData
    }


    private fun setStyledAttributes(typedArray: TypedArray) {
        try {
            typedArray.let {
                // Defaults to true when the attribute is absent; if reading throws, the exception
                // is only logged and hasDescription stays false.
                hasDescription = it.getBoolean(R.styleable.ReasonComponent_hasDescription, true)
            }
        } catch (ex: Exception) {
            Log.e(null, ex.message)
        }
    }


    /**
     * Read once when the view is built; if it is null, the observer treats every non-empty
     * description as user text and keeps it.
     */
    private val reasonList: ArrayList<SayadReasonModel>? = AndroidAppConfig.sayyadReasons
    private var hasDescription: Boolean = false

    private fun visibilityBasedShowSourceButton(visible: Boolean) {
        if (visible) binding.layoutDescription.visibility = View.VISIBLE else
            binding.layoutDescription.visibility = View.GONE
    }

    private fun showChooseReasonDialog() {
        try {

            // The dialog gets the current description with leading and trailing characters at or
            // below a space removed.
            BabatUtil.showBabatDialog(
                GeneralActivity.lastActivity as Context,
                InputRowComponent.getTextValue(binding.layoutDescription).trim { it <= ' ' },
                object : BabatUtil.OnbabatListener {
                    override fun updateBabatView(model: BaseMenuModel) {
                        try {
                            // If value is not a String the cast throws, so the text and the post
                            // are skipped and the exception is only logged.
                            binding.concernButton.setTag(model.value as String)
                            binding.concernButton.text = model.text1
                            chosenReasonLiveData.postValue(model)

                        } catch (ex: java.lang.Exception) {
                            Log.e(null, ex.message)
                        }
                    }

                    override fun updateDescriptionView(model: BaseMenuModel) {
                        try {
                            val setText = model.text1
                            val editText = binding.layoutDescription.dataBinding.editTextValue
                            // Only moves the cursor to an offset equal to text1's length; an
                            // offset past the field's text throws and is logged.
                            editText.setSelection(setText.length)
                        } catch (ex: java.lang.Exception) {
                            Log.e(null, ex.message)
                        }
                    }
                })
        } catch (ex: Exception) {
            Log.e(null, ex.message)
        }
    }


    /**
     * Observer on live data.
     * Manages actions that should be done on the incoming fresh data
     */
    private val reasonObserver: Observer<BaseMenuModel> =
        Observer {
            // A null model clears the button text.
            binding.concernButton.text = it?.text1

            if (hasDescription) {
                val descriptionTxtInput = binding.layoutDescription.dataBinding.editTextValue
                // keep a description the user typed unless it is one of the predefined reasons
                if (reasonList?.any { item -> item.name == descriptionTxtInput.text.toString() } != true && descriptionTxtInput.text?.isEmpty() == false)
                    return@Observer

                // With reasons named A and B, typed text X is kept, while empty text or text A is
                // replaced by the new reason's text1 and the cursor goes to the end.
                descriptionTxtInput.setText(it?.text1?.toString())
                descriptionTxtInput.setSelection(descriptionTxtInput.length())
            }
        }

    /**
     * Posts only when deposit is unequal to the current value, so posting the same model twice
     * does not re-run the observer.
     */
    fun setReason(deposit: BaseMenuModel?) {
        try {
            //to ensure there would be a value change
            if (deposit != getReason().value) {
                chosenReasonLiveData.postValue(deposit)
                applyAttributesOnView()
            }
        } catch (ex: Exception) {
            Log.e(null, ex.message)
        }
    }

    private fun onDescriptionTextListener() {

        try {
            binding.layoutDescription.dataBinding.editTextValue.addTextChangedListener(object :
                TextWatcher {
                override fun beforeTextChanged(
                    s: CharSequence?,
                    start: Int,
                    count: Int,
                    after: Int
                ) {

                }

                override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {
                }

                override fun afterTextChanged(s: Editable?) {
                    // Every edit is posted here, including setText calls from the observer or from
                    // setDescription.
                    descriptionLiveData.postValue(s.toString())
                }
            }
            )
        } catch (ex: Exception) {
            Log.e(null, ex.message)
        }
    }

    /**
     * Skips when description equals the current LiveData value; otherwise setting the field fires
     * the TextWatcher, which posts the new text back to descriptionLiveData.
     */
    fun setDescription(description: String?) {
        try {
            //to ensure there would be a value change
            if (description != getDescription().value) {
                binding.layoutDescription.dataBinding.editTextValue.setText(description)
                applyAttributesOnView()
            }
        } catch (ex: Exception) {
            Log.e(null, ex.message)
        }
    }
}
