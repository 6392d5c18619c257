// Part of the bank stand-in (see BankServer): the JSON services of the "Other" tab sent through Volley, the session
// given by the sessionKey header: loginInformation (the user's sessions as logins, solar dated), sendFeedback (kept in `feedbacks`,
// answered with its number) and notification/fetch (a page of
// count messages of the user's inbox, or of the public one when publicMessage is true, before the message id, or after
// it when direction is true; -1 is the newest end), notification/delete and notification/deleteMulti (remove the user's
// messages of the given id or ids).
package stub.server;

import com.google.gson.JsonObject;

import java.io.IOException;
import java.time.Instant;
import java.time.LocalDateTime;
import java.time.ZoneId;
import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

class InboxRoutes implements BankServer.Route {

    @Override
    public boolean handle(Call call) throws IOException {
        BankState.Session session = call.state.sessionByKey(call.header("sessionKey"));
        if (session == null)
            throw new Call.Failure(401, 401, "Session expired, log in again");
        String family = Call.segment(call.exchange.getRequestURI().getPath().substring(1), 0);
        if ("loginInformation".equals(family) && call.is("POST", "")) {
            List<Map<String, Object>> logins = new ArrayList<>();
            for (BankState.Session other : call.state.sessionsOf(session.user)) {
                Map<String, Object> login = new LinkedHashMap<>();
                // When the session opened, in the solar calendar: yyyy/MM/dd HH:mm.
                LocalDateTime at = LocalDateTime.ofInstant(Instant.ofEpochMilli(other.openedAt), ZoneId.systemDefault());
                login.put("loginDate", LoanMessages.solar(at.toLocalDate()) + String.format(" %02d:%02d", at.getHour(), at.getMinute()));
                login.put("ip", "127.0.0.1");
                logins.add(login);
            }
            Map<String, Object> answer = new LinkedHashMap<>();
            answer.put("loginInfos", logins);
            call.send(answer);
            return true;
        }
        if ("sendFeedback".equals(family) && call.is("POST", "")) {
            JsonObject body = call.json().getAsJsonObject();
            if (!body.has("comment") || body.get("comment").getAsString().isBlank())
                throw new Call.Failure(400, 400, "The message is empty");
            synchronized (call.state) {
                BankState.Feedback feedback = new BankState.Feedback();
                feedback.owner = session.user.customerNumber;
                feedback.topic = body.get("topic").getAsInt();
                feedback.subject = body.has("subject") ? body.get("subject").getAsString() : null;
                feedback.comment = body.get("comment").getAsString();
                call.state.feedbacks.add(feedback);
                call.send(200, "text/plain; charset=utf-8", ("Received as number " + call.state.feedbacks.size())
                        .getBytes(java.nio.charset.StandardCharsets.UTF_8));
            }
            return true;
        }
        if ("notification".equals(family) && call.is("POST", "fetch")) {
            JsonObject body = call.json().getAsJsonObject();
            long id = body.get("id").getAsLong();
            int count = body.get("count").getAsInt();
            boolean after = body.has("direction") && body.get("direction").getAsBoolean();
            String owner = body.has("publicMessage") && body.get("publicMessage").getAsBoolean() ? ""
                    : session.user.customerNumber;
            List<Map<String, Object>> page = new ArrayList<>();
            synchronized (call.state) {
                List<BankState.Notification> list = new ArrayList<>(call.state.notifications);
                list.sort((a, b) -> Long.compare(b.messageId, a.messageId));
                for (BankState.Notification n : list)
                    if (page.size() < count && n.owner.equals(owner)
                            && (id == -1 || (after ? n.messageId > id : n.messageId < id))) {
                        Map<String, Object> message = new LinkedHashMap<>();
                        message.put("messageId", n.messageId);
                        message.put("messageTitle", n.title);
                        message.put("messageBody", n.body);
                        message.put("messageType", n.type);
                        message.put("timestamp", n.timestamp);
                        message.put("messageStatus", 0);
                        page.add(message);
                    }
            }
            call.send(page);
            return true;
        }
        if ("notification".equals(family) && (call.is("POST", "delete") || call.is("POST", "deleteMulti"))) {
            JsonObject body = call.json().getAsJsonObject();
            java.util.Set<Long> ids = new java.util.HashSet<>();
            if (body.has("ids"))
                body.getAsJsonArray("ids").forEach(id -> ids.add(id.getAsLong()));
            else
                ids.add(body.get("id").getAsLong());
            synchronized (call.state) {
                call.state.notifications.removeIf(n -> n.owner.equals(session.user.customerNumber)
                        && ids.contains(n.messageId));
            }
            call.send(200, "text/plain; charset=utf-8", "OK".getBytes(java.nio.charset.StandardCharsets.UTF_8));
            return true;
        }
        return false;
    }
}
