/*
 * Loads articles from TreasuryApiService for a ListArticleView with RxJava. Each load requires an
 * attached view and cancels the previous request through the shared disposable. It runs on the
 * io-to-main schedulers, passes results to showArticles and errors to ErrorMapper, and hides
 * loading when the stream ends either way.
 */
package com.lanraren.apps.ui.activity_list_article;

import com.lanraren.apps.api.TreasuryApiService;
import com.lanraren.apps.base.BasePresenter;
import com.lanraren.apps.data.model.ApiResponse;
import com.lanraren.apps.data.model.ApiResponsePage;
import com.lanraren.apps.data.model.article.DataArticle;
import com.lanraren.apps.util.ErrorMapper;
import com.lanraren.apps.util.RxSchedulers;
import com.lanraren.apps.util.TaskUtils;

import io.reactivex.disposables.Disposable;

public class ListArticlePresenter extends BasePresenter<ListArticleView> {

    /**
     * Holds only the latest request; starting a load cancels the one before it.
     */
    public Disposable disposable;

    public ListArticlePresenter(TreasuryApiService dataManager) {
        // dataManager is an inherited field.
        this.dataManager = dataManager;
    }
    private void onReloadComplete() throws Exception {
        getView().hideLoading();
    }

    private void onArticlesLoaded(ApiResponse data) throws Exception {
        // The page is only shown when its inner list is not null; otherwise the screen keeps its
        // current content.
        if(((ApiResponsePage) data.getData()).getData() != null) {
            ((ListArticleView) getView()).showArticles((ApiResponsePage<DataArticle>) data.getData());
        }
    }

    private void onArticlesError(Throwable throwable) throws Exception {
        ErrorMapper.reportError(getView(), throwable);
    }

    private void onPageComplete() throws Exception {
        getView().hideLoading();
    }

    private void onPageLoaded(ApiResponse data) throws Exception {
        ((ListArticleView) getView()).showArticles((ApiResponsePage<DataArticle>) data.getData());
    }

    private void onPageError(Throwable throwable) throws Exception {
        ErrorMapper.reportError(getView(), throwable);
    }

    public void attachArticleView(ListArticleView mvpView) {
        super.attachView(mvpView);
    }

    public void loadArticles() {
        checkAttached();
        // Cancelling first stops an older response from arriving after this one.
        TaskUtils.cancelIfActive(disposable);

        // doFinally runs after success or error, so the swipe spinner and progress dialog are
        // always cleared.
        disposable = dataManager.fetchArticles()
                .compose(RxSchedulers.ioToMain())
                .doFinally(() -> onReloadComplete())
                .subscribe(data -> {
                            onArticlesLoaded(data);
                        },
                        throwable -> {
                            onArticlesError(throwable);
                        });
    }

    public void loadArticlesByCategory(String type) {
        checkAttached();
        TaskUtils.cancelIfActive(disposable);
        // Unlike loadArticles, this path turns the swipe spinner on before fetching.
        getView().showLoading();
        disposable = dataManager.fetchArticlesByQuery(type)
                .compose(RxSchedulers.ioToMain())
                .doFinally(() -> onPageComplete())
                .subscribe(data -> {
                            onPageLoaded(data);
                        },
                        throwable -> {
                            onPageError(throwable);
                        });
    }
}
