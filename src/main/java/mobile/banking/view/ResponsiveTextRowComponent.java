/*
 * Shows one row with a title, a value, an optional icon, a dashed line and a divider, configured
 * either from XML attributes or from a ResponsiveTextRowBuilder. On the XML path, RowComponent's
 * constructor calls init, which inflates the binding and then hands off to setAttributes to read
 * the styleable values. On the builder path, the plain constructor first runs that same init with
 * no attributes. The builder's values are then copied into the fields, and makeView applies them.
 * The fields mirror the current settings, and most setters catch and log exceptions instead of
 * throwing them.
 */
package mobile.banking.view;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Typeface;
import android.text.util.Linkify;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.core.content.ContextCompat;

import mob.banking.android.R;
import mob.banking.android.databinding.LayoutResponsiveTextRowComponentBinding;

import mobile.banking.util.Log;
import mobile.banking.util.Util;
import mobile.banking.util.Utils;

public class ResponsiveTextRowComponent extends RowComponent {

    /**
     * Most int fields here use -1 to mean not set, and the setters and makeView skip the values
     * they treat as unset.
     */
    private boolean hasDivider;
    private int imageWidth;
    private int imageHeight;
    private String title;
    private String value;
    private int iconResource;
    private boolean linkable;
    /**
     * 0 means normal, 1 means bold through Util.setPersianBoldFont, and 2 means italic; -1 or any
     * other value leaves the typeface unchanged.
     */
    private int  textStyle;
    private int valueTextColor;
    private int textSize;
    private int dashColor;
    private Context context;


    /**
     * It stays null until init inflates it, and every view access in this class goes through it.
     */
    public LayoutResponsiveTextRowComponentBinding dataBinding;


    public ResponsiveTextRowComponent(Context context) {
        super(context);
    }

    /**
     * this(context) has already run init and setAttributes with no AttributeSet, so the row first
     * shows the attribute defaults. The builder values copied below are then applied over them by
     * makeView.
     */
    public ResponsiveTextRowComponent(ResponsiveTextRowBuilder builder) {
        this(builder.getContext());
        this.title = builder.getTitle();
        this.value = builder.getValue();
        this.iconResource = builder.getIconResource();
        this.textSize = builder.getTextSize();
        this.hasDivider = builder.isHasDivider();
        this.dashColor = builder.getDashColor();
        this.imageWidth = builder.getImageWidth();
        this.imageHeight = builder.getImageHeight();
        this.valueTextColor = builder.getValueTextColor();
        this.linkable = builder.isLinkable();
        this.textStyle = builder.getTextStyle();
        makeView();
    }

