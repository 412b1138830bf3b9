/*
 * Fills a video stream list from server replies: initVideoStream loads an initial batch and
 * appends it, and reportVideoPlay sends play statistics whose reply may add, remove or move items
 * in the view. Both drop entries lacking real_video_info before handing videos over, and both
 * ignore cached, not-modified and error results.
 */
package news.presenter;

import android.text.TextUtils;

import com.quaderel.news.news.model.VideoStreamListModel;
import com.android.volley.VolleyError;

import java.util.Iterator;

import app.config3.ServerUrls;
import app.http.TypedResponseListener;
import app.mvp.base.BaseMvpModel;
import app.mvp.base.BasePresenter;
import contract.VideoStreamMvpPresenter;
import contract.VideoStreamView;

public class VideoStreamPresenter extends BasePresenter<VideoStreamView> implements VideoStreamMvpPresenter {


    public final BaseMvpModel httpClient;
    public VideoStreamPresenter(String tag) {
        super(tag);
        httpClient = new BaseMvpModel(tag);
    }

    @Override
    public void reportVideoPlay(long id, int totalFiles,String totalTime,String playedTime,String costTime) {
        // Values are placed into the query string as given, and totalFiles is sent under the
        // play_times key, so id 12 with 2 files gives ?id=12&...&play_times=2&....
        String url = ServerUrls.articleHost + "/app/videos/report?id="+id+"&total_time="+totalTime+"&played_time="+playedTime+"&play_times="+totalFiles+"&cost_time="+costTime;
        httpClient.httpGet(url, VideoStreamListModel.class, new TypedResponseListener<VideoStreamListModel>() {

            @Override
            public void onResponse(VideoStreamListModel tGsonModel) {
                if(!isViewAttached()){
                    return;
                }
                if(tGsonModel == null){
                    return;
                }
                if(TextUtils.isEmpty(tGsonModel.mood)){
                    return;
                }
                // mood decides the reply: like adds videos, dislike changes existing ones by
                // tags_pattern, and any other mood does nothing.
                if("like".equals(tGsonModel.mood)){
                    if(tGsonModel.videos == null || tGsonModel.videos.isEmpty()){
                        return;
                    }
                    // drop entries without playable video info
                    Iterator<VideoStreamListModel.VideoStreamNewsModel> ileItorator = tGsonModel.videos.iterator();
                    while (ileItorator.hasNext()){
                        VideoStreamListModel.VideoStreamNewsModel fileModel = ileItorator.next();
                        if(fileModel == null || fileModel.real_video_info == null){
                            ileItorator.remove();
                        }
                    }
                    // Filtering may have removed every entry, and an empty list is not passed to
                    // the view.
                    if (tGsonModel.videos.isEmpty()){
                        return;
                    }
                    // push appends at the end; any other action, including a null one, goes to
                    // insertItemsToNextPosition.
                    if("push".equals(tGsonModel.action)){
                        getView().insertItemsToLastPosition(tGsonModel.videos);
                    }else{
                        getView().insertItemsToNextPosition(tGsonModel.videos);
                    }
                }else if("dislike".equals(tGsonModel.mood)){
                    // A dislike whose action is neither remove nor move changes nothing.
                    if("remove".equals(tGsonModel.action)){
                        getView().removeItems(tGsonModel.tags_pattern);
                    }else if("move".equals(tGsonModel.action)){
                        getView().moveItems(tGsonModel.tags_pattern);
                    }


                }

            }
            @Override
            public void onCache(VideoStreamListModel tGsonModel) {

            }

            @Override
            public void onErrorResponse(VolleyError volleyError) {
            }

            @Override
            public void onNotModify() {

            }
        });

    }

    @Override
    public void initVideoStream(long id) {
        // An id of 0 requests /app/videos/init with no query; any other id, such as 7, adds ?id=7.
        String url = ServerUrls.articleHost + "/app/videos/init"+(id==0?"":"?id="+id);
        httpClient.httpGet(url, VideoStreamListModel.class, new TypedResponseListener<VideoStreamListModel>() {

            @Override
            public void onResponse(VideoStreamListModel tGsonModel) {
                if(!isViewAttached()){
                    return;
                }
                if(tGsonModel == null){
                    return;
                }
                if(tGsonModel.videos==null || tGsonModel.videos.isEmpty()){
                    return;
                }

                // drop entries without playable video info
                Iterator<VideoStreamListModel.VideoStreamNewsModel> ileItorator = tGsonModel.videos.iterator();
                while (ileItorator.hasNext()){
                    VideoStreamListModel.VideoStreamNewsModel fileModel = ileItorator.next();
                    if(fileModel == null || fileModel.real_video_info == null){
                        ileItorator.remove();
                    }
                }
                if (tGsonModel.videos.isEmpty()){
                    return;
                }
                // skip the first entry when it is the video that was requested
                if(id >=0 && tGsonModel.videos.get(0)!=null && tGsonModel.videos.get(0).id == id){
                    tGsonModel.videos.remove(0);
                }
                // Removing the requested video may empty the list, in which case nothing is
                // inserted.
                if (tGsonModel.videos.isEmpty()){
                    return;
                }

                getView().insertItemsToLastPosition(tGsonModel.videos);
            }
            @Override
            public void onCache(VideoStreamListModel tGsonModel) {

            }

            @Override
            public void onErrorResponse(VolleyError volleyError) {
            }

            @Override
            public void onNotModify() {

            }
        });
    }
}
