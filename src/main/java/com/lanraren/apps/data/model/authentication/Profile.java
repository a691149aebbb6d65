/*
 * Holds one user profile as read from JSON by Gson. Each private field is bound to a JSON key
 * through @SerializedName, and each is reached through a plain getter and setter pair that neither
 * validates nor copies. Text fields start as empty strings and crypto_balance starts as "0.0", so
 * a key missing from the payload leaves those defaults in place. Boxed Double and Boolean fields
 * and nested objects stay null, and primitive numbers and flags fall back to 0 or false. Nested
 * types such as location items, phone number, card, transaction checks and completion flags are
 * parsed into their own objects by the same mapping. toString prints only part of the fields,
 * under their JSON key names.
 */
package com.lanraren.apps.data.model.authentication;

import com.google.gson.annotations.SerializedName;
import com.lanraren.apps.data.model.gold_sell.VoucherGoldBalance;
import com.lanraren.apps.data.model.location.LocationItem;
import com.lanraren.apps.data.model.profile.Lazisnu;

public final class Profile {

    /**
     * Text fields like this one start as an empty string. Gson builds the object through its
     * no-arg constructor, so a payload without a birthday key leaves the getter returning ""
     * rather than null. Only a setter call with null, or an explicit JSON null, makes it return
     * null.
     */
    @SerializedName("birthday")
    private String birthday = "";

    @SerializedName("daily_notification_status")
    private boolean isDailyNotificationStatus;

    @SerializedName("country")
    private String country = "";

    /**
     * Held as an int, so an absent key reads as 0, which cannot be told apart from a real 0. The
     * value is kept exactly as received, and nothing in this class maps it to anything else.
     */
    @SerializedName("security_question")
    private int securityQuestion;

    @SerializedName("security_question_answer")
    private String securityQuestionAnswer = "";

    @SerializedName("gender")
    private String gender = "";

    /**
     * Unlike most keys here this one is camelCase, and it is held as text rather than a boolean.
     * Any meaning the caller draws from it depends on parsing the string it gets back.
     */
    @SerializedName("firstLogin")
    private String firstLogin = "";

    /**
     * City, province, district and village each hold a nested LocationItem parsed from its own
     * JSON object. Each stays null when its key is missing, so callers must null-check before
     * reading from it.
     */
    @SerializedName("city")
    private LocationItem city;

    @SerializedName("pending_email")
    private String pendingEmail = "";

    /**
     * Coordinates arrive and stay as strings. Numeric use needs parsing by the caller, and
     * Double.parseDouble on the empty-string default throws NumberFormatException.
     */
    @SerializedName("latitude")
    private String latitude = "";

    @SerializedName("required")
    private String required = "";

    /**
     * Gold amounts use boxed Double, so unlike the primitive wallet fields they are null when the
     * key is absent. Auto-unboxing a null, as in double g = getGoldBalance(), throws
     * NullPointerException.
     */
    @SerializedName("gold_balance")
    private Double goldBalance;

    @SerializedName("password_is_null")
    private boolean isPasswordIsNull;

    @SerializedName("crypto_showcase_status")
    private boolean cryptoShowcaseStatus;

    @SerializedName("crypto_greeting_status")
    private boolean cryptoGreetingStatus;

    /**
     * Follows the same null rule as gold_balance. The two are separate keys, and nothing in this
     * class keeps them in step or derives one from the other.
     */
    @SerializedName("exact_gold_balance")
    private Double exactGoldBalance;

    /**
     * This is a boxed Double despite its status name, so it may be null. No range is enforced
     * here, and it is independent of the nested profile_completion flags.
     */
    @SerializedName("profile_complete_status")
    private Double profileCompleteStatus;

    @SerializedName("expired")
    private String expired = "";

    @SerializedName("province")
    private LocationItem province;

    @SerializedName("provider")
    private String provider = "";

    /**
     * The field names keep the underscore form of the JSON key. Their accessors follow that form
     * as is_nu() and set_nu(...), and is_kartanu() and set_kartanu(...), instead of the is/set
     * pattern the other flags use.
     */
    @SerializedName("is_nu")
    private boolean is_nu;

    @SerializedName("is_kartanu")
    private boolean is_kartanu;

    @SerializedName("popup_message")
    private String popupMessage = "";

