// Stand-in for the app's backend server, which cannot be reached from here.
// News and videos: lists, details, pages, comments and replies, likes, dislikes, favourites, notices.
package stubserver;

import java.util.*;
import java.util.stream.Collectors;

import static stubserver.Req.err;
import static stubserver.Req.map;

final class NewsApi {
    private NewsApi() {}

    static void register(ApiServer s) {
        s.route("GET /apis/news/tab", r -> r.store.tabs);
        s.route("GET /apis/news/article", NewsApi::articles);
        s.route("GET /apis/video/list", NewsApi::feed);
        s.route("GET /apis/video/info", NewsApi::info);
        s.prefix("GET /pages/article/", NewsApi::page);
        s.route("PUT /apis/news/favorite", NewsApi::favourite);
        s.route("GET /apis/user/favorite", NewsApi::favourites);
        s.route("PUT /apis/news/article_admire", r -> mark(r, true));
        s.route("PUT /apis/news/article_dislike", r -> mark(r, false));
        s.route("PUT /apis/news/comment_admire", NewsApi::commentAdmire);
        s.route("POST /apis/news/article_reward", NewsApi::reward);
        s.route("GET /apis/news/comment", NewsApi::comments);
        s.route("POST /apis/news/comment", NewsApi::postComment);
        s.route("GET /apis/news/sub_comment", NewsApi::replies);
        s.route("POST /apis/news/sub_comment", NewsApi::postReply);
        s.route("GET /apis/notice/comment_reply", NewsApi::replyNotices);
        s.route("GET /apis/notice/comment_admire", NewsApi::admireNotices);
        s.route("GET /apis/notice/system", NewsApi::systemNotices);
    }

    static Store.Article article(Req r, String key) {
        int id = r.num(key, -1);
        Store.Article a = r.store.articles.get(id);
        if (a == null) throw err(404, "This article does not exist or has been removed");
        return a;
    }

    static Store.Comment comment(Req r) {
        Store.Comment c = r.store.comments.get(r.num("comment_id", -1));
        if (c == null) throw err(404, "This comment does not exist");
        return c;
    }

    static List<Store.Article> newestFirst(Req r) {
        List<Store.Article> all = new ArrayList<>(r.store.articles.values());
        all.sort(Comparator.comparingLong((Store.Article a) -> a.time).reversed());
        return all;
    }

    static List<Object> json(Req r, List<Store.Article> list) {
        Store.User me = r.optUser();
        return list.stream().map(a -> articleJson(r, a, me)).collect(Collectors.toList());
    }

    /** Articles of a tab ("Recommand" or none = every tab), or the one article_id. */
    static Object articles(Req r) {
        if (r.str("article_id") != null && !r.str("article_id").isEmpty())
            return json(r, Collections.singletonList(article(r, "article_id")));
        String tab = r.str("tab_name");
        List<Store.Article> all = newestFirst(r);
        if (tab != null && !tab.isEmpty() && !tab.equalsIgnoreCase("Recommand"))
            all.removeIf(a -> a.tabs.stream().noneMatch(tab::equalsIgnoreCase));
        return json(r, Req.page(all, r.num("page", 1), r.num("page_size", 10)));
    }

    /** The app's news tab: every item of the feed (videos, articles, picture posts), newest first. */
    static Object feed(Req r) {
        return json(r, Req.page(newestFirst(r), r.num("page", 1), r.num("page_size", 10)));
    }

    /** One item for the video screen; opening it counts a view. */
    static Object info(Req r) {
        Store.Article a = article(r, "article_id");
        a.views++;
        return articleJson(r, a, r.optUser());
    }

    /** The web page of an article or picture post (its url and share_url). */
    static Object page(Req r) {
        String id = r.path.substring("/pages/article/".length());
        Store.Article a = id.matches("\\d+") ? r.store.articles.get(Integer.parseInt(id)) : null;
        if (a == null) return Req.Raw.text(404, "No such article");
        a.views++;
        StringBuilder b = new StringBuilder("<p><i>").append(Req.Raw.esc(a.author)).append("</i></p>");
        for (String p : a.content.split("\n+")) b.append("<p>").append(Req.Raw.esc(p)).append("</p>");
        for (int i = 1; i <= a.pictureNum; i++) b.append("<img src=\"/media/picture/").append(a.id).append('-').append(i).append(".png\">");
        return Req.Raw.html(a.title, b.toString());
    }

    static Object favourite(Req r) {
        Store.User u = r.user();
        Store.Article a = article(r, "article_id");
        String status = r.need("status", "status");
        if (status.equals("interest")) a.favourites.putIfAbsent(u.id, Store.now());
        else if (status.equals("normal")) a.favourites.remove(u.id);
        else throw err(400, "status must be interest or normal");
        r.msg = status.equals("interest") ? "Added to favourites" : "Removed from favourites";
        return map("article_id", a.id, "status", status);
    }

