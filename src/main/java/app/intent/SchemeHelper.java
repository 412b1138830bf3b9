/*
 * Turns deep-link strings into Android Intents that open app screens, dial numbers or launch
 * outside apps. Three entry points take a raw URL, a URL whose prefix a feature toggle may
 * rewrite, or the scheme saved in app preferences. Each trims the text, requires it to start with
 * DeepLink.schemePrefix(), splits the remainder into a host and a target, and hands them to
 * buildSchemeIntent. That method parses the URL once into a SchemeUri, picks a route builder by
 * host, and tags any resulting intent with the title. A null result means nothing should be
 * opened.
 */
package app.intent;

import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.text.TextUtils;

import app.config2.DeepLink;
import app.route.AccountNewsScheme;
import app.route.CoachScheme;
import app.route.ColumnsRoute;
import app.route.CommentChatAllScheme;
import app.route.CommentSub;
import app.route.CommonDialogScheme;
import app.route.CreateCommentRoute;
import app.route.ExternalRoute;
import app.route.FavouritesRoute;
import app.route.Feedback;
import app.route.InviteCode;
import app.route.LineupMasterScheme;
import app.route.LivingEventScheme;
import app.route.Login;
import app.route.MatchDetail;
import app.route.NewsSet;
import app.route.NewsVideoRoute;
import app.route.OfflineNewsRoute;
import app.route.OnePageAuthorRoute;
import app.route.OnePageDetailRoute;
import app.route.OtherScheme;
import app.route.PersonalInfoScheme;
import app.route.PlayerScheme;
import app.route.RaceDetailScheme;
import app.route.RatingCreateCommentScheme;
import app.route.ReplyScheme;
import app.route.Specials;
import app.route.StaffRoute;
import app.route.TeamRoute;
import app.route.WebBrowserRoute;
import app.route.WebRoute;

import com.quaderel.news.util.AppSharePreferences;
import com.quaderel.news.util.AppUtils;
import com.quaderel.news.util.FeatureToggle;
import com.quaderel.news.util.Logger;
import com.alnodor.news.core.scheme.MainSchemer;
import com.alnodor.news.core.scheme.NewsCommentReplySchemer;
import com.alnodor.news.core.scheme.NewsCommentSchemer;
import com.alnodor.news.core.scheme.NewsSchemer;
import com.alnodor.news.core.scheme.NotifySchemer;
import com.alnodor.news.core.scheme.PlayerRatingDetailSchemer;
import com.alnodor.news.core.scheme.VideoSchemer;

