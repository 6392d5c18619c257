// Part of the bank stand-in (see BankServer): promissory/* — the digital promissory notes of the logged-in customer:
// my-promissory-inquiry lists them a page at a time (pages from 1, PAGE_SIZE notes each, count = all notes).
package stub.server;

import java.io.IOException;
import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

class PromissoryRoutes implements BankServer.Route {

    static final int PAGE_SIZE = 50;

    @Override
    public boolean handle(Call call) throws IOException {
        if (!call.is("POST", "my-promissory-inquiry"))
            return false;
        List<BankState.PromissoryNote> notes = call.state.promissoryNotesOf(call.session().user.customerNumber);
        int page = Math.max(1, call.json().getAsJsonObject().get("page").getAsInt());
        List<Object> list = new ArrayList<>();
        for (BankState.PromissoryNote note : notes.subList(Math.min(notes.size(), (page - 1) * PAGE_SIZE), Math.min(notes.size(), page * PAGE_SIZE))) {
            Map<String, Object> item = new LinkedHashMap<>();
            item.put("promissoryId", note.promissoryId);
            item.put("role", note.role);
            item.put("recipientNN", note.recipientNN);
            item.put("recipientFullName", note.recipientFullName);
            item.put("amount", note.amount);
            item.put("dueDate", note.dueDate);
            item.put("description", note.description);
            item.put("state", note.state);
            list.add(item);
        }
        Map<String, Object> answer = call.answer();
        answer.put("promissoryList", list);
        answer.put("count", notes.size());
        call.send(answer);
        return true;
    }
}
