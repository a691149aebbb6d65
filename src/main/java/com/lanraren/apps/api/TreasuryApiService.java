/*
 * Passes the app's backend requests through to the injected ApiService and hands back each call's
 * RxJava Observable as it comes, with no subscribing, mapping or error handling. Nearly every
 * method adds values produced by StringTable.getString from fixed long constants, and loginWithKey
 * is the only one that adds none. Most methods are one-line forwards, but the upload methods first
 * build OkHttp RequestBody text parts and MultipartBody.Part file parts from model getters or
 * Files. The two KYC photo methods also write bitmaps to disk through FileUtils before building
 * their parts. No mutable state is kept: the three fields are final and set once by the
 * constructor.
 */
package com.lanraren.apps.api;

import android.content.Context;
import android.graphics.Bitmap;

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
import com.lanraren.apps.data.model.kyc.PostComparePhotos;
import com.lanraren.apps.data.model.kyc.PostLivenessErrorLog;
import com.lanraren.apps.data.model.location.LocationItem;
import com.lanraren.apps.data.model.megvii.post_ocr.PostRequestOCR;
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
import com.lanraren.apps.data.model.profile.PostBankAccount;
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
import com.lanraren.apps.config.Gateway;
import com.lanraren.apps.config.PreferencesStore;
import com.lanraren.apps.network.ApiService;
import com.lanraren.apps.util.FileUtils;

import app.text.StringTable;
import io.reactivex.Observable;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.util.HashMap;
import java.util.List;

import okhttp3.MediaType;
import okhttp3.MultipartBody;
import okhttp3.RequestBody;

/**
 * Facade over the backend {@link ApiService} calls used by the app's features.
 */
public class TreasuryApiService {

    /**
     * Every public method ends in exactly one call on this reference per invocation and returns
     * that call's Observable directly. The two branching methods, uploadComparePhotos and
     * submitNotification, still make only one call on each path.
     */
    private final ApiService api;
    private final PreferencesStore sessionStore;
    private final Gateway preferences;

    /**
     * Stores the three references as given, with no null checks, so a null api shows up only as a
     * NullPointerException when a method is first invoked. No request is made during construction.
     */
    public TreasuryApiService(ApiService api, PreferencesStore sessionStore, Gateway preferences) {
        this.api = api;
        this.sessionStore = sessionStore;
        this.preferences = preferences;
    }

    // ===================== AUTH =====================

    public Observable<BaseResponse> checkRegistration(PostRegisterCheck body) {
        // Every call ends with StringTable.getString applied to a fixed long, and each method has its own
        // long, even where several methods share one api call. A copied method needs its own
        // value, not its neighbour's.
        return api.checkRegister(body, StringTable.getString(7966867618780364701L));
    }

    /**
     * Returns ResponseDataString, not the ApiResponse or BaseResponse wrappers its neighbours use,
     * so a caller switching between registration calls must unwrap a different type.
     */
    public Observable<ResponseDataString> registerUser(PostRegister body) {
        return api.registerUser(body, StringTable.getString(7966867657435070365L));
    }

    /**
     * deviceId, appVersion and platform are all Strings forwarded in that order, so swapped
     * arguments compile without warning. The StringTable value is appended after them.
     */
    public Observable<ApiResponse<InitialToken>> fetchInitialToken(String deviceId, String appVersion, String platform) {
        return api.fetchInitialToken(deviceId, appVersion, platform, StringTable.getString(7966867739039448989L));
    }

    /**
     * Calls api.login, a different ApiService method from the api.authenticate that submitLogin
     * uses, even though both accept a PostLogin body.
     */
    public Observable<ApiResponse<Login>> loginWithKey(String authKey, PostLogin body) {
        // The only method here where the caller supplies the whole extra argument (authKey) and no
        // StringTable.getString value is added.
        return api.login(authKey, body);
    }

    /**
     * Returns only BaseResponse, whereas loginWithKey yields ApiResponse<Login>. A caller that
     * needs the Login payload has to use that method instead.
     */
    public Observable<BaseResponse> submitLogin(PostLogin body) {
        return api.authenticate(body, StringTable.getString(7966867554355855261L));
    }

    /**
     * Takes the PostUpdatePin model as the caller built it; nothing is validated or reshaped
     * before it reaches api.updatePin.
     */
    public Observable<ApiResponse<UpdatePinResponse>> updatePin(PostUpdatePin body) {
        return api.updatePin(body, StringTable.getString(7966845413799444381L));
    }

    /**
     * Declared with the raw ApiResponse type, so any payload comes back untyped and callers must
     * cast it themselves.
     */
    public Observable<ApiResponse> submitPin(PostPin body) {
        return api.postPin(body, StringTable.getString(7966863590101041053L));
    }

    /**
     * Takes no arguments; the only value passed to api.fetchProfile is the StringTable value.
     */
    public Observable<ApiResponse<Profile>> fetchProfile() {
        return api.fetchProfile(StringTable.getString(7966866472024096669L));
    }

    /**
     * pin and pinType are both Strings forwarded in that order to api.checkPin. Exchanging them
     * still compiles, so the call site must keep the order.
     */
    public Observable<ApiResponse<CheckPINResponse>> checkPin(String pin, String pinType) {
        return api.checkPin(pin, pinType, StringTable.getString(7966858882816884637L));
    }

    /**
     * Forwards hash to api.fetchHashedResponse and hands back the raw ApiResponse it produces,
     * without inspecting any status.
     */
    public Observable<ApiResponse> fetchPaymentStatus(String hash) {
        return api.fetchHashedResponse(hash, StringTable.getString(7966849227730403229L));
    }

    /**
     * Returns ApiResponse<Profile>, while updateProfile sends the same PostProfile body type to
     * api.updateProfileBasic and gets only BaseResponse back.
     */
    public Observable<ApiResponse<Profile>> updateProfileData(PostProfile body) {
        return api.updateProfile(body, StringTable.getString(7966866145606582173L));
    }

    /**
     * Forwards field unchanged to api.updateProfileName and returns its ApiResponse<Profile>.
     */
    public Observable<ApiResponse<Profile>> fetchProfileByKey(String field) {
        return api.updateProfileName(field, StringTable.getString(7966866124131745693L));
    }

    /**
     * Sends one text part in a single-entry map, plus an optional file part, to
     * api.uploadProfileForm. Only getTaxIdNumber() is read from profile; none of its other fields
     * are sent.
     */
    public Observable<ApiResponse<Profile>> uploadTaxProfile(Profile profile, File taxPhoto) {
        // profile must be non-null because getTaxIdNumber() is called on it directly. The
        // StringTable value is parsed as the media type of this text part.
        RequestBody taxNumberPart = RequestBody.create(MediaType.parse(StringTable.getString(7966863199259017117L)), profile.getTaxIdNumber());
        HashMap<String, RequestBody> fields = new HashMap<>();
        // The map key, another StringTable value, is the name this part is registered under in the
        // map handed to api.uploadProfileForm.
        fields.put(StringTable.getString(7966863152014376861L), taxNumberPart);

        // Starts as null so that one api.uploadProfileForm call serves both cases. When there is
        // no taxPhoto, the null part is passed on as is.
        MultipartBody.Part filePart = null;
        if (taxPhoto != null) {
            RequestBody fileBody = RequestBody.create(MediaType.parse(StringTable.getString(7966863091884834717L)), taxPhoto);
            // Uses taxPhoto.getName() as the part's filename, so the name of the file on disk goes
            // with the upload. The part name itself is a fixed StringTable value.
            filePart = MultipartBody.Part.createFormData(StringTable.getString(7966863057525096349L), taxPhoto.getName(), fileBody);
        }
        return api.uploadProfileForm(fields, filePart, StringTable.getString(7966862967330783133L));
    }

    /**
     * value is a boxed Boolean forwarded without a null check, so a null reaches
     * api.updateObpSkipped unchanged.
     */
    public Observable<ApiResponse<Profile>> updateProfileFlag(Boolean value) {
        return api.updateObpSkipped(value, StringTable.getString(7966866102656909213L));
    }

    /**
     * Forwards oldPin and then newPin to api.changePassword. Both are Strings, so the argument
     * order is the only thing keeping them apart.
     */
    public Observable<BaseResponse> submitRequest(String oldPin, String newPin) {
        return api.changePassword(oldPin, newPin, StringTable.getString(7966867421211869085L));
    }

    /**
     * Goes to api.updateProfileBasic and returns BaseResponse. updateProfileData sends the same
     * PostProfile type to api.updateProfile and gets ApiResponse<Profile> back.
     */
    public Observable<BaseResponse> updateProfile(PostProfile body) {
        return api.updateProfileBasic(body, StringTable.getString(7966867481341411229L));
    }

    // ===================== OTP / VERIFICATION =====================

    public Observable<ApiResponse<OTPConfigResponse>> fetchOtpConfig() {
        // fetchOtpConfig and fetchResendOtpConfig call separate ApiService methods and yield
        // different response types, so one cannot stand in for the other.
        return api.fetchOtpConfig(StringTable.getString(7966863723245027229L));
    }

    public Observable<ApiResponse<ResendOTPConfigResponse>> fetchResendOtpConfig() {
        return api.fetchResendOtpConfig(StringTable.getString(7966866811326513053L));
    }

    public Observable<ApiResponse<ResendOTPResponse>> resendOtp(String context) {
        // context here is a String, not an Android Context, and is forwarded unchanged to
        // api.resendOtp.
        return api.resendOtp(context, StringTable.getString(7966866897225858973L));
    }

    // ===================== GOLD RATE =====================

    public Observable<ApiResponse<GoldRateResponse>> fetchGoldRate() {
        // Nothing is cached here, so each call invokes api.fetchGoldRate again and returns a new
        // Observable.
        return api.fetchGoldRate(StringTable.getString(7966867361082326941L));
    }

    public Observable<ApiResponse<UserGoldBalanceResponse>> fetchUserGoldBalance() {
        // No argument is passed besides the StringTable value; nothing in this method identifies
        // whose balance is requested.
        return api.fetchUserGoldBalance(StringTable.getString(7966865441231945629L));
    }

    public Observable<ApiResponse<SuggestionGoldResponse>> fetchGoldSuggestion() {
        return api.fetchSuggestionGold(StringTable.getString(7966853831935344541L));
    }

    public Observable<ApiResponse<GoldBucketResponse>> fetchGoldBucket() {
        return api.fetchGoldBucket(StringTable.getString(7966853161920446365L));
    }

    public Observable<ApiResponse<GoldStakingDataResponse>> fetchGoldStakingData() {
        // fetchGoldStakingData and fetchGoldStakingInfo differ only in the ApiService method, the
        // StringTable value and the response type.
        return api.fetchGoldStakingData(StringTable.getString(7966849768896282525L));
    }

    public Observable<ApiResponse<GoldStakingInfoResponse>> fetchGoldStakingInfo() {
        return api.fetchGoldStakingInfo(StringTable.getString(7966849846205693853L));
    }

    public Observable<ApiResponse<List<GoldPusher>>> fetchGoldPusher() {
        // Takes no paging arguments and calls api.fetchGoldPushersList, a different method from
        // the api.fetchGoldPushers that fetchGoldPusherList uses, though both yield
        // List<GoldPusher>.
        return api.fetchGoldPushersList(StringTable.getString(7966860287271190429L));
    }

    public Observable<ApiResponse<List<GoldPusher>>> fetchGoldPusherList(String page, String size, String orderBy) {
        // page, size and orderBy are all Strings forwarded in that order, so numeric paging values
        // must be converted to text by the caller.
        return api.fetchGoldPushers(page, size, orderBy, StringTable.getString(7966860158422171549L));
    }

