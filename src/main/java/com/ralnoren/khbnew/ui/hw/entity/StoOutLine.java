/*
 * Holds one outgoing product line and parcels it, both on its own and as an element of the
 * StoOutForm line list. The constructor reads ten values in the order writeToParcel writes them;
 * num and select are ints and the rest are strings. getProdName and getSpecDesc replace null with
 * an empty string, while the other getters return fields as stored.
 */
package com.ralnoren.khbnew.ui.hw.entity;

import android.os.Parcel;
import android.os.Parcelable;

public class StoOutLine implements Parcelable {
    private String prodName;
    private String specDesc;
    private String prodNum;
    /**
     * outNum is a String and num is an int; they are separate values, and neither is derived from
     * the other here.
     */
    private String outNum;
    private String prodId;
    private int num;
    private String id;
    private String prodImg;
    private String prodPrice;
    /**
     * The default 0 is overwritten by the parcel value when the object is unparceled.
     */
    private  int select = 0;

    /**
     * The read order ends with prodImg, prodPrice, select and id. It matches the write order
     * rather than the field declarations, where id comes before prodImg.
     */
    protected StoOutLine(Parcel parcel) {
        prodName = parcel.readString();
        specDesc = parcel.readString();
        prodNum = parcel.readString();
        outNum = parcel.readString();
        prodId = parcel.readString();
        num = parcel.readInt();
        prodImg = parcel.readString();
        prodPrice = parcel.readString();
        select = parcel.readInt();
        id = parcel.readString();
    }

    public static final Creator<StoOutLine> CREATOR = new Creator<StoOutLine>() {
        @Override
        public StoOutLine createFromParcel(Parcel parcel) {
            return new StoOutLine(parcel);
        }

        @Override
        public StoOutLine[] newArray(int i) {
            return new StoOutLine[i];
        }
    };

    @Override
    public void writeToParcel(Parcel parcel, int i) {
        parcel.writeString(prodName);
        parcel.writeString(specDesc);
        parcel.writeString(prodNum);
        parcel.writeString(outNum);
        parcel.writeString(prodId);
        parcel.writeInt(num);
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


    public String getProdName() {
        // Null becomes an empty string only on read; writeToParcel still writes the raw null
        // field.
        if (prodName==null){
            return "";
        }
        return prodName;
    }

    public void setProdName(String prodName) {
        this.prodName = prodName;
    }

    public String getSpecDesc() {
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

    public String getOutNum() {
        return outNum;
    }

    public void setOutNum(String outNum) {
        this.outNum = outNum;
    }

    public String getId() {
        return id;
    }

    public void setId(String id) {
        this.id = id;
    }

    public String getProdId() {
        return prodId;
    }

    public void setProdId(String prodId) {
        this.prodId = prodId;
    }

    @Override
    public int describeContents() {
        return 0;
    }
}
