// Part of the bank stand-in (see BankServer): sama-cheque/* — the central cheque register's inquiries for the
// logged-in customer: the bounced cheques issued under their national code.
package stub.server;

import java.io.IOException;
import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

class ChequeInquiryRoutes implements BankServer.Route {

    @Override
    public boolean handle(Call call) throws IOException {
        if (call.is("GET", "inquiry/bounced-cheques")) {
            bouncedCheques(call);
            return true;
        }
        return false;
    }

    private void bouncedCheques(Call call) throws IOException {
        BankState.User user = call.session().user;
        Map<String, Object> answer = call.answer();
        Map<String, Object> person = new LinkedHashMap<>();
        int space = user.fullName.indexOf(' ');
        person.put("firstName", space < 0 ? user.fullName : user.fullName.substring(0, space));
        person.put("lastName", space < 0 ? "" : user.fullName.substring(space + 1));
        person.put("nationalId", user.nationalCode);
        person.put("personType", "REAL".equals(user.customerType) ? 1 : 2);
        answer.put("person", person);
        List<BankState.BouncedCheque> cheques = new ArrayList<>(call.state.bouncedChequesOf(user.nationalCode));
        answer.put("cheques", cheques);
        call.send(answer);
    }
}