    // ===================== BUY GOLD =====================

    public Observable<ApiResponse<CalculateBuyResponse>> calculateBuy(Calculate body) {
        // calculateBuy and calculateSell take the same Calculate body. Only the ApiService method,
        // the StringTable value and the response type differ between them.
        return api.calculateBuy(body, StringTable.getString(7966867245118209949L));
    }

    public Observable<ApiResponse<BonusGoldResponse>> fetchBonusGold(Double id, Double amount, String type) {
        // id and amount are boxed Doubles and may be null. They are forwarded, with type after
        // them, to api.buyBonusGold in that order.
        return api.buyBonusGold(id, amount, type, StringTable.getString(7966866678182526877L));
    }

    public Observable<ApiResponse<DirectPurchase>> submitDirectTransaction(PostTrancastion body) {
        // Takes a PostTrancastion and calls api.directPurchaseTransaction, whereas
        // submitDirectPurchase takes a PostDirectTransaction and calls api.directPurchase. Both
        // return ApiResponse<DirectPurchase>.
        return api.directPurchaseTransaction(body, StringTable.getString(7966866545038540701L));
    }

    public Observable<ApiResponse<DirectPurchase>> submitDirectPurchase(PostDirectTransaction body) {
        return api.directPurchase(body, StringTable.getString(7966859750400278429L));
    }

    public Observable<ApiResponse<SuccessBigOrderResponse>> submitBigOrder(PostBigOrder body) {
        // Returns SuccessBigOrderResponse rather than DirectPurchase, so this path reads a
        // different result type from the two direct purchase calls above.
        return api.placeBigOrder(body, StringTable.getString(7966859685975768989L));
    }

    public Observable<ApiResponse<CalculateDirectPurchase>> calculateDirectPurchase(String amount, String branchId, String productId) {
        // amount, branchId and productId are all Strings forwarded in that order to
        // api.bookDirectPurchase, so a numeric amount has to be formatted by the caller.
        return api.bookDirectPurchase(amount, branchId, productId, StringTable.getString(7966859814824787869L));
    }

    public Observable<ApiResponse<DirectPurchaseHistoryDetailResponse>> fetchDirectPurchaseDetail(String code) {
        // code is placed before the StringTable value.
        return api.fetchDirectPurchaseDetail(code, StringTable.getString(7966859050320609181L));
    }

    public Observable<ResponseDataPaginate<DirectPurchaseHistoryResponse>> fetchDirectPurchaseHistory() {
        // Unpaged form of the history. The paged form below puts the StringTable value first and
        // page after it.
        return api.fetchDirectPurchaseHistory(StringTable.getString(7966859179169628061L));
    }

    public Observable<ResponseDataPaginate<DirectPurchaseHistoryResponse>> fetchDirectPurchaseHistoryPage(Integer page) {
        // Paged form of fetchDirectPurchaseHistory. The StringTable.getString value goes first and the page
        // after it, the reverse of most calls here, so keep the order that ApiService expects. An
        // Integer page may be null.
        return api.fetchDirectPurchaseHistoryPaged(StringTable.getString(7966859114745118621L), page);
    }

    // ===================== SELL GOLD =====================

    public Observable<ApiResponse<CalculateSellResponse>> calculateSell(Calculate body) {
        // Uses the same Calculate body as calculateBuy; what differs is the ApiService method and
        // the StringTable value.
        return api.calculateSell(body, StringTable.getString(7966866742607036317L));
    }

    public Observable<ApiResponse<SellGoldResponse>> sellGoldTransaction(String amount, PostTrancastion body) {
        // amount is passed as its own String argument ahead of the PostTrancastion body.
        return api.sellGold(amount, body, StringTable.getString(7966866566513377181L));
    }

    public Observable<ApiResponse<SellGoldResponse>> submitSellGold(Double transactionId, String type, String targetWallet, String amount, String branchId) {
        // Five arguments come before the StringTable value: a boxed Double transactionId, then
        // four Strings. targetWallet, amount and branchId sit side by side and can be swapped
        // without a compile error.
        return api.sellGoldAtLocation(transactionId, type, targetWallet, amount, branchId, StringTable.getString(7966852835502931869L));
    }

    public Observable<ApiResponse<SellHistoryResponse>> fetchSellHistory() {
        // Unpaged sell history; the paged variant below takes an Integer page after the
        // StringTable value.
        return api.fetchSellHistory(StringTable.getString(7966862314495754141L));
    }

    public Observable<ApiResponse<SellHistoryResponse>> fetchSellHistoryPage(Integer page) {
        // The StringTable value comes first and page second. A null Integer page is forwarded as
        // is.
        return api.fetchSellHistoryPaged(StringTable.getString(7966861927948697501L), page);
    }

    public Observable<ApiResponse<SellHistoryDetailResponse>> fetchSellDetail(String param) {
        // fetchSellDetail and fetchSellHistoryDetailAlt both call api.fetchSellHistoryDetail with
        // the StringTable value before the id. The constant passed is their only difference.
        return api.fetchSellHistoryDetail(StringTable.getString(7966862082567520157L), param);
    }

    public Observable<ApiResponse<SellHistoryDetailResponse>> fetchSellHistoryDetailAlt(String transactionId) {
        return api.fetchSellHistoryDetail(StringTable.getString(7966862198531637149L), transactionId);
    }

    public Observable<BaseResponse> fetchSellHistoryItem(String id) {
        // Forwards id to api.removeHashedId and returns only BaseResponse, so no sell history
        // payload comes back from this call.
        return api.removeHashedId(id, StringTable.getString(7966860957286088605L));
    }

    // ===================== REDEEM =====================

    public Observable<ApiResponse<CalculateResponse>> calculateRedeem(PostCalculate body) {
        // Takes a PostCalculate and returns CalculateResponse. The redeem submissions below use a
        // separate PostRedeemGold body.
        return api.calculateRedeem(body, StringTable.getString(7966842969963052957L));
    }

    public Observable<ApiResponse<RedeemResponse>> submitRedeemGold(PostRedeemGold body) {
        // submitRedeemGold and submitRedeemGoldAlt call the same api.redeemGold with the same body
        // type; the StringTable value is the only difference.
        return api.redeemGold(body, StringTable.getString(7966865363922534301L));
    }

    public Observable<ApiResponse<RedeemResponse>> submitRedeemGoldAlt(PostRedeemGold body) {
        return api.redeemGold(body, StringTable.getString(7966865312382926749L));
    }

    public Observable<ApiResponse<DetailTransaction>> fetchDetailTransaction(String id) {
        // id goes before the StringTable value here, whereas the redeem history calls below put
        // the StringTable value first.
        return api.fetchRedeemTransactionDetail(id, StringTable.getString(7966865106224496541L));
    }

    public Observable<ApiResponse<MintingTransactionResponse>> submitMintingTransaction(PostMintingTransaction body) {
        // Takes a PostMintingTransaction and returns MintingTransactionResponse.
        return api.createMintingTransaction(body, StringTable.getString(7966842892653641629L));
    }

    public Observable<ApiResponse<MintingTrackingResponse>> fetchMintingTracking(String invoiceCode) {
        // The StringTable value is passed before invoiceCode.
        return api.fetchMintingTracking(StringTable.getString(7966841866156457885L), invoiceCode);
    }

    public Observable<ApiResponse<GetCartResponse>> fetchCart() {
        // Takes no arguments. submitCart and submitCartAlt below post to api.postCart instead.
        return api.fetchCart(StringTable.getString(7966843184711417757L));
    }

    public Observable<ApiResponse<List>> submitCart(PostCart body) {
        // Returns ApiResponse wrapping a raw List, so element types are unchecked. submitCartAlt
        // makes the same api.postCart call with a different StringTable value.
        return api.postCart(body, StringTable.getString(7966843055862398877L));
    }

    public Observable<ApiResponse<List>> submitCartAlt(PostCart body) {
        return api.postCart(body, StringTable.getString(7966843128876842909L));
    }

    public Observable<ApiResponse<HistoryDetailResponse>> fetchHistoryDetail(String orderNumber) {
        // The StringTable value comes first, then orderNumber.
        return api.fetchRedeemHistoryDetail(StringTable.getString(7966842720854949789L), orderNumber);
    }

    public Observable<ResponseDataPaginate<HistoryListItemResponse>> fetchHistoryList(String timeframe) {
        // timeframe is forwarded as a String after the StringTable value. The paged form below
        // adds an Integer page at the end.
        return api.fetchRedeemHistory(StringTable.getString(7966842858293903261L), timeframe);
    }

    public Observable<ResponseDataPaginate<HistoryListItemResponse>> fetchHistoryListPage(String param, Integer page) {
        // The order is StringTable value, param, then page. page may be null because it is boxed.
        return api.fetchRedeemHistoryPaged(StringTable.getString(7966842789574426525L), param, page);
    }

    public Observable<ApiResponse<List<HistoryFilterListItemResponse>>> fetchHistoryFilters() {
        // Returns the filter entries as a List<HistoryFilterListItemResponse>, taking no
        // arguments.
        return api.fetchFilterList(StringTable.getString(7966842652135473053L));
    }

    // ===================== JAMIMAS =====================

    public Observable<ApiResponse<JamimasCreateResponse>> createJamimas(JamimasCreate body) {
        // createJamimas and calculateJamimas take different bodies (JamimasCreate and
        // JamimasCalculate) and call separate ApiService methods.
        return api.createJamimas(body, StringTable.getString(7966843816071610269L));
    }

    public Observable<ApiResponse<JamimasCalculateResponse>> calculateJamimas(JamimasCalculate body) {
        return api.calculateJamimas(body, StringTable.getString(7966843880496119709L));
    }

    public Observable<ApiResponse<JamimasCalculatePercentageResponse>> calculateJamimasPercentage(Integer id) {
        // id is a boxed Integer forwarded to api.fetchJamimasPercentage and may be null.
        return api.fetchJamimasPercentage(id, StringTable.getString(7966843992165269405L));
    }

    public Observable<ApiResponse<JamimasPayResponse>> payJamimas(String type, String cardType, int quantity, String cardNumber, String description) {
        // quantity is a primitive int and so cannot be null. type, cardType, cardNumber and
        // description are Strings forwarded in that order, and the StringTable value is appended
        // after them.
        return api.payJamimas(type, cardType, quantity, cardNumber, description, StringTable.getString(7966843296380567453L));
    }

    public Observable<ApiResponse<JamimasCalculatePaySingleResponse>> fetchJamimasPaySingle(String merchantRef, String type) {
        // Passes the literal 0 as the third argument of api.calculateJamimasPaySingle. With
        // merchantRef "R1" and type "T", the call receives ("R1", "T", 0, value).
        return api.calculateJamimasPaySingle(merchantRef, type, 0, StringTable.getString(7966843459589324701L));
    }

    public Observable<ApiResponse<JamimasCalculatePayBulkResponse>> fetchJamimasPayBulk(String merchantRef, String type) {
        // Mirrors fetchJamimasPaySingle but calls api.calculateJamimasPayBulk with the literal 1
        // in the third position. For ("R1", "T") the arguments become ("R1", "T", 1, value).
        return api.calculateJamimasPayBulk(merchantRef, type, 1, StringTable.getString(7966843377984946077L));
    }

    public Observable<ApiResponse<JamimasHomePageResponse>> fetchJamimasHomePage() {
        return api.fetchJamimasHome(StringTable.getString(7966844103834419101L));
    }

    public Observable<ResponseDataList<JamimasStatusListResponse>> fetchJamimasStatusList() {
        // Wrapped in ResponseDataList, while fetchJamimasPeriods returns ApiResponse<List<…>>, so
        // the two list results are unwrapped differently.
        return api.fetchJamimasStatusList(StringTable.getString(7966843627093049245L));
    }

