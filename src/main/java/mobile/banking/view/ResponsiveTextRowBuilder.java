/*
 * Collects the settings of a text row made in code. Each chained setter stores one value and
 * returns the same builder, and the row reads the values back through the getters. An int setting
 * left unset stays -1, hasDivider and linkable start true, and title and value start null.
 */
package mobile.banking.view;

import android.content.Context;

/**
 * The values of a ResponsiveTextRowComponent made in code; each left unset keeps the row's default.
 */
public class ResponsiveTextRowBuilder {

    /**
     * The context given at construction, handed back unchanged by getContext.
     */
    private final Context context;
    private String title;
    private String value;
    private int iconResource = -1;
    private int textSize = -1;
    private boolean hasDivider = true;
    private int dashColor = -1;
    private int imageWidth = -1;
    private int imageHeight = -1;
    private int valueTextColor = -1;
    /**
     * Starts true, so a row stays linkable unless setLinkable(false) is called.
     */
    private boolean linkable = true;
    private int textStyle = -1;

    public ResponsiveTextRowBuilder(Context context) {
        this.context = context;
    }

    public Context getContext() {
        return context;
    }

    public String getTitle() {
        return title;
    }

    public String getValue() {
        return value;
    }

    public int getIconResource() {
        return iconResource;
    }

    public int getTextSize() {
        return textSize;
    }

    public boolean isHasDivider() {
        return hasDivider;
    }

    public int getDashColor() {
        return dashColor;
    }

    public int getImageWidth() {
        return imageWidth;
    }

    public int getImageHeight() {
        return imageHeight;
    }

    public int getValueTextColor() {
        return valueTextColor;
    }

    public boolean isLinkable() {
        return linkable;
    }

    public int getTextStyle() {
        return textStyle;
    }

    public ResponsiveTextRowBuilder setTitle(String title) {
        this.title = title;
        return this;
    }

    public ResponsiveTextRowBuilder setValue(String value) {
        this.value = value;
        return this;
    }

    public ResponsiveTextRowBuilder setIconResource(int iconResource) {
        this.iconResource = iconResource;
        return this;
    }

    /**
     * The icon's size in pixels; it applies only when both are set.
     */
    public ResponsiveTextRowBuilder setImageSize(int imageWidth, int imageHeight) {
        // Both are stored in one call, so a width is never set here without a height.
        this.imageWidth = imageWidth;
        this.imageHeight = imageHeight;
        return this;
    }

    /**
     * A colour resource id.
     */
    public ResponsiveTextRowBuilder setValueTextColor(int valueTextColor) {
        // Stored as given; the builder does not resolve the resource to a colour.
        this.valueTextColor = valueTextColor;
        return this;
    }

    public ResponsiveTextRowBuilder setLinkable(boolean linkable) {
        this.linkable = linkable;
        return this;
    }
}
