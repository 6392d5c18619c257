// Part of the bank stand-in (see BankServer): the key-value JSON service sent through Volley (POST /keyValue,
// body {"key": "..."}), which gives HTML messages, rules and single settings by key.
package stub.server;

import java.io.IOException;
import java.util.Map;

class KeyValueRoutes implements BankServer.Route {

    @Override
    public boolean handle(Call call) throws IOException {
        if (!call.is("POST", ""))
            return false;
        String key = call.field("key");
        String value = call.state.keyValues.get(key);
        if (value == null)
            throw new Call.Failure(404, 404, "No value for key " + key);
        Map<String, Object> answer = call.answer();
        answer.put("key", key);
        answer.put("value", value);
        call.send(answer);
        return true;
    }
}
