/*
 * Base for the row views. Each constructor runs init, which resolves the subclass's styleable
 * array into a TypedArray, lets setAttributes apply it, and then recycles it. Subclasses supply
 * the title view, the styleable array and the title lookup.
 */
package mobile.banking.view;

import android.content.Context;
import android.content.res.TypedArray;
import android.util.AttributeSet;
import android.widget.RelativeLayout;
import android.widget.TextView;

import mobile.banking.util.Log;

public abstract class RowComponent extends RelativeLayout {


    /**
     * Valid only while setAttributes runs; init recycles it right afterwards, so later code must
     * not read it.
     */
    protected TypedArray typedArray;

    public RowComponent(Context context) {
        super(context);
        init(context, null, 0);
    }

    public RowComponent(Context context, AttributeSet attrs) {
        super(context, attrs);
        init(context, attrs, 0);
    }

    public RowComponent(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        init(context, attrs, defStyle);
    }

    protected abstract TextView getTextViewTitle();

    protected abstract int[] getAttrs();

    protected abstract String getTitle(TypedArray typedArray);

    /**
     * Runs from the superclass constructor, before any subclass field initialisers. Overrides
     * inflate their views first and then call this method.
     */
    protected void init(Context context, AttributeSet attrs, int defStyle) {
        try {
            typedArray = context.obtainStyledAttributes(attrs, getAttrs(), defStyle, 0);
            setAttributes();
            typedArray.recycle();
        } catch (Exception e) {
            Log.e(getClass().getSimpleName() + " :init", e.getClass().getName() + ": " + e.getMessage());
        }
    }

    protected void setAttributes() {

        try {

            setTextTitle(getTitle(typedArray));

        } catch (Exception e) {
            Log.e(getClass().getSimpleName() + " :setAttributes", e.getClass().getName() + ": " + e.getMessage());
        }
    }

    /**
     * Skips the update when there is no title view yet or the text already equals title.
     */
    public void setTextTitle(String title) {
        try {
            if (getTextViewTitle() == null || getTextViewTitle().getText() == null || getTextViewTitle().getText().toString().equals(title))
                return;
            getTextViewTitle().setText(title);
        } catch (Exception e) {
            Log.e(getClass().getSimpleName() + " :setTextTitle", e.getClass().getName() + ": " + e.getMessage());
        }
    }
}
