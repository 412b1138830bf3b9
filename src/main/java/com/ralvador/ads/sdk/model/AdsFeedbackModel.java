/*
 * Holds one ad feedback report: a numeric status code in tcode plus page, request, position, video
 * and list details, all in public fields. Constructors and setters each fill a different subset,
 * and the fields they skip stay null or 0. The report is Parcelable. writeToParcel writes the ten
 * fields in a fixed order, and the Parcel constructor reads them back in that same order, which
 * CREATOR calls to rebuild instances.
 */
package com.ralvador.ads.sdk.model;

import android.os.Parcel;
import android.os.Parcelable;

public class AdsFeedbackModel implements Parcelable {

     /**
      * Interface fields are implicitly public static final ints, so these codes are compile-time
      * constants starting at 100001.
      */
     public interface Code{
          /**
           * 超时
           */
          int CODE_TIME_OUT = 100001;
          /**
           * 无广告数据
           */
          int CODE_EMPTY = 100002;
          /**
           * json 解析错误
           */
          int CODE_JSON_PARSE_ERROR = 100003;
          /**
           * 服务器错误
           */
          int CODE_SERVER_ERROR = 100004;
          /**
           * 图片下载失败
           */
          int CODE_IMAGE_DOWNLOAD_ERROR = 100005;
          /**
           * 当前请求跳过
           */
          int CODE_SKIP = 100006;
          /**
           * 请求后备失败
           */
          int CODE_REQUEST_BACKUP_FAILED = 100007;
          /**
           * 图片校验成功
           */
          int CODE_IMAGE_CHECK_SUCCESS = 100008;
          /**
           * 视频时长校验失败
           */
          int CODE_VIDEO_DURATION = 100009;
          /**
           * 网页加载失败
           */
          int CODE_WEB_LOAD_FAILED = 100009;
          /**
           * 网页加载时长校验失败
           */
          int CODE_WEB_LOAD_DURATION = 100010;
          /**
           * 视频播放完成且广告位继续显示下一条为视频广告
           */
          int CODE_VIDEO_BANNER = 100010;
          /**
           * 网页停留时长校验失败
           */
          int CODE_WEB_STAY_DURATION = 100011;
          /**
           * 视频播放完成且广告位仍然显示当前视频广告
           */
          int CODE_VIDEO_MORE = 100011;
          /**
           * 网页js 校验数据失败
           */
          int CODE_WEB_JS_EXCEPTION = 100012;

     }

     /**
      *     * 100001:超时
      *     *      100002:无广告数据
      *     *      100003:json解析错误
      *     *      100004:服务器错误
      *     *      100005:图片下载失败
      *     *      100006:请求跳过
      *     *      100007:请求后备失败
      *     *      100008:图片校验成功
      *     *      100009:视频时长校验失败
      *     *      100010:网页加载时长校验失败
      *     *      100010:视频播放完成且广告位继续显示下一条为视频广告
      *     *      100011:网页停留时长校验失败
      *     *      100011:视频播放完成且广告位仍然显示当前视频广告
      */
     public int tcode;
     /**
      * The string fields may stay null; Parcel writes and reads null strings without error.
      */
     public String pgid;
     public String requestId;
     public String ct;
     public int position;
     /**
      * Kept as a String rather than a number and filled only by the six-argument constructor
      * taking vduration_ms.
      */
     public String vduration_ms;
     public String ffv;
     public String fft;
     public String video_hash;
     /**
      * Filled only by forAppList or by reading a parcel; no constructor or setter assigns it.
      */
     public String list;
     public AdsFeedbackModel() {
     }


     /**
      * Sets tcode from the literal 100012 and leaves every other field except list at null or 0.
      */
     public static AdsFeedbackModel forAppList(String list){
          AdsFeedbackModel model = new AdsFeedbackModel();
          model.tcode = 100012;
          model.list = list;
          return model;
     }


     /**
      * Zero means the parcel carries no file descriptors.
      */
     @Override public int describeContents(){return 0;}

     /**
      * Setters assign the field directly with no checks, the same as writing the public field.
      */
     public void setCt(String ct){
          this.ct = ct;
     }

     public void setPgid(String pgid){
          this.pgid = pgid;
     }

     public void setPosition(int position){
          this.position = position;
     }

     public void setRequestId(String request_id){
          this.requestId = request_id;
     }

     public void setTcode(int tcode){
          this.tcode = tcode;
     }

     /**
      * The write order must match the Parcel constructor field for field. A field added in one
      * place but not the other shifts every later read, for example ct would be read into
      * requestId.
      */
     @Override
     public void writeToParcel(Parcel dest, int flags) {
          dest.writeInt(this.tcode);
          dest.writeString(this.pgid);
          dest.writeString(this.requestId);
          dest.writeString(this.ct);
          dest.writeInt(this.position);
          dest.writeString(this.vduration_ms);
          dest.writeString(this.ffv);
          dest.writeString(this.fft);
          dest.writeString(this.video_hash);
          dest.writeString(this.list);
     }
     /**
      * Sets only tcode, pgid and ct; requestId, the video fields and list stay null and position
      * stays 0.
      */
     public AdsFeedbackModel(String pgid, String ct, int tcode) {
          this.tcode = tcode;
          this.pgid = pgid;
          this.ct = ct;
     }


     public AdsFeedbackModel(String pgid, String ct, String requestId, int position, int tcode) {
          this.tcode = tcode;
          this.pgid = pgid;
          this.requestId = requestId;
          this.ct = ct;
          this.position = position;
     }

     /**
      * Fills the frame fields ffv, fft and video_hash but leaves vduration_ms and list null.
      */
     public AdsFeedbackModel(String pgid, String ct, String requestId, int position, String ffv, String fft, String video_hash, int tcode) {
          this.tcode = tcode;
          this.pgid = pgid;
          this.requestId = requestId;
          this.ct = ct;
          this.position = position;
          this.ffv = ffv;
          this.fft = fft;
          this.video_hash = video_hash;
     }

     /**
      * Fills vduration_ms but leaves ffv, fft, video_hash and list null.
      */
     public AdsFeedbackModel(String pgid, String ct, String requestId, int position, String vduration_ms, int tcode) {
          this.tcode = tcode;
          this.pgid = pgid;
          this.requestId = requestId;
          this.ct = ct;
          this.position = position;
          this.vduration_ms = vduration_ms;
     }


     /**
      * Reads ints and strings in the exact sequence writeToParcel wrote them.
      */
     public AdsFeedbackModel(Parcel in) {
          this.tcode = in.readInt();
          this.pgid = in.readString();
          this.requestId = in.readString();
          this.ct = in.readString();
          this.position = in.readInt();
          this.vduration_ms = in.readString();
          this.ffv = in.readString();
          this.fft = in.readString();
          this.video_hash = in.readString();
          this.list = in.readString();
     }

     /**
      * Android finds this field by the name CREATOR when unparceling; newArray returns an array of
      * nulls of the requested size.
      */
     public static final Creator<AdsFeedbackModel> CREATOR = new Creator<AdsFeedbackModel>() {
          @Override
          public AdsFeedbackModel createFromParcel(Parcel source) {
               return new AdsFeedbackModel(source);
          }

          @Override
          public AdsFeedbackModel[] newArray(int size) {
               return new AdsFeedbackModel[size];
          }
     };
}
