// Stand-in for the app's backend server, which cannot be reached from here.
// The whole in-memory state of that stand-in: users, news, comments, wallet data. Loaded from seed.json.
package stubserver;

import com.google.gson.Gson;
import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.annotations.SerializedName;

import java.io.InputStream;
import java.io.InputStreamReader;
import java.nio.charset.StandardCharsets;
import java.time.Clock;
import java.time.LocalDate;
import java.util.*;

/** In-memory state. Every request runs while holding this object's lock. */
public class Store {
    public static class User {
        public int id, sex, coins, money, points, inviterId;
        public String phone = "", email = "", passMd5 = "", name = "", head = "", accid = "", birthday = "",
                detail = "", identifier = "", schools = "", regionId = "", regionName = "", fbId = "",
                faceName = "", inviteCode = "";
        public boolean profileDone;
        public Set<Integer> follows = new LinkedHashSet<>(), noRecommend = new HashSet<>();
        public List<String[]> contacts = new ArrayList<>();          // phone book entries: name, phone
        public Set<String> invitedPhones = new LinkedHashSet<>();     // numbers invited by SMS
        public transient TreeMap<LocalDate, Integer> signs = new TreeMap<>();   // sign-in day -> 1 normal, 2 make-up
        public List<Record> records = new ArrayList<>();              // coin and money records, oldest first
        List<Integer> signedDaysAgo;                                  // seed only
    }

    /** One coin (money=false) or small-change (money=true) movement. */
    public static class Record {
        public boolean money, income;
        public int amount;
        public String desc;
        public long time;
        int hoursAgo;   // seed only
    }

    public static class Article {
        public int id, views, videoTime, pictureNum, baseAdmire, baseDislike, forwards, hoursAgo;
        public String type, title, content = "", author, introduce = "", subtitle;
        public List<String> tabs = new ArrayList<>();
        public long time;
        public Set<Integer> admirers = new LinkedHashSet<>(), dislikers = new LinkedHashSet<>();
        public Map<Integer, Long> favourites = new LinkedHashMap<>();   // user -> time
    }

    /** A comment (parentId 0) or a reply (parentId = its main comment, replyTo = the comment or reply answered). */
    public static class Comment {
        public int id, articleId, userId, parentId, replyTo, hoursAgo;
        public String text;
        public long time;
        public Map<Integer, Long> likes = new LinkedHashMap<>();        // user -> time
        List<Integer> likedBy;                                          // seed only
    }

    public static class Notice {
        public int id, userId, hoursAgo;   // userId 0: for everyone
        public String title, content;
        public long time;
    }

    public static class Rule { public int id, max, coin; }

    /** A wallet task. Progress comes from a counter (daily or lifetime) or from a filled profile field. */
    public static class Task {
        public String id, title, detail, counter, field;
        public int type;
        public boolean daily, auto;
        public List<Rule> rules = new ArrayList<>();
        int max() { int m = 0; for (Rule r : rules) m = Math.max(m, r.max); return m; }
    }

    public static class Level { public String name; public int points; public float times; }

    // ---- state (transient fields are not read from the seed) ----
    public final transient Map<Integer, User> users = new LinkedHashMap<>();
    public final transient Map<String, Integer> tokens = new HashMap<>();            // authcode -> user id
    public final transient Map<String, String> smsCodes = new HashMap<>();           // type|phone-or-mail -> code
    public final transient Map<Integer, Article> articles = new LinkedHashMap<>();
    public final transient Map<Integer, Comment> comments = new LinkedHashMap<>();
    public final transient Map<String, Integer> counters = new HashMap<>();          // user|counter|period -> count
    public final transient Set<String> claims = new HashSet<>();                     // user|rule|period
    public final transient Set<String> readToday = new HashSet<>();                  // user|article|date
    public final transient Map<String, byte[]> files = new HashMap<>();              // uploaded files by key
    public final transient Map<String, String[]> uploads = new HashMap<>();          // key -> policy, signature
    public final transient List<String[]> suggestions = new ArrayList<>();           // user id, text
    public List<Notice> notices = new ArrayList<>();
    public List<Task> tasks = new ArrayList<>();
    public List<Level> levels = new ArrayList<>();
    public JsonArray tabs, cities;
    public JsonObject h5Pages, classItems;
    public List<String> subtitleFiles = new ArrayList<>();
    /** Latest app version offered by /apis/version/; clients older than minVersion must update. */
    public String latestVersion, minVersion;
    public int signInCoin, suppleSignInCoin, coinsPerMoney, hotCommentMinLikes;
    public String taskSignSalt;
    @SerializedName("users") private List<User> seedUsers;
    @SerializedName("articles") private List<Article> seedArticles;
    @SerializedName("comments") private List<Comment> seedComments;
    final transient String uploadSecret = Long.toHexString(new Random().nextLong());
    final transient Random random = new Random();
    transient int nextUserId, nextId = 1000;
    /** The clock that sign-in days go by. */
    public transient Clock clock = Clock.systemDefaultZone();

