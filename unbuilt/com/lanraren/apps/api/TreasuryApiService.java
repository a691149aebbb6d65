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

import h.c.g_2;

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
     * The one backend interface every method here delegates to. It is final and set once in the
     * constructor; each method hands back what the api call returns, unchanged.
     */
    private final ApiService api;
    private final PreferencesStore sessionStore;
    private final Gateway preferences;

    /**
     * Stores the three arguments as passed, with no null checks. A null api fails only when a
     * request method first uses it, not here.
     */
    public TreasuryApiService(ApiService api, PreferencesStore sessionStore, Gateway preferences) {
        this.api = api;
        this.sessionStore = sessionStore;
        this.preferences = preferences;
    }

    // ===================== AUTH =====================

    public g_2<BaseResponse> checkRegistration(PostRegisterCheck body) {
        // Every call ends with h.b.a.a.a applied to a fixed long, and each method has its own
        // long, even where several methods share one api call. A copied method needs its own
        // value, not its neighbour's.
        return api.checkRegister(body, h.b.a.a.a(7966867618780364701L));
    }

    public g_2<ResponseDataString> registerUser(PostRegister body) {
        return api.registerUser(body, h.b.a.a.a(7966867657435070365L));
    }

    public g_2<ApiResponse<InitialToken>> fetchInitialToken(String deviceId, String appVersion, String platform) {
        return api.fetchInitialToken(deviceId, appVersion, platform, h.b.a.a.a(7966867739039448989L));
    }

    public g_2<ApiResponse<Login>> loginWithKey(String authKey, PostLogin body) {
        // The only method here where the caller supplies the whole extra argument (authKey) and no
        // h.b.a.a.a value is added.
        return api.login(authKey, body);
    }

    public g_2<BaseResponse> submitLogin(PostLogin body) {
        return api.authenticate(body, h.b.a.a.a(7966867554355855261L));
    }

    public g_2<ApiResponse<UpdatePinResponse>> updatePin(PostUpdatePin body) {
        return api.updatePin(body, h.b.a.a.a(7966845413799444381L));
    }

    public g_2<ApiResponse> submitPin(PostPin body) {
        return api.postPin(body, h.b.a.a.a(7966863590101041053L));
    }

    public g_2<ApiResponse<Profile>> fetchProfile() {
        return api.fetchProfile(h.b.a.a.a(7966866472024096669L));
    }

    public g_2<ApiResponse<CheckPINResponse>> checkPin(String pin, String pinType) {
        // pin goes before pinType. Both are Strings, so swapping them still compiles but sends
        // each value in the other's place.
        return api.checkPin(pin, pinType, h.b.a.a.a(7966858882816884637L));
    }

    public g_2<BaseResponse> fetchPaymentStatus(String hash) {
        return api.fetchHashedResponse(hash, h.b.a.a.a(7966849227730403229L));
    }

    public g_2<ApiResponse<Profile>> updateProfileData(PostProfile body) {
        return api.updateProfile(body, h.b.a.a.a(7966866145606582173L));
    }

    public g_2<ApiResponse<Profile>> fetchProfileByKey(String field) {
        return api.updateProfileName(field, h.b.a.a.a(7966866124131745693L));
    }

    /**
     * Multipart upload of the tax id number and an optional photo. profile.getTaxIdNumber() must
     * be non-null, because OkHttp's RequestBody.create throws NullPointerException for a null
     * String.
     */
    public g_2<ApiResponse<Profile>> uploadTaxProfile(Profile profile, File taxPhoto) {
        RequestBody taxNumberPart = RequestBody.create(MediaType.parse(h.b.a.a.a(7966863199259017117L)), profile.getTaxIdNumber());
        HashMap<String, RequestBody> fields = new HashMap<>();
        fields.put(h.b.a.a.a(7966863152014376861L), taxNumberPart);

        // When taxPhoto is null, filePart stays null and is still passed to uploadProfileForm. The
        // tax number is then sent without a file.
        MultipartBody.Part filePart = null;
        if (taxPhoto != null) {
            RequestBody fileBody = RequestBody.create(MediaType.parse(h.b.a.a.a(7966863091884834717L)), taxPhoto);
            // The form-data file name is the local file's own name, so the name the caller gave
            // the file is what goes into the part header.
            filePart = MultipartBody.Part.createFormData(h.b.a.a.a(7966863057525096349L), taxPhoto.getName(), fileBody);
        }
        return api.uploadProfileForm(fields, filePart, h.b.a.a.a(7966862967330783133L));
    }

    public g_2<ApiResponse<Profile>> updateProfileFlag(Boolean value) {
        return api.updateObpSkipped(value, h.b.a.a.a(7966866102656909213L));
    }

    public g_2<BaseResponse> submitRequest(String oldPin, String newPin) {
        // oldPin comes before newPin. Both are Strings; the order must match changePassword.
        return api.changePassword(oldPin, newPin, h.b.a.a.a(7966867421211869085L));
    }

    public g_2<BaseResponse> updateProfile(PostProfile body) {
        return api.updateProfileBasic(body, h.b.a.a.a(7966867481341411229L));
    }

    // ===================== OTP / VERIFICATION =====================

    public g_2<ApiResponse<OTPConfigResponse>> fetchOtpConfig() {
        return api.fetchOtpConfig(h.b.a.a.a(7966863723245027229L));
    }

    public g_2<ApiResponse<ResendOTPConfigResponse>> fetchResendOtpConfig() {
        return api.fetchResendOtpConfig(h.b.a.a.a(7966866811326513053L));
    }

    public g_2<ApiResponse<ResendOTPResponse>> resendOtp(String context) {
        // context is forwarded as given, with no check for null or empty.
        return api.resendOtp(context, h.b.a.a.a(7966866897225858973L));
    }

    // ===================== GOLD RATE =====================

    public g_2<ApiResponse<GoldRateResponse>> fetchGoldRate() {
        return api.fetchGoldRate(h.b.a.a.a(7966867361082326941L));
    }

    public g_2<ApiResponse<UserGoldBalanceResponse>> fetchUserGoldBalance() {
        return api.fetchUserGoldBalance(h.b.a.a.a(7966865441231945629L));
    }

    public g_2<ApiResponse<SuggestionGoldResponse>> fetchGoldSuggestion() {
        return api.fetchSuggestionGold(h.b.a.a.a(7966853831935344541L));
    }

    public g_2<ApiResponse<GoldBucketResponse>> fetchGoldBucket() {
        return api.fetchGoldBucket(h.b.a.a.a(7966853161920446365L));
    }

    public g_2<ApiResponse<GoldStakingDataResponse>> fetchGoldStakingData() {
        return api.fetchGoldStakingData(h.b.a.a.a(7966849768896282525L));
    }

    public g_2<ApiResponse<GoldStakingInfoResponse>> fetchGoldStakingInfo() {
        return api.fetchGoldStakingInfo(h.b.a.a.a(7966849846205693853L));
    }

    public g_2<ApiResponse<List<GoldPusher>>> fetchGoldPusher() {
        return api.fetchGoldPushersList(h.b.a.a.a(7966860287271190429L));
    }

    public g_2<ApiResponse<List<GoldPusher>>> fetchGoldPusherList(String page, String size, String orderBy) {
        // page, size and orderBy are Strings, forwarded without parsing or range checks.
        // fetchGoldPusher takes none of them.
        return api.fetchGoldPushers(page, size, orderBy, h.b.a.a.a(7966860158422171549L));
    }

    // ===================== BUY GOLD =====================

    public g_2<ApiResponse<CalculateBuyResponse>> calculateBuy(Calculate body) {
        return api.calculateBuy(body, h.b.a.a.a(7966867245118209949L));
    }

    public g_2<ApiResponse<BonusGoldResponse>> fetchBonusGold(Double id, Double amount, String type) {
        // id and amount are boxed Doubles. They may be null here and are forwarded unchecked.
        return api.buyBonusGold(id, amount, type, h.b.a.a.a(7966866678182526877L));
    }

    public g_2<ApiResponse<DirectPurchase>> submitDirectTransaction(PostTrancastion body) {
        return api.directPurchaseTransaction(body, h.b.a.a.a(7966866545038540701L));
    }

    public g_2<ApiResponse<DirectPurchase>> submitDirectPurchase(PostDirectTransaction body) {
        return api.directPurchase(body, h.b.a.a.a(7966859750400278429L));
    }

    public g_2<ApiResponse<SuccessBigOrderResponse>> submitBigOrder(PostBigOrder body) {
        return api.postBigOrder(body, h.b.a.a.a(7966859685975768989L));
    }

    public g_2<ApiResponse<CalculateDirectPurchase>> calculateDirectPurchase(String amount, String branchId, String productId) {
        // amount, branchId and productId are all Strings, so their order matters and the compiler
        // will not catch a swap.
        return api.bookDirectPurchase(amount, branchId, productId, h.b.a.a.a(7966859814824787869L));
    }

    public g_2<ApiResponse<DirectPurchaseHistoryDetailResponse>> fetchDirectPurchaseDetail(String code) {
        return api.fetchDirectPurchaseDetail(code, h.b.a.a.a(7966859050320609181L));
    }

    public g_2<ResponseDataPaginate<DirectPurchaseHistoryResponse>> fetchDirectPurchaseHistory() {
        return api.fetchDirectPurchaseHistory(h.b.a.a.a(7966859179169628061L));
    }

    public g_2<ResponseDataPaginate<DirectPurchaseHistoryResponse>> fetchDirectPurchaseHistoryPage(Integer page) {
        // Paged form of fetchDirectPurchaseHistory. The h.b.a.a.a value goes first and the page
        // after it, the reverse of most calls here, so keep the order that ApiService expects. An
        // Integer page may be null.
        return api.fetchDirectPurchaseHistoryPaged(h.b.a.a.a(7966859114745118621L), page);
    }

    // ===================== SELL GOLD =====================

    public g_2<ApiResponse<CalculateSellResponse>> calculateSell(Calculate body) {
        return api.calculateSell(body, h.b.a.a.a(7966866742607036317L));
    }

    public g_2<ApiResponse<SellGoldResponse>> sellGoldTransaction(String amount, PostTrancastion body) {
        // amount travels as a separate argument next to body. It is not copied into body here.
        return api.sellGold(amount, body, h.b.a.a.a(7966866566513377181L));
    }

    public g_2<ApiResponse<SellGoldResponse>> submitSellGold(Double transactionId, String type, String targetWallet, String amount, String branchId) {
        // transactionId is a Double; type, targetWallet and amount are Strings, followed by
        // branchId. All five go to sellGoldAtLocation in exactly this order.
        return api.sellGoldAtLocation(transactionId, type, targetWallet, amount, branchId, h.b.a.a.a(7966852835502931869L));
    }

    public g_2<ApiResponse<SellHistoryResponse>> fetchSellHistory() {
        return api.fetchSellHistory(h.b.a.a.a(7966862314495754141L));
    }

    public g_2<ApiResponse<SellHistoryResponse>> fetchSellHistoryPage(Integer page) {
        // The fixed value goes before page, as in the other paged history calls.
        return api.fetchSellHistoryPaged(h.b.a.a.a(7966861927948697501L), page);
    }

    public g_2<ApiResponse<SellHistoryDetailResponse>> fetchSellDetail(String param) {
        // Uses the same api method as fetchSellHistoryDetailAlt but a different fixed long. The
        // fixed value comes first here, then the id.
        return api.fetchSellHistoryDetail(h.b.a.a.a(7966862082567520157L), param);
    }

    public g_2<ApiResponse<SellHistoryDetailResponse>> fetchSellHistoryDetailAlt(String transactionId) {
        // Same api call as fetchSellDetail, with its own fixed long. Keep the two values apart
        // when changing either method.
        return api.fetchSellHistoryDetail(h.b.a.a.a(7966862198531637149L), transactionId);
    }

    public g_2<BaseResponse> fetchSellHistoryItem(String id) {
        // id is forwarded as given; the response is a plain BaseResponse with no data payload.
        return api.removeHashedId(id, h.b.a.a.a(7966860957286088605L));
    }

    // ===================== REDEEM =====================

    public g_2<ApiResponse<CalculateResponse>> calculateRedeem(PostCalculate body) {
        return api.calculateRedeem(body, h.b.a.a.a(7966842969963052957L));
    }

    public g_2<ApiResponse<RedeemResponse>> submitRedeemGold(PostRedeemGold body) {
        return api.redeemGold(body, h.b.a.a.a(7966865363922534301L));
    }

    public g_2<ApiResponse<RedeemResponse>> submitRedeemGoldAlt(PostRedeemGold body) {
        // Same redeemGold call and the same body type as submitRedeemGold. Only the fixed last
        // argument differs, and that is what tells the two requests apart.
        return api.redeemGold(body, h.b.a.a.a(7966865312382926749L));
    }

    public g_2<ApiResponse<DetailTransaction>> fetchDetailTransaction(String id) {
        return api.fetchDetailTransaction(id, h.b.a.a.a(7966865106224496541L));
    }

    public g_2<ApiResponse<MintingTransactionResponse>> submitMintingTransaction(PostMintingTransaction body) {
        return api.createMintingTransaction(body, h.b.a.a.a(7966842892653641629L));
    }

    public g_2<ApiResponse<MintingTrackingResponse>> fetchMintingTracking(String invoiceCode) {
        return api.fetchMintingTracking(h.b.a.a.a(7966841866156457885L), invoiceCode);
    }

    public g_2<ApiResponse<GetCartResponse>> fetchCart() {
        return api.fetchCart(h.b.a.a.a(7966843184711417757L));
    }

    public g_2<ApiResponse<List>> submitCart(PostCart body) {
        return api.postCart(body, h.b.a.a.a(7966843055862398877L));
    }

    public g_2<ApiResponse<List>> submitCartAlt(PostCart body) {
        // Like submitCart except for the fixed long. Both return a raw List inside ApiResponse.
        return api.postCart(body, h.b.a.a.a(7966843128876842909L));
    }

    public g_2<ApiResponse<HistoryDetailResponse>> fetchHistoryDetail(String orderNumber) {
        return api.fetchHistoryDetail(h.b.a.a.a(7966842720854949789L), orderNumber);
    }

    public g_2<ResponseDataPaginate<HistoryListItemResponse>> fetchHistoryList(String timeframe) {
        return api.fetchRedeemHistory(h.b.a.a.a(7966842858293903261L), timeframe);
    }

    public g_2<ResponseDataPaginate<HistoryListItemResponse>> fetchHistoryListPage(String param, Integer page) {
        // param comes before page, and both come after the fixed value.
        return api.fetchHistoryListFiltered(h.b.a.a.a(7966842789574426525L), param, page);
    }

    public g_2<ApiResponse<List<HistoryFilterListItemResponse>>> fetchHistoryFilters() {
        return api.fetchFilterList(h.b.a.a.a(7966842652135473053L));
    }

    // ===================== JAMIMAS =====================

    public g_2<ApiResponse<JamimasCreateResponse>> createJamimas(JamimasCreate body) {
        return api.createJamimas(body, h.b.a.a.a(7966843816071610269L));
    }

    public g_2<ApiResponse<JamimasCalculateResponse>> calculateJamimas(JamimasCalculate body) {
        return api.calculateJamimas(body, h.b.a.a.a(7966843880496119709L));
    }

    public g_2<ApiResponse<JamimasCalculatePercentageResponse>> calculateJamimasPercentage(Integer id) {
        return api.fetchJamimasPercentage(id, h.b.a.a.a(7966843992165269405L));
    }

    public g_2<ApiResponse<JamimasPayResponse>> payJamimas(String type, String cardType, int quantity, String cardNumber, String description) {
        // quantity is a primitive int, so a number is always sent. The four String arguments may
        // be null and are forwarded unchecked.
        return api.payJamimas(type, cardType, quantity, cardNumber, description, h.b.a.a.a(7966843296380567453L));
    }

    public g_2<ApiResponse<JamimasCalculatePaySingleResponse>> fetchJamimasPaySingle(String merchantRef, String type) {
        // The third argument is fixed at 0 here, and fetchJamimasPayBulk fixes its own at 1.
        // Callers cannot choose it.
        return api.payJamimasSingle(merchantRef, type, 0, h.b.a.a.a(7966843459589324701L));
    }

    public g_2<ApiResponse<JamimasCalculatePayBulkResponse>> fetchJamimasPayBulk(String merchantRef, String type) {
        // The fixed third argument is 1; the single-pay call uses 0.
        return api.fetchJamimasBulkPay(merchantRef, type, 1, h.b.a.a.a(7966843377984946077L));
    }

    public g_2<ApiResponse<JamimasHomePageResponse>> fetchJamimasHomePage() {
        return api.fetchJamimasHome(h.b.a.a.a(7966844103834419101L));
    }

    public g_2<ResponseDataList<JamimasStatusListResponse>> fetchJamimasStatusList() {
        return api.fetchJamimasStatusList(h.b.a.a.a(7966843627093049245L));
    }

    public g_2<ApiResponse<List<JamimasPeriodResponse>>> fetchJamimasPeriods() {
        return api.fetchJamimasPeriods(h.b.a.a.a(7966844043704876957L));
    }

    public g_2<ResponseDataPaginate<JamimasHistoryResponse>> fetchJamimasHistory(String page) {
        // Here page is a String. fetchJamimasHistoryPage instead takes an extra param and an
        // Integer page.
        return api.fetchJamimasHistory(h.b.a.a.a(7966843794596773789L), page);
    }

    public g_2<ResponseDataPaginate<JamimasHistoryResponse>> fetchJamimasHistoryPage(String param, Integer page) {
        return api.fetchJamimasHistoryPaged(h.b.a.a.a(7966843738762198941L), param, page);
    }

    public g_2<ApiResponse<JamimasHistoryDetailResponse>> fetchJamimasHistoryDetail(String instalmentId) {
        return api.fetchJamimasHistoryDetail(instalmentId, h.b.a.a.a(7966843682927624093L));
    }

    public g_2<ApiResponse<JamimasMutationResponse>> fetchJamimasMutation(String dailyId) {
        return api.fetchJamimasMutation(dailyId, h.b.a.a.a(7966843519718866845L));
    }

    // ===================== TRANSFER =====================

    public g_2<ApiResponse<TransferItem>> fetchTransferItem(String receiptId) {
        return api.fetchTransferItem(receiptId, h.b.a.a.a(7966866261570699165L));
    }

    public g_2<ApiResponse<TransferHistoryResponse>> fetchTransferHistory() {
        return api.fetchTransferHistory(h.b.a.a.a(7966866450549260189L));
    }

    public g_2<ApiResponse<TransferHistoryResponse>> fetchTransferHistoryPage(int page) {
        // page is a primitive int, so it can never be null, unlike the Integer pages used by other
        // history calls.
        return api.fetchTransferHistoryPaged(h.b.a.a.a(7966866356059979677L), page);
    }

    // ===================== GOLD STAKING =====================

    public g_2<ApiResponse<GoldStakingCalculateResponse>> calculateGoldStaking(GoldStakingCalculate body) {
        return api.calculateGoldStaking(body, h.b.a.a.a(7966849713061707677L));
    }

    public g_2<ApiResponse<GoldStakingPurchaseResponse>> submitGoldStakingPurchase(GoldStakingPurchase body) {
        return api.purchaseGoldStaking(body, h.b.a.a.a(7966849614277459869L));
    }

    public g_2<ApiResponse<GoldStakingDetailResponse>> fetchGoldStakingDetail(String contractNumber) {
        return api.fetchGoldStakingDetail(contractNumber, h.b.a.a.a(7966849442478768029L));
    }

    public g_2<ApiResponse<GoldStakingWithdrawCalculateResponse>> fetchGoldStakingWithdrawCalculation(String contractNumber) {
        return api.calculateGoldStakingWithdraw(contractNumber, h.b.a.a.a(7966849365169356701L));
    }

    public g_2<ResponseDataList<GoldStakingListResponse>> fetchGoldStakingList() {
        return api.fetchGoldStakingList(h.b.a.a.a(7966849519788179357L));
    }

    public g_2<ResponseDataPaginate<GoldStakingHistoryResponse>> fetchGoldStakingHistory() {
        return api.fetchGoldStakingHistory(h.b.a.a.a(7966848944262561693L));
    }

    public g_2<ResponseDataPaginate<GoldStakingHistoryResponse>> fetchGoldStakingHistoryPage(Integer page) {
        // The Integer page may be null and is forwarded as is.
        return api.fetchGoldStakingHistoryPaged(h.b.a.a.a(7966848854068248477L), page);
    }

    public g_2<ApiResponse<GoldStakingHistoryDetailResponse>> fetchGoldStakingHistoryDetail(String contractNumber) {
        return api.fetchGoldStakingHistoryDetail(contractNumber, h.b.a.a.a(7966848763873935261L));
    }

    public g_2<ResponseDataPaginate<GoldStakingMutationResponse>> fetchGoldStakingMutations(String contractNumber) {
        // Unpaged form: contractNumber, then the fixed value.
        return api.fetchGoldStakingMutationsById(contractNumber, h.b.a.a.a(7966849133241122717L));
    }

    public g_2<ResponseDataPaginate<GoldStakingMutationResponse>> fetchGoldStakingMutationsPage(String contractNumber, Integer page) {
        // The same contractNumber comes first, then the fixed value, then page. The order differs
        // from most paged calls, where the fixed value leads.
        return api.fetchGoldStakingMutations(contractNumber, h.b.a.a.a(7966849038751842205L), page);
    }

    // ===================== SAVER =====================

    public g_2<ApiResponse<SaverCreateResponse>> createSaver(PostCalculateSaver body) {
        return api.createSaver(body, h.b.a.a.a(7966854875612397469L));
    }

    public g_2<ApiResponse<SaverCalculateResponse>> calculateSaver(PostCalculateSaver body) {
        return api.calculateSaver(body, h.b.a.a.a(7966855197734944669L));
    }

    public g_2<ApiResponse<SaverWithdrawResponse>> submitSaverWithdraw(String amount, String trxCode) {
        // amount comes before trxCode. Both are Strings.
        return api.withdrawSaver(amount, trxCode, h.b.a.a.a(7966854940036906909L));
    }

    public g_2<ApiResponse<SaverShareResponse>> fetchSaverShare(String trxCode) {
        return api.fetchSaverShare(trxCode, h.b.a.a.a(7966854428935798685L));
    }

    public g_2<ApiResponse<SaverGreetingsResponse>> fetchSaverGreetings() {
        return api.fetchSaverGreetings(h.b.a.a.a(7966850408846409629L));
    }

    public g_2<ApiResponse<List<SaverListResponse>>> fetchSaverList() {
        return api.fetchSavers(h.b.a.a.a(7966853784690704285L));
    }

    public g_2<ApiResponse<List<SaverImageResponse>>> fetchSaverImages() {
        return api.fetchSaverImages(h.b.a.a.a(7966853737446064029L));
    }

    public g_2<ApiResponse<List<SaverStatusResponse>>> fetchSaverStatusList() {
        return api.fetchSaverStatusList(h.b.a.a.a(7966854605029457821L));
    }

    public g_2<ApiResponse<List<SaverStatusResponse>>> fetchSaverStatus(String id) {
        // The id goes before the fixed value. The result is a list, like fetchSaverStatusList,
        // though it is keyed by one id.
        return api.fetchSaverStatus(id, h.b.a.a.a(7966854514835144605L));
    }

    // ===================== ZAKAT =====================

    public g_2<ApiResponse<List<ZakatListResponse>>> fetchZakatList() {
        return api.fetchZakatList(h.b.a.a.a(7966855601461870493L));
    }

    public g_2<ApiResponse<ZakatCalculateResponse>> calculateZakat(PostCalculateZakat body) {
        return api.calculateZakat(body, h.b.a.a.a(7966855532742393757L));
    }

    public g_2<ApiResponse<CalculateSummaryResponse>> calculateSummary(PostCalculateSummary body) {
        return api.calculateZakatSummary(body, h.b.a.a.a(7966855442548080541L));
    }

    public g_2<ApiResponse<ZakatPayResponse>> payZakat(PostZakatBuy body) {
        return api.payZakat(body, h.b.a.a.a(7966855317994028957L));
    }

    public g_2<ApiResponse<ZakatTransferResponse>> transferZakat(PostZakatTransfer body) {
        return api.transferZakat(body, h.b.a.a.a(7966854355921354653L));
    }

    // ===================== CRYPTO =====================

    public g_2<ResponseDataList<CryptoListResponse>> fetchCryptoList() {
        return api.fetchCryptoList(h.b.a.a.a(7966851882020192157L));
    }

    public g_2<ResponseDataList<CryptoPriceResponse>> fetchCryptoPrices(String coinType, String currency, String refresh) {
        // coinType, currency and refresh are all Strings. refresh is passed as text, not a
        // boolean.
        return api.fetchCryptoPrices(coinType, currency, refresh, h.b.a.a.a(7966851830480584605L));
    }

    public g_2<ApiResponse<CryptoCalculateResponse>> calculateCrypto(Double amount, String currency, String receiveCurrency, String inputMode, Boolean forceCalculate) {
        // amount, currency, receiveCurrency, inputMode, forceCalculate. currency and
        // receiveCurrency are both Strings, so only their order keeps them apart. forceCalculate
        // is boxed and may be null.
        return api.calculateCrypto(amount, currency, receiveCurrency, inputMode, forceCalculate, h.b.a.a.a(7966851705926533021L));
    }

    // ===================== BUY KARTANU =====================

    public g_2<ApiResponse<KartanuInfoResponse>> fetchKartanuInfo() {
        return api.fetchKartanuInfo(h.b.a.a.a(7966857074635653021L));
    }

    public g_2<ApiResponse<BuyGoldKartanuResponse>> fetchBuyKartanu(String secretKey) {
        // secretKey comes after the fixed value, unlike most single-argument calls here.
        return api.fetchBuyGoldKartanu(h.b.a.a.a(7966857147650097053L), secretKey);
    }

    public g_2<ApiResponse<BuyGoldKartanuSuccessResponse>> submitBuyKartanu(PostBuyKartanu body) {
        return api.buyKartanu(body, h.b.a.a.a(7966857594326695837L));
    }

    // ===================== DINAR =====================

    public g_2<ApiResponse<OrderDinarResponse>> submitDinarOrder(PostOrderDinar body) {
        return api.orderDinar(body, h.b.a.a.a(7966857521312251805L));
    }

    public g_2<ApiResponse<OrderDinarResponse>> submitDinarOrderAlt(PostOrderDinar body) {
        // Same orderDinar call and body as submitDinarOrder, with its own fixed long.
        return api.orderDinar(body, h.b.a.a.a(7966857469772644253L));
    }

    public g_2<ApiResponse<HistoryDinarResponse>> fetchDinarHistory(String page) {
        // page is a String and comes before the fixed value.
        return api.fetchDinarHistory(page, h.b.a.a.a(7966857263614214045L));
    }

    public g_2<ApiResponse<TransactionDetailResponse>> fetchTransactionDetail(String orderId) {
        return api.fetchTransactionDetailByTrx(orderId, h.b.a.a.a(7966858985896099741L));
    }

    public g_2<ApiResponse<DetailRedeemHistory>> fetchRedeemHistoryDetail(String orderId) {
        return api.fetchRedeemHistoryDetail(orderId, h.b.a.a.a(7966858934356492189L));
    }

    // ===================== BANNER =====================

    public g_2<ApiResponse<BannerResponse>> fetchBanner(String category) {
        return api.fetchBanner(category, h.b.a.a.a(7966863315223134109L));
    }

    // ===================== GIFTCARD =====================

    public g_2<ApiResponse<List<GiftCardDesignResponse>>> fetchGiftCardDesigns() {
        return api.fetchGiftCardDesigns(h.b.a.a.a(7966857018801078173L));
    }

    public g_2<ApiResponse<PostGiftcardResponse>> submitGiftcard(PostGiftcard body) {
        return api.postGiftcard(body, h.b.a.a.a(7966856700973498269L));
    }

    public g_2<ApiResponse<CalculateGiftcardResponse>> calculateGiftcard(PostCalculateGiftcard body) {
        return api.calculateGiftcard(body, h.b.a.a.a(7966867180693700509L));
    }

    public g_2<ApiResponse<GiftcardCategoryDetailResponse>> fetchGiftcardCategoryDetail(String categoryId) {
        return api.fetchGiftcardCategoryDetail(categoryId, h.b.a.a.a(7966849932105039773L));
    }

    public g_2<BaseResponse> fetchStatus() {
        return api.fetchStatus(h.b.a.a.a(7966857972283817885L));
    }

    public g_2<ApiResponse<VoucherCheckResponse>> fetchVoucherCheck(String voucherNumber) {
        return api.checkVoucherCode(voucherNumber, h.b.a.a.a(7966853892064886685L));
    }

    public g_2<ApiResponse<PostVoucherResponse>> fetchVoucher(String debitTrx) {
        return api.redeemVoucher(debitTrx, h.b.a.a.a(7966867515701149597L));
    }

    public g_2<ResponseDataList<GiftcardCategoryResponse>> fetchGiftcardCategories() {
        return api.fetchGiftcardCategories(h.b.a.a.a(7966850018004385693L));
    }

    public g_2<ApiResponse<List<JobDataListResponseItem>>> fetchJobList() {
        return api.fetchJobDataList(h.b.a.a.a(7966842256998481821L));
    }

    public g_2<ApiResponse<List<JobDataListResponseItem>>> fetchJobListAlt() {
        // Same fetchJobDataList call as fetchJobList, with a different fixed long.
        return api.fetchJobDataList(h.b.a.a.a(7966842317128023965L));
    }

    // ===================== VOUCHER MARKETPLACE =====================

    public g_2<ResponseDataPaginate<VoucherHistoryResponse>> fetchVoucherHistory() {
        return api.fetchVoucherHistory(h.b.a.a.a(7966851250659999645L));
    }

    public g_2<ResponseDataPaginate<VoucherHistoryResponse>> fetchVoucherHistoryPage(int id) {
        // An int page that cannot be null, placed after the fixed value.
        return api.fetchVoucherHistoryPaged(h.b.a.a.a(7966851181940522909L), id);
    }

    // ===================== KYC / LIVENESS =====================

    public g_2<NeedUpdateResponse> checkNeedUpdate(postNeedUpdate body) {
        return api.checkNeedUpdate(body, h.b.a.a.a(7966864732562341789L));
    }

    public g_2<ApiResponse<KYCVerifiedResponse>> fetchKycVerified() {
        return api.updateKyc(h.b.a.a.a(7966845585598136221L));
    }

    public g_2<ApiResponse<GetOCRLimitResponse>> fetchOcrLimit() {
        return api.fetchOcrLimit(h.b.a.a.a(7966844692244938653L));
    }

    public g_2<ApiResponse<LimitLivenessResponse>> fetchLimitLiveness() {
        return api.fetchLimitLiveness(h.b.a.a.a(7966844559100952477L));
    }

    public g_2<ApiResponse<LimitSMMAResponse>> fetchLimitSmma() {
        return api.fetchLimitSmma(h.b.a.a.a(7966844627820429213L));
    }

    public g_2<ApiResponse<CompareLimitResponse>> fetchCompareLimit() {
        return api.fetchCompareLimit(h.b.a.a.a(7966844473201606557L));
    }

    public g_2<ApiResponse<LivenessLicenseResponse>> fetchLivenessLicense() {
        return api.fetchLivenessLicense(h.b.a.a.a(7966845680087416733L));
    }

    public g_2<BaseResponse> submitLivenessErrorLog(PostLivenessErrorLog body) {
        return api.postLivenessError(body, h.b.a.a.a(7966845332195065757L));
    }

    /**
     * Two mutually exclusive uploads. A non-null liveness id takes precedence: only the id is
     * sent, to compareFacePhotos, and any selfie in body is ignored. Otherwise a selfie, if
     * present, is saved to a file and sent to uploadPhotoCompare. body must be non-null, and
     * mContext is used only on the selfie path.
     */
    public g_2<ApiResponse<PhotosCompareResponse>> uploadComparePhotos(PostComparePhotos body, Context mContext) {
        MultipartBody.Part selfieFilePart = null;

        if (body.getLivenessId() != null) {
            RequestBody livenessIdBody = RequestBody.create(MediaType.parse(h.b.a.a.a(7966845254885654429L)), body.getLivenessId());
            HashMap<String, RequestBody> params = new HashMap<>();
            params.put(h.b.a.a.a(7966845207641014173L), livenessIdBody);
            // Returns early, so the selfie image and mContext are never touched when a liveness id
            // exists.
            return api.compareFacePhotos(params, h.b.a.a.a(7966845156101406621L));
        } else {
            if (body.getImageSelfie() != null) {
                // FileUtils.saveBitmap returns the path it wrote to. The File is rebuilt from that
                // path so it can be streamed as the part body.
                String fileName = FileUtils.saveBitmap(mContext, body.getImageSelfie(), h.b.a.a.a(7966845035842322333L));
                File selfieFile = new File(fileName);
                RequestBody selfieRequestBody = RequestBody.create(MediaType.parse(h.b.a.a.a(7966845083086962589L)), selfieFile);
                // The part's file name is a fixed value, not the name of the saved file.
                selfieFilePart = MultipartBody.Part.createFormData(h.b.a.a.a(7966844928468139933L), h.b.a.a.a(7966844872633565085L), selfieRequestBody);
            }
            // With neither a liveness id nor a selfie, selfieFilePart is still null and
            // uploadPhotoCompare is called with it anyway.
            return api.uploadPhotoCompare(selfieFilePart, h.b.a.a.a(7966844765259382685L));
        }
    }

    public g_2<ApiResponse<OCRDataResponse>> uploadOcrImage(MultipartBody.Part ocrFilePart) {
        return api.uploadOcrImage(ocrFilePart, h.b.a.a.a(7966845735921991581L));
    }

    /**
     * Builds the OCR form. Each non-null field becomes one text part under its own fixed key; null
     * fields are left out of the map rather than sent empty. The ID card image, if present,
     * becomes the single file part.
     */
    public g_2<ApiResponse<KYCVerifiedResponse>> uploadOcrData(PostRequestOCR body, Context mContext) {
        // Holds only the compressed ID card bytes. It stays empty when there is no image.
        ByteArrayOutputStream bytes = new ByteArrayOutputStream();
        MultipartBody.Part filePart = null;
        HashMap<String, RequestBody> params = new HashMap<>();

        if (body.getIdCardNumber() != null) {
            // Uses OkHttp's content-first create(String, MediaType). The methods above use the
            // create(MediaType, String) order, and both build the same body.
            RequestBody idCardNumberPart = RequestBody.create(body.getIdCardNumber(), MediaType.parse(h.b.a.a.a(7966848536240668573L)));
            params.put(h.b.a.a.a(7966848488996028317L), idCardNumberPart);
        }
        if (body.getName() != null) {
            RequestBody namePart = RequestBody.create(body.getName(), MediaType.parse(h.b.a.a.a(7966848428866486173L)));
            params.put(h.b.a.a.a(7966848381621845917L), namePart);
        }
        if (body.getBloodType() != null) {
            RequestBody bloodTypePart = RequestBody.create(body.getBloodType(), MediaType.parse(h.b.a.a.a(7966848360147009437L)));
            params.put(h.b.a.a.a(7966848312902369181L), bloodTypePart);
        }
        if (body.getFaith() != null) {
            RequestBody faithPart = RequestBody.create(body.getFaith(), MediaType.parse(h.b.a.a.a(7966848265657728925L)));
            params.put(h.b.a.a.a(7966848218413088669L), faithPart);
        }
        if (body.getGender() != null) {
            RequestBody genderPart = RequestBody.create(body.getGender(), MediaType.parse(h.b.a.a.a(7966848192643284893L)));
            params.put(h.b.a.a.a(7966848145398644637L), genderPart);
        }
        if (body.getBirthPlace() != null) {
            RequestBody birthplacePart = RequestBody.create(body.getBirthPlace(), MediaType.parse(h.b.a.a.a(7966848115333873565L)));
            params.put(h.b.a.a.a(7966848068089233309L), birthplacePart);
        }
        if (body.getIssuedProvince() != null) {
            RequestBody issuedProvincePart = RequestBody.create(body.getIssuedProvince(), MediaType.parse(h.b.a.a.a(7966848016549625757L)));
            params.put(h.b.a.a.a(7966847969304985501L), issuedProvincePart);
        }
        if (body.getIssuedCity() != null) {
            RequestBody issuedCityPart = RequestBody.create(body.getIssuedCity(), MediaType.parse(h.b.a.a.a(7966847900585508765L)));
            params.put(h.b.a.a.a(7966847853340868509L), issuedCityPart);
        }
        if (body.getIssuedArea() != null) {
            RequestBody issuedAreaPart = RequestBody.create(body.getIssuedArea(), MediaType.parse(h.b.a.a.a(7966847801801260957L)));
            params.put(h.b.a.a.a(7966847754556620701L), issuedAreaPart);
        }
        if (body.getAddressDistricts() != null) {
            RequestBody addressPart = RequestBody.create(body.getAddressDistricts(), MediaType.parse(h.b.a.a.a(7966847703017013149L)));
            params.put(h.b.a.a.a(7966847655772372893L), addressPart);
        }
        if (body.getAddressQuarters() != null) {
            RequestBody addressRtRwPart = RequestBody.create(body.getAddressQuarters(), MediaType.parse(h.b.a.a.a(7966847578462961565L)));
            params.put(h.b.a.a.a(7966847531218321309L), addressRtRwPart);
        }
        if (body.getAddressBuilding() != null) {
            RequestBody hnumberPart = RequestBody.create(body.getAddressBuilding(), MediaType.parse(h.b.a.a.a(7966847458203877277L)));
            params.put(h.b.a.a.a(7966847410959237021L), hnumberPart);
        }
        if (body.getValidEnd() != null) {
            RequestBody validStartPart = RequestBody.create(body.getValidEnd(), MediaType.parse(h.b.a.a.a(7966847337944792989L)));
            params.put(h.b.a.a.a(7966847290700152733L), validStartPart);
        }
        if (body.getValidEnd() != null) {
            RequestBody validEndPart = RequestBody.create(body.getValidEnd(), MediaType.parse(h.b.a.a.a(7966847247750479773L)));
            params.put(h.b.a.a.a(7966847200505839517L), validEndPart);
        }
        if (body.getNationality() != null) {
            RequestBody nationalityPart = RequestBody.create(body.getNationality(), MediaType.parse(h.b.a.a.a(7966847157556166557L)));
            params.put(h.b.a.a.a(7966847110311526301L), nationalityPart);
        }
        if (body.getNationality() != null) {
            // The nationality value fills a second part under a different key. The marriage type
            // below is sent twice in the same way.
            RequestBody nationalityTextPart = RequestBody.create(body.getNationality(), MediaType.parse(h.b.a.a.a(7966847058771918749L)));
            params.put(h.b.a.a.a(7966847011527278493L), nationalityTextPart);
        }
        if (body.getMarriageType() != null) {
            RequestBody maritalStatusPart = RequestBody.create(body.getMarriageType(), MediaType.parse(h.b.a.a.a(7966846959987670941L)));
            params.put(h.b.a.a.a(7966846912743030685L), maritalStatusPart);
        }
        if (body.getMarriageType() != null) {
            RequestBody maritalStatusTextPart = RequestBody.create(body.getMarriageType(), MediaType.parse(h.b.a.a.a(7966846852613488541L)));
            params.put(h.b.a.a.a(7966846805368848285L), maritalStatusTextPart);
        }
        if (body.getAddressArea() != null) {
            RequestBody addressIdkecPart = RequestBody.create(body.getAddressArea(), MediaType.parse(h.b.a.a.a(7966846745239306141L)));
            params.put(h.b.a.a.a(7966846697994665885L), addressIdkecPart);
        }
        if (body.getBirthday() != null) {
            RequestBody birthdayPart = RequestBody.create(body.getBirthday(), MediaType.parse(h.b.a.a.a(7966846642160091037L)));
            params.put(h.b.a.a.a(7966846594915450781L), birthdayPart);
        }
        if (body.getProfession() != null) {
            RequestBody professionPart = RequestBody.create(body.getProfession(), MediaType.parse(h.b.a.a.a(7966846556260745117L)));
            params.put(h.b.a.a.a(7966846509016104861L), professionPart);
        }
        if (body.getProvinceId() != null) {
            RequestBody provincePart = RequestBody.create(body.getProvinceId(), MediaType.parse(h.b.a.a.a(7966846461771464605L)));
            params.put(h.b.a.a.a(7966846414526824349L), provincePart);
        }
        if (body.getDistrictId() != null) {
            RequestBody districtPart = RequestBody.create(body.getDistrictId(), MediaType.parse(h.b.a.a.a(7966846362987216797L)));
            params.put(h.b.a.a.a(7966846315742576541L), districtPart);
        }
        if (body.getVillageId() != null) {
            RequestBody subdistrictPart = RequestBody.create(body.getVillageId(), MediaType.parse(h.b.a.a.a(7966846264202968989L)));
            params.put(h.b.a.a.a(7966846216958328733L), subdistrictPart);
        }
        if (body.getCityId() != null) {
            RequestBody cityPart = RequestBody.create(body.getCityId(), MediaType.parse(h.b.a.a.a(7966846169713688477L)));
            params.put(h.b.a.a.a(7966846122469048221L), cityPart);
        }
        if (body.getPostalCode() != null) {
            RequestBody postalCodePart = RequestBody.create(body.getPostalCode(), MediaType.parse(h.b.a.a.a(7966846088109309853L)));
            params.put(h.b.a.a.a(7966846040864669597L), postalCodePart);
        }
        if (body.getIdCardImage() != null) {
            // Recompress the ID card image as JPEG before uploading it
            body.getIdCardImage().compress(Bitmap.CompressFormat.JPEG, 40, bytes);
            // The quality is 40 on Bitmap.compress's 0 to 100 scale. The compressed bytes are
            // decoded into a new Bitmap and that copy is what gets saved, so the uploaded file
            // carries the JPEG loss while body.getIdCardImage() itself is unchanged.
            Bitmap bm = FileUtils.decodeBitmap(bytes.toByteArray());
            String fileName = FileUtils.saveBitmap(mContext, bm, h.b.a.a.a(7966845989325062045L));
            File file = new File(fileName);
            RequestBody bodyFile = RequestBody.create(file, MediaType.parse(h.b.a.a.a(7966845933490487197L)));
            // The file name in the part header is fixed, not taken from the saved path.
            filePart = MultipartBody.Part.createFormData(h.b.a.a.a(7966845886245846941L), h.b.a.a.a(7966845830411272093L), bodyFile);
        }
        // filePart is null when there is no ID card image, and params is empty when every field is
        // null. submitOcrData is called in either case.
        return api.submitOcrData(params, filePart, h.b.a.a.a(7966845774576697245L));
    }

    // ===================== PROFILE =====================

    public g_2<ApiResponse<ProfitLossResponse>> fetchProfitLoss() {
        return api.fetchProfitLoss(h.b.a.a.a(7966867318132653981L));
    }

    public g_2<ApiResponse<Profile>> uploadProfileImage(MultipartBody.Part filePart) {
        return api.uploadProfileImage(filePart, h.b.a.a.a(7966866167081418653L));
    }

    public g_2<ApiResponse<Profile>> updateProfileSecondary(PostProfile2 body) {
        return api.updateProfileV2(body, h.b.a.a.a(7966862945855946653L));
    }

    /**
     * Owner name, account number, bank name and branch must all be non-null, because each goes
     * through RequestBody.create. method is forwarded as given.
     */
    public g_2<BaseResponse> uploadBankAccount(PostBankAccount body, String method) {
        RequestBody ownerPart = RequestBody.create(MediaType.parse(h.b.a.a.a(7966865870728675229L)), body.getOwner_name());
        RequestBody accountPart = RequestBody.create(MediaType.parse(h.b.a.a.a(7966865823484034973L)), body.getAccount_number());
        RequestBody bankNamePart = RequestBody.create(MediaType.parse(h.b.a.a.a(7966865776239394717L)), body.getBank_name());
        RequestBody branchPart = RequestBody.create(MediaType.parse(h.b.a.a.a(7966865728994754461L)), body.getBranch());

        HashMap<String, RequestBody> formData = new HashMap<>();
        // The four parts go into a keyed map, so each key must stay paired with its matching part.
        // Two parts under one key would leave only the last.
        formData.put(h.b.a.a.a(7966865681750114205L), ownerPart);
        formData.put(h.b.a.a.a(7966865634505473949L), accountPart);
        formData.put(h.b.a.a.a(7966865570080964509L), bankNamePart);
        formData.put(h.b.a.a.a(7966865535721226141L), branchPart);

        return api.uploadHashedForm(formData, method, h.b.a.a.a(7966865505656455069L));
    }

    /**
     * Sends the same four fields as uploadBankAccount, but as four separate parts in a fixed
     * order, not a keyed map, and with no method argument.
     */
    public g_2<BaseResponse> submitBankAccount(PostBankAccount body) {
        RequestBody ownerPart = RequestBody.create(MediaType.parse(h.b.a.a.a(7966866081182072733L)), body.getOwner_name());
        RequestBody accountPart = RequestBody.create(MediaType.parse(h.b.a.a.a(7966866033937432477L)), body.getAccount_number());
        RequestBody bankNamePart = RequestBody.create(MediaType.parse(h.b.a.a.a(7966865986692792221L)), body.getBank_name());
        RequestBody branchPart = RequestBody.create(MediaType.parse(h.b.a.a.a(7966865939448151965L)), body.getBranch());

        return api.updateBankAccount(ownerPart, accountPart, bankNamePart, branchPart, h.b.a.a.a(7966865892203511709L));
    }

    /**
     * fileType is required, since a null throws in RequestBody.create. The file is optional; when
     * it is null, a null part is passed on.
     */
    public g_2<ApiResponse> uploadFile(String fileType, File filePath) {
        MultipartBody.Part filePart = null;

        RequestBody typePart = RequestBody.create(MediaType.parse(h.b.a.a.a(7966854824072789917L)), fileType);

        if (filePath != null) {
            RequestBody bodyFile = RequestBody.create(MediaType.parse(h.b.a.a.a(7966854776828149661L)), filePath);
            filePart = MultipartBody.Part.createFormData(h.b.a.a.a(7966854742468411293L), filePath.getName(), bodyFile);
        }

        return api.uploadHashedFile(typePart, filePart, h.b.a.a.a(7966854686633836445L));
    }

    public g_2<ApiResponse<ForgotPinMethodsResponse>> fetchForgotPinMethods() {
        return api.fetchForgotPinMethods(h.b.a.a.a(7966845525468594077L));
    }

    public g_2<ApiResponse<PostMethodDataResponse>> submitForgotPinMethod(PostMethodData body) {
        return api.postForgotPinMethod(body, h.b.a.a.a(7966867073319518109L));
    }

    public g_2<ApiResponse<PostMethodDataResponse>> checkForgotPinOtp(PostForgotPinOTPCheck body) {
        return api.checkForgotPinOtp(body, h.b.a.a.a(7966866978830237597L));
    }

    // ===================== ADDRESS =====================

    public g_2<ApiResponse<List<AddressResponse>>> fetchAddressList() {
        return api.fetchAddressList(h.b.a.a.a(7966857203484671901L));
    }

    public g_2<ApiResponse<AddressResponse>> fetchAddressById(String id) {
        return api.fetchAddress(h.b.a.a.a(7966856039548534685L), id);
    }

    public g_2<ApiResponse<AddressResponse>> fetchAddressByCode(String code) {
        return api.deleteAddress(h.b.a.a.a(7966855983713959837L), code);
    }

    public g_2<BaseResponse> submitBankDetails(String label, String recipientTo, String street, String city, String province, String district, String subdistrict, String postalCode, String phone, String isDefault, Boolean isEdit) {
        // Eleven arguments, mostly Strings and all positional. A fixed value sits between
        // recipientTo and street, and the order must line up exactly with saveAddress. isDefault
        // is a String, while isEdit is a Boolean.
        return api.saveAddress(label, recipientTo, h.b.a.a.a(7966855859159908253L), street, city, province, district, subdistrict, postalCode, phone, isDefault, isEdit, h.b.a.a.a(7966855846275006365L));
    }

    public g_2<BaseResponse> submitBankTransfer(String id, String label, String recipientTo, String street, String city, String province, String district, String subdistrict, String isDefault, Boolean isEdit) {
        // Starts with id, puts its fixed value after label rather than after recipientTo, and has
        // no postalCode or phone. It cannot be fed the same argument list as submitBankDetails.
        return api.saveAddressWithoutId(id, label, h.b.a.a.a(7966855927879384989L), recipientTo, street, city, province, district, subdistrict, isDefault, isEdit, h.b.a.a.a(7966855914994483101L));
    }

    public g_2<BaseResponse> updateItemFlag(String id, Boolean isDefault) {
        // isDefault is a boxed Boolean here, unlike the String form used by the two save calls
        // above.
        return api.setAddressDefault(id, isDefault, h.b.a.a.a(7966855760375660445L));
    }

    // ===================== LOCATION =====================

    public g_2<ResponseDataList<LocationItem>> fetchProvinces() {
        return api.fetchProvinces(h.b.a.a.a(7966865054684888989L));
    }

    public g_2<ResponseDataList<LocationItem>> fetchCities(String provinceId) {
        return api.fetchCities(provinceId, h.b.a.a.a(7966864973080510365L));
    }

    public g_2<ResponseDataList<LocationItem>> fetchDistricts(String cityId) {
        return api.fetchDistricts(cityId, h.b.a.a.a(7966864891476131741L));
    }

    public g_2<ResponseDataList<LocationItem>> fetchVillages(String districtId) {
        return api.fetchVillages(districtId, h.b.a.a.a(7966864809871753117L));
    }

    // ===================== MISCELLANEOUS =====================

    public g_2<ApiResponse> fetchNotificationAction() {
        return api.deleteResource(h.b.a.a.a(7966854136878022557L));
    }

    public g_2<ApiResponse> fetchApiStatus() {
        return api.fetchEmptyResponse(h.b.a.a.a(7966855674476314525L));
    }

    public g_2<ApiResponse> fetchAppInfo() {
        return api.postEmptyAction(h.b.a.a.a(7966862713927712669L));
    }

    public g_2<ApiResponse<TrackingTTResponse>> fetchTrackingTT() {
        return api.fetchTrackingTT(h.b.a.a.a(7966857894974406557L));
    }

    public g_2<ApiResponse<TTBuyInfoResponse>> fetchTemanTreasuryBuyInfo(String id) {
        return api.fetchTTBuyInfo(h.b.a.a.a(7966858629413814173L), id);
    }

    public g_2<ApiResponse<DaftarTTResponse>> submitTemanTreasurySignup(PostSignupTT body) {
        return api.signupTemanTreasury(body, h.b.a.a.a(7966858526334599069L));
    }

    /**
     * Adds no parts other than the optional file. A null file still reaches uploadFile as a null
     * part.
     */
    public g_2<BaseResponse> uploadFileOnly(File filePath) {
        MultipartBody.Part filePart = null;

        if (filePath != null) {
            RequestBody bodyFile = RequestBody.create(MediaType.parse(h.b.a.a.a(7966856155512651677L)), filePath);
            filePart = MultipartBody.Part.createFormData(h.b.a.a.a(7966856121152913309L), filePath.getName(), bodyFile);
        }

        return api.uploadFile(filePart, h.b.a.a.a(7966856095383109533L));
    }

    public g_2<ApiResponse<ShippingProviderResponse>> submitShippingProvider(PostShippingProvider body) {
        return api.postShippingProvider(body, h.b.a.a.a(7966856924311797661L));
    }

    public g_2<ApiResponse<TopupWalletResponse>> submitTopupWallet(Double amount, String channelCode, String type, String calculationId, String cryptoMethod) {
        // amount is a boxed Double. channelCode, type, calculationId and cryptoMethod are all
        // Strings, so only their order keeps them apart.
        return api.topupWallet(amount, channelCode, type, calculationId, cryptoMethod, h.b.a.a.a(7966852921402277789L));
    }

    public g_2<ApiResponse> submitTopupRequest(Double transactionId, String type, String senderWallet, String receiverWallet, Double debitAmount, Double creditAmount) {
        // debitAmount comes before creditAmount, and both are Doubles. Swapping them compiles and
        // changes the order's meaning.
        return api.createCryptoOrder(transactionId, type, senderWallet, receiverWallet, debitAmount, creditAmount, h.b.a.a.a(7966851113221046173L));
    }

    public g_2<ApiResponse<CalculateWithdrawResponse>> calculateWithdraw(String tokenType, Double amount) {
        // tokenType comes first, then amount.
        return api.calculateWithdraw(tokenType, amount, h.b.a.a.a(7966852045228949405L));
    }

    public g_2<ResponseDataPaginate<TopupHistoryResponse>> fetchTopupHistory() {
        return api.fetchTopupHistoryAll(h.b.a.a.a(7966852715243847581L));
    }

    public g_2<ResponseDataPaginate<TopupHistoryResponse>> fetchTopupHistoryPage(int id) {
        // The int page comes after the fixed value.
        return api.fetchTopupHistoryPaged(h.b.a.a.a(7966852320106856349L), id);
    }

    public g_2<ApiResponse<TopupHistoryResponse>> fetchTopupDetail(String transactionId) {
        return api.fetchTopupHistoryDetail(h.b.a.a.a(7966852594984763293L), transactionId);
    }

    public g_2<ApiResponse<TopupWalletCalculateResponse>> calculateTopupWallet(Double amount, String channelCode) {
        // amount comes before channelCode, the same order as in submitTopupWallet.
        return api.calculateTopupWallet(amount, channelCode, h.b.a.a.a(7966853024481492893L));
    }

    public g_2<ResponseDataPaginate<WithdrawHistoryResponse>> fetchWithdrawHistory() {
        return api.fetchWithdrawHistoryAll(h.b.a.a.a(7966852474725679005L));
    }

    public g_2<ResponseDataPaginate<WithdrawHistoryResponse>> fetchWithdrawHistoryPage(int id) {
        // The int page comes after the fixed value, as in fetchTopupHistoryPage.
        return api.fetchWithdrawHistoryPaged(h.b.a.a.a(7966852199847772061L), id);
    }

    public g_2<ApiResponse<List<PaymentMethodResponse>>> fetchPaymentMethods(String type, String cardType) {
        // The fixed value leads, then type and cardType. Both are Strings.
        return api.fetchPaymentMethodsByAmount(h.b.a.a.a(7966859625846226845L), type, cardType);
    }

    public g_2<ApiResponse<List<PaymentMethodResponse>>> fetchPaymentMethodsByType(String type) {
        // The fixed value comes before type.
        return api.fetchPaymentMethodsByType(h.b.a.a.a(7966859561421717405L), type);
    }

    public g_2<ApiResponse<List<NominalSuggestionResponse>>> fetchNominalSuggestions(String q, String filter) {
        // q comes before filter. Both are forwarded as given.
        return api.postNominalSuggestion(q, filter, h.b.a.a.a(7966853247819792285L));
    }

    public g_2<ApiResponse<List<NominalSuggestionResponse>>> fetchNominalSuggestionsByAmount(int amount) {
        // amount is a primitive int, so it is never null.
        return api.fetchNominalSuggestionsByType(amount, h.b.a.a.a(7966853329424170909L));
    }

    public g_2<BaseResponse> fetchBaseStatus() {
        return api.fetchBaseStatus(h.b.a.a.a(7966858723903094685L));
    }

    public g_2<ApiResponse> submitAction(String q, String id) {
        // q and id are forwarded in that order.
        return api.reportError(q, id, h.b.a.a.a(7966862636618301341L));
    }

    public g_2<BaseResponse> deleteItem(String q) {
        return api.verifyPin(q, h.b.a.a.a(7966858818392375197L));
    }

    public g_2<BaseResponse> deleteUserItem(String id) {
        return api.deleteHashedResource(id, h.b.a.a.a(7966865484181618589L));
    }

    public g_2<ApiResponse<Heir>> fetchHeir() {
        return api.fetchHeir(h.b.a.a.a(7966864681022734237L));
    }

    /**
     * The name, date of birth, relationship and id card number must be non-null for
     * RequestBody.create. The two files are optional: each becomes a part only when non-null and
     * is named after its own file. Both parts are forwarded, null or not.
     */
    public g_2<ApiResponse<Heir>> submitHeir(Heir data, File mediaOrderFile, File orderFile) {
        RequestBody nameBody = RequestBody.create(MediaType.parse(h.b.a.a.a(7966864638073061277L)), data.getName());
        RequestBody dobBody = RequestBody.create(MediaType.parse(h.b.a.a.a(7966864590828421021L)), data.getDateOfBirth());
        RequestBody relBody = RequestBody.create(MediaType.parse(h.b.a.a.a(7966864543583780765L)), data.getRelationship());
        RequestBody idCardBody = RequestBody.create(MediaType.parse(h.b.a.a.a(7966864496339140509L)), data.getIdCardNumber());

        HashMap<String, RequestBody> formParts = new HashMap<>();
        // Keyed map of the four text parts. Each key must stay matched to its field.
        formParts.put(h.b.a.a.a(7966864449094500253L), nameBody);
        formParts.put(h.b.a.a.a(7966864427619663773L), dobBody);
        formParts.put(h.b.a.a.a(7966864367490121629L), relBody);
        formParts.put(h.b.a.a.a(7966864311655546781L), idCardBody);

        MultipartBody.Part mediaPart = null;
        if (mediaOrderFile != null) {
            RequestBody roomBody = RequestBody.create(MediaType.parse(h.b.a.a.a(7966864247231037341L)), mediaOrderFile);
            // mediaOrderFile becomes the first file part and orderFile the second, and uploadHeir
            // takes them in that order.
            mediaPart = MultipartBody.Part.createFormData(h.b.a.a.a(7966864212871298973L), mediaOrderFile.getName(), roomBody);
        }

        MultipartBody.Part filePart = null;
        if (orderFile != null) {
            RequestBody bodyBody = RequestBody.create(MediaType.parse(h.b.a.a.a(7966864152741756829L)), orderFile);
            filePart = MultipartBody.Part.createFormData(h.b.a.a.a(7966864118382018461L), orderFile.getName(), bodyBody);
        }

        return api.uploadHeir(formParts, mediaPart, filePart, h.b.a.a.a(7966864041072607133L));
    }

    public g_2<ApiResponse> requestItem() {
        return api.getEmptyResponse(h.b.a.a.a(7966863856389013405L));
    }

    public g_2<ApiResponse<List>> submitEmergencyContact(PostEmergencyContact body) {
        return api.postEmergencyContacts(body, h.b.a.a.a(7966842454566977437L));
    }

    public g_2<ApiResponse<EmergencyContactResponse>> fetchEmergencyContactInfo() {
        return api.fetchEmergencyContact(h.b.a.a.a(7966842553351225245L));
    }

    public g_2<ApiResponse<Contact>> fetchEmergencyContact(String phone) {
        return api.fetchContactByPhone(phone, h.b.a.a.a(7966853617186979741L));
    }

    public g_2<BaseResponse> deleteEmergencyContact(String id) {
        return api.applyReferralCode(id, h.b.a.a.a(7966858315881201565L));
    }

    public g_2<ApiResponse<List<DonationRecipientsResponse>>> fetchDonationRecipients() {
        return api.fetchDonationRecipients(h.b.a.a.a(7966856847002386333L));
    }

    public g_2<BaseResponse> requestItemAction(String promoCode) {
        return api.postReferral(promoCode, h.b.a.a.a(7966858208507019165L));
    }

    public g_2<BaseResponse> applyPromo(PostApplyPromo body) {
        return api.applyPromo(body, h.b.a.a.a(7966858423255383965L));
    }

    public g_2<ApiResponse<PopupPromotionResponse>> fetchPromotionPopup(int id) {
        return api.fetchPopupPromotion(id, h.b.a.a.a(7966853475453058973L));
    }

    public g_2<ApiResponse<PopupLastTransactionResponse>> fetchLastTransactionPopup() {
        return api.fetchLastTransactionPopup(h.b.a.a.a(7966850164033273757L));
    }

    public g_2<ApiResponse<ApiResponsePage<DataArticle>>> fetchArticles() {
        return api.fetchArticles(h.b.a.a.a(7966863431187251101L));
    }

    public g_2<ApiResponse<ApiResponsePage<DataArticle>>> fetchArticlesByQuery(String search) {
        return api.fetchArticlesByCategory(search, h.b.a.a.a(7966863392532545437L));
    }

    public g_2<ResponseDataPaginate<JewelryResponse>> fetchFilteredJewelry(PostFilterJewelry body) {
        return api.filterJewelryList(body, h.b.a.a.a(7966861361013014429L));
    }

    public g_2<ResponseDataPaginate<GiftcardDonationHistoryResponse>> fetchFilteredJewelryPage(Integer page, String type) {
        return api.fetchGiftcardDonationHistory(h.b.a.a.a(7966856537764741021L), page, type);
    }

    public g_2<ApiResponse<GiftcardDonationHistoryResponse>> fetchGiftcardDonationDetail(String voucherCode) {
        return api.fetchGiftcardDonationDetail(h.b.a.a.a(7966856438980493213L), voucherCode);
    }

    public g_2<ApiResponse<GiftCardDetailRecipientsResponse>> fetchGiftcardRecipients(String giftcardId) {
        return api.fetchGiftcardRecipients(h.b.a.a.a(7966856340196245405L), giftcardId);
    }

    public g_2<BaseResponse> cancelTransaction(int id) {
        // The first argument to closePopup is fixed at 1. Only id varies.
        return api.closePopup(1, id, h.b.a.a.a(7966853402438614941L));
    }

    public g_2<ApiResponse> fetchDeleteAction(String q) {
        return api.submitHashedAction(q, h.b.a.a.a(7966856245706964893L));
    }

    public g_2<ResponseDataPaginate<ProductResponse>> fetchProductsPage(Integer requestObject, String size, Integer page) {
        // requestObject (Integer), size (String) and page (Integer) follow the fixed value in this
        // order.
        return api.fetchProducts(h.b.a.a.a(7966843257725861789L), requestObject, size, page);
    }

    public g_2<ResponseDataPaginate<JewelryResponse>> fetchFilteredJewelryByPage(PostFilterJewelry body, Integer page) {
        // body comes before the fixed value and page after it.
        return api.filterJewelry(body, h.b.a.a.a(7966861292293537693L), page);
    }

    public g_2<ApiResponse<JewelryDetailResponse>> fetchJewelryDetail(String id) {
        return api.fetchJewelryDetail(h.b.a.a.a(7966861223574060957L), id);
    }

    public g_2<ApiResponse<JewelryFilterListResponse>> fetchJewelryFilterList() {
        return api.fetchJewelryFilterList(h.b.a.a.a(7966861154854584221L));
    }

    public g_2<ApiResponse<List<MyJewelry>>> fetchMyJewelry() {
        return api.fetchMyJewelry(h.b.a.a.a(7966862516359217053L));
    }

    public g_2<ApiResponse> fetchDeleteStatus(String q) {
        return api.postPhone(q, h.b.a.a.a(7966863998122934173L));
    }

    public g_2<ApiResponse<JewelryCalculateResponse>> calculateJewelry(PostCalculateJewelry body) {
        return api.calculateJewelry(body, h.b.a.a.a(7966860785487396765L));
    }

    public g_2<ApiResponse<JewelryPayResponse>> payJewelry(PostPaymentJewelry body) {
        return api.payJewelry(body, h.b.a.a.a(7966860669523279773L));
    }

    public g_2<ApiResponse<JewelryInvoiceResponse>> fetchJewelryInvoice(String invoiceCode) {
        return api.fetchJewelryInvoice(invoiceCode, h.b.a.a.a(7966860562149097373L));
    }

    public g_2<BaseResponse> updateOrderQuantity(String cartId, String size, int quantity) {
        // cartId comes before size. quantity is a primitive int, so it is always sent.
        return api.updateOrderQuantity(cartId, size, quantity, h.b.a.a.a(7966861030300532637L));
    }

    public g_2<ApiResponse<JewelryHistoryResponse>> fetchJewelryHistoryDetail(String trxCode) {
        return api.fetchJewelryHistory(trxCode, h.b.a.a.a(7966860355990667165L));
    }

    public g_2<ResponseDataPaginate<JewelryHistoryResponse>> fetchJewelryHistory() {
        return api.fetchJewelryHistoryPaged(h.b.a.a.a(7966860493429620637L));
    }

    public g_2<ResponseDataPaginate<JewelryHistoryResponse>> fetchJewelryHistoryPage(int id) {
        // The int page comes after the fixed value.
        return api.fetchJewelryHistoryByPage(h.b.a.a.a(7966860424710143901L), id);
    }

    public g_2<ResponseDataPaginate<JewelryWishlistResponse>> fetchJewelryWishlist() {
        return api.fetchWishlist(h.b.a.a.a(7966861756150005661L));
    }

    public g_2<ResponseDataPaginate<JewelryWishlistResponse>> fetchJewelryWishlistPage(int id) {
        // The int page comes after the fixed value, as in the other jewelry paged calls.
        return api.fetchJewelryWishlist(h.b.a.a.a(7966861683135561629L), id);
    }

    public g_2<ResponseDataList<JewelryCartResponse>> fetchJewelryCart() {
        return api.fetchJewelryCart(h.b.a.a.a(7966861811984580509L));
    }

    public g_2<ResponseDataList<JewelryCartResponse>> updateJewelryCart(PostUpdateCartJewelry body) {
        return api.updateJewelryCart(body, h.b.a.a.a(7966860871386742685L));
    }

    public g_2<ResponseDataList<ManageVoucherResellerItemResponse>> fetchVoucherResellerItems() {
        return api.fetchManageVoucherResellerItems(h.b.a.a.a(7966850761033727901L));
    }

    public g_2<ApiResponse<ManageVoucherResellerItemResponse>> fetchVoucherResellerDetail(String itemId) {
        return api.fetchManageVoucherResellerItem(itemId, h.b.a.a.a(7966850632184709021L));
    }

    public g_2<ApiResponse<VoucherResellerInfoResponse>> fetchVoucherResellerInfo() {
        return api.fetchVoucherResellerInfo(h.b.a.a.a(7966850503335690141L));
    }

    public g_2<ResponseDataPaginate<VoucherResellerBuyHistoryResponse>> fetchVoucherResellerBuyHistory() {
        return api.fetchVoucherResellerBuyHistoryList(h.b.a.a.a(7966861610121117597L));
    }

    public g_2<ResponseDataPaginate<VoucherResellerBuyHistoryResponse>> fetchVoucherResellerBuyHistoryPage(int page) {
        // The int page comes after the fixed value.
        return api.fetchVoucherResellerBuyHistory(h.b.a.a.a(7966861485567066013L), page);
    }

    public g_2<ResponseDataList<VoucherResellerItemResponse>> fetchVoucherResellerItemList(String code) {
        // code comes before the fixed value.
        return api.fetchVoucherResellerItems(code, h.b.a.a.a(7966851061681438621L));
    }

    public g_2<ApiResponse<VoucherResellerCalculateResponse>> calculateVoucherReseller(PostVoucherResellerCalculate body) {
        // Takes the same body type as submitVoucherResellerBuy. The calculation and the purchase
        // are separate calls.
        return api.calculateVoucherReseller(body, h.b.a.a.a(7966850967192158109L));
    }

    public g_2<ApiResponse<VoucherResellerBuyResponse>> submitVoucherResellerBuy(PostVoucherResellerCalculate body) {
        return api.buyVoucherReseller(body, h.b.a.a.a(7966850851228041117L));
    }

    public g_2<ApiResponse<List<VoucherMarketplaceResponse>>> fetchVoucherMarketplace() {
        return api.fetchVoucherMarketplace(h.b.a.a.a(7966853110380838813L));
    }

    public g_2<ApiResponse> deleteAction(String q) {
        return api.fetchJewelryHistoryDetail(q, h.b.a.a.a(7966850292882292637L));
    }

    public g_2<BaseResponse> fetchDeleteItem(String q) {
        return api.cancelHashed(q, h.b.a.a.a(7966853664431619997L));
    }

    public g_2<ApiResponse> deleteVoucher(String q) {
        return api.deleteVoucher(q, h.b.a.a.a(7966862868546535325L));
    }

    public g_2<ApiResponse> deleteItemAlt(String q) {
        return api.confirmHashedAction(q, h.b.a.a.a(7966855129015467933L));
    }

    public g_2<ResponseDataList<BankAccount>> fetchBankAccounts(String page) {
        // page is a String and comes after the fixed value.
        return api.fetchBankAccounts(h.b.a.a.a(7966865462706782109L), page);
    }

    public g_2<ApiResponse<BankAccount>> fetchBankAccount(String id) {
        return api.fetchBankAccountByHashed(id, h.b.a.a.a(7966865385397370781L));
    }

    public g_2<ApiResponse> deleteItemBySelf(String id) {
        return api.postHashedAction(id, h.b.a.a.a(7966855004461416349L));
    }

    public g_2<ApiResponse> fetchItemByKey(String q) {
        return api.deleteHashedSaver(q, h.b.a.a.a(7966855068885925789L));
    }

    public g_2<ApiResponse<ResponseAllHistory>> fetchAllHistory() {
        return api.fetchAllHistory(h.b.a.a.a(7966862426164903837L));
    }

    public g_2<ApiResponse<ResponseAllHistory>> fetchAllHistoryPage(Integer id) {
        // The Integer page may be null and is forwarded after the fixed value.
        return api.fetchAllHistoryPaged(h.b.a.a.a(7966862370330328989L), id);
    }

    /**
     * Routes by type. One fixed type value goes to postNotificationSettings and every other type
     * to postNotification. getType() must be non-null, since equals is called on it.
     */
    public g_2<ApiResponse> submitNotification(PostNotification notification) {
        String type = notification.getType();
        if (type.equals(h.b.a.a.a(7966863551446335389L))) {
            return api.postNotificationSettings(notification, h.b.a.a.a(7966863534266466205L));
        }
        return api.postNotification(notification, h.b.a.a.a(7966863461252022173L));
    }

    public g_2<ApiResponse<ResponseNotification>> fetchNotifications() {
        return api.fetchNotifications(h.b.a.a.a(7966862924381110173L));
    }

    public g_2<ApiResponse<ResponseCount>> fetchNotificationCount() {
        return api.fetchResponseCount(h.b.a.a.a(7966862795532091293L));
    }

    public g_2<BaseResponse> updateSettings(Boolean firstEnabled, Boolean secondEnabled, Boolean thirdEnabled) {
        // Three boxed Booleans, forwarded in order. They may be null, and swapping two of them
        // compiles silently.
        return api.updateSettings(firstEnabled, secondEnabled, thirdEnabled, h.b.a.a.a(7966863237913722781L));
    }

    public g_2<ApiResponse<List<IconsResponse>>> fetchIcons() {
        return api.fetchIcons(h.b.a.a.a(7966863280863395741L));
    }

    public g_2<ApiResponse<GeneralTermsConditionResponse>> fetchGeneralTerms(String need) {
        // need is forwarded as given.
        return api.fetchGeneralTerms(need, h.b.a.a.a(7966848673679622045L));
    }

    public g_2<ResponseDataList<TncListResponse>> fetchTncList() {
        return api.fetchTncList(h.b.a.a.a(7966863255093591965L));
    }

    public g_2<ApiResponse> fetchItemStatus(String q) {
        return api.postCode(q, h.b.a.a.a(7966863933698424733L));
    }

    public g_2<ApiResponse<List>> deletePaymentMethod(DeletePaymentMethod body) {
        return api.deletePaymentMethod(body, h.b.a.a.a(7966841952055803805L));
    }

    public g_2<ApiResponse<UsersPaymentMethodResponse>> fetchUsersPaymentMethods() {
        return api.fetchUsersPaymentMethods(h.b.a.a.a(7966842145329332125L));
    }

    public g_2<ApiResponse<List<UsersPaymentMethodItem>>> fetchUsersPaymentMethodItems() {
        return api.fetchUsersPaymentMethodItems(h.b.a.a.a(7966842037955149725L));
    }

    public g_2<ApiResponse<List<BankListResponse>>> fetchBankList() {
        return api.fetchBankList(h.b.a.a.a(7966857705995845533L));
    }

    public g_2<ApiResponse<DebitAccountResponse>> fetchDebitAccount() {
        return api.fetchDebitAccount(h.b.a.a.a(7966854291496845213L));
    }

    public g_2<ApiResponse> submitTwoValues(String first, String second) {
        // first and second are forwarded in order.
        return api.submitTwoValues(first, second, h.b.a.a.a(7966854055273643933L));
    }

    public g_2<BaseResponse> postTwoValues(String first, String second) {
        // Same parameters as submitTwoValues but a different api call and a BaseResponse result.
        return api.postTwoValues(first, second, h.b.a.a.a(7966857770420354973L));
    }

    public g_2<ApiResponse<List<PromotionCodeListResponse>>> fetchPromotionCodes() {
        return api.fetchPromotionCodes(h.b.a.a.a(7966844194028732317L));
    }

    public g_2<ApiResponse<BankAccountDetailResponse>> fetchBankAccountDetail(String recipientHashed) {
        return api.fetchBankAccountDetail(recipientHashed, h.b.a.a.a(7966850344421900189L));
    }

    public g_2<ApiResponse<CryptoGreetingResponse>> fetchCryptoGreeting() {
        return api.fetchCryptoGreeting(h.b.a.a.a(7966851774646009757L));
    }

    public g_2<ApiResponse<BankCheckResponse>> checkBankAccount(String bankCode, String accountNumber) {
        // bankCode comes before accountNumber. Both are Strings.
        return api.checkBankAccount(bankCode, accountNumber, h.b.a.a.a(7966853973669265309L));
    }

    public g_2<ResponseDataPaginate<CryptoBuyHistoryResponse>> fetchCryptoBuyHistory() {
        return api.fetchCryptoBuyHistory(h.b.a.a.a(7966851585667448733L));
    }

    public g_2<ApiResponse<CryptoBuyResponse>> submitCryptoBuy(Double provinceId, Double districtId, String villageId, String rtrw, int gender) {
        // provinceId and districtId are Doubles, villageId and rtrw are Strings, and gender is an
        // int. They are forwarded to buyCrypto in this order.
        return api.buyCrypto(provinceId, districtId, villageId, rtrw, gender, h.b.a.a.a(7966851632912088989L));
    }

    public g_2<ResponseDataPaginate<CryptoSellHistoryResponse>> fetchCryptoSellHistory() {
        return api.fetchCryptoSellHistory(h.b.a.a.a(7966851422458691485L));
    }

    public g_2<ResponseDataPaginate<CryptoBuyHistoryResponse>> fetchCryptoBuyHistoryPage(int id) {
        // The int page comes after the fixed value.
        return api.fetchCryptoBuyHistoryPaged(h.b.a.a.a(7966851504063070109L), id);
    }

    public g_2<ResponseDataPaginate<CryptoSellHistoryResponse>> fetchCryptoSellHistoryPage(int id) {
        // The int page comes after the fixed value, as in the buy-history variant.
        return api.fetchCryptoSellHistoryPaged(h.b.a.a.a(7966851336559345565L), id);
    }

    public g_2<ApiResponse<CheckQuotaTTResponse>> fetchCheckQuotaTT() {
        return api.fetchQuotaTT(h.b.a.a.a(7966858083952967581L));
    }

    public g_2<ResponseDataPaginate<GiftcardDonationHistoryResponse>> fetchGiftcardDonationHistoryByType(String donationId) {
        // The fixed value leads and donationId follows.
        return api.postGiftcardDonation(h.b.a.a.a(7966856636548988829L), donationId);
    }

    // ===================== SECURITY QUESTIONS =====================

    public g_2<ApiResponse<List<SecurityQuestions>>> fetchSecurityQuestions() {
        return api.fetchSecurityQuestions(h.b.a.a.a(7966860111177531293L));
    }

    public g_2<BaseResponse> submitSecurityQuestion(PostSecurityQuestion body) {
        return api.postSecurityQuestion(body, h.b.a.a.a(7966860012393283485L));
    }

    public g_2<BaseResponse> updateSecurityQuestion(PostUpdateSecurityQuestion body) {
        return api.updateSecurityQuestion(body, h.b.a.a.a(7966859913609035677L));
    }

    // ===================== USER JOB =====================

    public g_2<ApiResponse<UserJobResponse>> fetchUserJob() {
        return api.fetchUserJob(h.b.a.a.a(7966842355782729629L));
    }

    public g_2<ApiResponse<List>> submitUserJob(PostUserJob body) {
        // The result is a raw List inside ApiResponse, like submitCart and submitEmergencyContact.
        return api.postUserJob(body, h.b.a.a.a(7966842183984037789L));
    }

    // ===================== SPLASHSCREEN =====================

    public g_2<ApiResponse<SplashscreenResponse>> fetchSplashscreen() {
        return api.fetchSplashscreen(h.b.a.a.a(7966854209892466589L));
    }

}
