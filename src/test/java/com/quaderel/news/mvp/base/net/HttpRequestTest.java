/*
 * Drives HttpRequest against the test server and checks what reaches its listener: a parsed model,
 * an HTTP error status, or a failed download. Each request hands its callbacks to a Result, or to
 * an anonymous listener, and the test then polls with StartApp.settle until a callback has fired.
 * The first test sends the same request twice. The second request carries the first reply's
 * Last-Modified value as If-Modified-Since. The test expects no parsed object from it, only an
 * error.
 */
package com.quaderel.news.mvp.base.net;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;

import com.android.volley.NetworkResponse;
import com.android.volley.VolleyError;
import com.quaderel.news.config.ApiUrls;
import com.quaderel.news.model.gson.GlobalGsonModel;
import com.quaderel.news.network.listener.ObjectResponseListener;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.io.File;
import java.util.HashMap;
import java.util.Map;

import app.http.StringResponseListener;
import app.launch.StartApp;
import testsupport.TestServer;

/** Requests built by the app's HTTP layer against the server stand-in: parsing and errors. */
@RunWith(RobolectricTestRunner.class)
public class HttpRequestTest {

    /**
     * Records what each callback delivers. The parsed object comes from onSuccess, while
     * onResponse stores only the raw NetworkResponse. onCache is ignored.
     */
    static class Result<T> implements ObjectResponseListener<T> {
        T object;
        NetworkResponse response;
        VolleyError error;
        boolean notModified;

        public void onSuccess(T object) {
            this.object = object;
        }

        public void onResponse(NetworkResponse response, T object) {
            this.response = response;
        }

        public void onCache(T object) {
        }

        public void onErrorResponse(VolleyError error) {
            this.error = error;
        }

        public void onNotModify() {
            notModified = true;
        }

        Result<T> await() throws Exception {
            // Polls for at most 100 rounds of StartApp.settle(100). It stops early once the
            // object, an error or the not-modified flag is set. If nothing arrives it returns
            // anyway, and the assertions then see nulls.
            for (int i = 0; i < 100 && object == null && error == null && !notModified; i++) {
                StartApp.settle(100);
            }
            return this;
        }
    }

    @Test
    public void globalConfigIsReadIntoItsModelAndIsNotSentAgainWhenUnchanged() throws Exception {
        String base = TestServer.base();
        String url = ApiUrls.API_URL + "/app/global/2/android.json";
        Result<GlobalGsonModel> first = new Result<>();
        // The empty header map means the first request goes out without a conditional header, so
        // the full body is expected.
        new HttpRequest("test").httpGetAsyn(url, GlobalGsonModel.class, null, new HashMap<>(), false, first);
        GlobalGsonModel model = first.await().object;
        // The error's text is the failure message, so a failed parse or request shows its cause.
        assertNotNull(String.valueOf(first.error), model);
        assertEquals("Headlines", model.menus.news.get(0).label);
        // The expected api value is built from TestServer.base(), so the served config points back
        // at the same server.
        assertEquals(base + "/api/app/index/1", model.menus.news.get(0).api);
        assertEquals("Premier Cup", model.menus.ranking_new.get(0).getData().get(0).label);
        assertEquals(5, model.tabbar.size());

        Map<String, String> headers = new HashMap<>();
        // first.response is filled only by onResponse. Its Last-Modified value is copied unchanged
        // into the second request.
        headers.put("If-Modified-Since", first.response.headers.get("Last-Modified"));
        Result<GlobalGsonModel> second = new Result<>();
        new HttpRequest("test").httpGetAsyn(url, GlobalGsonModel.class, null, headers, false, second);
        second.await();
        // The stored Last-Modified goes out as a header: the server sends no second copy.
        assertNull(second.object);
        // The test requires the unchanged reply to reach onErrorResponse. It does not check the
        // onNotModify flag.
        assertNotNull(second.error);
    }

    @Test
    public void anUnknownPathEndsInTheErrorCallbackWithItsStatus() throws Exception {
        // The returned base is unused. The call is made so the server is up before the request.
        TestServer.base();
        Result<GlobalGsonModel> result = new Result<>();
        new HttpRequest("test").httpGetAsyn(ApiUrls.API_URL + "/app/nothing/here", GlobalGsonModel.class, null,
                new HashMap<>(), false, result);
        result.await();
        assertNotNull(result.error);
        // The status code is read from the NetworkResponse attached to the VolleyError.
        assertEquals(404, result.error.networkResponse.statusCode);
    }

    @Test
    public void aDownloadWhoseFileCannotBeWrittenEndsInTheErrorCallback() throws Exception {
        TestServer.base();
        // The file sits in "no-such-folder" under the cache directory, and nothing creates that
        // folder, so writing the file fails.
        String path = new File(RuntimeEnvironment.getApplication().getCacheDir(), "no-such-folder/template.zip").getPath();
        // One-element arrays let the anonymous listener store results, because it can only capture
        // effectively final locals.
        String[] response = {null};
        VolleyError[] error = {null};
        new HttpRequest("test").download(ApiUrls.API_URL + "/app/global/2/android.json", path, new StringResponseListener() {
            public void onResponse(String s) {
                response[0] = s;
            }

            public void onCache(String s) {
            }

            public void onErrorResponse(VolleyError e) {
                error[0] = e;
            }

            public void onNotModify() {
            }
        });
        // Uses the same bounded polling as Result.await, stopping once either callback has stored
        // a value.
        for (int i = 0; i < 100 && response[0] == null && error[0] == null; i++) {
            StartApp.settle(100);
        }
        assertNull(response[0]);
        assertNotNull(error[0]);
    }
}
