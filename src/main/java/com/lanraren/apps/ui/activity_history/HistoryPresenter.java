/*
 * Loads each kind of transaction history for a HistoryView, once as a first request and once by
 * page number. Every loader follows one path: check that a view is attached, cancel the previous
 * request, in most cases show loading, call TreasuryApiService, switch from the IO scheduler to
 * the main thread, hide loading in doFinally, then hand the data to the matching view method or
 * the error to ErrorMapper. One disposable is shared by all loaders, so starting any history
 * request cancels whichever one, of any kind, is still running.
 */
package com.lanraren.apps.ui.activity_history;

import com.lanraren.apps.data.model.ApiResponse;
import com.lanraren.apps.data.model.ResponseDataPaginate;
import com.lanraren.apps.data.model.allHistory.ResponseAllHistory;
import com.lanraren.apps.data.model.crypto.CryptoBuyHistoryResponse;
import com.lanraren.apps.data.model.crypto.CryptoSellHistoryResponse;
import com.lanraren.apps.data.model.donation.GiftcardDonationHistoryResponse;
import com.lanraren.apps.data.model.gold_history.buy.DirectPurchaseHistoryResponse;
import com.lanraren.apps.data.model.gold_history.sell.SellHistoryResponse;
import com.lanraren.apps.data.model.gold_staking.GoldStakingHistoryResponse;
import com.lanraren.apps.data.model.jewelry.JewelryHistoryResponse;
import com.lanraren.apps.data.model.voucher.VoucherHistoryResponse;
import com.lanraren.apps.data.model.voucher_reseller.VoucherResellerBuyHistoryResponse;
import com.lanraren.apps.data.model.wallet.topup.TopupHistoryResponse;
import com.lanraren.apps.data.model.wallet.withdraw.WithdrawHistoryResponse;
import com.lanraren.apps.base.BasePresenter;
import com.lanraren.apps.api.TreasuryApiService;
import com.lanraren.apps.util.ErrorMapper;
import com.lanraren.apps.util.RxSchedulers;
import com.lanraren.apps.util.TaskUtils;

import io.reactivex.disposables.Disposable;

public class HistoryPresenter extends BasePresenter<HistoryView> {

    /**
     * Shared by all twenty-four loaders. For example, with loadTopupHistory still in flight, a
     * call to loadJewelryHistoryPage(2) cancels the topup chain, so onTopupLoaded never runs, then
     * stores the jewelry chain here; only showJewelryHistory can follow.
     */
    public Disposable disposable;


    public HistoryPresenter(TreasuryApiService dataManager) {
        this.dataManager = dataManager;
    }

    @Override
    public void attachView(HistoryView mvpView){
        super.attachView(mvpView);
    }

    /**
     * First request for the combined history list. Unlike the wallet, crypto, voucher, jewelry and
     * staking loaders, it does not call showLoading, though its doFinally still calls hideLoading.
     */
    public void loadAllHistory(){
        // Every loader calls checkAttached before touching the disposable or the view.
        checkAttached();
        // Cancelling first means a request that is replaced never reaches onAllHistoryLoaded.
        TaskUtils.cancelIfActive(disposable);
        // doFinally sits after the scheduler switch, so hideLoading runs on the main thread once
        // the call succeeds or fails, and it also runs when a later loader cancels this chain.
        disposable = dataManager.fetchAllHistory()
                .compose(RxSchedulers.ioToMain())
                .doFinally(this::onAllHistoryFetchFinish)
                .subscribe(this::onAllHistoryLoaded, this::onAllHistoryError);
    }

    /**
     * Each FetchFinish callback here only hides loading, even for loaders that never showed it, so
     * the view's hideLoading has to cope with being called while nothing is shown.
     */
    private void onAllHistoryFetchFinish() throws Exception {
        getView().hideLoading();
    }

    /**
     * The response is a raw ApiResponse, so the payload is cast to ResponseAllHistory here; the
     * paged variant uses the same cast and view method.
     */
    private void onAllHistoryLoaded(ApiResponse apiResponse) throws Exception {
        getView().showAllHistory((ResponseAllHistory)apiResponse.getData());
    }

