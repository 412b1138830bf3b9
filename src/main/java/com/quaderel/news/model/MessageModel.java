/*
 * Holds one chat message, plus optional race fields (question, answer, totals and two RaceEntity
 * lists), and converts it between three forms: an Android Parcel, fastjson objects and hand-built
 * org.json strings. Incoming JSON text becomes a model through parse, which also stamps the given
 * message id. Outgoing text comes from toJsonString, generateMessage or generateMessageReport, and
 * each writes its own fixed key set. writeToParcel and the Parcel constructor must handle the same
 * fields in the same order, including the nested ImageEntity and RaceEntity lists. isRaceMessage
 * sorts a model by comparing message_type against the MESSAGE_TYPE constants.
 */
package com.quaderel.news.model;

import android.os.Parcel;
import android.os.Parcelable;
import android.text.TextUtils;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONException;
import com.quaderel.news.entity.UserEntity;

import java.util.List;

import org.json.JSONObject;

public class MessageModel implements Parcelable {
    public static final String UNIT_COIN = "coin";
    public static final String UNIT_SOC = "soc";

    /**
     * Values for type. Constructors that don't set type leave it at 0, which equals TYPE_SEND.
     */
    public static final int TYPE_SEND = 0;
    public static final int TYPE_RECEIVE = 1;
    public static final int TYPE_TIMELINE = 2; //时间线
    public static final int TYPE_SEND_EMOJI = 3;
    public static final int TYPE_RECEIVE_EMOJI = 4;
    public static final int TYPE_SEND_GRAPHIC = 5;
    public static final int TYPE_RECEIVE_GRAPHIC = 6;
    public static final int TYPE_TOP = 7;

    /**
     * Values for sendStatus. The field starts at SEND_STATUS_SUCCESS, so a model counts as sent
     * unless a caller sets SENDING or FAILED.
     */
    public static final int SEND_STATUS_SENDING = 0;//待发送
    public static final int SEND_STATUS_SUCCESS = 1;//发送成功
    public static final int SEND_STATUS_FAILED = 2;//发送失败

    //消息的类型
    public int type;
    //发送类型
    public int sendStatus = SEND_STATUS_SUCCESS;

    /**
     * parse sets this from its argument after fastjson has filled the other fields, so any id in
     * the JSON text is replaced. toJsonString writes it and generateMessage does not.
     */
    public long messageId;
    public String userName;
    public String message;
    public String avatar;

    //消息接收时间戳
    public long timestamp;
    //消息回执时间戳
    public long receiptTimestamp;

    public int medal;
    public String medal_url;
    public String gender;
    public String uuid;
    /**
     * udid travels only through the Parcel and fastjson. Neither hand-built JSON writer includes
     * it.
     */
    public String udid;
    public String userid;
    /**
     * Like udid, this is parcelled but never written by toJsonString or generateMessage.
     */
    public String localMegId;
    public String peer_id;
    /**
     * Read and written through getPeer_white and setPeer_white. generateMessage writes it under
     * the key white, and toJsonString leaves it out.
     */
    public String white;
    public String role_type;
    public int emojiType;

    /**
     * Parcelled as a nested ImageEntity, but neither hand-built JSON writer includes it.
     */
    public ImageEntity image;

    public String message_type;
    public String period_id;
    public String q_number;
    public String q_total;
    public String question; //题目
    public String answer;
    /**
     * Both lists are parcelled as typed RaceEntity lists and written to JSON as nested arrays
     * through toJsonArray. A null list stays null through the Parcel and drops its key from JSON.
     */
    public List<RaceEntity> answer_list;
    public List<RaceEntity> answer_yes_list;
    public String last_total; //上一轮胜利者数量
    public String qid;
    public String tips; //备注
    public int chat_room_type; //是否为特殊聊天室
    public String unit;
    public String getLive_medal_url() {
        return live_medal_url;
    }

    public void setLive_medal_url(String live_medal_url) {
        this.live_medal_url = live_medal_url;
    }

    /**
     * These two private fields reach fastjson only through their getters. They are parcelled, but
     * no hand-built JSON writer emits them.
     */
    private String live_medal_url;

    private String admin_medal_url;

