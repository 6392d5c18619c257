// Part of the bank stand-in (see BankServer): the message types of the "Other" tab's services (220-229): one-time
// passwords (220, 221 with the device's activation token), the activated devices and the open sessions (222, 223: list,
// or deactivate one; `devices`, the sessions of the user), the credit cards (224: the customer's cards of no deposit),
// the investment deposit (225: the customer's deposit of kind 3), the charities (226, from `charities`) and the
// conversion of a card, deposit or IBAN number to its deposit, IBAN and owner (227) and the cheque book requests (228,
// by operation: the agent branches from `branches`; the list, register and cancel over `chequeBookRequests`) and the
// server cheque reminders (229, from `chequeReminders`).
package stub.server;

import java.math.BigInteger;
import java.security.SecureRandom;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

class ChequeMessages {

    static final int OTP = 220, OTP_MBS = 221, ACTIVE_DEVICES = 222, ACTIVE_SESSIONS = 223, CREDIT_CARD_LIST = 224, INVESTMENT_DEPOSIT = 225, CHARITY_LIST = 226,
            CONVERT_CARD_SHEBA_DEPOSIT = 227, CHEQUE_BOOK = 228, CHEQUE_REMINDER_LIST = 229;
    private static final String[] CHEQUE_BOOK_STATES = {"", "Registered", "Under review", "Printed", "Delivered",
            "Cancelled by you"};
    static final String NOT_FOUND = "2201";
    private static final SecureRandom RANDOM = new SecureRandom();

    static boolean serves(int type) {
        return type >= 220 && type <= 229;
    }

    /** request: [0] type, [1] id, [2] customerId, [3] sessionKey, [4] appVersion, [5] channel, [6..] fields. */
    static List<String> answer(int type, String[] request, BankState state, BankState.Session session, List<String> answer) {
        BankState.User user = session.user;
        synchronized (state) {
            if (type == OTP || type == OTP_MBS) {
                if (type == OTP_MBS && (request.length < 7 || request[6].isEmpty() || "null".equals(request[6])))
                    return failure(answer, NOT_FOUND, "This device is not activated");
                answer.add(String.format("%06d", RANDOM.nextInt(1_000_000)));
                answer.add(String.valueOf(Math.max(1, state.otpLifetimeInSecond / 60)));
            } else if (type == ACTIVE_DEVICES || type == ACTIVE_SESSIONS) {
                return devicesAndSessions(type, request, state, session, answer);
            } else if (type == CREDIT_CARD_LIST) {
                for (BankState.Card card : state.cards)
                    if (user.customerNumber.equals(card.owner) && card.deposit == null)
                        answer.add(card.number + "#" + card.holderName);
            } else if (type == INVESTMENT_DEPOSIT) {
                for (BankState.Deposit deposit : state.depositsOf(user.customerNumber))
                    if (deposit.kind == 3) {
                        answer.add(deposit.number + "#" + deposit.balance + "#" + deposit.profitRate);
                        return answer;
                    }
                return failure(answer, NOT_FOUND, "You have no investment deposit");
            } else if (type == CHARITY_LIST) {
                for (BankState.Charity charity : state.charities)
                    answer.add(charity.name + "#" + charity.deposit);
            } else if (type == CONVERT_CARD_SHEBA_DEPOSIT) {
                BankState.Deposit found = null;
                String number = request[6];
                for (BankState.Card card : state.cards)
                    if (card.number.equals(number))
                        number = card.deposit;
                for (BankState.Deposit deposit : state.deposits)
                    if (deposit.number.equals(number) || number != null && deposit.sheba.equalsIgnoreCase(number))
                        found = deposit;
                if (found == null)
                    return failure(answer, NOT_FOUND, "No deposit has this number");
                String owner = found.owner;
                for (BankState.User other : state.users)
                    if (other.customerNumber.equals(found.owner))
                        owner = other.fullName;
                answer.add(found.number + "#" + found.sheba + "#" + owner);
            } else if (type == CHEQUE_REMINDER_LIST) {
                // [6] from, [7] to, [8] cheque number, [9] least, [10] most amount (empty: any), [11] type (0 any,
                // 1 paid, 2 received), [12] issuer bank (empty: any)
                for (BankState.ChequeReminder reminder : state.chequeReminders)
                    if (reminder.owner.equals(user.customerNumber)
                            && reminder.dueDate.compareTo(request[6]) >= 0 && reminder.dueDate.compareTo(request[7]) <= 0
                            && (request[8].isEmpty() || request[8].equals(reminder.number))
                            && (request[9].isEmpty() || Long.parseLong(reminder.amount) >= Long.parseLong(request[9]))
                            && (request[10].isEmpty() || Long.parseLong(reminder.amount) <= Long.parseLong(request[10]))
                            && (request.length < 12 || "0".equals(request[11]) || String.valueOf(reminder.type + 1).equals(request[11]))
                            && (request.length < 13 || request[12].isEmpty()
                                || Integer.parseInt(request[12]) == Integer.parseInt(reminder.bankCode)))
                        answer.add(String.join("#", String.valueOf(reminder.id), reminder.bankCode,
                                String.valueOf(reminder.type), reminder.number, reminder.amount, reminder.dueDate,
                                reminder.payTo, reminder.description));
            } else if (type == CHEQUE_BOOK) {
                return chequeBook(request, state, user, answer);
            } else {
                return failure(answer, MessageProtocol.UNKNOWN_TYPE, "Unknown transaction " + type);
            }
        }
        return answer;
    }

