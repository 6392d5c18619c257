/*
 * A LinearLayout that shows the chosen destination IBAN on a button and, when the button is
 * tapped, opens an IBAN selection screen in ComposeActivity with request code 1022. The picked
 * entity comes back through the host activity's result dispatch, which this view subscribes to
 * while it is attached, so the host context must be both an Activity and an
 * ActivityResultObservable. Each selection or clearing goes through setDestinationShebaDeposit,
 * which stores the entity in the button's tag, posts it to the LiveData returned by
 * getDestDeposit, and rebuilds the button label.
 */
package mobile.banking.view

import android.app.Activity
import android.content.Context
import android.content.Intent
import android.util.AttributeSet
import android.view.LayoutInflater
import android.widget.LinearLayout
import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import mob.banking.android.R
import mob.banking.android.databinding.ViewShebaSourceComponentBinding
import mobile.banking.activity.ComposeActivity
import mobile.banking.data.notebook.destinationiban.model.DestinationIbanDomainEntity
import mobile.banking.interfaces.ActivityResultObservable
import mobile.banking.interfaces.IActivityResultObserver
import mobile.banking.util.FarsiUtil
import mobile.banking.util.IbanUtils
import mobile.banking.util.Log
import mobile.banking.util.ShebaUtil

class ShebaSourceComponent : LinearLayout, IActivityResultObserver {
    private lateinit var binding: ViewShebaSourceComponentBinding
    /**
     * Updated with postValue, which is asynchronous, so observers and the value check in setIban
     * can briefly still see the previous entity.
     */
    private val chosenShebaLiveData = MutableLiveData<DestinationIbanDomainEntity>()

    constructor(context: Context) : super(context) {
        init(context, null, 0)
    }

    constructor(context: Context, attrs: AttributeSet?) : super(context, attrs) {
        init(context, attrs, 0)
    }

    constructor(context: Context, attrs: AttributeSet?, defStyle: Int) : super(
        context,
        attrs,
        defStyle
    ) {
        init(context, attrs, defStyle)
    }

    /**
     * With checkList true it first calls itself with null and false to reset the tag, the LiveData
     * and the label, then applies the new value; the inner call passes false, so it recurses only
     * once. When the bank lookup is valid, the label is the name plus the bank in parentheses,
     * e.g. name "Home" and bank "X" give "Home (X)"; if the name is empty or is the "unknown"
     * string, the IBAN number takes the name's place. When the lookup is not valid, the label is
     * the bare number.
     */
    private fun setDestinationShebaDeposit(
        iban: DestinationIbanDomainEntity?,
        checkList: Boolean
    ) {
        try {
            if (checkList) setDestinationShebaDeposit(null, false)

            binding.buttonDestSheba.tag = iban
            chosenShebaLiveData.postValue(iban)

            if (iban != null) {
                val title = iban.ibanName
                val shebaBankInfo = ShebaUtil.getBankBySheba(iban.ibanNumber)
                if (shebaBankInfo.isValid) {
                    // An empty bank name adds no suffix, so the label is just the name or the
                    // number.
                    var bankName = shebaBankInfo.getName() ?: ""
                    if (bankName != "") {
                        bankName = " ($bankName)"
                    }
                    if (title != null && title.isNotEmpty() && title != context.resources.getString(R.string.transfer_Dest_Unknown)) {
                        binding.buttonDestSheba.text = String.format(
                            "%s%s",
                            FarsiUtil.getUnshapedString2(iban.ibanName, true),
                            bankName
                        )
                    } else {
                        binding.buttonDestSheba.text =
                            String.format("%s%s", iban.ibanNumber, bankName)
                    }
                } else {
                    binding.buttonDestSheba.text = iban.ibanNumber
                }
            } else {
                binding.buttonDestSheba.setText(R.string.destSheba)
            }
        } catch (ex: Exception) {
            Log.e(
                javaClass.simpleName + " :setDestinationSheba",
                ex.javaClass.name + ": " + ex.message
            )
        }
    }

    private fun init(context: Context, attrs: AttributeSet?, defStyle: Int) {
        // attachToRoot is true, so the inflated layout becomes a child of this LinearLayout.
        binding = ViewShebaSourceComponentBinding.inflate(LayoutInflater.from(context), this, true)
        val styledAttributes = context.obtainStyledAttributes(attrs, R.styleable.ShebaSourceComponent, defStyle, 0)
        applyAttributesOnView()
        styledAttributes.recycle()
    }

    /**
     * Adding the observer on attach and removing it on detach ties the subscription to the view's
     * time in the window; the cast throws ClassCastException if the context does not implement
     * ActivityResultObservable.
     */
    override fun onAttachedToWindow() {
        super.onAttachedToWindow()
        (context as ActivityResultObservable).addObserver(this)
    }

    override fun onDetachedFromWindow() {
        super.onDetachedFromWindow()
        (context as ActivityResultObservable).removeObserver(this)
    }

    /**
     * Only request code 1022 is handled. A parcelable under "destinationIban" replaces the
     * selection. With no entity in the result, the number held in the button tag is looked up
     * through IbanUtils, and a null result clears the selection.
     */
    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        if (requestCode == 1022) {
            try {
                val extras = data?.extras
                val shebaReceived =
                    extras?.getParcelable<DestinationIbanDomainEntity>("destinationIban")
                if (shebaReceived != null) {
                    setDestinationShebaDeposit(shebaReceived, true)
                } else if (IbanUtils.getDestinationIban((binding.buttonDestSheba.tag as? DestinationIbanDomainEntity)?.ibanNumber) == null) {
                    // The previously chosen IBAN is no longer available, so clear the selection
                    setDestinationShebaDeposit(null, false)
                }
            } catch (e: Exception) {
                Log.e("onActivityResult", "Error processing result: ${e.message}", e)
            }
        }
    }

    /**
     * Wires the button to the selection screen; setIban calls this again, which only replaces the
     * same listener.
     */
    private fun applyAttributesOnView() {
        binding.buttonDestSheba.setOnClickListener { goToShebaSelectionActivity() }
        invalidate()
    }

    /**
     * resolveActivity stops the launch when no activity can handle the intent; the cast requires
     * the context to be an Activity.
     */
    private fun goToShebaSelectionActivity() {
        val intent = Intent(context, ComposeActivity::class.java)
        intent.putExtra("composeStartDestination", "DestinationIban")
        intent.putExtra("composeStartRoute", "DestIbanSelectScreen")
        if (intent.resolveActivity(context.packageManager) != null) {
            (context as Activity).startActivityForResult(intent, 1022)
        }
    }

    fun getDestDeposit(): LiveData<DestinationIbanDomainEntity> {
        return chosenShebaLiveData
    }

    /**
     * A null argument always clears the selection. A non-null entity is applied only if it is not
     * equal to the current LiveData value, which avoids posting the same selection twice.
     */
    fun setIban(iban: DestinationIbanDomainEntity?) {
        try {
            if (iban == null) {
                setDestinationShebaDeposit(null, true)
            } else if (iban != chosenShebaLiveData.value) {
                setDestinationShebaDeposit(iban, true)
            }
            applyAttributesOnView()
        } catch (e: Exception) {
            Log.e(null, e.message)
        }
    }
}
