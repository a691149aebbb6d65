/*
 * Declares the app's HTTP API as a Retrofit interface and builds a working implementation of it.
 * Almost every method takes its endpoint path from the caller as the {url} path parameter, which
 * Retrofit resolves against a single base URL. Requests go out as JSON bodies, form fields, query
 * strings or multipart parts. Gson parses replies into wrappers such as ApiResponse, BaseResponse,
 * ResponseDataList and ResponseDataPaginate. ServiceFactory.create wires together the OkHttp
 * client, its interceptors, the Gson converter and ErrorHandlingCallAdapterFactory, and it can run
 * only once TreasuryApplication supplies an application context.
 */
package com.lanraren.apps.network;

import android.content.Context;

import com.chuckerteam.chucker.api.ChuckerInterceptor;
import com.google.gson.GsonBuilder;
import com.lanraren.apps.TreasuryApplication;
import com.lanraren.apps.data.model.ApiResponse;
import com.lanraren.apps.data.model.ApiResponsePage;
import com.lanraren.apps.data.model.BaseResponse;
import com.lanraren.apps.data.model.BonusGoldResponse;
import com.lanraren.apps.data.model.BuyGoldKartanuResponse;
import com.lanraren.apps.data.model.BuyGoldKartanuSuccessResponse;
import com.lanraren.apps.data.model.CheckPINResponse;
import com.lanraren.apps.data.model.DeletePaymentMethod;
import com.lanraren.apps.data.model.DirectPurchase;
import com.lanraren.apps.data.model.EmergencyContactResponse;
import com.lanraren.apps.data.model.GoldPusher;
import com.lanraren.apps.data.model.Heir;
import com.lanraren.apps.data.model.InitialToken;
import com.lanraren.apps.data.model.JobDataListResponseItem;
import com.lanraren.apps.data.model.MyJewelry;
import com.lanraren.apps.data.model.NeedUpdateResponse;
import com.lanraren.apps.data.model.PostBigOrder;
import com.lanraren.apps.data.model.PostBuyKartanu;
import com.lanraren.apps.data.model.PostDirectTransaction;
import com.lanraren.apps.data.model.PostEmergencyContact;
import com.lanraren.apps.data.model.PostTrancastion;
import com.lanraren.apps.data.model.PostUserJob;
import com.lanraren.apps.data.model.ResponseDataList;
import com.lanraren.apps.data.model.ResponseDataPaginate;
import com.lanraren.apps.data.model.ResponseDataString;
import com.lanraren.apps.data.model.SecurityQuestions;
import com.lanraren.apps.data.model.SuccessBigOrderResponse;
import com.lanraren.apps.data.model.UserJobResponse;
import com.lanraren.apps.data.model.UsersPaymentMethodItem;
import com.lanraren.apps.data.model.UsersPaymentMethodResponse;
import com.lanraren.apps.data.model.address.AddressResponse;
import com.lanraren.apps.data.model.allHistory.ResponseAllHistory;
import com.lanraren.apps.data.model.article.DataArticle;
import com.lanraren.apps.data.model.authentication.Login;
import com.lanraren.apps.data.model.authentication.PostLogin;
import com.lanraren.apps.data.model.authentication.PostPin;
import com.lanraren.apps.data.model.authentication.PostProfile;
import com.lanraren.apps.data.model.authentication.PostProfile2;
import com.lanraren.apps.data.model.authentication.PostRegister;
import com.lanraren.apps.data.model.authentication.PostRegisterCheck;
import com.lanraren.apps.data.model.authentication.Profile;
import com.lanraren.apps.data.model.bank.BankAccountDetailResponse;
import com.lanraren.apps.data.model.bank.BankListResponse;
import com.lanraren.apps.data.model.bank.account.DebitAccountResponse;
import com.lanraren.apps.data.model.bank.check_account.BankCheckResponse;
import com.lanraren.apps.data.model.banner.BannerResponse;
import com.lanraren.apps.data.model.buy_gold.PostApplyPromo;
import com.lanraren.apps.data.model.calculate.Calculate;
import com.lanraren.apps.data.model.calculate.CalculateBuyResponse;
import com.lanraren.apps.data.model.calculate.CalculateDirectPurchase;
import com.lanraren.apps.data.model.calculate.CalculateSellResponse;
import com.lanraren.apps.data.model.calculate.NominalSuggestionResponse;
import com.lanraren.apps.data.model.contact.Contact;
import com.lanraren.apps.data.model.crypto.CryptoBuyHistoryResponse;
import com.lanraren.apps.data.model.crypto.CryptoBuyResponse;
import com.lanraren.apps.data.model.crypto.CryptoCalculateResponse;
import com.lanraren.apps.data.model.crypto.CryptoGreetingResponse;
import com.lanraren.apps.data.model.crypto.CryptoListResponse;
import com.lanraren.apps.data.model.crypto.CryptoPriceResponse;
import com.lanraren.apps.data.model.crypto.CryptoSellHistoryResponse;
import com.lanraren.apps.data.model.dinar.OrderDinarResponse;
import com.lanraren.apps.data.model.dinar.PostOrderDinar;
import com.lanraren.apps.data.model.dinar.history.HistoryDinarResponse;
import com.lanraren.apps.data.model.donation.DonationRecipientsResponse;
import com.lanraren.apps.data.model.donation.GiftcardDonationHistoryResponse;
import com.lanraren.apps.data.model.forgot_pin.ForgotPinMethodsResponse;
import com.lanraren.apps.data.model.forgot_pin.PostForgotPinOTPCheck;
import com.lanraren.apps.data.model.forgot_pin.PostMethodData;
import com.lanraren.apps.data.model.forgot_pin.PostMethodDataResponse;
import com.lanraren.apps.data.model.forgot_pin.PostUpdatePin;
import com.lanraren.apps.data.model.forgot_pin.ResendOTPConfigResponse;
import com.lanraren.apps.data.model.forgot_pin.ResendOTPResponse;
import com.lanraren.apps.data.model.forgot_pin.UpdatePinResponse;
import com.lanraren.apps.data.model.general_terms_condition.GeneralTermsConditionResponse;
import com.lanraren.apps.data.model.giftcard.GiftCardDesignResponse;
import com.lanraren.apps.data.model.giftcard.PostGiftcard;
import com.lanraren.apps.data.model.giftcard.calculate.CalculateGiftcardResponse;
import com.lanraren.apps.data.model.giftcard.calculate.PostCalculateGiftcard;
import com.lanraren.apps.data.model.giftcard.category.GiftcardCategoryDetailResponse;
import com.lanraren.apps.data.model.giftcard.category.GiftcardCategoryResponse;
import com.lanraren.apps.data.model.giftcard.detail_recipients.GiftCardDetailRecipientsResponse;
import com.lanraren.apps.data.model.giftcard.post_response.PostGiftcardResponse;
import com.lanraren.apps.data.model.gold.GoldBucketResponse;
import com.lanraren.apps.data.model.gold.GoldRateResponse;
import com.lanraren.apps.data.model.gold.SuggestionGoldResponse;
import com.lanraren.apps.data.model.gold_history.buy.DirectPurchaseHistoryDetailResponse;
import com.lanraren.apps.data.model.gold_history.buy.DirectPurchaseHistoryResponse;
import com.lanraren.apps.data.model.gold_history.sell.SellGoldResponse;
import com.lanraren.apps.data.model.gold_history.sell.SellHistoryDetailResponse;
import com.lanraren.apps.data.model.gold_history.sell.SellHistoryResponse;
import com.lanraren.apps.data.model.gold_history.transfer.TransferHistoryResponse;
import com.lanraren.apps.data.model.gold_history.transfer_detail.TransferItem;
import com.lanraren.apps.data.model.gold_sell.UserGoldBalanceResponse;
import com.lanraren.apps.data.model.gold_staking.GoldStakingCalculate;
import com.lanraren.apps.data.model.gold_staking.GoldStakingCalculateResponse;
import com.lanraren.apps.data.model.gold_staking.GoldStakingDataResponse;
import com.lanraren.apps.data.model.gold_staking.GoldStakingDetailResponse;
import com.lanraren.apps.data.model.gold_staking.GoldStakingHistoryDetailResponse;
import com.lanraren.apps.data.model.gold_staking.GoldStakingHistoryResponse;
import com.lanraren.apps.data.model.gold_staking.GoldStakingInfoResponse;
import com.lanraren.apps.data.model.gold_staking.GoldStakingListResponse;
import com.lanraren.apps.data.model.gold_staking.GoldStakingMutationResponse;
import com.lanraren.apps.data.model.gold_staking.GoldStakingPurchase;
import com.lanraren.apps.data.model.gold_staking.GoldStakingPurchaseResponse;
import com.lanraren.apps.data.model.gold_staking.GoldStakingWithdrawCalculateResponse;
import com.lanraren.apps.data.model.icons.IconsResponse;
import com.lanraren.apps.data.model.jamimas.JamimasCalculate;
import com.lanraren.apps.data.model.jamimas.JamimasCalculatePayBulkResponse;
import com.lanraren.apps.data.model.jamimas.JamimasCalculatePaySingleResponse;
import com.lanraren.apps.data.model.jamimas.JamimasCalculatePercentageResponse;
import com.lanraren.apps.data.model.jamimas.JamimasCalculateResponse;
import com.lanraren.apps.data.model.jamimas.JamimasCreate;
import com.lanraren.apps.data.model.jamimas.JamimasCreateResponse;
import com.lanraren.apps.data.model.jamimas.JamimasHistoryDetailResponse;
import com.lanraren.apps.data.model.jamimas.JamimasHistoryResponse;
import com.lanraren.apps.data.model.jamimas.JamimasHomePageResponse;
import com.lanraren.apps.data.model.jamimas.JamimasMutationResponse;
import com.lanraren.apps.data.model.jamimas.JamimasPayResponse;
import com.lanraren.apps.data.model.jamimas.JamimasPeriodResponse;
import com.lanraren.apps.data.model.jamimas.JamimasStatusListResponse;
import com.lanraren.apps.data.model.jewelry.JewelryCalculateResponse;
import com.lanraren.apps.data.model.jewelry.JewelryCartResponse;
import com.lanraren.apps.data.model.jewelry.JewelryDetailResponse;
import com.lanraren.apps.data.model.jewelry.JewelryFilterListResponse;
import com.lanraren.apps.data.model.jewelry.JewelryHistoryResponse;
import com.lanraren.apps.data.model.jewelry.JewelryInvoiceResponse;
import com.lanraren.apps.data.model.jewelry.JewelryPayResponse;
import com.lanraren.apps.data.model.jewelry.JewelryResponse;
import com.lanraren.apps.data.model.jewelry.JewelryWishlistResponse;
import com.lanraren.apps.data.model.jewelry.PostCalculateJewelry;
import com.lanraren.apps.data.model.jewelry.PostFilterJewelry;
import com.lanraren.apps.data.model.jewelry.PostPaymentJewelry;
import com.lanraren.apps.data.model.jewelry.PostUpdateCartJewelry;
import com.lanraren.apps.data.model.kartanu_info.KartanuInfoResponse;
import com.lanraren.apps.data.model.kyc.CompareLimitResponse;
import com.lanraren.apps.data.model.kyc.GetOCRLimitResponse;
import com.lanraren.apps.data.model.kyc.KYCVerifiedResponse;
import com.lanraren.apps.data.model.kyc.LimitLivenessResponse;
import com.lanraren.apps.data.model.kyc.LimitSMMAResponse;
import com.lanraren.apps.data.model.kyc.LivenessLicenseResponse;
import com.lanraren.apps.data.model.kyc.OCRDataResponse;
import com.lanraren.apps.data.model.kyc.PhotosCompareResponse;
import com.lanraren.apps.data.model.kyc.PostLivenessErrorLog;
import com.lanraren.apps.data.model.location.LocationItem;
import com.lanraren.apps.data.model.minting.MintingTrackingResponse;
import com.lanraren.apps.data.model.minting.MintingTransactionResponse;
import com.lanraren.apps.data.model.minting.ProductResponse;
import com.lanraren.apps.data.model.notification.ResponseCount;
import com.lanraren.apps.data.model.notification.ResponseNotification;
import com.lanraren.apps.data.model.payment.PaymentMethodResponse;
import com.lanraren.apps.data.model.popup.PopupLastTransactionResponse;
import com.lanraren.apps.data.model.popup.PopupPromotionResponse;
import com.lanraren.apps.data.model.post.PostSecurityQuestion;
import com.lanraren.apps.data.model.post.PostUpdateSecurityQuestion;
import com.lanraren.apps.data.model.postNeedUpdate;
import com.lanraren.apps.data.model.profile.BankAccount;
import com.lanraren.apps.data.model.profile.PostNotification;
import com.lanraren.apps.data.model.profile.ProfitLossResponse;
import com.lanraren.apps.data.model.promo.PromotionCodeListResponse;
import com.lanraren.apps.data.model.redeem.RedeemResponse;
import com.lanraren.apps.data.model.redeem.calculate.PostCalculate;
import com.lanraren.apps.data.model.redeem.calculate.PostMintingTransaction;
import com.lanraren.apps.data.model.redeem.calculate_response.CalculateResponse;
import com.lanraren.apps.data.model.redeem.cart.GetCartResponse;
import com.lanraren.apps.data.model.redeem.cart.PostCart;
import com.lanraren.apps.data.model.redeem.detail.DetailRedeemHistory;
import com.lanraren.apps.data.model.redeem.detail.DetailTransaction;
import com.lanraren.apps.data.model.redeem.history.HistoryDetailResponse;
import com.lanraren.apps.data.model.redeem.history.HistoryFilterListItemResponse;
import com.lanraren.apps.data.model.redeem.history.HistoryListItemResponse;
import com.lanraren.apps.data.model.redeem.post_redeem.PostRedeemGold;
import com.lanraren.apps.data.model.saver.PostCalculateSaver;
import com.lanraren.apps.data.model.saver.SaverCalculateResponse;
import com.lanraren.apps.data.model.saver.SaverCreateResponse;
import com.lanraren.apps.data.model.saver.SaverGreetingsResponse;
import com.lanraren.apps.data.model.saver.SaverImageResponse;
import com.lanraren.apps.data.model.saver.SaverListResponse;
import com.lanraren.apps.data.model.saver.SaverShareResponse;
import com.lanraren.apps.data.model.saver.SaverStatusResponse;
import com.lanraren.apps.data.model.saver.SaverWithdrawResponse;
import com.lanraren.apps.data.model.shipping_provider.PostShippingProvider;
import com.lanraren.apps.data.model.shipping_provider.ShippingProviderResponse;
import com.lanraren.apps.data.model.splashscreen.SplashscreenResponse;
import com.lanraren.apps.data.model.temantreasury.CheckQuotaTTResponse;
import com.lanraren.apps.data.model.temantreasury.DaftarTTResponse;
import com.lanraren.apps.data.model.temantreasury.PostSignupTT;
import com.lanraren.apps.data.model.temantreasury.TTBuyInfoResponse;
import com.lanraren.apps.data.model.temantreasury.TrackingTTResponse;
import com.lanraren.apps.data.model.tnc.TncListResponse;
import com.lanraren.apps.data.model.transaction.TransactionDetailResponse;
import com.lanraren.apps.data.model.verify.OTPConfigResponse;
import com.lanraren.apps.data.model.voucher.PostVoucherResponse;
import com.lanraren.apps.data.model.voucher.VoucherCheckResponse;
import com.lanraren.apps.data.model.voucher.VoucherHistoryResponse;
import com.lanraren.apps.data.model.voucher.VoucherMarketplaceResponse;
import com.lanraren.apps.data.model.voucher_reseller.ManageVoucherResellerItemResponse;
import com.lanraren.apps.data.model.voucher_reseller.PostVoucherResellerCalculate;
import com.lanraren.apps.data.model.voucher_reseller.VoucherResellerBuyHistoryResponse;
import com.lanraren.apps.data.model.voucher_reseller.VoucherResellerBuyResponse;
import com.lanraren.apps.data.model.voucher_reseller.VoucherResellerCalculateResponse;
import com.lanraren.apps.data.model.voucher_reseller.VoucherResellerInfoResponse;
import com.lanraren.apps.data.model.voucher_reseller.VoucherResellerItemResponse;
import com.lanraren.apps.data.model.wallet.topup.TopupHistoryResponse;
import com.lanraren.apps.data.model.wallet.topup.TopupWalletCalculateResponse;
import com.lanraren.apps.data.model.wallet.topup.TopupWalletResponse;
import com.lanraren.apps.data.model.wallet.withdraw.CalculateWithdrawResponse;
import com.lanraren.apps.data.model.wallet.withdraw.WithdrawHistoryResponse;
import com.lanraren.apps.data.model.zakat.PostZakatBuy;
import com.lanraren.apps.data.model.zakat.PostZakatTransfer;
import com.lanraren.apps.data.model.zakat.ZakatListResponse;
import com.lanraren.apps.data.model.zakat.ZakatPayResponse;
import com.lanraren.apps.data.model.zakat.calculate.PostCalculateZakat;
import com.lanraren.apps.data.model.zakat.calculate.ZakatCalculateResponse;
import com.lanraren.apps.data.model.zakat.calculate_summary.CalculateSummaryResponse;
import com.lanraren.apps.data.model.zakat.calculate_summary.PostCalculateSummary;
import com.lanraren.apps.data.model.zakat.calculate_summary.ZakatTransferResponse;
import com.lanraren.apps.util.ErrorHandlingCallAdapterFactory;