    static Object favourites(Req r) {
        Store.User u = r.user();
        List<Store.Article> fav = r.store.articles.values().stream().filter(a -> a.favourites.containsKey(u.id))
                .sorted(Comparator.comparingLong((Store.Article a) -> a.favourites.get(u.id)).reversed()).collect(Collectors.toList());
        List<Object> out = new ArrayList<>();
        for (Store.Article a : Req.page(fav, r.num("page", 1), r.num("page_size", 20))) {
            Map<String, Object> art = articleJson(r, a, u);
            out.add(map("favorite_id", a.id, "article_id", a.id, "article_type", a.type, "article_url", art.get("url"),
                    "article_name", a.title, "article_cover_url", art.get("cover_url"), "author_name", a.author,
                    "generated_time", a.favourites.get(u.id), "article_generated_time", a.time, "article", art));
        }
        return out;
    }

    /** Like (admire) or dislike an article; the two are kept apart, as the app shows them. */
    static Object mark(Req r, boolean admire) {
        Store.User u = r.user();
        Store.Article a = article(r, "article_id");
        boolean on = r.bool("status");
        Set<Integer> set = admire ? a.admirers : a.dislikers;
        if (on) set.add(u.id); else set.remove(u.id);
        return map("article_id", a.id, "status", on, "comment_id", 0,
                "count", (admire ? a.baseAdmire : a.baseDislike) + set.size());
    }

    static Object commentAdmire(Req r) {
        Store.User u = r.user();
        Store.Comment c = comment(r);
        boolean on = r.bool("status");
        if (on) c.likes.putIfAbsent(u.id, Store.now()); else c.likes.remove(u.id);
        return map("comment_id", c.id, "status", on, "article_id", c.articleId, "count", c.likes.size());
    }

    /** The reading reward: each article counts once a day towards the "read" task. */
    static Object reward(Req r) {
        Store.User u = r.user();
        Store.Article a = article(r, "article_id");
        if (r.store.readToday.add(u.id + "|" + a.id + "|" + java.time.LocalDate.now())) r.store.count(u, "read");
        return map("article_id", a.id, "reward_times", r.store.counter(u, "read", true));
    }

    /** Comments of an article, newest first; page 1 also carries the hot ones (most liked). */
    static Object comments(Req r) {
        Store.Article a = article(r, "article_id");
        Store.User me = r.optUser();
        List<Store.Comment> main = r.store.comments.values().stream().filter(c -> c.articleId == a.id && c.parentId == 0)
                .sorted(Comparator.comparingLong((Store.Comment c) -> c.time).reversed()).collect(Collectors.toList());
        int page = r.num("page", 1);
        List<Object> hot = new ArrayList<>();
        if (page <= 1)
            main.stream().filter(c -> c.likes.size() >= r.store.hotCommentMinLikes)
                    .sorted(Comparator.comparingInt((Store.Comment c) -> c.likes.size()).reversed()).limit(3)
                    .forEach(c -> hot.add(commentJson(r, c, me)));
        List<Object> list = Req.page(main, page, r.num("page_size", 20)).stream().map(c -> commentJson(r, c, me)).collect(Collectors.toList());
        return map("comment", list, "hot_comment", hot);
    }

    static String text(Req r) {
        String t = r.need("comment", "Comment text");
        if (t.length() > 500) throw err(400, "A comment may have at most 500 characters");
        return t;
    }

    static Object postComment(Req r) {
        Store.User u = r.user();
        Store.Article a = article(r, "article_id");
        Store.Comment c = add(r, u, a.id, 0, 0, text(r));
        r.msg = "Comment posted";
        return map("comment", Collections.singletonList(commentJson(r, c, u)), "hot_comment", new ArrayList<>());
    }

    static Store.Comment add(Req r, Store.User u, int article, int parent, int replyTo, String text) {
        Store.Comment c = new Store.Comment();
        c.id = r.store.newId(); c.articleId = article; c.userId = u.id; c.parentId = parent; c.replyTo = replyTo;
        c.text = text; c.time = Store.now();
        r.store.comments.put(c.id, c);
        r.store.count(u, "comment");
        return c;
    }

    /** The replies under a comment, oldest first (a reply's id stands for its main comment). */
    static Object replies(Req r) {
        Store.Comment c = comment(r);
        int main = c.parentId == 0 ? c.id : c.parentId;
        Store.User me = r.optUser();
        List<Store.Comment> subs = r.store.comments.values().stream().filter(x -> x.parentId == main).collect(Collectors.toList());
        return Req.page(subs, r.num("page", 1), r.num("page_size", 20)).stream().map(x -> subJson(r, x, me)).collect(Collectors.toList());
    }

    /** A reply to a comment or to another reply; it joins the thread of the main comment. */
    static Object postReply(Req r) {
        Store.User u = r.user();
        Store.Comment to = comment(r);
        int main = to.parentId == 0 ? to.id : to.parentId;
        add(r, u, to.articleId, main, to.id, text(r));
        r.msg = "Reply posted";
        return map("comment", Collections.singletonList(commentJson(r, r.store.comments.get(main), u)), "hot_comment", new ArrayList<>());
    }

