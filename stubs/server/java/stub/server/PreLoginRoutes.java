// Part of the bank stand-in (see BankServer): pre-login/* — the configuration and update check the app asks
// for at start (PreLoginViewModel), before anyone has logged in.
package stub.server;

import java.io.IOException;
import java.util.LinkedHashMap;
import java.util.Map;

class PreLoginRoutes implements BankServer.Route {

    @Override
    public boolean handle(Call call) throws IOException {
        if (call.is("GET", "config")) {
            Map<String, Object> answer = call.answer();
            answer.putAll(call.state.preLoginConfig);
            answer.put("loginPublicKey", BankServer.publicKey());
            call.send(answer);
        } else if (call.is("GET", "check-for-update")) {
            // the version the app sends in its AppVersion header, against the newest and the oldest still allowed
            String version = call.header("AppVersion");
            if (version == null || !version.matches("\\d+"))
                throw new Call.Failure(400, 400, "AppVersion header missing");
            int appVersion = Integer.parseInt(version);
            Map<String, Object> updateInfo = new LinkedHashMap<>();
            updateInfo.put("updateNeeded", appVersion < call.state.appVersion.latest);
            updateInfo.put("forceUpdate", appVersion < call.state.appVersion.minimum);
            updateInfo.put("optionalUpdate", appVersion < call.state.appVersion.latest && appVersion >= call.state.appVersion.minimum);
            updateInfo.put("versionCode", call.state.appVersion.latest);
            updateInfo.put("updateLink", call.state.appVersion.link);
            Map<String, Object> answer = call.answer();
            answer.put("updateInfo", updateInfo);
            call.send(answer);
        } else {
            return false;
        }
        return true;
    }
}
