package com.alnodor.news.core.model;

import static org.junit.Assert.assertEquals;

import android.content.Intent;
import android.os.Parcel;

import com.alibaba.fastjson.JSON;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class OnePageModelParcelTest {

    @Test
    public void quotedPostCrossesTheDetailIntent() {
        // A list cell hands its post to the detail page inside the intent; the quoted post, the
        // author and the channels (a subclass of the author) must come out as they went in.
        OnePageModel model = JSON.parseObject("{\"id\":77,\"type\":\"tweet\",\"text\":\"Derby day\","
                + "\"author\":{\"id\":3001,\"name\":\"harbourlad\",\"pendants\":[{\"width\":20,\"icon\":\"p\"}]},"
                + "\"channels\":[{\"id\":101,\"name\":\"Northbridge\",\"type\":\"team\",\"channel_id\":101}],"
                + "\"quoted_status\":{\"id\":76,\"text\":\"Kick-off at three\",\"label\":{\"text\":\"Live\"}},"
                + "\"favorited\":true,\"comment_count\":4,\"action\":\"open\"}", OnePageModel.class);
        // As NewsListHelper adds it to the intent of the post's scheme.
        Intent intent = new Intent().putExtra("ONE_PAGE_MODEL", model);

        Parcel parcel = Parcel.obtain();
        intent.writeToParcel(parcel, 0);
        parcel.setDataPosition(0);
        Intent received = Intent.CREATOR.createFromParcel(parcel);
        parcel.recycle();
        received.setExtrasClassLoader(OnePageModel.class.getClassLoader());

        // Read as OnePageDetailRoute.fromIntent reads it.
        OnePageModel got = received.getParcelableExtra("ONE_PAGE_MODEL");
        assertEquals(77, got.id);
        assertEquals("Derby day", got.text);
        assertEquals("harbourlad", got.author.name);
        assertEquals(20, got.author.pendants.get(0).width);
        assertEquals("Northbridge", got.channels.get(0).name);
        assertEquals(101, got.channels.get(0).channel_id);
        assertEquals("Kick-off at three", got.quoted_status.text);
        assertEquals("Live", got.quoted_status.label.text);
        assertEquals(true, got.favorited);
        assertEquals(4, got.comment_count);
        assertEquals("open", got.action);
    }
}
