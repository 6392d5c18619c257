// Part of the bank stand-in (see BankServer): notebook/<kind>/* — the logged-in customer's saved destinations
// (kind card, deposit, sheba, loan): list in the user's order, add, update (the number, the name and the place in
// the list), delete one, delete a group.
package stub.server;

import com.google.gson.JsonElement;

import java.io.IOException;
import java.util.ArrayList;
import java.util.Iterator;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

class NotebookRoutes implements BankServer.Route {

    static final int NOT_FOUND = 1601;
    static final int ALREADY_SAVED = 1602;
    static final int INVALID_NUMBER = 1603;

    /** The wire names of each kind: the list's field, the entry's number field and name field. */
    private static final Map<String, String[]> FIELDS = Map.of(
            "card", new String[]{"cards", "cardNumber", "cardName"},
            "deposit", new String[]{"deposits", "depositNumber", "depositName"},
            "sheba", new String[]{"ibans", "ibanNumber", "ibanName"},
            "loan", new String[]{"loans", "loanNumber", "loanName"});

    @Override
    public boolean handle(Call call) throws IOException {
        String kind = Call.segment(call.path, 0);
        String[] fields = FIELDS.get(kind);
        if (fields == null)
            return false;
        String action = call.path.substring(kind.length()).replaceFirst("^/", "");
        if (!call.exchange.getRequestMethod().equals(action.equals("list") ? "GET" : "POST"))
            return false;
        BankState.User user = call.session().user;
        List<BankState.NotebookEntry> book = call.state.notebook(user.customerNumber, kind);
        Map<String, Object> answer = call.answer();
        synchronized (call.state) {
            switch (action) {
                case "list":
                    List<Object> items = new ArrayList<>();
                    for (BankState.NotebookEntry entry : book) {
                        Map<String, Object> item = new LinkedHashMap<>();
                        item.put("id", entry.id);
                        item.put(fields[1], entry.number);
                        item.put(fields[2], entry.name);
                        item.put("order", items.size());
                        items.add(item);
                    }
                    answer.put(fields[0], items);
                    break;
                case "add": {
                    String number = number(call, kind, fields[1]);
                    for (BankState.NotebookEntry entry : book)
                        if (entry.number.equals(number))
                            throw new Call.Failure(400, ALREADY_SAVED, "This number is already in the notebook");
                    BankState.NotebookEntry entry = new BankState.NotebookEntry();
                    entry.id = call.state.newNotebookId();
                    entry.number = number;
                    entry.name = call.field(fields[2]);
                    book.add(entry);
                    answer.put("id", entry.id);
                    break;
                }
                case "update": {
                    BankState.NotebookEntry entry = find(book, idOf(call.json()));
                    entry.number = number(call, kind, fields[1]);
                    entry.name = call.field(fields[2]);
                    String order = call.field("order");
                    if (order != null) {
                        book.remove(entry);
                        book.add(Math.max(0, Math.min(book.size(), Integer.parseInt(order))), entry);
                    }
                    break;
                }
                case "delete":
                    book.remove(find(book, idOf(call.json())));
                    break;
                case "group-deletion":
                    List<Long> ids = new ArrayList<>();
                    for (JsonElement id : call.json().getAsJsonObject().getAsJsonArray("ids"))
                        ids.add(id.getAsLong());
                    for (Iterator<BankState.NotebookEntry> it = book.iterator(); it.hasNext(); )
                        if (ids.contains(it.next().id))
                            it.remove();
                    break;
                default:
                    return false;
            }
        }
        call.send(answer);
        return true;
    }

    /** The number sent, digits only for cards (16) and shebas (24, without IR); deposit and loan numbers as sent. */
    private static String number(Call call, String kind, String field) throws IOException {
        String number = call.field(field);
        if (number == null || number.isBlank())
            throw new Call.Failure(400, INVALID_NUMBER, "The number is missing");
        if (kind.equals("card") && !number.matches("\\d{16}") || kind.equals("sheba") && !number.matches("(IR)?\\d{24}"))
            throw new Call.Failure(400, INVALID_NUMBER, "The number is not valid");
        return kind.equals("sheba") ? number.replaceFirst("^IR", "") : number;
    }

    private static long idOf(JsonElement body) {
        JsonElement id = body.getAsJsonObject().get("id");
        if (id == null || id.isJsonNull())
            throw new Call.Failure(400, NOT_FOUND, "The entry is not in the notebook");
        return id.getAsLong();
    }

    private static BankState.NotebookEntry find(List<BankState.NotebookEntry> book, long id) {
        for (BankState.NotebookEntry entry : book)
            if (entry.id == id)
                return entry;
        throw new Call.Failure(400, NOT_FOUND, "The entry is not in the notebook");
    }
}
