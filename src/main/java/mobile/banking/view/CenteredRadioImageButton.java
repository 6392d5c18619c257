/*
 * A radio button that hides its standard button graphic and instead draws a drawable, taken from
 * the CompoundButton styleable attributes, centred in the view. The image is scaled down to fit
 * but never enlarged, and it takes on the button's drawable state on every draw, so a state-list
 * image follows the checked state.
 */
package mobile.banking.view;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Canvas;
import android.graphics.drawable.Drawable;
import android.util.AttributeSet;

import androidx.appcompat.widget.AppCompatRadioButton;

import mob.banking.android.R;

public class CenteredRadioImageButton extends AppCompatRadioButton {

    Drawable image;

    public CenteredRadioImageButton(Context context, AttributeSet attrs) {
        super(context, attrs);
        TypedArray a = context.obtainStyledAttributes(attrs, R.styleable.CompoundButton, 0, 0);
        image = a.getDrawable(1);
        // The transparent button drawable removes the default radio graphic, so only the centred
        // image and any text appear.
        setButtonDrawable(android.R.color.transparent);
        a.recycle();
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);

        if (image != null) {
            // Copying the state before drawing lets a state-list drawable show its checked or
            // pressed variant.
            image.setState(getDrawableState());
            int imageH = image.getIntrinsicHeight();
            int imageW = image.getIntrinsicWidth();
            int targetHeight = getHeight();
            int targetWidth = getWidth();
            float scale = 1;

            // scale the image down if the view is smaller than the image
            if (imageW > targetWidth || imageH > targetHeight) {
                // compute the needed scale
                float sx = (float) imageW / targetWidth;
                float sy = (float) imageH / targetHeight;
                // The larger ratio wins so both sides fit. A 200x100 image in a 100x100 view gives
                // sx 2 and sy 1, so scale is 0.5 and the image is drawn at 100x50. An image that
                // already fits keeps scale 1.
                float s = Math.max(sx, sy);
                scale = 1 / s;
            }

            // compute the top / left positions for the drawable
            int dLeft = (int) ((targetWidth - imageW * scale) * 0.5f + 0.5f);
            int dTop = (int) ((targetHeight - imageH * scale) * 0.5f + 0.5f);

            // set the transformed bounds
            image.setBounds(dLeft, dTop, (int) (dLeft + imageW * scale), (int) (dTop + imageH * scale));
            image.draw(canvas);
        }
    }
}
