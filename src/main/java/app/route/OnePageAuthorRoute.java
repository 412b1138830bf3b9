/*
 * Sends an author model and an integer id to the "one_page_author" screen as Intent extras rather
 * than link data. toIntent resolves a link that has only the host, then attaches the model under
 * "AUTHOR_MODEL" and the id under "ID". fromIntent reads those keys back onto the instance that
 * parseIntent returns. parse ignores the link's contents, so a plain link gives a route with null
 * author and id 0.
 */
package app.route;

import android.content.Context;
import android.content.Intent;

import app.config2.DeepLink;

import com.alnodor.news.core.model.OnePageModel;

public class OnePageAuthorRoute extends BaseRoute<OnePageAuthorRoute> {
    public OnePageModel.AuthorModel author;
    public int id;

    public String getType() {
        return "one_page_author";
    }

    @Override
    public OnePageAuthorRoute parse(DeepLink deepLink) {
       return new Builder()
                .build();
    }

    public Intent toIntent(Context context) {
        if (context == null) {
            return null;
        }
        final Intent intent = new DeepLink.DeepLinkBuilder()
                .setHost(getType())
                .build()
                .resolveIntent(context);
        // These keys must stay in step with the ones read in fromIntent.
        intent.putExtra("AUTHOR_MODEL", author);
        intent.putExtra("ID", id);
        return intent;
    }

    public OnePageAuthorRoute fromIntent(Intent intent) {
        OnePageAuthorRoute instance = super.parseIntent(intent);
        instance.author = intent.getParcelableExtra("AUTHOR_MODEL");
        // Falls back to 0 when the extra is absent.
        instance.id = intent.getIntExtra("ID", 0);
        return instance;
    }

    public OnePageAuthorRoute(Builder builder) {
        this.author = builder.author;
        this.id = builder.id;
    }


    public static final class Builder {
        public OnePageModel.AuthorModel author;
        public int id;

        public Builder() {
        }

        public Builder setAuthor(OnePageModel.AuthorModel author) {
            this.author = author;
            return this;
        }

        public Builder setId(int id) {
            this.id = id;
            return this;
        }

        public OnePageAuthorRoute build() {
            return new OnePageAuthorRoute(this);
        }
    }
}
