/*
 * Renders comment, reply and post text into TextViews with clickable @mentions, links, tags and
 * fold or unfold labels. Most renderers follow the same sequence. They normalise line breaks, set
 * Html.fromHtml output on the view, attach a movement method and let Linkify add URLSpans for a
 * regex. They then read those spans back and rebuild them on a SpannableStringBuilder as
 * ClickableLinkSpan or colour spans, and pass the builder to EmojiFacade. Fold logic measures the
 * raw string with a StaticLayout, or counts characters, to decide where to cut. LinkOpenListener
 * sends each link click either to a web route or to the app scheme handler.
 */
package com.quaderel.news.util;

import android.content.ActivityNotFoundException;
import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.graphics.drawable.Drawable;
import android.text.Html;
import android.text.Layout;
import android.text.Spannable;
import android.text.SpannableStringBuilder;
import android.text.Spanned;
import android.text.StaticLayout;
import android.text.TextPaint;
import android.text.TextUtils;
import android.text.style.CharacterStyle;
import android.text.style.ClickableSpan;
import android.text.style.ForegroundColorSpan;
import android.text.style.URLSpan;
import android.text.style.UnderlineSpan;
import android.text.util.Linkify;
import android.view.View;
import android.widget.TextView;

import com.quaderel.news.BaseApplication;
import com.quaderel.news.businessbase.R;
import com.quaderel.news.view.TextViewFixTouchConsume;
import com.quaderel.news.view.VerticalCenterImageSpan;
import com.sensorsdata.analytics.android.autotrack.aop.SensorsDataAutoTrackHelper;
import com.sensorsdata.analytics.android.sdk.SensorsDataInstrumented;

import app.config2.DeepLink;
import image.ImageLoader2;
import app.route.PersonalInfoScheme;
import app.route.WebRoute;
import app.intent.SchemeHelper;

import java.util.ArrayList;
import java.util.List;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

/**
 * Stateless holder of static renderers. The only shared state is the constant fields below, which
 * the regex building relies on.
 */
public class TextLinkHelper {
    
    /**
     * Host suffixes that urlPattern accepts, joined in array order into one regex alternation.
     * Because alternatives are tried left to right, "com.cn" is listed before "com" so the longer
     * suffix is attempted first.
     */
    public static final String[] topLevelDomains = new String[]{
        "top","com.cn","com","net","org","edu","gov","int","mil",
        "cn","tel","biz","cc","tv","info","name","hk","mobi","asia","cd","travel",
        "pro","museum","coop","aero",
        "ad","ae","af","ag","ai","al","am","an","ao","aq","ar","as","at","au","aw","az",
        "ba","bb","bd","be","bf","bg","bh","bi","bj","bm","bn","bo","br","bs","bt","bv","bw","by","bz",
        "ca","cc","cf","cg","ch","ci","ck","cl","cm","cn","co","cq","cr","cu","cv","cx","cy","cz",
        "de","dj","dk","dm","do","dz","ec","ee","eg","eh","es","et","ev",
        "fi","fj","fk","fm","fo","fr",
        "ga","gb","gd","ge","gf","gh","gi","gl","gm","gn","gp","gr","gt","gu","gw","gy",
        "hk","hm","hn","hr","ht","hu",
        "id","ie","il","in","io","iq","ir","is","it",
        "jm","jo","jp",
        "ke","kg","kh","ki","km","kn","kp","kr","kw","ky","kz",
        "la","lb","lc","li","lk","lr","ls","lt","lu","lv","ly",
        "ma","mc","md","mg","mh","ml","mm","mn","mo","mp","mq","mr","ms","mt","mv","mw","mx","my","mz",
        "na","nc","ne","nf","ng","ni","nl","no","np","nr","nt","nu","nz",
        "om","qa",
        "pa","pe","pf","pg","ph","pk","pl","pm","pn","pr","pt","pw","py",
        "re","ro","ru","rw",
        "sa","sb","sc","sd","se","sg","sh","si","sj","sk","sl","sm","sn","so","sr","st","su","sy","sz",
        "tc","td","tf","tg","th","tj","tk","tm","tn","to","tp","tr","tt","tv","tw","tz",
        "ua","ug","uk","us","uy","va","vc","ve","vg","vn","vu",
        "wf","ws","ye","yu","za","zm","zr","zw"
    };
    
    public static final String userBaseUrl = DeepLink.schemePrefix() + "/user/";
    
    public static void setHtmlWithUserLinks(Context c, TextView textView, String html) {
        if(TextUtils.isEmpty(html)) {
            return;
        }
        // Html.fromHtml treats raw newlines as spaces, so runs of \r and \n are first collapsed
        // into single <br> tags.
        html = convertNewlinesToBr(html);
        textView.setText(Html.fromHtml(html));
        // Without a movement method, ClickableSpans never receive taps. Setting one also makes
        // TextView keep its text as a Spannable, which the check below depends on.
        textView.setMovementMethod(TextViewFixTouchConsume.LinkMovementMethodWithoutBg.getInstance(0x3316B13A));
        final CharSequence text = textView.getText();
        // Linkify can only attach spans to Spannable text; other text is left as rendered HTML.
        if (text instanceof Spannable) {
            int end = text.length();
            // Matches '@' followed by one or more CJK ideographs (U+4E00 to U+9FA5), ASCII
            // letters, digits, '-', ',' or '_'. In "hi @Tom_1, ok" the match is "@Tom_1,"
            // including the comma. The CASE_INSENSITIVE flag changes nothing, because both letter
            // cases are already listed.
            Pattern userPattern = Pattern.compile("@([\\u4e00-\\u9fa5]|[a-zA-Z]|[0-9]|[-,_])+",Pattern.CASE_INSENSITIVE);
            // Adds URLSpans in place on the TextView's own text, so the next read sees them
            // alongside any spans produced by the HTML.
            Linkify.addLinks(textView, userPattern, userBaseUrl);
            Spannable spannable =  (Spannable) textView.getText();
            // The length read before Linkify still applies, because Linkify only adds spans and
            // never changes characters.
            URLSpan[] urlSpans = spannable.getSpans(0, end, URLSpan.class);
            // No clearSpans here, so the copy keeps the HTML styling and the original URLSpans
            // beneath the new spans.
            SpannableStringBuilder spannableStringBuilder = new SpannableStringBuilder(text);
            for (URLSpan urlSpan : urlSpans) {
                // Each link range gets a ClickableLinkSpan carrying the target URL, so
                // LinkOpenListener decides where a tap goes.
                spannableStringBuilder.setSpan(new ClickableLinkSpan(c, new LinkOpenListener(), urlSpan.getURL()),
                        spannable.getSpanStart(urlSpan),
                        spannable.getSpanEnd(urlSpan),
                        Spannable.SPAN_EXCLUSIVE_INCLUSIVE);
                // Overrides the paint colour over the same range, drawing the link in a fixed ARGB
                // value.
                spannableStringBuilder.setSpan(new CharacterStyle() {
                    @Override
                    public void updateDrawState(TextPaint tp) {
                        int color = 0xFF4782C4;
                        tp.setColor(color);
                    }
                }, spannable.getSpanStart(urlSpan), spannable.getSpanEnd(urlSpan), Spannable.SPAN_EXCLUSIVE_INCLUSIVE);
            }
            textView.setText(spannableStringBuilder);
            textView.setText(spannableStringBuilder);
            // Every renderer ends here, passing the finished builder to EmojiFacade together with
            // the view.
            EmojiFacade emojiFacade = EmojiFacade.getInstance();
            emojiFacade.setEmojiText(textView, spannableStringBuilder);
        }
    }

    public static final String urlPattern =
            "((https?|s?ftp|irc[6s]?|git|afp|telnet|smb)://)"
                    + "((\\d{1,3}\\.\\d{1,3}\\.\\d{1,3}\\.\\d{1,3})|"
                    + "((www\\.|[a-zA-Z\\.\\-]+\\.)?[a-zA-Z0-9\\-]+\\."
                    + new Object(){
                        public String toString() {
                            StringBuilder sb = new StringBuilder();
                            sb.append("(");
                            for (int i = 0; i < topLevelDomains.length; i++) {
                                sb.append(topLevelDomains[i]).append("|");
                            }
                            // Drops the trailing '|'. An empty suffix array would leave only ")",
                            // and the pattern would fail to compile.
                            sb.deleteCharAt(sb.length() - 1);
                            sb.append(")");
                            return sb.toString();
                        }
                    }
                    + "(:[0-9]{1,5})?"
                    + "))"
                    + "((/[a-zA-Z0-9\\./,;\\?'\\+&%\\$#=~_\\-]*)|([^\\u4e00-\\u9fa5\\s0-9a-zA-Z\\./,;\\?'\\+&%\\$#=~_\\-]*))";

