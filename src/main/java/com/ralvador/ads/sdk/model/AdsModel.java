/*
 * Holds one ad's data and passes it between Android components as a Parcelable. The Parcel
 * constructor reads fields in exactly the order writeToParcel writes them. Nested ads in data and
 * cache_ad reuse the same CREATOR, so lists of ads round-trip recursively, while AdSourceModel and
 * its ImageModel entries are written inline through writeParcelable and writeTypedList under the
 * same ordering rule. The schedule windows feed getSchedualStartTime, getSchedualEndTime and
 * isMateAdsShowByTime: the first two look only at the first window, and the last scans every
 * window against the current epoch second. Ads sort by position through compareTo.
 */
package com.ralvador.ads.sdk.model;

import android.os.Parcel;
import android.os.Parcelable;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import java.util.ArrayList;
import java.util.Date;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * Natural order is by position only, so a sort puts lower positions first. Every field that is
 * parceled must stay in matching order in writeToParcel and in the Parcel constructor.
 */
public class AdsModel implements Parcelable, Comparable<AdsModel> {

    public ArrayList<String> cache_image;
    public String aid;
    public String request_id;
    @AdsType
    public String ad_type;
    public AdSourceModel ad_source;
    /**
     * Sole key used by compareTo; no other field affects ordering.
     */
    public int position;
    /**
     * Nested ads, parceled recursively with this class's CREATOR; private, so it is reached only
     * through getData and setData.
     */
    private List<AdsModel> data;
    public String ct;
    public String pgid;
    public int priority;
    public String origin;
    public String vip;
    public String vic;
    public int ecpm;
    public String sdk_id;
    public String vduration_ms;
    public String ffv;
    public String fft;
    public String video_hash;
    public boolean sound_open;
    public ArrayList<String> imp_mon_arr;
    public ArrayList<String> click_mon_arr;
    public boolean hasReportShow;
    public boolean repeatReport; //是否重复上报展现与点击
    /**
     * Set only through setLocal_show_time and carried through the Parcel; no method here compares
     * or derives anything from it.
     */
    private long local_show_time;
    private boolean local_is_show;
    public List<AdsModel> cache_ad;
    //ad可用展示的时间时间
    public List<List<Long>> schedule;
    /**
     * The Parcel constructor always allocates a new HashMap for this, so an unparceled copy holds
     * a map object.
     */
    private Map<String, String> admob_extra;
    /**
     * Kept as a primitive long, while getTimeout and setTimeout box and unbox it.
     */
    private long timeout;

    /**
     * Reads fields in exactly the order writeToParcel writes them; adding, removing or reordering
     * a field in only one of the two shifts every later read. Booleans come back from single
     * bytes, where any non-zero byte means true.
     */
    public AdsModel(Parcel in) {
        cache_image = in.createStringArrayList();
        aid = in.readString();
        request_id = in.readString();
        ad_type = in.readString();
        // Passing the class loader of AdSourceModel lets readParcelable find that class's CREATOR.
        ad_source = in.readParcelable(AdSourceModel.class.getClassLoader());
        position = in.readInt();
        // Each nested ad is rebuilt by this same CREATOR, so nesting depth follows whatever was
        // written.
        data = in.createTypedArrayList(CREATOR);
        ct = in.readString();
        pgid = in.readString();
        priority = in.readInt();
        origin = in.readString();
        vip = in.readString();
        vic = in.readString();
        ecpm = in.readInt();
        sdk_id = in.readString();
        vduration_ms = in.readString();
        ffv = in.readString();
        fft = in.readString();
        video_hash = in.readString();
        sound_open = in.readByte() != 0;
        imp_mon_arr = in.createStringArrayList();
        click_mon_arr = in.createStringArrayList();
        hasReportShow = in.readByte() != 0;
        repeatReport = in.readByte() != 0;
        local_show_time = in.readLong();
        local_is_show = in.readByte() != 0;
        // Cached ads go through the same recursive CREATOR as data.
        cache_ad = in.createTypedArrayList(CREATOR);
        // A fresh map is needed because readMap fills an existing map rather than returning one.
        admob_extra = new HashMap<>();
        in.readMap(admob_extra, getClass().getClassLoader());
        timeout = in.readLong();
    }

