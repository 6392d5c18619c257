package mobile.banking.session;

/**
 * A branch of the bank, by its code and name.
 */
public class BranchInfo {

    private String code;
    private String name;

    public BranchInfo(String code, String name) {
        this.code = code;
        this.name = name;
    }

    public String getCode() {
        return code;
    }

    public String getName() {
        return name;
    }
}
