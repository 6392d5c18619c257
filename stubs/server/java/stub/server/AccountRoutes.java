// Part of the bank stand-in (see BankServer): account/* — log-in of a bank user with username and password,
// and log-out.
package stub.server;

import java.io.IOException;
import java.nio.charset.StandardCharsets;
import java.util.Base64;
import java.util.Map;

import javax.crypto.Cipher;

class AccountRoutes implements BankServer.Route {

    static final int WRONG_USERNAME_OR_PASSWORD = 1010;

    @Override
    public boolean handle(Call call) throws IOException {
        if (call.is("POST", "login")) {
            BankState.User user = call.state.user(String.valueOf(call.field("username")));
            if (user == null || !user.password.equals(password(call.field("password"))))
                throw new Call.Failure(400, WRONG_USERNAME_OR_PASSWORD, "Wrong username or password");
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
            call.send(answer);
        } else if (call.is("GET", "log-out")) {
            call.state.closeSession(call.session());
            call.send(call.answer());
        } else {
            return false;
        }
        return true;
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
