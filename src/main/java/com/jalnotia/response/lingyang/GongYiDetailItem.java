/*
 * Flat record for one entry in a detail list, carrying location, age, contact, image and status
 * values. Every field is public and paired with a plain getter and setter, with no checks or
 * derived values. Fields therefore read back exactly as written and keep their defaults of null or
 * 0 until set.
 */
package com.jalnotia.response.lingyang;

public class GongYiDetailItem {
    /**
     * Free-text address, kept apart from the numeric region ids below; nothing links it to them.
     */
    public String address;//所在地

    /**
     * agedays and agemonth are stored separately, and neither is computed from the other or from
     * birthday, so each must be set on its own.
     */
    public int agedays;//年龄（天）

    public int agemonth;//年龄（月）

    public int areaid;

    /**
     * birthday and ctime are longs, unlike the int fields, so they hold values past the int range
     * without overflow; no unit or conversion is applied here.
     */
    public long birthday;//生日

    /**
     * cityid and cityname are set independently, so changing the id does not update the name.
     */
    public int cityid;

    public String cityname;//城市

    public String contact;//联系方式

    public long ctime;//创建时间

    public int familyid;//id

    public String familyname;

    /**
     * height and width are plain ints with no validation, so zero or negative values pass through
     * unchanged.
     */
    public int height;//高

    public int huifang;

    public String info;

    public String itemtype;

    public String itemurl;

    public int jueyu;

    /**
     * lat and lng are kept as strings, so callers must parse them before any numeric use; null
     * means they were never set.
     */
    public String lat;

    public String lng;

    public String name;//名字

    /**
     * path and smallpath are two independent strings, and neither falls back to the other when it
     * is null.
     */
    public String path;

    public int picid;

    public int picstatus;

    /**
     * provid, areaid and cityid are three separate region ids, and no relation between them is
     * checked here.
     */
    public int provid;


    public int ptype;

    /**
     * raceid and racename, like cityid and cityname, are independent fields with no lookup linking
     * them.
     */
    public int raceid;

    public String racename;	//品种

    /**
     * sex and status are raw ints; this class defines no constants for their values, so their
     * meaning rests with whoever supplies the data.
     */
    public int sex;//	性别

    public String smallpath;

    public int status;//	状态

    public int tixing;

    public int tongcheng;

    public int width;//宽

    public int woid;

    public int yimiao;

    public String getAddress() {
        return address;
    }

    public int getAgedays() {
        return agedays;
    }

    public int getAgemonth() {
        return agemonth;
    }

    public int getAreaid() {
        return areaid;
    }

    public long getBirthday() {
        return birthday;
    }

    public int getCityid() {
        return cityid;
    }

    public String getCityname() {
        return cityname;
    }

    public String getContact() {
        return contact;
    }

    public long getCtime() {
        return ctime;
    }

    public int getFamilyid() {
        return familyid;
    }

    public String getFamilyname() {
        return familyname;
    }

    public int getHeight() {
        return height;
    }

    public int getHuifang() {
        return huifang;
    }

    public String getInfo() {
        return info;
    }

    public String getItemtype() {
        return itemtype;
    }

    public String getItemurl() {
        return itemurl;
    }

    public int getJueyu() {
        return jueyu;
    }

    public String getLat() {
        return lat;
    }

    public String getLng() {
        return lng;
    }

    public String getName() {
        return name;
    }

    public String getPath() {
        return path;
    }

    public int getPicid() {
        return picid;
    }

    public int getPicstatus() {
        return picstatus;
    }

    public int getProvid() {
        return provid;
    }

    public int getPtype() {
        return ptype;
    }

    public int getRaceid() {
        return raceid;
    }

    public String getRacename() {
        return racename;
    }

    public int getSex() {
        return sex;
    }

    public String getSmallpath() {
        return smallpath;
    }

    public int getStatus() {
        return status;
    }

    public int getTixing() {
        return tixing;
    }

    public int getTongcheng() {
        return tongcheng;
    }

    public int getWidth() {
        return width;
    }

    public int getWoid() {
        return woid;
    }

    public int getYimiao() {
        return yimiao;
    }

    /**
     * Setters store the argument as given with no null check, so passing null clears a String
     * field.
     */
    public void setAddress(String address) {
        this.address = address;
    }

    public void setAgedays(int agedays) {
        this.agedays = agedays;
    }

    public void setAgemonth(int agemonth) {
        this.agemonth = agemonth;
    }

    public void setAreaid(int areaid) {
        this.areaid = areaid;
    }

    public void setBirthday(long birthday) {
        this.birthday = birthday;
    }

    public void setCityid(int cityid) {
        this.cityid = cityid;
    }

    public void setCityname(String cityname) {
        this.cityname = cityname;
    }

    public void setContact(String contact) {
        this.contact = contact;
    }

    public void setCtime(long ctime) {
        this.ctime = ctime;
    }

    public void setFamilyid(int familyid) {
        this.familyid = familyid;
    }

    public void setFamilyname(String familyname) {
        this.familyname = familyname;
    }

    public void setHeight(int height) {
        this.height = height;
    }

    public void setHuifang(int huifang) {
        this.huifang = huifang;
    }

    public void setInfo(String info) {
        this.info = info;
    }

    public void setItemtype(String itemtype) {
        this.itemtype = itemtype;
    }

    public void setItemurl(String itemurl) {
        this.itemurl = itemurl;
    }

    public void setJueyu(int jueyu) {
        this.jueyu = jueyu;
    }

    public void setLat(String lat) {
        this.lat = lat;
    }

    public void setLng(String lng) {
        this.lng = lng;
    }

    public void setName(String name) {
        this.name = name;
    }

    public void setPath(String path) {
        this.path = path;
    }

    public void setPicid(int picid) {
        this.picid = picid;
    }

    public void setPicstatus(int picstatus) {
        this.picstatus = picstatus;
    }

    public void setProvid(int provid) {
        this.provid = provid;
    }

    public void setPtype(int ptype) {
        this.ptype = ptype;
    }

    public void setRaceid(int raceid) {
        this.raceid = raceid;
    }

    public void setRacename(String racename) {
        this.racename = racename;
    }

    public void setSex(int sex) {
        this.sex = sex;
    }

    public void setSmallpath(String smallpath) {
        this.smallpath = smallpath;
    }

    public void setStatus(int status) {
        this.status = status;
    }

    public void setTixing(int tixing) {
        this.tixing = tixing;
    }

    public void setTongcheng(int tongcheng) {
        this.tongcheng = tongcheng;
    }

    public void setWidth(int width) {
        this.width = width;
    }

    public void setWoid(int woid) {
        this.woid = woid;
    }

    public void setYimiao(int yimiao) {
        this.yimiao = yimiao;
    }

	
	
}