    public ResponsiveTextRowComponent(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public ResponsiveTextRowComponent(Context context, AttributeSet attrs, int defStyle) {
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
     * Inflation must come before super.init, because super.init calls setAttributes and the title
     * lookup, and both read dataBinding.
     */
    @Override
    protected void init(Context context, AttributeSet attrs, int defStyle) {
        try {
            LayoutInflater layoutInflater = LayoutInflater.from(context);
            dataBinding = LayoutResponsiveTextRowComponentBinding.inflate(layoutInflater, this, true);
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

            // Missing attributes give no icon (-1), the main dashed line colour, and linkable
            // text.
            iconResource = typedArray.getResourceId(R.styleable.TextRowComponent_android_src, -1);
            boolean hasStatus = typedArray.getBoolean(R.styleable.TextRowComponent_hasStatus, false);
            dashColor = typedArray.getResourceId(R.styleable.TextRowComponent_dashColor, R.color.main_dashed_line_color);
            linkable = typedArray.getBoolean(R.styleable.TextRowComponent_linkable, true);

            // setImageResource returns early for -1, so without a src attribute the icon keeps its
            // layout state.
            setImageResource(this, iconResource);

            dataBinding.line.setTextColor(getResources().getColor(dashColor));

            // Each dimension is applied on its own here, unlike setImageSize, which needs both of
            // them; -1 keeps the layout's own size.
            this.imageWidth = typedArray.getDimensionPixelSize(R.styleable.TextRowComponent_imageWidth, -1);
            this.imageHeight = typedArray.getDimensionPixelSize(R.styleable.TextRowComponent_imageHeight, -1);
            // This is stored as a resolved colour int, not as a resource id.
            valueTextColor = typedArray.getColor(R.styleable.TextRowComponent_textColor, -1);

            if (imageWidth != -1){
                dataBinding.imageViewRow.getLayoutParams().width = imageWidth;
            }
            if (imageHeight != -1){
                dataBinding.imageViewRow.getLayoutParams().height = imageHeight;
            }

            if(!linkable){
                Utils.INSTANCE.disableLinkableTextview(dataBinding.textViewValue);
            }

            if(valueTextColor!=-1){
                dataBinding.textViewValue.setTextColor(valueTextColor);
            }

            hasDivider = typedArray.getBoolean(R.styleable.TextRowComponent_hasDivider, true);

            if (!hasDivider)
                dataBinding.myDivider.setVisibility(View.GONE);

            // The value goes to setTextStyle, which ignores -1, so leaving the attribute out keeps
            // the layout's typeface.
            textStyle = typedArray.getInteger(R.styleable.TextRowComponent_android_textStyle, -1);
            setTextStyle(textStyle);

            // Only one of the value and status views is visible at a time.
            if (hasStatus) {
                dataBinding.textViewValue.setVisibility(View.GONE);
                dataBinding.textViewStatus.setVisibility(View.VISIBLE);
            } else {
                dataBinding.textViewValue.setVisibility(View.VISIBLE);
                dataBinding.textViewStatus.setVisibility(View.GONE);
            }

        } catch (Exception e) {
            Log.e(getClass().getSimpleName() + " :setAttributes", e.getClass().getName() + ": " + e.getMessage());
        }
    }


    protected void showDivider(boolean bool) {

        try {
            if (bool) {
                dataBinding.myDivider.setVisibility(VISIBLE);
            } else {
                dataBinding.myDivider.setVisibility(GONE);
            }
        } catch (Exception e) {
            Log.e(null, e.getMessage());
        }

    }


    /**
     * Returns without changes when the shown text already equals responsiveValue. Unlike setValue,
     * it also records the new text in the value field.
     */
    public static void setTextValue(ResponsiveTextRowComponent textRowComponent, String responsiveValue) {
        try {
            if (textRowComponent.dataBinding.textViewValue.getText() == null || textRowComponent.dataBinding.textViewValue.getText().toString().equals(responsiveValue))
                return;
            textRowComponent.dataBinding.textViewValue.setText(responsiveValue);
            textRowComponent.value = responsiveValue;
        } catch (Exception e) {
            Log.e("ResponsiveTextRowComponent :setTextValue", e.getClass().getName() + ": " + e.getMessage());
        }
    }

    /**
     * Updates only the shown text, not the value field, and skips the call when the text is
     * unchanged.
     */
    public void setValue(String value){
        try{
            if(dataBinding.textViewValue.getText() == null || dataBinding.textViewValue.getText().toString().equals(value))
                return;
            dataBinding.textViewValue.setText(value);

        }catch (Exception e) {
            Log.e("ResponsiveTextRowComponent :setTextValue", e.getClass().getName() + ": " + e.getMessage());
        }
    }

    /**
     * -1 is ignored. Here color is a resolved colour int, and it is also stored in valueTextColor.
     */
    public static void setTextColor(ResponsiveTextRowComponent textRowComponent, int color) {
        if (color == -1)
            return;
        try {
            textRowComponent.dataBinding.textViewValue.setTextColor(color);
            textRowComponent.valueTextColor = color;
        } catch (Exception e) {
            Log.e("TextRowComponent :setTextColor", e.getClass().getName() + ": " + e.getMessage());
        }
    }

    /**
     * Treats color as a colour resource id and resolves it through ContextCompat; negative values
     * are ignored. Both makeView and setupLinkableOption pass valueTextColor here.
     */
    public void setColor(int color){
        if (color > -1)
            try {
                dataBinding.textViewValue.setTextColor(ContextCompat.getColor(getContext(),color));
            } catch (Exception e) {
                Log.e("TextRowComponent :setTextColor", e.getClass().getName() + ": " + e.getMessage());
            }
    }

    /**
     * Linkable text gets Linkify.ALL auto-linking. Otherwise valueTextColor is passed to setColor,
     * and clicks, link clicks and the auto-link mask are all switched off.
     */
    public void setupLinkableOption() {
        try {
            if (linkable) {
                dataBinding.textViewValue.setClickable(true);
                dataBinding.textViewValue.setAutoLinkMask(Linkify.ALL);
            } else {
                setColor(valueTextColor);
                dataBinding.textViewValue.setClickable(false);
                dataBinding.textViewValue.setLinksClickable(false);
                dataBinding.textViewValue.setAutoLinkMask(0);
            }
        } catch (Exception e) {
            Log.e("TextRowComponent :setupLinkableOption", e.getClass().getName() + ": " + e.getMessage());
        }
    }


    /**
     * Resizes only when both dimensions are set: 48 by 48 resizes the image, while 48 and -1
     * changes nothing. requestLayout makes the new size take effect.
     */
    private void setImageSize() {
        try {
            if (imageWidth != -1 && imageHeight != -1) {
                ViewGroup.LayoutParams layoutParams = dataBinding.imageViewRow.getLayoutParams();
                layoutParams.width = imageWidth;
                layoutParams.height = imageHeight;
                dataBinding.imageViewRow.setLayoutParams(layoutParams);
                dataBinding.imageViewRow.requestLayout();
            }
        } catch (Exception e) {
            Log.e("TextRowComponent :setImageSize", e.getClass().getName() + ": " + e.getMessage());
        }
    }

    /**
     * -1 is ignored. Any other id makes the image visible and is recorded in iconResource.
     */
    public static void setImageResource(ResponsiveTextRowComponent textRowComponent, int imageResource) {
        if (imageResource == -1)
            return;
        try {
            textRowComponent.dataBinding.imageViewRow.setImageResource(imageResource);
            textRowComponent.dataBinding.imageViewRow.setVisibility(VISIBLE);
            textRowComponent.iconResource = imageResource;
        } catch (Exception e) {
            Log.e("ResponsiveTextRowComponent :setImageResource", e.getClass().getName() + ": " + e.getMessage());
        }
    }

    /**
     * Accepts only positive ids, and unlike setImageResource it does not update iconResource.
     */
    public void setIcon(int icon){
        if (icon > 0)
            try{
                dataBinding.imageViewRow.setImageResource(icon);
                dataBinding.imageViewRow.setVisibility(VISIBLE);
            }catch (Exception e){
                Log.e("ResponsiveTextRowComponent :setIcon", e.getClass().getName() + ": " + e.getMessage());
            }
    }

    /**
     * The size is taken in sp, so 14 means 14sp. TextRowComponent.setTextSize uses pixels instead.
     */
    public void setTextSize(int textSize){
        if (textSize != -1)
            try {
                dataBinding.textViewValue.setTextSize(TypedValue.COMPLEX_UNIT_SP,textSize);
                this.textSize = textSize;
            }catch (Exception e){
                Log.e("ResponsiveTextRowComponent :setTextSize", e.getClass().getName() + ": " + e.getMessage());
            }
    }

    private void setTextStyle(int style) {
        if (style == -1)
            return;
        try {
            if (style == 0) {
                dataBinding.textViewValue.setTypeface(dataBinding.textViewValue.getTypeface(), Typeface.NORMAL);
            } else if (style == 1) {
                Util.setPersianBoldFont(dataBinding.textViewValue);

            } else if (style == 2) {
                dataBinding.textViewValue.setTypeface(dataBinding.textViewValue.getTypeface(), Typeface.ITALIC);
            }
        } catch (Exception e) {
            Log.e("TextRowComponent :setTextStyle", e.getClass().getName() + ": " + e.getMessage());
        }
    }

    /**
     * Applies the builder fields in a fixed order, and each step has its own guard, so unset
     * values keep the layout defaults. Most helpers catch their own exceptions, so a failing step
     * usually does not stop the later ones.
     */
    public void makeView(){
        try {
            if (iconResource > 0)
                setIcon(iconResource);
            // This is a resource id resolved through getResources, so -1 skips it and leaves the
            // colour set by setAttributes.
            if (dashColor != -1)
                dataBinding.line.setTextColor(getResources().getColor(dashColor));
            setImageSize();
            setTextTitle(title);
            setValue(value);
            showDivider(hasDivider);
            setColor(valueTextColor);
            setTextSize(textSize);
            setTextStyle(textStyle);
            setupLinkableOption();
        } catch (Exception e) {

            Log.e("Make ResponsiveText",e.getMessage());
        }
    }

}
