/*
 * Collects the profile fields, such as address, birthday, gender and the region ids, sent in one
 * profile update. Callers either start empty and fill each field through its setter, or pass only
 * an address to the second constructor.
 */
package com.lanraren.apps.data.model.authentication;

public final class PostProfile2 {

    private String address;
    private String birthday;
    /**
     * Every region id is held as a String, so the caller converts any numeric id before setting
     * it.
     */
    private String city_id;
    private String district_id;
    private String gender;
    /**
     * The postal code is a String, which keeps any leading zeros that a numeric type would lose.
     */
    private String postal_code;
    private String province_id;
    private String village_id;

    /**
     * Each field stays null until its setter is called.
     */
    public PostProfile2() {
    }

    public final String getAddress() {
        return this.address;
    }

    public final String getBirthday() {
        return this.birthday;
    }

    public final String getCity_id() {
        return this.city_id;
    }

    public final String getDistrict_id() {
        return this.district_id;
    }

    public final String getGender() {
        return this.gender;
    }

    public final String getPostal_code() {
        return this.postal_code;
    }

    public final String getProvince_id() {
        return this.province_id;
    }

    public final String getVillage_id() {
        return this.village_id;
    }

    public final void setAddress(String address) {
        this.address = address;
    }

    public final void setBirthday(String birthday) {
        this.birthday = birthday;
    }

    public final void setCity_id(String city_id) {
        this.city_id = city_id;
    }

    public final void setDistrict_id(String district_id) {
        this.district_id = district_id;
    }

    public final void setGender(String gender) {
        this.gender = gender;
    }

    public final void setPostal_code(String postal_code) {
        this.postal_code = postal_code;
    }

    public final void setProvince_id(String province_id) {
        this.province_id = province_id;
    }

    public final void setVillage_id(String village_id) {
        this.village_id = village_id;
    }

    /**
     * Sets only the address. The birthday, gender, postal code and all four region ids stay null.
     */
    public PostProfile2(String address) {
        this.address = address;
    }
}
