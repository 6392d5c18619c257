/*
 * Provides an amount-entry widget that inflates one of two layouts, keeps the typed value in a
 * LiveData of BigDecimal and can check it against optional minimum and maximum bounds. On each
 * edit, the text watcher posts the comma-stripped value to the LiveData. It then restarts a 350 ms
 * timer that later shows the amount in words on the UI thread, validates when hasError is set and
 * moves focus once the text reaches maxLength. The LiveData observer, registered on attach, writes
 * values set from code back into the EditText. The static setListener, setTextValue and
 * getTextValue let data binding read and write the text, and detaching cancels any pending words
 * update.
 */
package mobile.banking.view;

import android.content.Context;
import android.content.res.TypedArray;
import android.text.Editable;
import android.text.InputFilter;
import android.text.TextWatcher;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.core.content.ContextCompat;
import androidx.databinding.InverseBindingListener;
import androidx.lifecycle.LifecycleOwner;
import androidx.lifecycle.LiveData;
import androidx.lifecycle.MutableLiveData;

import java.math.BigDecimal;
import java.util.Timer;
import java.util.TimerTask;

import mob.banking.android.R;

import mobile.banking.activity.GeneralActivity;
import mobile.banking.util.Log;
import mobile.banking.util.PersianNumberToWordUtil;
import mobile.banking.util.TextUtil;
import mobile.banking.util.Util;
import mobile.banking.util.ViewUtil;

public class AmountLayout extends LinearLayout {

    public EditText editTextAmount;
    int nextViewReference;
    boolean curved = false;
    boolean hasError = false;
    boolean keepWorking = true;
    private TextView textAmount;
    private TextView errorText;
    private View nextView;
    /**
     * The chained assignment in maxValue's initializer also sets minValue, so both bounds start at
     * 0L, which isInRage treats as no bound.
     */
    private Long minValue, maxValue = minValue = 0L;
    private String errorMessage = "", maxErrorMessage = "";
    private int maxLength;
    private Context mContext;
    private final MutableLiveData<BigDecimal> amountLiveData = new MutableLiveData<>();
    /**
     * Replaced on every edit, because a java.util.Timer that has been cancelled cannot schedule
     * new tasks.
     */
    private Timer timer = new Timer();
    /**
     * Debounce delay: the words label updates only after typing pauses this long.
     */
    private final long DELAY = 350; // Milliseconds

    private final TextWatcher textWatcher = new TextWatcher() {
        public void beforeTextChanged(CharSequence s, int start, int count, int after) {

        }

        public void onTextChanged(CharSequence s, int start, int before, int count) {

        }

        public void afterTextChanged(final Editable s) {

            try {
                // Empty text posts null so observers see a cleared amount; postValue delivers on
                // the main thread later, and rapid posts collapse to the last one.
                if (s == null || s.toString().length() <= 0) {
                    amountLiveData.postValue(null);
                } else {
                    // A value BigDecimal cannot parse throws here, so the catch below skips the
                    // timer, validation and focus steps for that edit.
                    amountLiveData.postValue(new BigDecimal(TextUtil.getTextWithoutComma(Util.remove(s.toString(), ','))));
                }

                // user is typing: reset already started timer (if existing)
                timer.cancel();
                // A fresh Timer per keystroke cancels the previous pending task, so only the last
                // edit within DELAY produces a words update.
                timer = new Timer();
                timer.schedule(new TimerTask() {
                    public void run() {
                        try {
                            // The timer runs on a background thread, so view updates go through
                            // the last activity's UI thread; if there is none, the label is left
                            // unchanged.
                            if (GeneralActivity.lastActivity != null) {
                                GeneralActivity.lastActivity.runOnUiThread(new Runnable() {
                                    @Override
                                    public void run() {
                                        try {
                                            if (s == null || s.toString().length() <= 0) {
                                                textAmount.setText("");
                                                textAmount.setVisibility(GONE);
                                            } else {
                                                // Commas are removed before parsing, e.g.
                                                // "1,250,000" becomes 1250000; doubled spaces in the
                                                // words are collapsed once and the ends trimmed.
                                                String amount = PersianNumberToWordUtil.wordifyRialsInTomans(Long.parseLong(Util.remove(s.toString(), ','))).replace("  ", " ").trim();
                                                textAmount.setText(amount);
                                                textAmount.setVisibility(VISIBLE);
                                            }
                                        } catch (Exception e) {
                                            Log.e(null, e.getMessage(), e);
                                        }
                                    }
                                });
                            }
                        } catch (Exception e) {
                            Log.e(null, e.getMessage(), e);
                        }
                    }
                }, DELAY);

                // Range checks run only when the hasError attribute was set in XML.
                if (hasError)
                    applyErrorBaseValidation(s.toString());

                // Uses the maxLength field, which only init assigns; setMaxLength changes the
                // input filter but not this field.
                if (s.length() == maxLength) {
                    ViewUtil vu = new ViewUtil();
                    vu.goNextEditText(nextView);
                }
            } catch (Exception e) {
                Log.e(getClass().getSimpleName() + " :afterTextChanged", e.getClass().getName() + ": " + e.getMessage());
            }
        }
    };