    public Observable<ApiResponse<List<JamimasPeriodResponse>>> fetchJamimasPeriods() {
        return api.fetchJamimasPeriods(StringTable.getString(7966844043704876957L));
    }

    public Observable<ResponseDataPaginate<JamimasHistoryResponse>> fetchJamimasHistory(String page) {
        // page is a String here, forwarded after the StringTable value. The paged form below takes
        // an Integer page instead.
        return api.fetchJamimasHistory(StringTable.getString(7966843794596773789L), page);
    }

    public Observable<ResponseDataPaginate<JamimasHistoryResponse>> fetchJamimasHistoryPage(String param, Integer page) {
        // The order is StringTable value, param, then the boxed Integer page.
        return api.fetchJamimasHistoryPaged(StringTable.getString(7966843738762198941L), param, page);
    }

    public Observable<ApiResponse<JamimasHistoryDetailResponse>> fetchJamimasHistoryDetail(String instalmentId) {
        // instalmentId precedes the StringTable value.
        return api.fetchJamimasHistoryDetail(instalmentId, StringTable.getString(7966843682927624093L));
    }

    public Observable<ApiResponse<JamimasMutationResponse>> fetchJamimasMutation(String dailyId) {
        // dailyId precedes the StringTable value.
        return api.fetchJamimasMutation(dailyId, StringTable.getString(7966843519718866845L));
    }

    // ===================== TRANSFER =====================

    public Observable<ApiResponse<TransferItem>> fetchTransferItem(String receiptId) {
        // receiptId precedes the StringTable value, and the result is a single TransferItem.
        return api.fetchTransferItem(receiptId, StringTable.getString(7966866261570699165L));
    }

    public Observable<ApiResponse<TransferHistoryResponse>> fetchTransferHistory() {
        return api.fetchTransferHistory(StringTable.getString(7966866450549260189L));
    }

    public Observable<ApiResponse<TransferHistoryResponse>> fetchTransferHistoryPage(int page) {
        // page is a primitive int, so unlike the Integer pages elsewhere it cannot be null. It
        // follows the StringTable value.
        return api.fetchTransferHistoryPaged(StringTable.getString(7966866356059979677L), page);
    }

    // ===================== GOLD STAKING =====================

    public Observable<ApiResponse<GoldStakingCalculateResponse>> calculateGoldStaking(GoldStakingCalculate body) {
        // Takes a GoldStakingCalculate body; the purchase call below takes a separate
        // GoldStakingPurchase body.
        return api.calculateGoldStaking(body, StringTable.getString(7966849713061707677L));
    }

    public Observable<ApiResponse<GoldStakingPurchaseResponse>> submitGoldStakingPurchase(GoldStakingPurchase body) {
        return api.purchaseGoldStaking(body, StringTable.getString(7966849614277459869L));
    }

    public Observable<ApiResponse<GoldStakingDetailResponse>> fetchGoldStakingDetail(String contractNumber) {
        // contractNumber precedes the StringTable value. The withdraw calculation below takes the
        // same contractNumber argument.
        return api.fetchGoldStakingDetail(contractNumber, StringTable.getString(7966849442478768029L));
    }

    public Observable<ApiResponse<GoldStakingWithdrawCalculateResponse>> fetchGoldStakingWithdrawCalculation(String contractNumber) {
        // Calls api.calculateGoldStakingWithdraw with contractNumber alone; this method has no
        // amount parameter.
        return api.calculateGoldStakingWithdraw(contractNumber, StringTable.getString(7966849365169356701L));
    }

    public Observable<ResponseDataList<GoldStakingListResponse>> fetchGoldStakingList() {
        // Wrapped in ResponseDataList, not the ResponseDataPaginate used by the staking history
        // below.
        return api.fetchGoldStakingList(StringTable.getString(7966849519788179357L));
    }

    public Observable<ResponseDataPaginate<GoldStakingHistoryResponse>> fetchGoldStakingHistory() {
        return api.fetchGoldStakingHistory(StringTable.getString(7966848944262561693L));
    }

    public Observable<ResponseDataPaginate<GoldStakingHistoryResponse>> fetchGoldStakingHistoryPage(Integer page) {
        // The StringTable value comes first, then the boxed page, which may be null.
        return api.fetchGoldStakingHistoryPaged(StringTable.getString(7966848854068248477L), page);
    }

    public Observable<ApiResponse<GoldStakingHistoryDetailResponse>> fetchGoldStakingHistoryDetail(String contractNumber) {
        // contractNumber precedes the StringTable value.
        return api.fetchGoldStakingHistoryDetail(contractNumber, StringTable.getString(7966848763873935261L));
    }

    public Observable<ResponseDataPaginate<GoldStakingMutationResponse>> fetchGoldStakingMutations(String contractNumber) {
        // Unpaged form; the paged form below keeps contractNumber in first position.
        return api.fetchGoldStakingMutations(contractNumber, StringTable.getString(7966849133241122717L));
    }

    public Observable<ResponseDataPaginate<GoldStakingMutationResponse>> fetchGoldStakingMutationsPage(String contractNumber, Integer page) {
        // The order is contractNumber, StringTable value, then page. This differs from most paged
        // calls here, where the StringTable value comes first.
        return api.fetchGoldStakingMutationsPaged(contractNumber, StringTable.getString(7966849038751842205L), page);
    }

    // ===================== SAVER =====================

    public Observable<ApiResponse<SaverCreateResponse>> createSaver(PostCalculateSaver body) {
        // createSaver and calculateSaver take the same PostCalculateSaver type but call different
        // ApiService methods with different StringTable values.
        return api.createSaver(body, StringTable.getString(7966854875612397469L));
    }

    public Observable<ApiResponse<SaverCalculateResponse>> calculateSaver(PostCalculateSaver body) {
        return api.calculateSaver(body, StringTable.getString(7966855197734944669L));
    }

    public Observable<ApiResponse<SaverWithdrawResponse>> submitSaverWithdraw(String amount, String trxCode) {
        // amount and trxCode are both Strings forwarded in that order to api.withdrawSaver.
        return api.withdrawSaver(amount, trxCode, StringTable.getString(7966854940036906909L));
    }

    public Observable<ApiResponse<SaverShareResponse>> fetchSaverShare(String trxCode) {
        // trxCode precedes the StringTable value.
        return api.fetchSaverShare(trxCode, StringTable.getString(7966854428935798685L));
    }

    public Observable<ApiResponse<SaverGreetingsResponse>> fetchSaverGreetings() {
        return api.fetchSaverGreetings(StringTable.getString(7966850408846409629L));
    }

    public Observable<ApiResponse<List<SaverListResponse>>> fetchSaverList() {
        // Calls api.fetchSavers and returns the entries as a List<SaverListResponse>.
        return api.fetchSavers(StringTable.getString(7966853784690704285L));
    }

    public Observable<ApiResponse<List<SaverImageResponse>>> fetchSaverImages() {
        return api.fetchSaverImages(StringTable.getString(7966853737446064029L));
    }

    public Observable<ApiResponse<List<SaverStatusResponse>>> fetchSaverStatusList() {
        // fetchSaverStatusList and fetchSaverStatus both return List<SaverStatusResponse>. Only
        // the second passes an id, ahead of the StringTable value.
        return api.fetchSaverStatusList(StringTable.getString(7966854605029457821L));
    }

    public Observable<ApiResponse<List<SaverStatusResponse>>> fetchSaverStatus(String id) {
        return api.fetchSaverStatus(id, StringTable.getString(7966854514835144605L));
    }

    // ===================== ZAKAT =====================

    public Observable<ApiResponse<List<ZakatListResponse>>> fetchZakatList() {
        // Takes no arguments. The calculation calls below take PostCalculateZakat and
        // PostCalculateSummary bodies.
        return api.fetchZakatList(StringTable.getString(7966855601461870493L));
    }

    public Observable<ApiResponse<ZakatCalculateResponse>> calculateZakat(PostCalculateZakat body) {
        return api.calculateZakat(body, StringTable.getString(7966855532742393757L));
    }

    public Observable<ApiResponse<CalculateSummaryResponse>> calculateSummary(PostCalculateSummary body) {
        // Calls api.calculateZakatSummary with a PostCalculateSummary body, separate from the
        // PostCalculateZakat body that calculateZakat uses.
        return api.calculateZakatSummary(body, StringTable.getString(7966855442548080541L));
    }

    public Observable<ApiResponse<ZakatPayResponse>> payZakat(PostZakatBuy body) {
        // payZakat takes PostZakatBuy and transferZakat takes PostZakatTransfer; each goes to its
        // own ApiService method.
        return api.payZakat(body, StringTable.getString(7966855317994028957L));
    }

    public Observable<ApiResponse<ZakatTransferResponse>> transferZakat(PostZakatTransfer body) {
        return api.transferZakat(body, StringTable.getString(7966854355921354653L));
    }

    // ===================== CRYPTO =====================

    public Observable<ResponseDataList<CryptoListResponse>> fetchCryptoList() {
        return api.fetchCryptoList(StringTable.getString(7966851882020192157L));
    }

    public Observable<ResponseDataList<CryptoPriceResponse>> fetchCryptoPrices(String coinType, String currency, String refresh) {
        // coinType, currency and refresh are all Strings forwarded in that order; refresh is a
        // String, not a Boolean.
        return api.fetchCryptoPrices(coinType, currency, refresh, StringTable.getString(7966851830480584605L));
    }

    public Observable<ApiResponse<CryptoCalculateResponse>> calculateCrypto(Double amount, String currency, String receiveCurrency, String inputMode, Boolean forceCalculate) {
        // amount is a boxed Double and forceCalculate a boxed Boolean, so either may be null.
        // currency, receiveCurrency and inputMode are Strings passed between them.
        return api.calculateCrypto(amount, currency, receiveCurrency, inputMode, forceCalculate, StringTable.getString(7966851705926533021L));
    }

    // ===================== BUY KARTANU =====================

    public Observable<ApiResponse<KartanuInfoResponse>> fetchKartanuInfo() {
        return api.fetchKartanuInfo(StringTable.getString(7966857074635653021L));
    }

    public Observable<ApiResponse<BuyGoldKartanuResponse>> fetchBuyKartanu(String secretKey) {
        // The StringTable value comes before secretKey.
        return api.fetchBuyGoldKartanu(StringTable.getString(7966857147650097053L), secretKey);
    }

    public Observable<ApiResponse<BuyGoldKartanuSuccessResponse>> submitBuyKartanu(PostBuyKartanu body) {
        // Takes a PostBuyKartanu and returns BuyGoldKartanuSuccessResponse, a different type from
        // the BuyGoldKartanuResponse of fetchBuyKartanu.
        return api.buyKartanu(body, StringTable.getString(7966857594326695837L));
    }

    // ===================== DINAR =====================

    public Observable<ApiResponse<OrderDinarResponse>> submitDinarOrder(PostOrderDinar body) {
        // submitDinarOrder and submitDinarOrderAlt call the same api.orderDinar with the same body
        // type; only the StringTable value differs.
        return api.orderDinar(body, StringTable.getString(7966857521312251805L));
    }

    public Observable<ApiResponse<OrderDinarResponse>> submitDinarOrderAlt(PostOrderDinar body) {
        return api.orderDinar(body, StringTable.getString(7966857469772644253L));
    }

    public Observable<ApiResponse<HistoryDinarResponse>> fetchDinarHistory(String page) {
        // page is a String forwarded ahead of the StringTable value.
        return api.fetchDinarHistory(page, StringTable.getString(7966857263614214045L));
    }

