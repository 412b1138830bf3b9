/*
 * Holds one product's detail record (codes, prices, flags, images, a status, services and groups)
 * and carries it between Android components through a Parcel. Setters store values and getters
 * return them with no checks or conversions in between. writeToParcel and the protected Parcel
 * constructor are a matched pair: they must name the same fields in the same order and with the
 * same types. CREATOR calls that constructor when a parcel is turned back into a model. The nested
 * StatusEntity, SlidesEntity, ServiceEntity and GroupsEntity types follow the same pattern and are
 * written inside the outer parcel.
 */
package com.quaderel.news.model;

import android.os.Parcel;
import android.os.Parcelable;

import com.quaderel.news.entity.MallMainGoodsModelEntity;

import java.util.List;

/**
 * Turns off every warning category for the whole class, its nested types included.
 */
@SuppressWarnings("all")
public class GoodsDetailModel implements Parcelable {
    private String product_code;
    private String title;
    /**
     * sale_price, list_price and sales are kept as strings exactly as given; nothing here parses
     * them, so any arithmetic or comparison has to happen in the caller.
     */
    private String sale_price;
    private String list_price;
    private String sales;
    /**
     * postage, comment_total and cart_num are plain ints, so an unset value reads as 0 rather than
     * null, and a real 0 can't be told apart from a missing one.
     */
    private int postage;
    private boolean is_haitao;
    /**
     * Both flags cross the parcel as one byte each, 1 for true and 0 for false.
     */
    private boolean is_buyable;
    private String label;
    private String show_img_url;
    private String warehouse_info;
    private String description;
    private int comment_total;
    private String more_detail;
    private String go_pick_tips;
    private String warehouse_id;
    private int cart_num;
    private String type_id;
    /**
     * status is one nested object written with writeParcelable, unlike the list fields below,
     * which go through writeTypedList.
     */
    private StatusEntity status;
    /**
     * labels uses the label type from MallMainGoodsModelEntity, so rebuilding it in the Parcel
     * constructor depends on that type's CREATOR.
     */
    private List<MallMainGoodsModelEntity.Lable> labels;
    private List<SlidesEntity> slides;
    private List<ServiceEntity> service;
    private List<GroupsEntity> groups;


    /**
     * sales is declared near the prices but travels near the end of the parcel, after groups;
     * readers must follow the parcel order, not the declaration order.
     */
    public String getSales() {
        return sales;
    }

    public void setSales(String sales) {
        this.sales = sales;
    }

    public String getWarehouse_id() {
        return warehouse_id;
    }

    public void setWarehouse_id(String warehouse_id) {
        this.warehouse_id = warehouse_id;
    }