import io.reactivex.Observable;

import java.util.List;
import java.util.Map;
import java.util.Objects;

import okhttp3.MultipartBody;
import okhttp3.OkHttpClient;
import okhttp3.RequestBody;
import okhttp3.ResponseBody;
import okhttp3.logging.HttpLoggingInterceptor;

import retrofit2.Call;
import retrofit2.Retrofit;
import retrofit2.converter.gson.GsonConverterFactory;
import retrofit2.http.Body;
import retrofit2.http.DELETE;
import retrofit2.http.Field;
import retrofit2.http.FormUrlEncoded;
import retrofit2.http.GET;
import retrofit2.http.HTTP;
import retrofit2.http.Multipart;
import retrofit2.http.POST;
import retrofit2.http.Part;
import retrofit2.http.PartMap;
import retrofit2.http.Path;
import retrofit2.http.Query;
import retrofit2.http.Url;

/**
 * Retrofit endpoints; the endpoint path is supplied by the caller through the {url} path parameter.
 */
public interface ApiService {

    @GET("{url}")
    Observable<ResponseDataList<LocationItem>> fetchLocations(@Path("url") String url);

    @FormUrlEncoded
    @POST("{url}")
    Observable<ApiResponse<List<NominalSuggestionResponse>>> postNominalSuggestion(@Field("hashed_id") String hashedId, @Field("type") String type,
            @Path("url") String url);

    @GET("{url}")
    Observable<ApiResponse<List<DonationRecipientsResponse>>> fetchDonationRecipients(@Path("url") String url);

    @POST("{url}")
    Observable<ApiResponse<DirectPurchase>> directPurchaseTransaction(@Body PostTrancastion body, @Path("url") String url);

    @POST("{url}")
    Observable<ApiResponse<JewelryCalculateResponse>> calculateJewelry(@Body PostCalculateJewelry body, @Path("url") String url);

    @GET("{url}")
    Observable<ApiResponse<ResponseAllHistory>> fetchAllHistory(@Path("url") String url);

    /**
     * A MultipartBody.Part carries its own form-data name, filename and content type, so the
     * caller decides what field name the server sees. Retrofit adds nothing for a null part, and
     * this is the only part here. With a null file, OkHttp therefore rejects the empty multipart
     * body with IllegalStateException.
     */
    @Multipart
    @POST("{url}")
    Observable<ApiResponse<OCRDataResponse>> uploadOcrData(@Part MultipartBody.Part file, @Path("url") String url);

    /**
     * The fixed segment is appended after the caller's path, so a url of "calc" requests
     * "calc/buy" relative to the base URL. calculateSell builds "calc/sell" the same way from the
     * same Calculate body.
     */
    @POST("{url}/buy")
    Observable<ApiResponse<CalculateBuyResponse>> calculateBuy(@Body Calculate body, @Path("url") String url);

    /**
     * page is a primitive int, so it is always sent; page 2 adds "?page=2". fetchTopupHistory
     * requests the same response shape with no page parameter at all.
     */
    @GET("{url}")
    Observable<ResponseDataPaginate<TopupHistoryResponse>> fetchTopupHistoryPaged(@Path("url") String url, @Query("page") int page);

    /**
     * The PIN travels as a plain form field in the body next to hashed_id. Form encoding escapes
     * characters such as "&" or "=" in either value, so they cannot split the body into extra
     * fields.
     */
    @FormUrlEncoded
    @POST("{url}")
    Observable<ApiResponse<SaverWithdrawResponse>> withdrawSaver(@Field("hashed_id") String hashedId, @Field("pin") String pin, @Path("url") String url);

    /**
     * The raw ApiResponse has no type argument, so anything it holds through its type parameter is
     * read by Gson as a plain Object. submitHashedAction, confirmHashedAction, processHashedId and
     * deleteHashedSaver have exactly this request shape and differ only in the url the caller
     * passes.
     */
    @FormUrlEncoded
    @POST("{url}")
    Observable<ApiResponse> postHashedAction(@Field("hashed_id") String hashedId, @Path("url") String url);

