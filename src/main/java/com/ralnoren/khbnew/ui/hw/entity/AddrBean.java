/*
 * Holds one delivery address as plain string fields, each with a getter and a setter. No method
 * checks, trims or links any value, so every field stays null until its setter runs, and null or
 * empty text is stored as given. The class does no parsing or formatting of its own, and callers
 * read back exactly what they stored.
 */
package com.ralnoren.khbnew.ui.hw.entity;

public class AddrBean {

    private String receName;//收货人
    private String receMobile;//收货人手机
    private String province;//省
    private String city;//市
    private String county;//区
    /**
     * Unlike the three fields above, the town level is kept only as townId and has no matching
     * _dictText field.
     */
    private String  townId;//镇级
    private String detailAddr;//详细地址
    /**
     * The three _dictText fields are stored apart from province, city and county; setting one
     * never updates the other.
     */
    private String provinceId_dictText;
    private String cityId_dictText;
    private String countyId_dictText;

    public String getProvinceId_dictText() {
        return provinceId_dictText;
    }

    public void setProvinceId_dictText(String provinceId_dictText) {
        this.provinceId_dictText = provinceId_dictText;
    }

    public String getCityId_dictText() {
        return cityId_dictText;
    }

    public void setCityId_dictText(String cityId_dictText) {
        this.cityId_dictText = cityId_dictText;
    }

    public String getCountyId_dictText() {
        return countyId_dictText;
    }

    public void setCountyId_dictText(String countyId_dictText) {
        this.countyId_dictText = countyId_dictText;
    }

    public String getReceName() {
        return receName;
    }

    public void setReceName(String receName) {
        this.receName = receName;
    }

    public String getReceMobile() {
        return receMobile;
    }

    public void setReceMobile(String receMobile) {
        this.receMobile = receMobile;
    }

    public String getProvince() {
        return province;
    }

    public void setProvince(String province) {
        this.province = province;
    }

    public String getCity() {
        return city;
    }

    public void setCity(String city) {
        this.city = city;
    }

    public String getCounty() {
        return county;
    }

    public void setCounty(String county) {
        this.county = county;
    }

    public String getDetailAddr() {
        return detailAddr;
    }

    public String getTownId() {
        return townId;
    }

    public void setTownId(String townId) {
        this.townId = townId;
    }

    public void setDetailAddr(String detailAddr) {
        this.detailAddr = detailAddr;
    }
}
