// Stand-in for the app's backend server, which cannot be reached from here.
// Accounts: SMS codes, sign-up and login, profile edits, bindings, invite codes, H5 links, versions, uploads.
package stubserver;

import com.google.gson.JsonElement;

import java.nio.charset.StandardCharsets;
import java.time.LocalDate;
import java.util.*;

import static stubserver.Req.err;
import static stubserver.Req.map;

final class UserApi {
    private UserApi() {}

    static final String BAD_CODE = "The verification code is wrong or has expired";

    static void register(ApiServer s) {
        s.route("POST /api/sendSns", UserApi::sendSns);
        s.route("POST /api/login", UserApi::login);
        s.route("POST /api/loginThird", UserApi::loginThird);
        s.route("POST /api/resetPassword", UserApi::resetPassword);
        s.route("POST /api/getUserInfo", r -> userJson(r, r.user(), r.authcode));
        s.route("POST /api/setUserInfo", UserApi::setUserInfo);
        s.route("POST /api/addUserEmail", UserApi::addUserEmail);
        s.route("POST /api/editUserPhone", UserApi::editUserPhone);
        s.route("POST /api/bindFaceBook", UserApi::bindFacebook);
        s.route("POST /api/addSuggest", UserApi::addSuggest);
        s.route("POST /api/getCityList", r -> map("list", r.store.cities));
        s.route("POST /api/getH5Url", UserApi::privateUrls);
        s.route("POST /api/getH5UrlPub", UserApi::publicUrls);
        s.route("GET /apis/version", UserApi::version);
        s.route("GET /apis/upload", UserApi::uploadUrl);
        s.route("POST /", UserApi::upload);
        s.prefix("GET /files/", UserApi::file);
        s.prefix("GET /h5/", UserApi::h5Page);
        s.prefix("GET /data/", UserApi::classList);
    }

    static String phone(Req r) {
        String p = r.need("phone", "Phone number").replace(" ", "");
        if (!p.matches("\\+?\\d{6,15}")) throw err(400, "Please enter a valid phone number");
        return p;
    }

    static String mail(Req r) {
        String m = r.need("user_email", "Email").trim();
        if (!m.matches("[^@\\s]+@[^@\\s]+\\.[^@\\s]+")) throw err(400, "Please enter a valid email address");
        return m;
    }

    static String md5Field(Req r, String k) {
        String v = r.need(k, "Password");
        if (!v.matches("[0-9a-fA-F]{32}")) throw err(400, "The password must be sent as an md5 digest");
        return v.toLowerCase(Locale.ROOT);
    }

    /** The phone, or the mail when no phone is given. */
    static String target(Req r) { return !r.has("phone") && r.has("user_email") ? mail(r) : phone(r); }

    static Store.User owner(Store st, String target) { return target.contains("@") ? st.byEmail(target) : st.byPhone(target); }

    /** Makes a code for a phone or mail and "sends" it: the stand-in prints it to its log. */
    static Object sendSns(Req r) {
        Store st = r.store;
        String type = r.need("sms_type", "sms_type"), target = type.equals("1") ? phone(r) : target(r);
        Store.User owner = owner(st, target);
        if (type.equals("1") && owner != null) throw err(409, "This phone number is already registered, please log in");
        else if (type.equals("2") && owner == null) throw err(404, "No account uses " + target);
        else if (type.equals("3") && owner != null && owner != r.optUser()) throw err(409, target + " is used by another account");
        else if (!type.matches("[123]")) throw err(400, "Unknown sms_type " + type);
        String code = st.newSmsCode(target, type);
        ApiServer.log("SMS to " + target + " (sms_type " + type + "): your verification code is " + code);
        r.msg = "The verification code has been sent";
        return map();
    }

    /** Password login; with sms_code it is the sign-up that creates the account. */
    static Object login(Req r) {
        Store st = r.store;
        String phone = phone(r), pass = md5Field(r, "pass_word"), code = r.str("sms_code");
        Store.User u = st.byPhone(phone);
        if (r.has("sms_code")) {
            if (u != null) throw err(409, "This phone number is already registered, please log in");
            if (!st.useSmsCode(phone, "1", code)) throw err(400, BAD_CODE);
            u = st.newUser();
            u.phone = phone;
            u.passMd5 = pass;
            r.msg = "Account created";
        } else {
            if (u == null) throw err(404, "This phone number is not registered");
            if (u.passMd5.isEmpty() || !u.passMd5.equalsIgnoreCase(pass)) throw err(400, "Wrong phone number or password");
            r.msg = "Logged in";
        }
        return userJson(r, u, st.newToken(u));
    }