    @GET("{url}")
    Observable<ApiResponse<List<BankListResponse>>> fetchBankList(@Path("url") String url);

    /**
     * Posts a single form field, name, and parses the reply as the same ApiResponse<Profile> that
     * fetchProfile returns.
     */
    @FormUrlEncoded
    @POST("{url}")
    Observable<ApiResponse<Profile>> updateProfileName(@Field("name") String name, @Path("url") String url);

    @GET("{url}")
    Observable<ApiResponse<ResponseCount>> fetchNotificationCount(@Path("url") String url);

    /**
     * type is a primitive int and is always posted as its decimal text, for example 1 becomes "1".
     * gold_pawn_number and payment_code are left out when null. calculateJamimasPaySingle and
     * calculateJamimasPayBulk post identical fields and differ only in response type.
     */
    @FormUrlEncoded
    @POST("{url}")
    Observable<ApiResponse<JamimasCalculatePaySingleResponse>> calculateJamimasPaySingle(@Field("gold_pawn_number") String goldPawnNumber,
            @Field("payment_code") String paymentCode, @Field("type") int type, @Path("url") String url);

    /**
     * Shares its response type, PostMethodDataResponse, with postForgotPinMethod. The two differ
     * in the JSON body they post and in the url the caller supplies.
     */
    @POST("{url}")
    Observable<ApiResponse<PostMethodDataResponse>> checkForgotPinOtp(@Body PostForgotPinOTPCheck body, @Path("url") String url);

    /**
     * Retrofit fills path placeholders by name, not by argument order. hashed_id therefore lands
     * in the second segment even though it is the first argument: url "d" and hashed_id "abc"
     * request "d/abc".
     */
    @GET("{url}/{hashed_id}")
    Observable<ApiResponse<DetailTransaction>> fetchRedeemTransactionDetail(@Path("hashed_id") String hashedId, @Path("url") String url);

    /**
     * Posts a PostPaymentJewelry JSON body; null fields inside it are sent as JSON null because of
     * serializeNulls in the factory.
     */
    @POST("{url}")
    Observable<ApiResponse<JewelryPayResponse>> payJewelry(@Body PostPaymentJewelry body, @Path("url") String url);

    /**
     * A null paymentCode drops the query parameter, so the request is the bare url. A non-null
     * value is percent-encoded into "?payment_code=...".
     */
    @GET("{url}")
    Observable<ApiResponse<BuyGoldKartanuResponse>> fetchBuyGoldKartanu(@Path("url") String url, @Query("payment_code") String paymentCode);

    /**
     * Unlike the int page methods, page here is an Integer. Passing null omits ?page, which makes
     * this the same request as fetchAllHistory.
     */
    @GET("{url}")
    Observable<ApiResponse<ResponseAllHistory>> fetchAllHistoryPaged(@Path("url") String url, @Query("page") Integer page);

    @GET("{url}")
    Observable<ApiResponse<UsersPaymentMethodResponse>> fetchUsersPaymentMethods(@Path("url") String url);

    /**
     * Posts the changed cart and reads back a ResponseDataList<JewelryCartResponse>.
     * fetchJewelryCart reads the same type with a plain GET.
     */
    @POST("{url}")
    Observable<ResponseDataList<JewelryCartResponse>> updateJewelryCart(@Body PostUpdateCartJewelry body, @Path("url") String url);

    /**
     * A null status omits the query parameter. fetchJamimasHistoryPaged adds a page parameter to
     * the same request.
     */
    @GET("{url}")
    Observable<ResponseDataPaginate<JamimasHistoryResponse>> fetchJamimasHistory(@Path("url") String url, @Query("status") String status);

    /**
     * Reads terms through a POST, so type goes in the form body rather than the query string, and
     * is left out when null.
     */
    @FormUrlEncoded
    @POST("{url}")
    Observable<ApiResponse<GeneralTermsConditionResponse>> fetchGeneralTerms(@Field("type") String type, @Path("url") String url);

    /**
     * url is the first argument here and trx_id the second, the reverse of
     * fetchRedeemTransactionDetail. Swapping the arguments at a call site still compiles but
     * targets a different path.
     */
    @GET("{url}/{trx_id}")
    Observable<ApiResponse<HistoryDetailResponse>> fetchRedeemHistoryDetail(@Path("url") String url, @Path("trx_id") String trxId);

    /**
     * Retrofit writes a Double field with its toString. 50000 is posted as "50000.0", and 10000000
     * as "1.0E7", because Double.toString switches to exponent form from ten million up. The
     * phoneNumber and cashtag field names are camel case in the form itself. Any null argument
     * other than url is simply left out.
     */
    @FormUrlEncoded
    @POST("{url}")
    Observable<ApiResponse<TopupWalletResponse>> topupWallet(@Field("currency_value") Double currencyValue, @Field("payment_code") String paymentCode,
            @Field("phoneNumber") String phoneNumber, @Field("cashtag") String cashtag, @Field("pin") String pin, @Path("url") String url);

    /**
     * Mixes a query parameter with a form field: page goes in the URL, for example "?page=3",
     * while type goes in the POST body. A null page drops only the query string.
     * fetchGiftcardDonationHistory sends the same form without any page.
     */
    @FormUrlEncoded
    @POST("{url}")
    Observable<ResponseDataPaginate<GiftcardDonationHistoryResponse>> fetchGiftcardDonationHistoryPaged(@Path("url") String url, @Query("page") Integer page,
            @Field("type") String type);

    @GET("{url}")
    Observable<ResponseDataPaginate<VoucherResellerBuyHistoryResponse>> fetchVoucherResellerBuyHistoryPaged(@Path("url") String url, @Query("page") Integer page);

    @FormUrlEncoded
    @POST("{url}")
    Observable<ApiResponse<JewelryInvoiceResponse>> fetchJewelryInvoice(@Field("order_id") String orderId, @Path("url") String url);

    /**
     * voucherId fills the segment after the caller's url, so url "v" and voucherId "12" request
     * "v/12". fetchManageVoucherResellerItems lists the same item type without an id.
     */
    @GET("{url}/{voucherId}")
    Observable<ApiResponse<ManageVoucherResellerItemResponse>> fetchManageVoucherResellerItem(@Path("voucherId") String voucherId, @Path("url") String url);

    /**
     * Posts a PostOrderDinar JSON body; the reply is an ApiResponse<OrderDinarResponse>, while
     * fetchDinarHistory reads a single order's history by hashed id.
     */
    @POST("{url}")
    Observable<ApiResponse<OrderDinarResponse>> orderDinar(@Body PostOrderDinar body, @Path("url") String url);

    /**
     * Posts the same fields as saveAddress plus address_id. The Boolean default is sent as "true"
     * or "false", and it is left out when null, like every other field in this form.
     */
    @FormUrlEncoded
    @POST("{url}")
    Observable<BaseResponse> updateAddress(@Field("name") String name, @Field("address") String address, @Field("country") String country,
            @Field("province_id") String provinceId, @Field("city_id") String cityId, @Field("district_id") String districtId,
            @Field("village_id") String villageId, @Field("postal_code") String postalCode, @Field("receiver_name") String receiverName,
            @Field("receiver_phone") String receiverPhone, @Field("address_id") String addressId, @Field("default") Boolean isDefault,
            @Path("url") String url);

    @GET("{url}")
    Observable<ResponseDataList<GoldStakingListResponse>> fetchGoldStakingList(@Path("url") String url);

    /**
     * Sends no page parameter. fetchVoucherHistoryPaged adds an always-present int page to the
     * same request.
     */
    @GET("{url}")
    Observable<ResponseDataPaginate<VoucherHistoryResponse>> fetchVoucherHistory(@Path("url") String url);

    /**
     * updateProfile and updateProfileBasic post the same PostProfile body. They differ in the url
     * the caller gives and in parsing: ApiResponse<Profile> here, BaseResponse there.
     * updateProfileV2 posts the separate PostProfile2 type.
     */
    @POST("{url}")
    Observable<ApiResponse<Profile>> updateProfile(@Body PostProfile body, @Path("url") String url);

    @POST("{url}")
    Observable<ApiResponse<Profile>> updateProfileV2(@Body PostProfile2 body, @Path("url") String url);

    @GET("{url}")
    Observable<ApiResponse<List<ZakatListResponse>>> fetchZakatList(@Path("url") String url);

    /**
     * Looks up a contact by posting phone_number as a form field; a null number leaves an empty
     * form body.
     */
    @FormUrlEncoded
    @POST("{url}")
    Observable<ApiResponse<Contact>> fetchContactByPhone(@Field("phone_number") String phoneNumber, @Path("url") String url);

    /**
     * fetchSubLocations and fetchLocationsById have exactly this request shape and result type.
     * Which list comes back depends only on the url and id the caller passes.
     */
    @GET("{url}/{hashed_id}")
    Observable<ResponseDataList<LocationItem>> fetchLocationsByParentId(@Path("hashed_id") String hashedId, @Path("url") String url);

    @GET("{url}/{hashed_id}")
    Observable<ResponseDataList<LocationItem>> fetchSubLocations(@Path("hashed_id") String hashedId, @Path("url") String url);

    /**
     * popup_location is a primitive int and is always posted. closePopup sends the same field
     * together with is_closed to "{url}/close".
     */
    @FormUrlEncoded
    @POST("{url}")
    Observable<ApiResponse<PopupPromotionResponse>> fetchPopupPromotion(@Field("popup_location") int popupLocation, @Path("url") String url);

    /**
     * Each map entry becomes a form-data part named by its key, and a null value in the map makes
     * Retrofit throw IllegalArgumentException. A null heirPhoto or heirIdCard part is simply left
     * out. Parts are written in argument order: the map entries first, then the photo, then the ID
     * card.
     */
    @Multipart
    @POST("{url}")
    Observable<ApiResponse<Heir>> uploadHeir(@PartMap Map<String, RequestBody> partMap, @Part MultipartBody.Part heirPhoto, @Part MultipartBody.Part heirIdCard,
            @Path("url") String url);

    /**
     * Posts a PostUpdateSecurityQuestion body and reads a BaseResponse. postSecurityQuestion posts
     * the separate PostSecurityQuestion type to its own url.
     */
    @POST("{url}")
    Observable<BaseResponse> updateSecurityQuestion(@Body PostUpdateSecurityQuestion body, @Path("url") String url);

    /**
     * Posts phone and debit_number as form fields and reads a raw ApiResponse, so any payload
     * comes back untyped.
     */
    @FormUrlEncoded
    @POST("{url}")
    Observable<ApiResponse> requestDebitLink(@Field("phone") String phone, @Field("debit_number") String debitNumber, @Path("url") String url);

