// Part of the bank stand-in (see BankServer): bail/search-bail, the search of a bail (bank guarantee) in `bails`, by
// its number or by its Sepam (central bank) code with the holder's national code; a rial search (defaultCurrency)
// finds only the rial bails, a currency search only the others.
package stub.server;

import java.io.IOException;
import java.util.LinkedHashMap;
import java.util.Map;

class BailRoutes implements BankServer.Route {

    @Override
    public boolean handle(Call call) throws IOException {
        if (!call.is("POST", "search-bail"))
            return false;
        call.session();
        String number = call.field("guaranteeNo");
        String sepam = call.field("centralBankCode");
        String nationalCode = call.field("nationalCode");
        boolean rial = !"false".equals(call.field("defaultCurrency"));
        BankState.Bail found = null;
        synchronized (call.state) {
            for (BankState.Bail bail : call.state.bails) {
                boolean match = number != null ? bail.guaranteeCode.equals(number)
                        : bail.centralBankCode.equals(sepam) && bail.nationalCode.equals(nationalCode);
                if (match && rial == "IRR".equals(bail.guaranteeCurrencyName))
                    found = bail;
            }
        }
        if (found == null)
            throw new Call.Failure(404, 404, "No bail was found with this information");
        Map<String, Object> info = new LinkedHashMap<>();
        info.put("guaranteeTypeName", found.guaranteeTypeName);
        info.put("guaranteeCode", found.guaranteeCode);
        info.put("description", found.description);
        info.put("stakeHolder", found.stakeHolder);
        BankState.User holder = call.state.userByNationalCode(found.nationalCode);
        info.put("customerName", holder == null ? null : holder.fullName);
        info.put("customerAddress", found.customerAddress);
        info.put("issueDate", found.issueDate);
        info.put("guaranteeAmount", String.valueOf(found.guaranteeAmount));
        info.put("guaranteeCurrencyName", found.guaranteeCurrencyName);
        info.put("expireDate", found.expireDate);
        info.put("branchName", found.branchName);
        Map<String, Object> answer = call.answer();
        answer.put("bailInfo", info);
        call.send(answer);
        return true;
    }
}
