/*
 * Screen contract for the article list: on top of MvpView it adds showArticles, which receives a
 * page of DataArticle items.
 */
package com.lanraren.apps.ui.activity_list_article;

import com.lanraren.apps.base.MvpView;
import com.lanraren.apps.data.model.ApiResponsePage;
import com.lanraren.apps.data.model.article.DataArticle;

public interface ListArticleView extends MvpView {

    void showArticles(ApiResponsePage<DataArticle> data);
}