    /**
     * Android finds this public static field by name to rebuild instances from a Parcel; newArray
     * only allocates the typed array.
     */
    public static final Creator<AdsModel> CREATOR = new Creator<AdsModel>() {
        @Override
        public AdsModel createFromParcel(Parcel in) {
            return new AdsModel(in);
        }

        @Override
        public AdsModel[] newArray(int size) {
            return new AdsModel[size];
        }
    };

    public Map<String, String> getAdmobExtra() {
        return admob_extra;
    }

    public String getCt() {
        return ct;
    }

    /**
     * Returns the stored list reference itself, so changes to it affect this ad.
     */
    public List<AdsModel> getData() {
        return data;
    }

    public int getEcpm() {
        return ecpm;
    }

    public String getFft() {
        return fft;
    }

    public String getFfv() {
        return ffv;
    }

    public long getLocal_show_time() {
        return local_show_time;
    }

    public String getOrigin() {
        return origin;
    }

    /**
     * Uses only the first schedule window and returns its end when start is before end. For [100,
     * 200] it returns 200; for [200, 100], for an empty schedule, or for a first window with fewer
     * than two entries it returns 0. The entries must be Long objects for the casts to succeed.
     */
    public long getSchedualEndTime() {
        if (schedule != null && schedule.size() != 0) {
            List list = schedule.get(0);
            if (list != null && list.size() >= 2) {
                long start = ((Long) list.get(0)).longValue();
                long end = ((Long) list.get(1)).longValue();
                return start >= end ? 0 : end;
            } else {
                return 0;
            }
        } else {
            return 0;
        }
    }

    /**
     * Mirrors getSchedualEndTime for the start: [100, 200] gives 100, while an equal or inverted
     * window such as [150, 150] gives 0, the same value as no schedule at all.
     */
    public long getSchedualStartTime() {
        if (schedule != null && schedule.size() != 0) {
            List list = schedule.get(0);
            if (list != null && list.size() >= 2) {
                long start = ((Long) list.get(0)).longValue();
                long end = ((Long) list.get(1)).longValue();
                return start >= end ? 0 : start;
            } else {
                return 0;
            }
        } else {
            return 0;
        }
    }

    public String getSdk_id() {
        return sdk_id;
    }

    /**
     * Boxes the primitive field, so the result is never null.
     */
    public Long getTimeout() {
        return timeout;
    }

    public String getVduration_ms() {
        return vduration_ms;
    }

    public String getVic() {
        return vic;
    }

    public String getVideo_hash() {
        return video_hash;
    }

    public String getVip() {
        return vip;
    }

    public boolean isLocal_is_show() {
        return local_is_show;
    }

    /**
     * Returns true when the current epoch second lies strictly inside any window, checking every
     * window rather than only the first. With now = 150, the window [100, 200] matches, but [150,
     * 200] does not, because both bounds are exclusive. A null or empty schedule gives false.
     */
    public boolean isMateAdsShowByTime() {
        if (schedule == null || schedule.isEmpty()) return false;
        // Date.getTime is in milliseconds, so dividing by 1000 puts it in the same seconds unit as
        // the window bounds.
        long currentTime = new Date().getTime() / 1000;
        for (int i = 0, size = schedule.size(); i < size; i++) {
            List uiSchedule = schedule.get(i);
            // Null or empty windows are skipped, and one-entry windows fail the size check below,
            // so malformed windows do not end the scan.
            if (uiSchedule == null || uiSchedule.isEmpty()) continue;
            List scheduleItem = schedule.get(i);
            if (scheduleItem != null && scheduleItem.size() >= 2) {
                // Casts and unboxes the element; an element that is not a Long throws
                // ClassCastException.
                long start = (long) scheduleItem.get(0);
                long end = (long) scheduleItem.get(1);
                if (currentTime > start && currentTime < end) {
                    return true;
                }
            }
        }
        return false;
    }