    /**
     * Setters store the argument as is, with no null, range or format check.
     */
    public void setProduct_code(String product_code) {
        this.product_code = product_code;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public void setSale_price(String sale_price) {
        this.sale_price = sale_price;
    }

    public void setList_price(String list_price) {
        this.list_price = list_price;
    }

    public void setPostage(int postage) {
        this.postage = postage;
    }

    public void setIs_haitao(boolean is_haitao) {
        this.is_haitao = is_haitao;
    }

    public void setIs_buyable(boolean is_buyable) {
        this.is_buyable = is_buyable;
    }


    public void setStatus(StatusEntity status) {
        this.status = status;
    }

    public void setLabel(String label) {
        this.label = label;
    }

    public void setShow_img_url(String show_img_url) {
        this.show_img_url = show_img_url;
    }

    public void setWarehouse_info(String warehouse_info) {
        this.warehouse_info = warehouse_info;
    }

    public void setDescription(String description) {
        this.description = description;
    }

    public void setComment_total(int comment_total) {
        this.comment_total = comment_total;
    }

    public void setMore_detail(String more_detail) {
        this.more_detail = more_detail;
    }

    public void setGo_pick_tips(String go_pick_tips) {
        this.go_pick_tips = go_pick_tips;
    }

    public void setSlides(List<SlidesEntity> slides) {
        this.slides = slides;
    }

    public void setService(List<ServiceEntity> service) {
        this.service = service;
    }

    public String getProduct_code() {
        return product_code;
    }

    public String getTitle() {
        return title;
    }

    public String getSale_price() {
        return sale_price;
    }

    public String getList_price() {
        return list_price;
    }

    public int getPostage() {
        return postage;
    }

    public boolean isIs_haitao() {
        return is_haitao;
    }

    public boolean isIs_buyable() {
        return is_buyable;
    }


    public StatusEntity getStatus() {
        return status;
    }

    public String getLabel() {
        return label;
    }

    public String getShow_img_url() {
        return show_img_url;
    }

    public String getWarehouse_info() {
        return warehouse_info;
    }

    public String getDescription() {
        return description;
    }

    public int getComment_total() {
        return comment_total;
    }

    public String getMore_detail() {
        return more_detail;
    }

    public String getGo_pick_tips() {
        return go_pick_tips;
    }

    /**
     * Returns the stored list itself, not a copy, so changes made through it show up in this model
     * and in any parcel written from it later.
     */
    public List<MallMainGoodsModelEntity.Lable> getLabels() {
        return labels;
    }

    public void setLabels(List<MallMainGoodsModelEntity.Lable> labels) {
        this.labels = labels;
    }

    public List<SlidesEntity> getSlides() {
        return slides;
    }

    public List<ServiceEntity> getService() {
        return service;
    }

    /**
     * A negative or otherwise odd count is stored unchanged.
     */
    public void setCart_num(int cart_num) {
        this.cart_num = cart_num;
    }

    public int getCart_num() {
        return cart_num;
    }

    public void setType_id(final String type_id) {
        this.type_id = type_id;
    }

    public void setGroups(final List<GroupsEntity> groups) {
        this.groups = groups;
    }

    public String getType_id() {
        return type_id;
    }

    public List<GroupsEntity> getGroups() {
        return groups;
    }


    /**
     * Leaves every reference field null and every number and flag at its default until the setters
     * are called.
     */
    public GoodsDetailModel() {
    }


    /**
     * Returning 0 reports that none of the written values is a file descriptor.
     */
    @Override
    public int describeContents() {
        return 0;
    }

    /**
     * Writes 23 values in a fixed order that the Parcel constructor reads back one for one.
     * Adding, dropping or moving a write on only one side shifts every later read; for example,
     * the int postage would then be read where a string was written.
     */
    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(this.product_code);
        dest.writeString(this.title);
        dest.writeString(this.sale_price);
        dest.writeString(this.list_price);
        dest.writeInt(this.postage);
        dest.writeByte(this.is_haitao ? (byte) 1 : (byte) 0);
        dest.writeByte(this.is_buyable ? (byte) 1 : (byte) 0);
        // Passes 0 as the flags for the nested status instead of forwarding the caller's flags.
        dest.writeParcelable(this.status, 0);
        dest.writeString(this.label);
        dest.writeString(this.show_img_url);
        dest.writeString(this.warehouse_info);
        dest.writeString(this.description);
        dest.writeInt(this.comment_total);
        dest.writeString(this.more_detail);
        dest.writeString(this.go_pick_tips);
        // writeTypedList stores each element's own writeToParcel output without its class name, so
        // the reader must supply the matching CREATOR for each list.
        dest.writeTypedList(this.labels);
        dest.writeTypedList(this.slides);
        // The tail from warehouse_id to service comes after the first two lists and must stay in
        // step with the last reads in the Parcel constructor.
        dest.writeString(this.warehouse_id);
        dest.writeInt(this.cart_num);
        dest.writeString(this.type_id);
        dest.writeTypedList(this.groups);
        dest.writeString(this.sales);
        dest.writeTypedList(this.service);
    }

