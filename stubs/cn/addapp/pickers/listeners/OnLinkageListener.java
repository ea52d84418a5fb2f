// Replaces OnLinkageListener of the open AddApp pickers library (cn.addapp.pickers, not served):
// told the province, city and county chosen in an AddressPicker (null where a level is empty).
package cn.addapp.pickers.listeners;

import cn.addapp.pickers.entity.City;
import cn.addapp.pickers.entity.County;
import cn.addapp.pickers.entity.Province;

public interface OnLinkageListener {
    void onAddressPicked(Province province, City city, County county);
}
