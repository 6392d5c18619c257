// Part of the bank stand-in (see BankServer): account/* — log-in of a bank user with username and password, a
// forced password change, the second factor (a code by SMS to the bank's number of the customer, or to a number
// the Shahkar registry gives as the customer's: here the one in the state) and log-out.
package stub.server;

import java.io.IOException;
import java.nio.charset.StandardCharsets;
import java.security.SecureRandom;
import java.util.Base64;
import java.util.Map;

import javax.crypto.Cipher;

class AccountRoutes implements BankServer.Route {

    static final int WRONG_USERNAME_OR_PASSWORD = 1010;
    static final int PASSWORDS_DO_NOT_MATCH = 1012;
    static final int NOT_OWNER_OF_NUMBER = 1013;
    static final int WRONG_CODE = 1014;

    @Override
    public boolean handle(Call call) throws IOException {
        if (call.is("POST", "login")) {
            BankState.User user = call.state.user(String.valueOf(call.field("username")));
            if (user == null || !user.password.equals(password(call.field("password"))))
                throw new Call.Failure(400, WRONG_USERNAME_OR_PASSWORD, "Wrong username or password");
            call.send(loggedIn(call, user));
        } else if (call.is("POST", "force-change-password")) {
            BankState.User user = call.state.user(String.valueOf(call.field("username")));
            if (user == null || !user.password.equals(password(call.field("currentPassword"))))
                throw new Call.Failure(400, WRONG_USERNAME_OR_PASSWORD, "Wrong username or password");
            String newPassword = password(call.field("newPassword"));
            if (newPassword == null || newPassword.isEmpty() || !newPassword.equals(password(call.field("confirmPassword"))))
                throw new Call.Failure(400, PASSWORDS_DO_NOT_MATCH, "The new password and its repetition differ");
            user.password = newPassword;
            user.forceChangePassword = false;
            call.send(loggedIn(call, user));
        } else if (call.is("POST", "send-otp")) {
            BankState.Session session = call.session();
            call.send(sendCode(call, session, session.user.mobileNumber));
        } else if (call.is("POST", "shahkar/send-otp")) {
            BankState.Session session = call.session();
            if (!session.user.mobileNumber.equals(call.field("mobileNumber")))
                throw new Call.Failure(400, NOT_OWNER_OF_NUMBER, "This mobile number is not registered in your name");
            call.send(sendCode(call, session, session.user.mobileNumber));
        } else if (call.is("POST", "verify-otp") || call.is("POST", "shahkar/verify-otp")) {
            BankState.Session session = call.session();
            String code = call.field(call.path.startsWith("shahkar") ? "authorizationCode" : "userInput");
            if (session.otp == null || !session.otp.equals(code) || session.otpExpiresAt < System.currentTimeMillis())
                throw new Call.Failure(400, WRONG_CODE, "The code is wrong or has expired");
            session.otp = null;
            session.user.secondFactor = false;
            call.send(call.answer());
        } else if (call.is("GET", "log-out")) {
            call.state.closeSession(call.session());
            call.send(call.answer());
        } else {
            return false;
        }
        return true;
    }

    /** Opens a session: its tokens, the customer, and what the bank still wants before the services open. */
    private static Map<String, Object> loggedIn(Call call, BankState.User user) {
        BankState.Session session = call.state.openSession(user);
        Map<String, Object> answer = call.answer();
        answer.put("accessToken", session.accessToken);
        answer.put("refreshToken", session.refreshToken);
        answer.put("expireTimeInSecond", call.state.accessTokenLifetimeInSecond);
        answer.put("sessionKey", session.sessionKey);
        answer.put("customerNumber", user.customerNumber);
        answer.put("nationalCode", user.nationalCode);
        answer.put("customerType", user.customerType);
        answer.put("mobileNumber", user.mobileNumber);
        answer.put("fullName", user.fullName);
        answer.put("forceChangePassword", user.forceChangePassword);
        answer.put("authorizationRequired", user.secondFactor);
        return answer;
    }

    /** A new six-digit code for the session, sent by SMS to the number. */
    private static Map<String, Object> sendCode(Call call, BankState.Session session, String mobileNumber) {
        session.otp = String.format("%06d", new SecureRandom().nextInt(1_000_000));
        session.otpExpiresAt = System.currentTimeMillis() + call.state.otpLifetimeInSecond * 1000L;
        call.state.sentSms.put(mobileNumber, "Bank login code: " + session.otp);
        Map<String, Object> answer = call.answer();
        answer.put("expiresIn", call.state.otpLifetimeInSecond);
        return answer;
    }

    /** The password as sent, or as decrypted when the app sent it encrypted with loginPublicKey (RSA, Base64). */
    static String password(String sent) {
        if (sent == null)
            return null;
        try {
            Cipher cipher = Cipher.getInstance("RSA/ECB/PKCS1Padding");
            cipher.init(Cipher.DECRYPT_MODE, BankServer.keys.getPrivate());
            return new String(cipher.doFinal(Base64.getDecoder().decode(sent)), StandardCharsets.UTF_8);
        } catch (Exception notEncrypted) {
            return sent;
        }
    }
}