    public void setImage(ImageEntity image) {
        this.image = image;
    }

    public int getEmojiType() {
        return emojiType;
    }

    public void setEmojiType(int emojiType) {
        this.emojiType = emojiType;
    }

    public long getReceiptTimestamp() {
        return receiptTimestamp;
    }

    public void setReceiptTimestamp(long receiptTimestamp) {
        this.receiptTimestamp = receiptTimestamp;
    }

    public int getSendStatus() {
        return sendStatus;
    }

    public void setSendStatus(int sendStatus) {
        this.sendStatus = sendStatus;
    }

    public String getMedal_url() {
        return medal_url;
    }

    public void setMedal_url(String medal_url) {
        this.medal_url = medal_url;
    }


    public String getAdmin_medal_url() {
        return admin_medal_url;
    }

    public void setAdmin_medal_url(String admin_medal_url) {
        this.admin_medal_url = admin_medal_url;
    }

    /**
     * No-arg constructor that lets fastjson create the object in parse. sendStatus still starts as
     * SEND_STATUS_SUCCESS.
     */
    public MessageModel() {
    }

    public int getType() {
        return type;
    }

    public void setType(int type) {
        this.type = type;
    }

    public String getUserName() {
        return userName;
    }

    public void setUserName(String userName) {
        this.userName = userName;
    }

    public String getMessage() {
        return message;
    }

    public void setMessage(String message) {
        this.message = message;
    }

    public String getAvatar() {
        return avatar;
    }

    public void setAvatar(String avatar) {
        this.avatar = avatar;
    }

    public long getTimestamp() {
        return timestamp;
    }

    public void setTimestamp(long timestamp) {
        this.timestamp = timestamp;
    }

    public int getMedal() {
        return medal;
    }

    public void setMedal(int medal) {
        this.medal = medal;
    }

    public String getGender() {
        return gender;
    }

    public void setGender(String gender) {
        this.gender = gender;
    }

    public String getUdid() {
        return udid;
    }

    public void setUdid(String udid) {
        this.udid = udid;
    }

    public String getUuid() {
        return uuid;
    }

    public void setUuid(String uuid) {
        this.uuid = uuid;
    }

    public void setMessageId(long messageId) {
        this.messageId = messageId;
    }

    /**
     * Accessors for the white field, despite the peer_white in their names.
     */
    public String getPeer_white() {
        return white;
    }

    public void setPeer_white(String white) {
        this.white = white;
    }

    public String getUserid() {
        return userid;
    }

    public void setUserid(String userid) {
        this.userid = userid;
    }

    /**
     * Reads fields in exactly the order writeToParcel writes them. A Parcel has no field names, so
     * adding, removing or reordering a field on one side alone shifts every later read.
     */
    public MessageModel(Parcel in) {
        type = in.readInt();
        sendStatus = in.readInt();
        messageId = in.readLong();
        userName = in.readString();
        message = in.readString();
        avatar = in.readString();
        timestamp = in.readLong();
        receiptTimestamp = in.readLong();
        medal = in.readInt();
        medal_url = in.readString();
        gender = in.readString();
        uuid = in.readString();
        udid = in.readString();
        userid = in.readString();
        localMegId = in.readString();
        peer_id = in.readString();
        white = in.readString();
        role_type = in.readString();
        emojiType = in.readInt();
        // Uses ImageEntity's class loader so the nested Parcelable class can be resolved. A null
        // image written by writeToParcel comes back as null.
        image = in.readParcelable(ImageEntity.class.getClassLoader());
        live_medal_url = in.readString();
        admin_medal_url = in.readString();

        message_type = in.readString();
        last_total = in.readString();
        period_id = in.readString();
        qid = in.readString();
        q_number = in.readString();
        q_total = in.readString();
        question = in.readString();
        answer = in.readString();
        chat_room_type = in.readInt();
        // createTypedArrayList returns null when writeTypedList was given null, so a missing list
        // stays null rather than becoming empty.
        answer_list = in.createTypedArrayList(RaceEntity.CREATOR);
        answer_yes_list = in.createTypedArrayList(RaceEntity.CREATOR);

        tips = in.readString();
        unit = in.readString();
    }

