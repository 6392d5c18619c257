package mobile.banking.interfaces;

/**
 * A deposit row asks for the balance of its deposit.
 */
public interface IOnDepositItemClick {
    void onItemClick(String depositNumber, String kind);
}
