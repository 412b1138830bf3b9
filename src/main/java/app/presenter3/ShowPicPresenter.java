package app.presenter3;

import android.app.Activity;
import android.media.MediaScannerConnection;
import android.os.Environment;
import android.os.Handler;
import android.text.TextUtils;

import com.quaderel.news.BaseApplication;
import com.quaderel.news.businessbase.R;
import com.quaderel.news.common.model.ShowPicModelImpl;
import com.quaderel.news.model.NewsDescModel;
import com.quaderel.news.util.AppUtils;
import com.android.volley.VolleyError;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileNotFoundException;
import java.io.FileOutputStream;
import java.io.IOException;
import java.net.URI;
import java.net.URISyntaxException;
import java.util.Map;

import app.config3.ServerUrls;
import app.http.TypedResponseListener;
import app.mvp.base.BasePresenter;
import app.presenter2.NewsVideoPresenter;
import app.presenter2.NewsVideoView;
import image.ImageLoader2;

public class ShowPicPresenter extends BasePresenter<NewsVideoView> implements NewsVideoPresenter {
    public final ShowPicModelImpl showPicModel;

    public ShowPicPresenter(String tag) {
        super(tag);
        showPicModel = new ShowPicModelImpl(tag);
    }

    /**
     * 保存图片信息
     *
     * @param url      要保持图片的路径
     * @param gifs     图片是否为gif集合
     * @param activity 上下文对象
     * @param imageSrc 图片文件对象
     */
    public final String saveImage(String url, Map<String, Boolean> gifs, final Activity activity, File imageSrc) {
        // Starts as the generic error message and is replaced only when the copy finishes or when
        // free storage turns out to be short.
        String desc = activity.getString(R.string.save_pic_error);

        FileInputStream fis = null;
        FileOutputStream fos = null;
        int length = 0;
        try {
            fis = new FileInputStream(imageSrc);
            String storePath = Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_PICTURES).getAbsolutePath() + "/quaderel/";
            File targetFile = new File(storePath);
            if (!targetFile.exists()) {
                targetFile.mkdirs();
            }
            int result = 0;
            String suffix;
            // An explicit entry in gifs wins; with no entry, AppUtils.isGif checks the URL itself.
            // For example, gifs mapping the URL to true gives .gif even when isGif would reject
            // that URL, while a missing entry for a URL that isGif rejects gives .jpg.
            if (gifs.get(url) == null) {
                result = AppUtils.isGif(url) ? 1 : 0;
            } else {
                result = gifs.get(url).booleanValue() ? 1 : 0;
            }

            if (result != 0) {
                suffix = ".gif";
            } else {
                suffix = ".jpg";
            }
            // The name is the current time in milliseconds plus .gif or .jpg, placed in the
            // quaderel folder.
            String fileName = storePath + System.currentTimeMillis() + suffix;
            targetFile = new File(fileName);
            if (!targetFile.exists()) {
                targetFile.createNewFile();
            }
            // The file is copied in 1024-byte chunks, and length counts the bytes written so far
            // for the storage check in the IOException handler.
            fos = new FileOutputStream(fileName);
            byte[] buffer = new byte[1024];
            int i = -1;
            while ((i = fis.read(buffer)) != -1) {
                length += i;
                fos.write(buffer, 0, i);
            }
            // The success message is the savepic_to string followed by the full path of the new
            // file.
            desc = activity.getString(R.string.savepic_to) + fileName;
            // 最后通知图库更新  

            MediaScannerConnection.scanFile(
                    BaseApplication.currentApplication(),
                    new String[]{fileName}, null,
                    null);

        } catch (FileNotFoundException e) {
            e.printStackTrace();
        } catch (IOException e) {
            e.printStackTrace();
            // length holds only the bytes copied before the failure; the no-space message replaces
            // the generic one only when AppUtils reports less free storage than that count.
            long available = AppUtils.getAvailableStorage();
            if (available < length) {
                desc = activity.getString(R.string.no_enough_space);
            }
        } finally {
            // Each stream is closed in its own try, so a failure closing one still lets the other
            // close; close errors are only printed.
            if (fos != null) {
                try {
                    fos.close();
                } catch (IOException e) {
                    e.printStackTrace();
                }
            }
            if (fis != null) {
                try {
                    fis.close();
                } catch (IOException e) {
                    e.printStackTrace();
                }
            }
        }
        return desc;
    }

    @Override
    public void loadNewsVideo(String id) {
        // The article info is parsed as a NewsDescModel and handed to newsVideoOk; cached copies
        // are ignored, and errors go to newsVideoError.
        String url = ServerUrls.apiHost + "/articles/info/" + id;
        this.showPicModel.httpGet(url,
                NewsDescModel.class, new TypedResponseListener<NewsDescModel>() {
                    @Override
                    public void onNotModify() {

                    }

                    @Override
                    public void onCache(NewsDescModel videoNewsInfoModel) {
                    }

                    @Override
                    public void onResponse(NewsDescModel videoNewsInfoModel) {
                        if (ShowPicPresenter.this.isViewAttached()) {
                            ShowPicPresenter.this.getView().newsVideoOk(
                                    videoNewsInfoModel);
                        }
                    }

                    @Override
                    public void onErrorResponse(VolleyError volley2Error) {
                        if (ShowPicPresenter.this.isViewAttached()) {
                            ShowPicPresenter.this.getView().newsVideoError(
                                    volley2Error);
                        }
                    }
                });
    }

    @Override
    public void shareVideo(final String url, final Map<String, Boolean> gifs, final Activity activity) {
        // Without an activity no strings can be loaded, so the call returns without any message.
        if (activity == null) {
            return;
        }

        // An empty URL is reported to the view instead of starting a download.
        if (TextUtils.isEmpty(url)) {
            if (this.isViewAttached()) {
                getView().showMessageToast(activity.getString(R.string.image_url_empty));
            }
            return;
        }
        new Handler();
        // The download runs with the application context, while messages are built from the
        // activity the caller passed in.
        ImageLoader2.getInstance().downloadImage(BaseApplication.currentApplication(), url, new ImageLoader2.ImageLoadCallback() {

            @Override
            public void onDownloaded(String s, final String s2) {
                super.onDownloaded(s, s2);
                File imageSrc = new File(s);
                String result = activity.getString(R.string.save_pic_error);
                // The first callback argument is used as a local file path; when that file exists,
                // it is saved.
                if (imageSrc.exists()) {
                    result = ShowPicPresenter.this.saveImage(url, gifs, activity, imageSrc);
                } else if (url.startsWith("file://")) {
                    try {
                        File file = new File(new URI(url));
                        if (file.exists()) {
                            result = ShowPicPresenter.this.saveImage(url, gifs, activity, file);
                            if (ShowPicPresenter.this.isViewAttached()) {
                                getView().showMessageToast(result);
                            }
                            return;
                        }
                    } catch (URISyntaxException e) {
                        e.printStackTrace();
                    }
                    result = activity.getString(R.string.pic_not_ready_to_save);
                } else {
                    result = activity.getString(R.string.pic_not_ready_to_save);
                }

                if (ShowPicPresenter.this.isViewAttached()) {
                    getView().showMessageToast(result);
                }
            }

            @Override
            public void onFail() {
                super.onFail();
                // A failed download shows the generic save error rather than the not-ready
                // message.
                if (ShowPicPresenter.this.isViewAttached()) {
                    getView().showMessageToast(activity.getString(R.string.save_pic_error));
                }
            }
        });
    }
}
