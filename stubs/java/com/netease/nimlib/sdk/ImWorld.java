/*
 * Stand-in for the IM SDK (its vendor's IM servers cannot be reached here, and no registry serves
 * the SDK). This is its small working replacement: one in-memory IM world per process, shared by
 * every login in it, so a test can log in as one account, send, then log in as another and see it.
 * It is the service that NIMClient.getService hands out for every service interface.
 *
 * The world: any account exists; its token is tokenFor(account), the lower-case hex md5 of
 * account + ":im-stand-in" (the app's backend stand-in hands out yunxin_accid/yunxin_token by the
 * same rule); each account has a mailbox of messages with per-session unread counts, friends, a
 * blacklist and system messages. A team (group) is a name and its members; a team message reaches
 * every member's mailbox, in the team's session.
 * The client: the one logged-in account, its status and the observers, cleared again by
 * NIMClient.init as at a process start. Calls that need the server fail
 * with 408 while no account is logged in. Results and events reach callbacks and observers on the
 * main thread through a main-looper Handler, as the real SDK's arrive later: tests idle the looper.
 * Use it from the main thread.
 *
 * For tests: reset, tokenFor, kick, loggedIn, sendText, requestFriend, messages, systemMessages,
 * friends, blacklist, teamMembers (also the UI kit's team chat), notificationToggle, statusBarConfig.
 */
package com.netease.nimlib.sdk;

import android.os.Handler;
import android.os.Looper;

import com.netease.nimlib.sdk.auth.AuthService;
import com.netease.nimlib.sdk.auth.AuthServiceObserver;
import com.netease.nimlib.sdk.auth.LoginInfo;
import com.netease.nimlib.sdk.friend.FriendService;
import com.netease.nimlib.sdk.friend.constant.VerifyType;
import com.netease.nimlib.sdk.friend.model.AddFriendData;
import com.netease.nimlib.sdk.msg.MsgService;
import com.netease.nimlib.sdk.msg.MsgServiceObserve;
import com.netease.nimlib.sdk.msg.SystemMessageObserver;
import com.netease.nimlib.sdk.msg.SystemMessageService;
import com.netease.nimlib.sdk.msg.attachment.MsgAttachment;
import com.netease.nimlib.sdk.msg.constant.MsgTypeEnum;
import com.netease.nimlib.sdk.msg.constant.SessionTypeEnum;
import com.netease.nimlib.sdk.msg.constant.SystemMessageStatus;
import com.netease.nimlib.sdk.msg.constant.SystemMessageType;
import com.netease.nimlib.sdk.msg.model.IMMessage;
import com.netease.nimlib.sdk.msg.model.RecentContact;
import com.netease.nimlib.sdk.msg.model.SystemMessage;
import com.netease.nimlib.sdk.team.TeamService;
import com.netease.nimlib.sdk.team.model.Team;

import com.zendaren.commonlib.util.StringUtils;

import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.LinkedHashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;

