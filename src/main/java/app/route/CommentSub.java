/*
 * Moves four values between a CommentSub object and a link with host "common_commentsub". parse
 * reads the query keys comment_id, pos_id, id and type into a new instance, built through
 * CommentSubBuilder because the constructor is private. createIntent writes the same four keys
 * back, so a link it produces parses into equal values. Only comment_id is required; the other
 * three are copied as read.
 */
package app.route;

import android.content.Context;
import android.content.Intent;
import android.text.TextUtils;

import app.config2.DeepLink;

import java.util.Map;

public class CommentSub extends BaseRoute<CommentSub> {

    public int commentId;
    public String type;
    public int id;
    public int posId;

    private CommentSub(CommentSubBuilder builder) {
        this.type = builder.type;
        this.commentId = builder.commentId;
        this.posId = builder.posId;
        this.id = builder.id;
    }

    @Override
    public CommentSub parse(DeepLink deepLink) {
        Map<String, String> params = deepLink.params;
        // A link without query parameters cannot carry comment_id, so it is rejected before any
        // key is read.
        if (params == null || params.isEmpty()) {
            return null;
        }
        int commentId = getQueryInt(deepLink, "comment_id");
        // A comment_id of 0 or below rejects the link with null. pos_id, id and type have no such
        // check and go into the builder unchanged.
        if (commentId <= 0) {
            return null;
        }
        int posId = getQueryInt(deepLink, "pos_id");
        return new CommentSubBuilder()
                .setCommentId(commentId)
                .setPosId(posId)
                .setId(getQueryInt(deepLink, "id"))
                .setType(getQueryString(deepLink, "type"))
                .build();
    }

    /**
     * Passes straight to the inherited parseIntent. The generic parameter gives the result the
     * type CommentSub.
     */
    public CommentSub parseIntent4(Intent intent) {
        return super.parseIntent(intent);
    }

    public Intent createIntent(Context context) {
        // A null context yields null before any link is built.
        if (context == null) {
            return null;
        }
        // type goes in as text through putParam, while the three ids go in through putIntParam.
        // These are the keys parse reads, so the output parses back.
        return new DeepLink.DeepLinkBuilder()
                .setHost(getRouteName())
                .putIntParam("comment_id", commentId)
                .putParam("type", type)
                .putIntParam("id", id)
                .putIntParam("pos_id", posId)
                .build()
                .resolveIntent(context);
    }

    public String getRouteName() {
        return "common_commentsub";
    }

    public static final class CommentSubBuilder {

        private String type;
        private int commentId;
        private int posId;
        private int id;

        public CommentSubBuilder() {
        }

        public CommentSubBuilder setType(String type) {
            this.type = type;
            return this;
        }

        public CommentSubBuilder setCommentId(int commentId) {
            this.commentId = commentId;
            return this;
        }
        /**
         * Empty or non-digit text such as "12a" or "-5" leaves commentId unchanged. parseInt has
         * no guard, so all-digit text beyond int range, such as "3000000000", throws
         * NumberFormatException out of this setter.
         */
        public CommentSubBuilder setCommentIdFromString(String commentIdStr) {
            if (!TextUtils.isEmpty(commentIdStr) && TextUtils.isDigitsOnly(commentIdStr)) {
                int commentId = Integer.parseInt(commentIdStr);
                this.commentId = commentId;
            }
            return this;
        }

        public CommentSubBuilder setPosId(int posId) {
            this.posId = posId;
            return this;
        }

        /**
         * Follows the same rule as setCommentIdFromString: "-1" is ignored and the value stays as
         * before (0 if never set).
         */
        public CommentSubBuilder setPosIdFromString(String posIdStr) {
            if (!TextUtils.isEmpty(posIdStr) && TextUtils.isDigitsOnly(posIdStr)) {
                int posId = Integer.parseInt(posIdStr);
                this.posId = posId;
            }
            return this;
        }

        public CommentSubBuilder setId(int id) {
            this.id = id;
            return this;
        }

        /**
         * Follows the same digit rule for id, so only non-negative text can change it.
         */
        public CommentSubBuilder setIdFromString(String idStr) {
            if (!TextUtils.isEmpty(idStr) && TextUtils.isDigitsOnly(idStr)) {
                int id = Integer.parseInt(idStr);
                this.id = id;
            }
            return this;
        }

        public CommentSub build() {
            return new CommentSub(this);
        }
    }
}