    /**
     * A nested object that carries its own referral code, separate from the top-level
     * referral_code field. This class never copies one into the other.
     */
    @SerializedName("teman_treasury")
    private TemanTreasury temanTreasury;

    @SerializedName("email")
    private String email = "";

    @SerializedName("daily_notification_status_sell")
    private boolean isDailyNotificationStatusSell;

    @SerializedName("longitude")
    private String longitude = "";

    @SerializedName("id_number")
    private String idNumber = "";

    @SerializedName("address")
    private String address = "";

    /**
     * The balances in this block are primitive doubles, so a missing key reads as 0.0 and cannot
     * be told apart from a real zero balance. The boxed Double gold fields, by contrast, are null
     * when missing.
     */
    @SerializedName("temporary_wallet")
    private double temporaryWallet;

    @SerializedName("gold_balance_in_currency")
    private double goldBalanceInCurrency;

    @SerializedName("wallet_balance")
    private double walletBalance;

    /**
     * Held as an int, so an absent key gives 0. A fractional JSON number here makes Gson throw
     * while reading rather than truncate the value.
     */
    @SerializedName("treasure_point")
    private int treasurePoint;

    @SerializedName("withdraw_showcase_status")
    private boolean withdrawShowcaseStatus;

    @SerializedName("photo")
    private String photo = "";

    @SerializedName("tax_id_number")
    private String taxIdNumber = "";

    /**
     * A plain int that defaults to 0 when absent. The class places no lower or upper bound on it.
     */
    @SerializedName("failed")
    private int failed;

    @SerializedName("hashed_id")
    private String hashedId = "";

    @SerializedName("is_donation_recipient")
    private boolean isDonationRecipient;

    @SerializedName("pin_is_null")
    private boolean isPinIsNull;

    @SerializedName("obp_skipped")
    private boolean obpSkipped;

    @SerializedName("popup_status")
    private boolean isPopupStatus;

    @SerializedName("taxpayer_number_scan")
    private String taxpayerNumberScan = "";

    /**
     * This is the only boxed Boolean at the top level, so it is null when the key is missing. That
     * gives three states, true, false and unknown, which a plain boolean field could not hold.
     */
    @SerializedName("email_verified")
    private Boolean isEmailVerified;

    @SerializedName("id_card_scan")
    private String idCardScan = "";

    /**
     * A nested object that is null when user_card is absent. toString prints it through its own
     * toString.
     */
    @SerializedName("user_card")
    private UserCard userCard;

    @SerializedName("referral_code")
    private String referralCode = "";

    @SerializedName("name")
    private String name = "";

    @SerializedName("daily_notification_status_buy")
    private boolean isDailyNotificationStatusBuy;

    @SerializedName("bonus_gold_balance")
    private Double bonusGoldBalance;

    @SerializedName("home_showcase_status")
    private boolean homeShowcaseStatus;

    /**
     * The phone number is a nested object rather than a string, so reading its parts needs a null
     * check on this reference first.
     */
    @SerializedName("phone_number")
    private PhoneNumber phoneNumber;

    @SerializedName("postal_code")
    private String postalCode = "";

    /**
     * The crypto balance is text with a default of "0.0", so Double.parseDouble on it succeeds
     * even when the key is absent, unlike the empty-string defaults. Its converted counterpart,
     * crypto_balance_idr, is a primitive double and reads 0.0 when missing.
     */
    @SerializedName("crypto_balance")
    private String cryptoBalance = "0.0";

    @SerializedName("crypto_balance_idr")
    private double cryptoBalanceIdr;

    @SerializedName("topup_showcase_status")
    private boolean topupShowcaseStatus;

    @SerializedName("message_firstlogin")
    private String messageFirstlogin = "";

    @SerializedName("voucher_gold_balance")
    private VoucherGoldBalance voucherGoldBalance;

    /**
     * The nested transaction checks are null when absent. Its own Boolean fields can also be null,
     * so reading one of its flags such as gold_sell needs two null checks.
     */
    @SerializedName("trx_validation")
    private TrxValidation trxValidation;

    /**
     * The JSON key profile_alert maps to a field and accessors named AlertKTPNPWP. A search by key
     * name will not find getAlertKTPNPWP.
     */
    @SerializedName("profile_alert")
    private AlertKTPNPWP alertKTPNPWP;

