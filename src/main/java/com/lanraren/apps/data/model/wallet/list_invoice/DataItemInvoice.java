/*
 * Holds one invoice record parsed by Gson from JSON, with each field bound to a JSON key through
 * @SerializedName. It can also be written to an Android Parcel and rebuilt from one, through
 * writeToParcel, the Parcel constructor and CREATOR. Fields typed Object take whatever Gson builds
 * for their key, while String fields take text. The getters and setters only read and replace
 * single fields, and toString prints the fields under their JSON key names rather than their Java
 * names.
 */
package com.lanraren.apps.data.model.wallet.list_invoice;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.gson.annotations.SerializedName;

/**
 * There is no no-argument constructor, so Gson allocates instances without running a constructor.
 * Any key absent from the JSON leaves its field null.
 */
public class DataItemInvoice implements Parcelable {

    /**
     * Typed Object, so Gson stores whatever verify_score holds: JSON null stays null, text becomes
     * a String, a number becomes a Double and a nested object becomes a map.
     */
    @SerializedName("verify_score")
    private Object verifyScore;

    @SerializedName("basket")
    private String basket;

    @SerializedName("response_code")
    private String responseCode;

    @SerializedName("status_type")
    private String statusType;

    @SerializedName("edu_status")
    private Object eduStatus;

    /**
     * Timestamps are kept as the raw text from the JSON; no parsing or time zone handling happens
     * in this class.
     */
    @SerializedName("created_at")
    private String createdAt;

    @SerializedName("trans_id")
    private String transId;

    @SerializedName("ch_name")
    private Object chName;

    @SerializedName("verify_id")
    private Object verifyId;

    @SerializedName("type")
    private String type;

    @SerializedName("bank")
    private Object bank;

    @SerializedName("token_id")
    private Object tokenId;

    @SerializedName("updated_at")
    private String updatedAt;

    @SerializedName("payment_datetime")
    private Object paymentDatetime;

    @SerializedName("threed_secure_status")
    private String threedSecureStatus;

    @SerializedName("mcn")
    private Object mcn;

    @SerializedName("verify_status")
    private String verifyStatus;

    @SerializedName("currency")
    private String currency;

    @SerializedName("brand")
    private String brand;

    @SerializedName("payment_code")
    private Object paymentCode;

    @SerializedName("approval_code")
    private Object approvalCode;

    /**
     * The amount arrives as text, not as a number, so any arithmetic or comparison needs the
     * caller to parse it first, and "10.50" and "10.5" stay distinct strings.
     */
    @SerializedName("amount")
    private String amount;

    @SerializedName("liability")
    private String liability;

    @SerializedName("words")
    private String words;

    @SerializedName("purchase_currency")
    private String purchaseCurrency;

    @SerializedName("session_id")
    private String sessionId;

    @SerializedName("result_msg")
    private String resultMsg;

    @SerializedName("payment_channel")
    private Object paymentChannel;

    @SerializedName("name")
    private String name;

    @SerializedName("customer_id")
    private Object customerId;

    @SerializedName("status")
    private String status;

    /**
     * Bound to the JSON key redirect_link even though the field is called descriptionLink;
     * getDescriptionLink and setDescriptionLink reach it.
     */
    @SerializedName("redirect_link")
    private String descriptionLink;

    //constructor parcel
    protected DataItemInvoice(Parcel in) {

        // Each readString call takes the next string from the parcel, so the order of these lines
        // decides which field receives which value. Object-typed fields receive a String here,
        // whatever type Gson gave them before the record was parcelled.
        amount = in.readString();
        approvalCode = in.readString();
        verifyScore = in.readString();
        basket = in.readString();
        responseCode = in.readString();
        statusType = in.readString();
        eduStatus = in.readString();
        transId = in.readString();
        chName = in.readString();
        verifyId = in.readString();
        type = in.readString();
        bank = in.readString();
        tokenId = in.readString();
        threedSecureStatus = in.readString();
        createdAt = in.readString();
        paymentDatetime = in.readString();
        updatedAt = in.readString();
        mcn = in.readString();
        verifyStatus = in.readString();
        currency = in.readString();
        brand = in.readString();
        paymentCode = in.readString();
        liability = in.readString();
        words = in.readString();
        purchaseCurrency = in.readString();
        sessionId = in.readString();
        resultMsg = in.readString();
        paymentChannel = in.readString();
        name = in.readString();
        customerId = in.readString();
        status = in.readString();
    }


