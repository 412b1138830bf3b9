/*
 * Holds one person's profile, mostly as strings plus two nested nationality records, and lets it
 * travel between Android components as a Parcelable. Every field is public, so objects can be
 * filled through the all-field constructor, through the setters or by direct assignment.
 * writeToParcel writes the fields in one fixed sequence, and the Parcel constructor, reached
 * through CREATOR, reads them back in that same sequence. Together the two lists form the whole
 * parcel layout, so adding, removing or reordering a field means changing both methods in step.
 */
package com.quaderel.news.model;

import android.os.Parcel;
import android.os.Parcelable;

import androidx.annotation.NonNull;

/**
 * Every value except replace_id is a String, including height, weight, age, weekly salary and
 * market value, so callers format or parse them themselves; nothing here checks or converts them.
 */
public class PersonModel implements Parcelable {

    public String id;
    public String name;
    public String short_name;
    public String logo;//头像
    /**
     * The only primitive field, so an unset value reads as 0 rather than null, and it travels
     * through the parcel with writeInt and readInt instead of writeString.
     */
    public int replace_id;
    public String height;//身高
    public String weight;//体重
    public String en_name;//en_name是英文名
    public String first_name;//first_name是firstName
    public String nickname;//nickname是昵称
    public String full_name;//full_name是全名
    public String middle_name;//middle_name是中间名
    public String last_name;//last_name是姓
    public String type;//type是人的类型
    public String role;//角色
    public String role_text;//角色描述
    public String gender;//性别
    public String position;//位置信息
    public String position_text;//位置的详细描述
    public String date_of_birth;//出生日期
    public String date_of_dead;//逝世日期
    public String place_of_birth;//出生地
    public String weekly_salary;//周薪
    public String age;//年龄
    public String foot;//惯用脚
    public String status;//状态
    public String description;//描述
    /**
     * nationality and birth_nationality share a type and are written back to back, so swapping
     * them in only one of writeToParcel or the Parcel constructor would exchange the two values
     * without any error.
     */
    public PersonNationalityModel nationality;//国籍信息
    public PersonNationalityModel birth_nationality;//出生国籍信息
    public String market_value;//球员身价
    public String contract;//合同
    public String scheme;
    public String importance;

    /**
     * Copies each argument into the field of the same name with no checks or defaults, so nulls
     * are stored as given. Many neighbouring parameters are Strings, so a call with two arguments
     * swapped still compiles and fills the wrong fields.
     */
    public PersonModel(String id, String name, String short_name, String logo, int replace_id, String height, String weight, String en_name, String first_name, String nickname, String full_name, String middle_name, String last_name, String type, String role, String role_text, String gender, String position, String position_text, String date_of_birth, String date_of_dead, String place_of_birth, String weekly_salary, String age, String foot, String status, String description, PersonNationalityModel nationality, PersonNationalityModel birth_nationality, String market_value, String contract, String scheme, String importance) {
        this.id = id;
        this.name = name;
        this.short_name = short_name;
        this.logo = logo;
        this.replace_id = replace_id;
        this.height = height;
        this.weight = weight;
        this.en_name = en_name;
        this.first_name = first_name;
        this.nickname = nickname;
        this.full_name = full_name;
        this.middle_name = middle_name;
        this.last_name = last_name;
        this.type = type;
        this.role = role;
        this.role_text = role_text;
        this.gender = gender;
        this.position = position;
        this.position_text = position_text;
        this.date_of_birth = date_of_birth;
        this.date_of_dead = date_of_dead;
        this.place_of_birth = place_of_birth;
        this.weekly_salary = weekly_salary;
        this.age = age;
        this.foot = foot;
        this.status = status;
        this.description = description;
        this.nationality = nationality;
        this.birth_nationality = birth_nationality;
        this.market_value = market_value;
        this.contract = contract;
        this.scheme = scheme;
        this.importance = importance;
    }


    /**
     * Leaves every String and nationality field null and replace_id at 0, so that fields can be
     * filled afterwards through setters or direct assignment.
     */
    public PersonModel() {

    }


    /**
     * The accessors from here on read and write the public fields directly, with no validation,
     * copying or null handling; each getter and setter pair mirrors one field.
     */
    public String getId() {
        return id;
    }