    @GET("{url}")
    Observable<ApiResponse<Profile>> fetchProfile(@Path("url") String url);

    /**
     * hashed_list_id is posted as one string. fetchSaverStatusList reads the same list type with a
     * plain GET and no id.
     */
    @FormUrlEncoded
    @POST("{url}")
    Observable<ApiResponse<List<SaverStatusResponse>>> fetchSaverStatus(@Field("hashed_list_id") String hashedListId, @Path("url") String url);

    /**
     * Sends a JSON filter body and a page query together. A null page leaves out ?page and makes
     * this the same request as filterJewelry.
     */
    @POST("{url}")
    Observable<ResponseDataPaginate<JewelryResponse>> filterJewelryPaged(@Body PostFilterJewelry body, @Path("url") String url,
            @Query("page") Integer page);

    @GET("{url}")
    Observable<ApiResponse<EmergencyContactResponse>> fetchEmergencyContact(@Path("url") String url);

    @GET("{url}")
    Observable<ResponseDataPaginate<VoucherResellerBuyHistoryResponse>> fetchVoucherResellerBuyHistory(@Path("url") String url);

    /**
     * A null type omits the query parameter and requests the url unfiltered.
     */
    @GET("{url}")
    Observable<ResponseDataList<BankAccount>> fetchBankAccounts(@Path("url") String url, @Query("type") String type);

    @GET("{url}/{hashedId}")
    Observable<ApiResponse<HistoryDinarResponse>> fetchDinarHistory(@Path("hashedId") String hashedId, @Path("url") String url);

    @POST("{url}")
    Observable<ApiResponse<JamimasCreateResponse>> createJamimas(@Body JamimasCreate body, @Path("url") String url);

    /**
     * fetchStatus declares an identical GET with the same BaseResponse result, so the two are
     * interchangeable for any url.
     */
    @GET("{url}")
    Observable<BaseResponse> fetchBaseStatus(@Path("url") String url);

    /**
     * postNotification has the same body, result and request shape as this method.
     */
    @POST("{url}")
    Observable<ApiResponse> postNotificationSettings(@Body PostNotification body, @Path("url") String url);

    @GET("{url}")
    Observable<ApiResponse<List<PromotionCodeListResponse>>> fetchPromotionCodes(@Path("url") String url);

    /**
     * Posts only hashed_id and reads a GoldStakingWithdrawCalculateResponse. No PIN or amount is
     * part of this request.
     */
    @FormUrlEncoded
    @POST("{url}")
    Observable<ApiResponse<GoldStakingWithdrawCalculateResponse>> calculateGoldStakingWithdraw(@Field("hashed_id") String hashedId, @Path("url") String url);

    /**
     * createSaver and calculateSaver take the same PostCalculateSaver body. They differ in url and
     * in response type: SaverCreateResponse here and SaverCalculateResponse there.
     */
    @POST("{url}")
    Observable<ApiResponse<SaverCreateResponse>> createSaver(@Body PostCalculateSaver body, @Path("url") String url);

    /**
     * Posts a PostZakatBuy JSON body. transferZakat posts a different body type,
     * PostZakatTransfer, and reads a ZakatTransferResponse.
     */
    @POST("{url}")
    Observable<ApiResponse<ZakatPayResponse>> payZakat(@Body PostZakatBuy body, @Path("url") String url);

    @GET("{url}")
    Observable<ApiResponse<GoldStakingDataResponse>> fetchGoldStakingData(@Path("url") String url);

    /**
     * Posts a PostGiftcard body. calculateGiftcard posts the separate PostCalculateGiftcard type
     * for a pricing result.
     */
    @POST("{url}")
    Observable<ApiResponse<PostGiftcardResponse>> postGiftcard(@Body PostGiftcard body, @Path("url") String url);

    /**
     * fetchArticlesByCategory returns the same ApiResponsePage<DataArticle> with the category
     * added as a second path segment.
     */
    @GET("{url}")
    Observable<ApiResponse<ApiResponsePage<DataArticle>>> fetchArticles(@Path("url") String url);

    @POST("{url}")
    Observable<ApiResponse<PostMethodDataResponse>> postForgotPinMethod(@Body PostMethodData body, @Path("url") String url);

    /**
     * A null status drops the filter. fetchRedeemHistoryPaged adds an optional page to the same
     * request.
     */
    @GET("{url}")
    Observable<ResponseDataPaginate<HistoryListItemResponse>> fetchRedeemHistory(@Path("url") String url, @Query("status") String status);

    /**
     * payment_method is a primitive int and is always sent. The two Double fields go through
     * Double.toString, so a small unit value such as 0.0001 is posted as "1.0E-4".
     */
    @FormUrlEncoded
    @POST("{url}")
    Observable<ApiResponse<CryptoBuyResponse>> buyCrypto(@Field("currency_value") Double currencyValue, @Field("unit_value") Double unitValue,
            @Field("pin") String pin, @Field("crypto_id") String cryptoId, @Field("payment_method") int paymentMethod, @Path("url") String url);

    /**
     * Reads the cart with a GET. The result type matches what updateJewelryCart returns after a
     * change.
     */
    @GET("{url}")
    Observable<ResponseDataList<JewelryCartResponse>> fetchJewelryCart(@Path("url") String url);

    @GET("{url}")
    Observable<ApiResponse<UserJobResponse>> fetchUserJob(@Path("url") String url);

    /**
     * Both path values are placed by name. url "m", id "7" and page 1 request "m/7?page=1". A null
     * page gives the same request as fetchGoldStakingMutations.
     */
    @GET("{url}/{id}")
    Observable<ResponseDataPaginate<GoldStakingMutationResponse>> fetchGoldStakingMutationsPaged(@Path("id") String id, @Path("url") String url,
            @Query("page") Integer page);

    /**
     * Posts a PostSignupTT JSON body and reads a DaftarTTResponse.
     */
    @POST("{url}")
    Observable<ApiResponse<DaftarTTResponse>> signupTemanTreasury(@Body PostSignupTT body, @Path("url") String url);

    @GET("{url}")
    Observable<ResponseDataList<ManageVoucherResellerItemResponse>> fetchManageVoucherResellerItems(@Path("url") String url);

    /**
     * type is posted beside the PIN and is left out when null, leaving only the pin field.
     * verifyPin posts the PIN alone and parses a BaseResponse instead.
     */
    @FormUrlEncoded
    @POST("{url}")
    Observable<ApiResponse<CheckPINResponse>> checkPin(@Field("pin") String pin, @Field("type") String type, @Path("url") String url);

    /**
     * Reads the payment methods as a bare list inside ApiResponse, while fetchUsersPaymentMethods
     * wraps them in a UsersPaymentMethodResponse.
     */
    @GET("{url}")
    Observable<ApiResponse<List<UsersPaymentMethodItem>>> fetchUsersPaymentMethodItems(@Path("url") String url);

    /**
     * Posts a PostRedeemGold body. calculateRedeem posts the separate PostCalculate type for a
     * CalculateResponse.
     */
    @POST("{url}")
    Observable<ApiResponse<RedeemResponse>> redeemGold(@Body PostRedeemGold body, @Path("url") String url);

    /**
     * cancelHashed posts exactly this form and parses the same BaseResponse, so only the url
     * separates the two.
     */
    @FormUrlEncoded
    @POST("{url}")
    Observable<BaseResponse> removeHashedId(@Field("hashed_id") String hashedId, @Path("url") String url);

    @FormUrlEncoded
    @POST("{url}")
    Observable<ApiResponse> submitHashedAction(@Field("hashed_id") String hashedId, @Path("url") String url);

    /**
     * Parses the reply as a ResponseDataString rather than an ApiResponse, unlike most posts here.
     */
    @POST("{url}")
    Observable<ResponseDataString> registerUser(@Body PostRegister body, @Path("url") String url);

    /**
     * account_number and bank_id are posted as text. Leading zeros in an account number survive
     * because the value is a String.
     */
    @FormUrlEncoded
    @POST("{url}")
    Observable<ApiResponse<BankCheckResponse>> checkBankAccount(@Field("account_number") String accountNumber, @Field("bank_id") String bankId,
            @Path("url") String url);

    /**
     * checkReferralCode, applyReferralCode and submitReferralCode all post the single
     * referral_code field. They differ in url and in the result wrapper: raw ApiResponse here,
     * BaseResponse for the other two.
     */
    @FormUrlEncoded
    @POST("{url}")
    Observable<ApiResponse> checkReferralCode(@Field("referral_code") String referralCode, @Path("url") String url);

    @POST("{url}")
    Observable<ApiResponse<CalculateSummaryResponse>> calculateZakatSummary(@Body PostCalculateSummary body, @Path("url") String url);

    /**
     * Reads the splash screen data with a plain GET to the caller's url.
     */
    @GET("{url}")
    Observable<ApiResponse<SplashscreenResponse>> fetchSplashscreen(@Path("url") String url);

    /**
     * Both password fields are posted in the form body; nothing in this method compares them.
     */
    @FormUrlEncoded
    @POST("{url}")
    Observable<BaseResponse> changePassword(@Field("password") String password, @Field("password_confirmation") String passwordConfirmation, @Path("url") String url);

    @GET("{url}/{categorii}")
    Observable<ApiResponse<ApiResponsePage<DataArticle>>> fetchArticlesByCategory(@Path("categorii") String category, @Path("url") String url);

    /**
     * checkVoucherCode and redeemVoucher post the same code field. They differ in url and in their
     * response types.
     */
    @FormUrlEncoded
    @POST("{url}")
    Observable<ApiResponse<VoucherCheckResponse>> checkVoucherCode(@Field("code") String code, @Path("url") String url);

    /**
     * qty is a primitive int, so 0 is still posted as "0". Only the two String fields can be left
     * out, by passing null.
     */
    @FormUrlEncoded
    @POST("{url}")
    Observable<BaseResponse> updateOrderQuantity(@Field("hashed_id") String hashedId, @Field("detail_id") String detailId, @Field("qty") int qty,
            @Path("url") String url);

    /**
     * obp_skipped is posted as "true" or "false", and omitted when null.
     */
    @FormUrlEncoded
    @POST("{url}")
    Observable<ApiResponse<Profile>> updateObpSkipped(@Field("obp_skipped") Boolean obpSkipped, @Path("url") String url);

    /**
     * url comes first and hashedId second, so url "g" and hashedId "x" request "g/x".
     */
    @GET("{url}/{hashedId}")
    Observable<ApiResponse<GiftCardDetailRecipientsResponse>> fetchGiftcardRecipients(@Path("url") String url, @Path("hashedId") String hashedId);

