/*
 * Holds an optional filter for jewelry listings: search text, a sort key, a price type, a minimum
 * and maximum amount, and lists of category, finishing and brand identifiers. No field is
 * null-checked, so every field may be null. The no-argument constructor builds an instance with
 * all eight fields null by routing through the mask constructor, which reads one bit per argument
 * in declaration order.
 */
package com.lanraren.apps.data.model.jewelry;

import java.util.List;

import kotlin.jvm.internal.DefaultConstructorMarker;

public final class PostFilterJewelry {
    private List<String> brand_id;
    private List<String> category_id;
    private List<String> finishing;
    /**
     * min_amount and max_amount are boxed Doubles, and nothing ties them together, so a minimum
     * above the maximum is kept as given.
     */
    private Double max_amount;
    private Double min_amount;
    private String price_type;
    private String search;
    private String sort;

    public PostFilterJewelry(String search, String sort, String price_type, Double min_amount, Double max_amount, List<String> category_id, List<String> finishing, List<String> brand_id) {
        this.search = search;
        this.sort = sort;
        this.price_type = price_type;
        this.min_amount = min_amount;
        this.max_amount = max_amount;
        this.category_id = category_id;
        this.finishing = finishing;
        this.brand_id = brand_id;
    }

    public final List<String> getBrand_id() {
        return this.brand_id;
    }

    public final List<String> getCategory_id() {
        return this.category_id;
    }

    public final List<String> getFinishing() {
        return this.finishing;
    }

    public final Double getMax_amount() {
        return this.max_amount;
    }

    public final Double getMin_amount() {
        return this.min_amount;
    }

    public final String getPrice_type() {
        return this.price_type;
    }

    public final String getSearch() {
        return this.search;
    }

    public final String getSort() {
        return this.sort;
    }

    public final void setBrand_id(List<String> brand_id) {
        this.brand_id = brand_id;
    }

    public final void setCategory_id(List<String> category_id) {
        this.category_id = category_id;
    }

    public final void setFinishing(List<String> finishing) {
        this.finishing = finishing;
    }

    public final void setMax_amount(Double max_amount) {
        this.max_amount = max_amount;
    }

    public final void setMin_amount(Double min_amount) {
        this.min_amount = min_amount;
    }

    public final void setPrice_type(String price_type) {
        this.price_type = price_type;
    }

    public final void setSearch(String search) {
        this.search = search;
    }

    public final void setSort(String sort) {
        this.sort = sort;
    }

    // Default-argument constructor: each set bit in mask replaces that argument with its default
    public PostFilterJewelry(String search, String sort, String price_type, Double min_amount, Double max_amount, List category_id, List finishing, List brand_id, int mask, DefaultConstructorMarker marker) {
        // Bit values follow argument positions: 1 search, 2 sort, 4 price_type, 8 min_amount, 16
        // max_amount, 32 category_id, 64 finishing, 128 brand_id. For example, mask 6 (2+4) sets
        // sort and price_type to null and keeps the rest.
        this((mask & 1) != 0 ? null : search, (mask & 2) != 0 ? null : sort, (mask & 4) != 0 ? null : price_type, (mask & 8) != 0 ? null : min_amount, (mask & 16) != 0 ? null : max_amount, (mask & 32) != 0 ? null : category_id, (mask & 64) != 0 ? null : finishing, (mask & 128) != 0 ? null : brand_id);
    }

    public PostFilterJewelry() {
        // 255 has all eight bits set (1+2+...+128), so every argument is replaced by null.
        this(null, null, null, null, null, null, null, null, 255, null);
    }
}