    /**
     * Reads values back in exactly the order writeToParcel wrote them; it is protected and is
     * reached through CREATOR.
     */
    protected GoodsDetailModel(Parcel in) {
        this.product_code = in.readString();
        this.title = in.readString();
        this.sale_price = in.readString();
        this.list_price = in.readString();
        this.postage = in.readInt();
        // Any non-zero byte becomes true, so the 1 or 0 written earlier returns the original flag.
        this.is_haitao = in.readByte() != 0;
        this.is_buyable = in.readByte() != 0;
        // Passes StatusEntity's class loader so the parcel can load that nested type from the
        // class name that writeParcelable recorded.
        this.status = in.readParcelable(StatusEntity.class.getClassLoader());
        this.label = in.readString();
        this.show_img_url = in.readString();
        this.warehouse_info = in.readString();
        this.description = in.readString();
        this.comment_total = in.readInt();
        this.more_detail = in.readString();
        this.go_pick_tips = in.readString();
        // Each createTypedArrayList builds a new ArrayList whose elements come from the given
        // CREATOR, so each CREATOR here must match the element type written by the corresponding
        // writeTypedList.
        this.labels = in.createTypedArrayList(MallMainGoodsModelEntity.Lable.CREATOR);
        this.slides = in.createTypedArrayList(SlidesEntity.CREATOR);
        this.warehouse_id = in.readString();
        this.cart_num = in.readInt();
        this.type_id = in.readString();
        this.groups = in.createTypedArrayList(GroupsEntity.CREATOR);
        this.sales = in.readString();
        this.service = in.createTypedArrayList(ServiceEntity.CREATOR);
    }

    /**
     * Android finds this field by name when unparceling, so it must stay public, static and named
     * CREATOR; createFromParcel delegates to the protected constructor, and newArray only
     * allocates an empty array of the requested size.
     */
    public static final Parcelable.Creator<GoodsDetailModel> CREATOR = new Parcelable.Creator<GoodsDetailModel>() {
        @Override
        public GoodsDetailModel createFromParcel(Parcel source) {
            return new GoodsDetailModel(source);
        }

        @Override
        public GoodsDetailModel[] newArray(int size) {
            return new GoodsDetailModel[size];
        }
    };


    /**
     * A type/value string pair, written as type then value and read back in that same order by its
     * Parcel constructor.
     */
    public static class TagsEntity implements Parcelable {
        @Override
        public int describeContents() {
            return 0;
        }

        @Override
        public void writeToParcel(Parcel dest, int flags) {
            dest.writeString(this.type);
            dest.writeString(this.value);
        }

        private String type;
        private String value;

        public void setType(String type) {
            this.type = type;
        }

        public void setValue(String value) {
            this.value = value;
        }

        public String getType() {
            return type;
        }

        public String getValue() {
            return value;
        }

        public TagsEntity() {
        }

        protected TagsEntity(Parcel in) {
            this.type = in.readString();
            this.value = in.readString();
        }

        public static final Parcelable.Creator<TagsEntity> CREATOR = new Parcelable.Creator<TagsEntity>() {
            @Override
            public TagsEntity createFromParcel(Parcel source) {
                return new TagsEntity(source);
            }

            @Override
            public TagsEntity[] newArray(int size) {
                return new TagsEntity[size];
            }
        };
    }

    /**
     * Carries a single image URL string per slide, and that string is the whole of its parcel.
     */
    public static class SlidesEntity implements Parcelable {
        @Override
        public int describeContents() {
            return 0;
        }

        @Override
        public void writeToParcel(Parcel dest, int flags) {
            dest.writeString(this.img_url);
        }

        private String img_url;

        public void setImg_url(String img_url) {
            this.img_url = img_url;
        }

        public String getImg_url() {
            return img_url;
        }

        public SlidesEntity() {
        }

        protected SlidesEntity(Parcel in) {
            this.img_url = in.readString();
        }

        public static final Parcelable.Creator<SlidesEntity> CREATOR = new Parcelable.Creator<SlidesEntity>() {
            @Override
            public SlidesEntity createFromParcel(Parcel source) {
                return new SlidesEntity(source);
            }

            @Override
            public SlidesEntity[] newArray(int size) {
                return new SlidesEntity[size];
            }
        };
    }

    /**
     * Holds a title, image URL and scheme for one service entry; writeToParcel and the Parcel
     * constructor both use the order title, img_url, scheme.
     */
    public static class ServiceEntity implements Parcelable {
        @Override
        public int describeContents() {
            return 0;
        }

        @Override
        public void writeToParcel(Parcel dest, int flags) {
            dest.writeString(this.title);
            dest.writeString(this.img_url);
            dest.writeString(this.scheme);
        }