public class ImWorld implements AuthService, AuthServiceObserver, MsgService, MsgServiceObserve, FriendService,
        SystemMessageService, SystemMessageObserver, TeamService {

    static final ImWorld INSTANCE = new ImWorld();

    // The server side, kept until reset().
    private static final Map<String, List<IMMessage>> mailboxes = new HashMap<>();
    private static final Map<String, LinkedHashMap<String, RecentContact>> recents = new HashMap<>();
    private static final Map<String, Set<String>> friends = new HashMap<>();
    private static final Map<String, Set<String>> blacklists = new HashMap<>();
    private static final Map<String, List<SystemMessage>> systemMessages = new HashMap<>();
    private static final Map<String, Group> teams = new HashMap<>();

    // The client side, cleared by NIMClient.init.
    private static String current;
    private static String chattingId;
    private static SessionTypeEnum chattingType;
    private static final List<Observer<StatusCode>> statusObservers = new ArrayList<>();
    private static final List<Observer<List<IMMessage>>> messageObservers = new ArrayList<>();
    private static final List<Observer<List<RecentContact>>> recentObservers = new ArrayList<>();
    private static final List<Observer<SystemMessage>> systemObservers = new ArrayList<>();
    static boolean notificationToggle = true;
    static StatusBarNotificationConfig statusBarConfig;

    // ---- for tests ----

    /** Empties the world and logs the client out, for a test's start. */
    public static void reset() {
        mailboxes.clear();
        recents.clear();
        friends.clear();
        blacklists.clear();
        systemMessages.clear();
        teams.clear();
        restartClient(null);
    }

    public static String tokenFor(String account) {
        return StringUtils.md5(account + ":im-stand-in");
    }

    /**
     * Ends the session of a logged-in account from the server side (e.g. KICK_BY_OTHER_CLIENT: the
     * account logged in elsewhere) and tells the status observers. False if it was not logged in.
     */
    public static boolean kick(String account, StatusCode code) {
        if (account == null || !account.equals(current)) {
            return false;
        }
        current = null;
        notify(statusObservers, code);
        return true;
    }

    /** The logged-in account, or null. */
    public static String loggedIn() {
        return current;
    }

    /** A text message from another client of account from to account to. */
    public static IMMessage sendText(String from, String to, String text) {
        Message message = new Message(from, to, SessionTypeEnum.P2P, MsgTypeEnum.text, text, null);
        deliver(message);
        return message;
    }

    /** A friend request (or direct add) from another client of account from. */
    public static void requestFriend(String from, String to, VerifyType type, String words) {
        addFriend(from, new AddFriendData(to, type, words));
    }

    /** Everything in owner's mailbox, oldest first. */
    public static List<IMMessage> messages(String owner) {
        return new ArrayList<>(mailbox(owner));
    }

    /** The system messages owner has received, latest first. */
    public static List<SystemMessage> systemMessages(String owner) {
        return new ArrayList<>(notices(owner));
    }

    public static List<String> friends(String owner) {
        return new ArrayList<>(set(friends, owner));
    }

    public static List<String> blacklist(String owner) {
        return new ArrayList<>(set(blacklists, owner));
    }

    /** The team's members, its creator first; empty for no such team. */
    public static List<String> teamMembers(String teamId) {
        return teams.containsKey(teamId) ? new ArrayList<>(teams.get(teamId).members) : new ArrayList<String>();
    }

    /** What the app last gave NIMClient.toggleNotification (true before that). */
    public static boolean notificationToggle() {
        return notificationToggle;
    }

    /** What the app last gave NIMClient (init options or updateStatusBarNotificationConfig). */
    public static StatusBarNotificationConfig statusBarConfig() {
        return statusBarConfig;
    }

    // ---- the client ----

    static void restartClient(StatusBarNotificationConfig config) {
        current = null;
        chattingId = null;
        chattingType = null;
        statusObservers.clear();
        messageObservers.clear();
        recentObservers.clear();
        systemObservers.clear();
        notificationToggle = true;
        statusBarConfig = config;
    }

    private static void post(Runnable runnable) {
        new Handler(Looper.getMainLooper()).post(runnable);
    }

    private static <T> void notify(final List<Observer<T>> observers, final T event) {
        for (final Observer<T> observer : new ArrayList<>(observers)) {
            post(new Runnable() {
                @Override
                public void run() {
                    if (observers.contains(observer)) {
                        observer.onEvent(event);
                    }
                }
            });
        }
    }

    private static <T> void observe(List<Observer<T>> observers, Observer<T> observer, boolean register) {
        observers.remove(observer);
        if (register) {
            observers.add(observer);
        }
    }

    private static <T> Call<T> done(T result) {
        return new Call<>(200, result);
    }

    private static <T> Call<T> offline() {
        return new Call<>(408, null);
    }

    // ---- the server ----

    private static List<IMMessage> mailbox(String owner) {
        List<IMMessage> list = mailboxes.get(owner);
        if (list == null) {
            mailboxes.put(owner, list = new ArrayList<>());
        }
        return list;
    }

    private static LinkedHashMap<String, RecentContact> sessions(String owner) {
        LinkedHashMap<String, RecentContact> map = recents.get(owner);
        if (map == null) {
            recents.put(owner, map = new LinkedHashMap<>());
        }
        return map;
    }

    private static List<SystemMessage> notices(String owner) {
        List<SystemMessage> list = systemMessages.get(owner);
        if (list == null) {
            systemMessages.put(owner, list = new ArrayList<>());
        }
        return list;
    }

    private static Set<String> set(Map<String, Set<String>> sets, String owner) {
        Set<String> set = sets.get(owner);
        if (set == null) {
            sets.put(owner, set = new LinkedHashSet<>());
        }
        return set;
    }

    private static boolean blocks(String owner, String account) {
        return set(blacklists, owner).contains(account);
    }

    private static void deliver(Message message) {
        String from = message.getFromAccount();
        String to = message.getSessionId();
        store(from, message, false);
        if (message.getSessionType() == SessionTypeEnum.P2P && !to.equals(from) && !blocks(to, from)) {
            receive(to, message.copyFor(from));
        } else if (message.getSessionType() == SessionTypeEnum.Team && teams.containsKey(to)) {
            for (String member : teams.get(to).members) {
                if (!member.equals(from)) {
                    receive(member, message.copyFor(to));
                }
            }
        }
    }

    private static void receive(String owner, Message copy) {
        store(owner, copy, true);
        if (owner.equals(current)) {
            notify(messageObservers, Collections.<IMMessage>singletonList(copy));
        }
    }

    private static void store(String owner, IMMessage message, boolean incoming) {
        mailbox(owner).add(message);
        String key = message.getSessionType() + "/" + message.getSessionId();
        RecentContact old = sessions(owner).remove(key);
        boolean chatting = owner.equals(current) && message.getSessionId().equals(chattingId)
                && message.getSessionType() == chattingType;
        int unread = (old == null ? 0 : old.getUnreadCount()) + (incoming && !chatting ? 1 : 0);
        updateRecent(owner, key, new RecentContact(message, unread));
    }

    private static void updateRecent(String owner, String key, RecentContact contact) {
        sessions(owner).put(key, contact);
        if (owner.equals(current)) {
            notify(recentObservers, Collections.singletonList(contact));
        }
    }

    private static void notice(String to, SystemMessageType type, String from, String words) {
        if (blocks(to, from)) {
            return;
        }
        SystemMessage message = new SystemMessage(type, from, words);
        notices(to).add(0, message);
        if (to.equals(current)) {
            notify(systemObservers, message);
        }
    }

    private static void addFriend(String from, AddFriendData data) {
        String to = data.getAccount();
        if (data.getVerifyType() == VerifyType.DIRECT_ADD) {
            set(friends, from).add(to);
            set(friends, to).add(from);
            notice(to, SystemMessageType.FRIEND_ADDED, from, data.getMsg());
        } else {
            notice(to, SystemMessageType.FRIEND_REQUEST, from, data.getMsg());
        }
    }

    // ---- AuthService, AuthServiceObserver ----

    @Override
    public AbortableFuture<LoginInfo> login(LoginInfo info) {
        if (info == null || info.getAccount() == null || !tokenFor(info.getAccount()).equals(info.getToken())) {
            return new Call<>(302, null);
        }
        // The account is set here at once, before any callback runs, while the real SDK logs in
        // asynchronously over the network and only then counts the account as logged in.
        current = info.getAccount();
        chattingId = null;
        // Status observers here get LOGINED directly; the real SDK reports connecting and
        // logging-in states before it.
        notify(statusObservers, StatusCode.LOGINED);
        return done(info);
    }

    @Override
    public void logout() {
        current = null;
        chattingId = null;
        notify(statusObservers, StatusCode.UNLOGIN);
    }

    @Override
    public void observeOnlineStatus(Observer<StatusCode> observer, boolean register) {
        observe(statusObservers, observer, register);
    }

    // ---- MsgService, MsgServiceObserve ----

    @Override
    public InvocationFuture<Void> sendMessage(IMMessage message, boolean resend) {
        if (current == null) {
            return offline();
        }
        ((Message) message).from = current;
        deliver((Message) message);
        return done(null);
    }

    @Override
    public InvocationFuture<List<IMMessage>> queryMessageList(String account, SessionTypeEnum sessionType) {
        if (current == null) {
            return offline();
        }
        List<IMMessage> list = new ArrayList<>();
        for (IMMessage message : mailbox(current)) {
            if (message.getSessionId().equals(account) && message.getSessionType() == sessionType) {
                list.add(message);
            }
        }
        return done(list);
    }

    @Override
    public void deleteChattingHistory(IMMessage message) {
        if (current != null) {
            mailbox(current).remove(message);
        }
    }

    @Override
    public InvocationFuture<List<RecentContact>> queryRecentContacts() {
        if (current == null) {
            return offline();
        }
        List<RecentContact> list = new ArrayList<>(sessions(current).values());
        Collections.reverse(list);
        return done(list);
    }

    @Override
    public void clearUnreadCount(String account, SessionTypeEnum sessionType) {
        String key = sessionType + "/" + account;
        RecentContact contact = current == null ? null : sessions(current).get(key);
        IMMessage last = contact == null || contact.getUnreadCount() == 0 ? null : lastOf(contact);
        if (last != null) {
            // Kept in its place: clearing the count does not make the session the latest.
            updateRecent(current, key, new RecentContact(last, 0));
        }
    }

    private static IMMessage lastOf(RecentContact contact) {
        List<IMMessage> list = mailbox(current);
        for (int i = list.size() - 1; i >= 0; i--) {
            IMMessage message = list.get(i);
            if (message.getSessionId().equals(contact.getContactId())
                    && message.getSessionType() == contact.getSessionType()) {
                return message;
            }
        }
        return null;
    }

    @Override
    public void setChattingAccount(String account, SessionTypeEnum sessionType) {
        chattingId = account;
        chattingType = sessionType;
        if (account != null) {
            clearUnreadCount(account, sessionType);
        }
    }

    @Override
    public void observeReceiveMessage(Observer<List<IMMessage>> observer, boolean register) {
        observe(messageObservers, observer, register);
    }

    @Override
    public void observeRecentContact(Observer<List<RecentContact>> observer, boolean register) {
        observe(recentObservers, observer, register);
    }

    // ---- FriendService ----

    @Override
    public InvocationFuture<Void> addFriend(AddFriendData data) {
        if (current == null) {
            return offline();
        }
        addFriend(current, data);
        return done(null);
    }

    @Override
    public InvocationFuture<Void> ackAddFriendRequest(String account, boolean agree) {
        if (current == null) {
            return offline();
        }
        if (agree) {
            set(friends, current).add(account);
            set(friends, account).add(current);
        }
        for (SystemMessage message : notices(current)) {
            if (message.getType() == SystemMessageType.FRIEND_REQUEST && message.getFromAccount().equals(account)
                    && message.getStatus() == SystemMessageStatus.init) {
                message.setStatus(agree ? SystemMessageStatus.passed : SystemMessageStatus.declined);
            }
        }
        notice(account, agree ? SystemMessageType.FRIEND_REQUEST_ACCEPTED : SystemMessageType.FRIEND_REQUEST_REJECTED,
                current, null);
        return done(null);
    }

    @Override
    public InvocationFuture<Void> deleteFriend(String account) {
        if (current == null) {
            return offline();
        }
        set(friends, current).remove(account);
        set(friends, account).remove(current);
        return done(null);
    }

    @Override
    public InvocationFuture<Void> addToBlackList(String account) {
        if (current == null) {
            return offline();
        }
        set(blacklists, current).add(account);
        return done(null);
    }

    @Override
    public InvocationFuture<Void> removeFromBlackList(String account) {
        if (current == null) {
            return offline();
        }
        set(blacklists, current).remove(account);
        return done(null);
    }

    @Override
    public List<String> getBlackList() {
        return current == null ? new ArrayList<String>() : blacklist(current);
    }

    @Override
    public boolean isInBlackList(String account) {
        return current != null && blocks(current, account);
    }

    @Override
    public boolean isMyFriend(String account) {
        return current != null && set(friends, current).contains(account);
    }

    @Override
    public List<String> getFriendAccounts() {
        return current == null ? new ArrayList<String>() : friends(current);
    }

    // ---- SystemMessageService, SystemMessageObserver ----

    @Override
    public InvocationFuture<List<SystemMessage>> querySystemMessages() {
        if (current == null) {
            return offline();
        }
        return done(systemMessages(current));
    }

    @Override
    public int querySystemMessageUnreadCountBlock() {
        int count = 0;
        if (current != null) {
            for (SystemMessage message : notices(current)) {
                count += message.isUnread() ? 1 : 0;
            }
        }
        return count;
    }

    @Override
    public void resetSystemMessageUnreadCount() {
        if (current != null) {
            for (SystemMessage message : notices(current)) {
                message.setUnread(false);
            }
        }
    }

    @Override
    public void observeReceiveSystemMsg(Observer<SystemMessage> observer, boolean register) {
        observe(systemObservers, observer, register);
    }

    // ---- TeamService ----

    @Override
    public InvocationFuture<Team> createTeam(String name, List<String> members) {
        if (current == null) {
            return offline();
        }
        // Team ids here are the number of teams plus one, so the first team is "1"; the real
        // server assigns its own team ids.
        Group team = new Group(String.valueOf(teams.size() + 1), name);
        team.members.add(current);
        team.members.addAll(members);
        teams.put(team.id, team);
        return done((Team) team);
    }

    @Override
    public InvocationFuture<Void> addMembers(String teamId, List<String> accounts) {
        if (current == null) {
            return offline();
        }
        Group team = (Group) queryTeamBlock(teamId);
        if (team == null) {
            return new Call<>(404, null);
        }
        team.members.addAll(accounts);
        return done(null);
    }

    @Override
    public Team queryTeamBlock(String teamId) {
        Group team = teams.get(teamId);
        return current != null && team != null && team.members.contains(current) ? team : null;
    }

    private static class Group implements Team {
        private final String id;
        private final String name;
        private final Set<String> members = new LinkedHashSet<>();

        Group(String id, String name) {
            this.id = id;
            this.name = name;
        }

        @Override
        public String getId() {
            return id;
        }

        @Override
        public String getName() {
            return name;
        }

        @Override
        public int getMemberCount() {
            return members.size();
        }
    }

    /** The message that MessageBuilder makes and the world delivers. */
    public static class Message implements IMMessage {
        private final String sessionId;
        private final SessionTypeEnum sessionType;
        private final MsgTypeEnum msgType;
        private final MsgAttachment attachment;
        private String from;
        private String content;
        private boolean msgAck;

        public Message(String from, String sessionId, SessionTypeEnum sessionType, MsgTypeEnum msgType, String content,
                       MsgAttachment attachment) {
            this.from = from;
            this.sessionId = sessionId;
            this.sessionType = sessionType;
            this.msgType = msgType;
            this.content = content;
            this.attachment = attachment;
        }

        /** A receiver's copy, in its session: the sender for P2P, the team for a team message. */
        Message copyFor(String session) {
            Message copy = new Message(from, session, sessionType, msgType, content, attachment);
            copy.msgAck = msgAck;
            return copy;
        }

        @Override
        public String getSessionId() {
            return sessionId;
        }

        @Override
        public SessionTypeEnum getSessionType() {
            return sessionType;
        }

        @Override
        public String getFromAccount() {
            return from;
        }

        @Override
        public MsgTypeEnum getMsgType() {
            return msgType;
        }

        @Override
        public String getContent() {
            return content;
        }

        @Override
        public void setContent(String content) {
            this.content = content;
        }

        @Override
        public MsgAttachment getAttachment() {
            return attachment;
        }

        @Override
        public void setMsgAck() {
            msgAck = true;
        }

        /** Whether read receipts were asked for. For tests. */
        public boolean isMsgAck() {
            return msgAck;
        }
    }

    /** A call's result, handed to its callback once, on the main thread, unless aborted before. */
    private static class Call<T> implements AbortableFuture<T> {
        private final int code;
        private final T result;
        private boolean aborted;

        Call(int code, T result) {
            this.code = code;
            this.result = result;
        }

        @Override
        public void setCallback(final RequestCallback<T> callback) {
            if (callback == null) {
                return;
            }
            // This stub only ever calls onSuccess or onFailed and never onException, while the
            // real SDK calls onException when a request throws.
            post(new Runnable() {
                @Override
                public void run() {
                    if (aborted) {
                        return;
                    }
                    if (code == 200) {
                        callback.onSuccess(result);
                    } else {
                        callback.onFailed(code);
                    }
                }
            });
        }

        @Override
        public boolean abort() {
            aborted = true;
            return true;
        }
    }
}
