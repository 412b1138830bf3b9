/*
 * Holds a top-level block of nested models (menus, config, emoji package, module list and
 * operation data) plus some plain strings and ints, and moves it across Parcel boundaries.
 * writeToParcel writes thirteen values in one order, and the Parcel constructor, reached through
 * CREATOR, reads them back in the same order. Nested models go through writeParcelable and
 * readParcelable with each class's loader. modules is rebuilt with ModuleModel.CREATOR, and
 * sku_list and tabbar are plain string lists.
 */
package com.quaderel.news.model.gson;

import android.os.Parcel;
import android.os.Parcelable;

import com.quaderel.news.model.ConfigModel;
import com.quaderel.news.model.EmojiPackageModel;
import com.quaderel.news.model.ModuleModel;

import java.util.List;

public class GlobalGsonModel implements Parcelable {

    public MenusGsonModel menus;
    // 全局全的配置信息
    public ConfigModel config;
    public EmojiPackageModel emoji;
    public List<ModuleModel> modules;
    public String template_version;
    public String match_url_new;
    public String share_market_desc;
    public OperatesModel operates;
    public int is_short_init_img;
    public int hometeam_id;
    /**
     * 灰度URL
     */
    public String online_test;
    public List<String> sku_list;
    public List<String> tabbar;

    public void setSku_list(List<String> sku_list) {
        this.sku_list = sku_list;
    }

    public List<String> getSku_list() {
        return sku_list;
    }

    public List<String> getTabbar() {
        return tabbar;
    }

    public void setTabbar(List<String> tabbar) {
        this.tabbar = tabbar;
    }

    public MenusGsonModel getMenus() {
        return menus;
    }

    public void setMenus(MenusGsonModel menus) {
        this.menus = menus;
    }

    public ConfigModel getConfig() {
        return config;
    }

    public void setConfig(ConfigModel config) {
        this.config = config;
    }

    public String getOnline_test() {
        return online_test;
    }

    public void setOnline_test(String online_test) {
        this.online_test = online_test;
    }

    /**
     * Leaves every field at its default, 0 or null, until it is set.
     */
    public GlobalGsonModel() {
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // Unlike FeedGsonModel, which passes 0, this method hands the flags argument on to each
        // nested writeParcelable, so the nested objects see the same flags as this one.
        dest.writeParcelable(this.menus, flags);
        dest.writeParcelable(this.config, flags);
        dest.writeParcelable(this.emoji, flags);
        // A null modules list comes back null from createTypedArrayList, while an empty one comes
        // back empty. The same holds for sku_list and tabbar through createStringArrayList.
        dest.writeTypedList(this.modules);
        dest.writeString(this.template_version);
        dest.writeString(this.match_url_new);
        dest.writeString(this.share_market_desc);
        dest.writeParcelable(this.operates, flags);
        dest.writeInt(this.is_short_init_img);
        dest.writeInt(this.hometeam_id);
        dest.writeString(this.online_test);
        dest.writeStringList(this.sku_list);
        dest.writeStringList(this.tabbar);
    }

    public GlobalGsonModel(Parcel in) {
        this.menus = in.readParcelable(MenusGsonModel.class.getClassLoader());
        this.config = in.readParcelable(ConfigModel.class.getClassLoader());
        this.emoji = in.readParcelable(EmojiPackageModel.class.getClassLoader());
        this.modules = in.createTypedArrayList(ModuleModel.CREATOR);
        this.template_version = in.readString();
        this.match_url_new = in.readString();
        this.share_market_desc = in.readString();
        this.operates = in.readParcelable(OperatesModel.class.getClassLoader());
        this.is_short_init_img = in.readInt();
        this.hometeam_id = in.readInt();
        this.online_test = in.readString();
        this.sku_list = in.createStringArrayList();
        this.tabbar = in.createStringArrayList();
    }

    /**
     * Lets Android rebuild instances from a Parcel. newArray only allocates an array of nulls of
     * the requested size.
     */
    public static final Creator<GlobalGsonModel> CREATOR = new Creator<GlobalGsonModel>() {
        @Override
        public GlobalGsonModel createFromParcel(Parcel source) {
            return new GlobalGsonModel(source);
        }

        @Override
        public GlobalGsonModel[] newArray(int size) {
            return new GlobalGsonModel[size];
        }
    };
}
