/*
 * Describes one region by id, name and code, with cityList and areaList held as single strings
 * rather than collections. The strings start empty and id starts at -1.
 */
package com.ixtatec.insureexpert.model.been;

public class CityData {
    private int id = -1;
    private String name = "";
    private String code = "";
    private String cityList = "";
    private String areaList = "";

    public int getId() {
        return id;
    }

    public void setId(int id) {
        this.id = id;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    /**
     * Returned exactly as stored; nothing here splits or parses the text.
     */
    public String getCityList() {
        return cityList;
    }

    public void setCityList(String cityList) {
        this.cityList = cityList;
    }

    public String getAreaList() {
        return areaList;
    }

    public void setAreaList(String areaList) {
        this.areaList = areaList;
    }

    public String getCode() {
        return code;
    }

    public void setCode(String code) {
        this.code = code;
    }
}
