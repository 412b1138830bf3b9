/*
 * Checks how app links become intents and how route classes write and read their data.
 * SchemeHelper.createIntentFromScheme turns an app-scheme link into an intent whose host names the
 * screen, with the path parts moved into query parameters. It gives a dial action for tel links
 * and null for a scheme it does not handle. DeepLink parses and writes the short af scheme, and
 * the route and scheme builders are checked by a round trip.
 */
package app.intent;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;

import android.content.Context;
import android.content.Intent;
import android.net.Uri;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.util.Arrays;

import app.config2.DeepLink;
import app.route.CreateCommentRoute;
import app.route.PersonalInfoScheme;

@RunWith(RobolectricTestRunner.class)
public class SchemeHelperTest {

    @Test
    public void linksOfTheAppSchemeOpenTheirScreens() {
        Context context = RuntimeEnvironment.getApplication();
        // The spaces around the link are trimmed. Path 77/lineup and tab_id=5 become id=77,
        // target=lineup and extraUrl=5 on a match_detail link.
        Intent match = SchemeHelper.createIntentFromScheme(context, " examplenews://match/77/lineup?tab_id=5 ");
        assertEquals("match_detail", match.getData().getHost());
        assertEquals("77", match.getData().getQueryParameter("id"));
        assertEquals("lineup", match.getData().getQueryParameter("target"));
        assertEquals("5", match.getData().getQueryParameter("extraUrl"));
        Intent player = SchemeHelper.createIntentFromScheme(context, "examplenews://player/9");
        assertEquals("9", player.getData().getQueryParameter("id"));
        assertEquals(Intent.ACTION_DIAL, SchemeHelper.createIntentFromScheme(context, "tel://123").getAction());
        assertNull(SchemeHelper.createIntentFromScheme(context, "other://news/123"));
        // Notices need a logged-in user.
        assertNull(SchemeHelper.createIntentFromScheme(context, "examplenews://atme"));
    }

    @Test
    public void aMatchLinkEndingInABareQuestionMarkOpensTheMatch() {
        Intent match = SchemeHelper.createIntentFromScheme(RuntimeEnvironment.getApplication(), "examplenews://match/77/lineup?");
        assertEquals("77", match.getData().getQueryParameter("id"));
        assertEquals("lineup", match.getData().getQueryParameter("target"));
    }

    @Test
    public void aCommentLinkWritesOnTheNewsOfItsPath() {
        assertEquals("1001", new CreateCommentRoute.Builder().build().parseUrl("af://create_comment/1001").newsId);
    }

    @Test
    public void deepLinkParsesAndWritesTheShortScheme() {
        // The title is encoded twice (%2520) and reads back as "Big win", so parse decodes once
        // more than the URI does. The empty parameter is dropped, leaving one.
        DeepLink link = DeepLink.parse(Uri.parse("af://news/detail/5?title=Big%2520win&empty="));
        assertEquals("news", link.host);
        assertEquals(Arrays.asList("detail", "5"), link.pathSegments);
        assertEquals("Big win", link.params.get("title"));
        assertEquals(1, link.params.size());
        // Writing the link back encodes the space only once, as %20.
        assertEquals("af://news/detail/5?title=Big%20win", link.toUriString());
        assertNull(DeepLink.parse(Uri.parse("http://news/5")));
        assertEquals("af://news/5", DeepLink.convertScheme("examplenews://news/5"));
        assertEquals("af://news/5", DeepLink.convertScheme("examplenews:///news/5"));
        assertEquals("http://x", DeepLink.convertScheme("http://x"));
    }

    @Test
    public void aProfileLinkKeepsAnIntroductionWithAnAmpersand() {
        Intent intent = new PersonalInfoScheme.PersonalInfoSchemeBuilder().setId("7").setIntroduction("Goals & assists")
                .build().toIntent(RuntimeEnvironment.getApplication());
        // An unencoded ampersand would split a query value. Here the introduction comes back whole
        // after the trip through the intent.
        assertEquals("Goals & assists", new PersonalInfoScheme.PersonalInfoSchemeBuilder().build().parse(intent).introduction);
    }
}