    /** Facebook login: finds the user bound to fb_user_id or creates one from the Facebook profile. */
    static Object loginThird(Req r) {
        Store st = r.store;
        String fbId = r.need("fb_user_id", "Facebook user id");
        r.need("fb_token", "Facebook token");
        Store.User u = st.byFacebook(fbId);
        if (u == null) {
            u = st.newUser();
            u.fbId = fbId;
            u.name = nz(r.str("fb_user_name")).trim();
            u.faceName = u.name.isEmpty() ? "Facebook" : u.name;
            u.head = nz(r.str("fb_head"));
        }
        return userJson(r, u, st.newToken(u));
    }

    static Object resetPassword(Req r) {
        String target = target(r), pass = md5Field(r, "pass_word");
        Store.User u = owner(r.store, target);
        if (u == null) throw err(404, "No account uses " + target);
        if (!r.store.useSmsCode(target, "2", r.str("sms_code"))) throw err(400, BAD_CODE);
        u.passMd5 = pass;
        r.msg = "Your password has been reset";
        return map();
    }

    /** Changes each field given; all are checked before any is applied. Answers the whole updated user. */
    static Object setUserInfo(Req r) {
        Store st = r.store;
        Store.User u = r.user();
        List<Runnable> changes = new ArrayList<>();
        String v;
        if (r.has("head_url")) {
            v = r.str("head_url");
            String h = v.trim().startsWith(r.base + "/") ? v.trim().substring(r.base.length()) : v.trim();   // own files kept as paths
            changes.add(() -> u.head = h);
        }
        if ((v = r.str("user_name")) != null) {
            String n = v.trim();
            if (n.isEmpty()) throw err(400, "The nickname must not be empty");
            if (n.length() > 16) throw err(400, "The nickname may have at most 16 characters");
            changes.add(() -> u.name = n);
        }
        if ((v = r.str("user_sex")) != null) {
            if (!v.equals("1") && !v.equals("2")) throw err(400, "user_sex must be 1 (male) or 2 (female)");
            int sex = Integer.parseInt(v);
            changes.add(() -> u.sex = sex);
        }
        if (r.str("pass_word") != null) {
            String pass = md5Field(r, "pass_word"), old = r.str("old_pass_word");
            if (!u.passMd5.isEmpty() && (old == null || !u.passMd5.equalsIgnoreCase(old.trim())))
                throw err(400, "The old password is wrong");
            changes.add(() -> u.passMd5 = pass);
        }
        if ((v = r.str("user_birthday")) != null) {
            LocalDate d;
            try { d = LocalDate.parse(v.trim()); } catch (Exception e) { throw err(400, "The birthday must be a date like 1995-04-30"); }
            if (d.isAfter(LocalDate.now())) throw err(400, "The birthday cannot be in the future");
            changes.add(() -> u.birthday = d.toString());
        }
        if ((v = r.str("user_detail")) != null) {
            String d = v.trim();
            if (d.length() > 1000) throw err(400, "The introduction is too long");
            changes.add(() -> u.detail = d);
        }
        if ((v = r.str("schools")) != null) {
            String d = v.trim();
            if (d.length() > 1000) throw err(400, "The school name is too long");
            changes.add(() -> u.schools = d);
        }
        if ((v = r.str("user_identifier")) != null) {
            String id = v.trim();
            if (!u.identifier.isEmpty()) throw err(400, "Your ID can only be set once");
            if (!id.matches("[A-Za-z0-9_]{2,10}")) throw err(400, "The ID must have 2 to 10 letters, digits or _");
            for (Store.User o : st.users.values())
                if (o.identifier.equalsIgnoreCase(id)) throw err(409, "This ID is already taken");
            changes.add(() -> u.identifier = id);
        }
        if ((v = r.str("region_id")) != null) {
            String id = v.trim(), name = st.regionName(id);
            if (name == null) throw err(400, "Unknown region");
            changes.add(() -> { u.regionId = id; u.regionName = name; });
        }
        if (r.has("invite_user_code")) {
            v = r.str("invite_user_code");
            Store.User inviter = st.byInviteCode(v.trim());
            if (inviter == null) throw err(404, "This invite code does not exist");
            if (inviter == u) throw err(400, "You cannot bind your own invite code");
            if (u.inviterId > 0) throw err(409, "You have already bound an invite code");
            changes.add(() -> u.inviterId = inviter.id);
        }
        if (changes.isEmpty()) throw err(400, "Nothing to change");
        changes.forEach(Runnable::run);
        u.profileDone = !u.name.isEmpty() && u.sex != 0;
        r.msg = "Saved";
        return userJson(r, u, r.authcode);
    }

    static Object addUserEmail(Req r) {
        Store.User u = r.user(), other;
        String mail = mail(r);
        if ((other = r.store.byEmail(mail)) != null && other != u) throw err(409, "This email is bound to another account");
        if (!r.store.useSmsCode(mail, "3", r.str("sms_code"))) throw err(400, BAD_CODE);
        u.email = mail;
        r.msg = "Email bound";
        return map();
    }