    /**
     * Every error callback in this class does the same thing: it passes the view and the throwable
     * to ErrorMapper, with no retry and no clearing of data the view already shows.
     */
    private void onAllHistoryError(Throwable throwable) throws Exception {
        ErrorMapper.reportError(getView(), throwable);
    }

    /**
     * Same as loadAllHistory but for one page; the page number goes to the API unchanged, so its
     * range, base and null handling rest with the service.
     */
    public void loadAllHistoryPage(Integer page){
        checkAttached();
        TaskUtils.cancelIfActive(disposable);
        // fetchAllHistoryPage replaces fetchAllHistory; scheduler, doFinally and callback order
        // are identical.
        disposable = dataManager.fetchAllHistoryPage(page)
                .compose(RxSchedulers.ioToMain())
                .doFinally(this::onAllHistoryPageFetchFinish)
                .subscribe(this::onAllHistoryPageLoaded, this::onAllHistoryPageError);
    }

    private void onAllHistoryPageFetchFinish() throws Exception {
        getView().hideLoading();
    }

    /**
     * Same cast and view method as onAllHistoryLoaded, so a page result is appended or replaced
     * however showAllHistory chooses; no page number travels with it.
     */
    private void onAllHistoryPageLoaded(ApiResponse apiResponse) throws Exception {
        getView().showAllHistory((ResponseAllHistory)apiResponse.getData());
    }

    private void onAllHistoryPageError(Throwable throwable) throws Exception {
        ErrorMapper.reportError(getView(), throwable);
    }

    /**
     * Paged sell history; like the all-history pair it shows no loading indicator itself. Sell
     * results arrive as ApiResponse and are cast to SellHistoryResponse, not to a
     * ResponseDataPaginate.
     */
    public void loadSellHistoryPage(Integer page){
        checkAttached();
        TaskUtils.cancelIfActive(disposable);
        // fetchSellHistoryPage receives the page as given; the chain then follows the same
        // scheduler and doFinally order as the first-page loader.
        disposable = dataManager.fetchSellHistoryPage(page)
                .compose(RxSchedulers.ioToMain())
                .doFinally(this::onSellPageFetchFinish)
                .subscribe(this::onSellPageLoaded, this::onSellPageError);
    }

    private void onSellPageFetchFinish() throws Exception {
        getView().hideLoading();
    }

    private void onSellPageLoaded(ApiResponse apiResponse) throws Exception {
        getView().showSellHistory((SellHistoryResponse) apiResponse.getData());
    }

    private void onSellPageError(Throwable throwable) throws Exception {
        ErrorMapper.reportError(getView(), throwable);
    }

    /**
     * First-page sell request; it and loadSellHistoryPage feed the same showSellHistory, so the
     * view cannot tell which one produced a result.
     */
    public void loadSellHistory(){
        checkAttached();
        TaskUtils.cancelIfActive(disposable);
        disposable = dataManager.fetchSellHistory()
                .compose(RxSchedulers.ioToMain())
                .doFinally(this::onSellFetchFinish)
                .subscribe(this::onSellLoaded, this::onSellError);
    }

    private void onSellFetchFinish() throws Exception {
        getView().hideLoading();
    }

    private void onSellLoaded(ApiResponse apiResponse) throws Exception {
        // Cast of the raw payload; a payload of another type fails here rather than in the view.
        getView().showSellHistory((SellHistoryResponse) apiResponse.getData());
    }

    private void onSellError(Throwable throwable) throws Exception {
        ErrorMapper.reportError(getView(), throwable);
    }

    /**
     * Direct purchase history: the service already emits ResponseDataPaginate, so it is passed
     * through without unwrapping. Again there is no showLoading call before the request.
     */
    public void loadDirectPurchaseHistory(){
        checkAttached();
        TaskUtils.cancelIfActive(disposable);
        disposable = dataManager.fetchDirectPurchaseHistory()
                .compose(RxSchedulers.ioToMain())
                .doFinally(this::onDirectPurchaseFetchFinish)
                .subscribe(this::onDirectPurchaseLoaded, this::onDirectPurchaseError);
    }