    /** Replies by others to the caller's comments and replies. */
    static Object replyNotices(Req r) {
        Store.User me = r.user();
        List<Object> out = new ArrayList<>();
        List<Store.Comment> all = new ArrayList<>(r.store.comments.values());
        all.sort(Comparator.comparingLong((Store.Comment c) -> c.time).reversed());
        for (Store.Comment c : all) {
            Store.Comment mine = c.replyTo == 0 ? null : r.store.comments.get(c.replyTo);
            if (mine == null || mine.userId != me.id || c.userId == me.id) continue;
            Store.User from = r.store.user(c.userId);
            out.add(map("notice_id", c.id, "my_comment_id", mine.id, "commenter_id", c.userId, "commenter_name", r.store.displayName(from),
                    "comment", c.text, "my_comment", mine.text, "article_id", c.articleId, "generated_time", c.time,
                    "head_url", from == null ? "" : r.url(from.head)));
        }
        return Req.page(out, r.num("page", 1), r.num("page_size", 20));
    }

    /** Likes by others on the caller's comments and replies. */
    static Object admireNotices(Req r) {
        Store.User me = r.user();
        List<Map<String, Object>> out = new ArrayList<>();
        for (Store.Comment c : r.store.comments.values()) {
            if (c.userId != me.id) continue;
            for (Map.Entry<Integer, Long> like : c.likes.entrySet()) {
                if (like.getKey() == me.id) continue;
                Store.User from = r.store.user(like.getKey());
                out.add(map("notice_id", c.id * 100000 + like.getKey() % 100000, "comment_admire_id", c.id * 100000 + like.getKey() % 100000,
                        "comment_id", c.id, "admire_user_id", like.getKey(), "admire_user_name", r.store.displayName(from),
                        "article_id", c.articleId, "comment", c.text, "head_url", from == null ? "" : r.url(from.head), "generated_time", like.getValue()));
            }
        }
        out.sort(Comparator.comparingLong((Map<String, Object> m) -> (Long) m.get("generated_time")).reversed());
        return Req.page(out, r.num("page", 1), r.num("page_size", 20));
    }

    static Object systemNotices(Req r) {
        Store.User me = r.user();
        List<Object> out = r.store.notices.stream().filter(n -> n.userId == 0 || n.userId == me.id)
                .sorted(Comparator.comparingLong((Store.Notice n) -> n.time).reversed())
                .map(n -> map("notice_id", n.id, "title", n.title, "content", n.content, "generated_time", n.time)).collect(Collectors.toList());
        return Req.page(out, r.num("page", 1), r.num("page_size", 20));
    }

    /** The NewsListDataBean of an item, with the caller's like, dislike and favourite status. */
    static Map<String, Object> articleJson(Req r, Store.Article a, Store.User me) {
        int comments = 0;
        for (Store.Comment c : r.store.comments.values()) if (c.articleId == a.id) comments++;
        boolean video = a.type.equals("video");
        return map("article_id", a.id, "author_id", 0, "author_name", a.author, "title", a.title, "content", a.content,
                "article_type", a.type, "admire_count", a.baseAdmire + a.admirers.size(), "comment_count", comments,
                "forward_count", a.forwards, "view_count", a.views, "share_url", r.base + "/pages/article/" + a.id,
                "generated_time", a.time, "admire_status", me != null && a.admirers.contains(me.id), "picture_num", a.pictureNum,
                "video_time", a.videoTime, "url", r.base + (video ? "/media/video/" + a.id + ".mp4" : "/pages/article/" + a.id),
                "author_avatar", r.base + "/media/avatar/" + a.author.replaceAll("\\W+", "_") + ".png",
                "favorite_status", me != null && a.favourites.containsKey(me.id) ? "interest" : "normal",
                "cover_url", r.base + "/media/cover/" + a.id + ".png", "introduce", a.introduce,
                "dislike_count", a.baseDislike + a.dislikers.size(), "dislike_status", me != null && a.dislikers.contains(me.id),
                "subtitle_url", a.subtitle == null ? "" : r.base + "/media/subtitles/" + a.subtitle);
    }

    static Map<String, Object> commentJson(Req r, Store.Comment c, Store.User me) {
        Store.User u = r.store.user(c.userId);
        List<Object> subs = r.store.comments.values().stream().filter(x -> x.parentId == c.id).map(x -> subJson(r, x, me)).collect(Collectors.toList());
        return map("comment_id", c.id, "article_id", c.articleId, "commenter", r.store.displayName(u),
                "commenter_avatar", u == null ? "" : r.url(u.head), "comment", c.text, "generated_time", c.time,
                "admire_count", c.likes.size(), "comment_count", subs.size(), "is_admired", me != null && c.likes.containsKey(me.id),
                "subcomments", subs);
    }

    static Map<String, Object> subJson(Req r, Store.Comment c, Store.User me) {
        Store.User u = r.store.user(c.userId);
        Store.Comment to = r.store.comments.get(c.replyTo);
        return map("comment_id", c.id, "commenter", r.store.displayName(u), "commenter_avatar", u == null ? "" : r.url(u.head),
                "replay_to", to == null ? "" : r.store.displayName(r.store.user(to.userId)), "comment", c.text,
                "generated_time", c.time, "admire_count", c.likes.size(), "is_admired", me != null && c.likes.containsKey(me.id));
    }
}