    public AmountLayout(Context context) {
        super(context);
        init(context, null, 0);
    }

    public AmountLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
        init(context, attrs, 0);

    }

    public AmountLayout(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        init(context, attrs, defStyle);
    }

    /**
     * Reads the styled attributes, inflates the layout into this view, finds the child views, then
     * applies the filter, watcher and error settings; the TypedArray is recycled only after all
     * reads.
     */
    private void init(Context context, AttributeSet attrs, int defStyle) {
        mContext = context;
        LayoutInflater inflater = LayoutInflater.from(context);
        final TypedArray ta = context.obtainStyledAttributes(attrs,
                R.styleable.AmountLayout, defStyle, 0);
        LinearLayout mainLayout;

        curved = ta.getBoolean(R.styleable.AmountLayout_curved, false);
        hasError = ta.getBoolean(R.styleable.AmountLayout_hasError, false);

        // The curved flag chooses the layout here and the normal background later in
        // hideErrorText.
        if (!curved)
            mainLayout = (LinearLayout) inflater.inflate(R.layout.layout_amount, this);
        else
            mainLayout = (LinearLayout) inflater.inflate(R.layout.layout_amount_curved, this);

        editTextAmount = mainLayout.findViewById(R.id.transfer_amount_value);
        textAmount = (TextView) mainLayout.findViewById(R.id.text_amount);
        errorText = (TextView) mainLayout.findViewById(R.id.error_text);

        // Without the attribute, input is limited to 11 characters.
        maxLength = ta.getInteger(R.styleable.AmountLayout_moneyLength, 11);
        setMaxLength(maxLength);
        // Only the id is stored; the view is looked up on attach, when this widget is part of the
        // window's hierarchy.
        nextViewReference = ta.getResourceId(R.styleable.AmountLayout_nextView, 0);
        editTextAmount.addTextChangedListener(textWatcher);

        if (hasError) {
            errorMessage = ta.getString(R.styleable.AmountLayout_errorText);
            maxErrorMessage = ta.getString(R.styleable.AmountLayout_maxErrorText);
            String minV = ta.getString(R.styleable.AmountLayout_minValue);
            String maxV = ta.getString(R.styleable.AmountLayout_maxValue);

            // A missing or non-numeric attribute parses to 0, leaving that side unbounded.
            minValue = parseStringAttrToLong(minV);
            maxValue = parseStringAttrToLong(maxV);
        } else {
            // Without hasError, the error label is hidden and the normal background applied from
            // the start.
            hideErrorText();
        }
        ta.recycle();
    }

    /**
     * Replaces every existing input filter with a single length filter.
     */
    public void setMaxLength(int length) {
        InputFilter[] FilterArray = new InputFilter[1];
        FilterArray[0] = new InputFilter.LengthFilter(length);
        editTextAmount.setFilters(FilterArray);
    }

    /**
     * Binding adapter hook: each call adds another watcher that notifies the inverse binding after
     * every edit, following the internal watcher added in init.
     */
    public static void setListener(AmountLayout amountLayout, final InverseBindingListener inverseBindingListener) {
        if (inverseBindingListener != null)
            amountLayout.editTextAmount.addTextChangedListener(new TextWatcher() {
                public void afterTextChanged(Editable s) {
                    inverseBindingListener.onChange();
                }

                public void beforeTextChanged(CharSequence s, int start, int count, int after) {
                }

                public void onTextChanged(CharSequence s, int start, int before, int count) {
                }
            });
    }

    public static void setTextValue(AmountLayout amountLayout, String text) {
        try {

            // Setting the text only when it differs stops a loop of setText, watcher, onChange,
            // binding and setText again.
            if (amountLayout.editTextAmount.getText() != null && !amountLayout.editTextAmount.getText().toString().equals(text))
                amountLayout.editTextAmount.setText(text);
        } catch (Exception e) {
            Log.e("AmountLayout :setTextValue", e.getClass().getName() + ": " + e.getMessage());
        }
    }

    /**
     * Returns the raw field text, commas included if present.
     */
    public static String getTextValue(AmountLayout amountLayout) {
        return amountLayout.editTextAmount.getText().toString();
    }

    @Override
    protected void onAttachedToWindow() {
        super.onAttachedToWindow();

        try {
            // Searching from the root view lets nextView be any view in the window, not just a
            // child.
            if (nextViewReference != 0)
                nextView = getRootView().findViewById(nextViewReference);

            // The context must be a LifecycleOwner; otherwise the cast fails and the exception is
            // only logged.
            amountLiveDataObserver();

        } catch (Exception e) {
            Log.e(getClass().getSimpleName() + " :onAttachedToWindow", e.getClass().getName() + ": " + e.getMessage());
        }
    }

    @Override
    protected void onDetachedFromWindow() {
        // Cancels any pending words task so it does not run after the widget leaves the window.
        timer.cancel();
        super.onDetachedFromWindow();
    }

    /**
     * Ignores values that Util.hasValidValue rejects; when shown, it always uses the curved error
     * background, whatever the curved flag.
     */
    public void setErrorText(String errorText) {
        try {
            if (Util.hasValidValue(errorText)) {
                this.errorText.setVisibility(VISIBLE);
                this.errorText.setText(errorText);
                editTextAmount.setBackground(ContextCompat.getDrawable(mContext, R.drawable.edittext_curve_error_style));
            }
        } catch (Exception e) {
            Log.e("AmountLayout :setErrorText", e.getClass().getName() + ": " + e.getMessage());
        }
    }

    /**
     * Stores the minimum message only if valid and reports whether it did.
     */
    public boolean setErrorMessage(String error) {
        if (Util.hasValidValue(error)) {
            errorMessage = error;
            return true;
        } else
            return false;
    }

    /**
     * Both messages must be valid; otherwise neither is stored and false is returned.
     */
    public boolean setErrorMessage(String minError, String maxError) {
        if (!Util.hasValidValue(minError) || !Util.hasValidValue(maxError)) {
            return false;
        } else {
            errorMessage = minError;
            maxErrorMessage = maxError;
            return true;
        }
    }

    public boolean setMaxErrorMessage(String error) {
        if (Util.hasValidValue(error)) {
            maxErrorMessage = error;
            return true;
        } else
            return false;
    }

    public void hideErrorText() {
        try {
            errorText.setVisibility(GONE);

            if (curved)
                editTextAmount.setBackground(ContextCompat.getDrawable(mContext, R.drawable.edittext_curve));
            else
                editTextAmount.setBackground(ContextCompat.getDrawable(mContext, R.drawable.edittext_selector));
        } catch (Exception e) {
            Log.e("AmountLayout :hideErrorText", e.getClass().getName() + ": " + e.getMessage());
        }
    }

    /**
     * Bounds are inclusive, and a bound of zero or below is ignored; e.g. min 10000 and max 0
     * accepts any amount of 10000 or more.
     */
    private Boolean isInRage(Long number, Long min, Long max) {
        if (min > 0 && max > 0) {
            return number >= min && max >= number;
        } else if (min > 0) {
            return number >= min;
        } else if (max > 0) {
            return max >= number;
        } else
            return true;
    }

    private void applyErrorBaseValidation(String value) {
        try {
            // Example: "500" with min 1000 fails isInRage, and 1000 >= 500 selects the minimum
            // message; with min 0 and max 5000, 6000 selects the maximum message.
            long amount = Long.parseLong(Util.remove(value, ','));
            if (isInRage(amount, minValue, maxValue))
                hideErrorText();
            else if (minValue >= amount) {
                setErrorText(errorMessage);
            } else if (amount >= maxValue)
                setErrorText(maxErrorMessage);
        } catch (Exception ex) {
            Log.e(getClass().getSimpleName(), ex.getMessage());
            // Text that cannot be parsed hides the error when non-empty, while an empty field
            // shows the minimum message.
            if (value.length() > 0) {
                hideErrorText();

            } else
                setErrorText(errorMessage);
        }
    }

    /**
     * Null or non-numeric input yields 0L, meaning no bound.
     */
    private Long parseStringAttrToLong(String value) {
        try {
            return Long.parseLong(value);
        } catch (Exception ex) {
            Log.e(null, ex.getMessage());
            return 0L;
        }
    }

    private void amountLiveDataObserver() {
        try {
            amountLiveData.observe(
                    (LifecycleOwner) mContext,
                    val -> {
                        // The comparison against the comma-free text suppresses echoes of the
                        // watcher's own posts, e.g. typing "1200" posts 1200 and nothing is
                        // rewritten; a value from setAmount that differs is written, and the
                        // resulting watcher post then matches.
                        if (val != null && !val.toString().equals(TextUtil.getTextWithoutComma(editTextAmount.getText().toString()))) {
                            editTextAmount.setText(String.valueOf(val));
                        }
                    }
            );
        } catch (Exception ex) {
            Log.e(null, ex.getMessage());
        }
    }

    /**
     * BigDecimal.equals also compares scale, so 1.0 and 1.00 count as different; a null amount
     * throws and is only logged.
     */
    public void setAmount(BigDecimal amount) {
        try {
            if (!amount.equals(amountLiveData.getValue()))
                amountLiveData.postValue(amount);
        } catch (Exception e) {
            Log.e("set amount exception", e.getMessage());
        }
    }

    /**
     * Exposes the value read-only; it holds null while the field is empty.
     */
    public LiveData<BigDecimal> getAmount() {
        return amountLiveData;
    }

    /**
     * Zero disables the bound; the new limit applies from the next text change.
     */
    public void setMaxValue(Long value) {
        maxValue = value;
    }

    /**
     * Zero disables the bound; the new limit applies from the next text change.
     */
    public void setMinValue(Long value) {
        minValue = value;
    }

}
