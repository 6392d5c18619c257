/*
 * Draws a three-step progress header from layout_level_navigation: three titled sections, each
 * with a line, plus two circles. initiateView finds the views and sets default titles from string
 * resources, then XML attributes may override titles, pick the current step and hide steps.
 * Callers can later change the step with initiateLevel, titles with setLevelsText, and hidden
 * steps with hideLevel. Steps up to the current one get the navigationColorLevel2 line and gray2
 * text, later ones navigationColorLevel1 and hint color; circle1 turns navigation-colored from
 * step 2, circle2 at step 3.
 */
package mobile.banking.view;

import android.content.Context;
import android.content.res.TypedArray;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.core.content.ContextCompat;

import java.util.List;

import javax.annotation.Nullable;

import mob.banking.android.R;

import mobile.banking.util.Log;
import mobile.banking.util.Util;

public class LevelNavigationLayout extends LinearLayout {

    /**
     * Width 0 so the LinearLayout splits width by weight; hideLevel assigns this one instance to
     * the sections that remain.
     */
    private LayoutParams layoutParam;
    protected TextView textViewLevel3;
    protected View circle2;
    protected View lineLevel3;
    protected TextView textViewLevel2;
    protected View circle1;
    protected View lineLevel2;
    protected TextView textViewLevel1;
    protected View lineLevel1;
    protected ConstraintLayout constraintLayoutLevel1;
    protected ConstraintLayout constraintLayoutLevel3;
    protected ConstraintLayout constraintLayoutLevel2;

    public LevelNavigationLayout(Context context) {
        super(context);
        initiateView(context, null, 0);
    }

