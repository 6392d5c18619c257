// Part of the bank stand-in (see BankServer): access-token/generate-access-token — a new access token for the
// session whose refresh token (given at log-in) the body carries: {"refreshToken": "..."}.
package stub.server;

import java.io.IOException;
import java.util.Map;

class AccessTokenRoutes implements BankServer.Route {

    static final int LOGIN_REQUIRED = 1011;

    @Override
    public boolean handle(Call call) throws IOException {
        if (!call.is("POST", "generate-access-token"))
            return false;
        BankState.Session session = call.state.sessionByRefreshToken(call.field("refreshToken"));
        if (session == null)
            throw new Call.Failure(400, LOGIN_REQUIRED, "Session ended, log in again");
        call.state.renew(session);
        Map<String, Object> answer = call.answer();
        answer.put("accessToken", session.accessToken);
        answer.put("expireTimeInSecond", call.state.accessTokenLifetimeInSecond);
        call.send(answer);
        return true;
    }
}
