/*
 * Describes one user returned by the nearby search: profile fields such as name, icons, sex, race,
 * family and level title, a distance, position values kept as strings, friend and status flags,
 * and the ids id and wenid. Every field is public and each accessor only reads or assigns its
 * field, so ints never set stay 0 and strings never set stay null.
 */
package com.jalnotia.response.main;

/**
 * 周边搜索返回的json->data->list中元素对应的java对象
 */
public class SearchAroundUser
{
    public int    agemonth;
    public String bigicon;
    /**
     * Held as an int, so it cannot carry a fractional value; this class fixes no unit for it.
     */
    public int    distance;
    public String familyname;
    /**
     * geolat and geolong are strings; turning them into numbers with Double.parseDouble throws
     * NumberFormatException for text that is not a number and NullPointerException for null.
     */
    public String geolat;
    public String geolong;
    public int    hasprofile;
    public String icon;
    public int    id;
    /**
     * isfriend, status, hasprofile and wtype are plain ints with no constants defined here, so any
     * value set is kept as it is.
     */
    public int    isfriend;
    public String leveltitle;
    public String name;
    public int    raceid;
    public String racename;
    public int    sex;
    public String starname;
    public int    status;
    /**
     * The only long field, while id and the other numbers are int, so narrowing wenid to int can
     * lose its value unless it is checked first.
     */
    public long   wenid;
    public String woname;
    public int    wtype;
    public int getAgemonth()
    {
        return agemonth;
    }
    public String getBigicon()
    {
        return bigicon;
    }
    public int getDistance()
    {
        return distance;
    }
    public String getFamilyname()
    {
        return familyname;
    }
    public String getGeolat()
    {
        return geolat;
    }
    public String getGeolong()
    {
        return geolong;
    }
    public int getHasprofile()
    {
        return hasprofile;
    }
    public String getIcon()
    {
        return icon;
    }
    public int getId()
    {
        return id;
    }
    public int getIsfriend()
    {
        return isfriend;
    }
    public String getLeveltitle()
    {
        return leveltitle;
    }
    public String getName()
    {
        return name;
    }
    public int getRaceid()
    {
        return raceid;
    }
    public String getRacename()
    {
        return racename;
    }
    public int getSex()
    {
        return sex;
    }
    public String getStarname()
    {
        return starname;
    }
    public int getStatus()
    {
        return status;
    }
    public long getWenid()
    {
        return wenid;
    }
    public String getWoname()
    {
        return woname;
    }
    public int getWtype()
    {
        return wtype;
    }
    /**
     * Setters assign directly with no range checks, so a negative agemonth or distance is stored
     * unchanged.
     */
    public void setAgemonth(int agemonth)
    {
        this.agemonth = agemonth;
    }
    public void setBigicon(String bigicon)
    {
        this.bigicon = bigicon;
    }
    public void setDistance(int distance)
    {
        this.distance = distance;
    }
    public void setFamilyname(String familyname)
    {
        this.familyname = familyname;
    }
    public void setGeolat(String geolat)
    {
        this.geolat = geolat;
    }
    public void setGeolong(String geolong)
    {
        this.geolong = geolong;
    }
    public void setHasprofile(int hasprofile)
    {
        this.hasprofile = hasprofile;
    }
    public void setIcon(String icon)
    {
        this.icon = icon;
    }
    public void setId(int id)
    {
        this.id = id;
    }
    public void setIsfriend(int isfriend)
    {
        this.isfriend = isfriend;
    }
    public void setLeveltitle(String leveltitle)
    {
        this.leveltitle = leveltitle;
    }
    public void setName(String name)
    {
        this.name = name;
    }
    public void setRaceid(int raceid)
    {
        this.raceid = raceid;
    }
    public void setRacename(String racename)
    {
        this.racename = racename;
    }
    public void setSex(int sex)
    {
        this.sex = sex;
    }
    public void setStarname(String starname)
    {
        this.starname = starname;
    }
    public void setStatus(int status)
    {
        this.status = status;
    }
    public void setWenid(long wenid)
    {
        this.wenid = wenid;
    }
    public void setWoname(String woname)
    {
        this.woname = woname;
    }
    public void setWtype(int wtype)
    {
        this.wtype = wtype;
    }
    
}
