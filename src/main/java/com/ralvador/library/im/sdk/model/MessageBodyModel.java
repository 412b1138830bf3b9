/*
 * Describes the body of an IM message and its nested data, can be serialized to JSON with fastjson
 * or passed through Android Parcels, and lists command type codes in CmdType. The body holds a
 * DataModel, which holds a CommendDataModel, which in turn holds a data object of the
 * package-level DataModel class. All constructors except the Parcel ones are private, so objects
 * are built through the Builders. Each Builder fills a single instance and returns that same
 * object from build(). Every writeToParcel must write fields in the order its Parcel constructor
 * reads them.
 */
package com.ralvador.library.im.sdk.model;

import android.os.Parcel;
import android.os.Parcelable;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONException;

import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;

public class MessageBodyModel implements Parcelable {

    /**
     * type is a plain int that the builder passes through unchecked.
     */
    public int type;
    public String ver;
    public String aid;
    public String uuid;
    public String tm;
    public String sid;
    public String sn;
    public DataModel dt;

    @Override
    public String toString() {
        // Serializes the public fields through fastjson; on JSONException the stack trace is
        // printed and null is returned, so string concatenation shows the text null.
        try {
            return JSON.toJSONString(this);
        } catch (JSONException e) {
            e.printStackTrace();
            return null;
        }
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // The fields go out as type, ver, aid, uuid, tm, sid, sn, dt, in the same order the Parcel
        // constructor reads them back.
        dest.writeInt(this.type);
        dest.writeString(this.ver);
        dest.writeString(this.aid);
        dest.writeString(this.uuid);
        dest.writeString(this.tm);
        dest.writeString(this.sid);
        dest.writeString(this.sn);
        dest.writeParcelable(this.dt, flags);
    }

    public MessageBodyModel(Parcel in) {
        this.type = in.readInt();
        this.ver = in.readString();
        this.aid = in.readString();
        this.uuid = in.readString();
        this.tm = in.readString();
        this.sid = in.readString();
        this.sn = in.readString();
        // The nested DataModel's class loader is needed so readParcelable can rebuild its
        // CREATOR-based instance.
        this.dt = in.readParcelable(DataModel.class.getClassLoader());
    }

    public static final Creator<MessageBodyModel> CREATOR = new Creator<MessageBodyModel>() {
        @Override
        public MessageBodyModel createFromParcel(Parcel source) {
            return new MessageBodyModel(source);
        }

        @Override
        public MessageBodyModel[] newArray(int size) {
            return new MessageBodyModel[size];
        }
    };

    /**
     * Inside MessageBodyModel, the unqualified name DataModel refers to this nested class, which
     * is why CommendDataModel spells out the package-level DataModel by its full name.
     */
    public static class DataModel implements Parcelable {
        public int cty;
        public CommendDataModel cdt;

        @Override
        public int describeContents() {
            return 0;
        }

        @Override
        public void writeToParcel(Parcel dest, int flags) {
            dest.writeInt(this.cty);
            dest.writeParcelable(this.cdt, flags);
        }

        /**
         * Private constructor, so only Builder and the Parcel constructor create instances.
         */
        private DataModel() {
        }

        public DataModel(Parcel in) {
            this.cty = in.readInt();
            this.cdt = in.readParcelable(CommendDataModel.class.getClassLoader());
        }

        public static final Creator<DataModel> CREATOR = new Creator<DataModel>() {
            @Override
            public DataModel createFromParcel(Parcel source) {
                return new DataModel(source);
            }

            @Override
            public DataModel[] newArray(int size) {
                return new DataModel[size];
            }
        };

        /**
         * Fills one instance in place; repeated build() calls return that same object.
         */
        public static final class Builder {
            private final DataModel mModel;

            public Builder() {
                mModel = new DataModel();
            }

            public Builder cty(int cty) {
                mModel.cty = cty;
                return this;
            }

            public Builder cdt(CommendDataModel cdt) {
                mModel.cdt = cdt;
                return this;
            }

            public DataModel build() {
                return mModel;
            }
        }

