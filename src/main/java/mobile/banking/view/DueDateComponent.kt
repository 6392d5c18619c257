/*
 * Shows a tappable date field backed by a LiveData that holds the chosen date. Tapping the field
 * starts DatePickerActivity for a result, and the result arrives in onActivityResult, which posts
 * the returned date. setDate callers post to the same LiveData, and an observer copies each value
 * into the text view. The host context must implement ActivityResultObservable: the component
 * registers with it on attach and unregisters on detach, and it does the same with its LiveData
 * observer.
 */
package mobile.banking.view

import android.app.Activity
import android.content.Context
import android.content.Intent
import android.content.res.TypedArray
import android.util.AttributeSet
import android.view.LayoutInflater
import android.widget.LinearLayout
import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.Observer
import dagger.hilt.android.internal.managers.ViewComponentManager
import mob.banking.android.R
import mob.banking.android.databinding.ViewDueDateBinding
import mobile.banking.activity.DatePickerActivity
import mobile.banking.enums.StartDateTypeEnum
import mobile.banking.interfaces.ActivityResultObservable
import mobile.banking.interfaces.IActivityResultObserver
import mobile.banking.util.Calender
import mobile.banking.util.EdiTextUtils
import mobile.banking.util.Util

class DueDateComponent : LinearLayout, IActivityResultObserver {

    private lateinit var binding: ViewDueDateBinding
    private var hintText: String? = null
    private var title: String? = null
    /**
     * This context is unwrapped from Hilt's FragmentContextWrapper to its base context, so the
     * casts to ActivityResultObservable and Activity act on that base context rather than the
     * wrapper.
     */
    private val mContext: Context
    /**
     * This flag is read from the has_remove_btn attribute and defaults to false. The clear button
     * appears only when it is true.
     */
    private var hasRemoveButton = false
    private val chosenDateLiveData = MutableLiveData<String>()
    private lateinit var chosenDateObserver: Observer<String>
    /**
     * This flag is true only between a successful picker launch and the next result with code
     * 1033. Other components in the same host also receive that result, and they ignore it because
     * their flag is false.
     */
    private var awaitingDate = false

    override fun onAttachedToWindow() {
        try {
            super.onAttachedToWindow()
            (mContext as ActivityResultObservable).addObserver(this)
            // observeForever is not tied to a lifecycle, so it must be paired with removeObserver
            // in onDetachedFromWindow. After a re-attach, LiveData delivers its latest value to
            // the observer again.
            chosenDateLiveData.observeForever(chosenDateObserver)
        } catch (e: Exception) {
            mobile.banking.util.Log.e("dueComponent OnAttach exception", e.message)
        }
    }

    override fun onDetachedFromWindow() {
        try {
            super.onDetachedFromWindow()
            (mContext as ActivityResultObservable).removeObserver(this)
            chosenDateLiveData.removeObserver(chosenDateObserver)
        } catch (e: Exception) {
            mobile.banking.util.Log.e("dueComponent OnDeAttach exception", e.message)
        }
    }

    constructor(context: Context) : super(context) {
        // All three constructors repeat these steps, and each one ends by calling init. The
        // observer reads binding only when a value is delivered, which happens after init has
        // inflated the view.
        mContext = if (context is ViewComponentManager.FragmentContextWrapper) context.baseContext else context
        chosenDateObserver = Observer { s: String? ->
            EdiTextUtils.setText(binding.dateChosenTv, s)
            // The clear button is only ever shown here, for a valid value when hasRemoveButton is
            // true. Hiding it is left to resetDateLayout.
            if (Util.hasValidValue(s)) if (hasRemoveButton) binding.clearDate.visibility =
                VISIBLE
        }
        init(context, null, 0)
    }

    constructor(context: Context, attrs: AttributeSet?) : super(context, attrs) {
        mContext = if (context is ViewComponentManager.FragmentContextWrapper) context.baseContext else context
        chosenDateObserver = Observer { s: String? ->
            EdiTextUtils.setText(binding.dateChosenTv, s)
            if (Util.hasValidValue(s)) if (hasRemoveButton) binding.clearDate.visibility =
                VISIBLE
        }
        init(context, attrs, 0)
    }

    constructor(context: Context, attrs: AttributeSet?, defStyleAttr: Int) : super(
        context, attrs, defStyleAttr
    ) {
        mContext = if (context is ViewComponentManager.FragmentContextWrapper) context.baseContext else context
        chosenDateObserver = Observer { s: String? ->
            EdiTextUtils.setText(binding.dateChosenTv, s)
            if (Util.hasValidValue(s)) if (hasRemoveButton) binding.clearDate.visibility =
                VISIBLE
        }
        init(context, attrs, defStyleAttr)
    }