    static Object editUserPhone(Req r) {
        Store.User u = r.user(), other;
        String phone = phone(r);
        if ((other = r.store.byPhone(phone)) != null && other != u) throw err(409, "This phone number is used by another account");
        if (!r.store.useSmsCode(phone, "3", r.str("sms_code"))) throw err(400, BAD_CODE);
        u.phone = phone;
        r.msg = "Phone number changed";
        return map();
    }

    static Object bindFacebook(Req r) {
        Store.User u = r.user(), other;
        String fbId = r.need("fb_user_id", "Facebook user id");
        r.need("fb_token", "Facebook token");
        if ((other = r.store.byFacebook(fbId)) != null && other != u) throw err(409, "This Facebook account is bound to another user");
        if (!u.fbId.isEmpty() && !u.fbId.equals(fbId)) throw err(409, "Another Facebook account is already bound");
        u.fbId = fbId;
        String name = nz(r.str("fb_user_name")).trim();
        u.faceName = name.isEmpty() ? "Facebook" : name;
        r.msg = "Facebook account bound";
        return map();
    }

    static Object addSuggest(Req r) {
        String text = nz(r.str("suggest_value")).trim();
        if (text.isEmpty()) throw err(400, "Please enter your feedback");
        Store.User u = r.optUser();
        r.store.suggestions.add(new String[]{u == null ? "" : String.valueOf(u.id), text});
        ApiServer.log("feedback from " + (u == null ? "a guest" : "user " + u.id) + ": " + text);
        r.msg = "Thank you for your feedback";
        return map("suggest_id", r.store.suggestions.size());
    }

    static Object privateUrls(Req r) {
        Store.User u = r.user();
        Map<String, Object> m = new LinkedHashMap<>();
        for (String k : new String[]{"my_grade", "point_record", "share_down", "share_gold", "share_index_page", "share_register", "purchase_record", "lottery"})
            m.put(k, r.base + "/h5/" + k + "?uid=" + u.id + "&code=" + u.inviteCode);
        return m;
    }

    static Object publicUrls(Req r) {
        Map<String, Object> m = new LinkedHashMap<>();
        for (String k : new String[]{"mall_url", "privacy_chat_b", "agreement_chat_b", "about_us"}) m.put(k, r.base + "/h5/" + k);
        return m;
    }

    /** The H5 pages the links above point at. */
    static Object h5Page(Req r) {
        String key = r.path.substring("/h5/".length());
        JsonElement title = r.store.h5Pages.get(key);
        if (title == null) return Req.Raw.text(404, "No such page");
        StringBuilder b = new StringBuilder("<p>A page of the backend stand-in.</p>");
        if (r.str("code") != null) b.append("<p>Invite code: <b>").append(Req.Raw.esc(r.str("code"))).append("</b></p>");
        if (r.str("version") != null) b.append("<p>Version ").append(Req.Raw.esc(r.str("version"))).append("</p>");
        return Req.Raw.html(title.getAsString(), b.toString());
    }

    /** Newer version offered when the server's latest is above the app's; forced below minVersion. */
    static Object version(Req r) {
        String mine = nz(r.str("version")), latest = r.store.latestVersion;
        Map<String, Object> m = new LinkedHashMap<>();
        boolean newer = compareVersion(latest, mine) > 0;
        m.put("status", newer);
        m.put("version", latest);
        // Sent even when up to date: the settings screen compares versions itself and says nothing without it.
        m.put("download_url", r.base + "/h5/download?version=" + latest);
        m.put("force_update", newer && compareVersion(r.store.minVersion, mine) > 0 ? 1 : 0);
        r.msg = newer ? "A new version is available" : "You have the latest version";
        return m;
    }

    static int compareVersion(String a, String b) {
        String[] x = a.replaceAll("^[vV]", "").split("\\."), y = b.replaceAll("^[vV]", "").split("\\.");
        for (int i = 0; i < Math.max(x.length, y.length); i++) {
            int p = i < x.length ? leadNum(x[i]) : 0, q = i < y.length ? leadNum(y[i]) : 0;
            if (p != q) return Integer.compare(p, q);
        }
        return 0;
    }

    private static int leadNum(String s) {
        String d = s.replaceAll("^(\\d*).*$", "$1");
        return d.isEmpty() ? 0 : Integer.parseInt(d);
    }

