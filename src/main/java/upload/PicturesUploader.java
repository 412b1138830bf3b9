/*
 * Builds a multipart POST of string fields and image files, sends it in a blocking call and
 * reports the outcome through UploadCallback. upload() resets the shared counters fileSizes,
 * currentIndex and uploadedBytes. The anonymous MultipartListener then updates those counters as
 * bytes are written and parts finish, and turns them into percentages for the callback. The
 * request timeout grows with the summed file sizes. A non-empty 200 response ends in onSuccess,
 * and every caught failure ends in onError.
 */
package upload;

import android.content.Context;
import android.text.TextUtils;

import com.alibaba.fastjson.JSON;
import com.quaderel.news.businessbase.R;
import com.quaderel.news.entity.ErrorEntity;
import com.quaderel.news.util.AppUtils;
import com.quaderel.news.util.Logger;

import com.quaderel.news.http.HttpClientFactory;

import java.io.File;
import java.io.FileInputStream;
import java.nio.charset.Charset;
import java.util.ArrayList;
import java.util.List;
import java.util.Map;
import java.util.Set;

import org.apache.http.HttpResponse;
import org.apache.http.client.methods.HttpPost;
import org.apache.http.conn.ConnectTimeoutException;
import org.apache.http.entity.mime.content.FileBody;
import org.apache.http.entity.mime.content.StringBody;
import org.apache.http.impl.client.DefaultHttpClient;
import org.apache.http.protocol.BasicHttpContext;
import org.apache.http.util.EntityUtils;

public class PicturesUploader {

	public final String LOG_TAG = "PicturesUploader";
	public final String url;
	public final List<String> filePaths;
	public final Map<String,String> params;
	/**
	 * State for one upload, shared with the listener: file sizes in path order, the index of the
	 * file being sent, and the bytes sent of that file.
	 */
	public List<Long> fileSizes;
	public int currentIndex;
	public long uploadedBytes;

	public PicturesUploader(String url , Map<String,String> params , List<String> filePaths) {
		this.params = params;
		this.url = url;
		this.filePaths = filePaths;
	}