    /**
     * The nested completion flags are unrelated in code to the profile_complete_status Double
     * above. Neither is computed from the other.
     */
    @SerializedName("profile_completion")
    private ProfileCompletion profileCompletion;

    /**
     * Another boxed Double that is null when absent. Nothing here checks it against gold_balance
     * or exact_gold_balance.
     */
    @SerializedName("transferable_gold_balance")
    private Double transferableGoldBalance;

    @SerializedName("lazisnu")
    private Lazisnu lazisnu;

    /**
     * Village and district come last among the fields, and like city and province they stay null
     * when their keys are missing.
     */
    @SerializedName("village")
    private LocationItem village;

    @SerializedName("district")
    private LocationItem district;

    public final String getAddress() {
        return this.address;
    }

    public final AlertKTPNPWP getAlertKTPNPWP() {
        return this.alertKTPNPWP;
    }

    public final String getBirthday() {
        return this.birthday;
    }

    /**
     * Returns the boxed value as stored, so null means the key was absent or a caller set it to
     * null.
     */
    public final Double getBonusGoldBalance() {
        return this.bonusGoldBalance;
    }

    public final LocationItem getCity() {
        return this.city;
    }

    public final String getCountry() {
        return this.country;
    }

    /**
     * Returns the raw text, which is "0.0" when the key was absent. No numeric conversion happens
     * here.
     */
    public final String getCryptoBalance() {
        return this.cryptoBalance;
    }

    public final double getCryptoBalanceIdr() {
        return this.cryptoBalanceIdr;
    }

    public final boolean getCryptoGreetingStatus() {
        return this.cryptoGreetingStatus;
    }

    public final boolean getCryptoShowcaseStatus() {
        return this.cryptoShowcaseStatus;
    }

    public final LocationItem getDistrict() {
        return this.district;
    }

    public final String getEmail() {
        return this.email;
    }

    public final Double getExactGoldBalance() {
        return this.exactGoldBalance;
    }

    public final String getExpired() {
        return this.expired;
    }

    public final int getFailed() {
        return this.failed;
    }

    public final String getFirstLogin() {
        return this.firstLogin;
    }

    public final String getGender() {
        return this.gender;
    }

    /**
     * Returns the boxed value unchanged. Unboxing a null result into a double throws
     * NullPointerException.
     */
    public final Double getGoldBalance() {
        return this.goldBalance;
    }

    public final double getGoldBalanceInCurrency() {
        return this.goldBalanceInCurrency;
    }

    public final String getHashedId() {
        return this.hashedId;
    }

    public final boolean getHomeShowcaseStatus() {
        return this.homeShowcaseStatus;
    }

    public final String getIdCardScan() {
        return this.idCardScan;
    }

    public final String getIdNumber() {
        return this.idNumber;
    }

    public final String getLatitude() {
        return this.latitude;
    }

    public final Lazisnu getLazisnu() {
        return this.lazisnu;
    }

    public final String getLongitude() {
        return this.longitude;
    }

    public final String getMessageFirstlogin() {
        return this.messageFirstlogin;
    }

    public final String getName() {
        return this.name;
    }

    public final boolean getObpSkipped() {
        return this.obpSkipped;
    }

    public final String getPendingEmail() {
        return this.pendingEmail;
    }

    public final PhoneNumber getPhoneNumber() {
        return this.phoneNumber;
    }

    public final String getPhoto() {
        return this.photo;
    }

    public final String getPopupMessage() {
        return this.popupMessage;
    }

    public final String getPostalCode() {
        return this.postalCode;
    }

    /**
     * Returns a Double that may be null. No clamping is applied to the value.
     */
    public final Double getProfileCompleteStatus() {
        return this.profileCompleteStatus;
    }

    public final ProfileCompletion getProfileCompletion() {
        return this.profileCompletion;
    }

    public final String getProvider() {
        return this.provider;
    }

    public final LocationItem getProvince() {
        return this.province;
    }

    public final String getReferralCode() {
        return this.referralCode;
    }

    public final String getRequired() {
        return this.required;
    }

    public final int getSecurityQuestion() {
        return this.securityQuestion;
    }

    public final String getSecurityQuestionAnswer() {
        return this.securityQuestionAnswer;
    }

