/*
 * Wraps a mobile-number text field and a contact button in one compound view. The button opens the
 * system contact picker, filtered to phone entries, under request code 1029. While attached to a
 * window, the view registers as an observer on its hosting context and unregisters on detach, so
 * it receives the host activity's results only in that span. A picked contact is read through
 * MobileUtil, standardized and written into the field, and getMobile reads the field back. The
 * context must be an Activity that also implements ActivityResultObservable, or the casts here
 * throw.
 */
package mobile.banking.view;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.provider.ContactsContract;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageButton;

import mob.banking.android.R;

import mobile.banking.interfaces.ActivityResultObservable;
import mobile.banking.interfaces.IActivityResultObserver;
import mobile.banking.util.Log;
import mobile.banking.util.MobileUtil;
import mobile.banking.util.Util;

public class ViewMobileInput extends FrameLayout implements IActivityResultObserver {
    private CustomAutoCompleteTextView mobileEditText;
    private ImageButton contactButton;

    public ViewMobileInput(Context context) {
        super(context);
        init(context, null, 0);
    }

    public ViewMobileInput(Context context, AttributeSet attrs) {
        super(context, attrs);
        init(context, attrs, 0);
    }

    public ViewMobileInput(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        init(context, attrs, defStyle);
    }

    /**
     * All three constructors route through here. Inflating with attachToRoot true adds the
     * layout's children to this FrameLayout, so findViewById finds the field and button among
     * them.
     */
    private void init(final Context context, AttributeSet attrs, int defStyle) {
        View view = LayoutInflater.from(context).inflate(R.layout.view_mobile_input, this, true);

        mobileEditText = view.findViewById(R.id.mobileValue);

        contactButton = view.findViewById(R.id.contactButton);
        contactButton.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent pickContactIntent = new Intent(Intent.ACTION_PICK);
                pickContactIntent.setType(ContactsContract.CommonDataKinds.Phone.CONTENT_TYPE); // Show user only contacts w/ phone numbers
                // The picker starts only when some app handles the intent, because
                // startActivityForResult would throw ActivityNotFoundException otherwise. The cast
                // requires the context to be an Activity.
                if (pickContactIntent.resolveActivity(context.getPackageManager()) != null) {
                    // 1029 is the contact picker request code
                    ((Activity) context).startActivityForResult(pickContactIntent, 1029);
                }
            }
        });
    }


    @Override
    protected void onAttachedToWindow() {
        super.onAttachedToWindow();
        ((ActivityResultObservable) getContext()).addObserver(this);
    }

    @Override
    protected void onDetachedFromWindow() {
        super.onDetachedFromWindow();
        ((ActivityResultObservable) getContext()).removeObserver(this);
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        // Every observer of the host receives every result, so the request code must match the
        // 1029 used in onClick. Results for other requests are ignored. A failure while reading or
        // standardizing the contact is logged, and the field keeps its previous text.
        if (requestCode == 1029 && resultCode == Activity.RESULT_OK && data != null) {
            try {
                setMobile(MobileUtil.getContactFromIntentProvider(getContext(), data));
            } catch (Exception e) {
                Log.e(null, e.getMessage(), e);
            }
        }
    }

    /**
     * Values rejected by Util.hasValidValue are ignored and leave the current text in place.
     * Otherwise the number is standardized and shown, and the cursor moves to its end. Exceptions
     * from standardize go to the caller.
     */
    public void setMobile(String mobileNumber) throws Exception {
        if (Util.hasValidValue(mobileNumber)) {
            mobileNumber = MobileUtil.standardize(mobileNumber, true);
            mobileEditText.setText(mobileNumber);
            mobileEditText.setSelection(mobileEditText.getText().length());
        }
    }

    /**
     * Returns the field's raw text, so a number typed by hand comes back without the
     * standardization that setMobile applies.
     */
    public String getMobile() {
        return mobileEditText.getText().toString();
    }
}