    private void onDirectPurchaseFetchFinish() throws Exception {
        getView().hideLoading();
    }

    /**
     * Typed callback: unlike the all and sell loaders, no ApiResponse wrapper or cast is involved.
     */
    private void onDirectPurchaseLoaded(ResponseDataPaginate<DirectPurchaseHistoryResponse> responseDataPaginate) throws Exception {
        getView().showDirectPurchaseHistory(responseDataPaginate);
    }

    private void onDirectPurchaseError(Throwable throwable) throws Exception {
        ErrorMapper.reportError(getView(), throwable);
    }

    /**
     * Paged variant, delivering to the same view method as loadDirectPurchaseHistory.
     */
    public void loadDirectPurchaseHistoryPage(Integer page){
        checkAttached();
        TaskUtils.cancelIfActive(disposable);
        disposable = dataManager.fetchDirectPurchaseHistoryPage(page)
                .compose(RxSchedulers.ioToMain())
                .doFinally(this::onDirectPurchasePageFetchFinish)
                .subscribe(this::onDirectPurchasePageLoaded, this::onDirectPurchasePageError);
    }

    private void onDirectPurchasePageFetchFinish() throws Exception {
        getView().hideLoading();
    }

    private void onDirectPurchasePageLoaded(ResponseDataPaginate<DirectPurchaseHistoryResponse> responseDataPaginate) throws Exception {
        getView().showDirectPurchaseHistory(responseDataPaginate);
    }

    private void onDirectPurchasePageError(Throwable throwable) throws Exception {
        ErrorMapper.reportError(getView(), throwable);
    }

    /**
     * From here on each loader shows loading, and always after cancelling: any hideLoading fired
     * by the cancelled chain's doFinally then lands before the new indicator instead of hiding it.
     */
    public void loadVoucherResellerBuyHistory(){
        checkAttached();
        TaskUtils.cancelIfActive(disposable);
        // showLoading runs on the calling thread before the request starts; hideLoading comes
        // later from doFinally.
        getView().showLoading();
        // Voucher reseller purchases arrive as ResponseDataPaginate and go straight to
        // showVoucherResellerBuyHistory.
        disposable = dataManager.fetchVoucherResellerBuyHistory()
                .compose(RxSchedulers.ioToMain())
                .doFinally(this::onVoucherResellerFetchFinish)
                .subscribe(this::onVoucherResellerBuyLoaded, this::onVoucherResellerBuyError);
    }

    private void onVoucherResellerFetchFinish() throws Exception {
        getView().hideLoading();
    }

    private void onVoucherResellerBuyLoaded(ResponseDataPaginate<VoucherResellerBuyHistoryResponse> responseDataPaginate) throws Exception {
        getView().showVoucherResellerBuyHistory(responseDataPaginate);
    }

    private void onVoucherResellerBuyError(Throwable throwable) throws Exception {
        ErrorMapper.reportError(getView(), throwable);
    }

    /**
     * Results go to the same view method as the first request, with no page number attached, so
     * the view must track which page it asked for.
     */
    public void loadVoucherResellerBuyHistoryPage(Integer page){
        checkAttached();
        TaskUtils.cancelIfActive(disposable);
        getView().showLoading();
        disposable = dataManager.fetchVoucherResellerBuyHistoryPage(page)
                .compose(RxSchedulers.ioToMain())
                .doFinally(this::onVoucherResellerPageFetchFinish)
                .subscribe(this::onVoucherResellerBuyPageLoaded, this::onVoucherResellerBuyPageError);
    }

    private void onVoucherResellerPageFetchFinish() throws Exception {
        getView().hideLoading();
    }

    private void onVoucherResellerBuyPageLoaded(ResponseDataPaginate<VoucherResellerBuyHistoryResponse> responseDataPaginate) throws Exception {
        getView().showVoucherResellerBuyHistory(responseDataPaginate);
    }

