package mobile.banking.model;

/**
 * An item of a check list: its id, the name shown, whether it is checked and whether it can't be
 * changed.
 */
public class CheckModel {
    private String id;
    private String name;
    private boolean checked;
    private boolean disable;

    public String getId() {
        return id;
    }

    public void setId(String id) {
        this.id = id;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public boolean isChecked() {
        return checked;
    }

    public void setChecked(boolean checked) {
        this.checked = checked;
    }

    public boolean isDisable() {
        return disable;
    }

    public void setDisable(boolean disable) {
        this.disable = disable;
    }
}
