/*
 * Plain holder for one purchase, passed to doPay together with the role.
 */
package com.dralato.release.model;

/**
 * One purchase as the game asks for it. The money is in hundredths, as a String: "600" is 6.
 */
public class GamePayInfo {
    /**
     * Not parsed here: "650" is kept as given and only refused further on, because 6.5 is not a
     * whole amount.
     */
    private String money;
    private String productName;
    private String productId;

    public String getMoney() {
        return money;
    }

    public void setMoney(String money) {
        this.money = money;
    }

    public String getProductName() {
        return productName;
    }

    public void setProductName(String productName) {
        this.productName = productName;
    }

    public String getProductId() {
        return productId;
    }

    public void setProductId(String productId) {
        this.productId = productId;
    }

    @Override
    public String toString() {
        return "GamePayInfo{money=" + money + ", productName=" + productName + ", productId=" + productId + "}";
    }
}