    public Observable<ApiResponse<TransactionDetailResponse>> fetchTransactionDetail(String orderId) {
        // orderId precedes the StringTable value. fetchRedeemHistoryDetail below also takes an
        // orderId but calls api.fetchRedeemDetail.
        return api.fetchTransactionDetail(orderId, StringTable.getString(7966858985896099741L));
    }

    public Observable<ApiResponse<DetailRedeemHistory>> fetchRedeemHistoryDetail(String orderId) {
        return api.fetchRedeemDetail(orderId, StringTable.getString(7966858934356492189L));
    }

    // ===================== BANNER =====================

    public Observable<ApiResponse<BannerResponse>> fetchBanner(String category) {
        // category is forwarded unchanged to api.fetchBanner.
        return api.fetchBanner(category, StringTable.getString(7966863315223134109L));
    }

    // ===================== GIFTCARD =====================

    public Observable<ApiResponse<List<GiftCardDesignResponse>>> fetchGiftCardDesigns() {
        return api.fetchGiftCardDesigns(StringTable.getString(7966857018801078173L));
    }

    public Observable<ApiResponse<PostGiftcardResponse>> submitGiftcard(PostGiftcard body) {
        // Takes a PostGiftcard; calculateGiftcard takes the separate PostCalculateGiftcard body.
        return api.postGiftcard(body, StringTable.getString(7966856700973498269L));
    }

    public Observable<ApiResponse<CalculateGiftcardResponse>> calculateGiftcard(PostCalculateGiftcard body) {
        return api.calculateGiftcard(body, StringTable.getString(7966867180693700509L));
    }

    public Observable<ApiResponse<GiftcardCategoryDetailResponse>> fetchGiftcardCategoryDetail(String categoryId) {
        // categoryId precedes the StringTable value.
        return api.fetchGiftcardCategoryDetail(categoryId, StringTable.getString(7966849932105039773L));
    }

    public Observable<BaseResponse> fetchStatus() {
        // Takes no arguments and returns only BaseResponse.
        return api.fetchStatus(StringTable.getString(7966857972283817885L));
    }

    public Observable<ApiResponse<VoucherCheckResponse>> fetchVoucherCheck(String voucherNumber) {
        // voucherNumber is forwarded to api.checkVoucherCode ahead of the StringTable value.
        return api.checkVoucherCode(voucherNumber, StringTable.getString(7966853892064886685L));
    }

    public Observable<ApiResponse<PostVoucherResponse>> fetchVoucher(String debitTrx) {
        // Forwards debitTrx to api.redeemVoucher and returns ApiResponse<PostVoucherResponse>.
        return api.redeemVoucher(debitTrx, StringTable.getString(7966867515701149597L));
    }

    public Observable<ResponseDataList<GiftcardCategoryResponse>> fetchGiftcardCategories() {
        return api.fetchGiftcardCategories(StringTable.getString(7966850018004385693L));
    }

    public Observable<ApiResponse<List<JobDataListResponseItem>>> fetchJobList() {
        // fetchJobList and fetchJobListAlt both call api.fetchJobDataList; they differ only in the
        // StringTable value.
        return api.fetchJobDataList(StringTable.getString(7966842256998481821L));
    }

    public Observable<ApiResponse<List<JobDataListResponseItem>>> fetchJobListAlt() {
        return api.fetchJobDataList(StringTable.getString(7966842317128023965L));
    }

    // ===================== VOUCHER MARKETPLACE =====================

    public Observable<ResponseDataPaginate<VoucherHistoryResponse>> fetchVoucherHistory() {
        // Unpaged voucher history; the paged form below passes an int after the StringTable value.
        return api.fetchVoucherHistory(StringTable.getString(7966851250659999645L));
    }

    public Observable<ResponseDataPaginate<VoucherHistoryResponse>> fetchVoucherHistoryPage(int id) {
        // id is a primitive int forwarded as the second argument of api.fetchVoucherHistoryPaged,
        // after the StringTable value.
        return api.fetchVoucherHistoryPaged(StringTable.getString(7966851181940522909L), id);
    }

    // ===================== KYC / LIVENESS =====================

    public Observable<NeedUpdateResponse> checkNeedUpdate(postNeedUpdate body) {
        // Returns NeedUpdateResponse directly, not wrapped in ApiResponse or BaseResponse.
        return api.checkNeedUpdate(body, StringTable.getString(7966864732562341789L));
    }

    public Observable<ApiResponse<KYCVerifiedResponse>> fetchKycVerified() {
        // Calls api.updateKyc with only the StringTable value and returns KYCVerifiedResponse.
        return api.updateKyc(StringTable.getString(7966845585598136221L));
    }

    public Observable<ApiResponse<GetOCRLimitResponse>> fetchOcrLimit() {
        // The four limit lookups here (OCR, liveness, SMMA, compare) each take no arguments and
        // call their own ApiService method.
        return api.fetchOcrLimit(StringTable.getString(7966844692244938653L));
    }

    public Observable<ApiResponse<LimitLivenessResponse>> fetchLimitLiveness() {
        return api.fetchLimitLiveness(StringTable.getString(7966844559100952477L));
    }

    public Observable<ApiResponse<LimitSMMAResponse>> fetchLimitSmma() {
        return api.fetchLimitSmma(StringTable.getString(7966844627820429213L));
    }

    public Observable<ApiResponse<CompareLimitResponse>> fetchCompareLimit() {
        return api.fetchCompareLimit(StringTable.getString(7966844473201606557L));
    }

    public Observable<ApiResponse<LivenessLicenseResponse>> fetchLivenessLicense() {
        return api.fetchLivenessLicense(StringTable.getString(7966845680087416733L));
    }

    public Observable<BaseResponse> submitLivenessErrorLog(PostLivenessErrorLog body) {
        // Takes a PostLivenessErrorLog and returns BaseResponse.
        return api.postLivenessError(body, StringTable.getString(7966845332195065757L));
    }

    /**
     * Chooses between two ApiService calls. With a liveness id, it sends that id as a text part to
     * api.compareFacePhotos. Otherwise, it writes the selfie bitmap to a file and uploads it
     * through api.uploadPhotoCompare. mContext is used only on the second path, by
     * FileUtils.saveBitmap.
     */
    public Observable<ApiResponse<PhotosCompareResponse>> uploadComparePhotos(PostComparePhotos body, Context mContext) {
        // Assigned only on the selfie path. If getLivenessId() and getImageSelfie() are both null,
        // uploadPhotoCompare receives null.
        MultipartBody.Part selfieFilePart = null;

        // A non-null liveness id takes precedence: the selfie bitmap is then never read and
        // nothing is written to disk.
        if (body.getLivenessId() != null) {
            RequestBody livenessIdBody = RequestBody.create(MediaType.parse(StringTable.getString(7966845254885654429L)), body.getLivenessId());
            HashMap<String, RequestBody> params = new HashMap<>();
            params.put(StringTable.getString(7966845207641014173L), livenessIdBody);
            // The params map holds exactly one entry, keyed by a StringTable value.
            return api.compareFacePhotos(params, StringTable.getString(7966845156101406621L));
        } else {
            if (body.getImageSelfie() != null) {
                // FileUtils.saveBitmap receives mContext, the selfie and a fixed StringTable
                // value. The String it returns is taken as the path of the file to upload.
                String fileName = FileUtils.saveBitmap(mContext, body.getImageSelfie(), StringTable.getString(7966845035842322333L));
                File selfieFile = new File(fileName);
                RequestBody selfieRequestBody = RequestBody.create(MediaType.parse(StringTable.getString(7966845083086962589L)), selfieFile);
                // The part name and filename are both fixed StringTable values rather than the
                // saved file's own name, unlike the uploads that use File.getName().
                selfieFilePart = MultipartBody.Part.createFormData(StringTable.getString(7966844928468139933L), StringTable.getString(7966844872633565085L), selfieRequestBody);
            }
            return api.uploadPhotoCompare(selfieFilePart, StringTable.getString(7966844765259382685L));
        }
    }

    /**
     * The caller builds the MultipartBody.Part; this method adds only the StringTable value.
     */
    public Observable<ApiResponse<OCRDataResponse>> uploadOcrImage(MultipartBody.Part ocrFilePart) {
        return api.uploadOcrData(ocrFilePart, StringTable.getString(7966845735921991581L));
    }

