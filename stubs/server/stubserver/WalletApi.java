// Stand-in for the app's backend server, which cannot be reached from here.
// Wallet: tasks and prizes, daily task reports, sign-in, coin and small-change records, exchange, ranking.
package stubserver;

import java.time.LocalDate;
import java.time.format.DateTimeFormatter;
import java.util.*;

import static stubserver.Req.err;
import static stubserver.Req.map;

final class WalletApi {
    private WalletApi() {}

    static final DateTimeFormatter TIME = DateTimeFormatter.ofPattern("yyyy-MM-dd HH:mm");

    static void register(ApiServer s) {
        s.route("POST /api/getTodayTask", WalletApi::allTasks);
        s.route("POST /api/getTodayUserTask", WalletApi::userTasks);
        s.route("POST /api/acceptPrize", WalletApi::acceptPrize);
        s.route("POST /api/addDayTask", WalletApi::addDayTask);
        s.route("POST /api/addUserSignIn", WalletApi::signIn);
        s.route("POST /api/suppleSignIn", WalletApi::suppleSignIn);
        s.route("POST /api/getUserSignInList", WalletApi::signList);
        s.route("POST /api/userCoin", r -> records(r, false));
        s.route("POST /api/userMoneyList", r -> records(r, true));
        s.route("POST /api/coinToMoney", WalletApi::coinToMoney);
        s.route("POST /api/getFriendTop", WalletApi::friendTop);
    }

    /** give_type_status of a rule: 0 not reached, 1 reached and waiting to be claimed, 2 claimed (or paid automatically). */
    static int ruleStatus(Store st, Store.User u, Store.Task t, Store.Rule rule, int progress) {
        if (t.auto) return progress >= rule.max ? 2 : 0;
        return st.claimed(u, t, rule) ? 2 : progress >= rule.max ? 1 : 0;
    }

    /** task_status: 1 done (all claimed, or an automatic task finished), 2 a prize waits, 0 still to do. */
    static int taskStatus(Store st, Store.User u, Store.Task t, int progress) {
        if (t.auto) return progress >= t.max() ? 1 : 0;
        boolean all = true, waiting = false;
        for (Store.Rule rule : t.rules) {
            int s = ruleStatus(st, u, t, rule, progress);
            all &= s == 2;
            waiting |= s == 1;
        }
        return all ? 1 : waiting ? 2 : 0;
    }

    static int coins(Store.Task t) {
        int c = 0;
        for (Store.Rule rule : t.rules) c += t.auto ? rule.coin * rule.max : rule.coin;
        return c;
    }

    static Object userTasks(Req r) {
        Store st = r.store;
        Store.User u = r.user();
        List<Object> list = new ArrayList<>();
        for (Store.Task t : st.tasks) {
            int p = st.progress(u, t);
            List<Object> rules = new ArrayList<>();
            for (Store.Rule rule : t.rules)
                rules.add(map("signin_rule_id", rule.id, "user_task_id", t.id, "rule_number_max", rule.max, "give_gold_coin", rule.coin,
                        "give_type_status", ruleStatus(st, u, t, rule, p)));
            list.add(map("user_task_id", t.id, "task_type", t.type, "task_name_title", t.title, "task_name_detail", t.detail,
                    "task_coin", coins(t), "task_status", taskStatus(st, u, t, p), "rule_number", Math.min(p, t.max()),
                    "rule_number_max", t.max(), "rule", rules));
        }
        return map("list", list);
    }

    /** The older task summary: daily tasks and once-only (newbie) tasks. */
    static Object allTasks(Req r) {
        Store st = r.store;
        Store.User u = r.user();
        List<Object> daily = new ArrayList<>(), once = new ArrayList<>();
        for (Store.Task t : st.tasks) {
            (t.daily ? daily : once).add(map("user_task_id", Integer.parseInt(t.id), "task_type", t.type, "task_name_title", t.title,
                    "task_name_detail", t.detail, "task_coin", coins(t), "user_task_status", taskStatus(st, u, t, st.progress(u, t)) == 1 ? 1 : 0));
        }
        return map("list_daily", daily, "list_new", once);
    }

