package mobile.banking.model;

/**
 * How the card widget draws a text into its pictures: the text size in sp.
 */
public class WidgetFontModel {

    private final int size;

    public WidgetFontModel(int size) {
        this.size = size;
    }

    public int getSize() {
        return size;
    }
}
