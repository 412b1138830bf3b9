package app.binding;

import static org.junit.Assert.assertEquals;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Color;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.Drawable;
import android.graphics.drawable.LayerDrawable;
import android.net.Uri;
import android.widget.ImageView;

import androidx.recyclerview.widget.RecyclerView;

import com.quaderel.news.news.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.GraphicsMode;

import app.launch.StartApp;
import testsupport.TestServer;

@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class DataBindingTest {

    /** The author's page from the app's link: a post's bound row shows the author's picture from the image host. */
    @Test
    public void authorRowShowsTheAuthorsPicture() throws Exception {
        TestServer.base();
        Activity author = StartApp.launch(new Intent(Intent.ACTION_VIEW, Uri.parse("examplenews://author/501")), 2000);
        Drawable shown = null;
        for (int i = 0; i < 100 && !(shown instanceof BitmapDrawable); i++) {
            StartApp.texts(author); // lays the rows out
            StartApp.settle(200);
            shown = ((ImageView) ((RecyclerView) author.findViewById(R.id.recycler_view)).getChildAt(0).findViewById(R.id.icon)).getDrawable();
            // A picture from the network fades in: the loaded one is the last layer.
            if (shown instanceof LayerDrawable) {
                shown = ((LayerDrawable) shown).getDrawable(((LayerDrawable) shown).getNumberOfLayers() - 1);
            }
        }
        assertEquals(Color.rgb(0x30, 0x60, 0x7F), ((BitmapDrawable) shown).getBitmap().getPixel(0, 0));
    }
}
