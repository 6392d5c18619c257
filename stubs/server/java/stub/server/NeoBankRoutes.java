// Part of the bank stand-in (see BankServer): neobank/* — a new customer's registration without a visit: the Shahkar
// registry (does the mobile number belong to the national code), a code by SMS, the civil registry's birth date and
// national card serial, the selfie video and its comparison, then the new mobile user (and customer). The registration
// is kept per device (the DeviceId header); its state follows the steps done.
package stub.server;

import java.io.IOException;
import java.security.SecureRandom;
import java.util.LinkedHashMap;
import java.util.Map;

class NeoBankRoutes implements BankServer.Route {

    static final int NOT_OWNER_OF_NUMBER = 1101;
    static final int WRONG_CODE = 1102;
    static final int WRONG_BIRTH_DATE = 1103;
    static final int WRONG_CARD_SERIAL = 1104;
    static final int WRONG_STEP = 1105;

    @Override
    public boolean handle(Call call) throws IOException {
        if (call.is("POST", "mobile-number-inquiry")) {
            BankState.Person person = call.state.person(String.valueOf(call.field("nationalCode")));
            if (person == null || !person.mobileNumber.equals(call.field("mobileNumber")))
                throw new Call.Failure(400, NOT_OWNER_OF_NUMBER, "This mobile number is not registered for this national code");
            BankState.Registration registration = new BankState.Registration();
            registration.person = person;
            registration.state = "WAITING_FOR_SHAHKAR";
            registration.otp = String.format("%06d", new SecureRandom().nextInt(1_000_000));
            registration.otpExpiresAt = System.currentTimeMillis() + call.state.otpLifetimeInSecond * 1000L;
            call.state.registrations.put(device(call), registration);
            call.state.sentSms.put(person.mobileNumber, "Registration code: " + registration.otp);
            Map<String, Object> answer = call.answer();
            answer.put("expireTime", call.state.otpLifetimeInSecond);
            call.send(answer);
        } else if (call.is("POST", "verify-otp")) {
            BankState.Registration registration = registration(call, "WAITING_FOR_SHAHKAR");
            if (registration.otp == null || !registration.otp.equals(call.field("otp")) || registration.otpExpiresAt < System.currentTimeMillis())
                throw new Call.Failure(400, WRONG_CODE, "The code is wrong or has expired");
            registration.otp = null;
            registration.state = "SHAHKAR_CONFIRMED";
            call.send(state(call, registration));
        } else if (call.is("POST", "birth-date-inquiry")) {
            BankState.Registration registration = registration(call, "SHAHKAR_CONFIRMED");
            if (!registration.person.birthDate.equals(call.field("birthDate")))
                throw new Call.Failure(400, WRONG_BIRTH_DATE, "The date of birth does not match the national code");
            registration.state = "BIRTH_DATE_CONFIRMED";
            call.send(state(call, registration));
        } else if (call.is("POST", "card-serial-inquiry")) {
            BankState.Registration registration = registration(call, "BIRTH_DATE_CONFIRMED");
            String serial = call.field("cardSerial");
            if (serial == null || !registration.person.cardSerial.equalsIgnoreCase(serial.trim()))
                throw new Call.Failure(400, WRONG_CARD_SERIAL, "The serial does not match your national card");
            // The registry's picture of the card holder comes with the serial.
            registration.state = "IMAGE_UPLOADED";
            call.send(state(call, registration));
        } else if (call.is("POST", "video-upload")) {
            BankState.Registration registration = registration(call, "IMAGE_UPLOADED");
            byte[] body = call.exchange.getRequestBody().readAllBytes();
            registration.video = body;
            registration.state = "VIDEO_UPLOADED";
            call.send(state(call, registration));
        } else if (call.is("POST", "video-compare")) {
            BankState.Registration registration = registration(call, "VIDEO_UPLOADED");
            // Without a face engine the stand-in accepts any video that holds more than its multipart frame; the
            // check is then awaited, and the next state inquiry finds it done.
            boolean accepted = registration.video != null && registration.video.length > 512;
            registration.state = accepted ? "WAITING_FOR_VIDEO_CONFIRMATION" : "IMAGE_UPLOADED";
            Map<String, Object> answer = state(call, registration);
            if (!accepted)
                answer.put("resultMessage", "Your face was not recognised in the video; record it again");
            call.send(answer);
        } else if (call.is("GET", "state-inquiry")) {
            BankState.Registration registration = registration(call, null);
            if (registration.state.equals("WAITING_FOR_VIDEO_CONFIRMATION"))
                registration.state = "AUTHENTICATED";
            call.send(state(call, registration));
        } else if (call.is("GET", "person-inquiry")) {
            BankState.Person person = registration(call, "AUTHENTICATED").person;
            Map<String, Object> answer = call.answer();
            answer.put("birthDate", person.gregorianBirthDate);
            answer.put("deathStatus", "ALIVE");
            answer.put("familyName", person.familyName);
            answer.put("fatherName", person.fatherName);
            answer.put("genderType", person.gender);
            answer.put("name", person.name);
            answer.put("nationalCode", person.nationalCode);
            answer.put("identityNumber", person.identityNumber);
            answer.put("identitySeri", person.identitySeri);
            answer.put("identitySerial", person.identitySerial);
            answer.put("zipcode", person.zipcode);
            call.send(answer);
        } else if (call.is("POST", "create-mobile-user")) {
            BankState.Registration registration = registration(call, "AUTHENTICATED");
            if (registration.person.customerNumber == null)
                throw new Call.Failure(400, WRONG_STEP, "You are not yet a customer of the bank");
            call.send(newUser(call, registration, registration.person.customerNumber));
        } else if (call.is("POST", "create-user-with-customer")) {
            BankState.Registration registration = registration(call, "AUTHENTICATED");
            if (registration.person.customerNumber != null)
                throw new Call.Failure(400, WRONG_STEP, "You are already a customer of the bank");
            Map<String, Object> customer = new LinkedHashMap<>();
            call.json().getAsJsonObject().entrySet().forEach(e -> customer.put(e.getKey(), e.getValue().isJsonNull() ? null : e.getValue().getAsString()));
            registration.customer = customer;
            registration.person.customerNumber = String.valueOf(2_000_000 + call.state.registry.indexOf(registration.person));
            call.send(newUser(call, registration, registration.person.customerNumber));
        } else {
            return false;
        }
        return true;
    }