    /**
     * Sends a single file part; as with uploadOcrData, a null part leaves the multipart body empty
     * and OkHttp throws.
     */
    @Multipart
    @POST("{url}")
    Observable<ApiResponse<Profile>> uploadProfilePhoto(@Part MultipartBody.Part file, @Path("url") String url);

    @GET("{url}")
    Observable<ApiResponse<List<SaverListResponse>>> fetchSavers(@Path("url") String url);

    /**
     * An Integer percentage of null omits the field, leaving the form body empty.
     */
    @FormUrlEncoded
    @POST("{url}")
    Observable<ApiResponse<JamimasCalculatePercentageResponse>> fetchJamimasPercentage(@Field("percentage") Integer percentage, @Path("url") String url);

    /**
     * buyVoucherReseller posts the same PostVoucherResellerCalculate body for a purchase result
     * instead of a quote.
     */
    @POST("{url}")
    Observable<ApiResponse<VoucherResellerCalculateResponse>> calculateVoucherReseller(@Body PostVoucherResellerCalculate body, @Path("url") String url);

    /**
     * reference_no is added as a query value and percent-encoded; null drops it.
     */
    @GET("{url}")
    Observable<ApiResponse<MintingTrackingResponse>> fetchMintingTracking(@Path("url") String url, @Query("reference_no") String referenceNo);

    /**
     * category is posted as a form field and is left out when null.
     */
    @FormUrlEncoded
    @POST("{url}")
    Observable<ApiResponse<BannerResponse>> fetchBanner(@Field("category") String category, @Path("url") String url);

    @GET("{url}")
    Observable<ResponseDataPaginate<WithdrawHistoryResponse>> fetchWithdrawHistoryPaged(@Path("url") String url, @Query("page") int page);

    /**
     * Posts a PostBigOrder JSON body and reads a SuccessBigOrderResponse.
     */
    @POST("{url}")
    Observable<ApiResponse<SuccessBigOrderResponse>> placeBigOrder(@Body PostBigOrder body, @Path("url") String url);

    /**
     * fetchGoldStakingHistoryDetail has the same "{url}/{id}" shape with a different result type.
     */
    @GET("{url}/{id}")
    Observable<ApiResponse<GoldStakingDetailResponse>> fetchGoldStakingDetail(@Path("id") String id, @Path("url") String url);

    @GET("{url}")
    Observable<ApiResponse<VoucherResellerInfoResponse>> fetchVoucherResellerInfo(@Path("url") String url);

    /**
     * The hashed id forms the last path segment; fetchJewelryHistory lists the same
     * JewelryHistoryResponse type without one.
     */
    @GET("{url}/{hashed_id}")
    Observable<ApiResponse<JewelryHistoryResponse>> fetchJewelryHistoryDetail(@Path("hashed_id") String hashedId, @Path("url") String url);

    @GET("{url}")
    Observable<ApiResponse<CompareLimitResponse>> fetchCompareLimit(@Path("url") String url);

    /**
     * Posts a GoldStakingCalculate body. purchaseGoldStaking posts GoldStakingPurchase to commit a
     * plan.
     */
    @POST("{url}")
    Observable<ApiResponse<GoldStakingCalculateResponse>> calculateGoldStaking(@Body GoldStakingCalculate body, @Path("url") String url);

    /**
     * Posts a PostBuyKartanu body. fetchBuyGoldKartanu reads the matching preparation data by GET.
     */
    @POST("{url}")
    Observable<ApiResponse<BuyGoldKartanuSuccessResponse>> buyKartanu(@Body PostBuyKartanu body, @Path("url") String url);

    @GET("{url}")
    Observable<ApiResponse<ProfitLossResponse>> fetchProfitLoss(@Path("url") String url);

    /**
     * type is an int here and is always sent. postNominalSuggestion posts the same result type
     * with a String type plus hashed_id.
     */
    @FormUrlEncoded
    @POST("{url}")
    Observable<ApiResponse<List<NominalSuggestionResponse>>> fetchNominalSuggestionsByType(@Field("type") int type, @Path("url") String url);

    /**
     * The amount becomes a path segment: url "pm", amount "250000" and type "buy" request
     * "pm/250000?type=buy". A dot in "250000.5" is left unescaped by path encoding.
     */
    @GET("{url}/{amount}")
    Observable<ApiResponse<List<PaymentMethodResponse>>> fetchPaymentMethodsByAmount(@Path("url") String url, @Path("amount") String amount, @Query("type") String type);

    /**
     * Same shape and result as fetchLocationsByParentId; only the placeholder name differs.
     */
    @GET("{url}/{id}")
    Observable<ResponseDataList<LocationItem>> fetchLocationsById(@Path("id") String id, @Path("url") String url);

    /**
     * Sends no page parameter. fetchCryptoBuyHistoryPaged always sends an int page.
     */
    @GET("{url}")
    Observable<ResponseDataPaginate<CryptoBuyHistoryResponse>> fetchCryptoBuyHistory(@Path("url") String url);

    @GET("{url}")
    Observable<ApiResponse<SuggestionGoldResponse>> fetchSuggestionGold(@Path("url") String url);

    /**
     * GET with the hashed id as the last segment. The raw ApiResponse leaves any payload untyped.
     */
    @GET("{url}/{hashed_id}")
    Observable<ApiResponse> fetchHashedResponse(@Path("hashed_id") String hashedId, @Path("url") String url);

    @GET("{url}")
    Observable<ResponseDataPaginate<JewelryHistoryResponse>> fetchJewelryHistory(@Path("url") String url);

    /**
     * Returns the period list as the payload of ApiResponse; the body is parsed by the shared Gson
     * converter.
     */
    @GET("{url}")
    Observable<ApiResponse<List<JamimasPeriodResponse>>> fetchJamimasPeriods(@Path("url") String url);

    /**
     * Besides the JSON body, value fills a path segment after url, so url "s" and value "1" target
     * "s/1". sellGoldAtLocation sells with form fields instead of a body.
     */
    @POST("{url}/{value}")
    Observable<ApiResponse<SellGoldResponse>> sellGold(@Path("value") String value, @Body PostTrancastion body, @Path("url") String url);

    /**
     * Every part comes from the map, and hashed_id sits in the path. An empty map leaves a
     * multipart body with no parts, which OkHttp rejects with IllegalStateException.
     */
    @Multipart
    @POST("{url}/{hashed_id}")
    Observable<BaseResponse> uploadHashedForm(@PartMap Map<String, RequestBody> partMap, @Path("hashed_id") String hashedId, @Path("url") String url);

    @GET("{url}")
    Observable<ApiResponse<List<IconsResponse>>> fetchIcons(@Path("url") String url);

    /**
     * Reads voucher items through a POST with type in the form body; a null type posts an empty
     * form.
     */
    @FormUrlEncoded
    @POST("{url}")
    Observable<ResponseDataList<VoucherResellerItemResponse>> fetchVoucherResellerItems(@Field("type") String type, @Path("url") String url);

    /**
     * A null page omits the query. fetchDirectPurchaseHistory sends no page at all.
     */
    @GET("{url}")
    Observable<ResponseDataPaginate<DirectPurchaseHistoryResponse>> fetchDirectPurchaseHistoryPaged(@Path("url") String url, @Query("page") Integer page);

    @GET("{url}/{id}")
    Observable<ResponseDataPaginate<GoldStakingMutationResponse>> fetchGoldStakingMutations(@Path("id") String id, @Path("url") String url);

    /**
     * Both amounts go through Double.toString, so whole numbers gain ".0". payment_code is left
     * out when null.
     */
    @FormUrlEncoded
    @POST("{url}")
    Observable<ApiResponse<BonusGoldResponse>> buyBonusGold(@Field("unit_value") Double unitValue, @Field("currency_value") Double currencyValue,
            @Field("payment_code") String paymentCode, @Path("url") String url);

    /**
     * deleteAddress uses the same "{url}/{hashedId}" path with DELETE and the same result type.
     */
    @GET("{url}/{hashedId}")
    Observable<ApiResponse<AddressResponse>> fetchAddress(@Path("url") String url, @Path("hashedId") String hashedId);

    /**
     * Posts a PostMintingTransaction body. fetchMintingTracking later looks a transaction up by
     * reference_no.
     */
    @POST("{url}")
    Observable<ApiResponse<MintingTransactionResponse>> createMintingTransaction(@Body PostMintingTransaction body, @Path("url") String url);

    /**
     * A null type omits the query and requests all methods at that url.
     */
    @GET("{url}")
    Observable<ApiResponse<List<PaymentMethodResponse>>> fetchPaymentMethods(@Path("url") String url, @Query("type") String type);

    @FormUrlEncoded
    @POST("{url}")
    Observable<ApiResponse<PostVoucherResponse>> redeemVoucher(@Field("code") String code, @Path("url") String url);

    @GET("{url}")
    Observable<ResponseDataPaginate<CryptoBuyHistoryResponse>> fetchCryptoBuyHistoryPaged(@Path("url") String url, @Query("page") int page);

    /**
     * The unpaged form of fetchGiftcardDonationHistoryPaged: the same POST with type, without a
     * page query.
     */
    @FormUrlEncoded
    @POST("{url}")
    Observable<ResponseDataPaginate<GiftcardDonationHistoryResponse>> fetchGiftcardDonationHistory(@Path("url") String url, @Field("type") String type);

    /**
     * start_date and end_date are posted exactly as the caller formats them; this method neither
     * parses nor checks them.
     */
    @FormUrlEncoded
    @POST("{url}")
    Observable<ResponseDataList<CryptoPriceResponse>> fetchCryptoPrices(@Field("hashed_id") String hashedId, @Field("start_date") String startDate,
            @Field("end_date") String endDate, @Path("url") String url);

    @GET("{url}")
    Observable<ResponseDataPaginate<TopupHistoryResponse>> fetchTopupHistory(@Path("url") String url);

    @GET("{url}")
    Observable<ApiResponse<SellHistoryResponse>> fetchSellHistory(@Path("url") String url);

    /**
     * type is a primitive int and is always posted. The other four fields are left out when null.
     */
    @FormUrlEncoded
    @POST("{url}")
    Observable<ApiResponse<JamimasPayResponse>> payJamimas(@Field("gold_pawn_number") String goldPawnNumber, @Field("payment_code") String paymentCode,
            @Field("type") int type, @Field("phoneNumber") String phoneNumber, @Field("cashtag") String cashtag, @Path("url") String url);

    @GET("{url}")
    Observable<ApiResponse<List<MyJewelry>>> fetchMyJewelry(@Path("url") String url);

    /**
     * Posts referral_code and parses a BaseResponse.
     */
    @FormUrlEncoded
    @POST("{url}")
    Observable<BaseResponse> applyReferralCode(@Field("referral_code") String referralCode, @Path("url") String url);

    @GET("{url}")
    Observable<ResponseDataList<JamimasStatusListResponse>> fetchJamimasStatusList(@Path("url") String url);

