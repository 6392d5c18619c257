/*
 * Row showing a title and a value, with an optional icon, a dashed line, a status view and a copy
 * icon, configured from XML attributes. RowComponent's constructor calls init, which inflates the
 * binding and then hands off to setAttributes. The static helpers let callers change the value,
 * colour, icon, size and copy icon afterwards. Unlike ResponsiveTextRowComponent, nothing is kept
 * in fields, so the views are the only record of the current state.
 */
package mobile.banking.view;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Typeface;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.TextView;

import androidx.core.content.ContextCompat;

import mob.banking.android.R;
import mob.banking.android.databinding.LayoutTextRowComponentBinding;

import mobile.banking.enums.AmountType;
import mobile.banking.util.Log;
import mobile.banking.util.Util;

public class TextRowComponent extends RowComponent {


    /**
     * It stays null until init inflates it, and every helper below reads the row's views through
     * it.
     */
    public LayoutTextRowComponentBinding dataBinding;


    public TextRowComponent(Context context) {
        super(context);
    }

    public TextRowComponent(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public TextRowComponent(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
    }


    @Override
    protected TextView getTextViewTitle() {
        return dataBinding.textViewTitle;
    }

    @Override
    protected int[] getAttrs() {
        return R.styleable.TextRowComponent;
    }

    @Override
    protected String getTitle(TypedArray typedArray) {
        return typedArray.getString(R.styleable.TextRowComponent_textTitle);
    }

    /**
     * Inflation must come before super.init, because setAttributes and the title lookup both read
     * dataBinding.
     */
    @Override
    protected void init(Context context, AttributeSet attrs, int defStyle) {
        try {
            LayoutInflater layoutInflater = LayoutInflater.from(context);
            dataBinding = LayoutTextRowComponentBinding.inflate(layoutInflater, this, true);
            Util.setFont(this);
            super.init(context, attrs, defStyle);
        } catch (Exception e) {
            Log.e(getClass().getSimpleName() + " :init", e.getClass().getName() + ": " + e.getMessage());
        }
    }

    @Override
    protected void setAttributes() {
        try {
            super.setAttributes();
            boolean hasStatus = typedArray.getBoolean(R.styleable.TextRowComponent_hasStatus, false);
            boolean hasCopyIcon = typedArray.getBoolean(R.styleable.TextRowComponent_hasCopyIcon, false);
            // textColor is read as a resource id and resolved later with getColor, not as a colour
            // int. textSize is read in pixels.
            int valueTextColor = typedArray.getResourceId(R.styleable.TextRowComponent_textColor, -1);
            int iconResource = typedArray.getResourceId(R.styleable.TextRowComponent_android_src, -1);
            int dashColor = typedArray.getResourceId(R.styleable.TextRowComponent_dashColor, R.color.main_dashed_line_color);
            int valueTextStyle = typedArray.getInteger(R.styleable.TextRowComponent_android_textStyle, -1);
            int textSize = typedArray.getDimensionPixelSize(R.styleable.TextRowComponent_textSize, -1);
            int amountType = typedArray.getInt(R.styleable.TextRowComponent_amountType, -1);
            // The copy icon is tinted loaded_color when no colorCopyIcon is given.
            int copyIconColor = typedArray.getColor(R.styleable.TextRowComponent_colorCopyIcon, ContextCompat.getColor(getContext(), R.color.loaded_color));
            if (hasStatus) {
                dataBinding.textViewValue.setVisibility(View.GONE);
                dataBinding.textViewStatus.setVisibility(View.VISIBLE);
            } else {
                dataBinding.textViewValue.setVisibility(View.VISIBLE);
                dataBinding.textViewStatus.setVisibility(View.GONE);
            }
            // The -1 check is done here because setTextStyle itself has none.
            if (valueTextStyle != -1)
                setTextStyle(valueTextStyle);

            setImageResource(this, iconResource);

            dataBinding.line.setTextColor(getResources().getColor(dashColor));

            if (valueTextColor != -1)
                dataBinding.textViewValue.setTextColor(getResources().getColor(valueTextColor));

            int imageWidth = typedArray.getDimensionPixelSize(R.styleable.TextRowComponent_imageWidth, -1);
            int imageHeight = typedArray.getDimensionPixelSize(R.styleable.TextRowComponent_imageHeight, -1);

            // Each dimension is applied on its own; -1 keeps the layout size for that side.
            if (imageWidth != -1)
                dataBinding.imageViewRow.getLayoutParams().width = imageWidth;
            if (imageHeight != -1)
                dataBinding.imageViewRow.getLayoutParams().height = imageHeight;


            // Amount types 0, 1 and 2 tint both the icon and the value with titleTextColor,
            // loaded_color and deposit_DepositType6. -1 or any other value leaves the colours
            // unchanged. Because this runs after textColor, an amount type overrides that colour.
            switch (amountType) {
                case 0:
                    dataBinding.imageViewRow.setColorFilter(ContextCompat.getColor(getContext(), R.color.titleTextColor));
                    dataBinding.textViewValue.setTextColor(ContextCompat.getColor(getContext(), R.color.titleTextColor));
                    break;
                case 1:
                    dataBinding.imageViewRow.setColorFilter(ContextCompat.getColor(getContext(), R.color.loaded_color));
                    dataBinding.textViewValue.setTextColor(ContextCompat.getColor(getContext(), R.color.loaded_color));
                    break;
                case 2:
                    dataBinding.imageViewRow.setColorFilter(ContextCompat.getColor(getContext(), R.color.deposit_DepositType6));
                    dataBinding.textViewValue.setTextColor(ContextCompat.getColor(getContext(), R.color.deposit_DepositType6));
                    break;

            }

            // Applied in pixels, matching getDimensionPixelSize above.
            if (textSize != -1)
                setTextSize(this, textSize);

            dataBinding.copyImage.setVisibility(hasCopyIcon ? View.VISIBLE : View.GONE);
            dataBinding.copyImage.setColorFilter(copyIconColor);

        } catch (Exception e) {
            Log.e(getClass().getSimpleName() + " :setAttributes", e.getClass().getName() + ": " + e.getMessage());
        }
    }

    /**
     * Uses the same colour mapping as the amountType attribute. The colours are resolved through
     * this view's context but applied to textRowComponent. A null type throws inside the switch,
     * and the exception is logged.
     */
    public void setAmountType(TextRowComponent textRowComponent, AmountType type) {
        try {
            switch (type) {
                case NeutralType:
                    textRowComponent.dataBinding.imageViewRow.setColorFilter(ContextCompat.getColor(getContext(), R.color.titleTextColor));
                    textRowComponent.dataBinding.textViewValue.setTextColor(ContextCompat.getColor(getContext(), R.color.titleTextColor));
                    break;
                case SuccessType:
                    textRowComponent.dataBinding.imageViewRow.setColorFilter(ContextCompat.getColor(getContext(), R.color.loaded_color));
                    textRowComponent.dataBinding.textViewValue.setTextColor(ContextCompat.getColor(getContext(), R.color.loaded_color));
                    break;
                case FailedType:
                    textRowComponent.dataBinding.imageViewRow.setColorFilter(ContextCompat.getColor(getContext(), R.color.deposit_DepositType6));
                    textRowComponent.dataBinding.textViewValue.setTextColor(ContextCompat.getColor(getContext(), R.color.deposit_DepositType6));
                    break;
            }


        } catch (Exception e) {
            Log.e("TextRowComponent :setTextValue", e.getClass().getName() + ": " + e.getMessage());
        }
    }


    /**
     * Skips the update when the text is unchanged, and keeps no copy of the value.
     */
    public static void setTextValue(TextRowComponent textRowComponent, String sourceAccount) {
        try {
            if (textRowComponent.dataBinding.textViewValue.getText() == null || textRowComponent.dataBinding.textViewValue.getText().toString().equals(sourceAccount))
                return;
            textRowComponent.dataBinding.textViewValue.setText(sourceAccount);

        } catch (Exception e) {
            Log.e("TextRowComponent :setTextValue", e.getClass().getName() + ": " + e.getMessage());
        }
    }

    /**
     * 0 is ignored. Here color is a resolved colour int, not a resource id.
     */
    public static void setTextColor(TextRowComponent textRowComponent, int color) {
        if (color == 0)
            return;
        try {
            textRowComponent.dataBinding.textViewValue.setTextColor(color);
        } catch (Exception e) {
            Log.e("TextRowComponent :setTextColor", e.getClass().getName() + ": " + e.getMessage());
        }
    }


    /**
     * -1 is ignored. Unlike the responsive row, the id is not recorded.
     */
    public static void setImageResource(TextRowComponent textRowComponent, int imageResource) {
        if (imageResource == -1)
            return;
        try {
            textRowComponent.dataBinding.imageViewRow.setImageResource(imageResource);
            textRowComponent.dataBinding.imageViewRow.setVisibility(VISIBLE);

        } catch (Exception e) {
            Log.e("TextRowComponent :setImageResource", e.getClass().getName() + ": " + e.getMessage());
        }
    }

    /**
     * Only 0, 1 and 2 change the typeface; any other value leaves it as it is.
     */
    private void setTextStyle(int style) {
        try {
            if (style == 0) {
                dataBinding.textViewValue.setTypeface(dataBinding.textViewValue.getTypeface(), Typeface.NORMAL);
            } else if (style == 1) {

                dataBinding.textViewValue.setTypeface(dataBinding.textViewValue.getTypeface(), Typeface.BOLD);
            } else if (style == 2) {
                dataBinding.textViewValue.setTypeface(dataBinding.textViewValue.getTypeface(), Typeface.ITALIC);
            }
        } catch (Exception e) {
            Log.e("TextRowComponent :setTextStyle", e.getClass().getName() + ": " + e.getMessage());
        }

    }


    /**
     * The size is taken in pixels, so passing 16 gives 16px, not 16sp.
     */
    public static void setTextSize(TextRowComponent responsiveTextRowComponent, float textSize) {
        try {
            responsiveTextRowComponent.dataBinding.textViewValue.setTextSize(TypedValue.COMPLEX_UNIT_PX, textSize);
        } catch (Exception e) {
            Log.e("TextRowComponent :setTextSize", e.getClass().getName() + ": " + e.getMessage());
        }
    }

    /**
     * Unlike the other helpers this has no try/catch, so any exception reaches the caller.
     */
    public static void setCopyValue(TextRowComponent textRowComponent, boolean hasCopyIcon) {
        textRowComponent.dataBinding.copyImage.setVisibility(hasCopyIcon ? View.VISIBLE : View.GONE);
    }


}
