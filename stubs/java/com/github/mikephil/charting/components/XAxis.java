package com.github.mikephil.charting.components;

/**
 * Stand-in for the chart library's XAxis (outside code that no registry serves): the x values
 * under the chart. A label's first line is drawn in the text colour, its further lines in the
 * secondary one; labels turn by the rotation angle, and spaceBetweenLabels labels are left out
 * between two drawn ones.
 */
public class XAxis extends AxisBase {

    public enum XAxisPosition {
        BOTTOM
    }

    private int textColorSecondary;
    private int spaceBetweenLabels = 4;
    private float labelRotationAngle;
    private XAxisPosition position = XAxisPosition.BOTTOM;

    public XAxis() {
        textColorSecondary = getTextColor();
    }

    public void setTextColorSecondary(int color) {
        textColorSecondary = color;
    }

    public int getTextColorSecondary() {
        return textColorSecondary;
    }

    public void setSpaceBetweenLabels(int labels) {
        spaceBetweenLabels = labels;
    }

    public int getSpaceBetweenLabels() {
        return spaceBetweenLabels;
    }

    public void setLabelRotationAngle(float angle) {
        labelRotationAngle = angle;
    }

    public float getLabelRotationAngle() {
        return labelRotationAngle;
    }

    public void setPosition(XAxisPosition position) {
        this.position = position;
    }

    public XAxisPosition getPosition() {
        return position;
    }
}