    /** Loads seed.json from beside the classes. */
    public static Store fromSeed() {
        try (InputStream in = ApiServer.class.getResourceAsStream("seed.json")) {
            if (in == null) throw new IllegalStateException("seed.json not found beside the stubserver classes");
            Store st = new Gson().fromJson(new InputStreamReader(in, StandardCharsets.UTF_8), Store.class);
            st.init();
            return st;
        } catch (java.io.IOException e) {
            throw new java.io.UncheckedIOException(e);
        }
    }

    private void init() {
        long now = now();
        for (User u : seedUsers) {
            u.accid = u.accid.toLowerCase(Locale.ROOT);
            if (!u.regionId.isEmpty()) u.regionName = regionName(u.regionId);
            if (u.signedDaysAgo != null) for (int d : u.signedDaysAgo) u.signs.put(LocalDate.now().minusDays(d), 1);
            for (Record r : u.records) r.time = now - r.hoursAgo * 3600L;
            users.put(u.id, u);
            nextUserId = Math.max(nextUserId, u.id + 1);
        }
        for (Article a : seedArticles) { a.time = now - a.hoursAgo * 3600L; articles.put(a.id, a); nextId = Math.max(nextId, a.id + 1); }
        for (Comment c : seedComments) {
            c.time = now - c.hoursAgo * 3600L;
            if (c.likedBy != null) for (int u : c.likedBy) c.likes.put(u, c.time + 600);
            comments.put(c.id, c);
            nextId = Math.max(nextId, c.id + 1);
        }
        for (Notice n : notices) { n.time = now - n.hoursAgo * 3600L; n.id = nextId++; }
    }

    static long now() { return System.currentTimeMillis() / 1000; }

    int newId() { return nextId++; }

    // ---- look-ups ----
    public User user(int id) { return users.get(id); }

    public User byPhone(String phone) {
        String p = digits(phone);
        return p.isEmpty() ? null : find(u -> digits(u.phone).equals(p));
    }

    User find(java.util.function.Predicate<User> p) {
        for (User u : users.values()) if (p.test(u)) return u;
        return null;
    }

    User byEmail(String mail) { return find(u -> !u.email.isEmpty() && u.email.equalsIgnoreCase(mail)); }

    User byAccid(String accid) { return find(u -> u.accid.equalsIgnoreCase(accid)); }

    User byFacebook(String fbId) { return find(u -> !u.fbId.isEmpty() && u.fbId.equals(fbId)); }

    User byInviteCode(String code) { return find(u -> u.inviteCode.equalsIgnoreCase(code)); }

    static String digits(String s) { return s == null ? "" : s.replaceAll("\\D", ""); }

    // ---- accounts ----
    User newUser() {
        User u = new User();
        u.id = nextUserId++;
        u.accid = "zd" + u.id;
        String abc = "ABCDEFGHJKLMNPQRSTUVWXYZ23456789";
        do {
            StringBuilder b = new StringBuilder();
            for (int i = 0; i < 4; i++) b.append(abc.charAt(random.nextInt(abc.length())));
            u.inviteCode = b.toString();
        } while (byInviteCode(u.inviteCode) != null);
        users.put(u.id, u);
        Notice n = new Notice();
        n.id = newId(); n.userId = u.id; n.time = now();
        n.title = "Welcome";
        n.content = "Your account has been created. Complete your profile to earn coins.";
        notices.add(n);
        return u;
    }