    private static String device(Call call) {
        String device = call.header("DeviceId");
        return device == null ? "" : device;
    }

    /** The device's registration, which must have reached the state the step follows (any state when null). */
    private static BankState.Registration registration(Call call, String state) {
        BankState.Registration registration = call.state.registrations.get(device(call));
        if (registration == null || (state != null && !registration.state.equals(state)))
            throw new Call.Failure(400, WRONG_STEP, "Do the registration's steps in order");
        return registration;
    }

    private static Map<String, Object> state(Call call, BankState.Registration registration) {
        Map<String, Object> answer = call.answer();
        answer.put("state", registration.state);
        answer.put("customerExist", registration.person.customerNumber != null);
        answer.put("mobileUserExist", call.state.userByNationalCode(registration.person.nationalCode) != null);
        answer.put("status", true);
        return answer;
    }

    /** A mobile bank user for the customer: the national code as username, a password sent by SMS. */
    private static Map<String, Object> newUser(Call call, BankState.Registration registration, String customerNumber) {
        BankState.Person person = registration.person;
        BankState.User user = new BankState.User();
        user.username = person.nationalCode;
        user.password = String.format("%08d", new SecureRandom().nextInt(100_000_000));
        user.customerNumber = customerNumber;
        user.nationalCode = person.nationalCode;
        user.customerType = "REAL";
        user.mobileNumber = person.mobileNumber;
        user.fullName = person.name + " " + person.familyName;
        user.forceChangePassword = true;
        synchronized (call.state) {
            call.state.users.add(user);
        }
        call.state.sentSms.put(person.mobileNumber, "Your mobile bank password: " + user.password);
        call.state.registrations.remove(device(call));
        Map<String, Object> answer = call.answer();
        answer.put("username", user.username);
        return answer;
    }
}
