/*
 * Draws a card-source picker that works in one of two modes, chosen by the showSourceButton
 * attribute or by the setters: a button that opens a card chooser, or a read-only panel showing a
 * given card's name and balance. Construction inflates the layout, reads the styled attributes
 * into fields and then applies them to the child views. While attached, the view listens for
 * activity results from its host and observes its own LiveData forever. Every chosen or assigned
 * card is posted to that LiveData, and the observer renders it in whichever mode is current when
 * the value is delivered. The host context must be an Activity that also implements
 * ActivityResultObservable.
 */
package mobile.banking.view

import android.app.Activity
import android.content.Context
import android.content.Intent
import android.content.res.TypedArray
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.View
import android.widget.LinearLayout
import androidx.core.content.ContextCompat
import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.Observer
import mob.banking.android.R
import mob.banking.android.databinding.ViewCardSourceComponentBinding
import mobile.banking.activity.EntitySourceCardSelectActivity
import mobile.banking.entity.Card
import mobile.banking.interfaces.ActivityResultObservable
import mobile.banking.interfaces.IActivityResultObserver
import mobile.banking.util.BinUtil
import mobile.banking.util.Log
import mobile.banking.util.UIUtils
import mobile.banking.util.Util

class CardSourceComponent : LinearLayout, IActivityResultObserver {

    /**
     * Assigned in init, which every constructor calls, so all later uses see an inflated layout.
     */
    private lateinit var binding: ViewCardSourceComponentBinding
    /**
     * These margins hold pixel values from TypedArray.getDimension, with resource dimensions as
     * defaults when an attribute is absent.
     */
    private var marginHorizontal: Float = 0F
    private var cardInfoMarginTop = 0F
    private var balanceMarginRight = 0F
    private var balanceMarginTop = 0F
    private var selectCardTitleMarginTop = 0F
    private var selectCardMarginTop = 0F
    private var balanceIcon = R.drawable.green_rial
    /**
     * True selects button mode and false selects the info panel; applyAttributesOnView and
     * cardObserver both read it.
     */
    private var shouldShowSourceButton = true

    private val chosenCardLiveData =
        MutableLiveData<Card>()

    /**
     * Reads the flag when the posted value is delivered, not when it was posted, so a card posted
     * before a later mode change is drawn in the newer mode.
     */
    private val cardObserver = Observer<Card> {
        if (shouldShowSourceButton) {
            binding.selectCard.text = it.name
            setCardIcons(it.cardNumber)
        } else {
            binding.sourceInfo.binding.sourceName.dataBinding.textViewValue.text = it.name
            binding.sourceInfo.setCardBalance(it.amount)
        }
    }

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
     * Inflation has to come first because applyAttributesOnView writes to the binding's views; the
     * TypedArray is recycled only after all its values are copied into fields.
     */
    private fun init(context: Context, attrs: AttributeSet?, defStyle: Int) {
        binding = ViewCardSourceComponentBinding.inflate(
            LayoutInflater.from(context),
            this,
            true
        )
        val styledAttrs =
            context.obtainStyledAttributes(
                attrs,
                R.styleable.CardSourceComponent,
                defStyle,
                0
            )
        setStyledAttributes(styledAttrs)
        applyAttributesOnView()
        styledAttrs.recycle()
    }

    /**
     * observeForever has no lifecycle owner, so the matching removeObserver in
     * onDetachedFromWindow is what releases cardObserver; both casts throw if the context does not
     * implement ActivityResultObservable.
     */
    override fun onAttachedToWindow() {
        super.onAttachedToWindow()
        (context as ActivityResultObservable).addObserver(this)
        chosenCardLiveData.observeForever(cardObserver)
    }

    override fun onDetachedFromWindow() {
        super.onDetachedFromWindow()
        (context as ActivityResultObservable).removeObserver(this)
        chosenCardLiveData.removeObserver(cardObserver)
    }

    /**
     * The request code must match the one passed to startActivityForResult in chooseCard, and the
     * card is read from the chooser's static selectedCard rather than from the Intent.
     */
    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {

        // 1026 is the request code used when opening the source card chooser
        if (resultCode == Activity.RESULT_OK && requestCode == 1026) {
            try {
                chosenCardLiveData.postValue(EntitySourceCardSelectActivity.selectedCard)
            } catch (e: Exception) {
                Log.e(null, e.message, e)
            }
        }

    }

    /**
     * Runs again on each setCard call, so it has to tolerate repeats: it overwrites visibility,
     * the click listener and the margins each time.
     */
    private fun applyAttributesOnView() {
        visibilityBasedShowSourceButton(shouldShowSourceButton)
        binding.selectCard.setOnClickListener {
            chooseCard()
        }
        binding.sourceInfo.setSourceNameTitleToCard()
        binding.sourceInfo.setMarginOnView(
            marginHorizontal,
            cardInfoMarginTop,
            balanceMarginRight,
            balanceMarginTop
        )
        setMarginOnSelectCard()
    }

