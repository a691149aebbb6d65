/*
 * Callbacks for the Jamimas list screen: one takes the available statuses, the other a paginated
 * history page with its meta message.
 */
package com.lanraren.apps.ui.activity_jamimas_list;

import com.lanraren.apps.base.MvpView;
import com.lanraren.apps.data.model.ResponseDataPaginate;
import com.lanraren.apps.data.model.jamimas.JamimasHistoryResponse;
import com.lanraren.apps.data.model.jamimas.JamimasStatusListResponse;

import java.util.List;

public interface JamimasListView extends MvpView {
   void showStatusList(List<JamimasStatusListResponse> statusList);

   void showHistory(ResponseDataPaginate<JamimasHistoryResponse> history, String message);
}
