/*
 * Lets the user pick the source deposit. init builds a label and a button, and the button launches
 * EntitySourceDepositSelectActivity through a result launcher registered while the view is
 * attached. A returned deposit is posted into chosenDepositLiveData, and an observer, registered
 * for the same attached span, writes its number on the button. Presets go through the same
 * LiveData, so they show on the button just like a chosen deposit, and callers read the choice
 * through deposit.
 */
package mobile.banking.view

import android.app.Activity
import android.content.Context
import android.content.ContextWrapper
import android.content.Intent
import android.util.AttributeSet
import android.widget.Button
import android.widget.LinearLayout
import android.widget.TextView
import androidx.activity.ComponentActivity
import androidx.activity.result.ActivityResultLauncher
import androidx.activity.result.contract.ActivityResultContracts
import androidx.annotation.DrawableRes
import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.Observer
import mob.banking.android.R
import mobile.banking.activity.EntitySourceDepositSelectActivity
import mobile.banking.entity.Deposit
import mobile.banking.util.Util

/**
 * Source-deposit picker: its button opens the deposit chooser and then shows the chosen deposit's
 * number. The current deposit is read through deposit.
 */
class DepositSourceComponent : LinearLayout {

    private val chosenDepositLiveData = MutableLiveData<Deposit>()
    val deposit: LiveData<Deposit> get() = chosenDepositLiveData

    private val selectDeposit = Button(context)
    /**
     * Null until the view is attached, so a click before then opens nothing.
     */
    private var chooser: ActivityResultLauncher<Intent>? = null
    private val depositObserver = Observer<Deposit> { selectDeposit.text = it.number }

    constructor(context: Context) : super(context)

    constructor(context: Context, attrs: AttributeSet?) : super(context, attrs)

    init {
        orientation = VERTICAL
        addView(TextView(context).apply { setText(R.string.transaction_SourceDeposit) })
        selectDeposit.setText(R.string.transaction_ChooseDeposit)
        selectDeposit.setOnClickListener {
            chooser?.launch(Intent(context, EntitySourceDepositSelectActivity::class.java))
        }
        addView(selectDeposit)
        Util.setFont(this)
    }

    override fun onAttachedToWindow() {
        super.onAttachedToWindow()
        // The key is built from the view id, so two such components in one activity have separate
        // keys only when their ids differ. A result without an OK code or without a Deposit extra
        // is ignored.
        chooser = activity()?.activityResultRegistry?.register(
            "depositSource$id", ActivityResultContracts.StartActivityForResult()
        ) { result ->
            if (result.resultCode == Activity.RESULT_OK)
                (result.data?.getSerializableExtra("deposit") as? Deposit)?.let { chosenDepositLiveData.postValue(it) }
        }
        // observeForever is not tied to a lifecycle, which is why it is removed in
        // onDetachedFromWindow.
        chosenDepositLiveData.observeForever(depositObserver)
    }

    override fun onDetachedFromWindow() {
        super.onDetachedFromWindow()
        chooser?.unregister()
        chosenDepositLiveData.removeObserver(depositObserver)
    }

    /**
     * Presets a deposit while keeping the button for changing it.
     */
    fun setDepositWithOutShowingSourceButton(deposit: Deposit?) {
        // Skips null and skips a deposit equal to the current one. postValue sets the value later
        // on the main thread, so reading value right after this call still gives the old deposit.
        if (deposit != null && deposit != chosenDepositLiveData.value)
            chosenDepositLiveData.postValue(deposit)
    }

    /**
     * Presets a deposit; the button for changing it stays.
     */
    fun setDeposit(deposit: Deposit?) {
        setDepositWithOutShowingSourceButton(deposit)
    }

    /**
     * The icon of the chosen deposit's currency, shown at the start of its button.
     */
    fun setBalanceIcon(@DrawableRes iconResId: Int) {
        selectDeposit.setCompoundDrawablesRelativeWithIntrinsicBounds(iconResId, 0, 0, 0)
    }

    /**
     * Walks the ContextWrapper chain to the hosting ComponentActivity and returns null when there
     * is none, in which case no chooser is registered.
     */
    private fun activity(): ComponentActivity? {
        var current = context
        while (current is ContextWrapper) {
            if (current is ComponentActivity) return current
            current = current.baseContext
        }
        return null
    }
}
