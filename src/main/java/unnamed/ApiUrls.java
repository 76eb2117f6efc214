/*
 * Builds absolute URLs by joining a base, an endpoint path from AppSettings and an action name.
 * POST actions use the post endpoint and GET actions use the get endpoint; the per-user GET
 * actions also add the signed-in user's email as a query parameter. The base is read again on
 * every call, so a system property set later takes effect at once.
 */
package unnamed;

import android.net.Uri;

/**
 * The back end's URLs, built from AppSettings' site URL and endpoints. The system property
 * "api.url" points them at another server (the stand-in on this machine).
 */
public class ApiUrls {

    /**
     * Fetched once per ApiUrls object, and ApiClient's factories create a new ApiUrls for each
     * request.
     */
    private final AppSettings settings = AppSettings.getInstance();

    private String base() {
        return System.getProperty("api.url", settings.getSiteUrl());
    }

    String getPostUrl(String action) {
        return base() + settings.getQuizPostEndpoint() + action;
    }

    private String getUrl(String action) {
        return base() + settings.getQuizGetEndpoint() + action;
    }

    private String getUserUrl(String action) {
        // The '&' assumes the get endpoint and action already begin a query string; Uri.encode
        // escapes the email, so '@' becomes %40.
        return getUrl(action) + "&emailId=" + Uri.encode(settings.getUserEmail());
    }

    public String getFeedbackUrl() {
        return getPostUrl("feedback");
    }

    public String getPurchaseUrl() {
        return getPostUrl("purchase");
    }

    public String getQuoteOfTheDayUrl() {
        return getUrl("quoteOfTheDay");
    }

    public String getQuestionOfTheDayUrl() {
        return getUrl("questionOfTheDay");
    }

    public String getQuickTenUrl() {
        return getUrl("quickTen");
    }

    public String getTableDataUrl() {
        return getUrl("tableData");
    }

    public String getProgressUrl() {
        return getUserUrl("progress");
    }

    public String getScoreLeaderUrl() {
        return getUserUrl("scoreLeader");
    }

    public String getTimeLeaderUrl() {
        return getUserUrl("timeLeader");
    }
}
