/*
 * OkHttp interceptor that strips a trailing "?af_websupport=0" and sends "Webp-Support: 0". Every
 * other request keeps its URL and is sent with "Webp-Support: 1".
 */
package image;

import android.text.TextUtils;

import java.io.IOException;

import okhttp3.Interceptor;
import okhttp3.Request;
import okhttp3.Response;

public class WebpSupportInterceptor implements Interceptor {

	@Override
	public Response intercept(Chain chain) throws IOException {
		Request request = chain.request();
		String url = request.url().toString();
		if(!TextUtils.isEmpty(url) && url.endsWith("?af_websupport=0")) {
			// 16 is the length of the removed suffix.
			String realUrl = url.substring(0, url.length() - 16);
			return chain.proceed(request
					.newBuilder()
					.addHeader("Webp-Support", "0")
					.url(realUrl)
					.build());
		}
		return chain.proceed(request
				.newBuilder()
				.addHeader("Webp-Support", "1")
				.url(url)
				.build());
	}
}
