/*
 * Pairs a deposit number with its DepositKanonModel for a loan request deposit list, and extends
 * Entity to fit that base type.
 */
package mobile.banking.rest.entity;

import mobile.banking.entity.Entity;

public class RequestLoanDepositListResponse extends Entity {

    private String depositNumber;
    private DepositKanonModel kanon;

    public String getDepositNumber() {
        return depositNumber;
    }

    public DepositKanonModel getKanon() {
        return kanon;
    }

    /**
     * Returns an empty array, so this object adds no bytes to record-store data, and setData below
     * leaves the object unchanged whatever it receives.
     */
    @Override
    public byte[] getRecStoreData() {
        return new byte[0];
    }

    @Override
    public void setData(byte[] raw) {

    }

    public void setDepositNumber(String depositNumber) {
        this.depositNumber = depositNumber;
    }

    public void setKanon(DepositKanonModel kanon) {
        this.kanon = kanon;
    }
}
