/*
 * Receives the loaded Jamimas home page together with the server's meta message.
 */
package com.lanraren.apps.ui.activity_jamimas;

import com.lanraren.apps.base.MvpView;
import com.lanraren.apps.data.model.jamimas.JamimasHomePageResponse;

public interface JamimasHomeView extends MvpView {
   void showHomePage(JamimasHomePageResponse response, String message);
}
