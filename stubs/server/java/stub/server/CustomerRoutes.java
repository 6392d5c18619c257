// Part of the bank stand-in (see BankServer): customer/* — the customer's details: the address and postal code the
// bank keeps (those of the last card print request); the change of mobile number is CustomerMobileNumberRoutes'.
package stub.server;

import java.io.IOException;
import java.util.Map;

class CustomerRoutes implements BankServer.Route {

    @Override
    public boolean handle(Call call) throws IOException {
        if (!call.is("GET", "get-detail"))
            return new CustomerMobileNumberRoutes().handle(call);
        BankState.User user = call.session().user;
        Map<String, Object> answer = call.answer();
        answer.put("address", user.address);
        answer.put("postalCode", user.postalCode);
        call.send(answer);
        return true;
    }
}