import java.io.UnsupportedEncodingException;
import java.net.URLDecoder;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class SchemeHelper {
    /**
     * Entry point for a plain scheme string: no title is attached and the stored-scheme fallback
     * is disabled, so an unmatched host simply yields null.
     */
    public static Intent createIntentFromScheme(Context context, String schemeUrl) {
        Logger.debug("dealScheme", schemeUrl);
        if (TextUtils.isEmpty(schemeUrl)) {
            return null;
        }
        schemeUrl = schemeUrl.trim();
        if (schemeUrl.toLowerCase().startsWith("tel://")) {
            return new Intent(Intent.ACTION_DIAL, Uri.parse(schemeUrl));
        }
        // Anything not starting with the app scheme prefix is rejected here, so buildSchemeIntent
        // only ever sees URLs in the app's own scheme from this path.
        if (!schemeUrl.toLowerCase().startsWith(DeepLink.schemePrefix())) {
            return null;
        }
        String data = schemeUrl.substring(DeepLink.schemePrefix().length()).trim();
        // The first element is used as the host and the second as the target, for example the
        // route name and the id that follows it.
        String[] result = AppUtils.splitPair(data);
        return buildSchemeIntent(context, schemeUrl, result[0], result[1], null, null, false, false);
    }

    /**
     * Same as buildSchemeIntent but with parseClipboard forced to true, so hosts that match no
     * route fall back to the scheme saved in preferences.
     */
    public static Intent createIntentWithTitle(Context context, String schemeUrl, String host, String targetId, String id, String title, boolean ignoreClipboard) {
        return buildSchemeIntent(context, schemeUrl, host, targetId, id, title, ignoreClipboard, true);
    }

    /**
     * Dispatches on host through one long if-else chain, and only the first matching branch builds
     * an intent. The full schemeUrl is also parsed into a SchemeUri so that branches needing query
     * parameters or path segments can read them. An empty host skips every branch and returns null
     * without any fallback. When parseClipboard is true and no route matches, the method calls
     * createIntentFromClipboard, which calls back here with parseClipboard false, so the recursion
     * stops after one level.
     */
    public static Intent buildSchemeIntent(Context context, String schemeUrl, String host, String targetId, String id, String title, boolean ignoreClipboard, boolean parseClipboard) {
        Intent intent = null;
        SchemeUri uri = new SchemeUri(schemeUrl);
        Logger.debug("AppSchemeHelper", uri.toString());
        if (!TextUtils.isEmpty(host)) {
            if (host.equals("weibo") ||
                    host.equals("instagram") ||
                    host.equals("twitter")) {
                String target = targetId;
                // Query text is cut off the target before it is passed on, for example "abc?x=1"
                // becomes "abc".
                if (!TextUtils.isEmpty(targetId) && targetId.contains("?")) {
                    target = targetId.substring(0, targetId.indexOf("?"));
                }
                intent = new ExternalRoute.Builder().setPackageName(host).setTargetId(target).build().buildIntent(context);
            } else if (host.equals("common_dialog")) {
                try {
                    // The raw scheme is converted first and then parsed by the dialog route; any
                    // exception from either step is only printed, leaving intent null.
                    String dialogurl = DeepLink.convertScheme(schemeUrl);
                    intent = new CommonDialogScheme.CommonDialogSchemeBuilder().build().parseUrl(dialogurl).toIntent(context);
                } catch (Exception e) {
                    e.printStackTrace();
                }
            } else if (host.equals("atme")) {
                // Notification screens open only for a logged-in user; when logged out, intent
                // stays null and the method returns null.
                if (AppUtils.isLoggedIn(context)) {
                    intent = new NotifySchemer.Builder().setType("system").build().toIntent(context);
                }
            } else if (host.equals("praiseme")) {
                if (AppUtils.isLoggedIn(context)) {
                    intent = new NotifySchemer.Builder().setType("up").build().toIntent(context);
                }
            } else if (host.equals("replyme")) {
                if (AppUtils.isLoggedIn(context)) {
                    intent = new NotifySchemer.Builder().setType("reply").build().toIntent(context);
                }
            } else if (host.equals("myreply")) {
                if (AppUtils.isLoggedIn(context)) {
                    intent = new ReplyScheme().toIntent(context);
                }
            } else if (host.equals("mycollection")) {
                if (AppUtils.isLoggedIn(context)) {
                    intent = new FavouritesRoute().buildIntent(context);
                }
            } else if (host.equals("playerscore")) {
                // Only the first part of the target is used as the player id; any second part is
                // ignored.
                String[] playerInfo = AppUtils.splitPair(targetId);
                intent = new PlayerRatingDetailSchemer.Builder()
                        .setPlayerId(playerInfo[0])
                        .build().toIntent(context);
            } else if (host.equals("rating_create_comment")) {
                intent = new RatingCreateCommentScheme.RatingCreateCommentSchemeBuilder().build().toIntent(context);
            } else if (host.equals("feedback")) {
                intent = new Feedback().createIntent(context);
            } else if (host.equals("race")) {
                if (!TextUtils.isEmpty(targetId)) {
                    String raceId = targetId;
                    String ts = id;
                    // A "/" in the target means it carries both the race id and the timestamp,
                    // which then take precedence over the separate id argument.
                    if (targetId.contains("/")) {
                        String[] pair = AppUtils.splitPair(targetId);
                        if (pair.length > 1) {
                            raceId = pair[0];
                            ts = pair[1];
                        }
                    }
                    long timestamp = 0;
                    try {
                        // A missing or non-numeric timestamp (null, "abc") throws
                        // NumberFormatException, which is caught, so the race still opens with
                        // timestamp 0.
                        timestamp = Long.parseLong(ts);
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                    intent = new RaceDetailScheme.RaceDetailSchemeBuilder().setRaceId(raceId).setTimeStamp(timestamp).build().toIntent(context);
                }
            } else if (host.equals("line_up_manager")) {
                intent = new LineupMasterScheme().toIntent(context);
            } else if (host.equals("invitation_code")) {
                intent = new InviteCode.InviteCodeBuilder().build().createIntent(context);
            } else if (host.equals("chat_group")) {
                // no intent for this host
            } else if (host.equals("article_offline")) {
                intent = new OfflineNewsRoute.Builder().build().toIntent(context);
            } else if (host.equals("common_commentsub")) {
                // A preference picks between two comment screens; both read main_id, sub_id, id
                // and type from the parsed query, but map them to different builder fields.
                if (AppSharePreferences.isAfCommentChatOpen(context)) {
                    try {
                        intent = new CommentSub.CommentSubBuilder()
                                .setCommentIdFromString(uri.getQueryParam("main_id"))
                                .setPosIdFromString(uri.getQueryParam("sub_id"))
                                .setIdFromString(uri.getQueryParam("id"))
                                .setType(uri.getQueryParam("type"))
                                .build().createIntent(context);
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                } else {
                    try {
                        intent = new NewsCommentReplySchemer.Builder().setReplyId(uri.getQueryParam("id"))
                                .setMainId(uri.getQueryParam("main_id"))
                                .setCommentId(uri.getQueryParam("sub_id"))
                                .setType(uri.getQueryParam("type"))
                                .build().toIntent(context);
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                }
            } else if (host.equals("staff")) {
                try {
                    intent = new StaffRoute.Builder().build().buildIntent(context);
                } catch (Exception e) {
                    e.printStackTrace();
                }
            } else if (host.equals("tel")) {
                // getQueryParam returns null both for an absent "num" and for an empty value, so
                // both cases end in the early null return below.
                String telNumber = uri.getQueryParam("num");
                if (telNumber == null || telNumber.isEmpty()) {
                    // illegal phone number, just discard it
                    return null;
                }
                // The number is percent-encoded before being put into the URI so characters such
                // as spaces or '#' cannot change how the dial URI is parsed.
                String telUri = "tel://" + Uri.encode(telNumber);
                intent = new Intent(Intent.ACTION_DIAL, Uri.parse(telUri));
            } else if (!TextUtils.isEmpty(targetId)) {
                // A trailing ".html" is stripped case-insensitively, so "12345.html" or
                // "12345.HTML" becomes "12345". URL-carrying hosts are excluded so that web
                // addresses keep their extension.
                if (!host.equals("url") && !host.equals("assistantmessage")) {
                    if (targetId.toLowerCase().endsWith(".html")) {
                        targetId = targetId.substring(0, targetId.length() - ".html".length());
                    }
                }
                if (host.equals("video") || host.equals("news")) {
                    intent = new NewsSchemer.Builder().setId(targetId).setHoldRead(true).build().toIntent(context);
                } else if (host.equals("columns")) {
                    intent = new ColumnsRoute.Builder().setColumnId(targetId).build().buildIntent(context);
                } else if (host.equals("video_detail")) {
                    intent = new NewsVideoRoute.Builder().setId(targetId).build().toIntent(context);
                } else if (host.equals("specials")) {
                    intent = new Specials.SpecialsBuilder().setSpecialId(targetId).build().createIntent(context);
                } else if (host.equals("match") || host.equals("game")) {
                    if (!TextUtils.isEmpty(targetId)) {
                        // Defaults come from the target and the separate id argument; a "/" in the
                        // target overrides both with its two parts.
                        String eid = targetId;
                        String type = id;
                        String tabId = null;
                        if (targetId.contains("/")) {
                            String[] pair = AppUtils.splitPair(targetId);
                            if (pair.length > 1) {
                                eid = pair[0];
                                type = pair[1];
                                if (type.contains("?")) {
                                    // The limit -1 keeps trailing empty parts, so "2?" still
                                    // yields two elements and pairTemp[1] is "" rather than an
                                    // index error. For "2?tab_id=5" the type becomes "2" and
                                    // tab_id is read from "tab_id=5".
                                    String[] pairTemp = type.split("\\?", -1);
                                    type = pairTemp[0];
                                    Map<String, String> params = AppUtils.parseQueryParams(pairTemp[1]);
                                    if (params.containsKey("tab_id")) {
                                        tabId = params.get("tab_id");
                                    }
                                }
                            }
                        }
                        intent = new MatchDetail.MatchDetailBuilder().setId(eid).setTarget(type).setExtraUrl(tabId).build().createIntent(context);
                    }
                } else if (host.equals("main")) {
                    MainSchemer.Builder builder = new MainSchemer.Builder();
                    // The target is non-empty here, so switching on it is safe from null. Unknown
                    // values leave the section unset and still build the main-screen intent.
                    switch (targetId) {
                        case "feed":
                            builder.setSection("main_feed");
                            break;
                        case "stats":
                            builder.setSection("main_stats");
                            break;
                        case "match":
                            builder.setSection("main_match");
                            break;
                        case "video":
                            builder.setSection("main_video");
                            break;
                        case "news":
                            builder.setSection("main_news");
                            break;
                        case "tips":
                            builder.setSection("main_tips");
                            break;
                        default:
                            break;
                    }

                    intent = builder.build().toIntent(context);
                } else if (host.equals("program")) {
                    long pid = 0;
                    try {
                        // A non-numeric program id returns null from the whole method at once, so
                        // no msg_title is added and no fallback is tried.
                        pid = Long.parseLong(targetId);
                    } catch (Exception e) {
                        return null;
                    }
                    // This reuses the match-detail screen, with type 3 selecting the program view.
                    MatchDetail md = new MatchDetail.MatchDetailBuilder().setIdFromLong(pid).setType(3).build();
                    intent = md.createIntent(context);
                } else if (host.equals("commentchatall")) {
                    intent = new CommentChatAllScheme().toIntent(context);
                } else if (host.equals("comment") || host.equals("pushcomment") || host.equals("hotcomment")) {
                    try {
                        String newsId = targetId;
                        String commentId = id;
                        // Without a separate id argument, the target itself is split into news id
                        // and comment part.
                        if (TextUtils.isEmpty(commentId)) {
                            String[] pair = AppUtils.splitPair(targetId);
                            newsId = pair[0];
                            commentId = pair[1];
                        }

                        // The presence of a "type" key in the comment part decides between an
                        // ordinary news comment and a player-rating comment. Any exception in this
                        // branch returns null from the method instead of leaving intent unset.
                        Map<String, String> queries = AppUtils.parseQueryString(commentId);
                        if (!queries.containsKey("type")) {
                            NewsCommentSchemer.Builder ncb = new NewsCommentSchemer.Builder().setId(newsId);
                            if (!TextUtils.isEmpty(commentId)) {
                                ncb.setCommentId(commentId);
                            }
                            // Push comments get type "push"; the plain and hot comment hosts both
                            // get "comment".
                            ncb.setType(host.equals("pushcomment") ? "push" : "comment");
                            intent = ncb.build().toIntent(context);
                        } else {
                            String[] tmp = AppUtils.splitPair(commentId);
                            PlayerRatingDetailSchemer.Builder b = new PlayerRatingDetailSchemer.Builder()
                                    .setPlayerId(newsId);
                            // The player name is set only when the first part of the comment
                            // segment is non-empty.
                            if (!tmp[0].isEmpty()) {
                                b.setPlayerName(tmp[0]);
                            }
                            b.setType(host.equals("pushcomment") ? "ratingpush" : "ratingcomment");
                            intent = b.build().toIntent(context);
                        }
                    } catch (Exception e) {
                        return null;
                    }
                } else if (host.equals("pushcommentsub") || host.equals("commentsub")) {
                    if (AppSharePreferences.isAfCommentChatOpen(context)) {
                        try {
                            // The target is split twice: first news id and the rest, then the rest
                            // into main comment id and sub id. Only the last two are used by this
                            // screen.
                            String main_sub = AppUtils.splitPair(targetId)[1];
                            String[] tmp = AppUtils.splitPair(main_sub);
                            intent = new CommentSub.CommentSubBuilder()
                                    .setCommentIdFromString(tmp[0])
                                    .setPosIdFromString(tmp[1])
                                    .build().createIntent(context);
                        } catch (Exception e) {
                            e.printStackTrace();
                        }
                    } else {
                        try {
                            String[] tmp = AppUtils.splitPair(targetId);
                            String newsId = tmp[0];
                            tmp = AppUtils.splitPair(tmp[1]);
                            String mainId = tmp[0];
                            String commentId = null;
                            String type = "";
                            // A comment id is taken only when the second split yields exactly two
                            // parts; otherwise commentId stays null and setCommentId is skipped
                            // below.
                            if (tmp.length == 2) {
                                if (targetId.contains("?")) {
                                    // The type is looked up in the whole target, but the "?query"
                                    // tail is then cut off the comment id, so "9?type=playerscore"
                                    // gives comment id "9".
                                    Map<String, String> params = AppUtils.parseQueryString(targetId);
                                    if (params.containsKey("type")) {
                                        type = params.get("type");
                                    }
                                    commentId = tmp[1].split("\\?")[0];
                                } else {
                                    commentId = tmp[1];
                                }

                            }
                            NewsCommentReplySchemer.Builder ncb = new NewsCommentReplySchemer.Builder()
                                    .setReplyId(newsId)
                                    .setMainId(mainId);
                            if (!TextUtils.isEmpty(commentId)) {
                                ncb.setCommentId(commentId);
                            }
                            // The type and the host together choose one of four reply types:
                            // rating types for a "playerscore" type, otherwise push or plain
                            // sub-comment types.
                            if ("playerscore".equals(type)) {
                                if ("pushcommentsub".equals(host)) {
                                    ncb.setType("ratingpushsub");
                                } else if ("commentsub".equals(host)) {
                                    ncb.setType("ratingcommentsub");
                                }
                            } else {
                                if ("pushcommentsub".equals(host)) {
                                    ncb.setType("pushsub");
                                } else if ("commentsub".equals(host)) {
                                    ncb.setType("commentsub");
                                }
                            }
                            intent = ncb.build().toIntent(context);
                        } catch (Exception e) {
                            e.printStackTrace();
                        }

                    }
                } else if (host.equals("user")) {
                    PersonalInfoScheme.PersonalInfoSchemeBuilder b = new PersonalInfoScheme.PersonalInfoSchemeBuilder();
                    // A target containing "@" is treated as a username; any other value is passed
                    // as a user id.
                    if (TextUtils.isEmpty(targetId) || !targetId.contains("@")) {
                        b.setId(targetId);
                    } else {
                        b.setUsername(targetId);
                    }
                    intent = b.build().toIntent(context);
                } else if (host.equals("native")) {
                    // Only the "login" target is handled, and only when the user is logged out;
                    // every other native target, or a logged-in user, yields null.
                    if (targetId.equals("login")) {
                        if (!AppUtils.isLoggedIn(context)) {
                            intent = new Login.LoginBuilder().build().createIntent(context);
                        }
                    }
                } else if (host.equals("team")) {
                    intent = new TeamRoute.TeamBuilder().setTeamId(targetId).build().createIntent(context);
                } else if (host.equals("circlechat")) {
                    // no intent for this host
                } else if (host.equals("player")) {
                    intent = new PlayerScheme.PlayerSchemeBuilder().setPlayerId(targetId).build().toIntent(context);
                } else if (host.equals("customtag")) {
                    intent = new OtherScheme.OtherSchemeBuilder().setNumber(targetId).build().toIntent(context);
                } else if (host.equals("coach")) {
                    intent = new CoachScheme.CoachSchemeBuilder().setCoachId(targetId).build().toIntent(context);
                } else if (host.equals("article") || host.equals("circlecomment")) {
                    // no intent for these hosts
                } else if (host.equals("url") || host.equals("assistantmessage")) {
                    intent = new WebRoute.Builder().setUrl(targetId).build().toIntent(context);
                } else if (host.equals("template")) {
                    String[] pair = AppUtils.splitPair(targetId);
                    // The first part names the web template and the second is the page URL; the
                    // host string itself is passed as the type.
                    String template = pair[0];
                    String url = pair[1];
                    intent = new WebRoute.Builder()
                            .setUrl(url)
                            .setTemplate(template)
                            .setType(host)
                            .build().toIntent(context);
                } else if (host.equals("userpost")) {
                    intent = new AccountNewsScheme.AccountNewsSchemeBuilder().setAccountId(targetId).build().toIntent(context);

                } else if (host.equals("fake_browser")) {
                    intent = new WebBrowserRoute.Builder().setUrl(targetId).setType(host).build().toIntent(context);
                } else if (host.equals("fake_news")) {
                    intent = new WebBrowserRoute.Builder().setUrl(targetId).setType(host).build().toIntent(context);
                } else if (host.equals("system_browser")) {
                    intent = new Intent(Intent.ACTION_VIEW);
                    // NEW_TASK lets the intent be started from a non-activity Context.
                    intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                    intent.setData(Uri.parse(targetId));
                    // If no installed app can handle the URI, the intent is dropped to null so
                    // that starting it cannot fail.
                    if (intent.resolveActivity(context.getPackageManager()) != null) {
                        // success resolve
                    } else {
                        intent = null;
                    }
                } else if (host.equals("inappvideo")) {
                    // target has the form url=<encoded url>&title=<title>
                    String url = targetId;
                    // Example: "url=http%3A%2F%2Fx&title=Clip" becomes
                    // "http%3A%2F%2Fx&title=Clip", which splits into "http%3A%2F%2Fx&" and "Clip".
                    if (url.startsWith("url=")) {
                        url = url.replace("url=", "");
                    }

                    String[] part = url.split("title=");
                    // A missing title, or more than one "title=", gives a part count other than 2,
                    // and then no video intent is built.
                    if (part.length == 2) {
                        try {
                            String tmp = URLDecoder.decode(part[0], "UTF-8");
                            if (tmp.endsWith("&")) {
                                tmp = tmp.substring(0, tmp.length() - 1);
                            }

                            url = tmp;
                            intent = new VideoSchemer.Builder()
                                    .setUrl(url)
                                    .setTitle(part[1])
                                    .build()
                                    .toIntent(context);
                        } catch (UnsupportedEncodingException e) {
                            e.printStackTrace();
                        }

                    }

                } else if (host.equals("living_event")) {
                    if (!TextUtils.isEmpty(targetId)) {
                        intent = new LivingEventScheme.LivingEventSchemeBuilder().setEventId(targetId).build().toIntent(context);
                    }
                } else if (host.equals("usertools") && !TextUtils.isEmpty(targetId)) {
                    // Only the "tacticsmanager" tool is routed; it opens the same screen as the
                    // line_up_manager host.
                    if (targetId.equals("tacticsmanager")) {
                        intent = new LineupMasterScheme().toIntent(context);
                    }
                } else if (host.equals("post_comments")) {
                    CreateCommentRoute r = new CreateCommentRoute.Builder().setNewsId(targetId).setDetail(true).build();
                    intent = r.buildIntent(context);
                } else if (host.equals("open_app_store")) {
                    String appId = targetId;
                    String uriLink = "market://details?id=" + appId;
                    // When the store app is installed, the market URI is pinned to that package.
                    // Otherwise the web details page is opened in any app that accepts it.
                    if (AppUtils.isAppInstalled(context, "com.android.vending")) {
                        Uri marketUri = Uri.parse(uriLink);
                        intent = new Intent(Intent.ACTION_VIEW, marketUri);
                        intent.setPackage("com.android.vending");
                        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                    } else {
                        intent = new Intent(Intent.ACTION_VIEW);
                        intent.setData(AppUtils.toUri("https://play.google.com/store/apps/details?id=" + appId));
                        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                    }
                } else if (host.equals("news_set") && !TextUtils.isEmpty(schemeUrl)) {
                    // Like common_dialog, the raw scheme is converted before the news-set route
                    // parses it, because this route needs the whole URL rather than just the
                    // target.
                    String newSchemeUrl = DeepLink.convertScheme(schemeUrl);
                    intent = new NewsSet.NewsSetBuilder().build().parseUrl(newSchemeUrl).createIntent(context);
                } else if (host.equals("author")) {
                    try {
                        String paths = uri.getPathSegment(0);

                        if (!TextUtils.isEmpty(paths)) {
                            // Only digit-only first segments are accepted; a digit string too
                            // large for int makes parseInt throw, which is caught and leaves
                            // intent null.
                            if (TextUtils.isDigitsOnly(paths)) {
                                int authorId = Integer.parseInt(paths);
                                intent = new OnePageAuthorRoute.Builder().setId(authorId).build().toIntent(context);
                            }
                        }
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                } else if (host.equals("tweet")) {
                    // expects path "detail" with query parameters id and sub_id
                    try {
                        String paths = uri.getPathSegment(0);
                        if ("detail".equals(paths)) {
                            // Both ids come from getIntQueryParam, which returns -1 when a value
                            // is missing or not a plain number. Only tweetId must be positive; a
                            // -1 subId is passed through as the position.
                            int tweetId = uri.getIntQueryParam("id");
                            int subId = uri.getIntQueryParam("sub_id");

                            if (tweetId > 0) {
                                intent = new OnePageDetailRoute.Builder().setId(tweetId).setPosition(subId).build().toIntent(context);
                            }
                        }
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                } else if (parseClipboard) {
                    intent = createIntentFromClipboard(context, title, ignoreClipboard);
                }
            } else if (parseClipboard) {
                intent = createIntentFromClipboard(context, title, ignoreClipboard);
            }
        }

        // Every non-null intent carries the title extra, even when title is null, as it is for
        // createIntentFromScheme.
        if (null != intent) {
            intent.putExtra("msg_title", title);
        }
        return intent;
    }

    /**
     * Entry point that carries a title and enables the stored-scheme fallback through
     * createIntentWithTitle.
     */
    public static Intent createIntentFromQuaderelScheme(Context context, String schemeUrl, String title, boolean ignoreClipboard) {
        Logger.debug("dealScheme", schemeUrl);
        if (TextUtils.isEmpty(schemeUrl)) {
            return null;
        }
        // When the feature is enabled, a URL in one scheme is rewritten to the other before the
        // prefix check. The check runs before trimming, so leading spaces prevent the rewrite.
        if (FeatureToggle.instance.isFeatureEnabled()) {
            if (schemeUrl.startsWith("quaderel://")) {
                schemeUrl = schemeUrl.replaceFirst("quaderel://", "aftipster://");
            }
        }
        schemeUrl = schemeUrl.trim();
        if (!schemeUrl.toLowerCase().startsWith(DeepLink.schemePrefix())) {
            return null;
        }
        String data = schemeUrl.substring(DeepLink.schemePrefix().length()).trim();
        String[] result = AppUtils.splitPair(data);
        return createIntentWithTitle(context, schemeUrl, result[0], result[1], null, title, ignoreClipboard);
    }

    /**
     * The URL comes from the default scheme stored in app preferences, not from the argument list.
     * It is resolved with parseClipboard false, so this method is never re-entered from
     * buildSchemeIntent.
     */
    public static Intent createIntentFromClipboard(Context context, String title, boolean ignoreClipboard) {
        String schemeUrl = AppSharePreferences.getAppDefaultScheme(context);
        Logger.debug("dealScheme", schemeUrl);
        if (TextUtils.isEmpty(schemeUrl)) {
            return null;
        }
        schemeUrl = schemeUrl.trim();
        if (!schemeUrl.toLowerCase().startsWith(DeepLink.schemePrefix())) {
            return null;
        }
        String data = schemeUrl.substring(DeepLink.schemePrefix().length()).trim();
        String[] result = AppUtils.splitPair(data);
        return buildSchemeIntent(context, schemeUrl, result[0], result[1], null, title, ignoreClipboard, false);
    }

    /**
     * Holds a parsed view of a scheme URL: host, path segments, and a map of non-empty query
     * parameters. All fields stay null when the URL is empty.
     */
    public static class SchemeUri {
        public String url;
        public Uri uri;
        public String host;
        public List<String> pathSegments;
        public Map<String, String> queryParams;

        public SchemeUri(String url) {
            if (TextUtils.isEmpty(url)) return;
            if (url.toLowerCase().startsWith(DeepLink.schemePrefix() + "/")) {
                // The character at index 14 is removed before parsing; the offset is fixed and
                // does not depend on the actual prefix length.
                url = url.substring(0, 14) + url.substring(15);
            }
            this.url = url;
            this.uri = Uri.parse(url);
            this.host = this.uri.getHost();
            this.pathSegments = this.uri.getPathSegments();
            if (this.uri.getQueryParameterNames() != null) {
                for (String key : this.uri.getQueryParameterNames()) {
                    // Keys or values that are empty are skipped, so "a=" is stored as if it were
                    // absent, and queryParams stays null when no pair survives.
                    if (TextUtils.isEmpty(key)) continue;
                    String value = this.uri.getQueryParameter(key);
                    if (TextUtils.isEmpty(value)) continue;
                    if (null == queryParams) {
                        queryParams = new HashMap<>();
                    }
                    queryParams.put(key, value);
                }
            }
        }

        public String getPathSegment(int index) {
            // Out-of-range indexes and an unparsed URL both return null rather than throwing.
            if (pathSegments != null && pathSegments.size() > index) {
                return pathSegments.get(index);
            }

            return null;
        }

        public String getQueryParam(String key) {
            if (TextUtils.isEmpty(key)) return null;
            if (queryParams != null && queryParams.containsKey(key)) {
                return queryParams.get(key);
            }

            return null;
        }

        public int getIntQueryParam(String key) {
            String val = getQueryParam(key);
            // isDigitsOnly rejects signs, so "-5" returns -1, and a digit string beyond int range
            // makes parseInt throw, which also returns -1. Callers must treat -1 as "missing".
            if (!TextUtils.isEmpty(val) && TextUtils.isDigitsOnly(val)) {
                try {
                    return Integer.parseInt(val);
                } catch (Exception e) {
                    e.printStackTrace();
                    return -1;
                }
            }

            return -1;
        }

        @Override
        public String toString() {
            // For an empty URL nothing was parsed, so the default Object text is returned.
            if (TextUtils.isEmpty(url)) return super.toString();
            StringBuilder builder = new StringBuilder(url);
            builder.append("\n");
            builder.append("host:").append(this.host).append("\n");
            if (pathSegments != null) {
                builder.append("paths:").append("\n");
                for (String paths : pathSegments) {
                    builder.append(paths).append("\n");
                }
            }

            if (queryParams != null) {
                builder.append("query:").append("\n");
                for (String paths : queryParams.keySet()) {
                    builder.append(paths).append(" ").append(queryParams.get(paths)).append("\n");
                }
            }

            return builder.toString();
        }
    }

    /**
     * Returns the first part after the scheme prefix, or {@code null} if the input is empty
     * or does not start with the scheme prefix.
     */
    public static String extractSchemePath(String schemeUrl) {
        if (TextUtils.isEmpty(schemeUrl)) return null;
        String trimmed = schemeUrl.trim();
        // The same prefix check as the entry points, so only app-scheme URLs yield a path.
        if (!trimmed.toLowerCase().startsWith(DeepLink.schemePrefix())) return null;
        String data = trimmed.substring(DeepLink.schemePrefix().length()).trim();
        String[] parts = AppUtils.splitPair(data);
        return parts[0];
    }
}