    /**
     * A null paymentCode omits the query parameter.
     */
    @GET("{url}")
    Observable<ApiResponse<TTBuyInfoResponse>> fetchTTBuyInfo(@Path("url") String url, @Query("payment_code") String paymentCode);

    @GET("{url}")
    Observable<ApiResponse<KartanuInfoResponse>> fetchKartanuInfo(@Path("url") String url);

    @GET("{url}/{id}")
    Observable<ApiResponse<GoldStakingHistoryDetailResponse>> fetchGoldStakingHistoryDetail(@Path("id") String id, @Path("url") String url);

    /**
     * GET counterpart of fetchSaverStatus, with no hashed_list_id sent.
     */
    @GET("{url}")
    Observable<ApiResponse<List<SaverStatusResponse>>> fetchSaverStatusList(@Path("url") String url);

    /**
     * Posts the same currency_value and payment_code fields as topupWallet, without phone, cashtag
     * or PIN. 10000 therefore goes out as "10000.0".
     */
    @FormUrlEncoded
    @POST("{url}")
    Observable<ApiResponse<TopupWalletCalculateResponse>> calculateTopupWallet(@Field("currency_value") Double currencyValue, @Field("payment_code") String paymentCode,
            @Path("url") String url);

    @POST("{url}")
    Observable<ApiResponse<CalculateGiftcardResponse>> calculateGiftcard(@Body PostCalculateGiftcard body, @Path("url") String url);

    /**
     * Both ints are always posted, and the path gets a fixed "/close" after the caller's url.
     */
    @FormUrlEncoded
    @POST("{url}/close")
    Observable<BaseResponse> closePopup(@Field("is_closed") int isClosed, @Field("popup_location") int popupLocation, @Path("url") String url);

    @GET("{url}")
    Observable<ApiResponse<GoldRateResponse>> fetchGoldRate(@Path("url") String url);

    /**
     * Each null Integer, and a null search, omits its parameter. search is percent-encoded as a
     * query value, so "gold bar" goes out as "gold%20bar".
     */
    @GET("{url}")
    Observable<ResponseDataPaginate<ProductResponse>> fetchProducts(@Path("url") String url, @Query("page") Integer page, @Query("search") String search,
            @Query("per_page") Integer perPage);

    /**
     * Carries the same fields as updateAddress except address_id. default is posted as "true" or
     * "false", and any null field is left out.
     */
    @FormUrlEncoded
    @POST("{url}")
    Observable<BaseResponse> saveAddress(@Field("name") String name, @Field("address") String address, @Field("country") String country,
            @Field("province_id") String provinceId, @Field("city_id") String cityId, @Field("district_id") String districtId,
            @Field("village_id") String villageId, @Field("postal_code") String postalCode, @Field("receiver_name") String receiverName,
            @Field("receiver_phone") String receiverPhone, @Field("default") Boolean isDefault, @Path("url") String url);

    @GET("{url}")
    Observable<ApiResponse<OTPConfigResponse>> fetchOtpConfig(@Path("url") String url);

    /**
     * Same Calculate body as calculateBuy. The fixed "/sell" segment follows the caller's url.
     */
    @POST("{url}/sell")
    Observable<ApiResponse<CalculateSellResponse>> calculateSell(@Body Calculate body, @Path("url") String url);

    /**
     * Posts a PostPin body and reads an untyped ApiResponse.
     */
    @POST("{url}")
    Observable<ApiResponse> postPin(@Body PostPin body, @Path("url") String url);

    /**
     * pawn_number forms the last segment. fetchJamimasMutation uses the same path shape for a
     * different result.
     */
    @GET("{url}/{pawn_number}")
    Observable<ApiResponse<JamimasHistoryDetailResponse>> fetchJamimasHistoryDetail(@Path("pawn_number") String pawnNumber, @Path("url") String url);

    /**
     * With a raw List type argument Gson has no element type, so JSON objects in it come back as
     * maps and numbers as Double.
     */
    @POST("{url}")
    Observable<ApiResponse<List>> postCart(@Body PostCart body, @Path("url") String url);

    /**
     * unit_value is a String here but a Double in buyCrypto, so the caller controls its exact
     * text. execute_calculate is posted as "true" or "false" and is dropped when null.
     */
    @FormUrlEncoded
    @POST("{url}")
    Observable<ApiResponse<CryptoCalculateResponse>> calculateCrypto(@Field("currency_value") Double currencyValue, @Field("unit_value") String unitValue,
            @Field("type") String type, @Field("crypto_id") String cryptoId, @Field("execute_calculate") Boolean executeCalculate,
            @Path("url") String url);

    @POST("{url}")
    Observable<BaseResponse> postSecurityQuestion(@Body PostSecurityQuestion body, @Path("url") String url);

    @GET("{url}/{hashed_id}")
    Observable<ApiResponse<JewelryDetailResponse>> fetchJewelryDetail(@Path("url") String url, @Path("hashed_id") String hashedId);

    /**
     * page is a primitive int and is always sent, for example "?page=1".
     */
    @GET("{url}")
    Observable<ResponseDataPaginate<VoucherHistoryResponse>> fetchVoucherHistoryPaged(@Path("url") String url, @Query("page") int page);

    @GET("{url}")
    Observable<ResponseDataPaginate<CryptoSellHistoryResponse>> fetchCryptoSellHistory(@Path("url") String url);

    /**
     * Same request shape as postHashedAction; only the url differs.
     */
    @FormUrlEncoded
    @POST("{url}")
    Observable<ApiResponse> confirmHashedAction(@Field("hashed_id") String hashedId, @Path("url") String url);

    @GET("{url}")
    Observable<ApiResponse<ResendOTPConfigResponse>> fetchResendOtpConfig(@Path("url") String url);

    @GET("{url}")
    Observable<ApiResponse<DebitAccountResponse>> fetchDebitAccount(@Path("url") String url);

    /**
     * Same body type as calculateVoucherReseller, read back as a VoucherResellerBuyResponse.
     */
    @POST("{url}")
    Observable<ApiResponse<VoucherResellerBuyResponse>> buyVoucherReseller(@Body PostVoucherResellerCalculate body, @Path("url") String url);

    /**
     * error_log is sent in the form body rather than the URL, so a long log is not held to URL
     * length. Form encoding escapes both fields.
     */
    @FormUrlEncoded
    @POST("{url}")
    Observable<ApiResponse> reportError(@Field("message") String message, @Field("error_log") String errorLog, @Path("url") String url);

    @POST("{url}")
    Observable<ApiResponse> postNotification(@Body PostNotification body, @Path("url") String url);

    /**
     * encoded = true makes Retrofit insert the value verbatim. The caller may pass several
     * segments such as "a/b", but must percent-encode any reserved characters itself. The
     * placeholder and parameter are named login, not url.
     */
    @POST("{login}")
    Observable<ApiResponse<Login>> login(@Path(encoded = true, value = "login") String login, @Body PostLogin body);

    @POST("{url}")
    Observable<ApiResponse<DirectPurchase>> directPurchase(@Body PostDirectTransaction body, @Path("url") String url);

    /**
     * Posts the same PostLogin body as login, but through the ordinary encoded {url} and with a
     * BaseResponse result.
     */
    @POST("{url}")
    Observable<BaseResponse> authenticate(@Body PostLogin body, @Path("url") String url);

    /**
     * Single-part upload read as BaseResponse. A null file leaves no parts, and OkHttp then
     * throws.
     */
    @Multipart
    @POST("{url}")
    Observable<BaseResponse> uploadFile(@Part MultipartBody.Part file, @Path("url") String url);

    /**
     * Unpaged form of filterJewelryPaged with the same filter body.
     */
    @POST("{url}")
    Observable<ResponseDataPaginate<JewelryResponse>> filterJewelry(@Body PostFilterJewelry body, @Path("url") String url);

    /**
     * Like postCart, the raw List leaves each element as a Gson map or primitive.
     */
    @POST("{url}")
    Observable<ApiResponse<List>> postUserJob(@Body PostUserJob body, @Path("url") String url);

    @POST("{url}")
    Observable<ApiResponse<SaverCalculateResponse>> calculateSaver(@Body PostCalculateSaver body, @Path("url") String url);

    /**
     * fetchTransferHistoryPaged adds an optional Integer page to this request.
     */
    @GET("{url}")
    Observable<ApiResponse<TransferHistoryResponse>> fetchTransferHistory(@Path("url") String url);

    @GET("{url}")
    Observable<ApiResponse<CryptoGreetingResponse>> fetchCryptoGreeting(@Path("url") String url);

    /**
     * A null page omits the query. fetchJewelryWishlist sends none.
     */
    @GET("{url}")
    Observable<ResponseDataPaginate<JewelryWishlistResponse>> fetchJewelryWishlistPaged(@Path("url") String url, @Query("page") Integer page);

    @GET("{url}/{hashed_id}")
    Observable<ApiResponse<SellHistoryDetailResponse>> fetchSellHistoryDetail(@Path("url") String url, @Path("hashed_id") String hashedId);

    @GET("{url}")
    Observable<ApiResponse<JamimasHomePageResponse>> fetchJamimasHome(@Path("url") String url);

    /**
     * Same form as postHashedAction, posting only hashed_id.
     */
    @FormUrlEncoded
    @POST("{url}")
    Observable<ApiResponse> deleteHashedSaver(@Field("hashed_id") String hashedId, @Path("url") String url);

    @GET("{url}")
    Observable<ApiResponse<List<HistoryFilterListItemResponse>>> fetchFilterList(@Path("url") String url);

    /**
     * Map entries become named text parts, followed by the file part. A null map value throws
     * IllegalArgumentException, while a null file part is skipped.
     */
    @Multipart
    @POST("{url}")
    Observable<ApiResponse<KYCVerifiedResponse>> uploadKyc(@PartMap Map<String, RequestBody> partMap, @Part MultipartBody.Part file,
            @Path("url") String url);

    @GET("{url}")
    Observable<BaseResponse> fetchStatus(@Path("url") String url);

    @GET("{url}")
    Observable<ResponseDataList<CryptoListResponse>> fetchCryptoList(@Path("url") String url);

    /**
     * start, end and type are posted as strings. fetchGoldPushersList reads the same list by GET
     * without them.
     */
    @FormUrlEncoded
    @POST("{url}")
    Observable<ApiResponse<List<GoldPusher>>> fetchGoldPushers(@Field("start") String start, @Field("end") String end, @Field("type") String type,
            @Path("url") String url);

    @FormUrlEncoded
    @POST("{url}")
    Observable<ApiResponse> postPhone(@Field("phone") String phone, @Path("url") String url);