    /**
     * Builds a map of optional text parts from PostRequestOCR and an optional JPEG file part from
     * the ID card bitmap, then makes one api.uploadKyc call. mContext is used only when an ID card
     * image is present.
     */
    public Observable<ApiResponse<KYCVerifiedResponse>> uploadOcrData(PostRequestOCR body, Context mContext) {
        // Receives the compressed ID card image. It is written only inside the image branch and
        // otherwise stays empty.
        ByteArrayOutputStream bytes = new ByteArrayOutputStream();
        MultipartBody.Part filePart = null;
        // A HashMap has no set iteration order, so the order of the puts below does not fix the
        // order of its entries. A later put under an equal key replaces the earlier one.
        HashMap<String, RequestBody> params = new HashMap<>();

        // Every field follows this pattern: a text part is created and put only when its getter
        // returns non-null. Missing fields are therefore left out of the map rather than sent
        // empty.
        if (body.getIdCardNumber() != null) {
            // Uses the RequestBody.create(content, mediaType) order, the reverse of the
            // create(mediaType, content) calls in uploadTaxProfile, uploadBankAccount and
            // submitHeir.
            RequestBody idCardNumberPart = RequestBody.create(body.getIdCardNumber(), MediaType.parse(StringTable.getString(7966848536240668573L)));
            params.put(StringTable.getString(7966848488996028317L), idCardNumberPart);
        }
        if (body.getName() != null) {
            RequestBody namePart = RequestBody.create(body.getName(), MediaType.parse(StringTable.getString(7966848428866486173L)));
            params.put(StringTable.getString(7966848381621845917L), namePart);
        }
        if (body.getBloodType() != null) {
            RequestBody bloodTypePart = RequestBody.create(body.getBloodType(), MediaType.parse(StringTable.getString(7966848360147009437L)));
            params.put(StringTable.getString(7966848312902369181L), bloodTypePart);
        }
        if (body.getFaith() != null) {
            RequestBody faithPart = RequestBody.create(body.getFaith(), MediaType.parse(StringTable.getString(7966848265657728925L)));
            params.put(StringTable.getString(7966848218413088669L), faithPart);
        }
        if (body.getGender() != null) {
            RequestBody genderPart = RequestBody.create(body.getGender(), MediaType.parse(StringTable.getString(7966848192643284893L)));
            params.put(StringTable.getString(7966848145398644637L), genderPart);
        }
        if (body.getBirthPlace() != null) {
            RequestBody birthplacePart = RequestBody.create(body.getBirthPlace(), MediaType.parse(StringTable.getString(7966848115333873565L)));
            params.put(StringTable.getString(7966848068089233309L), birthplacePart);
        }
        if (body.getIssuedProvince() != null) {
            // The issued province, city and area fields each get their own media-type string and
            // map key from StringTable.
            RequestBody issuedProvincePart = RequestBody.create(body.getIssuedProvince(), MediaType.parse(StringTable.getString(7966848016549625757L)));
            params.put(StringTable.getString(7966847969304985501L), issuedProvincePart);
        }
        if (body.getIssuedCity() != null) {
            RequestBody issuedCityPart = RequestBody.create(body.getIssuedCity(), MediaType.parse(StringTable.getString(7966847900585508765L)));
            params.put(StringTable.getString(7966847853340868509L), issuedCityPart);
        }
        if (body.getIssuedArea() != null) {
            RequestBody issuedAreaPart = RequestBody.create(body.getIssuedArea(), MediaType.parse(StringTable.getString(7966847801801260957L)));
            params.put(StringTable.getString(7966847754556620701L), issuedAreaPart);
        }
        if (body.getAddressDistricts() != null) {
            // addressDistricts, addressQuarters and addressBuilding come from separate getters and
            // go under separate keys.
            RequestBody addressPart = RequestBody.create(body.getAddressDistricts(), MediaType.parse(StringTable.getString(7966847703017013149L)));
            params.put(StringTable.getString(7966847655772372893L), addressPart);
        }
        if (body.getAddressQuarters() != null) {
            RequestBody addressRtRwPart = RequestBody.create(body.getAddressQuarters(), MediaType.parse(StringTable.getString(7966847578462961565L)));
            params.put(StringTable.getString(7966847531218321309L), addressRtRwPart);
        }
        if (body.getAddressBuilding() != null) {
            RequestBody hnumberPart = RequestBody.create(body.getAddressBuilding(), MediaType.parse(StringTable.getString(7966847458203877277L)));
            params.put(StringTable.getString(7966847410959237021L), hnumberPart);
        }
        if (body.getValidEnd() != null) {
            RequestBody validStartPart = RequestBody.create(body.getValidEnd(), MediaType.parse(StringTable.getString(7966847337944792989L)));
            params.put(StringTable.getString(7966847290700152733L), validStartPart);
        }
        if (body.getValidEnd() != null) {
            RequestBody validEndPart = RequestBody.create(body.getValidEnd(), MediaType.parse(StringTable.getString(7966847247750479773L)));
            params.put(StringTable.getString(7966847200505839517L), validEndPart);
        }
        if (body.getNationality() != null) {
            RequestBody nationalityPart = RequestBody.create(body.getNationality(), MediaType.parse(StringTable.getString(7966847157556166557L)));
            params.put(StringTable.getString(7966847110311526301L), nationalityPart);
        }
        // Puts the same getNationality() value again, under a second key and with its own
        // media-type string, so a non-null nationality yields two entries.
        if (body.getNationality() != null) {
            RequestBody nationalityTextPart = RequestBody.create(body.getNationality(), MediaType.parse(StringTable.getString(7966847058771918749L)));
            params.put(StringTable.getString(7966847011527278493L), nationalityTextPart);
        }
        if (body.getMarriageType() != null) {
            RequestBody maritalStatusPart = RequestBody.create(body.getMarriageType(), MediaType.parse(StringTable.getString(7966846959987670941L)));
            params.put(StringTable.getString(7966846912743030685L), maritalStatusPart);
        }
        // Likewise puts getMarriageType() under a second key, so a non-null marriage type yields
        // two entries.
        if (body.getMarriageType() != null) {
            RequestBody maritalStatusTextPart = RequestBody.create(body.getMarriageType(), MediaType.parse(StringTable.getString(7966846852613488541L)));
            params.put(StringTable.getString(7966846805368848285L), maritalStatusTextPart);
        }
        // getAddressArea() is a different getter from getIssuedArea() above and goes under its own
        // key.
        if (body.getAddressArea() != null) {
            RequestBody addressIdkecPart = RequestBody.create(body.getAddressArea(), MediaType.parse(StringTable.getString(7966846745239306141L)));
            params.put(StringTable.getString(7966846697994665885L), addressIdkecPart);
        }
        if (body.getBirthday() != null) {
            RequestBody birthdayPart = RequestBody.create(body.getBirthday(), MediaType.parse(StringTable.getString(7966846642160091037L)));
            params.put(StringTable.getString(7966846594915450781L), birthdayPart);
        }
        if (body.getProfession() != null) {
            RequestBody professionPart = RequestBody.create(body.getProfession(), MediaType.parse(StringTable.getString(7966846556260745117L)));
            params.put(StringTable.getString(7966846509016104861L), professionPart);
        }
        // The four location ids (province, district, village, city) are each optional, so any
        // subset of them may be present.
        if (body.getProvinceId() != null) {
            RequestBody provincePart = RequestBody.create(body.getProvinceId(), MediaType.parse(StringTable.getString(7966846461771464605L)));
            params.put(StringTable.getString(7966846414526824349L), provincePart);
        }
        if (body.getDistrictId() != null) {
            RequestBody districtPart = RequestBody.create(body.getDistrictId(), MediaType.parse(StringTable.getString(7966846362987216797L)));
            params.put(StringTable.getString(7966846315742576541L), districtPart);
        }
        if (body.getVillageId() != null) {
            RequestBody subdistrictPart = RequestBody.create(body.getVillageId(), MediaType.parse(StringTable.getString(7966846264202968989L)));
            params.put(StringTable.getString(7966846216958328733L), subdistrictPart);
        }
        if (body.getCityId() != null) {
            RequestBody cityPart = RequestBody.create(body.getCityId(), MediaType.parse(StringTable.getString(7966846169713688477L)));
            params.put(StringTable.getString(7966846122469048221L), cityPart);
        }
        if (body.getPostalCode() != null) {
            RequestBody postalCodePart = RequestBody.create(body.getPostalCode(), MediaType.parse(StringTable.getString(7966846088109309853L)));
            params.put(StringTable.getString(7966846040864669597L), postalCodePart);
        }
        // When no ID card image is present, bytes stays empty, mContext is not used and filePart
        // remains null.
        if (body.getIdCardImage() != null) {
            // Recompress the ID card image as JPEG before uploading it
            body.getIdCardImage().compress(Bitmap.CompressFormat.JPEG, 40, bytes);
            // The JPEG bytes, compressed at quality 40 out of 100, are turned back into a Bitmap
            // by FileUtils.bytesToBitmap. That result, not the original image, is what gets saved.
            Bitmap bm = FileUtils.bytesToBitmap(bytes.toByteArray());
            // The String returned by FileUtils.saveBitmap is used as the path of the file to
            // upload.
            String fileName = FileUtils.saveBitmap(mContext, bm, StringTable.getString(7966845989325062045L));
            File file = new File(fileName);
            // Built with create(File, MediaType), the same argument order as the text parts of
            // this method.
            RequestBody bodyFile = RequestBody.create(file, MediaType.parse(StringTable.getString(7966845933490487197L)));
            // The part name and filename are both fixed StringTable values, so every ID card
            // upload carries the same filename.
            filePart = MultipartBody.Part.createFormData(StringTable.getString(7966845886245846941L), StringTable.getString(7966845830411272093L), bodyFile);
        }
        // Called even when params is empty and filePart is null, that is, when every getter
        // returned null.
        return api.uploadKyc(params, filePart, StringTable.getString(7966845774576697245L));
    }

    // ===================== PROFILE =====================

    public Observable<ApiResponse<ProfitLossResponse>> fetchProfitLoss() {
        return api.fetchProfitLoss(StringTable.getString(7966867318132653981L));
    }

    public Observable<ApiResponse<Profile>> uploadProfileImage(MultipartBody.Part filePart) {
        // The caller builds filePart, unlike uploadFile and uploadFileOnly, which build theirs
        // from a File.
        return api.uploadProfilePhoto(filePart, StringTable.getString(7966866167081418653L));
    }

    public Observable<ApiResponse<Profile>> updateProfileSecondary(PostProfile2 body) {
        // Takes PostProfile2 and calls api.updateProfileV2, separate from the two PostProfile
        // methods above.
        return api.updateProfileV2(body, StringTable.getString(7966862945855946653L));
    }

    /**
     * Sends the four bank account fields as a map of text parts to api.uploadHashedForm, with the
     * caller's method String between the map and the StringTable value. submitBankAccount sends
     * the same four fields as separate parts to a different call.
     */
    public Observable<BaseResponse> uploadBankAccount(PostBankAccount body, String method) {
        // body must be non-null because its four getters are called directly. Each StringTable
        // value is parsed as the media type of its part.
        RequestBody ownerPart = RequestBody.create(MediaType.parse(StringTable.getString(7966865870728675229L)), body.getOwner_name());
        RequestBody accountPart = RequestBody.create(MediaType.parse(StringTable.getString(7966865823484034973L)), body.getAccount_number());
        RequestBody bankNamePart = RequestBody.create(MediaType.parse(StringTable.getString(7966865776239394717L)), body.getBank_name());
        RequestBody branchPart = RequestBody.create(MediaType.parse(StringTable.getString(7966865728994754461L)), body.getBranch());

        // Each key is a separate StringTable value naming its part in the map.
        HashMap<String, RequestBody> formData = new HashMap<>();
        formData.put(StringTable.getString(7966865681750114205L), ownerPart);
        formData.put(StringTable.getString(7966865634505473949L), accountPart);
        formData.put(StringTable.getString(7966865570080964509L), bankNamePart);
        formData.put(StringTable.getString(7966865535721226141L), branchPart);

        return api.uploadHashedForm(formData, method, StringTable.getString(7966865505656455069L));
    }

    /**
     * Sends the same four fields as uploadBankAccount, but as four RequestBody arguments to
     * api.updateBankAccount in the order owner, account, bank name, branch, with no map and no
     * method argument.
     */
    public Observable<BaseResponse> submitBankAccount(PostBankAccount body) {
        RequestBody ownerPart = RequestBody.create(MediaType.parse(StringTable.getString(7966866081182072733L)), body.getOwner_name());
        RequestBody accountPart = RequestBody.create(MediaType.parse(StringTable.getString(7966866033937432477L)), body.getAccount_number());
        RequestBody bankNamePart = RequestBody.create(MediaType.parse(StringTable.getString(7966865986692792221L)), body.getBank_name());
        RequestBody branchPart = RequestBody.create(MediaType.parse(StringTable.getString(7966865939448151965L)), body.getBranch());

        return api.updateBankAccount(ownerPart, accountPart, bankNamePart, branchPart, StringTable.getString(7966865892203511709L));
    }

    /**
     * The fileType text part is always built. The file part is built only when filePath is
     * non-null; otherwise null is passed on.
     */
    public Observable<ApiResponse> uploadFile(String fileType, File filePath) {
        MultipartBody.Part filePart = null;

        RequestBody typePart = RequestBody.create(MediaType.parse(StringTable.getString(7966854824072789917L)), fileType);

        if (filePath != null) {
            RequestBody bodyFile = RequestBody.create(MediaType.parse(StringTable.getString(7966854776828149661L)), filePath);
            // Uses filePath.getName() as the part's filename.
            filePart = MultipartBody.Part.createFormData(StringTable.getString(7966854742468411293L), filePath.getName(), bodyFile);
        }

        return api.uploadFileWithHashedId(typePart, filePart, StringTable.getString(7966854686633836445L));
    }

    public Observable<ApiResponse<ForgotPinMethodsResponse>> fetchForgotPinMethods() {
        // Takes no arguments. The two calls below send a PostMethodData and a
        // PostForgotPinOTPCheck body respectively and share the PostMethodDataResponse result
        // type.
        return api.fetchForgotPinMethods(StringTable.getString(7966845525468594077L));
    }

    public Observable<ApiResponse<PostMethodDataResponse>> submitForgotPinMethod(PostMethodData body) {
        return api.postForgotPinMethod(body, StringTable.getString(7966867073319518109L));
    }

    public Observable<ApiResponse<PostMethodDataResponse>> checkForgotPinOtp(PostForgotPinOTPCheck body) {
        return api.checkForgotPinOtp(body, StringTable.getString(7966866978830237597L));
    }

    // ===================== ADDRESS =====================

    public Observable<ApiResponse<List<AddressResponse>>> fetchAddressList() {
        // Returns every entry as a List<AddressResponse>.
        return api.fetchAddressList(StringTable.getString(7966857203484671901L));
    }