    @Override
    public String toString() {
        try {
            // Serializes the whole bean with fastjson, so the keys follow what fastjson finds on
            // the class rather than toJsonString's hand-picked names. Returns null if fastjson
            // throws JSONException.
            return JSON.toJSONString(this);
        } catch (JSONException e) {
            e.printStackTrace();
        }
        return null;
    }
    /**
     * Parses the text with fastjson, then overwrites messageId with the int argument widened to
     * long. Returns null when the text fails to parse (the JSONException is printed) or when
     * fastjson yields no object.
     */
    public static MessageModel parse(String content, int messageId) {
        MessageModel model = null;
        try {
            model = JSON.parseObject(content, MessageModel.class);
            if (model != null)
                model.setMessageId(messageId);
        } catch (JSONException e) {
            e.printStackTrace();
        }
        return model;
    }

    /**
     * Serializes the list with fastjson and parses the text back into an org.json JSONArray, so it
     * nests as an array rather than a quoted string. RaceEntity's private fields reach fastjson
     * through its getters. A null list gives null, which makes org.json drop the key.
     */
    private static Object toJsonArray(List<RaceEntity> list) throws org.json.JSONException {
        return list == null ? null : new org.json.JSONArray(JSON.toJSONString(list));
    }

    /**
     * Returns an empty string for a null model instead of throwing. Some keys differ from field
     * names: userName becomes username and emojiType becomes emoji_type. Writes messageId but not
     * white, udid, image, type or sendStatus. org.json drops a key whose value is null, so unset
     * string fields vanish from the output.
     */
    public static String toJsonString(MessageModel model) {
        if (model == null)
            return "";

        JSONObject json = new JSONObject();
        try {
            json.put("messageId", model.messageId);
            json.put("message", model.message);
            json.put("username", model.userName);
            json.put("avatar", model.avatar);
            json.put("medal", model.medal);
            json.put("timestamp", model.timestamp);
            json.put("gender", model.gender);
            json.put("uuid", model.uuid);
            json.put("peer_id", model.peer_id);
            json.put("emoji_type", model.emojiType);
            json.put("medal_url",model.medal_url);
            json.put("userid",model.userid);
            json.put("role_type",model.role_type);
            json.put("message_type", model.message_type);
            json.put("last_total", model.last_total);
            json.put("period_id", model.period_id);
            json.put("qid", model.qid);
            json.put("q_number", model.q_number);
            json.put("q_total", model.q_total);
            json.put("question", model.question);
            json.put("answer", model.answer);
            json.put("chat_room_type", model.chat_room_type);

            json.put("answer_list", toJsonArray(model.answer_list));
            json.put("answer_yes_list", toJsonArray(model.answer_yes_list));
            json.put("tips", model.tips);
            json.put("unit", model.unit);
        } catch (org.json.JSONException e) {
            e.printStackTrace();
        }

        return json.toString();
    }

    /**
     * Writes only the sender's display fields, the text and timestamp, plus the two ids passed in.
     * No race fields and no uuid or userid are included. A null groupId or matchId leaves that key
     * out.
     */
    public String generateMessageReport(String groupId,String matchId) {
        JSONObject json = new JSONObject();
        try {
            json.put("username", userName);
            json.put("avatar", avatar);
            json.put("message", message);
            json.put("medal", medal);
            json.put("timestamp", timestamp);
            json.put("group_id", groupId);
            json.put("match_id", matchId);

        } catch (org.json.JSONException e) {
            e.printStackTrace();
        }
        return json.toString();
    }

    /**
     * Instance form of the static generateMessage, applied to this model.
     */
    public String generateMessage() {
        return generateMessage(this);
    }

