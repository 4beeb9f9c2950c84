/*
 * Carries three integer counts and a status string. An unset count reads as 0 because int fields
 * start at zero, while an unset shipStatus reads as null.
 */
package com.ralnoren.khbnew.ui.hw.entity;

public class ShipSumBean {

    private int outNum;
    private int prodNum;
    private int typeNum;
    private String shipStatus;

    public String getShipStatus() {
        return shipStatus;
    }

    public void setShipStatus(String shipStatus) {
        this.shipStatus = shipStatus;
    }

    public int getTypeNum() {
        return typeNum;
    }

    public void setTypeNum(int typeNum) {
        this.typeNum = typeNum;
    }

    public int getProdNum() {
        return prodNum;
    }

    public void setProdNum(int prodNum) {
        this.prodNum = prodNum;
    }

    public int getOutNum() {
        return outNum;
    }

    public void setOutNum(int outNum) {
        this.outNum = outNum;
    }
}
