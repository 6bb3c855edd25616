// Stand-in for the app's backend server, which cannot be reached from here.
// Friends: contacts, recommendations, search, other users' profiles, adding friends, SMS invitations.
package stubserver;

import com.google.gson.JsonElement;
import com.google.gson.JsonParser;

import java.util.*;

import static stubserver.Req.err;
import static stubserver.Req.map;

final class FriendApi {
    private FriendApi() {}

    static void register(ApiServer s) {
        s.route("POST /api/getUserFriend", FriendApi::friends);
        s.route("POST /api/getRecommendUserFriend", FriendApi::friends);
        s.route("POST /api/getOtherUserInfo", FriendApi::otherInfo);
        s.route("POST /api/addUserFriend", FriendApi::addFriend);
        s.route("POST /api/applyFriend", FriendApi::applyFriend);
        s.route("POST /api/noRecommendFriend", FriendApi::noRecommend);
        s.route("POST /api/searchUsers", FriendApi::search);
        s.route("POST /api/sendFiend", FriendApi::sendInvite);
        s.route("POST /api/syncContacts", FriendApi::syncContacts);
        s.route("POST /api/getOtherAddressList", FriendApi::addressList);
    }

    /** Contracts row of a user. */
    static Map<String, Object> row(Req r, Store.User me, Store.User u) {
        return map("user_id", String.valueOf(u.id), "user_name", r.store.displayName(u), "head_url", r.url(u.head), "phone", u.phone,
                "yunxin_accid", u.accid, "friend", me.follows.contains(u.id) ? 1 : 0, "can_invite", 0,
                "is_mutual", me.follows.contains(u.id) && u.follows.contains(me.id) ? 1 : 0);
    }

    /**
     * list: the caller's friends, then phone-book entries without an account (can_invite 1, for SMS invites);
     * recommend_user_list: users in the caller's phone book, with the caller in theirs, or who added the caller,
     * and whom the caller has neither added nor dismissed.
     */
    static Object friends(Req r) {
        Store st = r.store;
        Store.User me = r.user();
        List<Object> list = new ArrayList<>(), rec = new ArrayList<>();
        for (int id : me.follows) if (st.user(id) != null) list.add(row(r, me, st.user(id)));
        Set<Integer> seen = new LinkedHashSet<>();
        for (String[] c : me.contacts) {
            Store.User u = st.byPhone(c[1]);
            if (u == null) list.add(map("user_id", "0", "user_name", c[0], "head_url", "", "phone", c[1], "yunxin_accid", "",
                    "friend", 0, "can_invite", 1, "is_mutual", 0));
            else seen.add(u.id);
        }
        for (Store.User u : st.users.values()) {
            if (u.follows.contains(me.id)) seen.add(u.id);
            for (String[] c : u.contacts) if (!me.phone.isEmpty() && Store.digits(c[1]).equals(Store.digits(me.phone))) seen.add(u.id);
        }
        for (int id : seen)
            if (id != me.id && !me.follows.contains(id) && !me.noRecommend.contains(id)) rec.add(row(r, me, st.user(id)));
        return map("list", list, "recommend_user_list", rec);
    }

    /** A user as the search and profile screens read it (SearchFriendsItemsBean). */
    static Map<String, Object> profile(Req r, Store.User me, Store.User u) {
        return map("user_id", u.id, "user_name", r.store.displayName(u), "head_url", r.url(u.head), "user_sex", u.sex,
                "yunxin_accid", u.accid, "user_identifier", u.identifier, "user_level_name", r.store.level(u).name,
                "user_level_id", r.store.levels.indexOf(r.store.level(u)) + 1, "region_name", u.regionName,
                "is_friend", me.follows.contains(u.id) ? 1 : 0, "user_detail", u.detail);
    }

    /** Finds a user by accid, else by user_id. */
    static Store.User target(Req r, String idKey, String accidKey) {
        String accid = r.str(accidKey), id = r.str(idKey);
        Store.User u = accid != null && !accid.trim().isEmpty() ? r.store.byAccid(accid.trim()) : null;
        if (u == null && id != null && id.trim().matches("\\d+")) u = r.store.user(Integer.parseInt(id.trim()));
        if (u == null) throw err(404, "This user does not exist");
        return u;
    }

