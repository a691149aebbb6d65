/*
 * Holds one location record that Gson fills from JSON keys named in @SerializedName, with six
 * nullable fields and plain getters and setters. Being Serializable, it can be written whole
 * through Java serialization. The six-argument constructor is the only one that assigns fields.
 * The masked constructor swaps in defaults bit by bit and then delegates to it, and the
 * no-argument constructor reaches it through that path.
 */
package com.lanraren.apps.data.model.location;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;

import kotlin.jvm.internal.DefaultConstructorMarker;

public final class LocationItem implements Serializable {

    /**
     * Boxed Integer, so id can be null when the full constructor is given null, while the
     * no-argument constructor yields 0 instead.
     */
    @SerializedName("id")
    private Integer id;

    @SerializedName("name")
    private String name;

    @SerializedName("hashed_id")
    private String hashedId;

    @SerializedName("postal_code")
    private String postalCode;

    @SerializedName("zip_code")
    private String zipCode;

    @SerializedName("code")
    private String code;

    public LocationItem(Integer id, String name, String hashedId, String postalCode, String zipCode, String code) {
        this.id = id;
        this.name = name;
        this.hashedId = hashedId;
        this.postalCode = postalCode;
        this.zipCode = zipCode;
        this.code = code;
    }

    // Each set bit in mask replaces the matching argument with its default (id = 0, the rest null).
    public LocationItem(Integer id, String name, String hashedId, String postalCode, String zipCode, String code,
                        int mask, DefaultConstructorMarker marker) {
        // Bits map in argument order: 1 id, 2 name, 4 hashedId, 8 postalCode, 0x10 zipCode, 0x20
        // code. For example, mask 0x21 gives id 0 and code null and keeps the other four
        // arguments. The last test is written as == 0 with its branches swapped, which has the
        // same effect.
        this((mask & 1) != 0 ? Integer.valueOf(0) : id, (mask & 2) != 0 ? null : name,
                (mask & 4) != 0 ? null : hashedId, (mask & 8) != 0 ? null : postalCode,
                (mask & 0x10) != 0 ? null : zipCode, (mask & 0x20) == 0 ? code : null);
    }

    public LocationItem() {
        // 63 is 0x3F, all six bits set, so id becomes Integer 0 and every string is null; the null
        // arguments and marker are ignored.
        this(null, null, null, null, null, null, 63,
                null);
    }

    public final String getCode() {
        return this.code;
    }

    public final String getHashedId() {
        return this.hashedId;
    }

    public final Integer getId() {
        return this.id;
    }

    public final String getName() {
        return this.name;
    }

    public final String getPostalCode() {
        return this.postalCode;
    }

    public final String getZipCode() {
        return this.zipCode;
    }

    public final void setCode(String code) {
        this.code = code;
    }

    public final void setHashedId(String hashedId) {
        this.hashedId = hashedId;
    }

    public final void setId(Integer id) {
        this.id = id;
    }

    public final void setName(String name) {
        this.name = name;
    }

    public final void setPostalCode(String postalCode) {
        this.postalCode = postalCode;
    }

    public final void setZipCode(String zipCode) {
        this.zipCode = zipCode;
    }
}
