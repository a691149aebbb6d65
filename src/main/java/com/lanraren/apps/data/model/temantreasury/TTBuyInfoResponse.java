/*
 * Gson target for a response that mixes field types. admin_fee, amount, booking_fee, tax and both
 * currency fields are ints; the two rates and gold_amount are doubles; buy_price and the two
 * rupiah rates are Strings. Each field's declared type decides how Gson reads its key, so the same
 * JSON number can land as an int, a double or text depending on the field.
 */
package com.lanraren.apps.data.model.temantreasury;

import com.google.gson.annotations.SerializedName;

public class TTBuyInfoResponse {

    /**
     * Gson reads int fields strictly. A fractional value such as 2500.5 makes parsing fail, while
     * a quoted whole number such as "2500" is accepted and parsed to 2500.
     */
    @SerializedName("admin_fee")
    private int adminFee;

    @SerializedName("amount")
    private int amount;

    @SerializedName("booking_fee")
    private int bookingFee;

    @SerializedName("buy_price")
    private String buyPrice;

    /**
     * The rates are doubles, so fractional values carry binary rounding; for example, 0.1 is not
     * stored exactly. A missing key reads as 0.0, which cannot be told apart from a real zero
     * rate.
     */
    @SerializedName("buying_rate")
    private double buyingRate;

    /**
     * The rupiah rates are Strings even though buying_rate and selling_rate are doubles, and
     * nothing here converts between the two forms.
     */
    @SerializedName("buying_rate_rupiah")
    private String buyingRateRupiah;

    /**
     * currency and purchase_currency are ints here, while the same-named fields in PostSignupTT
     * and DaftarTTResponse are Strings. Copying a value across needs a conversion such as
     * String.valueOf.
     */
    @SerializedName("currency")
    private int currency;

    /**
     * gold_amount is a double, so a whole-number JSON value such as 2 is read as 2.0, and toString
     * prints it that way.
     */
    @SerializedName("gold_amount")
    private double goldAmount;

    @SerializedName("purchase_currency")
    private int purchaseCurrency;

    @SerializedName("selling_rate")
    private double sellingRate;

    @SerializedName("selling_rate_rupiah")
    private String sellingRateRupiah;

    @SerializedName("tax")
    private int tax;

    /**
     * The primitive getters return 0 or 0.0 for absent keys; only the String getters can return
     * null.
     */
    public int getAdminFee() {
        return adminFee;
    }

    public int getAmount() {
        return amount;
    }

    public int getBookingFee() {
        return bookingFee;
    }

    public String getBuyPrice() {
        return buyPrice;
    }

    public double getBuyingRate() {
        return buyingRate;
    }

    public String getBuyingRateRupiah() {
        return buyingRateRupiah;
    }

    public int getCurrency() {
        return currency;
    }

    public double getGoldAmount() {
        return goldAmount;
    }

    public int getPurchaseCurrency() {
        return purchaseCurrency;
    }

    public double getSellingRate() {
        return sellingRate;
    }

    public String getSellingRateRupiah() {
        return sellingRateRupiah;
    }

    public int getTax() {
        return tax;
    }

    public void setAdminFee(int adminFee) {
        this.adminFee = adminFee;
    }

    public void setAmount(int amount) {
        this.amount = amount;
    }

    public void setBookingFee(int bookingFee) {
        this.bookingFee = bookingFee;
    }

    public void setBuyPrice(String buyPrice) {
        this.buyPrice = buyPrice;
    }

    public void setBuyingRate(double buyingRate) {
        this.buyingRate = buyingRate;
    }

    public void setBuyingRateRupiah(String buyingRateRupiah) {
        this.buyingRateRupiah = buyingRateRupiah;
    }

    public void setCurrency(int currency) {
        this.currency = currency;
    }

    public void setGoldAmount(double goldAmount) {
        this.goldAmount = goldAmount;
    }

    public void setPurchaseCurrency(int purchaseCurrency) {
        this.purchaseCurrency = purchaseCurrency;
    }

    public void setSellingRate(double sellingRate) {
        this.sellingRate = sellingRate;
    }

    public void setSellingRateRupiah(String sellingRateRupiah) {
        this.sellingRateRupiah = sellingRateRupiah;
    }

    public void setTax(int tax) {
        this.tax = tax;
    }

    @Override
    public String toString() {
        return
                "TTBuyInfoResponse{" +
                        "selling_rate = '" + sellingRate + '\'' +
                        ",buying_rate_rupiah = '" + buyingRateRupiah + '\'' +
                        ",amount = '" + amount + '\'' +
                        ",buying_rate = '" + buyingRate + '\'' +
                        ",purchase_currency = '" + purchaseCurrency + '\'' +
                        ",booking_fee = '" + bookingFee + '\'' +
                        ",tax = '" + tax + '\'' +
                        ",currency = '" + currency + '\'' +
                        ",gold_amount = '" + goldAmount + '\'' +
                        ",selling_rate_rupiah = '" + sellingRateRupiah + '\'' +
                        "}";
    }
}
