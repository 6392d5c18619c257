// Part of the bank stand-in (see BankServer): the self authentication for a digital signature, step by step for each
// device: authentication/post-login/mobile-number-inquiry (Shahkar: the mobile number must be the national code
// owner's, i.e. the logged-in customer's), birth-date-inquiry (the civil registry's birth date of that national code),
// card-serial-inquiry (a national card serial of 8 or more letters and
// digits), video-upload (the selfie video, kept for the device), video-compare (without a face engine any video holding
// more than its multipart frame is accepted and awaits the bank's confirmation; else the video is asked again), and digital-certificate/is-client-allowed-to-request-for-digital-certificate (the device's step; allowed
// once the video is confirmed). Each answer is {timestamp, allowed, inquiryResult{nationalCode, deviceId, state,
// status}}.
package stub.server;

import java.io.IOException;
import java.util.LinkedHashMap;
import java.util.Map;

class DigitalSignRoutes implements BankServer.Route {

    static final int WRONG_STEP = 4030;
    static final int NOT_MATCHED = 4031;

    @Override
    public boolean handle(Call call) throws IOException {
        BankState.User user = call.session().user;
        String deviceId;
        String state;
        if (call.is("GET", "is-client-allowed-to-request-for-digital-certificate")) {
            deviceId = call.query("deviceId");
            state = stateOf(call, deviceId);
        } else if (call.is("POST", "post-login/mobile-number-inquiry")) {
            deviceId = call.field("deviceId");
            step(call, deviceId, "START");
            if (!user.nationalCode.equals(call.field("nationalCode")) || !user.mobileNumber.equals(call.field("mobileNumber")))
                throw new Call.Failure(400, NOT_MATCHED, "The mobile number is not registered for this national code");
            state = next(call, deviceId, "SHAHKAR_CONFIRMED");
        } else if (call.is("POST", "post-login/birth-date-inquiry")) {
            deviceId = call.field("deviceId");
            step(call, deviceId, "SHAHKAR_CONFIRMED");
            BankState.Person person = call.state.person(user.nationalCode);
            if (person == null || !person.birthDate.equals(call.field("birthDate")))
                throw new Call.Failure(400, NOT_MATCHED, "The birth date does not match the national code");
            state = next(call, deviceId, "BIRTH_DATE_CONFIRMED");
        } else if (call.is("POST", "post-login/card-serial-inquiry")) {
            deviceId = call.field("deviceId");
            step(call, deviceId, "BIRTH_DATE_CONFIRMED");
            String serial = call.field("cardSerial");
            if (serial == null || !serial.trim().matches("[A-Za-z0-9]{8,}"))
                throw new Call.Failure(400, NOT_MATCHED, "The national card serial is not valid");
            state = next(call, deviceId, "IMAGE_UPLOADED");
        } else if (call.is("POST", "post-login/video-upload")) {
            deviceId = call.query("deviceId");
            step(call, deviceId, "IMAGE_UPLOADED");
            byte[] video = call.exchange.getRequestBody().readAllBytes();
            synchronized (call.state) {
                call.state.digitalSignVideos.put(deviceId, video);
            }
            state = next(call, deviceId, "VIDEO_UPLOADED");
        } else if (call.is("POST", "post-login/video-compare")) {
            deviceId = new String(call.exchange.getRequestBody().readAllBytes(), java.nio.charset.StandardCharsets.UTF_8);
            step(call, deviceId, "VIDEO_UPLOADED");
            byte[] video = call.state.digitalSignVideos.get(deviceId);
            state = next(call, deviceId, video != null && video.length > 512 ? "WAITING_FOR_VIDEO_CONFIRMATION" : "IMAGE_UPLOADED");
        } else
            return false;
        Map<String, Object> result = new LinkedHashMap<>();
        result.put("nationalCode", user.nationalCode);
        result.put("deviceId", deviceId);
        result.put("state", state);
        result.put("status", true);
        Map<String, Object> answer = call.answer();
        answer.put("allowed", state.equals("VIDEO_CONFIRMED"));
        answer.put("inquiryResult", result);
        call.send(answer);
        return true;
    }

    private static String stateOf(Call call, String deviceId) {
        synchronized (call.state) {
            return call.state.digitalSignStates.getOrDefault(deviceId, "START");
        }
    }

    /** A step is taken only from the state before it. */
    private static void step(Call call, String deviceId, String expected) {
        if (!stateOf(call, deviceId).equals(expected))
            throw new Call.Failure(400, WRONG_STEP, "This step is not the device's next one");
    }

    private static String next(Call call, String deviceId, String state) {
        synchronized (call.state) {
            call.state.digitalSignStates.put(deviceId, state);
        }
        return state;
    }
}