    /** A device that a code activated for the user, with a new client token; a device activated again replaces its older entry. */
    static BankState.Device activated(BankState state, BankState.User user, String deviceId, String name, String osVersion) {
        synchronized (state) {
            state.devices.removeIf(device -> device.deviceId.equals(deviceId) && device.owner.equals(user.customerNumber));
            BankState.Device device = new BankState.Device();
            device.owner = user.customerNumber;
            device.deviceId = deviceId;
            device.name = name;
            device.osVersion = osVersion;
            device.activationTime = LoanMessages.solarToday();
            device.token = String.format("%032x", new BigInteger(128, RANDOM));
            state.devices.add(device);
            return device;
        }
    }

    /** [6] list (the caller's device id [7]) or deactivate ([7] the device id). */
    private static List<String> devicesAndSessions(int type, String[] request, BankState state, BankState.Session session,
                                                   List<String> answer) {
        String customer = session.user.customerNumber;
        if ("list".equals(request[6])) {
            session.deviceId = request[7];
            if (type == ACTIVE_DEVICES) {
                for (BankState.Device device : state.devices)
                    if (device.owner.equals(customer))
                        answer.add(String.join("#", device.deviceId, device.name, device.osVersion, device.activationTime));
            } else {
                for (BankState.Session other : state.sessionsOf(session.user))
                    answer.add(String.join("#", String.valueOf(other.deviceId), "Android",
                            "98" + session.user.mobileNumber.substring(1),
                            java.time.Instant.ofEpochMilli(other.openedAt).toString()));
            }
            return answer;
        }
        boolean removed = false;
        if (type == ACTIVE_DEVICES)
            removed = state.devices.removeIf(device -> device.owner.equals(customer) && device.deviceId.equals(request[7]));
        else
            for (BankState.Session other : state.sessionsOf(session.user))
                if (other != session && request[7].equals(other.deviceId)) {
                    state.closeSession(other);
                    removed = true;
                }
        return removed ? answer : failure(answer, NOT_FOUND, "No other device has this id");
    }

    /** [6] operation: branches; list [7] from [8] to [9] system [10] state; register [7] deposit [8] branch [9] pages;
     *  cancel [7] id. */
    private static List<String> chequeBook(String[] request, BankState state, BankState.User user, List<String> answer) {
        String today = LoanMessages.solarToday();
        switch (request[6]) {
            case "branches":
                for (BankState.Branch branch : state.branches)
                    answer.add(branch.code + "#" + branch.name);
                return answer;
            case "list":
                for (BankState.ChequeBookRequest book : state.chequeBookRequests)
                    if (book.owner.equals(user.customerNumber)
                            && (request[7].isEmpty() || book.requestTime.compareTo(request[7]) >= 0)
                            && (request[8].isEmpty() || book.requestTime.compareTo(request[8]) <= 0)
                            && (request[9].isEmpty() || "0".equals(request[9]) || request[9].equals(String.valueOf(book.subsystem)))
                            && (request[10].isEmpty() || "0".equals(request[10]) || request[10].equals(String.valueOf(book.state))))
                        answer.add(String.join("#", book.uniqueId, book.deposit, book.branch, book.pages,
                                book.requestTime, book.stateTime, String.valueOf(book.state),
                                CHEQUE_BOOK_STATES[book.state], String.valueOf(book.subsystem)));
                return answer;
            case "register":
                BankState.Deposit deposit = state.deposit(request[7]);
                if (deposit == null || !deposit.owner.equals(user.customerNumber) || deposit.kind != 5)
                    return failure(answer, NOT_FOUND, "Choose a current deposit of yours");
                boolean branchFound = false;
                for (BankState.Branch branch : state.branches)
                    branchFound |= branch.code.equals(request[8]);
                if (!branchFound)
                    return failure(answer, NOT_FOUND, "No branch has this code");
                BankState.ChequeBookRequest book = new BankState.ChequeBookRequest();
                book.uniqueId = String.valueOf(7700001 + state.chequeBookRequests.size());
                book.owner = user.customerNumber;
                book.deposit = request[7];
                book.branch = request[8];
                book.pages = request[9];
                book.requestTime = book.stateTime = today;
                book.state = 1;
                book.subsystem = 4;
                state.chequeBookRequests.add(book);
                answer.add(book.uniqueId);
                return answer;
            default:
                for (BankState.ChequeBookRequest found : state.chequeBookRequests)
                    if (found.uniqueId.equals(request[7]) && found.owner.equals(user.customerNumber)) {
                        if (found.state != 1)
                            return failure(answer, NOT_FOUND, "Only a registered request can be cancelled");
                        found.state = 5;
                        found.stateTime = today;
                        return answer;
                    }
                return failure(answer, NOT_FOUND, "No request has this id");
        }
    }

    private static List<String> failure(List<String> answer, String code, String text) {
        return new ArrayList<>(Arrays.asList(answer.get(0), code, text));
    }
}