    /**
     * Raw List payload, read as untyped Gson values.
     */
    @POST("{url}")
    Observable<ApiResponse<List>> postEmergencyContacts(@Body PostEmergencyContact body, @Path("url") String url);

    /**
     * Posts a PostApplyPromo body and reads a BaseResponse.
     */
    @POST("{url}")
    Observable<BaseResponse> applyPromo(@Body PostApplyPromo body, @Path("url") String url);

    /**
     * Same parts layout as uploadKyc, read back as ApiResponse<Profile>.
     */
    @Multipart
    @POST("{url}")
    Observable<ApiResponse<Profile>> uploadProfileForm(@PartMap Map<String, RequestBody> partMap, @Part MultipartBody.Part file, @Path("url") String url);

    @GET("{url}")
    Observable<ApiResponse<Heir>> fetchHeir(@Path("url") String url);

    @FormUrlEncoded
    @POST("{url}")
    Observable<BaseResponse> verifyPin(@Field("pin") String pin, @Path("url") String url);

    /**
     * DELETE without a body. Values are placed by name into "{url}/{hashedId}".
     */
    @DELETE("{url}/{hashedId}")
    Observable<ApiResponse<AddressResponse>> deleteAddress(@Path("url") String url, @Path("hashedId") String hashedId);

    @GET("{url}")
    Observable<ApiResponse<TransferHistoryResponse>> fetchTransferHistoryPaged(@Path("url") String url, @Query("page") Integer page);

    @GET("{url}")
    Observable<ApiResponse<List<GiftCardDesignResponse>>> fetchGiftCardDesigns(@Path("url") String url);

    /**
     * An Integer page of null omits the query and makes this fetchSellHistory.
     */
    @GET("{url}")
    Observable<ApiResponse<SellHistoryResponse>> fetchSellHistoryPaged(@Path("url") String url, @Query("page") Integer page);

    /**
     * trans_id is the first argument but the last path segment.
     */
    @GET("{url}/{trans_id}")
    Observable<ApiResponse<TransactionDetailResponse>> fetchTransactionDetail(@Path("trans_id") String transId, @Path("url") String url);

    @GET("{url}")
    Observable<ApiResponse<LimitLivenessResponse>> fetchLimitLiveness(@Path("url") String url);

    /**
     * Posts a GoldStakingPurchase body and reads a GoldStakingPurchaseResponse.
     */
    @POST("{url}")
    Observable<ApiResponse<GoldStakingPurchaseResponse>> purchaseGoldStaking(@Body GoldStakingPurchase body, @Path("url") String url);

    @GET("{url}")
    Observable<ResponseDataPaginate<GoldStakingHistoryResponse>> fetchGoldStakingHistory(@Path("url") String url);

    /**
     * Reads account detail through a POST, with hashed_id in the form body rather than the path,
     * unlike fetchBankAccountByHashed.
     */
    @FormUrlEncoded
    @POST("{url}")
    Observable<ApiResponse<BankAccountDetailResponse>> fetchBankAccountDetail(@Field("hashed_id") String hashedId, @Path("url") String url);

    @GET("{url}")
    Observable<ApiResponse<List<JobDataListResponseItem>>> fetchJobDataList(@Path("url") String url);

    /**
     * page is a primitive int, so it is always sent.
     */
    @GET("{url}")
    Observable<ResponseDataPaginate<JewelryHistoryResponse>> fetchJewelryHistoryPaged(@Path("url") String url, @Query("page") int page);

    @GET("{url}/{hashed}")
    Observable<ApiResponse<DetailRedeemHistory>> fetchRedeemDetail(@Path("hashed") String hashed, @Path("url") String url);

    @GET("{url}")
    Observable<ResponseDataPaginate<DirectPurchaseHistoryResponse>> fetchDirectPurchaseHistory(@Path("url") String url);

    @GET("{url}")
    Observable<ResponseDataPaginate<GoldStakingHistoryResponse>> fetchGoldStakingHistoryPaged(@Path("url") String url, @Query("page") Integer page);

    @GET("{url}")
    Observable<ApiResponse<GoldBucketResponse>> fetchGoldBucket(@Path("url") String url);

    /**
     * Both values are posted as form fields in the body and are left out when null.
     */
    @FormUrlEncoded
    @POST("{url}")
    Observable<BaseResponse> submitUniqueCode(@Field("unique_code") String uniqueCode, @Field("secret_key") String secretKey, @Path("url") String url);

    @GET("{url}/{trans_id}")
    Observable<ApiResponse<DirectPurchaseHistoryDetailResponse>> fetchDirectPurchaseDetail(@Path("trans_id") String transId, @Path("url") String url);

    /**
     * status and page are both optional; each null one is dropped from the query string.
     */
    @GET("{url}")
    Observable<ResponseDataPaginate<HistoryListItemResponse>> fetchRedeemHistoryPaged(@Path("url") String url, @Query("status") String status,
            @Query("page") Integer page);

    @GET("{url}")
    Observable<ApiResponse<LivenessLicenseResponse>> fetchLivenessLicense(@Path("url") String url);

    @GET("{url}")
    Observable<ResponseDataPaginate<WithdrawHistoryResponse>> fetchWithdrawHistory(@Path("url") String url);

    /**
     * Same three fields as calculateJamimasPaySingle, parsed as JamimasCalculatePayBulkResponse.
     */
    @FormUrlEncoded
    @POST("{url}")
    Observable<ApiResponse<JamimasCalculatePayBulkResponse>> calculateJamimasPayBulk(@Field("gold_pawn_number") String goldPawnNumber,
            @Field("payment_code") String paymentCode, @Field("type") int type, @Path("url") String url);

    @GET("{url}/{trans_id}")
    Observable<ApiResponse<TopupHistoryResponse>> fetchTopupHistoryDetail(@Path("url") String url, @Path("trans_id") String transId);

    @GET("{url}")
    Observable<ApiResponse<ForgotPinMethodsResponse>> fetchForgotPinMethods(@Path("url") String url);

    @GET("{url}")
    Observable<ApiResponse<GoldStakingInfoResponse>> fetchGoldStakingInfo(@Path("url") String url);

    /**
     * latitude and longitude are Strings here, posted as the caller formats them.
     * createCryptoOrder sends them as Doubles. currency_value goes through Double.toString.
     */
    @FormUrlEncoded
    @POST("{url}")
    Observable<ApiResponse<SellGoldResponse>> sellGoldAtLocation(@Field("currency_value") Double currencyValue, @Field("pin") String pin,
            @Field("latitude") String latitude, @Field("longitude") String longitude, @Field("bank_account_id") String bankAccountId,
            @Path("url") String url);

    /**
     * DELETE straight to the caller's url with no body.
     */
    @DELETE("{url}")
    Observable<ApiResponse> deleteResource(@Path("url") String url);

    @POST("{url}")
    Observable<BaseResponse> checkRegister(@Body PostRegisterCheck body, @Path("url") String url);

    @GET("{url}")
    Observable<ResponseDataList<TncListResponse>> fetchTncList(@Path("url") String url);

    @GET("{url}")
    Observable<ApiResponse> fetchEmptyResponse(@Path("url") String url);

    @GET("{url}")
    Observable<ResponseDataPaginate<JewelryWishlistResponse>> fetchJewelryWishlist(@Path("url") String url);

    @GET("{url}")
    Observable<ApiResponse<LimitSMMAResponse>> fetchLimitSmma(@Path("url") String url);

    /**
     * Only map parts are sent. An empty map gives OkHttp a multipart body without parts, which it
     * rejects.
     */
    @Multipart
    @POST("{url}")
    Observable<ApiResponse<PhotosCompareResponse>> compareFacePhotos(@PartMap Map<String, RequestBody> partMap, @Path("url") String url);

    /**
     * Posts a PostUpdatePin body and reads an UpdatePinResponse.
     */
    @POST("{url}")
    Observable<ApiResponse<UpdatePinResponse>> updatePin(@Body PostUpdatePin body, @Path("url") String url);

    /**
     * DELETE with hashed_id placed after the caller's url.
     */
    @DELETE("{url}/{hashed_id}")
    Observable<BaseResponse> deleteHashedResource(@Path("hashed_id") String hashedId, @Path("url") String url);

    @GET("{url}/{pawn_number}")
    Observable<ApiResponse<JamimasMutationResponse>> fetchJamimasMutation(@Path("pawn_number") String pawnNumber, @Path("url") String url);

    @GET("{url}/{hashedId}")
    Observable<ApiResponse<GiftcardDonationHistoryResponse>> fetchGiftcardDonationDetail(@Path("url") String url, @Path("hashedId") String hashedId);

    @GET
    Call<ResponseBody> downloadUrl(@Url String url);

    /**
     * No body parameter, so Retrofit sends an empty request body, which POST requires.
     * postEmptyAction does the same.
     */
    @POST("{url}")
    Observable<ApiResponse<KYCVerifiedResponse>> updateKyc(@Path("url") String url);

    @GET("{url}")
    Observable<ApiResponse<List<GoldPusher>>> fetchGoldPushersList(@Path("url") String url);

    /**
     * Parses NeedUpdateResponse directly, without the ApiResponse wrapper.
     */
    @POST("{url}")
    Observable<NeedUpdateResponse> checkNeedUpdate(@Body postNeedUpdate body, @Path("url") String url);

    @Multipart
    @POST("{url}")
    Observable<ApiResponse> uploadFileWithHashedId(@Part("hashed_id") RequestBody hashedId, @Part MultipartBody.Part file, @Path("url") String url);

    /**
     * Posts a PostCalculateZakat body. calculateZakatSummary posts the separate
     * PostCalculateSummary type.
     */
    @POST("{url}")
    Observable<ApiResponse<ZakatCalculateResponse>> calculateZakat(@Body PostCalculateZakat body, @Path("url") String url);

    @POST("{url}")
    Observable<ApiResponse<CalculateResponse>> calculateRedeem(@Body PostCalculate body, @Path("url") String url);

    // A DELETE request that carries a body has to be declared through @HTTP
    @HTTP(method = "DELETE", path = "{url}", hasBody = true)
    Observable<ApiResponse<List>> deletePaymentMethod(@Body DeletePaymentMethod body, @Path("url") String url);

    /**
     * client_id, client_secret and scope all travel as form fields in the POST body, never in the
     * URL. A null scope is left out.
     */
    @FormUrlEncoded
    @POST("{url}")
    Observable<ApiResponse<InitialToken>> fetchInitialToken(@Field("client_id") String clientId, @Field("client_secret") String clientSecret,
            @Field("scope") String scope, @Path("url") String url);

    @GET("{url}")
    Observable<ApiResponse<JewelryFilterListResponse>> fetchJewelryFilters(@Path("url") String url);

    @FormUrlEncoded
    @POST("{url}")
    Observable<BaseResponse> cancelHashed(@Field("hashed_id") String hashedId, @Path("url") String url);

