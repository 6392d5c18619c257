/*
 * Wraps a titled edit-text row built from a generated data binding, and supports two-way data
 * binding of its hint and text through static adapters. init inflates the binding, registers the
 * component as its own text watcher and applies the title-header flag before calling the base
 * init. setAttributes reads curve, hint, value, input type, top margin, max length and a next-view
 * id from XML. When the text reaches maxLength, afterTextChanged moves focus to nextView, which
 * onAttachedToWindow resolves from the stored id.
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
import android.widget.Button;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.databinding.BindingAdapter;
import androidx.databinding.InverseBindingAdapter;
import androidx.databinding.InverseBindingListener;

import mob.banking.android.R;
import mob.banking.android.databinding.LayoutInputRowComponentBinding;

import mobile.banking.util.Log;
import mobile.banking.util.ValidationUtil;
import mobile.banking.util.ViewUtil;

public class InputRowComponent extends RowComponent implements TextWatcher {

    private boolean curved = true;
    /**
     * Static, so all instances share it and it holds whatever the most recent checkTitleHeader
     * read; each row's title visibility is set at that moment, not read back from here later.
     */
    private static boolean HAS_TITLE = true;

    /**
     * Resolved from nextViewReference in onAttachedToWindow; stays null until then, and also when
     * the id is 0.
     */
    private View nextView;
    private int nextViewReference;
    private float editTextMarginTop;
    /**
     * Mirrors the length given to the LengthFilter so afterTextChanged can compare against it; 0
     * until setMaxLength runs.
     */
    private int maxLength;
    public LayoutInputRowComponentBinding dataBinding;

    public InputRowComponent(Context context) {
        super(context);
    }

    public InputRowComponent(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public InputRowComponent(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    @Override
    protected void init(Context context, AttributeSet attrs, int defStyle) {

        try {

            // The binding must exist before super.init, because getTextViewTitle, setAttributes
            // and the other overrides here read dataBinding and would throw on null.
            dataBinding = LayoutInputRowComponentBinding.inflate(LayoutInflater.from(context), this, true);
            // With this registered, afterTextChanged runs on every edit; watchers added by
            // setListener run alongside it.
            dataBinding.editTextValue.addTextChangedListener(this);

            checkTitleHeader(context, attrs);
            super.init(context, attrs, defStyle);
        } catch (Exception e) {
            // A failure is only logged, so the row can be left half set up and later calls that
            // touch dataBinding may throw.
            Log.e(getClass().getSimpleName() + " :init", e.getClass().getName() + ": " + e.getMessage());

        }
    }

    public Button getRightButton() {
        return dataBinding.inquiryButton;
    }

    /**
     * Swaps the inquiry button and its divider for the spinner; hideFieldProgress only hides the
     * spinner, so the button and divider stay GONE until a caller shows them again.
     */
    public void showFieldProgress() {
        try {
            dataBinding.progress.setVisibility(View.VISIBLE);
            dataBinding.inquiryButton.setVisibility(View.GONE);
            dataBinding.inquiryDivider.setVisibility(View.GONE);
        } catch (Exception e) {
            Log.e(null, e.getMessage());
        }
    }

    public void hideFieldProgress() {
        dataBinding.progress.setVisibility(View.GONE);
    }

    public void enableShahabInquiryButton() {
        try {
            // Enabled and selected are set together here and cleared together in
            // disableShahabInquiryButton, so after either call the two states match.
            dataBinding.inquiryButton.setEnabled(true);
            dataBinding.inquiryButton.setSelected(true);


        } catch (Exception e) {
            Log.e(null, e.getMessage());
        }
    }

    public void disableShahabInquiryButton() {
        try {

            dataBinding.inquiryButton.setEnabled(false);
            dataBinding.inquiryButton.setSelected(false);
        } catch (Exception e) {
            Log.e(null, e.getMessage());
        }
    }

    public ImageView getImageLeft() {
        return dataBinding.imageLeft;
    }

    @Override
    protected void setAttributes() {

        try {
            super.setAttributes();

            if (typedArray.getBoolean(R.styleable.InputRowComponent_curvedEditText, false))
                dataBinding.editTextValue.setBackgroundResource(R.drawable.edittext_curve);

            /** HINT VALUE */
            String hintValue = typedArray.getString(R.styleable.InputRowComponent_inputHint);
            // Goes through the binding adapter, so the hint changes only when the edit text
            // already has a non-null hint that differs.
            if (!ValidationUtil.isEmpty(hintValue))
                setHintValue(this, hintValue);

            /** EDIT TEXT VALUE */
            String value = typedArray.getString(R.styleable.InputRowComponent_inputValue);
            if (!ValidationUtil.isEmpty(value))
                setTextValue(this, value);

            /** INPUT TYPE*/
            int inputType = typedArray.getInt(R.styleable.InputRowComponent_android_inputType, 0);
            if (inputType != 0)
                dataBinding.editTextValue.setInputType(inputType);

            /** MARGIN TOP EDIT TEXT */
            editTextMarginTop = typedArray.getDimension(R.styleable.InputRowComponent_edTextMarginTop, 5);
            // getDimension returns pixels, and the fallback 5 is used as-is; the int cast drops
            // the fraction, e.g. 7.9 becomes 7. The cast requires the edit text's parent to be a
            // RelativeLayout, and only the top margin changes.
            RelativeLayout.LayoutParams params = (RelativeLayout.LayoutParams) dataBinding.editTextValue.getLayoutParams();
            params.setMargins(params.leftMargin, (int) editTextMarginTop, params.rightMargin, params.bottomMargin);
            dataBinding.editTextValue.setLayoutParams(params);

            // EditBox MaxLength
            setMaxLength(typedArray.getInteger(R.styleable.InputRowComponent_android_maxLength, 500));

            // view to focus once max length is reached
            nextViewReference = typedArray.getResourceId(R.styleable.InputRowComponent_nextView, 0);

        } catch (Exception e) {
            Log.e(getClass().getSimpleName() + " :setAttributes", e.getClass().getName() + ": " + e.getMessage());

        }
    }

    /**
     * Replaces every existing input filter with one LengthFilter, dropping any set before. XML
     * defaults to 500; with 11 the field accepts at most 11 characters.
     */
    public void setMaxLength(int maxLen) {

        try {

            maxLength = maxLen;
            InputFilter[] filterArray = {new InputFilter.LengthFilter(maxLen)};
            dataBinding.editTextValue.setFilters(filterArray);

        } catch (Exception e) {
            Log.e(getClass().getSimpleName() + " :setMaxLength", e.getClass().getName() + ": " + e.getMessage());

        }
    }

    @Override
    protected TextView getTextViewTitle() {
        return dataBinding.textViewTitle;
    }

    @Override
    protected int[] getAttrs() {
        return R.styleable.InputRowComponent;
    }

    @Override
    protected String getTitle(TypedArray typedArray) {
        return typedArray.getString(R.styleable.InputRowComponent_textTitle);
    }

    @BindingAdapter("inputHint")
    public static void setHintValue(InputRowComponent v, String newValue) {
        try {
            // A field whose hint is null keeps no hint even when newValue is set; an equal value
            // causes no update.
            if (v.dataBinding.editTextValue.getHint() != null && !v.dataBinding.editTextValue.getHint().toString().equals(newValue)) {
                v.dataBinding.editTextValue.setHint(newValue);
            }
        } catch (Exception e) {
            Log.e("InputRowComponent :setHintValue", e.getClass().getName() + ": " + e.getMessage());
        }
    }

    @InverseBindingAdapter(attribute = "inputValue", event = "inputValueAttrChanged")
    public static String getTextValue(InputRowComponent v) {
        try {
            // Data binding calls this after onChange; it returns an empty string instead of
            // throwing.
            return v.dataBinding.editTextValue.getText().toString();
        } catch (Exception e) {
            Log.e("InputRowComponent :getTextValue", e.getClass().getName() + ": " + e.getMessage());
            return "";
        }
    }

    @BindingAdapter(value = "inputValueAttrChanged", requireAll = false)
    public static void setListener(InputRowComponent v, final InverseBindingListener listener) {
        // Each call adds a new watcher and none is removed, so binding twice fires onChange twice
        // per edit; a null listener adds nothing.
        if (listener != null) {
            v.dataBinding.editTextValue.addTextChangedListener(new TextWatcher() {
                @Override
                public void beforeTextChanged(CharSequence s, int start, int count, int after) {

                }

                @Override
                public void onTextChanged(CharSequence s, int start, int before, int count) {

                }

                @Override
                public void afterTextChanged(Editable s) {
                    // Makes data binding read the new text back through getTextValue.
                    listener.onChange();
                }
            });
        }
    }

    @BindingAdapter("inputValue")
    public static void setTextValue(InputRowComponent v, String newValue) {
        try {
            // Skipping equal text stops a two-way binding loop: setText would fire
            // afterTextChanged, then onChange, which would write the same value back.
            if (v.dataBinding.editTextValue.getText() != null && !v.dataBinding.editTextValue.getText().toString().equals(newValue)) {
                v.dataBinding.editTextValue.setText(newValue);
            }
        } catch (Exception e) {
            Log.e("InputRowComponent :setTextValue", e.getClass().getName() + ": " + e.getMessage());
        }
    }

    @Override
    public void beforeTextChanged(CharSequence s, int start, int count, int after) {

    }

    @Override
    public void onTextChanged(CharSequence s, int start, int before, int count) {

    }

    @Override
    public void afterTextChanged(Editable s) {
        try {
            // The LengthFilter keeps the text at or below maxLength, so equality means the field
            // is full: with maxLength 10, typing the tenth character passes nextView to
            // ViewUtil.goNextEditText.
            if (dataBinding.editTextValue.getText().toString().length() == getMaxLength())
                new ViewUtil().goNextEditText(nextView);

        } catch (Exception e) {
            Log.e(getClass().getSimpleName() + " :afterTextChanged", e.getClass().getName() + ": " + e.getMessage());
        }
    }

    private int getMaxLength() {
        return maxLength;
    }

    @Override
    protected void onAttachedToWindow() {
        super.onAttachedToWindow();

        try {
            if (nextViewReference != 0) {
                // Searched from the root view, so the target can sit anywhere in the window's
                // hierarchy rather than only inside this row.
                nextView = getRootView().findViewById(nextViewReference);
            }
        } catch (Exception e) {
            Log.e("InputRowComponent :onAttachedToWindow", e.getClass().getName() + ": " + e.getMessage());
        }
    }

    private void checkTitleHeader(Context context, AttributeSet attrs) {
        try {
            // Reads the attributes itself because it runs before super.init; the finally block
            // recycles the array even if setting visibility throws.
            TypedArray ta = context.obtainStyledAttributes(attrs, R.styleable.InputRowComponent);
            try {
                HAS_TITLE = ta.getBoolean(R.styleable.InputRowComponent_hasTitleHeader, true);
                if (!HAS_TITLE) {
                    dataBinding.textViewTitle.setVisibility(GONE);
                } else {
                    dataBinding.textViewTitle.setVisibility(View.VISIBLE);
                }
            } finally {
                ta.recycle();
            }
        } catch (Exception e) {
            Log.e("InputRowComponent :checkTitleHeader", e.getClass().getName() + ": " + e.getMessage());
        }
    }

    /**
     * Only stores the id; nextView is resolved from it in onAttachedToWindow, so a call after
     * attachment takes effect at the next attach.
     */
    public void setNextViewId(int viewId) {
        nextViewReference = viewId;
    }


}
