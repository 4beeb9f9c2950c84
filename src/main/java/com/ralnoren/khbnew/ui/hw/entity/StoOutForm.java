/*
 * Holds one form record made of string fields plus a list of StoOutLine items, and parcels the
 * whole record, lines included. writeToParcel writes the list with writeTypedList, and the
 * constructor rebuilds it with createTypedArrayList and StoOutLine.CREATOR. Each line is therefore
 * written through StoOutLine's own writeToParcel and read back through its constructor. The list
 * sits fifth in the parcel, after createTime and before outAddrId, on both sides; moving it on one
 * side only would break every later read.
 */
package com.ralnoren.khbnew.ui.hw.entity;

import android.os.Parcel;
import android.os.Parcelable;

import java.util.List;

public class StoOutForm  implements Parcelable {
    private String sellerName;
    private String refFormCode;
    private String shipStatus;
    private String createTime;
    private String outAddrId;
    private String id;
    private String shipCode;
    private String realOutTime;
    private String logiOrgaName;
    private String outFormCode;


    /**
     * The accessors store and return this same list reference, so edits made through
     * getStoOutLineVoList change this form.
     */
    private List<StoOutLine> stoOutLineVoList;

    protected StoOutForm(Parcel parcel) {
        sellerName = parcel.readString();
        refFormCode = parcel.readString();
        shipStatus = parcel.readString();
        createTime = parcel.readString();
        // Yields a new ArrayList of StoOutLine built with its CREATOR, or null if a null list was
        // written.
        stoOutLineVoList = parcel.createTypedArrayList(StoOutLine.CREATOR);
        outAddrId = parcel.readString();
        id = parcel.readString();
        shipCode = parcel.readString();
        realOutTime = parcel.readString();
        logiOrgaName = parcel.readString();
        outFormCode = parcel.readString();
    }

    public static final Creator<StoOutForm> CREATOR = new Creator<StoOutForm>() {
        @Override
        public StoOutForm createFromParcel(Parcel parcel) {
            return new StoOutForm(parcel);
        }

        @Override
        public StoOutForm[] newArray(int i) {
            return new StoOutForm[i];
        }
    };

    @Override
    public void writeToParcel(Parcel parcel, int i) {
        parcel.writeString(sellerName);
        parcel.writeString(refFormCode);
        parcel.writeString(shipStatus);
        parcel.writeString(createTime);
        // Writes the list length, then each StoOutLine through its own writeToParcel; a null list
        // is written as a marker that the reader turns back into null.
        parcel.writeTypedList(stoOutLineVoList);
        parcel.writeString(outAddrId);
        parcel.writeString(id);
        parcel.writeString(shipCode);
        parcel.writeString(realOutTime);
        parcel.writeString(logiOrgaName);
        parcel.writeString(outFormCode);
    }

    public List<StoOutLine> getStoOutLineVoList() {
        return stoOutLineVoList;
    }

    public void setStoOutLineVoList(List<StoOutLine> stoOutLineVoList) {
        this.stoOutLineVoList = stoOutLineVoList;
    }

    public String getSellerName() {
        return sellerName;
    }

    public void setSellerName(String sellerName) {
        this.sellerName = sellerName;
    }

    public String getRefFormCode() {
        return refFormCode;
    }

    public void setRefFormCode(String refFormCode) {
        this.refFormCode = refFormCode;
    }

    public String getShipStatus() {
        return shipStatus;
    }

    public void setShipStatus(String shipStatus) {
        this.shipStatus = shipStatus;
    }

    public String getCreateTime() {
        return createTime;
    }

    public void setCreateTime(String createTime) {
        this.createTime = createTime;
    }

    public String getOutAddrId() {
        return outAddrId;
    }

    public void setOutAddrId(String outAddrId) {
        this.outAddrId = outAddrId;
    }

    public String getId() {
        return id;
    }

    public void setId(String id) {
        this.id = id;
    }

    public String getShipCode() {
        return shipCode;
    }

    public void setShipCode(String shipCode) {
        this.shipCode = shipCode;
    }

    public String getRealOutTime() {
        return realOutTime;
    }

    public void setRealOutTime(String realOutTime) {
        this.realOutTime = realOutTime;
    }

    public String getLogiOrgaName() {
        return logiOrgaName;
    }

    public void setLogiOrgaName(String logiOrgaName) {
        this.logiOrgaName = logiOrgaName;
    }

    public String getOutFormCode() {
        return outFormCode;
    }

    public void setOutFormCode(String outFormCode) {
        this.outFormCode = outFormCode;
    }

    @Override
    public int describeContents() {
        return 0;
    }
}