    public Observable<ApiResponse<AddressResponse>> fetchAddressById(String id) {
        // The StringTable value comes first, then id.
        return api.fetchAddress(StringTable.getString(7966856039548534685L), id);
    }

    public Observable<ApiResponse<AddressResponse>> fetchAddressByCode(String code) {
        // Forwards code to api.deleteAddress with the StringTable value first and returns
        // ApiResponse<AddressResponse>.
        return api.deleteAddress(StringTable.getString(7966855983713959837L), code);
    }

    /**
     * Returns only BaseResponse. The two StringTable values are different constants: one sits
     * inside the argument list and one at the end.
     */
    public Observable<BaseResponse> submitBankDetails(String label, String recipientTo, String street, String city, String province, String district, String subdistrict, String postalCode, String phone, String isDefault, Boolean isEdit) {
        // Eleven arguments, mostly Strings and all positional. A fixed value sits between
        // recipientTo and street, and the order must line up exactly with updateAddress. isDefault
        // is a String, while isEdit is a Boolean.
        return api.updateAddress(label, recipientTo, StringTable.getString(7966855859159908253L), street, city, province, district, subdistrict, postalCode, phone, isDefault, isEdit, StringTable.getString(7966855846275006365L));
    }

    /**
     * Forwards ten arguments to api.saveAddress with id first. The inserted StringTable value
     * follows label rather than recipientTo, and there are no postalCode or phone parameters, so
     * this order cannot be copied from submitBankDetails.
     */
    public Observable<BaseResponse> submitBankTransfer(String id, String label, String recipientTo, String street, String city, String province, String district, String subdistrict, String isDefault, Boolean isEdit) {
        return api.saveAddress(id, label, StringTable.getString(7966855927879384989L), recipientTo, street, city, province, district, subdistrict, isDefault, isEdit, StringTable.getString(7966855914994483101L));
    }

    /**
     * isDefault is a boxed Boolean here, whereas submitBankDetails and submitBankTransfer take
     * isDefault as a String.
     */
    public Observable<BaseResponse> updateItemFlag(String id, Boolean isDefault) {
        return api.setAddressDefault(id, isDefault, StringTable.getString(7966855760375660445L));
    }

    // ===================== LOCATION =====================

    public Observable<ResponseDataList<LocationItem>> fetchProvinces() {
        // Takes no parent id. The three lookups below each take one id and call a different
        // ApiService method.
        return api.fetchLocations(StringTable.getString(7966865054684888989L));
    }

    public Observable<ResponseDataList<LocationItem>> fetchCities(String provinceId) {
        // provinceId is forwarded to api.fetchLocationsByParentId ahead of the StringTable value.
        return api.fetchLocationsByParentId(provinceId, StringTable.getString(7966864973080510365L));
    }

    public Observable<ResponseDataList<LocationItem>> fetchDistricts(String cityId) {
        // cityId is forwarded to api.fetchSubLocations.
        return api.fetchSubLocations(cityId, StringTable.getString(7966864891476131741L));
    }

    public Observable<ResponseDataList<LocationItem>> fetchVillages(String districtId) {
        // districtId is forwarded to api.fetchLocationsById.
        return api.fetchLocationsById(districtId, StringTable.getString(7966864809871753117L));
    }

    // ===================== MISCELLANEOUS =====================

    public Observable<ApiResponse> fetchNotificationAction() {
        // Calls api.deleteResource with only the StringTable value and returns the raw
        // ApiResponse.
        return api.deleteResource(StringTable.getString(7966854136878022557L));
    }

    public Observable<ApiResponse> fetchApiStatus() {
        // fetchApiStatus calls api.fetchEmptyResponse and fetchAppInfo calls api.postEmptyAction.
        // Both take only a StringTable value and return a raw ApiResponse.
        return api.fetchEmptyResponse(StringTable.getString(7966855674476314525L));
    }

    public Observable<ApiResponse> fetchAppInfo() {
        return api.postEmptyAction(StringTable.getString(7966862713927712669L));
    }

    public Observable<ApiResponse<TrackingTTResponse>> fetchTrackingTT() {
        return api.fetchTrackingTT(StringTable.getString(7966857894974406557L));
    }

    public Observable<ApiResponse<TTBuyInfoResponse>> fetchTemanTreasuryBuyInfo(String id) {
        // The StringTable value comes first, then id.
        return api.fetchTTBuyInfo(StringTable.getString(7966858629413814173L), id);
    }

    public Observable<ApiResponse<DaftarTTResponse>> submitTemanTreasurySignup(PostSignupTT body) {
        // Takes a PostSignupTT and returns DaftarTTResponse.
        return api.signupTemanTreasury(body, StringTable.getString(7966858526334599069L));
    }

    /**
     * Sends a single optional file part and no text fields. With a null filePath, api.uploadFile
     * receives null.
     */
    public Observable<BaseResponse> uploadFileOnly(File filePath) {
        MultipartBody.Part filePart = null;

        if (filePath != null) {
            RequestBody bodyFile = RequestBody.create(MediaType.parse(StringTable.getString(7966856155512651677L)), filePath);
            // Uses filePath.getName() as the filename; the part name and media type come from
            // StringTable.
            filePart = MultipartBody.Part.createFormData(StringTable.getString(7966856121152913309L), filePath.getName(), bodyFile);
        }

        return api.uploadFile(filePart, StringTable.getString(7966856095383109533L));
    }

    public Observable<ApiResponse<ShippingProviderResponse>> submitShippingProvider(PostShippingProvider body) {
        return api.postShippingProvider(body, StringTable.getString(7966856924311797661L));
    }

    public Observable<ApiResponse<TopupWalletResponse>> submitTopupWallet(Double amount, String channelCode, String type, String calculationId, String cryptoMethod) {
        // amount is a boxed Double; channelCode, type, calculationId and cryptoMethod are Strings
        // forwarded in that order.
        return api.topupWallet(amount, channelCode, type, calculationId, cryptoMethod, StringTable.getString(7966852921402277789L));
    }

    public Observable<ApiResponse> submitTopupRequest(Double transactionId, String type, String senderWallet, String receiverWallet, Double debitAmount, Double creditAmount) {
        // Six arguments go to api.createCryptoOrder: Double transactionId, type, senderWallet,
        // receiverWallet, then Double debitAmount and creditAmount. Swapping the two wallets or
        // the two amounts still compiles.
        return api.createCryptoOrder(transactionId, type, senderWallet, receiverWallet, debitAmount, creditAmount, StringTable.getString(7966851113221046173L));
    }

    public Observable<ApiResponse<CalculateWithdrawResponse>> calculateWithdraw(String tokenType, Double amount) {
        // tokenType precedes the boxed Double amount.
        return api.calculateWithdraw(tokenType, amount, StringTable.getString(7966852045228949405L));
    }

    public Observable<ResponseDataPaginate<TopupHistoryResponse>> fetchTopupHistory() {
        return api.fetchTopupHistory(StringTable.getString(7966852715243847581L));
    }

    public Observable<ResponseDataPaginate<TopupHistoryResponse>> fetchTopupHistoryPage(int id) {
        // id is a primitive int placed after the StringTable value in api.fetchTopupHistoryPaged.
        return api.fetchTopupHistoryPaged(StringTable.getString(7966852320106856349L), id);
    }

    public Observable<ApiResponse<TopupHistoryResponse>> fetchTopupDetail(String transactionId) {
        // The StringTable value comes first, then transactionId.
        return api.fetchTopupHistoryDetail(StringTable.getString(7966852594984763293L), transactionId);
    }

    public Observable<ApiResponse<TopupWalletCalculateResponse>> calculateTopupWallet(Double amount, String channelCode) {
        // amount (a boxed Double) precedes channelCode. submitTopupWallet takes the same two
        // leading arguments plus three more.
        return api.calculateTopupWallet(amount, channelCode, StringTable.getString(7966853024481492893L));
    }

    public Observable<ResponseDataPaginate<WithdrawHistoryResponse>> fetchWithdrawHistory() {
        return api.fetchWithdrawHistory(StringTable.getString(7966852474725679005L));
    }

    public Observable<ResponseDataPaginate<WithdrawHistoryResponse>> fetchWithdrawHistoryPage(int id) {
        // A primitive int id follows the StringTable value, as in the topup history page.
        return api.fetchWithdrawHistoryPaged(StringTable.getString(7966852199847772061L), id);
    }

    public Observable<ApiResponse<List<PaymentMethodResponse>>> fetchPaymentMethods(String type, String cardType) {
        // Forwards type and cardType to api.fetchPaymentMethodsByAmount, with the StringTable
        // value first.
        return api.fetchPaymentMethodsByAmount(StringTable.getString(7966859625846226845L), type, cardType);
    }

    public Observable<ApiResponse<List<PaymentMethodResponse>>> fetchPaymentMethodsByType(String type) {
        // Forwards only type, to api.fetchPaymentMethods, with the StringTable value first.
        return api.fetchPaymentMethods(StringTable.getString(7966859561421717405L), type);
    }

    public Observable<ApiResponse<List<NominalSuggestionResponse>>> fetchNominalSuggestions(String q, String filter) {
        // q and filter go to api.postNominalSuggestion in that order.
        return api.postNominalSuggestion(q, filter, StringTable.getString(7966853247819792285L));
    }

    public Observable<ApiResponse<List<NominalSuggestionResponse>>> fetchNominalSuggestionsByAmount(int amount) {
        // amount is a primitive int forwarded to api.fetchNominalSuggestionsByType.
        return api.fetchNominalSuggestionsByType(amount, StringTable.getString(7966853329424170909L));
    }

    public Observable<BaseResponse> fetchBaseStatus() {
        return api.fetchBaseStatus(StringTable.getString(7966858723903094685L));
    }

    public Observable<ApiResponse> submitAction(String q, String id) {
        // Forwards q and id to api.reportError and returns a raw ApiResponse.
        return api.reportError(q, id, StringTable.getString(7966862636618301341L));
    }

    public Observable<BaseResponse> deleteItem(String q) {
        // Forwards q to api.verifyPin and returns BaseResponse.
        return api.verifyPin(q, StringTable.getString(7966858818392375197L));
    }

    public Observable<BaseResponse> deleteUserItem(String id) {
        // Forwards id to api.deleteHashedResource.
        return api.deleteHashedResource(id, StringTable.getString(7966865484181618589L));
    }

    public Observable<ApiResponse<Heir>> fetchHeir() {
        return api.fetchHeir(StringTable.getString(7966864681022734237L));
    }