    /** Signed upload form, S3 style: the app posts it with the file to post.url ("/" on this server). */
    static Object uploadUrl(Req r) {
        Store.User u = r.user();
        String name = r.need("file_name", "file_name").replaceAll("[^A-Za-z0-9._-]", "_");
        String folder = nz(r.str("folder")).replaceAll("[^A-Za-z0-9_-]", "");
        String key = (folder.isEmpty() ? "head" : folder) + "/" + u.id + "-" + r.store.newId() + "-" + name;
        String policy = Base64.getEncoder().encodeToString(("{\"key\":\"" + key + "\",\"user\":" + u.id + "}").getBytes(StandardCharsets.UTF_8));
        // The signature here is a hex md5 of the policy followed by the secret, unlike an S3
        // browser POST upload, whose signature with an AWSAccessKeyId is a Base64 HMAC of the
        // policy keyed with the secret key.
        String signature = ApiServer.md5(policy + r.store.uploadSecret);
        r.store.uploads.put(key, new String[]{policy, signature});
        Map<String, Object> fields = map("acl", "public-read", "key", key, "AWSAccessKeyId", "stand-in", "policy", policy, "signature", signature);
        return map("file", r.base + "/files/" + key, "post", map("url", r.base + "/", "fields", fields));
    }

    /** The multipart POST to "/": checks the signed fields and keeps the file under its key. */
    static Object upload(Req r) {
        String key = r.str("key");
        String[] sig = key == null ? null : r.store.uploads.get(key);
        Req.Part file = r.parts.get("file");
        // This stub only requires the posted policy and signature to equal the pair stored for the
        // key, unlike S3, which also refuses a POST whose policy has expired or whose form fields
        // break the policy's conditions; the policy built above has neither an expiration nor
        // conditions.
        if (sig == null || !sig[0].equals(r.str("policy")) || !sig[1].equals(r.str("signature")))
            return Req.Raw.text(403, "Upload refused: unknown key or bad signature");
        if (file == null) return Req.Raw.text(400, "No file part");
        r.store.files.put(key, file.bytes);
        r.store.uploads.remove(key);
        ApiServer.log("stored upload " + key + " (" + file.bytes.length + " bytes)");
        return new Req.Raw(204, "text/plain", new byte[0]);
    }

    static Object file(Req r) {
        String key = r.path.substring("/files/".length());
        byte[] b = r.store.files.get(key);
        if (b == null) return Req.Raw.text(404, "No such file");
        String k = key.toLowerCase(Locale.ROOT);
        String type = k.endsWith(".png") ? "image/png" : k.endsWith(".jpg") || k.endsWith(".jpeg") ? "image/jpeg"
                : k.endsWith(".gif") ? "image/gif" : k.endsWith(".webp") ? "image/webp" : "application/octet-stream";
        return new Req.Raw(200, type, b);
    }

    /** data/{mode}/{num}/{page}: page number {page} of {num} items of that category. */
    static Object classList(Req r) {
        String[] p = r.path.split("/");   // "", "data", mode, num, page
        if (p.length != 5) throw err(404, "Use data/{mode}/{num}/{page}");
        JsonElement items = r.store.classItems.get(p[2]);
        if (items == null) throw err(404, "Unknown category " + p[2]);
        List<JsonElement> all = new ArrayList<>();
        items.getAsJsonArray().forEach(all::add);
        try {
            return Req.page(all, Integer.parseInt(p[4]), Integer.parseInt(p[3]));
        } catch (NumberFormatException e) {
            throw err(400, "num and page must be numbers");
        }
    }

    /** The UserInfoBean of u as the app reads it; authcode is the caller's login. */
    static Map<String, Object> userJson(Req r, Store.User u, String authcode) {
        Store st = r.store;
        Store.User inviter = u.inviterId > 0 ? st.user(u.inviterId) : null;
        Store.Level lv = st.level(u);
        int perMoney = Math.max(1, st.coinsPerMoney);
        return map("user_id", u.id, "phone", u.phone, "user_email", u.email, "head_url", r.url(u.head), "user_name", u.name,
                "user_sex", u.sex, "longitude", "", "latitude", "", "clock_time", u.signs.size(), "rest_money", String.valueOf(u.money),
                "frozen_money", String.valueOf(u.coins / perMoney), "user_point", u.points, "gold_coin", u.coins, "balance", u.money,
                "yunxin_accid", u.accid, "yunxin_token", ApiServer.imToken(u.accid), "user_birthday", u.birthday,
                "user_detail", u.detail, "user_identifier", u.identifier, "is_identifier", u.identifier.isEmpty() ? 0 : 1,
                "authcode", nz(authcode), "user_level_point_times", lv.times, "show_edit", u.profileDone ? 0 : 1,
                "user_level_name", lv.name, "user_url", r.base + "/h5/user?uid=" + u.id, "region_id", u.regionId,
                "region_name", u.regionName, "schools", u.schools, "is_face", u.fbId.isEmpty() ? 0 : 1, "face_name", u.faceName,
                "invite_code", u.inviteCode, "invite_user_id", inviter == null ? 0 : inviter.id,
                "invite_user_code", inviter == null ? "" : inviter.inviteCode, "invite_user_name", inviter == null ? "" : st.displayName(inviter));
    }

    static String nz(String s) { return s == null ? "" : s; }
}