    private void onVoucherResellerBuyPageError(Throwable throwable) throws Exception {
        ErrorMapper.reportError(getView(), throwable);
    }

    /**
     * Jewelry history, first request, with the same cancel, show, fetch and hide order as the
     * reseller loader.
     */
    public void loadJewelryHistory(){
        checkAttached();
        TaskUtils.cancelIfActive(disposable);
        getView().showLoading();
        disposable = dataManager.fetchJewelryHistory()
                .compose(RxSchedulers.ioToMain())
                .doFinally(this::onJewelryFetchFinish)
                .subscribe(this::onJewelryLoaded, this::onJewelryError);
    }

    private void onJewelryFetchFinish() throws Exception {
        getView().hideLoading();
    }

    /**
     * The paginated jewelry response goes to the view unchanged.
     */
    private void onJewelryLoaded(ResponseDataPaginate<JewelryHistoryResponse> jewelryHistoryResponse) throws Exception {
        getView().showJewelryHistory(jewelryHistoryResponse);
    }

    private void onJewelryError(Throwable throwable) throws Exception {
        ErrorMapper.reportError(getView(), throwable);
    }

    /**
     * Page variant; page is passed to fetchJewelryHistoryPage as given.
     */
    public void loadJewelryHistoryPage(Integer page){
        checkAttached();
        TaskUtils.cancelIfActive(disposable);
        getView().showLoading();
        disposable = dataManager.fetchJewelryHistoryPage(page)
                .compose(RxSchedulers.ioToMain())
                .doFinally(this::onJewelryPageFetchFinish)
                .subscribe(this::onJewelryPageLoaded, this::onJewelryPageError);
    }

    private void onJewelryPageFetchFinish() throws Exception {
        getView().hideLoading();
    }

    private void onJewelryPageLoaded(ResponseDataPaginate<JewelryHistoryResponse> jewelryHistoryResponse) throws Exception {
        getView().showJewelryHistory(jewelryHistoryResponse);
    }

    private void onJewelryPageError(Throwable throwable) throws Exception {
        ErrorMapper.reportError(getView(), throwable);
    }

    /**
     * Withdraw history; same steps as the jewelry loaders, ending in showWithdrawHistory.
     */
    public void loadWithdrawHistory(){
        checkAttached();
        TaskUtils.cancelIfActive(disposable);
        getView().showLoading();
        disposable = dataManager.fetchWithdrawHistory()
                .compose(RxSchedulers.ioToMain())
                .doFinally(this::onWithdrawFetchFinish)
                .subscribe(this::onWithdrawLoaded, this::onWithdrawError);
    }

    private void onWithdrawFetchFinish() throws Exception {
        getView().hideLoading();
    }

    private void onWithdrawLoaded(ResponseDataPaginate<WithdrawHistoryResponse> withdrawHistoryResponse) throws Exception {
        getView().showWithdrawHistory(withdrawHistoryResponse);
    }

    private void onWithdrawError(Throwable throwable) throws Exception {
        ErrorMapper.reportError(getView(), throwable);
    }

    /**
     * Page variant of the withdraw loader; a page call cancels a first-page withdraw request still
     * running, and the reverse holds too.
     */
    public void loadWithdrawHistoryPage(Integer page){
        checkAttached();
        TaskUtils.cancelIfActive(disposable);
        getView().showLoading();
        disposable = dataManager.fetchWithdrawHistoryPage(page)
                .compose(RxSchedulers.ioToMain())
                .doFinally(this::onWithdrawPageFetchFinish)
                .subscribe(this::onWithdrawPageLoaded, this::onWithdrawPageError);
    }

    private void onWithdrawPageFetchFinish() throws Exception {
        getView().hideLoading();
    }

    private void onWithdrawPageLoaded(ResponseDataPaginate<WithdrawHistoryResponse> withdrawHistoryResponse) throws Exception {
        getView().showWithdrawHistory(withdrawHistoryResponse);
    }

    private void onWithdrawPageError(Throwable throwable) throws Exception {
        ErrorMapper.reportError(getView(), throwable);
    }