    /**
     * Links bare URLs and anchor tags, with Linkify prefixing urlRedirectPre to each matched URL.
     * There is no empty check, but joinLinesWithBr turns null or blank input into "", so the view
     * ends up empty.
     */
    public static void setHtmlWithLinks(TextView textView, String html, String urlRedirectPre) {
        html = joinLinesWithBr(html);
        textView.setText(Html.fromHtml(html));
        textView.setMovementMethod(TextViewFixTouchConsume.LinkMovementMethodWithoutBg.getInstance(0x3316B13A));
        final CharSequence text = textView.getText();
        if (text instanceof Spannable) {
            int end = text.length();
            Pattern urlPattern = Pattern.compile(TextLinkHelper.urlPattern,Pattern.CASE_INSENSITIVE);
            // A match that already starts with urlRedirectPre keeps its URL; every other match
            // gets the prefix prepended.
            Linkify.addLinks(textView, urlPattern, urlRedirectPre);
            Spannable spannable =  (Spannable) textView.getText();
            URLSpan[] urlSpans = spannable.getSpans(0, end, URLSpan.class);
            SpannableStringBuilder spannableStringBuilder = new SpannableStringBuilder(text);
            for (URLSpan urlSpan : urlSpans) {
                // Uses the application context, so for plain web links LinkOpenListener adds
                // FLAG_ACTIVITY_NEW_TASK before starting the activity.
                spannableStringBuilder.setSpan(new ClickableLinkSpan(BaseApplication.currentApplication(), new LinkOpenListener(), urlSpan.getURL()),
                        spannable.getSpanStart(urlSpan),
                        spannable.getSpanEnd(urlSpan),
                        Spannable.SPAN_EXCLUSIVE_INCLUSIVE);
                
                // Links are recoloured only when a redirect prefix is given; otherwise
                // ClickableLinkSpan's own drawing applies.
                if(!TextUtils.isEmpty(urlRedirectPre)){
                    spannableStringBuilder.setSpan(new CharacterStyle() {
                        @Override
                        public void updateDrawState(TextPaint tp) {
                            int color = 0xFF4782C4;
                            tp.setColor(color);
                        }
                    }, spannable.getSpanStart(urlSpan), spannable.getSpanEnd(urlSpan), Spannable.SPAN_EXCLUSIVE_INCLUSIVE);
                }
            }
            textView.setText(spannableStringBuilder);
            EmojiFacade emojiFacade = EmojiFacade.getInstance();
            emojiFacade.setEmojiText(textView, spannableStringBuilder);
        }
    }

    /**
     * Same pipeline as setHtmlWithUserLinks, but without the colour override, so link appearance
     * comes entirely from ClickableLinkSpan.
     */
    public static void setHtmlWithMentionLinks(Context c, TextView textView, String html) {
        //add user link 
        if(TextUtils.isEmpty(html)) {
            return;
        }
        html = convertNewlinesToBr(html);
        textView.setText(Html.fromHtml(html));
        textView.setMovementMethod(TextViewFixTouchConsume.LinkMovementMethodWithoutBg.getInstance(0x3316B13A));
        final CharSequence text = textView.getText();
        if (text instanceof Spannable) {
            int end = text.length();
            Pattern userPattern = Pattern.compile("@([\\u4e00-\\u9fa5]|[a-zA-Z]|[0-9]|[-,_])+",Pattern.CASE_INSENSITIVE);
            Linkify.addLinks(textView, userPattern, userBaseUrl);

            Spannable spannable =  (Spannable) textView.getText();
            URLSpan[] urlSpans = spannable.getSpans(0, end, URLSpan.class);
            SpannableStringBuilder spannableStringBuilder = new SpannableStringBuilder(text);
            for (URLSpan urlSpan : urlSpans) {
                spannableStringBuilder.setSpan(new ClickableLinkSpan(c, new LinkOpenListener(), urlSpan.getURL()),
                        spannable.getSpanStart(urlSpan),
                        spannable.getSpanEnd(urlSpan),
                        Spannable.SPAN_EXCLUSIVE_INCLUSIVE);
            }
            textView.setText(spannableStringBuilder);
            EmojiFacade emojiFacade = EmojiFacade.getInstance();
            emojiFacade.setEmojiText(textView, spannableStringBuilder);
        }
    }

    public static void setHtmlWithUrlRedirect(TextView textView, String html){
        html = joinLinesWithBr(html);
        textView.setText(Html.fromHtml(html));
        textView.setMovementMethod(TextViewFixTouchConsume.LinkMovementMethodWithoutBg.getInstance(0x3316B13A));
        final CharSequence text = textView.getText();
        if (text instanceof Spannable) {
            int end = text.length();
            Pattern urlPattern = Pattern.compile(TextLinkHelper.urlPattern,Pattern.CASE_INSENSITIVE);
            Linkify.addLinks(textView, urlPattern, DeepLink.schemePrefix() + "/url/");
            Spannable spannable =  (Spannable) textView.getText();
            URLSpan[] urlSpans = spannable.getSpans(0, end, URLSpan.class);
            // Spans were already collected into urlSpans, so clearing the copy afterwards keeps
            // only the positions needed. Bold, italics and the original URLSpans all disappear.
            SpannableStringBuilder spannableStringBuilder = new SpannableStringBuilder(text);
            //清除原有的样式
            spannableStringBuilder.clearSpans();
            for (URLSpan urlSpan : urlSpans) {
                spannableStringBuilder.setSpan(new ClickableLinkSpan(BaseApplication.currentApplication(), new LinkOpenListener(), urlSpan.getURL()),
                        spannable.getSpanStart(urlSpan),
                        spannable.getSpanEnd(urlSpan),
                        Spannable.SPAN_EXCLUSIVE_INCLUSIVE);
            }
            // Unlike the other renderers, this one sets the builder directly and skips
            // EmojiFacade.
            textView.setText(spannableStringBuilder);
        }
    }

    /**
     * Fold rendering with multi-line normalisation always on and no leading icon.
     */
    public static void setTextWithPicCount(final Context context, TextView tvComment, String comment, String colorHintString,
            int maxLines, int picCounts, int width) {
        setTextWithFold(context,tvComment,comment,colorHintString,maxLines,picCounts,width,true);
    }
    
    /**
     * Fold rendering without mention spans, with empty lines dropped during normalisation.
     */
    public static void setTextWithExpandState(final Context context, TextView tvComment, String comment, String colorHintString,
            int expandImageId, int maxLines, int picCounts, int width, boolean multiLineState) {
        setFoldableCommentText(context,tvComment,null,null,comment,colorHintString,expandImageId,maxLines,picCounts, width,multiLineState,false);
    }
    
    /**
     * expandImageId 0 means no "link" icon prefix is inserted.
     */
    public static void setTextWithFold(final Context context, TextView tvComment, String comment, String colorHintString,
            int maxLines, int picCounts, int width, boolean multiLineState) {
        setTextWithExpandState(context,tvComment,comment,colorHintString,0,maxLines,picCounts, width,multiLineState);
    }