    public LevelNavigationLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
        initiateView(context, attrs, 0);
    }

    public LevelNavigationLayout(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        initiateView(context, attrs, defStyleAttr);
    }

    private void initiateView(Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        try {
            // Attaching to this lets the findViewById calls below search the inflated children.
            LayoutInflater.from(getContext()).inflate(R.layout.layout_level_navigation, this, true);
            /** init field */
            constraintLayoutLevel1 = findViewById(R.id.layoutLevel1);
            constraintLayoutLevel2= findViewById(R.id.layoutLevel2);
            constraintLayoutLevel3 = findViewById(R.id.layoutLevel3);
            circle1 = findViewById(R.id.viewCircle1);
            circle2 = findViewById(R.id.viewCircle2);
            // All three sections reuse the ids textViewTitle and viewLine, so each lookup is
            // scoped to its own container; a lookup on this would return the first match for every
            // level.
            textViewLevel1 = constraintLayoutLevel1.findViewById(R.id.textViewTitle);
            lineLevel1 = constraintLayoutLevel1.findViewById(R.id.viewLine);
            textViewLevel2 = constraintLayoutLevel2.findViewById(R.id.textViewTitle);
            lineLevel2 = constraintLayoutLevel2.findViewById(R.id.viewLine);
            textViewLevel3 = constraintLayoutLevel3.findViewById(R.id.textViewTitle);
            lineLevel3 = constraintLayoutLevel3.findViewById(R.id.viewLine);
            // Defaults come first, so an attribute only replaces a title it actually provides.
            textViewLevel1.setText(R.string.sayad_level1);
            textViewLevel2.setText(R.string.sayad_level2);
            textViewLevel3.setText(R.string.sayad_level3);
            /** linear layout properties */
            layoutParam = new LayoutParams(0 ,LayoutParams.WRAP_CONTENT);
            /** get attr from xml*/
            TypedArray typedArray = context.obtainStyledAttributes(attrs, R.styleable.LevelNavigationLayout, defStyleAttr, 0);
            setStyledAttributes(typedArray);
            typedArray.recycle();

        } catch (Exception e) {
            // A failure stops the remaining setup and leaves later fields null; hideLevel then
            // catches and logs, while initiateLevel and setLevelsText throw.
            Log.e(getClass().getSimpleName() + " :initiateView", e.getClass().getName() + ": " + e.getMessage());
        }
    }

    private void setStyledAttributes(TypedArray typedArray) {
        try {
            /** get level1 text*/
            String level1Text = typedArray.getString(R.styleable.LevelNavigationLayout_textViewLevel1);
            // Util.hasValidValue decides whether the XML text replaces the resource default.
            if (Util.hasValidValue(level1Text))
                textViewLevel1.setText(level1Text);
            /** get level2 text*/
            String level2Text = typedArray.getString(R.styleable.LevelNavigationLayout_textViewLevel2);
            if (Util.hasValidValue(level2Text))
                textViewLevel2.setText(level2Text);
            /** get level3 text*/
            String level3Text = typedArray.getString(R.styleable.LevelNavigationLayout_textViewLevel3);
            if (Util.hasValidValue(level3Text))
                textViewLevel3.setText(level3Text);
            /** get Initiate Level*/
            int initiateLevel = typedArray.getInteger(R.styleable.LevelNavigationLayout_initiateLevel, 1);
            // Defaults to 1, so without the attribute the first step is colored; an exception here
            // is caught below and only logged.
            initiateLevel(initiateLevel);
            /** get hidden Level*/
            int hiddenLevel = typedArray.getInteger(R.styleable.LevelNavigationLayout_hideLevel, 0);
            // 0, the default, hides nothing; hideLevel also ignores values other than 1, 2 and 3.
            if (hiddenLevel != 0)
                hideLevel(hiddenLevel);

        } catch (Exception e) {
            Log.e(null, e.getMessage());
        }
    }

    /**
     * level names the first hidden step, and every step after it hides too: 1 hides all sections
     * and both circles, 2 keeps only section 1, 3 keeps sections 1 and 2.
     */
    public void hideLevel(int level) {
        switch (level) {
            case 1:
                try {
                    constraintLayoutLevel2.setVisibility(GONE);
                    constraintLayoutLevel3.setVisibility(GONE);
                    constraintLayoutLevel1.setVisibility(GONE);
                    circle1.setVisibility(GONE);
                    circle2.setVisibility(GONE);
                } catch (Exception e) {
                    Log.e(null, e.getMessage());
                }
                break;

            case 2:
                try {
                    constraintLayoutLevel2.setVisibility(GONE);
                    constraintLayoutLevel3.setVisibility(GONE);
                    circle1.setVisibility(GONE);
                    circle2.setVisibility(GONE);
                    // With width 0, the single remaining section takes weight 3; in case 3 the two
                    // remaining take 1.5 each, the same total of 3.
                    layoutParam.weight = 3f;
                    constraintLayoutLevel1.setLayoutParams(layoutParam);
                } catch (Exception e) {
                    Log.e(null, e.getMessage());
                }
                break;

            case 3:
                try {
                    constraintLayoutLevel3.setVisibility(GONE);
                    circle2.setVisibility(GONE);
                    layoutParam.weight = 1.5f;
                    // The same LayoutParams object goes to both sections, so they share one weight
                    // and a later change to it affects both.
                    constraintLayoutLevel2.setLayoutParams(layoutParam);
                    constraintLayoutLevel1.setLayoutParams(layoutParam);

                } catch (Exception e) {
                    Log.e(null, e.getMessage());
                }
                break;

        }
    }

    /**
     * Values other than 1, 2 and 3 change nothing. Each branch repaints all three lines and texts
     * and both circles, so moving from step 3 back to 2 fully resets the colors.
     */
    public void initiateLevel(int level) throws Exception {
        switch (level) {
            case 1:
                initiateLevel1();
                break;
            case 2:
                initiateLevel2();
                break;
            case 3:
                initiateLevel3();
                break;
        }
    }

    /**
     * Even at step 1 the first line and text use the reached colors; steps 2 and 3 get the
     * unreached ones, and both circles stay gray.
     */
    private void initiateLevel1() throws Exception {
        // seen level color
        lineLevel1.setBackgroundColor(ContextCompat.getColor(getContext(), R.color.navigationColorLevel2));
        textViewLevel1.setTextColor(ContextCompat.getColor(getContext(), R.color.gray2));
        circle1.setBackgroundResource(R.drawable.circle_solid_gray);

        // not seen level color
        lineLevel2.setBackgroundColor(ContextCompat.getColor(getContext(), R.color.navigationColorLevel1));
        textViewLevel2.setTextColor(ContextCompat.getColor(getContext(), R.color.textHintColor));
        circle2.setBackgroundResource(R.drawable.circle_solid_gray);

        lineLevel3.setBackgroundColor(ContextCompat.getColor(getContext(), R.color.navigationColorLevel1));
        textViewLevel3.setTextColor(ContextCompat.getColor(getContext(), R.color.textHintColor));
    }

    private void initiateLevel2() throws Exception {
        // seen level color
        lineLevel1.setBackgroundColor(ContextCompat.getColor(getContext(), R.color.navigationColorLevel2));
        textViewLevel1.setTextColor(ContextCompat.getColor(getContext(), R.color.gray2));
        circle1.setBackgroundResource(R.drawable.circle_solid_navigation);

        // seen level color
        lineLevel2.setBackgroundColor(ContextCompat.getColor(getContext(), R.color.navigationColorLevel2));
        textViewLevel2.setTextColor(ContextCompat.getColor(getContext(), R.color.gray2));
        circle2.setBackgroundResource(R.drawable.circle_solid_gray);

        // not seen level color
        lineLevel3.setBackgroundColor(ContextCompat.getColor(getContext(), R.color.navigationColorLevel1));
        textViewLevel3.setTextColor(ContextCompat.getColor(getContext(), R.color.textHintColor));
    }

    private void initiateLevel3() throws Exception {
        // seen level color
        lineLevel1.setBackgroundColor(ContextCompat.getColor(getContext(), R.color.navigationColorLevel2));
        textViewLevel1.setTextColor(ContextCompat.getColor(getContext(), R.color.gray2));
        circle1.setBackgroundResource(R.drawable.circle_solid_navigation);

        // seen level color
        lineLevel2.setBackgroundColor(ContextCompat.getColor(getContext(), R.color.navigationColorLevel2));
        textViewLevel2.setTextColor(ContextCompat.getColor(getContext(), R.color.gray2));
        circle2.setBackgroundResource(R.drawable.circle_solid_navigation);

        // seen level color
        lineLevel3.setBackgroundColor(ContextCompat.getColor(getContext(), R.color.navigationColorLevel2));
        textViewLevel3.setTextColor(ContextCompat.getColor(getContext(), R.color.gray2));
    }

    public void setLevelsText(List<String> listLevels) throws Exception {
        // Missing entries keep current titles, e.g. a two-item list sets steps 1 and 2 and leaves
        // step 3; items past the third are ignored and a null list throws.
        if (listLevels.size() > 0)
            textViewLevel1.setText(listLevels.get(0));
        if (listLevels.size() > 1) {
            textViewLevel2.setText(listLevels.get(1));
            if (listLevels.size() > 2)
                textViewLevel3.setText(listLevels.get(2));
        }
    }
}
