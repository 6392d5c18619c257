/*
 * Card deposit retrieval request that adds an integer subSystem, which is 0 unless set.
 */
package mobile.banking.rest.entity;

public class RetrieveCardDepositEntityWithSubSystem extends RetrieveCardDepositEntity {

    private int subSystem;

    public int getSubSystem() {
        return subSystem;
    }

    public void setSubSystem(int mbSubSystem) {
        this.subSystem = mbSubSystem;
    }
}