        private String title;
        private String img_url;
        private String scheme;


        public void setTitle(String title) {
            this.title = title;
        }

        public void setImg_url(String img_url) {
            this.img_url = img_url;
        }

        public void setScheme(String scheme) {
            this.scheme = scheme;
        }

        public String getTitle() {
            return title;
        }

        public String getImg_url() {
            return img_url;
        }

        public String getScheme() {
            return scheme;
        }

        public ServiceEntity() {
        }

        protected ServiceEntity(Parcel in) {
            this.title = in.readString();
            this.img_url = in.readString();
            this.scheme = in.readString();
        }

        public static final Parcelable.Creator<ServiceEntity> CREATOR = new Parcelable.Creator<ServiceEntity>() {
            @Override
            public ServiceEntity createFromParcel(Parcel source) {
                return new ServiceEntity(source);
            }

            @Override
            public ServiceEntity[] newArray(int size) {
                return new ServiceEntity[size];
            }
        };
    }

    /**
     * Holds an id with a title, colour and key; it is parcelled as one int followed by three
     * strings, in the order id, title, color, key.
     */
    public static class StatusEntity implements Parcelable {
        private int id;
        private String title;
        private String color;
        private String key;


        public void setId(int id) {
            this.id = id;
        }

        public void setKey(String key) {
            this.key = key;
        }

        public String getKey() {
            return key;
        }

        public void setTitle(String title) {
            this.title = title;
        }

        public void setColor(String color) {
            this.color = color;
        }

        public int getId() {
            return id;
        }

        public String getTitle() {
            return title;
        }

        public String getColor() {
            return color;
        }

        @Override
        public int describeContents() {
            return 0;
        }

        @Override
        public void writeToParcel(Parcel dest, int flags) {
            dest.writeInt(this.id);
            dest.writeString(this.title);
            dest.writeString(this.color);
            dest.writeString(this.key);
        }

        public StatusEntity() {
        }

        /**
         * Reads id first as an int, to match the writeInt that starts writeToParcel, then the
         * three strings in their written order.
         */
        protected StatusEntity(Parcel in) {
            this.id = in.readInt();
            this.title = in.readString();
            this.color = in.readString();
            this.key = in.readString();
        }

        /**
         * The bare Creator name resolves because the class implements Parcelable, which makes that
         * nested interface visible here.
         */
        public static final Creator<StatusEntity> CREATOR = new Creator<StatusEntity>() {
            @Override
            public StatusEntity createFromParcel(Parcel source) {
                return new StatusEntity(source);
            }

            @Override
            public StatusEntity[] newArray(int size) {
                return new StatusEntity[size];
            }
        };
    }

    /**
     * A group entry with an int id, a title and a thumb string; writeToParcel and the Parcel
     * constructor both use the order id, title, thumb.
     */
    public static class GroupsEntity implements Parcelable {
        private int id;
        private String title;
        private String thumb;

        public void setId(final int id) {
            this.id = id;
        }

        public void setTitle(final String title) {
            this.title = title;
        }

        public void setThumb(final String thumb) {
            this.thumb = thumb;
        }

        public int getId() {
            return id;
        }

        public String getTitle() {
            return title;
        }

        public String getThumb() {
            return thumb;
        }


        @Override
        public int describeContents() {
            return 0;
        }

        @Override
        public void writeToParcel(Parcel dest, int flags) {
            dest.writeInt(this.id);
            dest.writeString(this.title);
            dest.writeString(this.thumb);
        }

        public GroupsEntity() {
        }

        /**
         * Any change to this read order has to be repeated in writeToParcel above.
         */
        protected GroupsEntity(Parcel in) {
            this.id = in.readInt();
            this.title = in.readString();
            this.thumb = in.readString();
        }

        public static final Creator<GroupsEntity> CREATOR = new Creator<GroupsEntity>() {
            @Override
            public GroupsEntity createFromParcel(Parcel source) {
                return new GroupsEntity(source);
            }

            @Override
            public GroupsEntity[] newArray(int size) {
                return new GroupsEntity[size];
            }
        };
    }
}
