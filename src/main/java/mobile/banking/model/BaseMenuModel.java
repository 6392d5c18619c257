package mobile.banking.model;

/**
 * One item of a menu or a list dialog: its id, the text shown, an icon (0 for none) and the value
 * it stands for.
 */
public class BaseMenuModel {

    private int id;
    private String text1;
    private String text2;
    private int imageResource1;
    private int imageResource2;
    private Object value;

    public BaseMenuModel(int id, String text1, int imageResource1, Object value) {
        this(id, text1, null, imageResource1, 0, value);
    }

    public BaseMenuModel(int id, String text1, String text2, int imageResource1, int imageResource2, Object value) {
        this.id = id;
        this.text1 = text1;
        this.text2 = text2;
        this.imageResource1 = imageResource1;
        this.imageResource2 = imageResource2;
        this.value = value;
    }

    public int getId() {
        return id;
    }

    public String getText1() {
        return text1;
    }

    public String getText2() {
        return text2;
    }

    public int getImageResource1() {
        return imageResource1;
    }

    public int getImageResource2() {
        return imageResource2;
    }

    public Object getValue() {
        return value;
    }

    /**
     * The row's background drawable (its rounded corners in a menu section); 0 for none.
     */
    private int background;

    public int getBackground() {
        return background;
    }

    public void setBackground(int background) {
        this.background = background;
    }

    /**
     * An item with a third icon and its size in dp; the list rows show the first two icons only.
     */
    public BaseMenuModel(int id, String text1, String text2, int imageResource1, int imageResource2, int imageResource3, int imageSize, Object value) {
        this(id, text1, text2, imageResource1, imageResource2, value);
    }
}
