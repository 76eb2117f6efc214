/*
 * Holds one purchase's six text fields (app name, price, date, product, product id and download
 * source) through plain getters and setters, with no checks or conversion.
 */
package unnamed;

/**
 * One purchase as reported to the purchase endpoint.
 */
public class PurchaseInfo {
    private String appName;
    /**
     * Kept as text, so any currency sign or decimal separator stays as given.
     */
    private String appPrice;
    /**
     * Kept as text; no date format is applied or checked here.
     */
    private String purchaseDate;
    private String productPurchased;
    private String productId;
    /**
     * Null until set, like every field here.
     */
    private String sourceOfDownload;

    public String getAppName() {
        return appName;
    }

    public void setAppName(String appName) {
        this.appName = appName;
    }

    public String getAppPrice() {
        return appPrice;
    }

    public void setAppPrice(String appPrice) {
        this.appPrice = appPrice;
    }

    public String getPurchaseDate() {
        return purchaseDate;
    }

    public void setPurchaseDate(String purchaseDate) {
        this.purchaseDate = purchaseDate;
    }

    public String getProductPurchased() {
        return productPurchased;
    }

    public void setProductPurchased(String productPurchased) {
        this.productPurchased = productPurchased;
    }

    public String getProductId() {
        return productId;
    }

    public void setProductId(String productId) {
        this.productId = productId;
    }

    public String getSourceOfDownload() {
        return sourceOfDownload;
    }

    public void setSourceOfDownload(String sourceOfDownload) {
        this.sourceOfDownload = sourceOfDownload;
    }
}
