package com.lanraren.apps.ui.activity_wishlist;

import com.lanraren.apps.presenter.general.GeneralPresenter;

import f.MembersInjector;

/**
 * Fills the two fields whose getters in WishlistActivity throw while they are still null.
 */
public final class WishlistActivityInjector implements MembersInjector<WishlistActivity> {
    public static void injectWishlistPresenter(WishlistActivity instance, WishlistPresenter wishlistPresenter) {
        instance.wishlistPresenter = wishlistPresenter;
    }

    public static void injectGeneralPresenter(WishlistActivity instance, GeneralPresenter generalPresenter) {
        instance.generalPresenter = generalPresenter;
    }
}