    /** Pays a reached rule of a task once (once a day for daily tasks). */
    static Object acceptPrize(Req r) {
        Store st = r.store;
        Store.User u = r.user();
        String taskId = r.need("user_task_id", "user_task_id");
        int ruleId = r.num("signin_rule_id", -1);
        Store.Task t = st.tasks.stream().filter(x -> x.id.equals(taskId)).findFirst().orElseThrow(() -> err(404, "Unknown task"));
        Store.Rule rule = t.rules.stream().filter(x -> x.id == ruleId).findFirst().orElseThrow(() -> err(404, "Unknown prize for this task"));
        if (t.auto) throw err(400, "The coins of this task are paid automatically");
        int p = st.progress(u, t);
        if (st.claimed(u, t, rule)) throw err(409, "You have already claimed this prize");
        if (p < rule.max) throw err(400, "Finish the task first");
        st.claims.add(Store.claim(u, t, rule));
        st.addRecord(u, false, true, rule.coin, t.title);
        r.msg = "You got " + rule.coin + " coins";
        return map("gold_coin", u.coins, "give_gold_coin", rule.coin);
    }

    /** A daily task report (sharing an article), signed md5(md5(authcode + task_time + type) + salt). */
    static Object addDayTask(Req r) {
        Store st = r.store;
        Store.User u = r.user();
        String type = r.need("user_task_type", "user_task_type"), time = r.need("task_time", "task_time"), token = r.need("token", "token");
        String inner = ApiServer.md5(r.authcode + time + type);
        if (!token.equalsIgnoreCase(ApiServer.md5(inner + st.taskSignSalt)) && !token.equalsIgnoreCase(ApiServer.md5(inner.toUpperCase(Locale.ROOT) + st.taskSignSalt)))
            throw err(403, "Bad task signature");
        if (st.tasks.stream().noneMatch(t -> type.equals(t.counter))) throw err(404, "Unknown task type " + type);
        st.count(u, type);
        return map("user_task_type", type, "rule_number", st.counter(u, type, true), "gold_coin", u.coins);
    }

    static Map<String, Object> signJson(Store.User u, LocalDate d, int type, int coins) {
        int loop = 0;
        for (LocalDate x = d; u.signs.containsKey(x); x = x.minusDays(1)) loop++;
        int monthDays = (int) u.signs.keySet().stream().filter(x -> x.getYear() == d.getYear() && x.getMonth() == d.getMonth()).count();
        return map("sign_in_id", u.id * 1000 + d.getDayOfYear(), "user_id", u.id, "change_user_point", coins, "change_gold_coin", coins,
                "sign_time", d.toString(), "sign_month_days", monthDays, "sign_loop_days", loop, "sign_in_type", type,
                "sign_for_month", d.getMonthValue(), "sign_for_day", d.getDayOfMonth(), "add_time", Store.now());
    }

    static Object signIn(Req r) {
        Store.User u = r.user();
        LocalDate today = LocalDate.now(r.store.clock);
        if (u.signs.containsKey(today)) throw err(409, "You have already signed in today");
        u.signs.put(today, 1);
        r.store.addRecord(u, false, true, r.store.signInCoin, "Daily sign-in");
        r.store.count(u, "sign_in");
        r.msg = "Signed in";
        return signJson(u, today, 1, r.store.signInCoin);
    }

