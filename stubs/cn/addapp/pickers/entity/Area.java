// Replaces the area base of the open AddApp pickers library (cn.addapp.pickers, not served): the id
// and name that Province, City and County share, read by fastjson from the city.json asset
// (keys areaId, areaName; a province lists its "cities", a city its "counties").
package cn.addapp.pickers.entity;

public abstract class Area {
    private String areaId;
    private String areaName;

    public String getAreaId() {
        return areaId;
    }

    public void setAreaId(String areaId) {
        this.areaId = areaId;
    }

    public String getAreaName() {
        return areaName;
    }

    public void setAreaName(String areaName) {
        this.areaName = areaName;
    }

    @Override
    public String toString() {
        return areaName == null ? "" : areaName;
    }
}