    /**
     * Crypto buy and crypto sell use separate endpoints and view methods but the same disposable,
     * so requesting one cancels the other if it is still running.
     */
    public void loadCryptoBuyHistory(){
        checkAttached();
        TaskUtils.cancelIfActive(disposable);
        getView().showLoading();
        disposable = dataManager.fetchCryptoBuyHistory()
                .compose(RxSchedulers.ioToMain())
                .doFinally(this::onCryptoBuyFetchFinish)
                .subscribe(this::onCryptoBuyLoaded, this::onCryptoBuyError);
    }

    private void onCryptoBuyFetchFinish() throws Exception {
        getView().hideLoading();
    }

    private void onCryptoBuyLoaded(ResponseDataPaginate<CryptoBuyHistoryResponse> cryptoBuyHistoryResponse) throws Exception {
        getView().showCryptoBuyHistory(cryptoBuyHistoryResponse);
    }

    private void onCryptoBuyError(Throwable throwable) throws Exception {
        ErrorMapper.reportError(getView(), throwable);
    }

    /**
     * Page variant, ending in showCryptoBuyHistory like the first request.
     */
    public void loadCryptoBuyHistoryPage(Integer page){
        checkAttached();
        TaskUtils.cancelIfActive(disposable);
        getView().showLoading();
        disposable = dataManager.fetchCryptoBuyHistoryPage(page)
                .compose(RxSchedulers.ioToMain())
                .doFinally(this::onCryptoBuyPageFetchFinish)
                .subscribe(this::onCryptoBuyPageLoaded, this::onCryptoBuyPageError);
    }

    private void onCryptoBuyPageFetchFinish() throws Exception {
        getView().hideLoading();
    }

    private void onCryptoBuyPageLoaded(ResponseDataPaginate<CryptoBuyHistoryResponse> cryptoBuyHistoryResponse) throws Exception {
        getView().showCryptoBuyHistory(cryptoBuyHistoryResponse);
    }

    private void onCryptoBuyPageError(Throwable throwable) throws Exception {
        ErrorMapper.reportError(getView(), throwable);
    }

    /**
     * Crypto sell history, first request.
     */
    public void loadCryptoSellHistory(){
        checkAttached();
        TaskUtils.cancelIfActive(disposable);
        getView().showLoading();
        disposable = dataManager.fetchCryptoSellHistory()
                .compose(RxSchedulers.ioToMain())
                .doFinally(this::onCryptoSellFetchFinish)
                .subscribe(this::onCryptoSellLoaded, this::onCryptoSellError);
    }

    private void onCryptoSellFetchFinish() throws Exception {
        getView().hideLoading();
    }

    private void onCryptoSellLoaded(ResponseDataPaginate<CryptoSellHistoryResponse> cryptoSellHistoryResponse) throws Exception {
        getView().showCryptoSellHistory(cryptoSellHistoryResponse);
    }

    private void onCryptoSellError(Throwable throwable) throws Exception {
        ErrorMapper.reportError(getView(), throwable);
    }

    /**
     * Page variant of the crypto sell loader.
     */
    public void loadCryptoSellHistoryPage(Integer page){
        checkAttached();
        TaskUtils.cancelIfActive(disposable);
        getView().showLoading();
        disposable = dataManager.fetchCryptoSellHistoryPage(page)
                .compose(RxSchedulers.ioToMain())
                .doFinally(this::onCryptoSellPageFetchFinish)
                .subscribe(this::onCryptoSellPageLoaded, this::onCryptoSellPageError);
    }

    private void onCryptoSellPageFetchFinish() throws Exception {
        getView().hideLoading();
    }

    private void onCryptoSellPageLoaded(ResponseDataPaginate<CryptoSellHistoryResponse> cryptoSellHistoryResponse) throws Exception {
        getView().showCryptoSellHistory(cryptoSellHistoryResponse);
    }

    private void onCryptoSellPageError(Throwable throwable) throws Exception {
        ErrorMapper.reportError(getView(), throwable);
    }

