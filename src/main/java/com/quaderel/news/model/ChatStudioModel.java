/*
 * Describes a studio with play times, title, description, banner, peer and relation ids, a state
 * flag and a nested ChatRoomEntity, and parcels it all. Every scalar field is a string except
 * state, which travels as one byte. The nested entity holds id, leancloud_id, member and
 * af_room_id. It is written with its class name so the outer reader can rebuild it through its
 * CREATOR. Each field has a setter, but the fields are also public.
 */
package com.quaderel.news.model;

import android.os.Parcel;
import android.os.Parcelable;

/**
 * Description: 聊天室model
 */
@SuppressWarnings("unused")
public class ChatStudioModel implements Parcelable {
    public String start_play;
    public String end_play;
    public String title;
    public String description;
    public String banner;
    /**
     * peer_id is a string here, whereas ChatRoomStateModel keeps peer_id as an int.
     */
    public String peer_id;
    public String relate_type;
    public String relate_id;
    public boolean state;
    public ChatRoomEntity chatroom;

    @Override
    public int describeContents() {
        return 0;
    }

    public void setBanner(String banner) {
        this.banner = banner;
    }

    public void setChatroom(ChatRoomEntity chatroom) {
        this.chatroom = chatroom;
    }

    public void setDescription(String description) {
        this.description = description;
    }

    public void setEnd_play(String end_play) {
        this.end_play = end_play;
    }

    public void setPeer_id(String peer_id) {
        this.peer_id = peer_id;
    }

    public void setRelate_id(String relate_id) {
        this.relate_id = relate_id;
    }

    public void setRelate_type(String relate_type) {
        this.relate_type = relate_type;
    }

    public void setStart_play(String start_play) {
        this.start_play = start_play;
    }

    public void setState(boolean state) {
        this.state = state;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(this.start_play);
        dest.writeString(this.end_play);
        dest.writeString(this.title);
        dest.writeString(this.description);
        dest.writeString(this.banner);
        dest.writeString(this.peer_id);
        dest.writeString(this.relate_type);
        dest.writeString(this.relate_id);
        dest.writeByte(this.state ? (byte) 1 : (byte) 0);
        // The nested entity is written with flags 0 rather than the caller's flags. A null
        // chatroom is written as a null marker and read back as null.
        dest.writeParcelable(this.chatroom, 0);
    }

    public ChatStudioModel() {
    }

    /**
     * Reads the eight strings in write order, start_play through relate_id, then state, then
     * chatroom. The sequence must match writeToParcel exactly.
     */
    public ChatStudioModel(Parcel in) {
        this.start_play = in.readString();
        this.end_play = in.readString();
        this.title = in.readString();
        this.description = in.readString();
        this.banner = in.readString();
        this.peer_id = in.readString();
        this.relate_type = in.readString();
        this.relate_id = in.readString();
        this.state = in.readByte() != 0;
        // ChatRoomEntity's class loader resolves the class name stored by writeParcelable.
        this.chatroom = in.readParcelable(ChatRoomEntity.class.getClassLoader());
    }

    public static final Parcelable.Creator<ChatStudioModel> CREATOR = new Parcelable.Creator<ChatStudioModel>() {
        @Override
        public ChatStudioModel createFromParcel(Parcel source) {
            return new ChatStudioModel(source);
        }

        @Override
        public ChatStudioModel[] newArray(int size) {
            return new ChatStudioModel[size];
        }
    };

    /**
     * Nested room record whose four fields are parcelled as int, string, int, int in the order id,
     * leancloud_id, member, af_room_id.
     */
    public static class ChatRoomEntity implements Parcelable {
        public int id;
        public String leancloud_id;
        public int member;
        public int af_room_id;

        public int getAf_room_id() {
            return af_room_id;
        }

        public void setAf_room_id(int af_room_id) {
            this.af_room_id = af_room_id;
        }

        @Override
        public int describeContents() {
            return 0;
        }

        public void setId(int id) {
            this.id = id;
        }

        public void setLeancloud_id(String leancloud_id) {
            this.leancloud_id = leancloud_id;
        }

        public void setMember(int member) {
            this.member = member;
        }

        @Override
        public void writeToParcel(Parcel dest, int flags) {
            dest.writeInt(this.id);
            dest.writeString(this.leancloud_id);
            dest.writeInt(this.member);
            dest.writeInt(this.af_room_id);
        }

        public ChatRoomEntity() {
        }

        /**
         * Reads back in the same order as writeToParcel, so a new field must be appended at the
         * end of both methods.
         */
        public ChatRoomEntity(Parcel in) {
            this.id = in.readInt();
            this.leancloud_id = in.readString();
            this.member = in.readInt();
            this.af_room_id = in.readInt();
        }

        public static final Parcelable.Creator<ChatRoomEntity> CREATOR = new Parcelable.Creator<ChatRoomEntity>() {
            @Override
            public ChatRoomEntity createFromParcel(Parcel source) {
                return new ChatRoomEntity(source);
            }

            @Override
            public ChatRoomEntity[] newArray(int size) {
                return new ChatRoomEntity[size];
            }
        };
    }
}
