package mobile.banking.model;

import java.io.Serializable;

/**
 * A bank merged into this one: its bank code (the id the merging and loan requests send), its
 * name and its logo.
 */
public class MergingBanksModel implements Serializable {

    private int id;
    private String name;
    private int drawable;

    public MergingBanksModel() {
    }

    public MergingBanksModel(int id, String name, int drawable) {
        this.id = id;
        this.name = name;
        this.drawable = drawable;
    }

    public int getId() {
        return id;
    }

    public String getName() {
        return name;
    }

    public int getDrawable() {
        return drawable;
    }
}