    /**
     * Writes the same keys as toJsonString except that messageId is left out and white is added.
     * model must be non-null, because there is no empty-string fallback as in toJsonString.
     */
    public static String generateMessage(MessageModel model) {
        JSONObject json = new JSONObject();
        try {
            json.put("username", model.userName);
            json.put("avatar", model.avatar);
            json.put("message", model.message);
            json.put("medal", model.medal);
            json.put("timestamp", model.timestamp);
            json.put("gender", model.gender);
            json.put("uuid", model.uuid);
            json.put("peer_id", model.peer_id);
            json.put("emoji_type", model.emojiType);

            json.put("medal_url", model.medal_url);
            json.put("userid",model.userid);
            json.put("white",model.white);
            json.put("role_type",model.role_type);

            json.put("message_type", model.message_type);
            json.put("last_total", model.last_total);
            json.put("period_id", model.period_id);
            json.put("qid", model.qid);
            json.put("q_number", model.q_number);
            json.put("q_total", model.q_total);
            json.put("question", model.question);
            json.put("answer", model.answer);
            json.put("chat_room_type", model.chat_room_type);
            json.put("answer_list", toJsonArray(model.answer_list));
            json.put("answer_yes_list", toJsonArray(model.answer_yes_list));
            json.put("tips", model.tips);
            json.put("unit", model.unit);
        } catch (org.json.JSONException e) {
            e.printStackTrace();
        }
        return json.toString();
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeInt(type);
        dest.writeInt(sendStatus);
        dest.writeLong(messageId);
        dest.writeString(userName);
        dest.writeString(message);
        dest.writeString(avatar);
        dest.writeLong(timestamp);
        dest.writeLong(receiptTimestamp);
        dest.writeInt(medal);
        dest.writeString(medal_url);
        dest.writeString(gender);
        dest.writeString(uuid);
        dest.writeString(udid);
        dest.writeString(userid);
        dest.writeString(localMegId);
        dest.writeString(peer_id);
        dest.writeString(white);
        dest.writeString(role_type);
        dest.writeInt(emojiType);
        dest.writeParcelable(image, flags);
        dest.writeString(live_medal_url);
        dest.writeString(admin_medal_url);

        dest.writeString(message_type);
        dest.writeString(last_total);
        dest.writeString(period_id);
        dest.writeString(qid);
        dest.writeString(q_number);
        dest.writeString(q_total);
        dest.writeString(question);
        dest.writeString(answer);
        dest.writeInt(chat_room_type);
        dest.writeTypedList(answer_list);
        dest.writeTypedList(answer_yes_list);
        dest.writeString(tips);
        dest.writeString(unit);
    }

    /**
     * Android's Parcelable contract looks up this field by name to rebuild models from a Parcel.
     */
    public static final Creator<MessageModel> CREATOR = new Creator<MessageModel>() {
        @Override
        public MessageModel createFromParcel(Parcel in) {
            return new MessageModel(in);
        }

        @Override
        public MessageModel[] newArray(int size) {
            return new MessageModel[size];
        }
    };

    /**
     * True when message_type equals one of the four MESSAGE_TYPE values. TextUtils.equals handles
     * null, so a model without message_type returns false. For example, "result" gives true and
     * "text" gives false.
     */
    public boolean isRaceMessage() {
        return TextUtils.equals(MESSAGE_TYPE.RACE_QUESTION, message_type) || TextUtils.equals(MESSAGE_TYPE.RACE_ANSWER, message_type) || TextUtils.equals(MESSAGE_TYPE.RACE_RESULT, message_type) || TextUtils.equals(MESSAGE_TYPE.RACE_CLOSE, message_type);
    }

    /**
     * message_type values for race messages. Matching is exact and case-sensitive, so "Question"
     * does not match.
     */
    public interface MESSAGE_TYPE {
        String RACE_QUESTION = "question";
        String RACE_ANSWER = "answer";
        String RACE_CLOSE = "close";
        String RACE_RESULT = "result";
    }

    /**
     * Image address, size and type, parcelled in the order url, width, height, type. The Parcel
     * constructor must keep that order.
     */
    public static class ImageEntity implements Parcelable{

        public String url;
        public int width;
        public int height;
        public String type;

        public ImageEntity() {

        }

        public ImageEntity(Parcel in) {
            url = in.readString();
            width = in.readInt();
            height = in.readInt();
            type = in.readString();
        }

        @Override
        public int describeContents() {
            return 0;
        }

        @Override
        public void writeToParcel(Parcel dest, int flags) {
            dest.writeString(url);
            dest.writeInt(width);
            dest.writeInt(height);
            dest.writeString(type);
        }