    /**
     * Folds text to maxLines when a positive width is given, appending a suffix with an optional
     * "[PIC xN]" marker and a "more" string. The suffix tail is coloured with colorHintString, the
     * text is optionally prefixed with an icon, and spans are added for names in mentionedNames.
     * Null format returns without touching the view.
     */
    public static void setFoldableCommentText(final Context context, TextView tvComment, List<String> mentionedNames, List<String> mentionedNameEncodes,
                                              String format, String colorHintString, int expandImageId,
                                              int maxLines, int picCounts, int width, boolean multiLineState,boolean remainEmptyLine) {
        if (format == null) {
            return;
        }
        // Line-break normalisation happens before measuring, so the line count reflects what will
        // be displayed.
        format = multiLineState ? joinLinesWithNewline(format,remainEmptyLine): format;

        //末尾需要高亮的字符长度
        int highlightLength;

        // With width 0 or less nothing is measured, lineCount stays 0 and the text is never
        // folded.
        StaticLayout staticLayout = width > 0 ? createStaticLayout(tvComment, format, width) : null;
        int lineCount = staticLayout != null ? staticLayout.getLineCount() : 0;
        // For example, with maxLines 3 and picCounts 2, a 5-line text takes this branch. The
        // suffix is " ...[PIC x2]" plus the "more" string, and highlightLength skips the first
        // three characters " .." so that colouring starts at the final dot.
        if (width > 0 && lineCount > maxLines) {
            //更多
            String more = picCounts > 0 ? " ...[PIC x" + picCounts + "]"+context.getString(R.string.comment_more) : " ..." + context.getString(R.string.comment_more) ;
            //高亮的长度
            highlightLength = more.length() - 3;
            //最后一行结束字符位置
            int end = staticLayout.getLineEnd(maxLines - 1);
            // The cut point trades the suffix length against the end of line maxLines-1. If
            // getLineEnd(2) is 120 and the suffix is 14 characters, 106 characters are kept and
            // the suffix fills the rest.
            int lastEnded = end - more.length();
            if (lastEnded > 0) {
                format = format.substring(0, lastEnded) + more;
            } else {
                // When the suffix is longer than the allowed lines, the whole text is replaced by
                // the suffix alone.
                format = more;
            }
        } else {
            // Unfolded text only gets the picture marker. " [PIC x3]" is 9 characters, so 8 are
            // highlighted and the leading space is left plain.
            if (picCounts > 0) {
                String more = " [PIC x" + picCounts + "]";
                format = format + more;
                highlightLength = more.length() - 1;
            } else {
                highlightLength = 0;
            }
        }
        // The five characters "link " are added so that an image span can replace the first four,
        // with the space left as a gap before the text.
        if(expandImageId > 0){
            format = "link "+format;
        }
        // Raw newlines left by normalisation must become tags, or Html.fromHtml would render them
        // as spaces.
        String htmlString = format.replaceAll("\n", "<br>");
        // The view is hidden only when nothing at all is left to show, i.e. an empty format with
        // no picture marker and no icon.
        if(TextUtils.isEmpty(htmlString)){
            tvComment.setVisibility(View.GONE);
        }else{
            tvComment.setVisibility(View.VISIBLE);
        }
        tvComment.setText(Html.fromHtml(htmlString));
        tvComment.setMovementMethod(TextViewFixTouchConsume.LinkMovementMethodWithoutBg.getInstance(0));
        final CharSequence text = tvComment.getText();
        if (text instanceof Spannable) {
            Pattern userPattern = Pattern.compile("@([\\u4e00-\\u9fa5]|[a-zA-Z]|[0-9]|[-,_])+",Pattern.CASE_INSENSITIVE);
            Linkify.addLinks(tvComment, userPattern, userBaseUrl);
            SpannableStringBuilder spannableStringBuilder = new SpannableStringBuilder(text);
            // Clearing spans removes the @mention URLSpans that Linkify just added, so those links
            // survive only when highlightLength is 0. Offsets count back from the rendered length,
            // which assumes the suffix characters pass through Html.fromHtml unchanged.
            if(highlightLength > 0){
                Spannable mySpannable =  (Spannable) tvComment.getText();
                spannableStringBuilder.clearSpans();
                int end = mySpannable.length();
                // A 14-character suffix with highlightLength 11 on 106 + 14 = 120 characters gives
                // a highlighted range of 109 to 120.
                int highlightStart = end - highlightLength;
                // This underline span turns underlining off and adds no visible effect of its own.
                spannableStringBuilder.setSpan( new UnderlineSpan()
                {
                    @Override
                    public void updateDrawState(TextPaint ds)
                    {
                        super.updateDrawState(ds);
                        ds.setUnderlineText(false);
                    }
                },highlightStart,end, Spanned.SPAN_INCLUSIVE_EXCLUSIVE);
                //加入颜色
                spannableStringBuilder.setSpan(new ForegroundColorSpan(Color.parseColor(TextUtils.isEmpty(colorHintString) ?"#ffffff" : colorHintString)),
                        highlightStart, end, Spanned.SPAN_EXCLUSIVE_INCLUSIVE);
            }
            if(expandImageId > 0){
                // The icon is scaled to a square the size of the text. Range 0 to 4 covers exactly
                // the "link" placeholder inserted above.
                Drawable right = context.getResources().getDrawable(expandImageId);
                right.setBounds(0,0, (int) (tvComment.getTextSize()), (int) (tvComment.getTextSize()));
                spannableStringBuilder.setSpan(new VerticalCenterImageSpan(right),0,4,Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
            }


            // Mentions are matched on the rendered text, so match offsets line up with the
            // builder's characters.
            addMentionSpans(context, text, spannableStringBuilder, mentionedNames, mentionedNameEncodes);

            EmojiFacade emojiFacade = EmojiFacade.getInstance();
            emojiFacade.setEmojiText(tvComment, spannableStringBuilder);
        }
    }

    /**
     * Keeps only link ranges, as ClickableLinkSpans. The HTML styling and the URLSpans are all
     * cleared, and the builder goes to EmojiFacade.
     */
    public static void setHtmlWithoutUnderline(Context c, TextView textView, String html){
        if(TextUtils.isEmpty(html)) {
            return;
        }
        html = convertNewlinesToBr(html);
        textView.setText(Html.fromHtml(html));
        textView.setMovementMethod(TextViewFixTouchConsume.LinkMovementMethodWithoutBg.getInstance(0x3316B13A));
        final CharSequence text = textView.getText();
        if (text instanceof Spannable) {
            int end = text.length();
            Pattern userPattern = Pattern.compile("@([\\u4e00-\\u9fa5]|[a-zA-Z]|[0-9]|[-,_])+",Pattern.CASE_INSENSITIVE);
            Linkify.addLinks(textView, userPattern, userBaseUrl);
            Spannable spannable =  (Spannable) textView.getText();
            URLSpan[] urlSpans = spannable.getSpans(0, end, URLSpan.class);
            SpannableStringBuilder spannableStringBuilder = new SpannableStringBuilder(text);
            spannableStringBuilder.clearSpans();
            for (URLSpan urlSpan : urlSpans) {
                spannableStringBuilder.setSpan(new ClickableLinkSpan(c, new LinkOpenListener(), urlSpan.getURL()),
                        spannable.getSpanStart(urlSpan),
                        spannable.getSpanEnd(urlSpan),
                        Spannable.SPAN_EXCLUSIVE_INCLUSIVE);
            }
            EmojiFacade emojiFacade = EmojiFacade.getInstance();
            emojiFacade.setEmojiText(textView, spannableStringBuilder);
        }
    }

    /**
     * 自定义textview点击事件
     * @param status 0:close 1:open
     */
    public static void setTruncatedText(final Context context, TextView textView, String comment, int maxLength, ClickableSpan clickableSpan, int status) {
        // Empty or null comments leave the view untouched.
        if(TextUtils.isEmpty(comment)){
            return;
        }
        StringBuffer result = new StringBuffer();
        String append = "";
        int appendLength = 0;
        // Truncation counts characters, not lines. A 150-character comment with maxLength 100 and
        // status 0 shows the first 100, then "...", then the open label. With status 1 it shows
        // all 150 followed by the close label.
        if (comment.length() > maxLength) {
            if (status == 0) {
                append = context.getString(R.string.open);
                result.append(comment.substring(0, maxLength)).append("...");
            } else {
                append = context.getString(R.string.close);
                result.append(comment);
            }
            result.append(append);
            appendLength = append.length();
        } else {
            result.append(comment);
        }

        // Truncation happens on the raw string, before HTML parsing, and newline normalisation
        // runs on the already truncated result.
        textView.setText(Html.fromHtml(convertNewlinesToBr(result.toString())));
        textView.setMovementMethod(TextViewFixTouchConsume.LinkMovementMethodWithoutBg.getInstance(0x3316B13A));

        final CharSequence text = textView.getText();
        if (text instanceof Spannable) {
            int end = text.length();
            Pattern userPattern = Pattern.compile("@([\\u4e00-\\u9fa5]|[a-zA-Z]|[0-9]|[-,_])+",Pattern.CASE_INSENSITIVE);
            Linkify.addLinks(textView, userPattern, userBaseUrl);

            Spannable spannable =  (Spannable) textView.getText();
            URLSpan[] urlSpans = spannable.getSpans(0, end, URLSpan.class);
            SpannableStringBuilder spannableStringBuilder = new SpannableStringBuilder(text);
            // Clearing after collecting urlSpans drops the HTML styling but keeps the positions
            // needed to rebuild the links.
            spannableStringBuilder.clearSpans();
            for (URLSpan urlSpan : urlSpans) {
                spannableStringBuilder.setSpan(new ClickableLinkSpan(context, new LinkOpenListener(), urlSpan.getURL()),
                        spannable.getSpanStart(urlSpan),
                        spannable.getSpanEnd(urlSpan),
                        Spannable.SPAN_EXCLUSIVE_INCLUSIVE);
            }

            // The toggle label is taken to be the last appendLength characters of the rendered
            // text, so the caller's clickableSpan covers exactly the open or close label.
            if (comment.length() > maxLength) {
                spannableStringBuilder.setSpan(clickableSpan, spannable.length() - appendLength, spannable.length(), Spannable.SPAN_EXCLUSIVE_INCLUSIVE);
                spannableStringBuilder.setSpan(new UnderlineSpan()
                {
                    @Override
                    public void updateDrawState(TextPaint ds)
                    {
                        super.updateDrawState(ds);
                        ds.setUnderlineText(false);
                    }
                }, spannable.length() - appendLength, spannable.length(), Spanned.SPAN_INCLUSIVE_EXCLUSIVE);
            }

            EmojiFacade emojiFacade = EmojiFacade.getInstance();
            emojiFacade.setEmojiText(textView, spannableStringBuilder);
        }
    }

    /**
     * Like setTruncatedText, but with tag strings placed after the comment (and after "..." when
     * truncated) and before the toggle label. tags must be non-null and clickableSpans needs an
     * entry for every tag.
     */
    public static void setTruncatedTextWithTags(final Context context, TextView textView, String comment, int maxLength, ClickableSpan clickableSpan, int status,String[] tags,ClickableSpan[] clickableSpans) {
        // Only null is rejected, so an empty comment can still render its tags.
        if(comment==null){
            return;
        }
        int tagTotal = 0;
        StringBuffer result = new StringBuffer();
        String append = "";
        int appendLength = 0;
        if (comment.length() > maxLength) {
            if (status == 0) {
                append = context.getString(R.string.open);
                result.append(comment.substring(0, maxLength)).append("...");
                for(int i = 0;i<tags.length;i++){
                    result.append(tags[i]);
                    tagTotal += tags[i].length();
                }
            } else {
                append = context.getString(R.string.close);
                result.append(comment);
                for(int i = 0;i<tags.length;i++){
                    result.append(tags[i]);
                    tagTotal += tags[i].length();
                }
            }
            result.append(append);
            appendLength = append.length();
        } else {
            result.append(comment);
            for(int i = 0;i<tags.length;i++){
                result.append(tags[i]);
                tagTotal += tags[i].length();
            }
        }

        textView.setText(Html.fromHtml(convertNewlinesToBr(result.toString())));
        textView.setMovementMethod(TextViewFixTouchConsume.LinkMovementMethodWithoutBg.getInstance(0x3316B13A));

        final CharSequence text = textView.getText();
        if (text instanceof Spannable) {
            int end = text.length();
            Pattern userPattern = Pattern.compile("@([\\u4e00-\\u9fa5]|[a-zA-Z]|[0-9]|[-,_])+",Pattern.CASE_INSENSITIVE);
            Linkify.addLinks(textView, userPattern, userBaseUrl);

            Spannable spannable =  (Spannable) textView.getText();
            URLSpan[] urlSpans = spannable.getSpans(0, end, URLSpan.class);
            SpannableStringBuilder spannableStringBuilder = new SpannableStringBuilder(text);
            spannableStringBuilder.clearSpans();
            for (URLSpan urlSpan : urlSpans) {
                spannableStringBuilder.setSpan(new ClickableLinkSpan(context, new LinkOpenListener(), urlSpan.getURL()),
                        spannable.getSpanStart(urlSpan),
                        spannable.getSpanEnd(urlSpan),
                        Spannable.SPAN_EXCLUSIVE_INCLUSIVE);
            }
            // When truncated, tagsEnd becomes the end of the tags, just before the label.
            // Otherwise it becomes the start of the tags, because no label follows. The start
            // formulas below compensate for this difference.
            int tagsEnd = spannable.length() ;
            if (comment.length() > maxLength) {
                tagsEnd = tagsEnd-appendLength  ;
            }else{
                tagsEnd = tagsEnd-tagTotal  ;
            }
            //矫正tags
            for(int i = 0;i<tags.length;i++){
                // rightCount is the combined length of the tags before tag i, which gives that
                // tag's offset inside the tag run.
                int rightCount = 0;
                for(int j=0;j<i;j++){
                    rightCount += tags[j].length();
                }
                int tagRealStart;
                // Truncated example: "hello" + "..." + "#a#bc" + a 2-character label gives 15
                // characters and tagsEnd 13. "#a" starts at 13-5+0 = 8 and "#bc" at 10.
                // Untruncated "hi#a#bc" gives tagsEnd 2, with tags at 2 and 4.
                if (comment.length() > maxLength) {
                    tagRealStart = tagsEnd-tagTotal+rightCount;
                }else{
                    tagRealStart = tagsEnd+rightCount;
                }
                spannableStringBuilder.setSpan(clickableSpans[i], tagRealStart, tagRealStart+tags[i].length(), Spannable.SPAN_EXCLUSIVE_INCLUSIVE);
            }
            // Only truncated text carries a label to make clickable.
            if (comment.length() > maxLength) {
                spannableStringBuilder.setSpan(clickableSpan, spannable.length() - appendLength, spannable.length(), Spannable.SPAN_EXCLUSIVE_INCLUSIVE);
            }
            // Suppresses underlining from tagsEnd to the end, which covers the label when
            // truncated and the whole tag run when not.
            spannableStringBuilder.setSpan(new UnderlineSpan()
            {
                @Override
                public void updateDrawState(TextPaint ds)
                {
                    super.updateDrawState(ds);
                    ds.setUnderlineText(false);
                }
            }, tagsEnd, spannable.length(), Spanned.SPAN_INCLUSIVE_EXCLUSIVE);
            EmojiFacade emojiFacade = EmojiFacade.getInstance();
            emojiFacade.setEmojiText(textView, spannableStringBuilder);
        }
    }

    /**
     * Renders "name: comment", where the name opens a profile and the body calls
     * textClickableSpan. URLs are only coloured, long text gets an open or close label, and an
     * optional avatar is loaded asynchronously into the name area.
     */
    public static void setNamedCommentText(final Context context, final TextView textView, String name, String nameColor,
                                           String imgUrl, String comment, int maxLength,
                                           ClickableSpan clickableSpan, int status, ClickableSpan textClickableSpan) {
        if(TextUtils.isEmpty(comment)){
            return;
        }
        int appendLength;
        String append;
        // The name and separator are prepended before truncation, so maxLength also counts the
        // name characters.
        if(!TextUtils.isEmpty(name)) {
            String separator = ": ";
            // With an avatar URL, the double_space resource is inserted before ": " to leave room
            // for the icon.
            if(!TextUtils.isEmpty(imgUrl)) {
                String space = context.getResources().getString(R.string.double_space);
                separator = space + separator;
            }

            name += separator;
            comment = name + comment;
        }
        StringBuffer result = new StringBuffer();
        // appendLength must end up 0 when there is no label, because appendStart is derived from
        // it.
        if (comment.length() > maxLength) {
            if (status == 0) {
                append = context.getString(R.string.open);
                result.append(comment.substring(0, maxLength)).append("...");
            } else {
                append = context.getString(R.string.close);
                result.append(comment);
            }
            result.append(append);
            appendLength = append.length();
        } else {
            result.append(comment);
            append = "";
            appendLength = 0;
        }

        textView.setText(Html.fromHtml(convertNewlinesToBr(result.toString())));
        textView.setMovementMethod(TextViewFixTouchConsume.LinkMovementMethodWithoutBg.getInstance(0));

        final CharSequence text = textView.getText();
        if (text instanceof Spannable) {
            int end = text.length();
            Pattern userPattern = Pattern.compile("@([\\u4e00-\\u9fa5]|[a-zA-Z]|[0-9]|[-,_])+",Pattern.CASE_INSENSITIVE);
            Linkify.addLinks(textView, userPattern, userBaseUrl);

            Spannable spannable =  (Spannable) textView.getText();
            URLSpan[] urlSpans = spannable.getSpans(0, end, URLSpan.class);
            final SpannableStringBuilder spannableStringBuilder = new SpannableStringBuilder(text);
            //清除样式
            spannableStringBuilder.clearSpans();
            // After clearSpans, detected URLs and @mentions only get a colour and are no longer
            // clickable.
            for (URLSpan urlSpan : urlSpans) {
                spannableStringBuilder.setSpan(new ForegroundColorSpan(Color.parseColor("#ff16b13a")),
                        spannable.getSpanStart(urlSpan),
                        spannable.getSpanEnd(urlSpan),
                        Spannable.SPAN_EXCLUSIVE_INCLUSIVE);
            }

            //名字的点击事件
            if (!TextUtils.isEmpty(name)) {
                // Strips the separator before the profile lookup. "Ann: " without an avatar loses
                // 2 characters and becomes "Ann"; with an avatar, 3 characters are removed.
                final String linkText;
                if(TextUtils.isEmpty(imgUrl)) {
                    linkText = name.substring(0, name.length() - 2);
                } else {
                    linkText = name.substring(0, name.length() - 3);
                }
                // For "Ann: " (length 5), the click range 0 to 4 covers "Ann:" and the colour
                // range 0 to 3 covers just "Ann". nameColor must be a colour string that
                // Color.parseColor accepts, or it throws.
                spannableStringBuilder.setSpan(new ClickableSpan() {
                    @Override
                    public void updateDrawState(TextPaint ds) {
                        super.updateDrawState(ds);
                        ds.setUnderlineText(false);
                    }

                    @Override
                    @SensorsDataInstrumented
                    public void onClick(View widget) {
                        // Builds the profile intent from the stripped username and starts it with
                        // the caller's context.
                        Intent intent = new PersonalInfoScheme.PersonalInfoSchemeBuilder().setUsername(linkText).build().toIntent(context);
                        context.startActivity(intent);
                        SensorsDataAutoTrackHelper.trackViewOnClick(widget);
                    }
                }, 0, name.length() - 1, Spannable.SPAN_EXCLUSIVE_INCLUSIVE);
                //加入颜色
                spannableStringBuilder.setSpan(new ForegroundColorSpan(Color.parseColor(nameColor)), 0, name.length() - 2, Spannable.SPAN_EXCLUSIVE_INCLUSIVE);
            }


            //整个内容的点击事件
            int nameEnd = spannable.length();
            // For example, 40 rendered characters with a 2-character label give a label range of
            // 38 to 40. Without a label appendStart equals the length.
            int appendStart = nameEnd - appendLength;
            if (comment.length() > maxLength) {
                spannableStringBuilder.setSpan(clickableSpan, appendStart, nameEnd, Spannable.SPAN_EXCLUSIVE_INCLUSIVE);
                spannableStringBuilder.setSpan(new UnderlineSpan()
                {
                    @Override
                    public void updateDrawState(TextPaint ds)
                    {
                        super.updateDrawState(ds);
                        ds.setUnderlineText(false);
                    }
                }, appendStart, nameEnd, Spanned.SPAN_INCLUSIVE_EXCLUSIVE);
            }

            // The body click covers the text between the name prefix and the label, including the
            // "..." when truncated.
            spannableStringBuilder.setSpan(textClickableSpan,TextUtils.isEmpty(name)? 0 : name.length(),appendStart, Spannable.SPAN_EXCLUSIVE_INCLUSIVE);
            // With an avatar, EmojiFacade is called only from onSuccess. Until the image arrives,
            // the view shows the text set earlier, with Linkify's spans and none of the builder's
            // styling.
            if(!TextUtils.isEmpty(imgUrl) && !TextUtils.isEmpty(name)) {
                final String nameText = name.substring(0, name.length() - 3);
                ImageLoader2.getInstance().loadDrawable(context, imgUrl, new ImageLoader2.ImageLoadCallback(){
                    @Override
                    public void onSuccess(Drawable drawable, boolean fromCache) {
                        super.onSuccess(drawable, fromCache);
                        // The bounds are 16dp wide and 15dp tall, offset 2dp to the right:
                        // setBounds(2dp, 0, 18dp, 15dp).
                        int left = AppUtils.dpToPx(context, 2.0f);
                        int top = AppUtils.dpToPx(context, 0.0f);

                        int right = AppUtils.dpToPx(context, 16.0f);
                        int bottom = AppUtils.dpToPx(context, 15f);

                        drawable.setBounds(left, top, right + left, bottom + top);
                        CenteredImageSpan imageSpan = new CenteredImageSpan(drawable);

                        // The image span replaces the single character at index
                        // nameText.length()-1 inside the name area. The builder is the final local
                        // captured above, so the span is added to the same instance.
                        spannableStringBuilder.setSpan(imageSpan, nameText.length() - 1, nameText.length(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
                        EmojiFacade emojiFacade = EmojiFacade.getInstance();
                        emojiFacade.setEmojiText(textView, spannableStringBuilder);
                    }
                });

            } else {
                EmojiFacade emojiFacade = EmojiFacade.getInstance();
                emojiFacade.setEmojiText(textView, spannableStringBuilder);
            }
        }
    }

    /**
     * Combines setNamedCommentText with the tag handling of setTruncatedTextWithTags. Tags sit
     * after the body and before the label, and each clickableSpans[i] is bound to tags[i].
     */
    public static void setNamedCommentTextWithTags(final Context context, final TextView textView, String name, String nameColor,
                                           String imgUrl, String comment, int maxLength,
                                           ClickableSpan clickableSpan, int status,String[] tags,ClickableSpan[] clickableSpans, ClickableSpan textClickableSpan) {
        if(comment==null){
            return;
        }
        int tagTotal = 0;
        int appendLength;
        String append;
        if(!TextUtils.isEmpty(name)) {
            String separator = ": ";
            if(!TextUtils.isEmpty(imgUrl)) {
                String space = context.getResources().getString(R.string.double_space);
                separator = space + separator;
            }

            name += separator;
            comment = name + comment;
        }
        StringBuffer result = new StringBuffer();
        // The length check uses the name-prefixed comment, while tags and label are added on top
        // of maxLength.
        if (comment.length() > maxLength) {
            if (status == 0) {
                append = context.getString(R.string.open);
                result.append(comment.substring(0, maxLength)).append("...");
                for(int i = 0;i<tags.length;i++){
                    result.append(tags[i]);
                    tagTotal += tags[i].length();
                }
            } else {
                append = context.getString(R.string.close);
                result.append(comment);
                for(int i = 0;i<tags.length;i++){
                    result.append(tags[i]);
                    tagTotal += tags[i].length();
                }
            }
            result.append(append);
            appendLength = append.length();
        } else {
            result.append(comment);
            append = "";
            appendLength = 0;
            for(int i = 0;i<tags.length;i++){
                result.append(tags[i]);
                tagTotal += tags[i].length();
            }
        }

        textView.setText(Html.fromHtml(convertNewlinesToBr(result.toString())));
        textView.setMovementMethod(TextViewFixTouchConsume.LinkMovementMethodWithoutBg.getInstance(0));

        final CharSequence text = textView.getText();
        if (text instanceof Spannable) {
            int end = text.length();
            Pattern userPattern = Pattern.compile("@([\\u4e00-\\u9fa5]|[a-zA-Z]|[0-9]|[-,_])+",Pattern.CASE_INSENSITIVE);
            Linkify.addLinks(textView, userPattern, userBaseUrl);

            Spannable spannable =  (Spannable) textView.getText();
            URLSpan[] urlSpans = spannable.getSpans(0, end, URLSpan.class);
            final SpannableStringBuilder spannableStringBuilder = new SpannableStringBuilder(text);
            //清除样式
            spannableStringBuilder.clearSpans();
            for (URLSpan urlSpan : urlSpans) {
                spannableStringBuilder.setSpan(new ForegroundColorSpan(Color.parseColor("#ff16b13a")),
                        spannable.getSpanStart(urlSpan),
                        spannable.getSpanEnd(urlSpan),
                        Spannable.SPAN_EXCLUSIVE_INCLUSIVE);
            }

            //名字的点击事件
            if (!TextUtils.isEmpty(name)) {
                final String linkText;
                if(TextUtils.isEmpty(imgUrl)) {
                    linkText = name.substring(0, name.length() - 2);
                } else {
                    linkText = name.substring(0, name.length() - 3);
                }
                spannableStringBuilder.setSpan(new ClickableSpan() {
                    @Override
                    public void updateDrawState(TextPaint ds) {
                        super.updateDrawState(ds);
                        ds.setUnderlineText(false);
                    }

                    @Override
                    @SensorsDataInstrumented
                    public void onClick(View widget) {
                        Intent intent = new PersonalInfoScheme.PersonalInfoSchemeBuilder().setUsername(linkText).build().toIntent(context);
                        context.startActivity(intent);
                        SensorsDataAutoTrackHelper.trackViewOnClick(widget);
                    }
                }, 0, name.length() - 1, Spannable.SPAN_EXCLUSIVE_INCLUSIVE);
                //加入颜色
                spannableStringBuilder.setSpan(new ForegroundColorSpan(Color.parseColor(nameColor)), 0, name.length() - 2, Spannable.SPAN_EXCLUSIVE_INCLUSIVE);
            }


            //整个内容的点击事件
            int nameEnd = spannable.length();

            // This uses the same tagsEnd convention as setTruncatedTextWithTags: the end of the
            // tags when truncated, the start of the tags otherwise.
            int tagsEnd = spannable.length() ;
            if (comment.length() > maxLength) {
                tagsEnd = tagsEnd-appendLength  ;
            }else{
                tagsEnd = tagsEnd-tagTotal  ;
            }
            //矫正tags
            for(int i = 0;i<tags.length;i++){
                int rightCount = 0;
                for(int j=0;j<i;j++){
                    rightCount += tags[j].length();
                }
                int tagRealStart ;
                if (comment.length() > maxLength) {
                    tagRealStart = tagsEnd-tagTotal+rightCount;
                }else{
                    tagRealStart = tagsEnd+rightCount;
                }
                spannableStringBuilder.setSpan(clickableSpans[i], tagRealStart, tagRealStart+tags[i].length(), Spannable.SPAN_EXCLUSIVE_INCLUSIVE);
            }
            if (comment.length() > maxLength) {
                // When truncated, tagsEnd equals the length minus appendLength, so this range is
                // exactly the label.
                spannableStringBuilder.setSpan(clickableSpan, tagsEnd, nameEnd, Spannable.SPAN_EXCLUSIVE_INCLUSIVE);
            }
            // The underline is suppressed on the label when truncated, or on the tag run when not.
            spannableStringBuilder.setSpan(new UnderlineSpan()
            {
                @Override
                public void updateDrawState(TextPaint ds)
                {
                    super.updateDrawState(ds);
                    ds.setUnderlineText(false);
                }
            }, tagsEnd, spannable.length(), Spanned.SPAN_INCLUSIVE_EXCLUSIVE);
            // For example, "Ann: " (5) plus a 4-character body and 3 tag characters, untruncated,
            // gives 12 characters. clickEnd is 12-3-0 = 9, so the body click covers 5 to 9.
            int clickStart = TextUtils.isEmpty(name)? 0 : name.length();
            int clickEnd = nameEnd-tagTotal-appendLength;
            // Clamping produces an empty range rather than an end before the start, which setSpan
            // would reject.
            if(clickEnd<=clickStart){
                clickEnd=clickStart;
            }
            spannableStringBuilder.setSpan(textClickableSpan,clickStart,clickEnd, Spannable.SPAN_EXCLUSIVE_INCLUSIVE);
            // This branch has the same deferred rendering as setNamedCommentText: styling reaches
            // the view only after the avatar loads.
            if(!TextUtils.isEmpty(imgUrl) && !TextUtils.isEmpty(name)) {
                final String nameText = name.substring(0, name.length() - 3);

                ImageLoader2.getInstance().loadDrawable(context, imgUrl, new ImageLoader2.ImageLoadCallback(){
                    @Override
                    public void onSuccess(Drawable drawable, boolean fromCache) {
                        super.onSuccess(drawable, fromCache);

                        int left = AppUtils.dpToPx(context, 2.0f);
                        int top = AppUtils.dpToPx(context, 0.0f);

                        int right = AppUtils.dpToPx(context, 16.0f);
                        int bottom = AppUtils.dpToPx(context, 15f);

                        drawable.setBounds(left, top, right + left, bottom + top);
                        CenteredImageSpan imageSpan = new CenteredImageSpan(drawable);

                        spannableStringBuilder.setSpan(imageSpan, nameText.length() - 1, nameText.length(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
                        EmojiFacade emojiFacade = EmojiFacade.getInstance();
                        emojiFacade.setEmojiText(textView, spannableStringBuilder);
                    }
                });

            } else {
                EmojiFacade emojiFacade = EmojiFacade.getInstance();
                emojiFacade.setEmojiText(textView, spannableStringBuilder);
            }
        }
    }

    public static void setHtmlWithMentionSpans(Context c, TextView textView, String html, List<String> mentionedNames, List<String> mentionedNameEncodes) {
        if(TextUtils.isEmpty(html)) {
            return;
        }
        html = convertNewlinesToBr(html);
        textView.setText(Html.fromHtml(html));
        textView.setMovementMethod(TextViewFixTouchConsume.LinkMovementMethodWithoutBg.getInstance(0x3316B13A));
        final CharSequence text = textView.getText();
        if (text instanceof Spannable) {
            int end = text.length();
            Pattern userPattern = Pattern.compile("@([\\u4e00-\\u9fa5]|[a-zA-Z]|[0-9]|[-,_])+",Pattern.CASE_INSENSITIVE);
            Linkify.addLinks(textView, userPattern, userBaseUrl);
            Spannable spannable =  (Spannable) textView.getText();
            URLSpan[] urlSpans = spannable.getSpans(0, end, URLSpan.class);
            SpannableStringBuilder spannableStringBuilder = new SpannableStringBuilder(text);
            // Clearing after collecting removes both the HTML styling and the raw URLSpans. Only
            // the rebuilt link and mention spans remain.
            spannableStringBuilder.clearSpans();
            for (URLSpan urlSpan : urlSpans) {
                spannableStringBuilder.setSpan(new ClickableLinkSpan(c, new LinkOpenListener(), urlSpan.getURL()),
                        spannable.getSpanStart(urlSpan),
                        spannable.getSpanEnd(urlSpan),
                        Spannable.SPAN_EXCLUSIVE_INCLUSIVE);
            }
            // Mention spans are added after the link spans, so where both cover the same text they
            // are stacked on top of the link.
            addMentionSpans(c, text, spannableStringBuilder, mentionedNames, mentionedNameEncodes);
            EmojiFacade emojiFacade = EmojiFacade.getInstance();
            emojiFacade.setEmojiText(textView, spannableStringBuilder);
        }
    }

    /**
     * Keeps HTML anchor ranges but makes them inert: each becomes a TouchFixSpan that does not
     * navigate. No Linkify pass runs here.
     */
    public static void setHtmlWithTouchFixSpans(TextView textView, String html) {
        // Unlike the other renderers, empty input clears the view instead of leaving the previous
        // text.
        if(TextUtils.isEmpty(html)) {
            textView.setText("");
            return;
        }
        textView.setText(Html.fromHtml(joinLinesWithBr(html)));
        textView.setMovementMethod(TextViewFixTouchConsume.LinkMovementMethodWithoutBg.getInstance(0x3316B13A));
        final CharSequence text = textView.getText();
        if (text instanceof Spannable) {
            int end = text.length();
            Spannable spannable =  (Spannable) textView.getText();
            URLSpan[] urlSpans = spannable.getSpans(0, end, URLSpan.class);
            SpannableStringBuilder spannableStringBuilder = new SpannableStringBuilder(text);
            spannableStringBuilder.clearSpans();
            for (URLSpan urlSpan : urlSpans) {
                // Only URLSpans produced by HTML anchor tags exist at this point, because nothing
                // has run Linkify on this text.
                spannableStringBuilder.setSpan(new TouchFixSpan(),
                        spannable.getSpanStart(urlSpan),
                        spannable.getSpanEnd(urlSpan),
                        Spannable.SPAN_EXCLUSIVE_INCLUSIVE);
            }
            EmojiFacade emojiFacade = EmojiFacade.getInstance();
            emojiFacade.setEmojiText(textView, spannableStringBuilder);
        }
    }

    /**
     * A clickable range whose tap only re-applies the movement method to the tapped TextView and
     * records the click. It draws without an underline.
     */
    public static class TouchFixSpan extends ClickableSpan {
        /**
         * The widget must be a TextView, or the cast fails.
         */
        @Override
        @SensorsDataInstrumented
        public void onClick(View widget) {
            ((TextView) widget).setMovementMethod(
                    TextViewFixTouchConsume.LinkMovementMethodWithoutBg.getInstance(0x3316B13A));
            SensorsDataAutoTrackHelper.trackViewOnClick(widget);
        }
        @Override
        public void updateDrawState(TextPaint ds) {
            super.updateDrawState(ds);
            ds.setUnderlineText(false);
        }
    }

    /**
     * Collapses every run of \r, \n and existing <br> into a single <br> and drops empty pieces.
     * "a\r\n\r\nb" becomes "a<br><br><br><br>b", which splits into a, "", "", "", b and is
     * rejoined as "a<br>b".
     */
    public static String convertNewlinesToBr(String text){
        try {
            // Null, empty or whitespace-only input returns "".
            if (!TextUtils.isEmpty(text) && !TextUtils.isEmpty(text.toString().trim())) {
                String result = text.toString().replaceAll("\r", "<br>")
                        .replaceAll("\n", "<br>");
                // String.split drops trailing empty pieces, so "abc\n" yields one piece and falls
                // into the early return below, keeping its raw newline.
                String[] spilted = result.split("<br>");
                // Text without an inner break is returned exactly as given.
                if(spilted.length<2){
                    return text.toString();
                }
                List<String> final_split = new ArrayList<String>(spilted.length);
                for (String line : spilted) {
                    if(!line.isEmpty()){
                        final_split.add(line);
                    }
                }
                StringBuilder sb = new StringBuilder();
                for (int i = 0,length=final_split.size(); i < length - 1; i++) {
                    sb.append(final_split.get(i)).append("<br>");
                }
                // With at least two split pieces the last one is non-empty, so final_split cannot
                // be empty here.
                sb.append(final_split.get(final_split.size()-1));
                return sb.toString();
            }
        } catch (Exception e) {
            return text;
        }
        return "";
    }

    /**
     * Joins lines with '\n' after turning each '\r' into '\n'. "a\r\nb" becomes "a\n\nb". With
     * remainEmptyLine it stays "a\n\nb", with a blank line; otherwise it becomes "a\nb".
     */
    public static String joinLinesWithNewline(String text,boolean remainEmptyLine){
        try {
            if (!TextUtils.isEmpty(text) && !TextUtils.isEmpty(text.toString().trim())) {
                // Existing <br> tags are not touched, unlike in the <br> variants.
                String result = text.toString().replaceAll("\r", "\n");
                String[] spilted = result.split("\n");
                if(spilted.length<2){
                    return text.toString();
                }
                List<String> final_split = new ArrayList<String>(spilted.length);
                for (String line : spilted) {
                    if(remainEmptyLine){
                        final_split.add(line);
                    }else{
                        if(!line.isEmpty()){
                            final_split.add(line);
                        }
                    }

                }
                StringBuilder sb = new StringBuilder();
                for (int i = 0,length=final_split.size(); i < length - 1; i++) {
                    sb.append(final_split.get(i)).append("\n");
                }
                sb.append(final_split.get(final_split.size()-1));
                return sb.toString();
            }
        } catch (Exception e) {
            return text;
        }
        return "";
    }

    /**
     * Same collapsing as convertNewlinesToBr; only the exception path differs, by printing the
     * stack trace.
     */
    public static String joinLinesWithBr(String text){
        try {
            if (!TextUtils.isEmpty(text) && !TextUtils.isEmpty(text.toString().trim())) {
                String result = text.replaceAll("\r", "<br>")
                        .replaceAll("\n", "<br>");
                String[] spilted = result.split("<br>");
                if(spilted.length<2){
                    return text;
                }
                List<String> final_split = new ArrayList<String>(spilted.length);
                for (String line : spilted) {
                    if(!line.isEmpty()){
                        final_split.add(line);
                    }
                }
                StringBuilder sb = new StringBuilder();
                for (int i = 0,length=final_split.size(); i < length - 1; i++) {
                    sb.append(final_split.get(i)).append("<br>");
                }
                sb.append(final_split.get(final_split.size()-1));
                return sb.toString();
            }
        } catch (Exception e) {
            e.printStackTrace();
            return text;
        }
        return "";
    }

    /**
     * Measures text the way the TextView would lay it out, using the same paint, alignment and
     * line spacing. Horizontal padding is subtracted from width and font padding is excluded.
     */
    public static StaticLayout createStaticLayout(TextView tvComment,CharSequence text, int width){
        // Callers pass the plain string before HTML parsing, so tag markup is counted as visible
        // characters when measuring.
        StaticLayout staticLayout = new StaticLayout(text,
                tvComment.getPaint(), width - tvComment.getPaddingLeft() - tvComment.getPaddingRight(),
                Layout.Alignment.ALIGN_NORMAL, tvComment.getLineSpacingMultiplier(), tvComment.getLineSpacingExtra(), false);
        return staticLayout;
    }

    /**
     * Adds a click span for each occurrence of any listed name. The i-th match in text order opens
     * mentionedNameEncodes.get(i), so the encoded list must follow the order of occurrence and
     * have at least as many entries as matches.
     */
    public static void addMentionSpans(final Context context, CharSequence text, SpannableStringBuilder spannableStringBuilder, List<String> mentionedNames, final List<String> mentionedNameEncodes) {

        // Null or empty name lists add nothing.
        if(mentionedNames == null || mentionedNames.isEmpty()) {
            return;
        }
        Pattern pattern;
        StringBuilder mentionPattern = new StringBuilder();
        mentionPattern.append('(');
        // Names are quoted so their characters match literally. Alternatives are tried in list
        // order, so with ["An", "Ann"] the text "Ann" matches only "An".
        for (int i=0; i < mentionedNames.size(); i++) {
            mentionPattern.append(Pattern.quote(mentionedNames.get(i))).append('|');
        }
        // Replaces the trailing '|' with ')', giving for example "(\QAnn\E|\QBo\E)".
        mentionPattern.replace(mentionPattern.length()-1, mentionPattern.length(), ")");
        try {
            pattern = Pattern.compile(mentionPattern.toString());
        } catch (Exception e) {
            e.printStackTrace();
            pattern = null;
        }
        // The matcher runs on the rendered text, so offsets line up with the builder, which holds
        // the same characters.
        final Matcher matcher = pattern.matcher(text);
        int i = 0;
        while (matcher.find()) {
            // The match index is captured per span because i keeps changing after the span is
            // created.
            final int targetIndex = i;
            spannableStringBuilder.setSpan(new ClickableSpan() {
                @Override
                @SensorsDataInstrumented
                public void onClick(View widget) {
                    // The encoded value is passed to SchemeHelper as a deep link, and
                    // startActivity is skipped when no intent is built.
                    String deepLink = mentionedNameEncodes.get(targetIndex);
                    Intent intent = SchemeHelper.createIntentFromQuaderelScheme(context, deepLink, null, false);
                    if (intent != null) {
                        context.startActivity(intent);
                    }
                    SensorsDataAutoTrackHelper.trackViewOnClick(widget);
                }

                @Override
                public void updateDrawState(TextPaint ds) {
                    super.updateDrawState(ds);
                    ds.setColor(0xFF4782C4);
                    ds.setUnderlineText(false);
                }
            }, matcher.start(), matcher.end(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
            i++;
        }
    }

    /**
     * Collapses a comment to two measured lines with an open label, or appends a close label when
     * expanded. It can prefix a picture icon, and builds link, mention and label spans before
     * passing the result to EmojiFacade.
     */
    public static void setTextWithCollapse(final Context context,final ClickableSpan clickableSpan,TextView tvComment, String comment,List<String> mentionedNames, 
                                             List<String> mentionedNameEncodes, boolean expanded,boolean showPic,int targetWidth) {
        // An empty comment still renders when showPic is set, producing the icon alone.
        if(TextUtils.isEmpty(comment)){
            if(showPic){
                comment = "";
            }else{
                return;
            }
        }
        // Empty lines are kept, so blank lines the user typed count toward the two-line limit.
        comment = joinLinesWithNewline(comment,true);
        
        StringBuffer format = new StringBuffer();
        // "[a_m] " is a 6-character placeholder. Its first 5 characters are later covered by the
        // picture span, and the space stays as a gap.
        if(showPic){
            format.append("[a_m]"+" ");
        }
        format.append(comment);

        //末尾可点击文字的长度
        int moreLength = 0;
        // Without a positive targetWidth there is no measuring and no label.
        if( targetWidth> 0){
            StaticLayout staticLayout = createStaticLayout(tvComment, format.toString() , targetWidth);
            // The threshold is fixed at two lines, whatever the view's own maxLines setting.
            if(staticLayout.getLineCount() > 2){
                if(expanded){//展开状态
                    String close = context.getString(R.string.close);
                    moreLength = close.length();
                    format.append(" ").append(close);
                }else{//收缩状态
                    String appendContent = " ..." + context.getString(R.string.open);
                    //即将要替换成的最后一行终结符的位置。
                    int more_start = staticLayout.getLineEnd(1) - appendContent.length();
                    if(more_start > 0){
                        moreLength = appendContent.length();
                        //保存更多前的文字
                        CharSequence charSequence = format.subSequence(0,more_start);
                        format.delete(0,format.length()).append(charSequence).append(appendContent);
                    }
                }
            }
        }
        
        
        // Newlines kept by normalisation become <br> so that Html.fromHtml preserves them.
        tvComment.setText(Html.fromHtml(format.toString().replaceAll("\n", "<br>")));
        tvComment.setMovementMethod(TextViewFixTouchConsume.LinkMovementMethodWithoutBg.getInstance(0x3316B13A));
        final CharSequence text = tvComment.getText();
        if (text instanceof Spannable) {
            int end = text.length();
            Pattern userPattern = Pattern.compile("@([\\u4e00-\\u9fa5]|[a-zA-Z]|[0-9]|[-,_])+",Pattern.CASE_INSENSITIVE);
            Linkify.addLinks(tvComment, userPattern, userBaseUrl);
            
            Spannable spannable =  (Spannable) tvComment.getText();
            URLSpan[] urlSpans = spannable.getSpans(0, end, URLSpan.class);
            SpannableStringBuilder spannableStringBuilder = new SpannableStringBuilder(text);
            spannableStringBuilder.clearSpans();

            // The icon is 1.5 times the text size. Range 0 to 5 matches the "[a_m]" placeholder.
            if(showPic){
                Drawable right = context.getResources().getDrawable(R.drawable.icon_sun_comment_chat_pic);
                right.setBounds(0,0, (int) (tvComment.getTextSize()*1.5), (int) (tvComment.getTextSize()*1.5));
                spannableStringBuilder.setSpan(new VerticalCenterImageSpan(right),0,5,Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
            }
            
            for (URLSpan urlSpan : urlSpans) {
                // This four-argument ClickableLinkSpan takes an explicit colour string for the
                // link.
                spannableStringBuilder.setSpan(new ClickableLinkSpan(context, new LinkOpenListener(), urlSpan.getURL(),"#ff16b13a"),
                        spannable.getSpanStart(urlSpan),
                        spannable.getSpanEnd(urlSpan),
                        Spannable.SPAN_EXCLUSIVE_INCLUSIVE);
            }

            // Mention spans are added after the link spans but before the label spans.
            addMentionSpans(context, text, spannableStringBuilder, mentionedNames, mentionedNameEncodes);
            // The label sits at the very end of the rendered text, so its range is measured back
            // from the length.
            if(moreLength > 0){
                int end1 = spannable.length();
                // For example, 80 rendered characters and a 6-character suffix give a clickable
                // label range of 74 to 80.
                final int replaceStart = end1 - moreLength;
                spannableStringBuilder.setSpan(clickableSpan, replaceStart, end1, Spannable.SPAN_EXCLUSIVE_INCLUSIVE);
                spannableStringBuilder.setSpan( new UnderlineSpan()
                {
                    @Override
                    public void updateDrawState(TextPaint ds)
                    {
                        super.updateDrawState(ds);
                        ds.setUnderlineText(false);
                        ds.setColor(context.getResources().getColor(R.color.title));
                    }
                },replaceStart,end1, Spanned.SPAN_INCLUSIVE_EXCLUSIVE);
            }
            EmojiFacade emojiFacade = EmojiFacade.getInstance();
            emojiFacade.setEmojiText(tvComment, spannableStringBuilder);
        }
    }

    // The adapters call these setters by the names below.

    public static void setLinkText(TextView textView, String html) {
        // This single-view overload routes to the "/url/" redirect renderer, not to the @mention
        // renderer.
        setHtmlWithUrlRedirect(textView, html);
    }

    public static void setLinkText(Context c, TextView textView, String html) {
        setHtmlWithUserLinks(c, textView, html);
    }

    public static void setLinkText(Context c, TextView textView, String html, List<String> mentionedNames, List<String> mentionedNameEncodes) {
        setHtmlWithMentionSpans(c, textView, html, mentionedNames, mentionedNameEncodes);
    }

    public static void setTextWithLinks(Context c, TextView textView, String html) {
        setHtmlWithUserLinks(c, textView, html);
    }

    public static void setTextWithHighlights(Context c, TextView textView, String html, List<String> mentionedNames, List<String> mentionedNameEncodes) {
        setHtmlWithMentionSpans(c, textView, html, mentionedNames, mentionedNameEncodes);
    }

    /**
     * This alias renders anchors as non-navigating TouchFixSpans.
     */
    public static void setHtmlWithoutLinks(TextView textView, String html) {
        setHtmlWithTouchFixSpans(textView, html);
    }

    public static void setExpandableText(Context context, TextView textView, String comment, int maxLength, ClickableSpan clickableSpan, int status) {
        setTruncatedText(context, textView, comment, maxLength, clickableSpan, status);
    }

    public static void setExpandableTextWithAttachments(Context context, TextView textView, String comment, int maxLength, ClickableSpan clickableSpan, int status, String[] tags, ClickableSpan[] clickableSpans) {
        setTruncatedTextWithTags(context, textView, comment, maxLength, clickableSpan, status, tags, clickableSpans);
    }

    public static void setReplyText(Context context, TextView textView, String name, String nameColor, String imgUrl, String comment, int maxLength,
                                    ClickableSpan clickableSpan, int status, ClickableSpan textClickableSpan) {
        setNamedCommentText(context, textView, name, nameColor, imgUrl, comment, maxLength, clickableSpan, status, textClickableSpan);
    }

    public static void setReplyTextWithAttachments(Context context, TextView textView, String name, String nameColor, String imgUrl, String comment, int maxLength,
                                                   ClickableSpan clickableSpan, int status, String[] tags, ClickableSpan[] clickableSpans, ClickableSpan textClickableSpan) {
        setNamedCommentTextWithTags(context, textView, name, nameColor, imgUrl, comment, maxLength, clickableSpan, status, tags, clickableSpans, textClickableSpan);
    }

    /**
     * Routes link taps: absolute http or https URLs open the web route, and everything else,
     * including Linkify-prefixed "/user/" and "/url/" links, goes to the app scheme handler.
     */
    public static class LinkOpenListener implements ClickableLinkSpan.LinkClickListener {

        @Override
        public void onLinkClick(Context context, View v,String link) {
            if (TextUtils.isEmpty(link)) {
                return;
            }
            if(!(link.startsWith("http://") || link.startsWith("https://"))){
                // The scheme path starts the activity from the view's context and catches
                // ActivityNotFoundException, so an unresolvable intent is only logged.
                Intent intent = SchemeHelper.createIntentFromQuaderelScheme(v.getContext(), link, "",true);
                if (intent != null) {
                    try {
                        v.getContext().startActivity(intent);
                    } catch (ActivityNotFoundException e) {
                        e.printStackTrace();
                    }
                }
            }else{
                Intent intent = new WebRoute.Builder().setUrl(link).build().toIntent(context);
                // context may be the application context. Starting an activity from a non-Activity
                // context requires FLAG_ACTIVITY_NEW_TASK.
                intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                context.startActivity(intent);
            }
        }
    }
}
