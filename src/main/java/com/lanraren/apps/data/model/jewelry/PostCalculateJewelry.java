/*
 * Holds a mutable calculation request for a list of Product items, with a type, an address
 * identifier, a gold-balance flag and a payment code. type and address_id are null-checked in the
 * constructor and in their setters, while order_item and payment_code may be null. A second
 * constructor, taking a bit mask and a DefaultConstructorMarker, lets callers omit order_item and
 * get null in its place.
 */
package com.lanraren.apps.data.model.jewelry;

import java.util.List;

import kotlin.jvm.internal.DefaultConstructorMarker;
import kotlin.jvm.internal.Intrinsics;

public final class PostCalculateJewelry {
    private String address_id;
    /**
     * The list reference is stored as given, so later changes the caller makes to that list show
     * up here.
     */
    private List<Product> order_item;
    private String payment_code;
    private String type;
    private boolean with_gold_balance;

    public PostCalculateJewelry(List<Product> order_item, String type, String address_id, boolean with_gold_balance, String payment_code) {
        Intrinsics.checkNotNullParameter(type, "type");
        Intrinsics.checkNotNullParameter(address_id, "address_id");
        this.order_item = order_item;
        this.type = type;
        this.address_id = address_id;
        this.with_gold_balance = with_gold_balance;
        this.payment_code = payment_code;
    }

    public final String getAddress_id() {
        return this.address_id;
    }

    public final List<Product> getOrder_item() {
        return this.order_item;
    }

    public final String getPayment_code() {
        return this.payment_code;
    }

    public final String getType() {
        return this.type;
    }

    public final boolean getWith_gold_balance() {
        return this.with_gold_balance;
    }

    public final void setAddress_id(String address_id) {
        Intrinsics.checkNotNullParameter(address_id, "<set-?>");
        this.address_id = address_id;
    }

    public final void setOrder_item(List<Product> order_item) {
        this.order_item = order_item;
    }

    public final void setPayment_code(String payment_code) {
        this.payment_code = payment_code;
    }

    public final void setType(String type) {
        Intrinsics.checkNotNullParameter(type, "<set-?>");
        this.type = type;
    }

    public final void setWith_gold_balance(boolean with_gold_balance) {
        this.with_gold_balance = with_gold_balance;
    }

    // Default-argument constructor: each set bit in mask replaces that argument with its default
    public PostCalculateJewelry(List order_item, String type, String address_id, boolean with_gold_balance, String payment_code, int mask, DefaultConstructorMarker marker) {
        // Only bit 1 is read: mask 1 replaces order_item with null and passes every other argument
        // through unchanged, so the main constructor still null-checks type and address_id.
        this((mask & 1) != 0 ? null : order_item, type, address_id, with_gold_balance, payment_code);
    }
}
