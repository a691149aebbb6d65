/*
 * Groups flags keyed by operation name from a nested JSON object: boxed Boolean flags for redeem,
 * sell and transfer, plus text messages for sell and transfer. Every field has no initializer, so
 * each one is null when its key is absent.
 */
package com.lanraren.apps.data.model.authentication;

import com.google.gson.annotations.SerializedName;

public final class TrxValidation {

    /**
     * A boxed Boolean lets each flag be true, false or null. Unboxing a null in an if condition
     * throws NullPointerException, so callers need a null check or Boolean.TRUE.equals.
     */
    @SerializedName("dinar_redeem")
    private Boolean dinarRedeem;

    @SerializedName("gold_redeem")
    private Boolean goldRedeem;

    @SerializedName("gold_sell")
    private Boolean goldSell;

    /**
     * Only sell and transfer carry a message field, and the two redeem flags have none. Nothing
     * here checks that a message is present when its flag is set.
     */
    @SerializedName("gold_sell_message")
    private String goldSellMessage;

    @SerializedName("gold_transfer")
    private Boolean goldTransfer;

    @SerializedName("gold_transfer_message")
    private String goldTransferMessage;

    public final Boolean getDinarRedeem() {
        return this.dinarRedeem;
    }

    public final Boolean getGoldRedeem() {
        return this.goldRedeem;
    }

    public final Boolean getGoldSell() {
        return this.goldSell;
    }

    public final String getGoldSellMessage() {
        return this.goldSellMessage;
    }

    public final Boolean getGoldTransfer() {
        return this.goldTransfer;
    }

    public final String getGoldTransferMessage() {
        return this.goldTransferMessage;
    }

    public final void setDinarRedeem(Boolean dinarRedeem) {
        this.dinarRedeem = dinarRedeem;
    }

    public final void setGoldRedeem(Boolean goldRedeem) {
        this.goldRedeem = goldRedeem;
    }

    public final void setGoldSell(Boolean goldSell) {
        this.goldSell = goldSell;
    }

    public final void setGoldSellMessage(String goldSellMessage) {
        this.goldSellMessage = goldSellMessage;
    }

    public final void setGoldTransfer(Boolean goldTransfer) {
        this.goldTransfer = goldTransfer;
    }

    public final void setGoldTransferMessage(String goldTransferMessage) {
        this.goldTransferMessage = goldTransferMessage;
    }
}