    public void setId(String id) {
        this.id = id;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public String getShort_name() {
        return short_name;
    }

    public void setShort_name(String short_name) {
        this.short_name = short_name;
    }

    public String getLogo() {
        return logo;
    }

    public void setLogo(String logo) {
        this.logo = logo;
    }

    public int getReplace_id() {
        return replace_id;
    }

    public void setReplace_id(int replace_id) {
        this.replace_id = replace_id;
    }

    public String getHeight() {
        return height;
    }

    public void setHeight(String height) {
        this.height = height;
    }

    public String getWeight() {
        return weight;
    }

    public void setWeight(String weight) {
        this.weight = weight;
    }

    public String getEn_name() {
        return en_name;
    }

    public void setEn_name(String en_name) {
        this.en_name = en_name;
    }

    public String getFirst_name() {
        return first_name;
    }

    public void setFirst_name(String first_name) {
        this.first_name = first_name;
    }

    public String getNickname() {
        return nickname;
    }

    public void setNickname(String nickname) {
        this.nickname = nickname;
    }

    public String getFull_name() {
        return full_name;
    }

    public void setFull_name(String full_name) {
        this.full_name = full_name;
    }

    public String getMiddle_name() {
        return middle_name;
    }

    public void setMiddle_name(String middle_name) {
        this.middle_name = middle_name;
    }

    public String getType() {
        return type;
    }

    public void setType(String type) {
        this.type = type;
    }

    public String getLast_name() {
        return last_name;
    }

    public void setLast_name(String last_name) {
        this.last_name = last_name;
    }

    public String getRole() {
        return role;
    }

    public void setRole(String role) {
        this.role = role;
    }

    public String getRole_text() {
        return role_text;
    }

    public void setRole_text(String role_text) {
        this.role_text = role_text;
    }

    public String getGender() {
        return gender;
    }

    public void setGender(String gender) {
        this.gender = gender;
    }

    public String getPosition() {
        return position;
    }

    public void setPosition(String position) {
        this.position = position;
    }

    public String getPosition_text() {
        return position_text;
    }

    public void setPosition_text(String position_text) {
        this.position_text = position_text;
    }

    public String getDate_of_birth() {
        return date_of_birth;
    }

    public void setDate_of_birth(String date_of_birth) {
        this.date_of_birth = date_of_birth;
    }

    public String getDate_of_dead() {
        return date_of_dead;
    }

    public void setDate_of_dead(String date_of_dead) {
        this.date_of_dead = date_of_dead;
    }

    public String getPlace_of_birth() {
        return place_of_birth;
    }

    public void setPlace_of_birth(String place_of_birth) {
        this.place_of_birth = place_of_birth;
    }

    public String getWeekly_salary() {
        return weekly_salary;
    }

    public void setWeekly_salary(String weekly_salary) {
        this.weekly_salary = weekly_salary;
    }

    public String getAge() {
        return age;
    }

    public void setAge(String age) {
        this.age = age;
    }

    public String getFoot() {
        return foot;
    }

    public void setFoot(String foot) {
        this.foot = foot;
    }

    public String getStatus() {
        return status;
    }

    public void setStatus(String status) {
        this.status = status;
    }

    public String getDescription() {
        return description;
    }

    public void setDescription(String description) {
        this.description = description;
    }

    public PersonNationalityModel getNationality() {
        return nationality;
    }

    public void setNationality(PersonNationalityModel nationality) {
        this.nationality = nationality;
    }

    public PersonNationalityModel getBirth_nationality() {
        return birth_nationality;
    }

    public void setBirth_nationality(PersonNationalityModel birth_nationality) {
        this.birth_nationality = birth_nationality;
    }

    public String getMarket_value() {
        return market_value;
    }

    public void setMarket_value(String market_value) {
        this.market_value = market_value;
    }

    public String getContract() {
        return contract;
    }

    public void setContract(String contract) {
        this.contract = contract;
    }

    public String getScheme() {
        return scheme;
    }

    public void setScheme(String scheme) {
        this.scheme = scheme;
    }

    public String getImportance() {
        return importance;
    }

    public void setImportance(String importance) {
        this.importance = importance;
    }


    /**
     * Returns 0 because none of the fields is a file descriptor, so the parcel carries no special
     * objects.
     */
    @Override
    public int describeContents() {
        return 0;
    }

    /**
     * The reader has no field names, only positions, so this write sequence is the format and the
     * Parcel constructor must mirror it exactly. Null Strings are written with a null marker and
     * come back as null, so absent values survive the round trip.
     */
    @Override
    public void writeToParcel(@NonNull Parcel dest, int flags) {
        dest.writeString(this.id);
        dest.writeString(this.name);
        dest.writeString(this.short_name);
        dest.writeString(this.logo);
        // Written as an int, so the reader must call readInt at exactly this position; a
        // readString here would shift every later field into the wrong slot.
        dest.writeInt(this.replace_id);
        dest.writeString(this.height);
        dest.writeString(this.weight);
        dest.writeString(this.en_name);
        dest.writeString(this.first_name);
        dest.writeString(this.nickname);
        dest.writeString(this.full_name);
        dest.writeString(this.middle_name);
        dest.writeString(this.last_name);
        dest.writeString(this.type);
        dest.writeString(this.role);
        dest.writeString(this.role_text);
        dest.writeString(this.gender);
        dest.writeString(this.position);
        dest.writeString(this.position_text);
        dest.writeString(this.date_of_birth);
        dest.writeString(this.date_of_dead);
        dest.writeString(this.place_of_birth);
        dest.writeString(this.weekly_salary);
        dest.writeString(this.age);
        dest.writeString(this.foot);
        dest.writeString(this.status);
        dest.writeString(this.description);
        // writeParcelable stores the object's class name before its contents, or a null marker
        // when the field is null, so a missing nationality reads back as null.
        dest.writeParcelable(this.nationality, 0);
        dest.writeParcelable(this.birth_nationality, 0);
        dest.writeString(this.market_value);
        dest.writeString(this.contract);
        dest.writeString(this.scheme);
        dest.writeString(this.importance);
    }

    /**
     * Rebuilds an instance by reading values in the order writeToParcel wrote them. Each read
     * advances the parcel's position, so the statement order here is part of the format. CREATOR
     * calls this constructor.
     */
    public PersonModel(Parcel in) {
        this.id = in.readString();
        this.name = in.readString();
        this.short_name = in.readString();
        this.logo = in.readString();
        this.replace_id = in.readInt();
        this.height = in.readString();
        this.weight = in.readString();
        this.en_name = in.readString();
        this.first_name = in.readString();
        this.nickname = in.readString();
        this.full_name = in.readString();
        this.middle_name = in.readString();
        this.last_name = in.readString();
        this.type = in.readString();
        this.role = in.readString();
        this.role_text = in.readString();
        this.gender = in.readString();
        this.position = in.readString();
        this.position_text = in.readString();
        this.date_of_birth = in.readString();
        this.date_of_dead = in.readString();
        this.place_of_birth = in.readString();
        this.weekly_salary = in.readString();
        this.age = in.readString();
        this.foot = in.readString();
        this.status = in.readString();
        this.description = in.readString();
        // The PersonNationalityModel class loader is passed so that the class name written by
        // writeParcelable can be resolved back to that type when another component reads the
        // parcel.
        this.nationality = in.readParcelable(PersonNationalityModel.class.getClassLoader());
        this.birth_nationality = in.readParcelable(PersonNationalityModel.class.getClassLoader());
        this.market_value = in.readString();
        this.contract = in.readString();
        this.scheme = in.readString();
        this.importance = in.readString();
    }

    /**
     * Android looks this static field up by name when it unparcels the object, for example from an
     * Intent extra or a Bundle, so it must stay public, static, final and named CREATOR. newArray
     * only allocates an array of nulls of the requested size, for typed array reads.
     */
    public static final Creator<PersonModel> CREATOR = new Creator<PersonModel>() {
        @Override
        public PersonModel createFromParcel(Parcel source) {
            return new PersonModel(source);
        }

        @Override
        public PersonModel[] newArray(int size) {
            return new PersonModel[size];
        }
    };
}