	/**
	 * 上传图片
	 * 
	 */
	public void upload(Context context , UploadCallback callback) {
		String responseStr = null;
		ErrorEntity e = null;
		HttpPost httpPost = null;
		try {
			// Resetting here keeps a second upload() on the same instance from reusing the sizes
			// and counters of the first.
			fileSizes = new ArrayList<Long>();
			currentIndex = 0;
			uploadedBytes = 0;
			BasicHttpContext localContext = new BasicHttpContext();
			httpPost = new HttpPost(url);
			// 将图片作为multipart上传
			// 通过对http原理分析，http上传文件本质上是http的流动，图片被实际处理为字节流。故而统计上传字节数的时候将其包装成输出流并统计上传字节数
			ProgressMultipartEntity entity = new ProgressMultipartEntity(new MultipartListener() {
				@Override
				public void onProgress(int uploadedbyte) {
					uploadedBytes += uploadedbyte;
					// With no files registered there is no size to divide by, so the bytes are
					// counted but no percent is reported.
					if (fileSizes.isEmpty()) {
						return;
					}
					int percent=100;
					// While the current file is unfinished, completed files fill 0–90 in equal
					// shares and the current file's fraction adds its share, all with integer
					// division, plus a base of 10. For example, with 2 files of 1000 bytes, index
					// 1 and 500 bytes sent: 900/20 = 45, 45000/2000 = 22, so the percent is 77.
					// Once uploadedBytes reaches the file size, the percent is 100.
					if(fileSizes.get(currentIndex)>uploadedBytes){
						//正在上传文件
						int filePercent=(int) (currentIndex*100*9/(fileSizes.size()*10)+uploadedBytes*90/(fileSizes.get(currentIndex)*fileSizes.size()));
						percent=10+filePercent;
					}
					callback.onProgress(percent);
				}

				@Override
				public void onFinished() {
					// Moves the percentage calculation on to the next file's size and restarts its
					// byte count at zero.
					currentIndex++;
					uploadedBytes = 0;
				}
			});
			if (params != null && !params.isEmpty()) {
				Set<String> keySet = params.keySet();
				for (String key : keySet) {
					// Each parameter becomes its own UTF-8 text part, named by its key.
					StringBody stringBody = new StringBody(params.get(key), Charset.forName("UTF-8"));
					entity.addFormPart(key, stringBody);
				}
			}
			int picCount = 0;
			long totalSize = 0;
			boolean shouldReport = true;
			if (filePaths != null && !filePaths.isEmpty()) {
				for (String path : filePaths) {
					int size;
					// The count from available() on a freshly opened stream is recorded as the
					// file size and added to the total used for the timeout.
					try (FileInputStream sizeStream = new FileInputStream(path)) {
						size = sizeStream.available();
					}
					fileSizes.add(Long.valueOf(size));
					totalSize += size;
					picCount++;
					// Parts are numbered from 1, so the first image goes as field "p1" with file
					// name "{{p1}}".
					FileBody fileBody = new FileBody(new File(path), "{{p" + picCount + "}}", "image/*", "UTF-8");
					entity.addFormPart("p" + picCount, fileBody);
				}
				shouldReport = false;
			}
			// 根据总大小设置超时
			float when = 1;
			// totalSize/1024/5 uses long division before the float conversion, and values under 1
			// are raised to 1. For example, 512000 bytes gives 500/5 = 100, which is 3,000,000 ms
			// when the network type is 0. Under about 5 KB it gives 0, which becomes the 30000 or
			// 60000 ms floor.
			if (totalSize != 0) {
				when = (totalSize / 1024) / 5;
			}
			int timeout = (int) ((when < 1 ? 1 : when) * (AppUtils.getNetworkType(context) == 0 ? 30000f : 60000f));
			DefaultHttpClient client = HttpClientFactory.createHttpClient(timeout, timeout);
			// Sends -1 when no files were added and 5 when there are files, before the request
			// starts.
			callback.onProgress(shouldReport ? -1 : 5);
			httpPost.setEntity(entity);
			for (Map.Entry<String, String> header : AppUtils.getRequestHeaders(context).entrySet()) {
				httpPost.setHeader(header.getKey(), header.getValue());
			}
			HttpResponse response = client.execute(httpPost , localContext);
			responseStr = EntityUtils.toString(response.getEntity() , "UTF-8");
			Logger.error(LOG_TAG , "result:" + responseStr);
			int code = response.getStatusLine().getStatusCode();
			Logger.error(LOG_TAG , "statusCode:" + code);
			// Returning here skips onError; the finally block still aborts the request after the
			// body has been read.
			if (code == 200 && !TextUtils.isEmpty(responseStr)) {
				callback.onSuccess(responseStr);
				return;
			}
			// A non-empty body is parsed as the error. With an empty body, only 400, 500 and 413
			// get a message, and other codes leave the ErrorEntity without one.
			if (!TextUtils.isEmpty(responseStr)) {
				e = JSON.parseObject(responseStr , ErrorEntity.class);
			} else {
				e = new ErrorEntity();
				if (code == 400) {
					//400错误是客户端的问题,需要查找客户端的错误
					e.setMessage(context.getString(R.string.publish_comment_failure));
				} else if (code == 500) {
					//500是服务器的错误,需要向服务器方反馈信息
					e.setMessage(context.getString(R.string.server_exception));
				} else if (code == 413) {
					//413也是客户端的问题,上传图片过大,需要在上传图片之前做图片大小检测
					e.setMessage(context.getString(R.string.pic_too_large));
				}
			}
		} catch (ConnectTimeoutException e2) {
			e = new ErrorEntity();
			e.setMessage(context.getString(R.string.network_timeout));
		} catch (OutOfMemoryError e2) {
			e = new ErrorEntity();
			e.setMessage(context.getString(R.string.pic_too_large));
		} catch (Exception e2) {
			e2.printStackTrace();
			e = new ErrorEntity();
			e.setMessage(context.getString(R.string.publish_comment_failure));
		} finally {
			if (httpPost != null) {
				// Runs on every path, releasing the connection whether the request succeeded,
				// failed or threw.
				httpPost.abort();
			}
		}
		// Reached by every path except the early return on success.
		callback.onError(e);
	}
	
	public interface UploadCallback{
		
		public void onSuccess(String responseStr);
		
		public void onProgress(int percent);
		
		public void onError(ErrorEntity error);
	}
}