    /**
     * Android looks up this field by the exact name CREATOR to rebuild instances from a parcel, so
     * it has to stay public, static and named this way.
     */
    public static final Creator<DataItemInvoice> CREATOR = new Creator<DataItemInvoice>() {
        @Override
        public DataItemInvoice createFromParcel(Parcel in) {
            // Delegates to the protected constructor, which consumes the parcel's strings in its
            // own fixed sequence.
            return new DataItemInvoice(in);
        }

        @Override
        public DataItemInvoice[] newArray(int size) {
            // Returns an array of the requested size whose elements all start as null.
            return new DataItemInvoice[size];
        }
    };

    public String getAmount() {
        return amount;
    }

    /**
     * The runtime type depends on where the record came from. After Gson parsing it is whatever
     * Gson built for approval_code; after rebuilding from a parcel it is a String. Code that casts
     * the result must handle both.
     */
    public Object getApprovalCode() {
        return approvalCode;
    }

    public Object getBank() {
        return bank;
    }

    public String getBasket() {
        return basket;
    }

    public String getBrand() {
        return brand;
    }

    public Object getChName() {
        return chName;
    }

    public String getCreatedAt() {
        return createdAt;
    }

    public String getCurrency() {
        return currency;
    }

    public Object getCustomerId() {
        return customerId;
    }

    public String getDescriptionLink() {
        return descriptionLink;
    }

    public Object getEduStatus() {
        return eduStatus;
    }

    public String getLiability() {
        return liability;
    }

    public Object getMcn() {
        return mcn;
    }

    public String getName() {
        return name;
    }

    public Object getPaymentChannel() {
        return paymentChannel;
    }

    public Object getPaymentCode() {
        return paymentCode;
    }

    public Object getPaymentDatetime() {
        return paymentDatetime;
    }

    public String getPurchaseCurrency() {
        return purchaseCurrency;
    }

    public String getResponseCode() {
        return responseCode;
    }

    public String getResultMsg() {
        return resultMsg;
    }

    public String getSessionId() {
        return sessionId;
    }

    public String getStatus() {
        return status;
    }

    public String getStatusType() {
        return statusType;
    }

    public String getThreedSecureStatus() {
        return threedSecureStatus;
    }

    public Object getTokenId() {
        return tokenId;
    }

    public String getTransId() {
        return transId;
    }

    public String getType() {
        return type;
    }

    public String getUpdatedAt() {
        return updatedAt;
    }

    public Object getVerifyId() {
        return verifyId;
    }

    public Object getVerifyScore() {
        return verifyScore;
    }

    public String getVerifyStatus() {
        return verifyStatus;
    }

    public String getWords() {
        return words;
    }

    public void setAmount(String amount) {
        this.amount = amount;
    }

    /**
     * Accepts any object. writeToParcel stores it through toString(), so only its text form
     * survives a round trip through a parcel.
     */
    public void setApprovalCode(Object approvalCode) {
        this.approvalCode = approvalCode;
    }

    public void setBank(Object bank) {
        this.bank = bank;
    }

    public void setBasket(String basket) {
        this.basket = basket;
    }

    public void setBrand(String brand) {
        this.brand = brand;
    }

    public void setChName(Object chName) {
        this.chName = chName;
    }

    public void setCreatedAt(String createdAt) {
        this.createdAt = createdAt;
    }

    public void setCurrency(String currency) {
        this.currency = currency;
    }

    public void setCustomerId(Object customerId) {
        this.customerId = customerId;
    }

    public void setDescriptionLink(String descriptionLink) {
        this.descriptionLink = descriptionLink;
    }

    public void setEduStatus(Object eduStatus) {
        this.eduStatus = eduStatus;
    }

    public void setLiability(String liability) {
        this.liability = liability;
    }

    public void setMcn(Object mcn) {
        this.mcn = mcn;
    }

    public void setName(String name) {
        this.name = name;
    }

    public void setPaymentChannel(Object paymentChannel) {
        this.paymentChannel = paymentChannel;
    }

    public void setPaymentCode(Object paymentCode) {
        this.paymentCode = paymentCode;
    }

    public void setPaymentDatetime(Object paymentDatetime) {
        this.paymentDatetime = paymentDatetime;
    }

    public void setPurchaseCurrency(String purchaseCurrency) {
        this.purchaseCurrency = purchaseCurrency;
    }

    public void setResponseCode(String responseCode) {
        this.responseCode = responseCode;
    }

    public void setResultMsg(String resultMsg) {
        this.resultMsg = resultMsg;
    }

    public void setSessionId(String sessionId) {
        this.sessionId = sessionId;
    }