    String newToken(User u) {
        String t = UUID.randomUUID().toString().replace("-", "");
        tokens.put(t, u.id);
        return t;
    }

    /** Makes a six-digit code for this phone (or mail) and SMS type; a new one replaces the old. */
    String newSmsCode(String target, String type) {
        String code = String.format("%06d", random.nextInt(1000000));
        smsCodes.put(type + "|" + target.toLowerCase(Locale.ROOT), code);
        return code;
    }

    /** Checks and uses up a code. */
    boolean useSmsCode(String target, String type, String code) {
        String key = type + "|" + target.toLowerCase(Locale.ROOT);
        if (code == null || !code.trim().equals(smsCodes.get(key))) return false;
        smsCodes.remove(key);
        return true;
    }

    Level level(User u) {
        Level best = levels.get(0);
        for (Level l : levels) if (u.points >= l.points) best = l;
        return best;
    }

    String displayName(User u) { return u == null ? "" : u.name.isEmpty() ? "User " + u.id : u.name; }

    String regionName(String regionId) {
        for (JsonElement d : cities) {
            JsonObject div = d.getAsJsonObject();
            for (JsonElement s : div.getAsJsonArray("son_list")) {
                JsonObject dis = s.getAsJsonObject();
                if (dis.get("region_id").getAsString().equals(regionId))
                    return dis.get("district").getAsString() + ", " + div.get("division").getAsString();
            }
        }
        return null;
    }

    // ---- coins ----
    void addRecord(User u, boolean money, boolean income, int amount, String desc) {
        Record r = new Record();
        r.money = money; r.income = income; r.amount = amount; r.desc = desc; r.time = now();
        u.records.add(r);
        if (money) u.money += income ? amount : -amount;
        else {
            u.coins += income ? amount : -amount;
            if (income) u.points += amount;
        }
    }

    /** The period a daily (today) or lifetime ("all") counter or claim belongs to. */
    static String period(boolean daily) { return daily ? LocalDate.now().toString() : "all"; }

    int counter(User u, String counter, boolean daily) {
        return counters.getOrDefault(u.id + "|" + counter + "|" + period(daily), 0);
    }

    /** Counts one action for the daily and lifetime counters; tasks marked auto pay their coins at once. */
    void count(User u, String counter) {
        for (String p : new String[]{period(true), period(false)})
            counters.merge(u.id + "|" + counter + "|" + p, 1, Integer::sum);
        for (Task t : tasks) {
            if (!t.auto || !counter.equals(t.counter)) continue;
            int n = counter(u, counter, t.daily);
            for (Rule r : t.rules)
                if (n <= r.max && claims.add(claim(u, t, r) + "|" + n))
                    addRecord(u, false, true, r.coin, t.title);
        }
    }

    /** The profile field or counter behind a task: how far the user is. */
    int progress(User u, Task t) {
        if (t.counter != null) return counter(u, t.counter, t.daily);
        String v;
        switch (t.field) {
            case "head_url": v = u.head; break;
            case "user_sex": v = u.sex == 0 ? "" : "x"; break;
            case "user_birthday": v = u.birthday; break;
            case "user_detail": v = u.detail; break;
            case "user_email": v = u.email; break;
            case "region_id": v = u.regionId; break;
            case "invite_user_code": v = u.inviterId > 0 ? "x" : ""; break;
            case "facebook": v = u.fbId; break;
            default: v = "";
        }
        return v.isEmpty() ? 0 : 1;
    }

    boolean claimed(User u, Task t, Rule r) { return claims.contains(claim(u, t, r)); }

    /** The claims entry of a prize claimed by hand (this period's). */
    static String claim(User u, Task t, Rule r) { return u.id + "|" + r.id + "|" + period(t.daily); }
}