    /**
     * Builds four text parts from data into a map, plus up to two optional file parts, then makes
     * one api.uploadHeir call. mediaOrderFile and orderFile are independent, so either, both or
     * neither may be sent.
     */
    public Observable<ApiResponse<Heir>> submitHeir(Heir data, File mediaOrderFile, File orderFile) {
        // data must be non-null because its getters are called directly. Each text part gets its
        // media type from a separate StringTable value.
        RequestBody nameBody = RequestBody.create(MediaType.parse(StringTable.getString(7966864638073061277L)), data.getName());
        RequestBody dobBody = RequestBody.create(MediaType.parse(StringTable.getString(7966864590828421021L)), data.getDateOfBirth());
        RequestBody relBody = RequestBody.create(MediaType.parse(StringTable.getString(7966864543583780765L)), data.getRelationship());
        RequestBody idCardBody = RequestBody.create(MediaType.parse(StringTable.getString(7966864496339140509L)), data.getIdCardNumber());

        HashMap<String, RequestBody> formParts = new HashMap<>();
        // The keys are StringTable values, and the HashMap keeps no insertion order.
        formParts.put(StringTable.getString(7966864449094500253L), nameBody);
        formParts.put(StringTable.getString(7966864427619663773L), dobBody);
        formParts.put(StringTable.getString(7966864367490121629L), relBody);
        formParts.put(StringTable.getString(7966864311655546781L), idCardBody);

        // Stays null unless mediaOrderFile is given; its part uses that file's own name.
        MultipartBody.Part mediaPart = null;
        if (mediaOrderFile != null) {
            RequestBody roomBody = RequestBody.create(MediaType.parse(StringTable.getString(7966864247231037341L)), mediaOrderFile);
            mediaPart = MultipartBody.Part.createFormData(StringTable.getString(7966864212871298973L), mediaOrderFile.getName(), roomBody);
        }

        // Independent of mediaPart; stays null unless orderFile is given.
        MultipartBody.Part filePart = null;
        if (orderFile != null) {
            RequestBody bodyBody = RequestBody.create(MediaType.parse(StringTable.getString(7966864152741756829L)), orderFile);
            filePart = MultipartBody.Part.createFormData(StringTable.getString(7966864118382018461L), orderFile.getName(), bodyBody);
        }

        // The argument order is map, media part, file part. The two parts share one type, so
        // passing them the other way round still compiles.
        return api.uploadHeir(formParts, mediaPart, filePart, StringTable.getString(7966864041072607133L));
    }

    public Observable<ApiResponse> requestItem() {
        // Calls api.getEmptyResponse with only the StringTable value.
        return api.getEmptyResponse(StringTable.getString(7966863856389013405L));
    }

    public Observable<ApiResponse<List>> submitEmergencyContact(PostEmergencyContact body) {
        // Posts the PostEmergencyContact body and returns a raw List inside ApiResponse.
        return api.postEmergencyContacts(body, StringTable.getString(7966842454566977437L));
    }

    public Observable<ApiResponse<EmergencyContactResponse>> fetchEmergencyContactInfo() {
        // Takes no arguments and returns EmergencyContactResponse, whereas fetchEmergencyContact
        // below looks up a Contact by phone.
        return api.fetchEmergencyContact(StringTable.getString(7966842553351225245L));
    }

    public Observable<ApiResponse<Contact>> fetchEmergencyContact(String phone) {
        // phone precedes the StringTable value.
        return api.fetchContactByPhone(phone, StringTable.getString(7966853617186979741L));
    }

    public Observable<BaseResponse> deleteEmergencyContact(String id) {
        // Forwards id to api.applyReferralCode and returns BaseResponse.
        return api.applyReferralCode(id, StringTable.getString(7966858315881201565L));
    }

    public Observable<ApiResponse<List<DonationRecipientsResponse>>> fetchDonationRecipients() {
        return api.fetchDonationRecipients(StringTable.getString(7966856847002386333L));
    }

    public Observable<BaseResponse> requestItemAction(String promoCode) {
        // Forwards promoCode to api.submitReferralCode.
        return api.submitReferralCode(promoCode, StringTable.getString(7966858208507019165L));
    }

    public Observable<BaseResponse> applyPromo(PostApplyPromo body) {
        // Takes a PostApplyPromo body and calls api.applyPromo.
        return api.applyPromo(body, StringTable.getString(7966858423255383965L));
    }

    public Observable<ApiResponse<PopupPromotionResponse>> fetchPromotionPopup(int id) {
        // id is a primitive int forwarded to api.fetchPopupPromotion.
        return api.fetchPopupPromotion(id, StringTable.getString(7966853475453058973L));
    }

    public Observable<ApiResponse<PopupLastTransactionResponse>> fetchLastTransactionPopup() {
        return api.fetchLastTransactionPopup(StringTable.getString(7966850164033273757L));
    }

    public Observable<ApiResponse<ApiResponsePage<DataArticle>>> fetchArticles() {
        // Both article calls return ApiResponsePage<DataArticle> inside ApiResponse. The query
        // form forwards search to api.fetchArticlesByCategory.
        return api.fetchArticles(StringTable.getString(7966863431187251101L));
    }

    public Observable<ApiResponse<ApiResponsePage<DataArticle>>> fetchArticlesByQuery(String search) {
        return api.fetchArticlesByCategory(search, StringTable.getString(7966863392532545437L));
    }

    public Observable<ResponseDataPaginate<JewelryResponse>> fetchFilteredJewelry(PostFilterJewelry body) {
        // Takes a PostFilterJewelry body; fetchFilteredJewelryByPage adds a page after the
        // StringTable value.
        return api.filterJewelry(body, StringTable.getString(7966861361013014429L));
    }

    public Observable<ResponseDataPaginate<GiftcardDonationHistoryResponse>> fetchFilteredJewelryPage(Integer page, String type) {
        // Calls api.fetchGiftcardDonationHistoryPaged with the StringTable value, the boxed page
        // and type, in that order, and returns GiftcardDonationHistoryResponse pages.
        return api.fetchGiftcardDonationHistoryPaged(StringTable.getString(7966856537764741021L), page, type);
    }

    public Observable<ApiResponse<GiftcardDonationHistoryResponse>> fetchGiftcardDonationDetail(String voucherCode) {
        // The StringTable value comes first, then voucherCode.
        return api.fetchGiftcardDonationDetail(StringTable.getString(7966856438980493213L), voucherCode);
    }

    public Observable<ApiResponse<GiftCardDetailRecipientsResponse>> fetchGiftcardRecipients(String giftcardId) {
        // The StringTable value comes first, then giftcardId.
        return api.fetchGiftcardRecipients(StringTable.getString(7966856340196245405L), giftcardId);
    }

    public Observable<BaseResponse> cancelTransaction(int id) {
        // Passes the literal 1 ahead of id to api.closePopup; for id 42 the call receives (1, 42,
        // value).
        return api.closePopup(1, id, StringTable.getString(7966853402438614941L));
    }

    public Observable<ApiResponse> fetchDeleteAction(String q) {
        // Forwards q to api.submitHashedAction.
        return api.submitHashedAction(q, StringTable.getString(7966856245706964893L));
    }

    public Observable<ResponseDataPaginate<ProductResponse>> fetchProductsPage(Integer requestObject, String size, Integer page) {
        // The order is StringTable value, requestObject, size, page. requestObject and page are
        // both boxed Integers with the String size between them.
        return api.fetchProducts(StringTable.getString(7966843257725861789L), requestObject, size, page);
    }

    public Observable<ResponseDataPaginate<JewelryResponse>> fetchFilteredJewelryByPage(PostFilterJewelry body, Integer page) {
        // The order is body, StringTable value, page.
        return api.filterJewelryPaged(body, StringTable.getString(7966861292293537693L), page);
    }

    public Observable<ApiResponse<JewelryDetailResponse>> fetchJewelryDetail(String id) {
        // The StringTable value comes first, then id.
        return api.fetchJewelryDetail(StringTable.getString(7966861223574060957L), id);
    }

    public Observable<ApiResponse<JewelryFilterListResponse>> fetchJewelryFilterList() {
        return api.fetchJewelryFilters(StringTable.getString(7966861154854584221L));
    }

    public Observable<ApiResponse<List<MyJewelry>>> fetchMyJewelry() {
        return api.fetchMyJewelry(StringTable.getString(7966862516359217053L));
    }

    public Observable<ApiResponse> fetchDeleteStatus(String q) {
        // Forwards q to api.postPhone and returns a raw ApiResponse.
        return api.postPhone(q, StringTable.getString(7966863998122934173L));
    }

    public Observable<ApiResponse<JewelryCalculateResponse>> calculateJewelry(PostCalculateJewelry body) {
        // Takes PostCalculateJewelry; payJewelry below takes the separate PostPaymentJewelry body.
        return api.calculateJewelry(body, StringTable.getString(7966860785487396765L));
    }

    public Observable<ApiResponse<JewelryPayResponse>> payJewelry(PostPaymentJewelry body) {
        return api.payJewelry(body, StringTable.getString(7966860669523279773L));
    }

    public Observable<ApiResponse<JewelryInvoiceResponse>> fetchJewelryInvoice(String invoiceCode) {
        // invoiceCode precedes the StringTable value.
        return api.fetchJewelryInvoice(invoiceCode, StringTable.getString(7966860562149097373L));
    }

    public Observable<BaseResponse> updateOrderQuantity(String cartId, String size, int quantity) {
        // cartId and size are Strings and quantity is a primitive int, forwarded in that order to
        // api.updateOrderQuantity.
        return api.updateOrderQuantity(cartId, size, quantity, StringTable.getString(7966861030300532637L));
    }

    public Observable<ApiResponse<JewelryHistoryResponse>> fetchJewelryHistoryDetail(String trxCode) {
        // trxCode precedes the StringTable value. deleteAction further down calls the same
        // api.fetchJewelryHistoryDetail with another StringTable value.
        return api.fetchJewelryHistoryDetail(trxCode, StringTable.getString(7966860355990667165L));
    }

    public Observable<ResponseDataPaginate<JewelryHistoryResponse>> fetchJewelryHistory() {
        return api.fetchJewelryHistory(StringTable.getString(7966860493429620637L));
    }

    public Observable<ResponseDataPaginate<JewelryHistoryResponse>> fetchJewelryHistoryPage(int id) {
        // A primitive int id follows the StringTable value.
        return api.fetchJewelryHistoryPaged(StringTable.getString(7966860424710143901L), id);
    }

    public Observable<ResponseDataPaginate<JewelryWishlistResponse>> fetchJewelryWishlist() {
        return api.fetchJewelryWishlist(StringTable.getString(7966861756150005661L));
    }

    public Observable<ResponseDataPaginate<JewelryWishlistResponse>> fetchJewelryWishlistPage(int id) {
        return api.fetchJewelryWishlistPaged(StringTable.getString(7966861683135561629L), id);
    }

    public Observable<ResponseDataList<JewelryCartResponse>> fetchJewelryCart() {
        // fetchJewelryCart and updateJewelryCart share the ResponseDataList<JewelryCartResponse>
        // result type.
        return api.fetchJewelryCart(StringTable.getString(7966861811984580509L));
    }

    public Observable<ResponseDataList<JewelryCartResponse>> updateJewelryCart(PostUpdateCartJewelry body) {
        return api.updateJewelryCart(body, StringTable.getString(7966860871386742685L));
    }

    public Observable<ResponseDataList<ManageVoucherResellerItemResponse>> fetchVoucherResellerItems() {
        // Returns the items in a ResponseDataList; fetchVoucherResellerDetail fetches one by
        // itemId.
        return api.fetchManageVoucherResellerItems(StringTable.getString(7966850761033727901L));
    }

    public Observable<ApiResponse<ManageVoucherResellerItemResponse>> fetchVoucherResellerDetail(String itemId) {
        return api.fetchManageVoucherResellerItem(itemId, StringTable.getString(7966850632184709021L));
    }

    public Observable<ApiResponse<VoucherResellerInfoResponse>> fetchVoucherResellerInfo() {
        return api.fetchVoucherResellerInfo(StringTable.getString(7966850503335690141L));
    }

    public Observable<ResponseDataPaginate<VoucherResellerBuyHistoryResponse>> fetchVoucherResellerBuyHistory() {
        return api.fetchVoucherResellerBuyHistory(StringTable.getString(7966861610121117597L));
    }

    public Observable<ResponseDataPaginate<VoucherResellerBuyHistoryResponse>> fetchVoucherResellerBuyHistoryPage(int page) {
        // page is a primitive int following the StringTable value.
        return api.fetchVoucherResellerBuyHistoryPaged(StringTable.getString(7966861485567066013L), page);
    }

    public Observable<ResponseDataList<VoucherResellerItemResponse>> fetchVoucherResellerItemList(String code) {
        // code precedes the StringTable value.
        return api.fetchVoucherResellerItems(code, StringTable.getString(7966851061681438621L));
    }

