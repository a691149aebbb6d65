/*
 * Callbacks GiftcardSummaryPresenter uses to show a category detail, its nominal suggestions and a
 * contact, beside the showLoading and hideLoading it inherits.
 */
package com.lanraren.apps.ui.activity_giftcard_summary;

import com.lanraren.apps.base.MvpView;
import com.lanraren.apps.data.model.calculate.NominalSuggestionResponse;
import com.lanraren.apps.data.model.contact.Contact;
import com.lanraren.apps.data.model.giftcard.category.GiftcardCategoryDetailResponse;

import java.util.List;

public interface GiftcardSummaryView extends MvpView {
  void showCategoryDetail(GiftcardCategoryDetailResponse category);

  void showNominalSuggestions(List<NominalSuggestionResponse> nominals);

  void showContact(Contact contact);
}