    private fun init(context: Context, attrs: AttributeSet?, defStyle: Int) {
        try {
            binding = ViewDueDateBinding.inflate(
                LayoutInflater.from(context),
                this, true
            )
            val mAttrsArray = context.obtainStyledAttributes(
                attrs,
                R.styleable.DueDateComponent,
                defStyle, 0
            )
            // The attributes must be read before applyAttributesOnView, because that method copies
            // hintText into the view. The TypedArray is recycled only after both calls.
            setStyledAttributes(mAttrsArray)
            applyAttributesOnView()
            mAttrsArray.recycle()
        } catch (e: Exception) {
            mobile.banking.util.Log.e("initializing due component exception", e.message)
        }
    }

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        // Only results for the picker this component launched are handled. Only results with
        // code 303 that carry an intent are taken. A missing "date" extra is ignored.
        if (requestCode != 1033 || !awaitingDate) return
        awaitingDate = false
        if (resultCode == 303 && data != null) try {
            val date = data.getStringExtra("date")
            if(date != null)
                chosenDateLiveData.postValue(date)

        } catch (e: Exception) {
            mobile.banking.util.Log.e(null, e.message, e)
        }
    }

    private fun applyAttributesOnView() {
        // Taps on the date text open the picker, and taps on the clear button reset the field.
        binding.dateChosenTv.setOnClickListener { v -> chooseDate() }
        binding.clearDate.setOnClickListener { v -> resetDateLayout() }
        binding.dateChosenTv.hint = hintText
        invalidate()
    }

    private fun setStyledAttributes(mAttrs: TypedArray) {
        try {
            hintText = mAttrs.getString(R.styleable.DueDateComponent_dueHint)
            hasRemoveButton = mAttrs.getBoolean(R.styleable.DueDateComponent_has_remove_btn, false)
        } catch (e: Exception) {
            mobile.banking.util.Log.e(null, e.message)
        }
    }

    private fun resetDateLayout() {
        // The view is cleared and chosenDateLiveData is set to an empty value.
        chosenDateLiveData.value = ""
        binding.dateChosenTv.text = null
        binding.dateChosenTv.hint = hintText

        binding.clearDate.visibility = GONE
    }

    private fun chooseDate() {
        val datePickerIntent = Intent(mContext, DatePickerActivity::class.java)
        // The picker opens at the date currently shown. When the field is empty, it opens at
        // Calender.getDate(0) instead.
        if (binding.dateChosenTv.text.length > 0) datePickerIntent.putExtra(
            "date",
            binding.dateChosenTv.text.toString()
        ) else datePickerIntent.putExtra("date", Calender.getDate(0))
        // title is set only through setTitle, so this extra is sent only after setTitle has been
        // called.
        if (title != null) datePickerIntent.putExtra("title", title)
        // If no activity resolves the intent, nothing is started and awaitingDate stays false. Any
        // later result with code 1033 is then ignored by this component.
        if (datePickerIntent.resolveActivity(mContext.packageManager) != null) {
            awaitingDate = true
            (mContext as Activity).startActivityForResult(
                datePickerIntent,
                1033
            )
        }
    }

    /**
     * A null date is ignored, and so is a date equal to the current value. postValue applies the
     * value later on the main thread, so two quick calls both compare against the older value.
     */
    fun setDate(dueDate: String?) {
        try {
            if (dueDate != chosenDateLiveData.value) if (dueDate != null) chosenDateLiveData.postValue(
                dueDate
            )
        } catch (e: Exception) {
            mobile.banking.util.Log.e(null, e.message)
        }
    }

    /**
     * The new value is the enum constant's date property. It is posted only when it differs from
     * the current value.
     */
    fun setDate(date: StartDateTypeEnum) {
        try {
            val temp = date.date
            if (temp != chosenDateLiveData.value)
                chosenDateLiveData.postValue(temp)
        } catch (e: Exception) {
            mobile.banking.util.Log.e(null, e.message)
        }
    }

    /**
     * This method needs binding, so it works only after init has completed. The title is both
     * shown and sent to the picker.
     */
    fun setTitle(titleText: String) {
        title = titleText
        binding.dateTitle.text = titleText
    }

    fun getDateLiveData(): LiveData<String> {
        return chosenDateLiveData
    }

    /**
     * This reads the text view, not the LiveData. A value that has been posted but not yet
     * delivered to the observer is not returned.
     */
    fun getDate(): String {
        return binding.dateChosenTv.text.toString()
    }
}