        /**
         * Carries the command fields for one message. Its Parcel form mixes ints with two longs,
         * mid and v1, so reading must use readLong at exactly those positions, or every later
         * field shifts.
         */
        public static class CommendDataModel implements Parcelable {
            public int cid;//命令id
            public int pri;//消息优先级
            public long mid;//消息id（作为缓存消息的key值）
            public int it;//消息类型
            public long v1;//版本号(该版本号小于等于终端的本地版本号则该条消息为已确认消息)
            public int len;//当前消息的长度
            public int fr;//发送者角色
            public int mr;//消息最大重传次数
            public int netm;//网络监测包
            public int erno;//静置消息
            public int oln;//是否在线标记（1在线0不在线）
            public String sid;//会话id(一堆加密信息)
            /**
             * This is the package-level DataModel, not the nested MessageBodyModel.DataModel, so
             * it must stay fully qualified.
             */
            public com.ralvador.library.im.sdk.model.DataModel dt;//消息
            public String tdt;
            public String cids;

            @Override
            public int describeContents() {
                return 0;
            }

            @Override
            public void writeToParcel(Parcel dest, int flags) {
                // The order here (cid, pri, mid, it, v1, len, fr, mr, netm, erno, oln, sid, dt,
                // tdt, cids) must match the Parcel constructor field for field.
                dest.writeInt(this.cid);
                dest.writeInt(this.pri);
                dest.writeLong(this.mid);
                dest.writeInt(this.it);
                dest.writeLong(this.v1);
                dest.writeInt(this.len);
                dest.writeInt(this.fr);
                dest.writeInt(this.mr);
                dest.writeInt(this.netm);
                dest.writeInt(this.erno);
                dest.writeInt(this.oln);
                dest.writeString(this.sid);
                dest.writeParcelable(this.dt, flags);
                dest.writeString(this.tdt);
                dest.writeString(this.cids);
            }

            /**
             * Private constructor, so only Builder and the Parcel constructor create instances.
             */
            private CommendDataModel() {
            }

            public CommendDataModel(Parcel in) {
                this.cid = in.readInt();
                this.pri = in.readInt();
                this.mid = in.readLong();
                this.it = in.readInt();
                this.v1 = in.readLong();
                this.len = in.readInt();
                this.fr = in.readInt();
                this.mr = in.readInt();
                this.netm = in.readInt();
                this.erno = in.readInt();
                this.oln = in.readInt();
                this.sid = in.readString();
                this.dt = in.readParcelable(com.ralvador.library.im.sdk.model.DataModel.class.getClassLoader());
                this.tdt = in.readString();
                this.cids = in.readString();
            }

            public static final Creator<CommendDataModel> CREATOR = new Creator<CommendDataModel>() {
                @Override
                public CommendDataModel createFromParcel(Parcel source) {
                    return new CommendDataModel(source);
                }

                @Override
                public CommendDataModel[] newArray(int size) {
                    return new CommendDataModel[size];
                }
            };

            /**
             * The builder is Parcelable too: it parcels only the model it wraps, and a builder
             * read back wraps the model rebuilt from the Parcel.
             */
            public static final class Builder implements Parcelable {
                private final CommendDataModel mModel;

                public Builder() {
                    mModel = new CommendDataModel();
                }

                /**
                 * Each setter writes straight into the wrapped model and returns this, so calls
                 * chain.
                 */
                public Builder cid(int cid) {
                    mModel.cid = cid;
                    return this;
                }


                public Builder pri(int pri) {
                    mModel.pri = pri;
                    return this;
                }

                public Builder mid(long mid) {
                    mModel.mid = mid;
                    return this;
                }

                public Builder it(int it) {
                    mModel.it = it;
                    return this;
                }


                public Builder v1(long v1) {
                    mModel.v1 = v1;
                    return this;
                }

                public Builder len(int len) {
                    mModel.len = len;
                    return this;
                }

                public Builder fr(int fr) {
                    mModel.fr = fr;
                    return this;
                }

                public Builder mr(int mr) {
                    mModel.mr = mr;
                    return this;
                }

