// Part of the bank stand-in (see BankServer): branch/* — the bank's branches with their details (with-detail), from the
// state's branches.
package stub.server;

import java.io.IOException;
import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

class BranchRoutes implements BankServer.Route {

    @Override
    public boolean handle(Call call) throws IOException {
        if (!call.is("GET", "with-detail"))
            return false;
        // Answered before a login too: a new customer picks a branch while registering.
        List<Object> branches = new ArrayList<>();
        for (BankState.Branch branch : call.state.branches) {
            Map<String, Object> item = new LinkedHashMap<>();
            item.put("branchCode", branch.code);
            item.put("branchName", branch.name);
            item.put("address", branch.address);
            item.put("phoneNumber", branch.phone);
            branches.add(item);
        }
        Map<String, Object> answer = call.answer();
        answer.put("branches", branches);
        call.send(answer);
        return true;
    }
}
