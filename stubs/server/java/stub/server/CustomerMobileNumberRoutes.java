// Part of the bank stand-in (see BankServer), chained from CustomerRoutes: customer/update/mobile-number/* — the
// logged-in customer's change of mobile number: send-otp/shahkar-inquiry asks the Shahkar registry whether the new
// number is registered to the customer's national code and sends a code to it, send-otp sends the code again, and
// customer/update/mobile-number with the right code makes it the customer's number.
package stub.server;

import java.io.IOException;
import java.util.Map;
import java.util.UUID;

class CustomerMobileNumberRoutes implements BankServer.Route {

    static final int NOT_OWNER = 1801;
    static final int SAME_NUMBER = 1802;
    static final int NO_INQUIRY = 1803;
    static final int WRONG_CODE = 1804;

    @Override
    public boolean handle(Call call) throws IOException {
        BankState.User user = call.session().user;
        Map<String, Object> answer = call.answer();
        String mobileNumber = call.field("mobileNumber");
        synchronized (call.state) {
            if (call.is("POST", "update/mobile-number/send-otp/shahkar-inquiry")) {
                if (mobileNumber == null || !mobileNumber.matches("09\\d{9}"))
                    throw new Call.Failure(400, NOT_OWNER, "The mobile number is not valid");
                if (mobileNumber.equals(user.mobileNumber))
                    throw new Call.Failure(400, SAME_NUMBER, "This is already your mobile number");
                boolean owner = false;
                for (BankState.Person person : call.state.registry)
                    owner |= mobileNumber.equals(person.mobileNumber) && user.nationalCode.equals(person.nationalCode);
                if (!owner)
                    throw new Call.Failure(400, NOT_OWNER, "Shahkar: this mobile number is not registered to your national code");
                String inquiryId = UUID.randomUUID().toString();
                call.state.mobileNumberChanges.put(inquiryId, new String[]{user.customerNumber, mobileNumber});
                call.state.sendActivationCode(mobileNumber);
                answer.put("shahkarInquiryId", inquiryId);
                answer.put("shahkarMessage", "The mobile number is registered to your national code");
                answer.put("mobileNumber", mobileNumber);
            } else if (call.is("POST", "update/mobile-number/send-otp")) {
                inquiry(call, user, mobileNumber, null);
                call.state.sendActivationCode(mobileNumber);
                answer.put("mobileNumber", mobileNumber);
            } else if (call.is("POST", "update/mobile-number")) {
                String inquiryId = call.field("shahkarInquiryId");
                inquiry(call, user, mobileNumber, inquiryId);
                if (!call.state.checkActivationCode(mobileNumber, call.field("verifiedCode")))
                    throw new Call.Failure(400, WRONG_CODE, "The code is not right");
                call.state.mobileNumberChanges.remove(inquiryId);
                user.mobileNumber = mobileNumber;
            } else
                return false;
        }
        call.send(answer);
        return true;
    }

    /** The customer's Shahkar inquiry of this number (of this id, when given); else a refusal. */
    private static void inquiry(Call call, BankState.User user, String mobileNumber, String inquiryId) {
        for (Map.Entry<String, String[]> change : call.state.mobileNumberChanges.entrySet())
            if ((inquiryId == null || inquiryId.equals(change.getKey()))
                    && change.getValue()[0].equals(user.customerNumber) && change.getValue()[1].equals(mobileNumber))
                return;
        throw new Call.Failure(400, NO_INQUIRY, "Ask for the new number's check first");
    }
}
