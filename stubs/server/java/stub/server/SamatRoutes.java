// Part of the bank stand-in (see BankServer): samat/main-inquiry, the credit bureau's (Samat) list of the logged-in
// customer's loans at every bank (`loans`, this bank's and the merged banks'), each with its original amount, debt,
// the part of the installments past due and unpaid, and the branch; badHesabiDate is the first installment date left
// unpaid, when there is one.
package stub.server;

import java.io.IOException;
import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

class SamatRoutes implements BankServer.Route {

    @Override
    public boolean handle(Call call) throws IOException {
        if (!call.is("GET", "main-inquiry"))
            return false;
        BankState.User user = call.session().user;
        String today = LoanMessages.solarToday();
        String firstUnpaid = null;
        List<Map<String, Object>> loans = new ArrayList<>();
        for (BankState.Loan loan : call.state.loansOf(user.customerNumber)) {
            // Installments fall due monthly from a month after the start date.
            String[] start = loan.startDate.split("/");
            int year = Integer.parseInt(start[0]), month = Integer.parseInt(start[1]);
            long due = 0;
            String unpaidDate = null;
            while (due < loan.total) {
                if (++month > 12) {
                    month = 1;
                    year++;
                }
                String date = String.format("%04d/%02d/%s", year, month, start[2]);
                if (date.compareTo(today) >= 0)
                    break;
                due = Math.min(loan.total, due + loan.installment);
                if (unpaidDate == null && loan.total - loan.remain < due)
                    unpaidDate = date.replace("/", "");
            }
            long overdue = Math.max(0, due - (loan.total - loan.remain));
            if (unpaidDate != null && (firstUnpaid == null || unpaidDate.compareTo(firstUnpaid) < 0))
                firstUnpaid = unpaidDate;
            String branch = loan.branch != null ? loan.branch : call.state.deposit(loan.deposit).branchCode;
            Map<String, Object> item = new LinkedHashMap<>();
            item.put("type", "3");
            item.put("typeDescription", loan.type);
            item.put("requestType", "3");
            item.put("requestTypeDescription", "Loan");
            item.put("date", loan.startDate.replace("/", ""));
            item.put("dateEstehal", loan.endDate.replace("/", ""));
            item.put("arzCode", "IRR");
            item.put("amOriginal", String.valueOf(loan.total));
            item.put("amBenefit", "0");
            item.put("amBedehiKol", String.valueOf(loan.remain));
            item.put("amSarResid", String.valueOf(overdue));
            item.put("shobeCode", branch);
            item.put("shobeName", branchName(call.state, branch));
            item.put("mainName", user.fullName);
            item.put("mainIdNo", user.nationalCode);
            loans.add(item);
        }
        Map<String, Object> answer = call.answer();
        answer.put("customerType", user.customerType);
        answer.put("nationalCd", user.nationalCode);
        answer.put("fname", user.fullName);
        answer.put("badHesabiDate", firstUnpaid);
        answer.put("loansInquiry", loans);
        call.send(answer);
        return true;
    }

    private static String branchName(BankState state, String code) {
        for (BankState.Branch branch : state.branches)
            if (branch.code.equals(code))
                return branch.name;
        return code;
    }
}
