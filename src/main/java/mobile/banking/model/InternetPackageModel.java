package mobile.banking.model;

import java.io.Serializable;

/**
 * An internet package an operator sells: its product code, description, duration in days, the
 * SIM types it suits (1 permanent, 2 credit, 3 both, 4 and 5 data-only permanent / credit) and
 * its price in rials without and with tax.
 */
public class InternetPackageModel implements Serializable {

    private String productCode;
    private String description;
    private String duration;
    private String simType;
    private String simTypeDesc;
    private String price;
    private String priceWithTax;

    public InternetPackageModel(String productCode, String description, String duration, String simType,
                                String price, String priceWithTax) {
        this.productCode = productCode;
        this.description = description;
        this.duration = duration;
        this.simType = simType;
        this.price = price;
        this.priceWithTax = priceWithTax;
    }

    public String getProductCode() {
        return productCode;
    }

    public String getDescription() {
        return description;
    }

    public String getDuration() {
        return duration;
    }

    public String getSimType() {
        return simType;
    }

    public String getSimTypeDesc() {
        return simTypeDesc;
    }

    public void setSimTypeDesc(String simTypeDesc) {
        this.simTypeDesc = simTypeDesc;
    }

    public String getPrice() {
        return price;
    }

    public String getPriceWithTax() {
        return priceWithTax;
    }
}
