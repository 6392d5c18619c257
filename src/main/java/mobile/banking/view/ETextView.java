/*
 * An AppCompatTextView that sets its font from the assets fonts folder, using the CustomTypeface
 * constant picked by the first attribute of the ETextView styleable, with index 0 as the default.
 * Typefaces are cached in this class's own static map, keyed by file name, so each file is loaded
 * once per process. Fonts chosen through attributes use the .otf extension, while
 * setCustomTypeface uses .ttf, so the two paths load different files and keep separate cache
 * entries.
 */
package mobile.banking.view;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Typeface;
import android.util.AttributeSet;

import androidx.appcompat.widget.AppCompatTextView;

import java.util.HashMap;
import java.util.Map;

import mob.banking.android.R;

public class ETextView extends AppCompatTextView {

    protected static final String TAG = "ETextView";
    private static Map<String, Typeface> mTypefaces = null;

    public ETextView(final Context context) {
        // The chained constructor already sets the font, so this repeat call is served from the
        // cache.
        this(context, null);

        if (isInEditMode())
            return;

        CustomTypeface((AttributeSet) null);
    }

    public ETextView(final Context context, final AttributeSet attrs) {
        this(context, attrs, 0);

        if (isInEditMode())
            return;

        CustomTypeface(attrs);
    }

    public ETextView(final Context context, final AttributeSet attrs, final int defStyle) {
        super(context, attrs, defStyle);
        if (isInEditMode())
            return;

        CustomTypeface(attrs);
    }

    private void CustomTypeface(AttributeSet attrs) {
        if (mTypefaces == null) {
            mTypefaces = new HashMap<>();
        }
        int typefaceAssetIndex = 0;
        if (attrs != null) {
            final TypedArray typedArray = getContext().obtainStyledAttributes(attrs, R.styleable.ETextView);
            typefaceAssetIndex = typedArray.getInt(0, 0);
            typedArray.recycle();
        }
        // Index 0 gives "Yekan.otf". An index past the single enum value throws
        // ArrayIndexOutOfBoundsException.
        CustomTypeface(CustomTypeface.values()[typefaceAssetIndex].name() + ".otf");
    }

    private void CustomTypeface(String typefaceName) {
        if (typefaceName != null && typefaceName.length() > 0) {
            if (mTypefaces.containsKey(typefaceName)) {
                setTypeface(mTypefaces.get(typefaceName));
            } else {
                Typeface typeface = Typeface.createFromAsset(getContext().getAssets(), "fonts/" + typefaceName);
                mTypefaces.put(typefaceName, typeface);
                setTypeface(typeface);
            }
        }
    }

    public void setCustomTypeface(CustomTypeface typeface) {
        CustomTypeface(typeface.name() + ".ttf");
    }

    public enum CustomTypeface {

        Yekan

    }

}
