/*
 * Dagger members injector for WishlistActivity whose injectMembers is empty. The two static
 * methods write the wishlist and general presenters straight into the activity's public fields,
 * and the activity's getters throw until those fields are set.
 */
package com.lanraren.apps.ui.activity_wishlist;

import com.lanraren.apps.presenter.general.GeneralPresenter;

import dagger.MembersInjector;

public final class WishlistActivityInjector implements MembersInjector<WishlistActivity> {
    // Members are set through the static inject methods.
    @Override
    public void injectMembers(WishlistActivity instance) {
    }

    public static void injectWishlistPresenter(WishlistActivity instance, WishlistPresenter wishlistPresenter) {
        instance.wishlistPresenter = wishlistPresenter;
    }

    public static void injectGeneralPresenter(WishlistActivity instance, GeneralPresenter generalPresenter) {
        instance.generalPresenter = generalPresenter;
    }
}
