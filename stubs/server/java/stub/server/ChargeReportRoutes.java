// Part of the bank stand-in (see BankServer): the card's charge report, a JSON service sent through Volley
// (POST /inquiryCharge, body {cardNumber, pin2, expDate, cvv2, type, dateFrom, dateTo}): the charges of `charges`
// bought by that card between the two dates (yyyyMMdd), PIN charges for type 1 and top-ups for type 2, once the
// card's PIN2, CVV2 and expiry are right (as CardTransfers checks them).
package stub.server;

import java.io.IOException;
import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

class ChargeReportRoutes implements BankServer.Route {

    @Override
    public boolean handle(Call call) throws IOException {
        if (!call.is("POST", ""))
            return false;
        List<Map<String, Object>> rows = new ArrayList<>();
        synchronized (call.state) {
            BankState.Card card = CardTransfers.card(call.state, call.field("cardNumber"));
            if (card == null)
                throw new Call.Failure(400, Integer.parseInt(CardTransfers.UNKNOWN_CARD), "Unknown card");
            String[] secrets = new String[10];
            secrets[7] = call.field("pin2");
            secrets[8] = call.field("cvv2");
            secrets[9] = call.field("expDate");
            List<String> refused = CardTransfers.checkSecrets(card, secrets, new ArrayList<>(List.of("", "", "")));
            if (refused != null)
                throw new Call.Failure(400, Integer.parseInt(refused.get(1)), refused.get(2));
            String kind = "1".equals(call.field("type")) ? "PIN" : "Top-up";
            String from = call.field("dateFrom"), to = call.field("dateTo");
            for (BankState.Charge charge : call.state.charges) {
                String date = charge.date.replace("/", "");
                if (!"2".equals(charge.sourceType) || !charge.source.equals(card.number) || !charge.kind.equals(kind)
                        || date.compareTo(from) < 0 || date.compareTo(to) > 0)
                    continue;
                Map<String, Object> row = new LinkedHashMap<>();
                row.put("cardNumber", card.number);
                row.put("transactionDate", charge.date);
                row.put("amount", String.valueOf(charge.amount));
                row.put("companyName", charge.operator);
                row.put("terminalType", "Mobile");
                if (charge.kind.equals("PIN"))
                    row.put("pinCharge", charge.code);
                row.put("sequenceNumber", charge.seq);
                row.put("referenceNumber", charge.ref);
                rows.add(row);
            }
        }
        call.send(rows);
        return true;
    }
}