    /** Make-up sign-in for an earlier day of this month: "yyyy-MM-dd" or "<month label>-<day>". */
    static Object suppleSignIn(Req r) {
        Store.User u = r.user();
        String s = r.need("supple_date", "supple_date");
        LocalDate today = LocalDate.now(r.store.clock), d;
        try {
            d = s.matches("\\d{4}-\\d{1,2}-\\d{1,2}") ? LocalDate.parse(s, DateTimeFormatter.ofPattern("yyyy-M-d"))
                    : today.withDayOfMonth(Integer.parseInt(s.substring(s.lastIndexOf('-') + 1).trim()));
        } catch (Exception e) {
            throw err(400, "Unknown day " + s);
        }
        if (d.getMonth() != today.getMonth() || d.getYear() != today.getYear()) throw err(400, "Only days of this month can be made up");
        if (!d.isBefore(today)) throw err(400, "Only past days can be made up");
        if (u.signs.containsKey(d)) throw err(409, "You already signed in on that day");
        u.signs.put(d, 2);
        r.store.addRecord(u, false, true, r.store.suppleSignInCoin, "Make-up sign-in " + d);
        r.msg = "Signed in for " + d;
        return signJson(u, d, 2, r.store.suppleSignInCoin);
    }

    static Object signList(Req r) {
        Store.User u = r.user();
        LocalDate today = LocalDate.now(r.store.clock);
        List<Object> list = new ArrayList<>();
        u.signs.forEach((d, type) -> {
            if (d.getYear() == today.getYear() && d.getMonth() == today.getMonth())
                list.add(signJson(u, d, type, type == 1 ? r.store.signInCoin : r.store.suppleSignInCoin));
        });
        return map("list", list);
    }

    /** Coin records (money=false) or small-change records, newest first, 20 a page. */
    static Object records(Req r, boolean money) {
        Store.User u = r.user();
        List<Object> list = new ArrayList<>();
        for (int i = u.records.size() - 1; i >= 0; i--) {
            Store.Record x = u.records.get(i);
            if (x.money != money) continue;
            String date = java.time.Instant.ofEpochSecond(x.time).atZone(java.time.ZoneId.systemDefault()).format(TIME);
            list.add(map("capital_str_bd", x.desc, "add_date", date, "is_income", x.income ? 1 : 0,
                    money ? "capital_change_money" : "capital_change_coin", money ? String.valueOf(x.amount) : x.amount));
        }
        return map("list", Req.page(list, r.num("page", 1), 20), "page", r.num("page", 1), "pagesize", 20);
    }

    /** Exchanges coins for small change at coinsPerMoney coins each; a remainder stays as coins. */
    static Object coinToMoney(Req r) {
        Store st = r.store;
        Store.User u = r.user();
        int want = r.num("gold_coin", 0), per = Math.max(1, st.coinsPerMoney);
        if (want <= 0) throw err(400, "Enter the number of coins to exchange");
        if (want > u.coins) throw err(400, "You only have " + u.coins + " coins");
        int money = want / per;
        if (money == 0) throw err(400, "At least " + per + " coins are needed");
        st.addRecord(u, false, false, money * per, "Exchanged for small change");
        st.addRecord(u, true, true, money, "Exchanged from " + money * per + " coins");
        r.msg = "Exchanged " + money * per + " coins for " + money;
        return map("gold_coin", u.coins, "balance", u.money, "rest_money", String.valueOf(u.money));
    }

    /** The caller and their friends by coins. */
    static Object friendTop(Req r) {
        Store st = r.store;
        Store.User me = r.user();
        List<Store.User> people = new ArrayList<>();
        people.add(me);
        for (int id : me.follows) if (st.user(id) != null && id != me.id) people.add(st.user(id));
        people.sort(Comparator.comparingInt((Store.User u) -> u.coins).reversed().thenComparingInt(u -> u.id));
        List<Object> list = new ArrayList<>();
        for (int i = 0; i < people.size(); i++) {
            Store.User u = people.get(i);
            list.add(map("ranking", i + 1, "user_id", u.id, "user_name", st.displayName(u), "all_coin", String.valueOf(u.coins),
                    "head_url", r.url(u.head), "isMe", u == me ? 1 : 0));
        }
        return map("list", list);
    }
}
