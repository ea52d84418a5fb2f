/*
 * HashMap with a lookup that returns the values of every key whose string form contains a given
 * fragment, ordered by sorted key.
 */
package com.obdatix.entity;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashMap;
import java.util.List;

public class LikeHashMap<K, V> extends HashMap<K, V> {

    public LikeHashMap() {
    }

    /**
     * 以已有Map的映射关系构造HashMap。
     */
    public LikeHashMap(HashMap<K, V> oldHashMap) {
        super(oldHashMap);
    }


    /**
     * 返回所有包含输入key的键对应的value值
     */
    public List<V> getValues(Object key) {
        List<V> values = new ArrayList<>();
        Object[] keys = this.keySet().toArray();
        // 对key进行排序
        Arrays.sort(keys);
        for (Object mKey : keys) {
            // 首先确定匹配key
            if (mKey.toString().indexOf(key.toString()) != -1) {
                if (mKey.toString().indexOf(key.toString()) == -1) {
                    return values;
                }
                V tmp = this.get(mKey);
                values.add(tmp);
            }
        }
        return values;
    }
}
