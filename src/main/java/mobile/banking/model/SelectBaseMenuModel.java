package mobile.banking.model;

/**
 * One row of a picker list: its id, two lines of text, an icon, the entity it stands for (value)
 * and the id the drag list tells rows apart by.
 */
public class SelectBaseMenuModel {

    private int id;
    private String text1;
    private String text2;
    private int imageResource1;
    private int imageResource2;
    private Object value;
    private long dragId;

    public SelectBaseMenuModel(int id, String text1, String text2, int imageResource1, int imageResource2, Object value, long dragId) {
        this.id = id;
        this.text1 = text1;
        this.text2 = text2;
        this.imageResource1 = imageResource1;
        this.imageResource2 = imageResource2;
        this.value = value;
        this.dragId = dragId;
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

    public Object getValue() {
        return value;
    }

    private String text3;

    public SelectBaseMenuModel(int id, String text1, String text2, int imageResource1, int imageResource2, Object value, String text3, long dragId) {
        this(id, text1, text2, imageResource1, imageResource2, value, dragId);
        this.text3 = text3;
    }

    public String getText3() {
        return text3;
    }

    public long getDragId() {
        return dragId;
    }

    /** The action a row offers beside its card (e.g. its registration in the Shaparak hub), or null. */
    private String actionText;

    public SelectBaseMenuModel(int id, String text1, String text2, String actionText, int imageResource1, int imageResource2, Object value, String text3, long dragId) {
        this(id, text1, text2, imageResource1, imageResource2, value, text3, dragId);
        this.actionText = actionText;
    }

    public String getActionText() {
        return actionText;
    }

    /** Whether the row waits for its action's answer. */
    private boolean loading;

    public boolean isLoading() {
        return loading;
    }

    public void setLoading(boolean loading) {
        this.loading = loading;
    }

    /** The row's own layout, where a list shows rows of several layouts; 0 for the list's one. */
    private int layoutId;

    public SelectBaseMenuModel(int id, String text1, String text2, int imageResource1, int imageResource2, Object value, int layoutId, long dragId) {
        this(id, text1, text2, imageResource1, imageResource2, value, dragId);
        this.layoutId = layoutId;
    }

    public SelectBaseMenuModel(int id, String text1, String text2, int imageResource1, int imageResource2, Object value, int layoutId, String text3, long dragId) {
        this(id, text1, text2, imageResource1, imageResource2, value, text3, dragId);
        this.layoutId = layoutId;
    }

    public int getLayoutId() {
        return layoutId;
    }
}
