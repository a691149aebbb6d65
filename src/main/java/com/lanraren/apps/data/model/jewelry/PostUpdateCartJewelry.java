/*
 * Wraps a single, possibly null list of Cart entries in a mutable holder. The no-argument
 * constructor passes mask 1 to the default-argument constructor, which sets cart to null.
 */
package com.lanraren.apps.data.model.jewelry;

import java.util.List;

import kotlin.jvm.internal.DefaultConstructorMarker;

public final class PostUpdateCartJewelry {
    private List<Cart> cart;

    public PostUpdateCartJewelry(List<Cart> cart) {
        // Keeps the caller's list reference, not a copy.
        this.cart = cart;
    }

    public final List<Cart> getCart() {
        return this.cart;
    }

    public final void setCart(List<Cart> cart) {
        this.cart = cart;
    }

    // Default-argument constructor: each set bit in mask replaces that argument with its default
    public PostUpdateCartJewelry(List cart, int mask, DefaultConstructorMarker marker) {
        this((mask & 1) != 0 ? null : cart);
    }

    public PostUpdateCartJewelry() {
        this(null, 1, null);
    }
}