    public final String getTaxIdNumber() {
        return this.taxIdNumber;
    }

    public final String getTaxpayerNumberScan() {
        return this.taxpayerNumberScan;
    }

    public final TemanTreasury getTemanTreasury() {
        return this.temanTreasury;
    }

    public final double getTemporaryWallet() {
        return this.temporaryWallet;
    }

    public final boolean getTopupShowcaseStatus() {
        return this.topupShowcaseStatus;
    }

    public final Double getTransferableGoldBalance() {
        return this.transferableGoldBalance;
    }

    public final int getTreasurePoint() {
        return this.treasurePoint;
    }

    public final TrxValidation getTrxValidation() {
        return this.trxValidation;
    }

    public final UserCard getUserCard() {
        return this.userCard;
    }

    public final LocationItem getVillage() {
        return this.village;
    }

    public final VoucherGoldBalance getVoucherGoldBalance() {
        return this.voucherGoldBalance;
    }

    public final double getWalletBalance() {
        return this.walletBalance;
    }

    public final boolean getWithdrawShowcaseStatus() {
        return this.withdrawShowcaseStatus;
    }

    public final boolean isDailyNotificationStatus() {
        return this.isDailyNotificationStatus;
    }

    public final boolean isDailyNotificationStatusBuy() {
        return this.isDailyNotificationStatusBuy;
    }

    public final boolean isDailyNotificationStatusSell() {
        return this.isDailyNotificationStatusSell;
    }

    public final boolean isDonationRecipient() {
        return this.isDonationRecipient;
    }

    /**
     * Returns Boolean, not boolean, so the result can be null, and using it directly in an if
     * condition throws NullPointerException in that case. Boolean.TRUE.equals(...) treats null as
     * false.
     */
    public final Boolean isEmailVerified() {
        return this.isEmailVerified;
    }

    public final boolean isPasswordIsNull() {
        return this.isPasswordIsNull;
    }

    public final boolean isPinIsNull() {
        return this.isPinIsNull;
    }

    public final boolean isPopupStatus() {
        return this.isPopupStatus;
    }

    /**
     * Keeps the field's underscore name as the method name; set_kartanu is its matching setter.
     */
    public final boolean is_kartanu() {
        return this.is_kartanu;
    }

    public final boolean is_nu() {
        return this.is_nu;
    }

    /**
     * Setters store the argument directly with no null check. Passing null replaces an
     * empty-string default, and later getters then return null.
     */
    public final void setAddress(String address) {
        this.address = address;
    }

    public final void setAlertKTPNPWP(AlertKTPNPWP alertKTPNPWP) {
        this.alertKTPNPWP = alertKTPNPWP;
    }

    public final void setBirthday(String birthday) {
        this.birthday = birthday;
    }

    public final void setBonusGoldBalance(Double bonusGoldBalance) {
        this.bonusGoldBalance = bonusGoldBalance;
    }

    public final void setCity(LocationItem city) {
        this.city = city;
    }

    public final void setCountry(String country) {
        this.country = country;
    }

    public final void setCryptoBalance(String cryptoBalance) {
        this.cryptoBalance = cryptoBalance;
    }

    public final void setCryptoBalanceIdr(double cryptoBalanceIdr) {
        this.cryptoBalanceIdr = cryptoBalanceIdr;
    }

    public final void setCryptoGreetingStatus(boolean cryptoGreetingStatus) {
        this.cryptoGreetingStatus = cryptoGreetingStatus;
    }

    public final void setCryptoShowcaseStatus(boolean cryptoShowcaseStatus) {
        this.cryptoShowcaseStatus = cryptoShowcaseStatus;
    }

    public final void setDailyNotificationStatus(boolean dailyNotificationStatus) {
        this.isDailyNotificationStatus = dailyNotificationStatus;
    }

    public final void setDailyNotificationStatusBuy(boolean dailyNotificationStatusBuy) {
        this.isDailyNotificationStatusBuy = dailyNotificationStatusBuy;
    }

    public final void setDailyNotificationStatusSell(boolean dailyNotificationStatusSell) {
        this.isDailyNotificationStatusSell = dailyNotificationStatusSell;
    }

    public final void setDistrict(LocationItem district) {
        this.district = district;
    }