    public void setStatus(String status) {
        this.status = status;
    }

    public void setStatusType(String statusType) {
        this.statusType = statusType;
    }

    public void setThreedSecureStatus(String threedSecureStatus) {
        this.threedSecureStatus = threedSecureStatus;
    }

    public void setTokenId(Object tokenId) {
        this.tokenId = tokenId;
    }

    public void setTransId(String transId) {
        this.transId = transId;
    }

    public void setType(String type) {
        this.type = type;
    }

    public void setUpdatedAt(String updatedAt) {
        this.updatedAt = updatedAt;
    }

    public void setVerifyId(Object verifyId) {
        this.verifyId = verifyId;
    }

    public void setVerifyScore(Object verifyScore) {
        this.verifyScore = verifyScore;
    }

    public void setVerifyStatus(String verifyStatus) {
        this.verifyStatus = verifyStatus;
    }

    public void setWords(String words) {
        this.words = words;
    }

    @Override
    public String toString() {
        // String concatenation renders a null field as the text null instead of throwing, so this
        // works on records where Gson left keys unset.
        return "DataItemInvoice{" +
                "verify_score = '" + verifyScore + '\'' +
                ",basket = '" + basket + '\'' +
                ",response_code = '" + responseCode + '\'' +
                ",status_type = '" + statusType + '\'' +
                ",edu_status = '" + eduStatus + '\'' +
                ",created_at = '" + createdAt + '\'' +
                ",trans_id = '" + transId + '\'' +
                ",ch_name = '" + chName + '\'' +
                ",verify_id = '" + verifyId + '\'' +
                ",type = '" + type + '\'' +
                ",bank = '" + bank + '\'' +
                ",token_id = '" + tokenId + '\'' +
                ",updated_at = '" + updatedAt + '\'' +
                ",payment_datetime = '" + paymentDatetime + '\'' +
                ",threed_secure_status = '" + threedSecureStatus + '\'' +
                ",mcn = '" + mcn + '\'' +
                ",verify_status = '" + verifyStatus + '\'' +
                ",currency = '" + currency + '\'' +
                ",brand = '" + brand + '\'' +
                ",payment_code = '" + paymentCode + '\'' +
                ",approval_code = '" + approvalCode + '\'' +
                ",amount = '" + amount + '\'' +
                ",liability = '" + liability + '\'' +
                ",words = '" + words + '\'' +
                ",purchase_currency = '" + purchaseCurrency + '\'' +
                ",session_id = '" + sessionId + '\'' +
                ",result_msg = '" + resultMsg + '\'' +
                ",payment_channel = '" + paymentChannel + '\'' +
                ",name = '" + name + '\'' +
                ",customer_id = '" + customerId + '\'' +
                ",status = '" + status + '\'' +
                "}";
    }

    @Override
    public int describeContents() {
        // Zero means the parcelled data carries no file descriptors or other special objects.
        return 0;
    }

    @Override
    public void writeToParcel(Parcel parcel, int i) {
        // Values are appended as strings one after another, and Parcel keeps no field names, so
        // only position identifies a value. Object-typed fields go through toString(), so each of
        // them has to be non-null when this runs, or a NullPointerException stops the write.
        parcel.writeString(amount);
        parcel.writeString(updatedAt);
        parcel.writeString(name);
        parcel.writeString(basket);
        parcel.writeString(createdAt);
        parcel.writeString(type);
        parcel.writeString(responseCode);
        parcel.writeString(status);
        parcel.writeString(statusType);
        parcel.writeString(eduStatus.toString());
        parcel.writeString(createdAt);
        parcel.writeString(transId);
        parcel.writeString(chName.toString());
        parcel.writeString(verifyId.toString());
        parcel.writeString(type);
        parcel.writeString(bank.toString());
        parcel.writeString(tokenId.toString());
        parcel.writeString(updatedAt);
        parcel.writeString(paymentDatetime.toString());
        parcel.writeString(threedSecureStatus);
        parcel.writeString(mcn.toString());
        parcel.writeString(verifyStatus);
        parcel.writeString(currency);
        parcel.writeString(brand);
        parcel.writeString(paymentCode.toString());
        parcel.writeString(approvalCode.toString());
        parcel.writeString(amount);
        parcel.writeString(liability);
        parcel.writeString(words);
        parcel.writeString(purchaseCurrency);
        parcel.writeString(sessionId);
        parcel.writeString(resultMsg);
        parcel.writeString(paymentChannel.toString());
        parcel.writeString(name);
        parcel.writeString(customerId.toString());
        parcel.writeString(status);

    }
}