                public Builder netm(int netm) {
                    mModel.netm = netm;
                    return this;
                }


                public Builder erno(int erno) {
                    mModel.erno = erno;
                    return this;
                }

                public Builder oln(int oln) {
                    mModel.oln = oln;
                    return this;
                }


                public Builder dt(com.ralvador.library.im.sdk.model.DataModel dt) {
                    mModel.dt = dt;
                    return this;
                }


                public Builder tdt(String tdt) {
                    mModel.tdt = tdt;
                    return this;
                }

                public Builder cids(String cids) {
                    mModel.cids = cids;
                    return this;
                }

                /**
                 * Returns the wrapped instance itself, so later setter calls still modify it.
                 */
                public CommendDataModel build() {
                    return mModel;
                }

                @Override
                public int describeContents() {
                    return 0;
                }

                @Override
                public void writeToParcel(Parcel dest, int flags) {
                    // Delegates to the CommendDataModel's own writeToParcel through
                    // writeParcelable.
                    dest.writeParcelable(this.mModel, flags);
                }

                public Builder(Parcel in) {
                    this.mModel = in.readParcelable(CommendDataModel.class.getClassLoader());
                }

                public static final Parcelable.Creator<Builder> CREATOR = new Parcelable.Creator<Builder>() {
                    @Override
                    public MessageBodyModel.DataModel.CommendDataModel.Builder createFromParcel(Parcel source) {
                        return new MessageBodyModel.DataModel.CommendDataModel.Builder(source);
                    }

                    @Override
                    public MessageBodyModel.DataModel.CommendDataModel.Builder[] newArray(int size) {
                        return new MessageBodyModel.DataModel.CommendDataModel.Builder[size];
                    }
                };
            }
        }
    }


    /**
     * Private, so outside code obtains bodies only through Builder or the Parcel constructor.
     */
    private MessageBodyModel() {
    }

    /**
     * Fills one body instance in place; build() returns that same object each time.
     */
    public static final class Builder {
        private final MessageBodyModel mModel;

        public Builder() {
            mModel = new MessageBodyModel();
        }

        public Builder type(int type) {
            mModel.type = type;
            return this;
        }

        public Builder ver(String ver) {
            mModel.ver = ver;
            return this;
        }

        /**
         * Adds the android: prefix, so ver(12) stores android:12; whichever ver overload runs last
         * decides the stored value.
         */
        public Builder ver(int version) {
            mModel.ver = "android:" + version;
            return this;
        }

        public Builder aid(String aid) {
            mModel.aid = aid;
            return this;
        }

        public Builder uuid(String uuid) {
            mModel.uuid = uuid;
            return this;
        }

        public Builder tm(String tm) {
            mModel.tm = tm;
            return this;
        }

        public Builder sid(String sid) {
            mModel.sid = sid;
            return this;
        }

        public Builder sn(String sn) {
            mModel.sn = sn;
            return this;
        }

        public Builder dt(DataModel dt) {
            mModel.dt = dt;
            return this;
        }

        public MessageBodyModel build() {
            return mModel;
        }
    }


    /**
     * With SOURCE retention the annotation is not kept in class files. Its constants are
     * compile-time ints (1 to 6, then 10) that can be used wherever a command type code is
     * expected.
     */
    @Retention(RetentionPolicy.SOURCE)
    public @interface CmdType {
        /**
         * 登录聊天室
         */
        int CMD_TYPE_LOGIN_CHAT = 1;

        /**
         * 退出聊天室
         */
        int CMD_TYPE_LOGOUT_CHAT = 2;

        /**
         * 发送消息
         */
        int CMD_TYPE_SEND_MESSAGE = 3;

        /**
         * 过滤收到的消息
         */
        int CMD_TYPE_RECEIVE_MESSAGE = 4;

        /**
         * 心跳包
         */
        int CMD_TYPE_BREAK = 5;

        /**
         * 异常
         */
        int CMD_TYPE_EXCEPTION = 6;

        /**
         * 注册聊天室实时状态
         */
        int CMD_TYPE_REGISTER_REAL_TIME_MATCH = 10;
    }
}