    static Object otherInfo(Req r) {
        Store.User me = r.user();
        return profile(r, me, target(r, "user_id", "yunxin_accid"));
    }

    static Object addFriend(Req r) {
        Store.User me = r.user(), u = target(r, "follow_user_id", "follow_yunxin_accid");
        if (u == me) throw err(400, "You cannot add yourself");
        if (me.follows.contains(u.id)) throw err(409, "Already your friend");
        me.follows.add(u.id);
        r.msg = "Friend added";
        return map("user_id", u.id, "is_mutual", u.follows.contains(me.id) ? 1 : 0);
    }

    /** Agreeing to a friend request from that user (or asking them): the caller adds them. */
    static Object applyFriend(Req r) {
        Store.User me = r.user(), u = target(r, "follow_user_id", "follow_yunxin_accid");
        if (u == me) throw err(400, "You cannot add yourself");
        me.follows.add(u.id);
        r.msg = "Friend added";
        return map("user_id", u.id, "is_mutual", u.follows.contains(me.id) ? 1 : 0);
    }

    static Object noRecommend(Req r) {
        Store.User me = r.user(), u = target(r, "follow_user_id", "follow_yunxin_accid");
        me.noRecommend.add(u.id);
        return map();
    }

    /** By exact phone number, ID or accid, or by a part of the name; never the caller. */
    static Object search(Req r) {
        Store.User me = r.user();
        String k = r.need("keyword", "Keyword"), kl = k.toLowerCase(Locale.ROOT);
        List<Object> out = new ArrayList<>();
        for (Store.User u : r.store.users.values()) {
            if (u == me) continue;
            boolean hit = (!Store.digits(k).isEmpty() && Store.digits(k).equals(Store.digits(u.phone)))
                    || u.identifier.equalsIgnoreCase(k) || u.accid.equalsIgnoreCase(k)
                    || (!u.name.isEmpty() && u.name.toLowerCase(Locale.ROOT).contains(kl));
            if (hit) out.add(profile(r, me, u));
        }
        return map("list", Req.page(out, r.num("page", 1), r.num("page_size", 20)));
    }

    /** Invites a phone number without an account by SMS (printed to the log). */
    static Object sendInvite(Req r) {
        Store.User me = r.user();
        String phone = UserApi.phone(r);
        if (r.store.byPhone(phone) != null) throw err(409, "This number already has an account, add it as a friend");
        boolean first = me.invitedPhones.add(Store.digits(phone));
        ApiServer.log("SMS to " + phone + ": " + r.store.displayName(me) + " invites you, invite code " + me.inviteCode);
        if (first) r.store.count(me, "invite");
        r.msg = "Invitation sent";
        return map();
    }

    /** contacts: the phone book as a JSON list of {name, phone}; it replaces the one synced before. */
    static Object syncContacts(Req r) {
        Store.User me = r.user();
        List<String[]> list = new ArrayList<>();
        try {
            for (JsonElement e : new JsonParser().parse(r.need("contacts", "contacts")).getAsJsonArray())
                list.add(new String[]{e.getAsJsonObject().get("name").getAsString(), e.getAsJsonObject().get("phone").getAsString()});
        } catch (RuntimeException e) {
            throw err(400, "contacts must be a JSON list of {name, phone}");
        }
        list.removeIf(c -> Store.digits(c[1]).isEmpty());
        me.contacts = list;
        return map("count", list.size());
    }

    /** The caller's phone book as synced, each entry telling whether it has an account. */
    static Object addressList(Req r) {
        Store.User me = r.user();
        List<Object> out = new ArrayList<>();
        for (String[] c : me.contacts) {
            Store.User u = r.store.byPhone(c[1]);
            out.add(map("name", c[0], "phone", c[1], "registered", u == null ? 0 : 1, "user_id", u == null ? 0 : u.id));
        }
        return map("list", out);
    }
}
