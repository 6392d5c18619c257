package mobile.banking.rest.entity;

/**
 * The Kanon (savings circle) of a deposit: its code and name.
 */
public class DepositKanoonResponseMessage {

    private String code;
    private String name;

    public String getCode() {
        return code;
    }

    public String getName() {
        return name;
    }
}
