// Part of the bank stand-in (see BankServer): otp/request-otp-for-transfer and otp/pol — the one-time code of a
// deposit transfer asked about (by its transferId), texted to the customer; the transfer's confirm checks it.
package stub.server;

import java.io.IOException;
import java.security.SecureRandom;
import java.util.Map;

class TransferOtpRoutes implements BankServer.Route {

    @Override
    public boolean handle(Call call) throws IOException {
        if (!call.is("POST", "request-otp-for-transfer") && !call.is("POST", "pol"))
            return false;
        BankState.Session session = call.session();
        BankState.PendingTransfer transfer = call.state.pendingTransfers.get(String.valueOf(call.field("transferId")));
        if (transfer == null || !transfer.owner.equals(session.user.customerNumber))
            throw new Call.Failure(400, 400, "No such transfer");
        session.otp = String.format("%06d", new SecureRandom().nextInt(1_000_000));
        session.otpExpiresAt = System.currentTimeMillis() + call.state.otpLifetimeInSecond * 1000L;
        call.state.sentSms.put(session.user.mobileNumber, "Transfer code: " + session.otp);
        Map<String, Object> answer = call.answer();
        answer.put("expiresIn", call.state.otpLifetimeInSecond);
        call.send(answer);
        return true;
    }
}
