/*
 * Sends the phone number for Shahkar validation and hands the answer to the shared
 * ActivationCodeRequestInMBSHandler, steered by a report whose note names the authentication
 * purpose.
 */
package mobile.banking.request;

import mobile.banking.entity.TransactionReport;
import mobile.banking.enums.AuthenticationPurpose;
import mobile.banking.message.ShahkarValidateWithPhoneMessage;
import mobile.banking.message.TransactionMessage;
import mobile.banking.message.handler.ActivationCodeRequestInMBSHandler;
import mobile.banking.message.handler.Handler;

/**
 * Sends ShahkarValidateWithPhoneMessage; once the code is sent, the verify screen opens for the
 * Shahkar authentication.
 */
public class ShahkarValidateWithPhoneRequest extends BaseRequest {

    private final String phoneNumber;

    public ShahkarValidateWithPhoneRequest(String phoneNumber) {
        this.phoneNumber = phoneNumber;
    }

    @Override
    protected TransactionMessage getMessage() {
        return new ShahkarValidateWithPhoneMessage(phoneNumber);
    }

    @Override
    protected Handler getHandler() {
        // A new report is made on each call. Its note is "#" plus the enum's ordinal, so an
        // ordinal of 5 gives "#5"; reordering AuthenticationPurpose changes this note.
        TransactionReport report = new TransactionReport();
        report.setNote("#" + AuthenticationPurpose.ShahkarAuthentication.ordinal());
        return new ActivationCodeRequestInMBSHandler(report);
    }
}
