/*
 * Parses the update check's answer into a CheckForUpdateResponseEntity stamped with the current
 * time. setIfSuccess fills the entity, so getCheckForUpdateResponse returns null until
 * setIfSuccess has run.
 */
package mobile.banking.message;

import java.util.Vector;

import mobile.banking.rest.entity.CheckForUpdateResponseEntity;
import mobile.banking.rest.entity.UpdateInfo;

/**
 * The answer to UpdateMessage: [3] update needed ("1"), [4] update forced ("1"), [5] the link of
 * the new version, [6] its version code.
 */
public class UpdateResponseMessage extends MBSResponseMessage {

    private CheckForUpdateResponseEntity checkForUpdateResponse;

    public UpdateResponseMessage(String response) {
        super(response);
    }

    @Override
    protected void setIfSuccess(Vector<String> transactionData) {
        // Only the exact text "1" counts as true; any other value, including null, gives false.
        boolean updateNeeded = "1".equals(transactionData.elementAt(3));
        boolean forceUpdate = "1".equals(transactionData.elementAt(4));
        // The last flag is true only for an optional update. For example, needed "1" with forced
        // "0" gives true. Long.parseLong throws NumberFormatException when [6] is not a number.
        checkForUpdateResponse = new CheckForUpdateResponseEntity(System.currentTimeMillis(),
                new UpdateInfo(updateNeeded, forceUpdate, null, null, null, transactionData.elementAt(5),
                        Long.parseLong(transactionData.elementAt(6)), updateNeeded && !forceUpdate));
    }

    public CheckForUpdateResponseEntity getCheckForUpdateResponse() {
        return checkForUpdateResponse;
    }
}