    /**
     * If a read throws, the fields already assigned keep their new values and the rest keep their
     * initial values.
     */
    private fun setStyledAttributes(styledAttrs: TypedArray) {
        try {
            marginHorizontal = styledAttrs.getDimension(
                R.styleable.CardSourceComponent_marginHorizontal,
                context.resources.getDimension(R.dimen.margin_horizontal_16_dp)
            )
            cardInfoMarginTop = styledAttrs.getDimension(
                R.styleable.CardSourceComponent_cardInfoMarginTop,
                context.resources.getDimension(R.dimen.margin_horizontal_16_dp)
            )

            balanceMarginRight = styledAttrs.getDimension(
                R.styleable.CardSourceComponent_balanceMarginRight,
                context.resources.getDimension(R.dimen.margin_horizontal_16_dp)
            )

            balanceMarginTop = styledAttrs.getDimension(
                R.styleable.CardSourceComponent_balanceMarginTop,
                context.resources.getDimension(R.dimen.margin_top_15dp)
            )

            selectCardTitleMarginTop = styledAttrs.getDimension(
                R.styleable.CardSourceComponent_selectCardTitleMarginTop,
                context.resources.getDimension(R.dimen.margin_horizontal_16_dp)
            )

            selectCardMarginTop = styledAttrs.getDimension(
                R.styleable.CardSourceComponent_selectCardMarginTop,
                context.resources.getDimension(R.dimen.margin_top_10dp)
            )

            shouldShowSourceButton = styledAttrs.getBoolean(
                R.styleable.CardSourceComponent_showSourceButton,
                true
            )
            balanceIcon = styledAttrs.getResourceId(
                R.styleable.CardSourceComponent_balanceIcon,
                R.drawable.green_rial
            )

        } catch (e: Exception) {
            Log.e(null, e.message)
        }

    }

    /**
     * Float pixel margins are truncated by toInt, so 16.8 becomes 16; the same horizontal margin
     * is used for both sides and null is passed for the last margin.
     */
    private fun setMarginOnSelectCard() {
        UIUtils.setMargins(
            binding.sourceTitle,
            marginHorizontal.toInt(), selectCardTitleMarginTop.toInt(),
            marginHorizontal.toInt(), null
        )

        UIUtils.setMargins(
            binding.selectCard,
            marginHorizontal.toInt(),
            selectCardMarginTop.toInt(),
            marginHorizontal.toInt(),
            null
        )
    }

    /**
     * Exactly one of the two modes is shown: the title and select button together, or the info
     * panel alone.
     */
    private fun visibilityBasedShowSourceButton(showSourceButton: Boolean) {
        if (showSourceButton) {
            binding.sourceTitle.visibility = View.VISIBLE
            binding.selectCard.visibility = View.VISIBLE
            binding.sourceInfo.visibility = View.GONE
        } else {
            binding.sourceInfo.visibility = View.VISIBLE
            binding.sourceTitle.visibility = View.GONE
            binding.selectCard.visibility = View.GONE
        }
    }

    private fun chooseCard() {
        val intent = Intent(
            context, EntitySourceCardSelectActivity::class.java
        )
        // The chooser is launched only if some activity resolves the Intent; the cast needs an
        // Activity context.
        if (intent.resolveActivity(context.packageManager) != null) {
            (context as Activity).startActivityForResult(
                intent,
                1026
            )
        }
    }

    /**
     * A result of 0 from BinUtil means no bank icon, so default_card is used instead; for example,
     * an unknown BIN yields default_card at 25×25 dp.
     */
    private fun setCardIcons(cardNumber: String) {

        try {
            val iconId = BinUtil.obtainBankIcon(cardNumber)
            val icon = ContextCompat.getDrawable(
                context,
                if (iconId == 0) R.drawable.default_card else iconId
            )
            icon?.setBounds(
                0, 0, Util.dpToPx(25f).toInt(), Util.dpToPx(25f).toInt()
            )
            //set arrow
            val arrow = ContextCompat.getDrawable(context, R.drawable.modal_view_with_black_arrow)
            // The arrow is bounded to 35×6 dp and passed as the first drawable, while the bank
            // icon goes third.
            arrow?.setBounds(
                0, 0, Util.dpToPx(35f).toInt(), Util.dpToPx(6f).toInt()
            )
            binding.selectCard.setDrawables(
                arrow,
                null,
                icon,
                null
            )
        } catch (e: Exception) {
            Log.e("setCardIcons", e.message)
            // On failure, both drawables are set by resource id at their intrinsic sizes, with the
            // arrow on the left and the default card on the right.
            binding.selectCard.setCompoundDrawablesWithIntrinsicBounds(
                R.drawable.modal_view_with_black_arrow,
                0,
                R.drawable.default_card,
                0
            )
        }
    }

    /**
     * A non-null card switches to the info panel and posts the card; null switches back to the
     * button and leaves the last chosen value in place.
     */
    fun setCard(card: Card?) {
        try {

            if (card != null) {
                this.shouldShowSourceButton = false
                chosenCardLiveData.postValue(card)
            } else {
                this.shouldShowSourceButton = true
            }
            applyAttributesOnView()
        } catch (e: Exception) {
            Log.e(null, e.message)
            this.shouldShowSourceButton = true
        }
    }

    fun setCardWithOutShowingSourceButton(card: Card?) {
        try {
            if (card != null) {
                // Equality uses Card.equals against the delivered value only, since postValue
                // updates value later on the main thread. If the card equals the current value,
                // the flag is not changed, so a view put in info mode by setCard stays there.
                if (card != chosenCardLiveData.value) {
                    this.shouldShowSourceButton = true
                    chosenCardLiveData.postValue(card)
                }
            } else {
                this.shouldShowSourceButton = true
            }
            applyAttributesOnView()
        } catch (e: Exception) {
            Log.e("setDepositWithOutShowingSourceButton", e.message)
        }
    }

    /**
     * Exposed as read-only LiveData so callers can observe selections without posting values of
     * their own.
     */
    fun getCard(): LiveData<Card> {
        return chosenCardLiveData
    }


}
