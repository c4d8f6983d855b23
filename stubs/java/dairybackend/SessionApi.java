// Part of the dairy backend's replacement: a stand-in, named in README.md (stubs/).
package dairybackend;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import static dairybackend.DairyServer.ok;
import static dairybackend.DairyServer.str;

/**
 * Sign-in, one-time code, logout, password, dairy profile, states and districts, subscription.
 * Rules chosen: a one-time code has 4 digits, is used up by a good otpLogin, a newer send replaces
 * it and a wrong code leaves it valid. setNewPass with userType "member" changes the token's
 * member's password, any other value ("dairy") the admin's; the session stays open. logout answers
 * success for any token (the app clears its session whatever the answer).
 */
final class SessionApi {
    private static final String[] PROFILE_KEYS = {"dairyName", "society_code", "dairyMobile", "stateName",
            "cityName", "dairyAddress", "propritorName", "propritorMobile", "propritorEmail",
            "propritorAddress", "propritorStateName", "propritorCityName", "propritorPin"};

    /** Who owns a mobile number: the dairy, and the member record (null for the dairy's admin). */
    private static final class Who {
        final Dairy dairy;
        final JsonObject member;

        Who(Dairy dairy, JsonObject member) {
            this.dairy = dairy;
            this.member = member;
        }

        String password() {
            return member == null ? str(dairy.admin, "password")
                    : dairy.memberPasswords.getOrDefault(str(member, "id"), str(member, "mobileNumber"));
        }
    }

    static void register(DairyServer s) {
        s.on("login", req -> {
            String mobile = str(req, "username").trim();
            Who w = find(s, mobile);
            if (w == null || !w.password().equals(str(req, "password"))) {
                throw new ApiError("Invalid mobile number or password.");
            }
            return signIn(s, w);
        });
        s.on("sendLoginOtp", req -> {
            String mobile = str(req, "username").trim();
            if (find(s, mobile) == null) throw new ApiError("This mobile number is not registered.");
            String code = String.valueOf(1000 + s.random.nextInt(9000));
            s.otps.put(mobile, code);
            System.out.println("OTP for " + mobile + ": " + code);
            return ok("OTP sent to " + mobile + ".", null);
        });
        s.on("otpLogin", req -> {
            String mobile = str(req, "username").trim();
            Who w = find(s, mobile);
            String code = s.otps.get(mobile);
            if (w == null || code == null || !code.equals(str(req, "otp").trim())) {
                throw new ApiError("Invalid OTP.");
            }
            s.otps.remove(mobile);
            return signIn(s, w);
        });
        s.on("logout", req -> {
            s.sessions.remove(str(req, "device_token"));
            return ok("Logged out successfully.", null);
        });
        s.on("setNewPass", req -> {
            boolean member = str(req, "userType").equalsIgnoreCase("member"); // "dairy" for the admin
            Who w = member ? new Who(s.anyDairyOf(req), s.memberOf(req)) : new Who(s.dairyOf(req), null);
            if (!w.password().equals(str(req, "currentPass"))) {
                throw new ApiError("Your old password is incorrect.");
            }
            String pass = DairyServer.need(req, "newPass", "Please enter your new password.");
            if (member) w.dairy.memberPasswords.put(str(w.member, "id"), pass);
            else w.dairy.admin.addProperty("password", pass);
            return ok("Your password has been changed, please login again.", null);
        });
        s.on("showProfile", req -> ok(s.dairyOf(req).profile.deepCopy()));
        s.on("updateProfile", req -> {
            Dairy d = s.dairyOf(req);
            DairyServer.need(req, "dairyName", "Please enter dairy name.");
            for (String k : PROFILE_KEYS) {
                if (req.has(k)) d.profile.addProperty(k, str(req, k).trim());
            }
            return ok("Profile updated successfully.", null);
        });
        s.on("getStates", req -> {
            JsonArray list = new JsonArray();
            for (JsonObject st : s.states) {
                JsonObject o = new JsonObject();
                o.add("id", st.get("id"));
                o.add("name", st.get("name"));
                list.add(o);
            }
            return ok(list);
        });
        s.on("getCities", req -> {
            for (JsonObject st : s.states) {
                if (str(st, "id").equals(str(req, "stateid").trim())) return ok(st.get("districts").deepCopy());
            }
            throw new ApiError("No such state.");
        });
        s.on("dairySubscription", req -> {
            Dairy d = s.dairyOf(req);
            JsonObject sub = d.conf.getAsJsonObject("subscription").deepCopy();
            sub.addProperty("dairyId", Integer.parseInt(d.id));
            JsonArray pays = new JsonArray();
            for (JsonElement p : d.conf.getAsJsonArray("payments")) {
                JsonObject o = p.getAsJsonObject().deepCopy();
                o.addProperty("id", pays.size() + 1);
                pays.add(o);
            }
            JsonObject data = new JsonObject();
            data.add("subscription", sub);
            data.add("payment_history", pays);
            return ok(data);
        });
    }

    /** The dairy admin or the member with this mobile number, or null. */
    private static Who find(DairyServer s, String mobile) {
        if (mobile.isEmpty()) return null;
        for (Dairy d : s.dairies) {
            if (str(d.admin, "mobile").equals(mobile)) return new Who(d, null);
        }
        for (Dairy d : s.dairies) {
            for (JsonObject m : d.table("members")) {
                if (str(m, "mobileNumber").trim().equals(mobile)) return new Who(d, m);
            }
        }
        return null;
    }

    private static JsonObject signIn(DairyServer s, Who w) {
        JsonObject data = new JsonObject();
        data.addProperty("token_key", s.openSession(w.dairy, w.member));
        if (w.member == null) {
            data.addProperty("userType", "DAIRYADMIN");
            JsonObject user = new JsonObject();
            user.add("id", w.dairy.admin.get("id"));
            user.addProperty("dairyId", w.dairy.id);
            user.add("userName", w.dairy.admin.get("userName"));
            data.add("userInfo", user);
            JsonObject dairy = new JsonObject();
            dairy.add("dairyName", w.dairy.profile.get("dairyName"));
            data.add("dairyInfo", dairy);
        } else {
            data.addProperty("userType", "MEMBER");
            JsonObject info = new JsonObject();
            info.add("id", w.member.get("id"));
            String name = str(w.member, "name").trim();
            info.addProperty("name", name.isEmpty() ? str(w.member, "mobileNumber") : name);
            data.add("memberInfo", info);
        }
        return ok("Login successfully.", data);
    }
}
