package mobile.banking.model;

/**
 * One row of a report list: the report's id, its description, date and time, the icon of its state,
 * the report itself and a tag of the caller's.
 */
public class TransactionItemModel {

    private final int id;
    private final String description;
    private final String date;
    private final String time;
    private final int imageResource;
    private final Object item;
    private final Object tag;

    public TransactionItemModel(int id, String description, String date, String time, int imageResource, Object item, Object tag) {
        this.id = id;
        this.description = description;
        this.date = date;
        this.time = time;
        this.imageResource = imageResource;
        this.item = item;
        this.tag = tag;
    }

    public int getId() {
        return id;
    }

    public String getDescription() {
        return description;
    }

    public String getDate() {
        return date;
    }

    public String getTime() {
        return time;
    }

    public int getImageResource() {
        return imageResource;
    }

    public Object getItem() {
        return item;
    }

    public Object getTag() {
        return tag;
    }
}
