// Stand-in for com.allenliu.versionchecklib.v2.builder.NotificationBuilder, for this build (the
// library is not served): the texts of the notification shown while the download runs.
package com.allenliu.versionchecklib.v2.builder;

public class NotificationBuilder {

    private String contentTitle;
    private String contentText;
    private String ticker;

    public static NotificationBuilder create() {
        return new NotificationBuilder();
    }

    public NotificationBuilder setContentTitle(String contentTitle) {
        this.contentTitle = contentTitle;
        return this;
    }

    public NotificationBuilder setContentText(String contentText) {
        this.contentText = contentText;
        return this;
    }

    public NotificationBuilder setTicker(String ticker) {
        this.ticker = ticker;
        return this;
    }

    public String getContentTitle() {
        return contentTitle;
    }

    public String getContentText() {
        return contentText;
    }

    public String getTicker() {
        return ticker;
    }
}