    /**
     * Gold staking history, first request; the paginated response goes straight to
     * showGoldStakingHistory.
     */
    public void loadGoldStakingHistory(){
        checkAttached();
        TaskUtils.cancelIfActive(disposable);
        getView().showLoading();
        disposable = dataManager.fetchGoldStakingHistory()
                .compose(RxSchedulers.ioToMain())
                .doFinally(this::onGoldStakingFetchFinish)
                .subscribe(this::onGoldStakingLoaded, this::onGoldStakingError);
    }

    private void onGoldStakingFetchFinish() throws Exception {
        getView().hideLoading();
    }

    private void onGoldStakingLoaded(ResponseDataPaginate<GoldStakingHistoryResponse> goldStakingHistoryResponse) throws Exception {
        getView().showGoldStakingHistory(goldStakingHistoryResponse);
    }

    private void onGoldStakingError(Throwable throwable) throws Exception {
        ErrorMapper.reportError(getView(), throwable);
    }

    /**
     * Page variant of the staking loader.
     */
    public void loadGoldStakingHistoryPage(Integer page){
        checkAttached();
        TaskUtils.cancelIfActive(disposable);
        getView().showLoading();
        disposable = dataManager.fetchGoldStakingHistoryPage(page)
                .compose(RxSchedulers.ioToMain())
                .doFinally(this::onGoldStakingPageFetchFinish)
                .subscribe(this::onGoldStakingPageLoaded, this::onGoldStakingPageError);
    }

    private void onGoldStakingPageFetchFinish() throws Exception {
        getView().hideLoading();
    }

    private void onGoldStakingPageLoaded(ResponseDataPaginate<GoldStakingHistoryResponse> goldStakingHistoryResponse) throws Exception {
        getView().showGoldStakingHistory(goldStakingHistoryResponse);
    }

    private void onGoldStakingPageError(Throwable throwable) throws Exception {
        ErrorMapper.reportError(getView(), throwable);
    }

    /**
     * Donation history filtered by the fixed type "sender"; a caller cannot choose another type
     * through this method.
     */
    public void loadGiftcardDonationHistory(){
        checkAttached();
        TaskUtils.cancelIfActive(disposable);
        getView().showLoading();
        // The type string is the only filter; results arrive already paginated and go to
        // showGiftcardDonationHistory.
        disposable = dataManager.fetchGiftcardDonationHistoryByType("sender")
                .compose(RxSchedulers.ioToMain())
                .doFinally(this::onGiftcardDonationFetchFinish)
                .subscribe(this::onGiftcardDonationLoaded, this::onGiftcardDonationError);
    }

    private void onGiftcardDonationFetchFinish() throws Exception {
        getView().hideLoading();
    }

    private void onGiftcardDonationLoaded(ResponseDataPaginate<GiftcardDonationHistoryResponse> giftcardDonationHistoryResponse) throws Exception {
        getView().showGiftcardDonationHistory(giftcardDonationHistoryResponse);
    }

    private void onGiftcardDonationError(Throwable throwable) throws Exception {
        ErrorMapper.reportError(getView(), throwable);
    }

    /**
     * The page request goes through fetchFilteredJewelryPage with the page number and the same
     * "sender" value as the first request; whatever it emits is delivered to the view as giftcard
     * donation history.
     */
    public void loadGiftcardDonationHistoryPage(Integer page){
        checkAttached();
        TaskUtils.cancelIfActive(disposable);
        getView().showLoading();
        disposable = dataManager.fetchFilteredJewelryPage(page, "sender")
                .compose(RxSchedulers.ioToMain())
                .doFinally(this::onGiftcardDonationPageFetchFinish)
                .subscribe(this::onGiftcardDonationPageLoaded, this::onGiftcardDonationPageError);
    }

    private void onGiftcardDonationPageFetchFinish() throws Exception {
        getView().hideLoading();
    }

    /**
     * Page results of the donation list reach showGiftcardDonationHistory with the same parameter
     * type as the first request.
     */
    private void onGiftcardDonationPageLoaded(ResponseDataPaginate<GiftcardDonationHistoryResponse> giftcardDonationHistoryResponse) throws Exception {
        getView().showGiftcardDonationHistory(giftcardDonationHistoryResponse);
    }

