/*
 * Gathers a chat room's ad content for a match and moves it through an Android Parcel in one fixed
 * order. The content is ids, a tip text and its scheme, three nested Parcelable objects, a list of
 * MatchChatLiveModel entries and a follow flag. Each nested object is rebuilt through its own
 * class loader, and the list through MatchChatLiveModel.CREATOR.
 */
package com.quaderel.news.model;

import android.os.Parcel;
import android.os.Parcelable;

import java.util.List;

public class ChatAdsModel implements Parcelable {

    public String chatroom_id;
    public String match_id;
    public String more_live_tips;
    public String more_live_scheme;
    public ChatExpertInfoModel expert_info;
    public ChatLotteryChatModel lottery_cart;
    public ChatLotteryFloatModel lottery_float;
    public List<MatchChatLiveModel> subscripts;
    public boolean is_follow; // 是否订阅了该家比分


    public ChatAdsModel() {
    }


    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(this.chatroom_id);
        dest.writeString(this.match_id);
        dest.writeString(this.more_live_tips);
        dest.writeString(this.more_live_scheme);
        // Each of the three nested objects may be null and is restored as null.
        dest.writeParcelable(this.expert_info, flags);
        dest.writeParcelable(this.lottery_cart, flags);
        dest.writeParcelable(this.lottery_float, flags);
        dest.writeTypedList(this.subscripts);
        // The flag is stored as a byte, 1 for true and 0 for false, and the constructor treats any
        // nonzero byte as true.
        dest.writeByte(this.is_follow ? (byte) 1 : (byte) 0);
    }

    public ChatAdsModel(Parcel in) {
        this.chatroom_id = in.readString();
        this.match_id = in.readString();
        this.more_live_tips = in.readString();
        this.more_live_scheme = in.readString();
        this.expert_info = in.readParcelable(ChatExpertInfoModel.class.getClassLoader());
        this.lottery_cart = in.readParcelable(ChatLotteryChatModel.class.getClassLoader());
        this.lottery_float = in.readParcelable(ChatLotteryFloatModel.class.getClassLoader());
        // A list written as null is read back as null, so subscripts may be null after
        // unparcelling.
        this.subscripts = in.createTypedArrayList(MatchChatLiveModel.CREATOR);
        this.is_follow = in.readByte() != 0;
    }

    public static final Parcelable.Creator<ChatAdsModel> CREATOR = new Parcelable.Creator<ChatAdsModel>() {
        @Override
        public ChatAdsModel createFromParcel(Parcel source) {
            return new ChatAdsModel(source);
        }

        @Override
        public ChatAdsModel[] newArray(int size) {
            return new ChatAdsModel[size];
        }
    };
}
