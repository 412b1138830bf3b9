/*
 * Holds the data of a talk item (text, images, video, author, counters, share data, comment
 * avatars, hot comments, vote, related article and topic tags) and carries it between Android
 * components through a Parcel. writeToParcel writes the fields in a fixed sequence, and the Parcel
 * constructor reads them back positionally in that same sequence, so the two must always change
 * together. The nested ShareDataEntity follows the same write/read pairing. hasTopicTagByType
 * answers whether any attached tag has a given type.
 */
package com.quaderel.news.entity

import android.os.Parcel
import android.os.Parcelable
import com.quaderel.news.model.RelateArticleModel
import com.quaderel.news.model.TopicTagModel
import com.quaderel.news.model.VoteInfoModel

/**
 * The empty primary constructor lets callers build an instance and fill the fields afterwards; the
 * secondary constructor exists only to restore an instance from a Parcel.
 */
class TalkEntity() : Parcelable {
    var id: String? = null
    var content: String? = null
    var talk_name: String? = null
    var talk_follow_str: String? = null
    var image_list: MutableList<AttachmentEntity>? = null
    var video_info: NewsVideoEntity? = null
    var author: UserEntity? = null
    var comments_total: String? = null
    var up_total: String? = null
    var read_total: String? = null
    var share_total: String? = null
    var display_time: String? = null
    var is_up: Int = 0
    var is_follow: Boolean = false
    var share_data: ShareDataEntity? = null
    var is_topic_top: String? = null
    var topic_top_color: String? = null
    var comments_avatar: MutableList<String>? = null
    var hot_comments: List<CommentEntity>? = null
    var vote_info: VoteInfoModel? = null
    var relate_article: RelateArticleModel? = null
    var topic_tags: MutableList<TopicTagModel>? = null
    var isMiniTopic = false

    /**
     * Reads in exactly the order writeToParcel wrote. A Parcel stores no field names, so a swapped
     * or dropped read shifts every later value onto the wrong field.
     */
    constructor(`in`: Parcel) : this() {
        id = `in`.readString()
        content = `in`.readString()
        talk_name = `in`.readString()
        talk_follow_str = `in`.readString()
        // If writeTypedList was given null, createTypedArrayList returns null, so image_list comes
        // back null rather than as an empty list.
        image_list = `in`.createTypedArrayList(AttachmentEntity.CREATOR)
        video_info = `in`.readParcelable(NewsVideoEntity::class.java.classLoader)
        author = `in`.readParcelable(UserEntity::class.java.classLoader)
        comments_total = `in`.readString()
        up_total = `in`.readString()
        read_total = `in`.readString()
        share_total = `in`.readString()
        display_time = `in`.readString()
        is_up = `in`.readInt()
        // is_follow travels as 1 or 0, and any value other than 1 reads back as false.
        is_follow = `in`.readInt() == 1
        share_data = `in`.readParcelable(ShareDataEntity::class.java.classLoader)
        is_topic_top = `in`.readString()
        topic_top_color = `in`.readString()
        comments_avatar = `in`.createStringArrayList()
        hot_comments = `in`.createTypedArrayList(CommentEntity.CREATOR)
        vote_info = `in`.readParcelable(VoteInfoModel::class.java.classLoader)
        relate_article = `in`.readParcelable(RelateArticleModel::class.java.classLoader)
        topic_tags = `in`.createTypedArrayList(TopicTagModel.CREATOR)
    }

    /**
     * Zero means the flattened content holds no file descriptors.
     */
    override fun describeContents(): Int {
        return 0
    }

    /**
     * Walks the tags in order and returns true at the first one whose tag_type equals type. A null
     * or empty topic_tags gives false. Example: for tags with types 1 and 3, asking for type 3
     * returns true at the second tag.
     */
    fun hasTopicTagByType(type: Int): Boolean {
        if (topic_tags != null && topic_tags?.isNotEmpty() == true) {
            topic_tags?.forEach {
                if (it.tag_type == type) {
                    return true
                }
            }
        }
        return false
    }

    /**
     * This sequence is the contract for the Parcel constructor above. flags are passed on to each
     * nested parcelable.
     */
    override fun writeToParcel(dest: Parcel, flags: Int) {
        dest.writeString(id)
        dest.writeString(content)
        dest.writeString(talk_name)
        dest.writeString(talk_follow_str)
        dest.writeTypedList(image_list)
        dest.writeParcelable(video_info, flags)
        dest.writeParcelable(author, flags)
        dest.writeString(comments_total)
        dest.writeString(up_total)
        dest.writeString(read_total)
        dest.writeString(share_total)
        dest.writeString(display_time)
        dest.writeInt(is_up)
        dest.writeInt(if (is_follow) 1 else 0)
        dest.writeParcelable(share_data, flags)
        dest.writeString(is_topic_top)
        dest.writeString(topic_top_color)
        dest.writeStringList(comments_avatar)
        dest.writeTypedList(hot_comments)
        dest.writeParcelable(vote_info, flags)
        dest.writeParcelable(relate_article, flags)
        dest.writeTypedList(topic_tags)
    }

    /**
     * Naming the companion CREATOR exposes the static CREATOR field that Android looks up to
     * rebuild instances from a Parcel.
     */
    companion object CREATOR : Parcelable.Creator<TalkEntity> {
        override fun createFromParcel(parcel: Parcel): TalkEntity {
            return TalkEntity(parcel)
        }

        /**
         * Returns an array of nulls for the framework to fill.
         */
        override fun newArray(size: Int): Array<TalkEntity?> {
            return arrayOfNulls(size)
        }
    }

    /**
     * Holds the share payload (url, title, content and thumbnail url), which is parceled as four
     * strings read in the same order they are written.
     */
    class ShareDataEntity() : Parcelable {
        var url: String? = null
        var title: String? = null
        var content: String? = null
        var share_thumb_url: String? = null

        constructor(`in`: Parcel) : this() {
            url = `in`.readString()
            title = `in`.readString()
            content = `in`.readString()
            share_thumb_url = `in`.readString()
        }

        override fun describeContents(): Int {
            return 0
        }

        override fun writeToParcel(dest: Parcel, flags: Int) {
            dest.writeString(url)
            dest.writeString(title)
            dest.writeString(content)
            dest.writeString(share_thumb_url)
        }

        companion object CREATOR : Parcelable.Creator<ShareDataEntity> {
            override fun createFromParcel(parcel: Parcel): ShareDataEntity {
                return ShareDataEntity(parcel)
            }

            override fun newArray(size: Int): Array<ShareDataEntity?> {
                return arrayOfNulls(size)
            }
        }
    }

}