    public final void setDonationRecipient(boolean donationRecipient) {
        this.isDonationRecipient = donationRecipient;
    }

    public final void setEmail(String email) {
        this.email = email;
    }

    /**
     * Accepts null, which puts the field back into the unknown state that a missing key also
     * produces.
     */
    public final void setEmailVerified(Boolean emailVerified) {
        this.isEmailVerified = emailVerified;
    }

    public final void setExactGoldBalance(Double exactGoldBalance) {
        this.exactGoldBalance = exactGoldBalance;
    }

    public final void setExpired(String expired) {
        this.expired = expired;
    }

    public final void setFailed(int failed) {
        this.failed = failed;
    }

    public final void setFirstLogin(String firstLogin) {
        this.firstLogin = firstLogin;
    }

    public final void setGender(String gender) {
        this.gender = gender;
    }

    /**
     * Accepts null, so a caller can clear the balance back to the absent state.
     */
    public final void setGoldBalance(Double goldBalance) {
        this.goldBalance = goldBalance;
    }

    public final void setGoldBalanceInCurrency(double goldBalanceInCurrency) {
        this.goldBalanceInCurrency = goldBalanceInCurrency;
    }

    public final void setHashedId(String hashedId) {
        this.hashedId = hashedId;
    }

    public final void setHomeShowcaseStatus(boolean homeShowcaseStatus) {
        this.homeShowcaseStatus = homeShowcaseStatus;
    }

    public final void setIdCardScan(String idCardScan) {
        this.idCardScan = idCardScan;
    }

    public final void setIdNumber(String idNumber) {
        this.idNumber = idNumber;
    }

    public final void setLatitude(String latitude) {
        this.latitude = latitude;
    }

    public final void setLazisnu(Lazisnu lazisnu) {
        this.lazisnu = lazisnu;
    }

    public final void setLongitude(String longitude) {
        this.longitude = longitude;
    }

    public final void setMessageFirstlogin(String messageFirstlogin) {
        this.messageFirstlogin = messageFirstlogin;
    }

    public final void setName(String name) {
        this.name = name;
    }

    public final void setObpSkipped(boolean obpSkipped) {
        this.obpSkipped = obpSkipped;
    }

    public final void setPasswordIsNull(boolean passwordIsNull) {
        this.isPasswordIsNull = passwordIsNull;
    }

    public final void setPendingEmail(String pendingEmail) {
        this.pendingEmail = pendingEmail;
    }

    public final void setPhoneNumber(PhoneNumber phoneNumber) {
        this.phoneNumber = phoneNumber;
    }

    public final void setPhoto(String photo) {
        this.photo = photo;
    }

    public final void setPinIsNull(boolean pinIsNull) {
        this.isPinIsNull = pinIsNull;
    }

    public final void setPopupMessage(String popupMessage) {
        this.popupMessage = popupMessage;
    }

    public final void setPopupStatus(boolean popupStatus) {
        this.isPopupStatus = popupStatus;
    }

    public final void setPostalCode(String postalCode) {
        this.postalCode = postalCode;
    }

    public final void setProfileCompleteStatus(Double profileCompleteStatus) {
        this.profileCompleteStatus = profileCompleteStatus;
    }

    public final void setProfileCompletion(ProfileCompletion profileCompletion) {
        this.profileCompletion = profileCompletion;
    }

    public final void setProvider(String provider) {
        this.provider = provider;
    }

    public final void setProvince(LocationItem province) {
        this.province = province;
    }

    public final void setReferralCode(String referralCode) {
        this.referralCode = referralCode;
    }

    public final void setRequired(String required) {
        this.required = required;
    }

    public final void setSecurityQuestion(int securityQuestion) {
        this.securityQuestion = securityQuestion;
    }

    public final void setSecurityQuestionAnswer(String securityQuestionAnswer) {
        this.securityQuestionAnswer = securityQuestionAnswer;
    }

    public final void setTaxIdNumber(String taxIdNumber) {
        this.taxIdNumber = taxIdNumber;
    }

    public final void setTaxpayerNumberScan(String taxpayerNumberScan) {
        this.taxpayerNumberScan = taxpayerNumberScan;
    }

    public final void setTemanTreasury(TemanTreasury temanTreasury) {
        this.temanTreasury = temanTreasury;
    }

