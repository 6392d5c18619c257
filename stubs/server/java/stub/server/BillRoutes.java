// Part of the bank stand-in (see BankServer): the REST bills of a mobile number. pod/bill-inquiry gives the unpaid
// bill of the number (BankState.bills: "MOBILE" the bill of the ended period, "MOBILENOW" the one up to now, a bill
// whose period says so), its amount read from its payment id as BillMessages reads it; bill/bill-payment-by-deposit
// and bill/bill-payment-by-card pay a bill (valid check digits, not paid before) from the customer's deposit or from
// the deposit of the customer's card (second PIN or the one-time PIN harim/* sent, CVV2, expiry) and mark it paid;
// bill/register/scheduled-mobile-payments keeps a periodic payment of the number's bills
// (BankState.periodicBillPayments).
package stub.server;

import com.google.gson.JsonObject;

import java.io.IOException;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.concurrent.ThreadLocalRandom;

class BillRoutes implements BankServer.Route {

    /** The error code the app takes for a wrong card PIN. */
    static final int INVALID_PIN = 10;

    @Override
    public boolean handle(Call call) throws IOException {
        String route = Call.segment(call.exchange.getRequestURI().getPath().substring(BankServer.REST_PATH.length()), 0) + "/" + call.path;
        if (!call.exchange.getRequestMethod().equals("POST"))
            return false;
        BankState.User user = call.session().user;
        Map<String, Object> answer = call.answer();
        synchronized (call.state) {
            switch (route) {
                case "pod/bill-inquiry": {
                    String type = call.field("type"), mobile = call.field("parameter");
                    if (!"MOBILE".equals(type) && !"MOBILENOW".equals(type))
                        throw new Call.Failure(400, 400, "Unknown bill type");
                    BankState.Bill due = null;
                    for (BankState.Bill bill : call.state.bills)
                        if (!bill.paid && mobile != null && mobile.equals(bill.mobileNumber)
                                && type.equals(bill.period == null ? "MOBILE" : bill.period)) {
                            due = bill;
                            break;
                        }
                    if (due != null) {
                        Map<String, Object> invoice = new LinkedHashMap<>();
                        invoice.put("amount", BillMessages.amount(due.paymentId));
                        invoice.put("billId", due.billId);
                        invoice.put("payId", due.paymentId);
                        invoice.put("date", String.valueOf(System.currentTimeMillis()));
                        invoice.put("info", BillMessages.company(due.billId));
                        answer.put("podInvoiceBills", List.of(invoice));
                    }
                    break;
                }
                case "bill/bill-payment-by-deposit": {
                    BankState.Deposit deposit = call.state.deposit(call.field("depositNumber"));
                    if (deposit == null || !deposit.owner.equals(user.customerNumber))
                        throw new Call.Failure(400, Integer.parseInt(BillMessages.NOT_YOUR_DEPOSIT), "Not your deposit");
                    String billId = call.field("billNumber"), paymentId = call.field("paymentId");
                    pay(call.state, deposit, billId, paymentId, answer);
                    answer.put("billNumber", billId);
                    answer.put("paymentNumber", paymentId);
                    answer.put("date", String.valueOf(System.currentTimeMillis()));
                    answer.put("amount", String.valueOf(BillMessages.amount(paymentId)));
                    answer.put("depositOrCardNumber", deposit.number);
                    answer.put("organizationName", BillMessages.company(billId));
                    break;
                }
                case "bill/bill-payment-by-card": {
                    JsonObject card = call.json().getAsJsonObject().getAsJsonObject("card");
                    BankState.Card own = card == null ? null : CardTransfers.card(call.state, text(card, "cardNumber"));
                    if (own == null || !own.owner.equals(user.customerNumber))
                        throw new Call.Failure(400, Integer.parseInt(CardTransfers.UNKNOWN_CARD), "Not a card of this customer");
                    String[] request = new String[10];
                    request[7] = text(card, "pin2");
                    request[8] = text(card, "cvv2");
                    request[9] = text(card, "expireYear") + text(card, "expireMonth");
                    List<String> refused = CardTransfers.checkSecrets(own, request, new ArrayList<>(Arrays.asList("")));
                    if (refused != null)
                        throw new Call.Failure(400, CardTransfers.WRONG_PIN.equals(refused.get(1)) ? INVALID_PIN
                                : Integer.parseInt(refused.get(1)), refused.get(2));
                    String billId = call.field("billId"), paymentId = call.field("paymentId");
                    pay(call.state, call.state.deposit(own.deposit), billId, paymentId, answer);
                    answer.put("billId", billId);
                    answer.put("paymentId", paymentId);
                    answer.put("transactionDate", String.valueOf(System.currentTimeMillis()));
                    break;
                }
                case "bill/register/scheduled-mobile-payments": {
                    BankState.Deposit deposit = call.state.deposit(call.field("depositNumber"));
                    if (deposit == null || !deposit.owner.equals(user.customerNumber))
                        throw new Call.Failure(400, Integer.parseInt(BillMessages.NOT_YOUR_DEPOSIT), "Not your deposit");
                    BankState.PeriodicBillPayment periodic = new BankState.PeriodicBillPayment();
                    periodic.deposit = deposit.number;
                    periodic.mobileNumber = call.field("mobileNumber");
                    periodic.startDate = call.field("startDate");
                    periodic.maxAmount = Long.parseLong(call.field("amount"));
                    periodic.count = Integer.parseInt(call.field("count"));
                    periodic.comment = call.field("comment");
                    call.state.periodicBillPayments.add(periodic);
                    break;
                }
                default:
                    return false;
            }
        }
        call.send(answer);
        return true;
    }

    /** Takes the bill's amount from the deposit and marks it paid; the answer gets its trace and reference. */
    private static void pay(BankState state, BankState.Deposit deposit, String billId, String paymentId, Map<String, Object> answer) {
        if (billId == null || paymentId == null || !BillMessages.valid(billId, paymentId))
            throw new Call.Failure(400, Integer.parseInt(BillMessages.INVALID_BILL), "The bill id or the payment id is not valid");
        BankState.Bill bill = state.bill(billId, paymentId);
        if (bill != null && bill.paid)
            throw new Call.Failure(400, Integer.parseInt(BillMessages.BILL_PAID), "This bill is paid");
        long amount = BillMessages.amount(paymentId);
        if (deposit.balance - deposit.blocked < amount)
            throw new Call.Failure(400, Integer.parseInt(CardTransfers.INSUFFICIENT_FUNDS), "Not enough money on the deposit");
        deposit.balance -= amount;
        if (bill == null) {
            bill = new BankState.Bill();
            bill.billId = billId;
            bill.paymentId = paymentId;
            state.bills.add(bill);
        }
        bill.paid = true;
        answer.put("id", ThreadLocalRandom.current().nextLong(1, 1_000_000));
        answer.put("seqNumber", String.valueOf(ThreadLocalRandom.current().nextInt(100_000, 1_000_000)));
        answer.put("referenceNumber", String.valueOf(ThreadLocalRandom.current().nextLong(100_000_000_000L, 1_000_000_000_000L)));
    }

    private static String text(JsonObject object, String name) {
        return object.has(name) && !object.get(name).isJsonNull() ? object.get(name).getAsString() : "";
    }
}