    private void onGiftcardDonationPageError(Throwable throwable) throws Exception {
        ErrorMapper.reportError(getView(), throwable);
    }

    /**
     * Topup history, first request, delivered to showTopupHistory.
     */
    public void loadTopupHistory(){
        checkAttached();
        TaskUtils.cancelIfActive(disposable);
        getView().showLoading();
        disposable = dataManager.fetchTopupHistory()
                .compose(RxSchedulers.ioToMain())
                .doFinally(this::onTopupFetchFinish)
                .subscribe(this::onTopupLoaded, this::onTopupError);
    }

    private void onTopupFetchFinish() throws Exception {
        getView().hideLoading();
    }

    private void onTopupLoaded(ResponseDataPaginate<TopupHistoryResponse> topupHistoryResponse) throws Exception {
        getView().showTopupHistory(topupHistoryResponse);
    }

    private void onTopupError(Throwable throwable) throws Exception {
        ErrorMapper.reportError(getView(), throwable);
    }

    /**
     * Page variant of the topup loader.
     */
    public void loadTopupHistoryPage(Integer page){
        checkAttached();
        TaskUtils.cancelIfActive(disposable);
        getView().showLoading();
        disposable = dataManager.fetchTopupHistoryPage(page)
                .compose(RxSchedulers.ioToMain())
                .doFinally(this::onTopupPageFetchFinish)
                .subscribe(this::onTopupPageLoaded, this::onTopupPageError);
    }

    private void onTopupPageFetchFinish() throws Exception {
        getView().hideLoading();
    }

    private void onTopupPageLoaded(ResponseDataPaginate<TopupHistoryResponse> topupHistoryResponse) throws Exception {
        getView().showTopupHistory(topupHistoryResponse);
    }

    private void onTopupPageError(Throwable throwable) throws Exception {
        ErrorMapper.reportError(getView(), throwable);
    }

    public void loadVoucherHistory(){
        checkAttached();
        TaskUtils.cancelIfActive(disposable);
        getView().showLoading();
        // Voucher purchases come back as ResponseDataPaginate of VoucherHistoryResponse, a
        // different type from the reseller list above.
        disposable = dataManager.fetchVoucherHistory()
                .compose(RxSchedulers.ioToMain())
                .doFinally(this::onVoucherFetchFinish)
                .subscribe(this::onVoucherLoaded, this::onVoucherError);
    }

    private void onVoucherFetchFinish() throws Exception {
        getView().hideLoading();
    }

    private void onVoucherLoaded(ResponseDataPaginate<VoucherHistoryResponse> voucherHistoryResponse) throws Exception {
        getView().showVoucherHistory(voucherHistoryResponse);
    }

    private void onVoucherError(Throwable throwable) throws Exception {
        ErrorMapper.reportError(getView(), throwable);
    }

    /**
     * Page variant of the voucher loader.
     */
    public void loadVoucherHistoryPage(Integer page){
        checkAttached();
        TaskUtils.cancelIfActive(disposable);
        getView().showLoading();
        disposable = dataManager.fetchVoucherHistoryPage(page)
                .compose(RxSchedulers.ioToMain())
                .doFinally(this::onVoucherPageFetchFinish)
                .subscribe(this::onVoucherPageLoaded, this::onVoucherPageError);
    }

    private void onVoucherPageFetchFinish() throws Exception {
        getView().hideLoading();
    }

    private void onVoucherPageLoaded(ResponseDataPaginate<VoucherHistoryResponse> voucherHistoryResponse) throws Exception {
        getView().showVoucherHistory(voucherHistoryResponse);
    }

    /**
     * Last error path; like every other one here it reports through ErrorMapper and leaves the
     * disposable field pointing at the finished chain.
     */
    private void onVoucherPageError(Throwable throwable) throws Exception {
        ErrorMapper.reportError(getView(), throwable);
    }
}
