package app.binding;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.graphics.Color;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.Drawable;
import android.graphics.drawable.LayerDrawable;
import android.view.LayoutInflater;
import android.view.View;

import androidx.appcompat.app.AppCompatActivity;
import androidx.databinding.DataBindingUtil;

import com.quaderel.news.entity.MatchEntity;
import com.quaderel.news.news.R;
import com.quaderel.news.view.NewsSingleMatchItemView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.GraphicsMode;

import app.databinding.FeedShareItemBinding;
import app.launch.StartApp;
import testsupport.TestServer;

@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class DataBindingTest {

    /**
     * The runtime reaches the app's mapper and, through it, the news and businessbase mappers:
     * each layout gets its binding with every slot on the view of its id, and the binding's image
     * view loads the image host's picture through the app's image loader.
     */
    @Test
    public void layoutsBindThroughTheAppMapperAndImagesLoad() throws Exception {
        String base = TestServer.base();
        Activity activity = Robolectric.buildActivity(AppCompatActivity.class).setup().get();

        FeedShareItemBinding item = DataBindingUtil.inflate(LayoutInflater.from(activity), R.layout.item_news_one_page,
                null, false);
        assertEquals(R.id.close, item.closeButton.getId());
        assertEquals(R.id.comment_img, item.commentImg.getId());
        assertEquals(R.id.like_img, item.likeImg.getId());
        assertEquals(R.id.link, item.link.getId());
        assertEquals(R.id.time, item.time.getId());
        assertEquals(R.id.title, item.title.getId());
        assertEquals(R.id.share_img, item.shareImg.getId());
        assertEquals(R.id.whatsapp_img, item.whatsappImg.getId());
        assertTrue(item.hasPendingBindings());
        item.executePendingBindings();
        assertFalse(item.hasPendingBindings());
        assertSame(item, DataBindingUtil.bind(item.getRoot()));

        // businessbase's layout, inflated by its view through the same runtime.
        NewsSingleMatchItemView match = new NewsSingleMatchItemView(activity);
        MatchEntity playing = new MatchEntity();
        playing.status = "Playing";
        playing.fs_A = "2";
        playing.fs_B = "1";
        playing.playing_time = "67'";
        playing.team_A_name = "Home";
        playing.team_B_name = "Away";
        match.setData(playing, null, 0L, "");
        StringBuilder texts = new StringBuilder();
        StartApp.collectTexts(match, texts);
        assertTrue(texts.toString(), texts.toString().contains("2 - 1\n67'"));
        playing.status = "Played";
        match.setData(playing, null, 0L, "");
        texts.setLength(0);
        StartApp.collectTexts(match, texts);
        assertTrue(texts.toString(), texts.toString().contains("2 - 1") && !texts.toString().contains("67'"));

        activity.setContentView(item.getRoot());
        item.icon.setImageURI(base + "/img/placeholder.bmp");
        View root = activity.getWindow().getDecorView();
        root.measure(View.MeasureSpec.makeMeasureSpec(400, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(800, View.MeasureSpec.EXACTLY));
        root.layout(0, 0, 400, 800);
        Drawable shown = null;
        for (int i = 0; i < 100 && !(shown instanceof BitmapDrawable); i++) {
            StartApp.settle(200);
            // A picture from the network fades in: the loaded one is the last layer.
            shown = item.icon.getDrawable();
            if (shown instanceof LayerDrawable) {
                shown = ((LayerDrawable) shown).getDrawable(((LayerDrawable) shown).getNumberOfLayers() - 1);
            }
        }
        assertEquals(Color.rgb(0x30, 0x60, 0x7F), ((BitmapDrawable) shown).getBitmap().getPixel(0, 0));

        item.icon.setImageURI("");
        assertNull(item.icon.getDrawable());
    }
}
