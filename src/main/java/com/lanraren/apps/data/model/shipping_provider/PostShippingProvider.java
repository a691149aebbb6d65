/*
 * Holds a mutable request body with an optional products list, two required strings hashed_id and
 * type, and an optional category_id. The main constructor and the setters for hashed_id and type
 * reject null through Kotlin's Intrinsics checks, while products and category_id may stay null.
 * The second constructor is the default-argument entry point: it reads the mask and then hands
 * everything to the main constructor.
 */
package com.lanraren.apps.data.model.shipping_provider;

import kotlin.jvm.internal.DefaultConstructorMarker;
import kotlin.jvm.internal.Intrinsics;

public final class PostShippingProvider {
    private String category_id;
    private String hashed_id;
    private java.util.List<Product> products;
    private String type;

    public PostShippingProvider(java.util.List<Product> products, String hashed_id, String type, String category_id) {
        // The checks run before any field is assigned, so a null argument throws and no object is
        // built.
        Intrinsics.checkNotNullParameter(hashed_id, "hashed_id");
        Intrinsics.checkNotNullParameter(type, "type");
        this.products = products;
        this.hashed_id = hashed_id;
        this.type = type;
        this.category_id = category_id;
    }

    public final String getCategory_id() {
        return this.category_id;
    }

    public final String getHashed_id() {
        return this.hashed_id;
    }

    public final java.util.List<Product> getProducts() {
        return this.products;
    }

    public final String getType() {
        return this.type;
    }

    public final void setCategory_id(String category_id) {
        this.category_id = category_id;
    }

    public final void setHashed_id(String hashed_id) {
        Intrinsics.checkNotNullParameter(hashed_id, "<set-?>");
        this.hashed_id = hashed_id;
    }

    public final void setProducts(java.util.List<Product> products) {
        this.products = products;
    }

    public final void setType(String type) {
        Intrinsics.checkNotNullParameter(type, "<set-?>");
        this.type = type;
    }

    // Bit 0 of the mask means products was left out and defaults to null
    public PostShippingProvider(java.util.List<Product> products, String hashed_id, String type, String category_id,
            int mask, DefaultConstructorMarker marker) {
        // Only bit 0 is read, so a mask of 1 or 3 both null out products. hashed_id and type still
        // pass through the delegated constructor's null checks.
        this((mask & 1) != 0 ? null : products, hashed_id, type, category_id);
    }
}