    public boolean isSound_open() {
        return sound_open;
    }

    public void setAd_source(AdSourceModel ad_source) {
        this.ad_source = ad_source;
    }

    public void setAd_type(String ad_type) {
        this.ad_type = ad_type;
    }

    /**
     * Keeps the caller's map reference as given, so later changes the caller makes to that map
     * show through getAdmobExtra.
     */
    public void setAdmobExtra(Map<String, String> admob_extra) {
        this.admob_extra = admob_extra;
    }

    public void setAid(String aid) {
        this.aid = aid;
    }

    public void setCache_image(ArrayList<String> cache_image) {
        this.cache_image = cache_image;
    }

    public void setClick_mon_arr(ArrayList<String> click_mon_arr) {
        this.click_mon_arr = click_mon_arr;
    }

    public void setCt(String ct) {
        this.ct = ct;
    }

    public void setData(List<AdsModel> data) {
        this.data = data;
    }

    public void setEcpm(int ecpm) {
        this.ecpm = ecpm;
    }

    public void setFft(String fft) {
        this.fft = fft;
    }

    public void setFfv(String ffv) {
        this.ffv = ffv;
    }

    public void setImp_mon_arr(ArrayList<String> imp_mon_arr) {
        this.imp_mon_arr = imp_mon_arr;
    }

    public void setLocal_is_show(boolean local_is_show) {
        this.local_is_show = local_is_show;
    }

    public void setLocal_show_time(long local_show_time) {
        this.local_show_time = local_show_time;
    }

    public void setOrigin(String origin) {
        this.origin = origin;
    }

    public void setPosition(int position) {
        this.position = position;
    }

    public void setRequest_id(String request_id) {
        this.request_id = request_id;
    }

    public void setSdk_id(String sdk_id) {
        this.sdk_id = sdk_id;
    }

    public void setSound_open(boolean sound_open) {
        this.sound_open = sound_open;
    }

    /**
     * Unboxing into the primitive field means a null argument throws NullPointerException.
     */
    public void setTimeout(Long timeout) {
        this.timeout = timeout;
    }

    public void setVduration_ms(String vduration_ms) {
        this.vduration_ms = vduration_ms;
    }

    public void setVic(String vic) {
        this.vic = vic;
    }

    public void setVideo_hash(String video_hash) {
        this.video_hash = video_hash;
    }

    public void setVip(String vip) {
        this.vip = vip;
    }

    @Override
    public String toString() {
        // Includes nested ads, cached ads and schedule, but leaves out admob_extra and timeout.
        return "AdsModel{" +
                "cache_image=" + cache_image +
                ", aid='" + aid + '\'' +
                ", request_id='" + request_id + '\'' +
                ", ad_type='" + ad_type + '\'' +
                ", ad_source=" + ad_source +
                ", position=" + position +
                ", data=" + data +
                ", ct='" + ct + '\'' +
                ", pgid='" + pgid + '\'' +
                ", priority=" + priority +
                ", origin='" + origin + '\'' +
                ", vip='" + vip + '\'' +
                ", vic='" + vic + '\'' +
                ", ecpm=" + ecpm +
                ", sdk_id='" + sdk_id + '\'' +
                ", vduration_ms='" + vduration_ms + '\'' +
                ", ffv='" + ffv + '\'' +
                ", fft='" + fft + '\'' +
                ", video_hash='" + video_hash + '\'' +
                ", sound_open=" + sound_open +
                ", imp_mon_arr=" + imp_mon_arr +
                ", click_mon_arr=" + click_mon_arr +
                ", hasReportShow=" + hasReportShow +
                ", repeatReport=" + repeatReport +
                ", local_show_time=" + local_show_time +
                ", local_is_show=" + local_is_show +
                ", cache_ad=" + cache_ad +
                ", schedule=" + schedule +
                '}';
    }

    @Override
    public int describeContents() {
        // 0 declares that the parceled contents carry no file descriptors.
        return 0;
    }

