// Part of the bank stand-in (see BankServer): the message types of the server cheque reminders besides their list (229,
// ChequeMessages): add one with its alerts (360), change a reminder's cheque (361), remove one (362) and one reminder
// with its alerts (363), over `chequeReminders`, each customer's own.
package stub.server;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

class ChequeReminderMessages {

    static final int ADD = 360, EDIT = 361, REMOVE = 362, DETAIL = 363;
    static final String NOT_FOUND = "3601", INVALID = "3602";

    static boolean serves(int type) {
        return type >= ADD && type <= DETAIL;
    }

    /** request: [6..] fields; add: bank, type, number, amount, due date, payee, description, alerts (date;hour;way,...). */
    static List<String> answer(int type, String[] request, BankState state, BankState.User user, List<String> answer) {
        synchronized (state) {
            if (type == ADD) {
                BankState.ChequeReminder reminder = new BankState.ChequeReminder();
                int next = 1;
                for (BankState.ChequeReminder other : state.chequeReminders)
                    next = Math.max(next, other.id + 1);
                reminder.id = next;
                reminder.owner = user.customerNumber;
                String error = fill(reminder, request, 6);
                if (error != null)
                    return failure(answer, INVALID, error);
                for (String alert : request.length > 13 ? request[13].split(",") : new String[0])
                    if (!alert.isEmpty())
                        reminder.alerts.add(alert.replace(';', '#'));
                if (reminder.alerts.isEmpty())
                    return failure(answer, INVALID, "A reminder needs at least one alert");
                state.chequeReminders.add(reminder);
                answer.add(String.valueOf(reminder.id));
                return answer;
            }
            BankState.ChequeReminder reminder = null;
            for (BankState.ChequeReminder candidate : state.chequeReminders)
                if (candidate.owner.equals(user.customerNumber) && String.valueOf(candidate.id).equals(request[6]))
                    reminder = candidate;
            if (reminder == null)
                return failure(answer, NOT_FOUND, "No cheque reminder of yours with this id");
            if (type == EDIT) {
                String error = fill(reminder, request, 7);
                if (error != null)
                    return failure(answer, INVALID, error);
            } else if (type == REMOVE) {
                state.chequeReminders.remove(reminder);
            } else {
                answer.add(String.join("#", String.valueOf(reminder.id), reminder.bankCode, String.valueOf(reminder.type),
                        reminder.number, reminder.amount, reminder.dueDate, reminder.payTo, reminder.description));
                answer.addAll(reminder.alerts);
            }
        }
        return answer;
    }

    /** The cheque's fields from request[from..from + 6]; the reason they are refused, or null. */
    private static String fill(BankState.ChequeReminder reminder, String[] request, int from) {
        if (request.length < from + 7 || !request[from + 3].matches("\\d+") || request[from + 2].isEmpty()
                || !request[from + 4].matches("\\d{4}/\\d{2}/\\d{2}"))
            return "The cheque's number, amount and due date are needed";
        reminder.bankCode = request[from];
        reminder.type = Integer.parseInt(request[from + 1]);
        reminder.number = request[from + 2];
        reminder.amount = request[from + 3];
        reminder.dueDate = request[from + 4];
        reminder.payTo = request[from + 5];
        reminder.description = request[from + 6];
        return null;
    }

    private static List<String> failure(List<String> answer, String code, String text) {
        return new ArrayList<>(Arrays.asList(answer.get(0), code, text));
    }
}
