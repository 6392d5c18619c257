// Part of the bank stand-in (see BankServer): general/* — branches, the general lists (states, cities, jobs, ...), HTML files, the card public key,
// the fingerprint login's activation and the configuration given after login.
package stub.server;

import java.io.IOException;
import java.math.BigInteger;
import java.nio.charset.StandardCharsets;
import java.security.MessageDigest;
import java.security.NoSuchAlgorithmException;
import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

class GeneralRoutes implements BankServer.Route {

    @Override
    public boolean handle(Call call) throws IOException {
        if (call.is("GET", "real-branches")) {
            Map<String, Object> answer = call.answer();
            answer.put("branches", call.state.branches);
            call.send(answer);
        } else if (call.exchange.getRequestMethod().equals("GET") && call.path.endsWith("-category")) {
            // A general list by its kind; the cities only of the state asked (stateId).
            List<BankState.Category> list = call.state.categories.get(call.path.substring(0, call.path.length() - "-category".length()));
            if (list == null)
                return false;
            String stateId = call.query("stateId");
            List<Map<String, Object>> items = new ArrayList<>();
            for (BankState.Category category : list)
                if (stateId == null || stateId.equals(category.parentId)) {
                    Map<String, Object> item = new LinkedHashMap<>();
                    item.put("id", category.id);
                    item.put("name", category.name);
                    items.add(item);
                }
            Map<String, Object> answer = call.answer();
            answer.put("items", items);
            call.send(answer);
        } else if (call.exchange.getRequestMethod().equals("GET") && call.path.startsWith("download/")) {
            String html = call.state.files.get(call.path.substring("download/".length()));
            if (html == null)
                throw new Call.Failure(404, 404, "No such file: " + call.path);
            call.send(200, "text/html; charset=utf-8", html.getBytes(StandardCharsets.UTF_8));
        } else if (call.is("GET", "card-public-key")) {
            call.session();
            Map<String, Object> answer = call.answer();
            answer.put("cardPublicKey", BankServer.publicKey());
            answer.put("cardPublicKeyHashCode", md5(BankServer.publicKey()));
            call.send(answer);
        } else if (call.is("GET", "fingerprint-activation")) {
            // The fingerprint login may be switched on by any customer logged in here.
            call.session();
            call.send(call.answer());
        } else if (call.is("GET", "get-config")) {
            call.session();
            Map<String, Object> config = call.answer();
            config.putAll(call.state.postLoginConfig);
            config.put("cardPublicKeyHashCode", md5(BankServer.publicKey()));
            config.put("shaparakHubAddress", "http://" + call.header("Host") + BankServer.REST_PATH + "shaparak/hub");
            config.put("configHash", md5(Call.GSON.toJson(call.state.postLoginConfig)));
            call.send(config);
        } else {
            return false;
        }
        return true;
    }

    static String md5(String text) {
        try {
            byte[] digest = MessageDigest.getInstance("MD5").digest(text.getBytes(StandardCharsets.UTF_8));
            return String.format("%032X", new BigInteger(1, digest));
        } catch (NoSuchAlgorithmException e) {
            throw new IllegalStateException(e);
        }
    }
}