    /**
     * status and page are each omitted when null.
     */
    @GET("{url}")
    Observable<ResponseDataPaginate<JamimasHistoryResponse>> fetchJamimasHistoryPaged(@Path("url") String url, @Query("status") String status,
            @Query("page") Integer page);

    @POST("{url}")
    Observable<ApiResponse<ShippingProviderResponse>> postShippingProvider(@Body PostShippingProvider body, @Path("url") String url);

    @GET("{url}")
    Observable<ApiResponse<PopupLastTransactionResponse>> fetchLastTransactionPopup(@Path("url") String url);

    /**
     * default is posted as "true" or "false" alongside address_id.
     */
    @FormUrlEncoded
    @POST("{url}")
    Observable<BaseResponse> setAddressDefault(@Field("address_id") String addressId, @Field("default") Boolean isDefault, @Path("url") String url);

    @Multipart
    @POST("{url}")
    Observable<ApiResponse<PhotosCompareResponse>> uploadPhotoCompare(@Part MultipartBody.Part file, @Path("url") String url);

    /**
     * page is a primitive int and is always sent.
     */
    @GET("{url}")
    Observable<ResponseDataPaginate<CryptoSellHistoryResponse>> fetchCryptoSellHistoryPaged(@Path("url") String url, @Query("page") int page);

    /**
     * Each Boolean is posted as "true" or "false" and left out when null, so a caller can send any
     * subset of the three flags.
     */
    @FormUrlEncoded
    @POST("{url}")
    Observable<BaseResponse> updateStatusFlags(@Field("status") Boolean status, @Field("status_buy") Boolean statusBuy, @Field("status_sell") Boolean statusSell,
            @Path("url") String url);

    /**
     * value is the first argument but the last path segment.
     */
    @GET("{url}/{value}")
    Observable<ApiResponse<TransferItem>> fetchTransferItem(@Path("value") String value, @Path("url") String url);

    /**
     * Posts type and reads a ResendOTPResponse. fetchResendOtpConfig reads the related settings by
     * GET.
     */
    @FormUrlEncoded
    @POST("{url}")
    Observable<ApiResponse<ResendOTPResponse>> resendOtp(@Field("type") String type, @Path("url") String url);

    @GET("{url}")
    Observable<ApiResponse<UserGoldBalanceResponse>> fetchUserGoldBalance(@Path("url") String url);

    @GET("{url}")
    Observable<ApiResponse<List<AddressResponse>>> fetchAddressList(@Path("url") String url);

    /**
     * Targets "{url}/booking". currency_value is a String, so it goes out exactly as the caller
     * formats it, unlike the Double fields elsewhere, whose text always contains a dot.
     */
    @FormUrlEncoded
    @POST("{url}/booking")
    Observable<ApiResponse<CalculateDirectPurchase>> bookDirectPurchase(@Field("currency_value") String currencyValue, @Field("type") String type,
            @Field("payment_code") String paymentCode, @Path("url") String url);

    /**
     * bank_account_id is a String and currency_value a Double, so 25000 is posted as "25000.0".
     */
    @FormUrlEncoded
    @POST("{url}")
    Observable<ApiResponse<CalculateWithdrawResponse>> calculateWithdraw(@Field("bank_account_id") String bankAccountId, @Field("currency_value") Double currencyValue,
            @Path("url") String url);

    @POST("{url}")
    Observable<ApiResponse<JamimasCalculateResponse>> calculateJamimas(@Body JamimasCalculate body, @Path("url") String url);

    @Multipart
    @POST("{url}")
    Observable<BaseResponse> updateBankAccount(@Part("owner_name") RequestBody ownerName, @Part("account_number") RequestBody accountNumber,
            @Part("bank_id") RequestBody bankId, @Part("branch") RequestBody branch, @Path("url") String url);

    @GET("{url}")
    Observable<ApiResponse<List<VoucherMarketplaceResponse>>> fetchVoucherMarketplace(@Path("url") String url);

    @GET("{url}")
    Observable<ApiResponse<ResponseNotification>> fetchNotifications(@Path("url") String url);

    /**
     * Same "{url}/{hashed_id}" shape, read as a single BankAccount; fetchBankAccounts lists them.
     */
    @GET("{url}/{hashed_id}")
    Observable<ApiResponse<BankAccount>> fetchBankAccountByHashed(@Path("hashed_id") String hashedId, @Path("url") String url);

    @GET("{url}")
    Observable<ApiResponse<List<SecurityQuestions>>> fetchSecurityQuestions(@Path("url") String url);

    /**
     * Posts a PostLivenessErrorLog body and reads a BaseResponse.
     */
    @POST("{url}")
    Observable<BaseResponse> postLivenessError(@Body PostLivenessErrorLog body, @Path("url") String url);

    @POST("{url}")
    Observable<ApiResponse> postEmptyAction(@Path("url") String url);

    /**
     * fetchEmptyResponse is an identical GET with the same raw result.
     */
    @GET("{url}")
    Observable<ApiResponse> getEmptyResponse(@Path("url") String url);

    @POST("{url}")
    Observable<ApiResponse<ZakatTransferResponse>> transferZakat(@Body PostZakatTransfer body, @Path("url") String url);

    @GET("{url}")
    Observable<ResponseDataList<GiftcardCategoryResponse>> fetchGiftcardCategories(@Path("url") String url);

    @GET("{url}")
    Observable<ApiResponse<TrackingTTResponse>> fetchTrackingTT(@Path("url") String url);

    @GET("{url}/{hashedId}")
    Observable<ApiResponse<GiftcardCategoryDetailResponse>> fetchGiftcardCategoryDetail(@Path("hashedId") String hashedId, @Path("url") String url);

    /**
     * latitude and longitude are Doubles, so they are written by Double.toString. unit_value is a
     * String and is sent verbatim.
     */
    @FormUrlEncoded
    @POST("{url}")
    Observable<ApiResponse> createCryptoOrder(@Field("currency_value") Double currencyValue, @Field("unit_value") String unitValue, @Field("pin") String pin,
            @Field("crypto_product_id") String cryptoProductId, @Field("latitude") Double latitude, @Field("longitude") Double longitude,
            @Path("url") String url);

    /**
     * Same PostProfile body as updateProfile, parsed only as BaseResponse.
     */
    @POST("{url}")
    Observable<BaseResponse> updateProfileBasic(@Body PostProfile body, @Path("url") String url);

    @GET("{url}/{hashed_id}")
    Observable<ApiResponse<SaverShareResponse>> fetchSaverShare(@Path("hashed_id") String hashedId, @Path("url") String url);

    @GET("{url}")
    Observable<ApiResponse<List<SaverImageResponse>>> fetchSaverImages(@Path("url") String url);

    /**
     * Same form as postHashedAction.
     */
    @FormUrlEncoded
    @POST("{url}")
    Observable<ApiResponse> processHashedId(@Field("hashed_id") String hashedId, @Path("url") String url);

    @GET("{url}")
    Observable<ApiResponse<SaverGreetingsResponse>> fetchSaverGreetings(@Path("url") String url);

    @FormUrlEncoded
    @POST("{url}")
    Observable<BaseResponse> submitReferralCode(@Field("referral_code") String referralCode, @Path("url") String url);

    /**
     * Posts code and reads an untyped ApiResponse.
     */
    @FormUrlEncoded
    @POST("{url}")
    Observable<ApiResponse> submitCode(@Field("code") String code, @Path("url") String url);

    @GET("{url}")
    Observable<ApiResponse<GetOCRLimitResponse>> fetchOcrLimit(@Path("url") String url);

    @GET("{url}")
    Observable<ApiResponse<GetCartResponse>> fetchCart(@Path("url") String url);

    @GET("{url}")
    Observable<ApiResponse<CheckQuotaTTResponse>> fetchQuotaTT(@Path("url") String url);

    /**
     * Declared inside an interface, this class is implicitly public and static, so it is reached
     * as ApiService.ServiceFactory without any ApiService instance.
     */
    class ServiceFactory {
        /** The setting (a system property) that names the server's base URL on this machine, e.g. the server stand-in's. */
        public static final String BASE_URL_SETTING = "treasury.api.baseUrl";

        /**
         * Each call builds a new OkHttpClient and Retrofit, so separate services share no
         * connection pool or interceptor instances. The base URL property is read at each call, so
         * changing it affects only services created afterwards.
         */
        public static ApiService create() {
            OkHttpClient.Builder httpClient = new OkHttpClient.Builder()
                    .build()
                    .newBuilder();

            HttpLoggingInterceptor logging = new HttpLoggingInterceptor();
            // At Level.NONE the interceptor passes every exchange through without writing
            // anything. A level such as BODY would also log the PIN and secret fields posted by
            // this API.
            logging.setLevel(HttpLoggingInterceptor.Level.NONE);

            // OkHttp runs application interceptors in the order they are added. Logging sees a
            // call first, then HeaderInterceptor, then ChuckerInterceptor, which therefore records
            // the request after HeaderInterceptor has handled it.
            httpClient.addInterceptor(logging).build();
            httpClient.addInterceptor(new HeaderInterceptor());

            Context context = TreasuryApplication.getAppContext();
            // If getAppContext returns null, requireNonNull throws NullPointerException here.
            // create must therefore run only after the application has its context.
            Objects.requireNonNull(context);
            // ChuckerInterceptor records each HTTP exchange for in-app inspection and needs a
            // Context for that.
            httpClient.addInterceptor(new ChuckerInterceptor(context));

            // Retrofit requires the base URL to end in "/" and throws IllegalArgumentException
            // otherwise. System.getProperty falls back to the string-table value only when the
            // property is unset. The modifier list given to Gson replaces its default exclusions,
            // so final fields are neither written nor read, and serializeNulls puts every null
            // field into request JSON. ErrorHandlingCallAdapterFactory is the only adapter factory
            // added, so the Observable return types depend on it; downloadUrl's Call uses
            // Retrofit's built-in adapter.
            Retrofit retrofit =
                    new Retrofit.Builder()
                            .baseUrl(System.getProperty(BASE_URL_SETTING, app.text.StringTable.getString(7966841758782275485L)))
                            .addConverterFactory(GsonConverterFactory.create(new GsonBuilder()
                                    // skips final (16), transient (128) and static (8) fields
                                    .excludeFieldsWithModifiers(16, 128, 8)
                                    .serializeNulls()
                                    .create()))
                            .client(httpClient.build())
                            .addCallAdapterFactory(ErrorHandlingCallAdapterFactory.create())
                            .build();

            // Returns a dynamic proxy. Retrofit parses each method's annotations on its first
            // invocation and caches the result, so a bad annotation surfaces at that call, not
            // here.
            return retrofit.create(ApiService.class);
        }
    }
}
