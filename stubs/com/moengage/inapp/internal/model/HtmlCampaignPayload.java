package com.moengage.inapp.internal.model;

/* Stand-in for the MoEngage SDK's HtmlCampaignPayload (the SDK is not served on Maven); written from the in-tree callers. */
public final class HtmlCampaignPayload extends CampaignPayload {
    private final String html;
    private final HtmlMeta assets;

    public HtmlCampaignPayload(String campaignId, String campaignName, String html, HtmlMeta assets) {
        super(campaignId, campaignName);
        this.html = html;
        this.assets = assets;
    }

    public String getHtml() { return html; }
    public HtmlMeta getAssets() { return assets; }
}
