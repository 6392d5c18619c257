/*
 * A password field paired with an eye icon, inflated from layout_password_eye into this layout.
 * The styled attributes hasEye and maxPasswordLen set up the icon and the length limit, both
 * during construction and later through setHasEye and setPasswordMaxLen. With the eye on, the
 * layout watches the field. It fades the icon in while a focused field has text and out when the
 * field empties, and tapping the icon switches the field between masked and readable input.
 */
package mobile.banking.view;

import android.content.Context;
import android.content.res.TypedArray;
import android.text.Editable;
import android.text.InputFilter;
import android.text.InputType;
import android.text.TextWatcher;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.view.animation.AlphaAnimation;
import android.view.animation.Animation;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import mob.banking.android.R;

import mobile.banking.util.Log;
import mobile.banking.util.Util;

public class PasswordEyeLayout extends RelativeLayout implements TextWatcher {

    private EditText mPasswordEditText;
    private ImageView passwordImage;
    /**
     * Length limit used when the maxPasswordLen attribute is absent.
     */
    private int defaultPasswordLen = 16;

    public PasswordEyeLayout(Context context) {
        super(context);
        init(context, null, 0);
    }

    public PasswordEyeLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
        init(context, attrs, 0);
    }

    public PasswordEyeLayout(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        init(context, attrs, defStyle);
    }

    private void init(Context context, AttributeSet attrs, int defStyle) {
        // The layout is attached to this view, so the child lookups below search inside it.
        RelativeLayout mRootView = (RelativeLayout) LayoutInflater.from(context).inflate(R.layout.layout_password_eye, this);
        mPasswordEditText = (EditText) mRootView.findViewById(R.id.password);
        passwordImage = (ImageView) mRootView.findViewById(R.id.passwordImage);

        // The one-argument constructor passes null attrs, which yields the defaults: no eye and a
        // 16-character limit.
        final TypedArray attr = context.obtainStyledAttributes(
                attrs, R.styleable.PasswordEyeLayout, defStyle, 0);

        boolean hasEye = attr.getBoolean(R.styleable.PasswordEyeLayout_hasEye,false);
        int maxPasswordLen = attr.getInt(R.styleable.PasswordEyeLayout_maxPasswordLen, defaultPasswordLen);

        setHasEye(hasEye);
        setPasswordMaxLen(maxPasswordLen);

        attr.recycle();
    }

    public void setHasEye(boolean has){
        try {
            if (has) {
                // Repeated calls with true add the watcher again each time.
                mPasswordEditText.addTextChangedListener(this);
                passwordImage.setOnClickListener(onPasswordImageClicked);
            } else {
                // false only hides the icon and leaves any watcher or click listener added earlier
                // in place.
                hideEyeImage();
            }
        } catch (Exception e){
            Log.e(null, e.getMessage());
        }
    }

    public void setPasswordMaxLen(int maxLen){
        try {
            // Replaces every existing filter on the field. With the default of 16, a 17th
            // character is rejected.
            mPasswordEditText.setFilters(new InputFilter[]{new InputFilter.LengthFilter(maxLen)});
        } catch (Exception e){
            Log.e(null, e.getMessage());
        }
    }

    @Override
    public void beforeTextChanged(CharSequence charSequence, int start, int count, int after) {
    }

    @Override
    public void onTextChanged(CharSequence charSequence, int start, int before, int count) {
    }

    @Override
    public void afterTextChanged(Editable editable) {
        try {
            Animation fadeIn = new AlphaAnimation(0, 1);
            fadeIn.setDuration(700);

            Animation fadeOut = new AlphaAnimation(1, 0);
            fadeOut.setDuration(700);

            // While focused, text shows the icon and an empty field hides it. While unfocused,
            // only emptying hides it, so text set from code leaves the icon as it was.
            if (mPasswordEditText.isFocused()) {
                if (editable.length() > 0) {
                    // The fade-in plays only on the change from hidden to shown, not on every
                    // keystroke.
                    if (passwordImage.getVisibility() != VISIBLE) {
                        passwordImage.setVisibility(VISIBLE);
                        passwordImage.startAnimation(fadeIn);
                    }
                } else {
                    setupDefaultView(fadeOut);
                }
            } else {
                if (editable.length() == 0) {
                    setupDefaultView(fadeOut);
                }
            }
        } catch (Exception e){
            Log.e(null, e.getMessage());
        }
    }

    private void setupDefaultView(Animation fadeOut) {
        // Guards against replaying the fade-out when the icon is already gone.
        if (passwordImage.getVisibility() != GONE) {
            passwordImage.setVisibility(GONE);
            passwordImage.startAnimation(fadeOut);
        }
    }

    // Toggles between hidden and visible password input
    protected OnClickListener onPasswordImageClicked = new OnClickListener() {
        @Override
        public void onClick(View v) {
            try {
                int cursorPost = mPasswordEditText.getSelectionStart();
                // Both the bare password variation and text-class-plus-password count as masked.
                // Any other type, including the readable variant, switches to masked.
                if (mPasswordEditText.getInputType() != InputType.TYPE_TEXT_VARIATION_PASSWORD
                        && mPasswordEditText.getInputType() != (InputType.TYPE_CLASS_TEXT | InputType.TYPE_TEXT_VARIATION_PASSWORD)) {
                    mPasswordEditText.setInputType(InputType.TYPE_CLASS_TEXT | InputType.TYPE_TEXT_VARIATION_PASSWORD);
                    mPasswordEditText.setText(mPasswordEditText.getText().toString());
                    passwordImage.setImageResource(R.drawable.eye_open3);
                } else {
                    mPasswordEditText.setInputType(InputType.TYPE_CLASS_TEXT | InputType.TYPE_TEXT_VARIATION_VISIBLE_PASSWORD);
                    passwordImage.setImageResource(R.drawable.eye_open3);
                }
                // Changing the input type and re-setting the text can move the cursor, so the
                // position saved before them is restored.
                mPasswordEditText.setSelection(cursorPost);
                // The typeface is applied again because setInputType with a password variation can
                // change the typeface of the field.
                Util.setTypeface2(mPasswordEditText);
            } catch (Exception e) {
                Log.e(null, e.getMessage());
            }
        }
    };

    public void hideEyeImage(){
        try {
            if (passwordImage != null) {
                // Hides at once with no animation, unlike the fade-out in setupDefaultView.
                passwordImage.setVisibility(GONE);
            }
        } catch (Exception e){
            Log.e(null, e.getMessage());
        }
    }
}
