/*
 * Holds one line of product data and parcels it so it can be passed between Android components.
 * The protected Parcel constructor, used by CREATOR, reads ten values in the order writeToParcel
 * writes them, which differs from the order the fields are declared in. Any new field must be
 * added at the same position in both methods. num and select are ints written with writeInt; the
 * rest are strings.
 */
package com.ralnoren.khbnew.ui.hw.entity;

import android.os.Parcel;
import android.os.Parcelable;

public class StoInLine implements Parcelable {
    private String prodName;
    private String prodId;
    private String specDesc;
    private String prodNum;
    private int num;
    private String inNum;
    private String prodImg;
    private String prodPrice;
    /**
     * Starts at 0; when the object is built from a parcel, the value read there replaces it.
     */
    private int select=0;
    private String id;
    public String getProdImg() {
        return prodImg;
    }

    public void setProdImg(String prodImg) {
        this.prodImg = prodImg;
    }

    public String getProdPrice() {
        return prodPrice;
    }

    public void setProdPrice(String prodPrice) {
        this.prodPrice = prodPrice;
    }

    /**
     * The read order here, ending with select and then id, is the contract with writeToParcel; a
     * mismatch shifts every later value into the wrong field.
     */
    protected StoInLine(Parcel parcel) {
        prodName = parcel.readString();
        prodId = parcel.readString();
        specDesc = parcel.readString();
        prodNum = parcel.readString();
        num = parcel.readInt();
        inNum = parcel.readString();
        prodImg = parcel.readString();
        prodPrice = parcel.readString();
        select = parcel.readInt();
        id = parcel.readString();
    }

    public static final Creator<StoInLine> CREATOR = new Creator<StoInLine>() {
        @Override
        public StoInLine createFromParcel(Parcel parcel) {
            return new StoInLine(parcel);
        }

        @Override
        public StoInLine[] newArray(int i) {
            return new StoInLine[i];
        }
    };

    public String getProdName() {
        return prodName;
    }

    public void setProdName(String prodName) {
        this.prodName = prodName;
    }

    public String getSpecDesc() {
        // Null becomes an empty string only in this getter. The field itself stays null and
        // writeToParcel writes that null, so the mapping is applied again after unparceling.
        if (specDesc==null){
            return "";
        }
        return specDesc;
    }

    public void setSpecDesc(String specDesc) {
        this.specDesc = specDesc;
    }

    public String getProdNum() {
        return prodNum;
    }

    public void setProdNum(String prodNum) {
        this.prodNum = prodNum;
    }

    public int getNum() {
        return num;
    }

    public void setNum(int num) {
        this.num = num;
    }

    public String getProdId() {
        return prodId;
    }

    public void setProdId(String prodId) {
        this.prodId = prodId;
    }

    public String getInNum() {
        return inNum;
    }

    public void setInNum(String inNum) {
        this.inNum = inNum;
    }

    @Override
    public void writeToParcel(Parcel parcel, int i) {
        parcel.writeString(prodName);
        parcel.writeString(prodId);
        parcel.writeString(specDesc);
        parcel.writeString(prodNum);
        parcel.writeInt(num);
        parcel.writeString(inNum);
        parcel.writeString(prodImg);
        parcel.writeString(prodPrice);
        parcel.writeInt(select);
        parcel.writeString(id);
    }

    public int getSelect() {
        return select;
    }

    public void setSelect(int select) {
        this.select = select;
    }

    public String getId() {
        return id;
    }

    public void setId(String id) {
        this.id = id;
    }

    @Override
    public int describeContents() {
        return 0;
    }
}