        public static final Creator<ImageEntity> CREATOR = new Creator<ImageEntity>() {
            @Override
            public ImageEntity createFromParcel(Parcel in) {
                return new ImageEntity(in);
            }

            @Override
            public ImageEntity[] newArray(int size) {
                return new ImageEntity[size];
            }
        };
    }

    /**
     * Copies display fields from user and stamps timestamp with the current wall-clock time in
     * milliseconds. role_type is set to an empty string rather than null, so both JSON writers
     * keep that key. type stays 0 (TYPE_SEND) and sendStatus stays SEND_STATUS_SUCCESS. user must
     * be non-null.
     */
    public MessageModel(UserEntity user, String content, String peerId, String uuid) {
        this.avatar = user.getAvatar();
        this.userName = user.getUsername();
        this.gender = user.getGender();
        this.timestamp = System.currentTimeMillis();
        this.medal = user.getMedal_id();
        this.message = content;
        this.peer_id = peerId;
        this.uuid = uuid;
        this.userid = String.valueOf(user.getId());
        this.role_type = "";
    }

    /**
     * Sets only timestamp, type and uuid. Every other field keeps its default: null strings, zeros
     * and SEND_STATUS_SUCCESS.
     */
    public MessageModel(long timestamp, int type, String uuid) {
        this.timestamp = timestamp;
        this.type = type;
        this.uuid = uuid;
    }

    /**
     * One entry of a race answer list. Every value, including nums, amount and percent, is kept as
     * a string, so no number conversion happens here.
     */
    public static class RaceEntity implements Parcelable {
        private String item;
        private String option;
        private String nums;
        private String display;
        private String avatar;
        private String username;
        private String amount;
        private String unit;
        private String percent;

        public RaceEntity() {

        }

        /**
         * Reads the nine strings in the same order writeToParcel writes them.
         */
        public RaceEntity(Parcel in) {
            item = in.readString();
            option = in.readString();
            nums = in.readString();
            display = in.readString();
            avatar = in.readString();
            username = in.readString();
            amount = in.readString();
            unit = in.readString();
            percent = in.readString();
        }

        public static final Creator<RaceEntity> CREATOR = new Creator<RaceEntity>() {
            @Override
            public RaceEntity createFromParcel(Parcel in) {
                return new RaceEntity(in);
            }

            @Override
            public RaceEntity[] newArray(int size) {
                return new RaceEntity[size];
            }
        };

        public String getItem() {
            return item;
        }

        public void setItem(String item) {
            this.item = item;
        }

        public String getOption() {
            return option;
        }

        public void setOption(String option) {
            this.option = option;
        }

        public String getNums() {
            return nums;
        }

        public void setNums(String nums) {
            this.nums = nums;
        }

        public String getDisplay() {
            return display;
        }

        public void setDisplay(String display) {
            this.display = display;
        }

        public String getAvatar() {
            return avatar;
        }

        public void setAvatar(String avatar) {
            this.avatar = avatar;
        }

        public String getUsername() {
            return username;
        }

        public void setUsername(String username) {
            this.username = username;
        }

        public String getAmount() {
            return amount;
        }

        public void setAmount(String amount) {
            this.amount = amount;
        }

        public String getUnit() {
            return unit;
        }

        public void setUnit(String unit) {
            this.unit = unit;
        }

        public String getPercent() {
            return percent;
        }

        public void setPercent(String percent) {
            this.percent = percent;
        }

        @Override
        public int describeContents() {
            return 0;
        }

        @Override
        public void writeToParcel(Parcel dest, int flags) {
            dest.writeString(item);
            dest.writeString(option);
            dest.writeString(nums);
            dest.writeString(display);
            dest.writeString(avatar);
            dest.writeString(username);
            dest.writeString(amount);
            dest.writeString(unit);
            dest.writeString(percent);
        }

        @Override
        public boolean equals(Object obj) {
            if (obj instanceof RaceEntity) {
                RaceEntity entity = (RaceEntity) obj;
                // Entries are equal when their usernames match, whatever their other fields hold,
                // and two null usernames also match. So List.contains, indexOf and remove find
                // entries by username alone.
                return TextUtils.equals(username, entity.getUsername());
            }

            return false;
        }
    }
}