    public final void setTemporaryWallet(double temporaryWallet) {
        this.temporaryWallet = temporaryWallet;
    }

    public final void setTopupShowcaseStatus(boolean topupShowcaseStatus) {
        this.topupShowcaseStatus = topupShowcaseStatus;
    }

    public final void setTransferableGoldBalance(Double transferableGoldBalance) {
        this.transferableGoldBalance = transferableGoldBalance;
    }

    /**
     * Takes an int, so a caller holding a fractional value must convert it before calling.
     */
    public final void setTreasurePoint(int treasurePoint) {
        this.treasurePoint = treasurePoint;
    }

    public final void setTrxValidation(TrxValidation trxValidation) {
        this.trxValidation = trxValidation;
    }

    public final void setUserCard(UserCard userCard) {
        this.userCard = userCard;
    }

    public final void setVillage(LocationItem village) {
        this.village = village;
    }

    public final void setVoucherGoldBalance(VoucherGoldBalance voucherGoldBalance) {
        this.voucherGoldBalance = voucherGoldBalance;
    }

    public final void setWalletBalance(double walletBalance) {
        this.walletBalance = walletBalance;
    }

    public final void setWithdrawShowcaseStatus(boolean withdrawShowcaseStatus) {
        this.withdrawShowcaseStatus = withdrawShowcaseStatus;
    }

    /**
     * Writes is_kartanu, mirroring is_kartanu() above.
     */
    public final void set_kartanu(boolean kartanu) {
        this.is_kartanu = kartanu;
    }

    /**
     * Writes is_nu, mirroring is_nu() above.
     */
    public final void set_nu(boolean nu) {
        this.is_nu = nu;
    }

    @Override
    public String toString() {
        // Builds one line labelled with JSON key names rather than Java field names, with each
        // value wrapped in single quotes. Nested objects print through their own toString, and
        // null references print as null. It leaves out the crypto, showcase, donation, obp,
        // email-verified, voucher, transfer, trx_validation, profile_alert, profile_completion,
        // lazisnu, village, district, is_nu and is_kartanu fields, so a new field appears only if
        // it is added here.
        return "Profile{birthday = '" + this.birthday + "',daily_notification_status = '" + this.isDailyNotificationStatus + "',country = '" + this.country + "',security_question = '" + this.securityQuestion + "',security_question_answer = '" + this.securityQuestionAnswer + "',gender = '" + this.gender + "',firstLogin = '" + this.firstLogin + "',city = '" + this.city + "',pending_email = '" + this.pendingEmail + "',latitude = '" + this.latitude + "',required = '" + this.required + "',gold_balance = '" + this.goldBalance + "',password_is_null = '" + this.isPasswordIsNull + "',profile_complete_status = '" + this.profileCompleteStatus + "',expired = '" + this.expired + "',province = '" + this.province + "',provider = '" + this.provider + "',popup_message = '" + this.popupMessage + "',teman_treasury = '" + this.temanTreasury + "',email = '" + this.email + "',daily_notification_status_sell = '" + this.isDailyNotificationStatusSell + "',longitude = '" + this.longitude + "',id_number = '" + this.idNumber + "',address = '" + this.address + "',temporary_wallet = '" + this.temporaryWallet + "',gold_balance_in_currency = '" + this.goldBalanceInCurrency + "',wallet_balance = '" + this.walletBalance + "',treasure_point = '" + this.treasurePoint + "',photo = '" + this.photo + "',tax_id_number = '" + this.taxIdNumber + "',failed = '" + this.failed + "',hashed_id = '" + this.hashedId + "',pin_is_null = '" + this.isPinIsNull + "',popup_status = '" + this.isPopupStatus + "',taxpayer_number_scan = '" + this.taxpayerNumberScan + "',id_card_scan = '" + this.idCardScan + "',user_card = '" + this.userCard + "',referral_code = '" + this.referralCode + "',name = '" + this.name + "',daily_notification_status_buy = '" + this.isDailyNotificationStatusBuy + "',bonus_gold_balance = '" + this.bonusGoldBalance + "',phone_number = '" + this.phoneNumber + "',postal_code = '" + this.postalCode + "',message_firstlogin = '" + this.messageFirstlogin + "'}";
    }
}
