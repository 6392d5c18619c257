// Part of the bank stand-in (see BankServer): promissory/* — the digital promissory notes of the logged-in customer:
// my-promissory-inquiry lists them a page at a time (pages from 1, PAGE_SIZE notes each, count = all notes);
// inquiry finds a note by its id and its issuer's national code (a note whose role is ISSUER was issued by its owner).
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
        if (call.is("POST", "inquiry"))
            return inquiry(call);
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

    static final int NO_SUCH_NOTE = 4050;

    private boolean inquiry(Call call) throws IOException {
        call.session();
        String id = call.field("promissoryId");
        String issuerCode = call.field("nationalNumber");
        BankState.PromissoryNote found = null;
        BankState.User issuer = null;
        synchronized (call.state) {
            for (BankState.PromissoryNote note : call.state.promissoryNotes) {
                if (!note.promissoryId.equals(id) || !"ISSUER".equals(note.role))
                    continue;
                for (BankState.User user : call.state.users)
                    if (user.customerNumber.equals(note.owner) && user.nationalCode.equals(issuerCode)) {
                        found = note;
                        issuer = user;
                    }
            }
        }
        if (found == null)
            throw new Call.Failure(400, NO_SUCH_NOTE, "No promissory note of this id was issued by this national code");
        Map<String, Object> answer = call.answer();
        answer.put("issuerType", "I");
        answer.put("issuerNN", issuer.nationalCode);
        answer.put("issuerCellphone", issuer.mobileNumber);
        answer.put("issuerFullName", issuer.fullName);
        answer.put("issuerAddress", issuer.address);
        answer.put("recipientType", "I");
        answer.put("recipientNN", found.recipientNN);
        answer.put("recipientFullName", found.recipientFullName);
        answer.put("amount", found.amount);
        answer.put("remainingAmount", found.amount);
        answer.put("dueDate", found.dueDate);
        answer.put("description", found.description);
        answer.put("state", found.state);
        answer.put("isEndorsed", false);
        answer.put("isGuaranteed", false);
        answer.put("guarantors", new ArrayList<>());
        answer.put("endorsements", new ArrayList<>());
        call.send(answer);
        return true;
    }
}