    /**
     * The write order here defines the layout the Parcel constructor expects. Booleans are written
     * as byte 1 or 0, and nested lists go through writeTypedList so that each element writes
     * itself.
     */
    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeStringList(this.cache_image);
        dest.writeString(this.aid);
        dest.writeString(this.request_id);
        dest.writeString(this.ad_type);
        // The caller's flags are passed on so the nested source model is written under the same
        // flags.
        dest.writeParcelable(this.ad_source, flags);
        dest.writeInt(this.position);
        dest.writeTypedList(this.data);
        dest.writeString(this.ct);
        dest.writeString(this.pgid);
        dest.writeInt(this.priority);
        dest.writeString(this.origin);
        dest.writeString(this.vip);
        dest.writeString(this.vic);
        dest.writeInt(this.ecpm);
        dest.writeString(this.sdk_id);
        dest.writeString(this.vduration_ms);
        dest.writeString(this.ffv);
        dest.writeString(this.fft);
        dest.writeString(this.video_hash);
        dest.writeByte((byte) (this.sound_open ? 1 : 0));
        dest.writeStringList(this.imp_mon_arr);
        dest.writeStringList(this.click_mon_arr);
        dest.writeByte((byte) (this.hasReportShow ? 1 : 0));
        dest.writeByte((byte) (this.repeatReport ? 1 : 0));
        dest.writeLong(this.local_show_time);
        dest.writeByte((byte) (this.local_is_show ? 1 : 0));
        dest.writeTypedList(this.cache_ad);
        // The map and then timeout come after cache_ad, and the reader consumes them in that same
        // position.
        dest.writeMap(admob_extra);
        dest.writeLong(timeout);
    }

    /**
     * No-arg constructor for building an ad field by field; every field keeps its Java default, so
     * data, admob_extra and schedule stay null until set.
     */
    public AdsModel() {
    }

    /**
     * Orders ascending by position using Integer.compare, which cannot overflow the way
     * subtraction can. For positions 3 and 5 the result is negative, and equal positions compare
     * as 0 whatever the other fields hold.
     */
    @Override
    public int compareTo(@NonNull AdsModel o) {
        return Integer.compare(this.position, o.position);
    }

    /**
     * Groups the string values that ad_type carries. The annotation declares no checker, so
     * setAd_type and the Parcel constructor accept any string.
     */
    public @interface AdsType {
        String TYPE_FOCUS_PIC = "focus_picture";
        String TYPE_ONE_PICTURE_TEXT = "one_picture_txt";
        String TYPE_BIG_PICTURE_TXT = "big_picture_txt";
        String TYPE_THREE_PIC_TXT = "three_picture_txt";
        String TYPE_BIG_PIC_TXT = "af_big_picture_txt";
        String TYPE_VIDEO_PICTURE = "video_picture";
        String TYPE_PIC_TXT_DOWNLOAD = "picture_txt_download";
        String TYPE_ICON_TXT_DOWNLOAD = "icon_txt_download";
        String TYPE_BIG_PIC_TXT_DOWNLOAD = "big_picture_txt_download";
        String TYPE_HEAD_PICTURE = "head_picture";
        String TYPE_APP_LOADING = "af_app_loading";
        String TYPE_VIDEO_LOADING = "video_loading";
        String TYPE_BANNER_DATA = "banner";
        String TYPE_BANNER = "af_banner";
        String TYPE_FACE_BOOK = "af_facebook";
        String TYPE_AF_VIDEO = "af_video";
        String TYPE_VIDEO_DOWNLOAD_1 = "video_download_1";
        String TYPE_VIDEO_DOWNLOAD_2 = "video_download_2";
        String TYPE_TXT = "txt";
        String TYPE_SPECIAL_BANNER = "special_banner";
        String TYPE_AD_NATURE = "ad_nature";
        String TYPE_PIC_TXT = "picture_txt";
        String TYPE_VIDEO_WITH_SUMMARY = "video_with_summary";
    }

    /**
     * String constants naming two ad sources; no method in this class reads them.
     */
    public @interface AdsSource {
        String SOURCE_ADMOB = "admob";
        String SOURCE_TABOOLA = "taboola";
    }

    /**
     * Display and link details for one ad, parceled inline inside AdsModel. As with the outer
     * class, its Parcel constructor must read fields in the same order writeToParcel writes them.
     */
    public static class AdSourceModel implements Parcelable {
        public String mk;
        public int w;
        public int h;
        public String title;
        public String summary;
        public String android_link;
        public String android_deeplink;
        public String action;
        public String adaction;
        public String label;
        public String label_color;
        /**
         * Starts as true for instances built with the no-arg constructor; the Parcel path
         * overwrites it with the written byte.
         */
        public boolean button_pass = true;
        public int show_time;
        public String tab_id;
        public String trigger;
        public String app_name;
        public String video_url;
        public String video_time;
        public String video_size;
        public String video_label;
        public String direction;
        public String vflow;
        public String inlabel;
        public String animation_duration;
        public String play_way;
        public int play_mod;
        /**
         * May be null; writeTypedList and createTypedArrayList carry a null list through the
         * Parcel as null.
         */
        @Nullable
        public ArrayList<ImageModel> image;
        public ArrayList<ImageModel> video;
        public String icon;
        public String data;
        public String introduce_picture;
        public String icon_picture;
        public String file_size;
        public String downloads;
        public String fps;
        public String max_age;
        public String play_sound;
        public String threshold;

        public String getAndroid_deeplink() {
            return android_deeplink;
        }

        public String getData() {
            return data;
        }

        public String getDirection() {
            return direction;
        }

        public String getDownloads() {
            return downloads;
        }

        public String getFile_size() {
            return file_size;
        }

        public String getFps() {
            return fps;
        }

        public String getIcon_picture() {
            return icon_picture;
        }

        public String getInlabel() {
            return inlabel;
        }

        public String getIntroduce_picture() {
            return introduce_picture;
        }

        public String getMax_age() {
            return max_age;
        }

        public String getPlay_sound() {
            return play_sound;
        }

        public String getVflow() {
            return vflow;
        }

        public ArrayList<ImageModel> getVideo() {
            return video;
        }

        public String getVideo_label() {
            return video_label;
        }

        /**
         * True only when play_mod is exactly 1; the default 0 and any other value give false.
         */
        public boolean isOneShot() {
            return play_mod == 1;
        }

        public void setAction(String action) {
            this.action = action;
        }

        /**
         * Named unlike the other setters, but it writes android_link.
         */
        public void setAndroidLink(String link) {
            this.android_link = link;
        }

        public void setAndroid_deeplink(String android_deeplink) {
            this.android_deeplink = android_deeplink;
        }

        public void setButton_pass(boolean button_pass) {
            this.button_pass = button_pass;
        }

        public void setData(String data) {
            this.data = data;
        }

        public void setDirection(String direction) {
            this.direction = direction;
        }

        public void setDownloads(String downloads) {
            this.downloads = downloads;
        }

        public void setFile_size(String file_size) {
            this.file_size = file_size;
        }

        public void setFps(String fps) {
            this.fps = fps;
        }

        public void setH(int h) {
            this.h = h;
        }

        public void setIcon_picture(String icon_picture) {
            this.icon_picture = icon_picture;
        }

        public void setImage(ArrayList<ImageModel> image) {
            this.image = image;
        }

        public void setInlabel(String inlabel) {
            this.inlabel = inlabel;
        }

        public void setIntroduce_picture(String introduce_picture) {
            this.introduce_picture = introduce_picture;
        }

        public void setLabel(String label) {
            this.label = label;
        }

        public void setLabel_color(String label_color) {
            this.label_color = label_color;
        }

        public void setMax_age(String max_age) {
            this.max_age = max_age;
        }

        public void setMk(String mk) {
            this.mk = mk;
        }

        public void setPlay_sound(String play_sound) {
            this.play_sound = play_sound;
        }

        public void setShow_time(int show_time) {
            this.show_time = show_time;
        }

        public void setSummary(String summary) {
            this.summary = summary;
        }

        public void setThreshold(String threshold) {
            this.threshold = threshold;
        }

        public void setTitle(String title) {
            this.title = title;
        }

        public void setVflow(String vflow) {
            this.vflow = vflow;
        }

        public void setVideo(ArrayList<ImageModel> video) {
            this.video = video;
        }

        public void setVideo_label(String video_label) {
            this.video_label = video_label;
        }

        public void setW(int w) {
            this.w = w;
        }

        @Override
        public String toString() {
            return "AdSourceModel{" +
                    "mk='" + mk + '\'' +
                    ", w=" + w +
                    ", h=" + h +
                    ", title='" + title + '\'' +
                    ", summary='" + summary + '\'' +
                    ", android_link='" + android_link + '\'' +
                    ", android_deeplink='" + android_deeplink + '\'' +
                    ", action='" + action + '\'' +
                    ", adaction='" + adaction + '\'' +
                    ", label='" + label + '\'' +
                    ", label_color='" + label_color + '\'' +
                    ", button_pass=" + button_pass +
                    ", show_time=" + show_time +
                    ", tab_id='" + tab_id + '\'' +
                    ", trigger='" + trigger + '\'' +
                    ", app_name='" + app_name + '\'' +
                    ", video_url='" + video_url + '\'' +
                    ", video_time='" + video_time + '\'' +
                    ", video_size='" + video_size + '\'' +
                    ", video_label='" + video_label + '\'' +
                    ", direction='" + direction + '\'' +
                    ", vflow='" + vflow + '\'' +
                    ", inlabel='" + inlabel + '\'' +
                    ", animation_duration='" + animation_duration + '\'' +
                    ", play_way='" + play_way + '\'' +
                    ", play_mod=" + play_mod +
                    ", image=" + image +
                    ", video=" + video +
                    ", icon='" + icon + '\'' +
                    ", data='" + data + '\'' +
                    ", introduce_picture='" + introduce_picture + '\'' +
                    ", icon_picture='" + icon_picture + '\'' +
                    ", file_size='" + file_size + '\'' +
                    ", downloads='" + downloads + '\'' +
                    ", fps='" + fps + '\'' +
                    ", max_age='" + max_age + '\'' +
                    ", play_sound='" + play_sound + '\'' +
                    ", threshold='" + threshold + '\'' +
                    '}';
        }

        @Override
        public int describeContents() {
            return 0;
        }

        /**
         * The sequence must match the Parcel constructor field for field; image and video are each
         * written as typed lists of ImageModel.
         */
        @Override
        public void writeToParcel(Parcel dest, int flags) {
            dest.writeString(this.mk);
            dest.writeInt(this.w);
            dest.writeInt(this.h);
            dest.writeString(this.title);
            dest.writeString(this.summary);
            dest.writeString(this.android_link);
            dest.writeString(this.android_deeplink);
            dest.writeString(this.action);
            dest.writeString(this.adaction);
            dest.writeString(this.label);
            dest.writeString(this.label_color);
            dest.writeByte(this.button_pass ? (byte) 1 : (byte) 0);
            dest.writeInt(this.show_time);
            dest.writeString(this.tab_id);
            dest.writeString(this.trigger);
            dest.writeString(this.app_name);
            dest.writeString(this.video_url);
            dest.writeString(this.video_time);
            dest.writeString(this.video_size);
            dest.writeString(this.video_label);
            dest.writeString(this.direction);
            dest.writeString(this.vflow);
            dest.writeString(this.inlabel);
            dest.writeString(this.animation_duration);
            dest.writeString(this.play_way);
            dest.writeInt(this.play_mod);
            dest.writeTypedList(this.image);
            dest.writeTypedList(this.video);
            dest.writeString(this.icon);
            dest.writeString(this.data);
            dest.writeString(this.introduce_picture);
            dest.writeString(this.icon_picture);
            dest.writeString(this.file_size);
            dest.writeString(this.downloads);
            dest.writeString(this.fps);
            dest.writeString(this.max_age);
            dest.writeString(this.play_sound);
            dest.writeString(this.threshold);
        }

        /**
         * Reads fields in writeToParcel order; any byte other than 0 restores button_pass as true.
         */
        public AdSourceModel(Parcel in) {
            this.mk = in.readString();
            this.w = in.readInt();
            this.h = in.readInt();
            this.title = in.readString();
            this.summary = in.readString();
            this.android_link = in.readString();
            this.android_deeplink = in.readString();
            this.action = in.readString();
            this.adaction = in.readString();
            this.label = in.readString();
            this.label_color = in.readString();
            this.button_pass = in.readByte() != 0;
            this.show_time = in.readInt();
            this.tab_id = in.readString();
            this.trigger = in.readString();
            this.app_name = in.readString();
            this.video_url = in.readString();
            this.video_time = in.readString();
            this.video_size = in.readString();
            this.video_label = in.readString();
            this.direction = in.readString();
            this.vflow = in.readString();
            this.inlabel = in.readString();
            this.animation_duration = in.readString();
            this.play_way = in.readString();
            this.play_mod = in.readInt();
            // ImageModel.CREATOR rebuilds each element of both lists.
            this.image = in.createTypedArrayList(ImageModel.CREATOR);
            this.video = in.createTypedArrayList(ImageModel.CREATOR);
            this.icon = in.readString();
            this.data = in.readString();
            this.introduce_picture = in.readString();
            this.icon_picture = in.readString();
            this.file_size = in.readString();
            this.downloads = in.readString();
            this.fps = in.readString();
            this.max_age = in.readString();
            this.play_sound = in.readString();
            this.threshold = in.readString();
        }

        /**
         * Used by readParcelable in the outer constructor to rebuild ad_source.
         */
        public static final Creator<AdSourceModel> CREATOR = new Creator<AdSourceModel>() {
            @Override
            public AdSourceModel createFromParcel(Parcel source) {
                return new AdSourceModel(source);
            }

            @Override
            public AdSourceModel[] newArray(int size) {
                return new AdSourceModel[size];
            }
        };

        public AdSourceModel() {
        }

        /**
         * One picture or video entry. Equality and hashing depend only on video_url, so pic, w and
         * h affect neither equals nor membership in sets and maps.
         */
        public static class ImageModel implements Parcelable {
            public String pic;
            public String video_url;
            public int w;
            public int h;

            @Override
            public int describeContents() {
                return 0;
            }

            /**
             * Reads pic, video_url, w and h in the order writeToParcel writes them.
             */
            public ImageModel(Parcel in) {
                pic = in.readString();
                video_url = in.readString();
                w = in.readInt();
                h = in.readInt();
            }

            /**
             * Two instances with the same non-null video_url are equal even when pic or size
             * differ. When this instance's video_url is null, only the same reference counts as
             * equal.
             */
            @Override
            public boolean equals(Object obj) {
                if (this == obj) return true;
                if (!(obj instanceof ImageModel)) return false;
                ImageModel other = (ImageModel) obj;
                if (this.video_url == null) return false;
                return this.video_url.equals(other.video_url);
            }

            @Override
            public int hashCode() {
                // -1 stands for a null video_url; equal instances share a video_url and therefore
                // share a hash.
                return video_url == null ? -1 : video_url.hashCode();
            }

            @Override
            public void writeToParcel(Parcel dest, int flags) {
                dest.writeString(pic);
                dest.writeString(video_url);
                dest.writeInt(w);
                dest.writeInt(h);
            }

            public static final Creator<ImageModel> CREATOR = new Creator<ImageModel>() {
                @Override
                public ImageModel createFromParcel(Parcel in) {
                    return new ImageModel(in);
                }

                @Override
                public ImageModel[] newArray(int size) {
                    return new ImageModel[size];
                }
            };

            public ImageModel() {
            }
        }
    }
}
