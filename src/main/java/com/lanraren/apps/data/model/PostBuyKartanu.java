/*
 * Carries the values of a purchase request as Strings; the constructor sets only amount and pin,
 * and the other eight fields stay null until their setters run. The class and its methods are
 * final, so it cannot be subclassed and no accessor can be overridden.
 */
package com.lanraren.apps.data.model;

public final class PostBuyKartanu {
    /**
     * All ten fields share one declaration, and each has a plain getter and setter.
     */
    private String amount,goldAmount,total,bookingFee,cardFee,tax,type,pin,phoneNumber,cashtag;




    public final String getAmount() {
        return amount;
    }

    public final String getBookingFee() {
        return bookingFee;
    }

    public final String getCardFee() {
        return cardFee;
    }

    public final String getCashtag() {
        return cashtag;
    }

    public final String getGoldAmount() {
        return goldAmount;
    }

    public final String getPhoneNumber() {
        return phoneNumber;
    }

    public final String getPin() {
        return pin;
    }

    public final String getTax() {
        return tax;
    }

    public final String getTotal() {
        return total;
    }

    public final String getType() {
        return type;
    }

    public final void setAmount(String amount) {
        this.amount = amount;
    }

    public final void setBookingFee(String bookingFee) {
        this.bookingFee = bookingFee;
    }

    public final void setCardFee(String cardFee) {
        this.cardFee = cardFee;
    }

    public final void setCashtag(String cashtag) {
        this.cashtag = cashtag;
    }

    public final void setGoldAmount(String goldAmount) {
        this.goldAmount = goldAmount;
    }

    public final void setPhoneNumber(String phoneNumber) {
        this.phoneNumber = phoneNumber;
    }

    public final void setPin(String pin) {
        this.pin = pin;
    }

    public final void setTax(String tax) {
        this.tax = tax;
    }

    public final void setTotal(String total) {
        this.total = total;
    }
    public final void setType(String type) {
        this.type = type;
    }

    /**
     * Takes amount first and pin second; both are Strings, so reversing them compiles and stores
     * the PIN as the amount.
     */
    public PostBuyKartanu(String amount, String pin) {
        this.amount = amount;
        this.pin = pin;
    }
}