    public Observable<ApiResponse<VoucherResellerCalculateResponse>> calculateVoucherReseller(PostVoucherResellerCalculate body) {
        // calculateVoucherReseller and submitVoucherResellerBuy take the same
        // PostVoucherResellerCalculate type but call different ApiService methods with different
        // StringTable values.
        return api.calculateVoucherReseller(body, StringTable.getString(7966850967192158109L));
    }

    public Observable<ApiResponse<VoucherResellerBuyResponse>> submitVoucherResellerBuy(PostVoucherResellerCalculate body) {
        return api.buyVoucherReseller(body, StringTable.getString(7966850851228041117L));
    }

    public Observable<ApiResponse<List<VoucherMarketplaceResponse>>> fetchVoucherMarketplace() {
        return api.fetchVoucherMarketplace(StringTable.getString(7966853110380838813L));
    }

    public Observable<ApiResponse<JewelryHistoryResponse>> deleteAction(String q) {
        // Calls api.fetchJewelryHistoryDetail, as fetchJewelryHistoryDetail does, but with a
        // different StringTable value. q is passed where that method passes trxCode.
        return api.fetchJewelryHistoryDetail(q, StringTable.getString(7966850292882292637L));
    }

    public Observable<BaseResponse> fetchDeleteItem(String q) {
        // Forwards q to api.cancelHashed.
        return api.cancelHashed(q, StringTable.getString(7966853664431619997L));
    }

    public Observable<ApiResponse> deleteVoucher(String q) {
        // Forwards q to api.processHashedId.
        return api.processHashedId(q, StringTable.getString(7966862868546535325L));
    }

    public Observable<ApiResponse> deleteItemAlt(String q) {
        // Forwards q to api.confirmHashedAction.
        return api.confirmHashedAction(q, StringTable.getString(7966855129015467933L));
    }

    public Observable<ResponseDataList<BankAccount>> fetchBankAccounts(String page) {
        // page is a String placed after the StringTable value.
        return api.fetchBankAccounts(StringTable.getString(7966865462706782109L), page);
    }

    public Observable<ApiResponse<BankAccount>> fetchBankAccount(String id) {
        // id precedes the StringTable value.
        return api.fetchBankAccountByHashed(id, StringTable.getString(7966865385397370781L));
    }

    public Observable<ApiResponse> deleteItemBySelf(String id) {
        // Forwards id to api.postHashedAction.
        return api.postHashedAction(id, StringTable.getString(7966855004461416349L));
    }

    public Observable<ApiResponse> fetchItemByKey(String q) {
        // Forwards q to api.deleteHashedSaver.
        return api.deleteHashedSaver(q, StringTable.getString(7966855068885925789L));
    }

    public Observable<ApiResponse<ResponseAllHistory>> fetchAllHistory() {
        return api.fetchAllHistory(StringTable.getString(7966862426164903837L));
    }

    public Observable<ApiResponse<ResponseAllHistory>> fetchAllHistoryPage(Integer id) {
        // id is a boxed Integer placed after the StringTable value, and it may be null.
        return api.fetchAllHistoryPaged(StringTable.getString(7966862370330328989L), id);
    }

    /**
     * Chooses the ApiService call from the notification's type. A type equal to one fixed
     * StringTable value goes to api.postNotificationSettings, and any other type goes to
     * api.postNotification. Only getType() is inspected; the whole object is forwarded either way.
     */
    public Observable<ApiResponse> submitNotification(PostNotification notification) {
        String type = notification.getType();
        // type is the receiver of equals, so a null type throws NullPointerException before any
        // call is made.
        if (type.equals(StringTable.getString(7966863551446335389L))) {
            return api.postNotificationSettings(notification, StringTable.getString(7966863534266466205L));
        }
        return api.postNotification(notification, StringTable.getString(7966863461252022173L));
    }

    public Observable<ApiResponse<ResponseNotification>> fetchNotifications() {
        return api.fetchNotifications(StringTable.getString(7966862924381110173L));
    }

    public Observable<ApiResponse<ResponseCount>> fetchNotificationCount() {
        // fetchNotifications and fetchNotificationCount take no arguments and call separate
        // ApiService methods.
        return api.fetchNotificationCount(StringTable.getString(7966862795532091293L));
    }

    public Observable<BaseResponse> updateSettings(Boolean firstEnabled, Boolean secondEnabled, Boolean thirdEnabled) {
        // Three boxed Booleans are forwarded in order. Any of them may be null, and the compiler
        // does not catch a swapped order.
        return api.updateStatusFlags(firstEnabled, secondEnabled, thirdEnabled, StringTable.getString(7966863237913722781L));
    }

    public Observable<ApiResponse<List<IconsResponse>>> fetchIcons() {
        return api.fetchIcons(StringTable.getString(7966863280863395741L));
    }

    public Observable<ApiResponse<GeneralTermsConditionResponse>> fetchGeneralTerms(String need) {
        // need is forwarded unchanged ahead of the StringTable value.
        return api.fetchGeneralTerms(need, StringTable.getString(7966848673679622045L));
    }

    public Observable<ResponseDataList<TncListResponse>> fetchTncList() {
        return api.fetchTncList(StringTable.getString(7966863255093591965L));
    }

    public Observable<ApiResponse> fetchItemStatus(String q) {
        // Forwards q to api.submitCode.
        return api.submitCode(q, StringTable.getString(7966863933698424733L));
    }

    public Observable<ApiResponse<List>> deletePaymentMethod(DeletePaymentMethod body) {
        // Takes a DeletePaymentMethod body and returns a raw List.
        return api.deletePaymentMethod(body, StringTable.getString(7966841952055803805L));
    }

    public Observable<ApiResponse<UsersPaymentMethodResponse>> fetchUsersPaymentMethods() {
        // fetchUsersPaymentMethods and fetchUsersPaymentMethodItems call separate ApiService
        // methods. One returns a UsersPaymentMethodResponse, the other a
        // List<UsersPaymentMethodItem>.
        return api.fetchUsersPaymentMethods(StringTable.getString(7966842145329332125L));
    }

    public Observable<ApiResponse<List<UsersPaymentMethodItem>>> fetchUsersPaymentMethodItems() {
        return api.fetchUsersPaymentMethodItems(StringTable.getString(7966842037955149725L));
    }

    public Observable<ApiResponse<List<BankListResponse>>> fetchBankList() {
        return api.fetchBankList(StringTable.getString(7966857705995845533L));
    }

    public Observable<ApiResponse<DebitAccountResponse>> fetchDebitAccount() {
        return api.fetchDebitAccount(StringTable.getString(7966854291496845213L));
    }

    public Observable<ApiResponse> submitTwoValues(String first, String second) {
        // first and second are forwarded in that order to api.requestDebitLink.
        return api.requestDebitLink(first, second, StringTable.getString(7966854055273643933L));
    }

    public Observable<BaseResponse> postTwoValues(String first, String second) {
        // first and second are forwarded in that order to api.submitUniqueCode, and the result is
        // BaseResponse.
        return api.submitUniqueCode(first, second, StringTable.getString(7966857770420354973L));
    }

    public Observable<ApiResponse<List<PromotionCodeListResponse>>> fetchPromotionCodes() {
        return api.fetchPromotionCodes(StringTable.getString(7966844194028732317L));
    }

    public Observable<ApiResponse<BankAccountDetailResponse>> fetchBankAccountDetail(String recipientHashed) {
        // recipientHashed precedes the StringTable value.
        return api.fetchBankAccountDetail(recipientHashed, StringTable.getString(7966850344421900189L));
    }

    public Observable<ApiResponse<CryptoGreetingResponse>> fetchCryptoGreeting() {
        return api.fetchCryptoGreeting(StringTable.getString(7966851774646009757L));
    }

    public Observable<ApiResponse<BankCheckResponse>> checkBankAccount(String bankCode, String accountNumber) {
        // bankCode precedes accountNumber; both are Strings, so their order is not checked by the
        // compiler.
        return api.checkBankAccount(bankCode, accountNumber, StringTable.getString(7966853973669265309L));
    }

    public Observable<ResponseDataPaginate<CryptoBuyHistoryResponse>> fetchCryptoBuyHistory() {
        return api.fetchCryptoBuyHistory(StringTable.getString(7966851585667448733L));
    }

    public Observable<ApiResponse<CryptoBuyResponse>> submitCryptoBuy(Double provinceId, Double districtId, String villageId, String rtrw, int gender) {
        // provinceId and districtId are boxed Doubles, villageId and rtrw are Strings and gender
        // is a primitive int, forwarded in that order to api.buyCrypto.
        return api.buyCrypto(provinceId, districtId, villageId, rtrw, gender, StringTable.getString(7966851632912088989L));
    }

    public Observable<ResponseDataPaginate<CryptoSellHistoryResponse>> fetchCryptoSellHistory() {
        return api.fetchCryptoSellHistory(StringTable.getString(7966851422458691485L));
    }

    public Observable<ResponseDataPaginate<CryptoBuyHistoryResponse>> fetchCryptoBuyHistoryPage(int id) {
        // A primitive int id follows the StringTable value; fetchCryptoSellHistoryPage uses the
        // same order.
        return api.fetchCryptoBuyHistoryPaged(StringTable.getString(7966851504063070109L), id);
    }

    public Observable<ResponseDataPaginate<CryptoSellHistoryResponse>> fetchCryptoSellHistoryPage(int id) {
        return api.fetchCryptoSellHistoryPaged(StringTable.getString(7966851336559345565L), id);
    }

    public Observable<ApiResponse<CheckQuotaTTResponse>> fetchCheckQuotaTT() {
        return api.fetchQuotaTT(StringTable.getString(7966858083952967581L));
    }

    public Observable<ResponseDataPaginate<GiftcardDonationHistoryResponse>> fetchGiftcardDonationHistoryByType(String donationId) {
        // The StringTable value comes first, then donationId. fetchFilteredJewelryPage calls the
        // paged variant of this history.
        return api.fetchGiftcardDonationHistory(StringTable.getString(7966856636548988829L), donationId);
    }

    // ===================== SECURITY QUESTIONS =====================

    public Observable<ApiResponse<List<SecurityQuestions>>> fetchSecurityQuestions() {
        // Returns List<SecurityQuestions>. The submit and update calls take PostSecurityQuestion
        // and PostUpdateSecurityQuestion respectively.
        return api.fetchSecurityQuestions(StringTable.getString(7966860111177531293L));
    }

    public Observable<BaseResponse> submitSecurityQuestion(PostSecurityQuestion body) {
        return api.postSecurityQuestion(body, StringTable.getString(7966860012393283485L));
    }

    public Observable<BaseResponse> updateSecurityQuestion(PostUpdateSecurityQuestion body) {
        return api.updateSecurityQuestion(body, StringTable.getString(7966859913609035677L));
    }

    // ===================== USER JOB =====================

    public Observable<ApiResponse<UserJobResponse>> fetchUserJob() {
        // Returns UserJobResponse, while submitUserJob posts a PostUserJob and gets a raw List
        // back.
        return api.fetchUserJob(StringTable.getString(7966842355782729629L));
    }

    public Observable<ApiResponse<List>> submitUserJob(PostUserJob body) {
        return api.postUserJob(body, StringTable.getString(7966842183984037789L));
    }

    // ===================== SPLASHSCREEN =====================

    public Observable<ApiResponse<SplashscreenResponse>> fetchSplashscreen() {
        // Takes no arguments and returns SplashscreenResponse.
        return api.fetchSplashscreen(StringTable.getString(7966854209892466589L));
    }

}
