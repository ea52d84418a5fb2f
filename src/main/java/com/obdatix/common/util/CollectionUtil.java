/*
 * Collection helpers: a null-or-empty check, and a private test of whether every element of the
 * shorter string list occurs in the longer one.
 */
package com.obdatix.common.util;

import java.util.Collection;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class CollectionUtil {

    public static boolean isEmpty(Collection<?> collection) {
        return collection == null || collection.size() == 0;
    }

    /**
     * 判断较短列表中的元素是否都包含在较长的列表中
     */
    private static boolean isSameMembers(List<String> list1, List<String> list2) {

        long currenttime = System.nanoTime();
        int length = list1.size() + list2.size();
        Map<String, Integer> map = new HashMap<String, Integer>(length);
        // Swaps so that list1 is the shorter list; on equal sizes it also swaps, which changes
        // nothing in the result.
        if (list2.size() <= list1.size()) {
            List<String> temp = list1;
            list1 = list2;
            list2 = temp;
        }
        for (String str : list2) {
            map.put(str, 1);
        }
        // Counts are incremented but never compared, so duplicates don't matter: ["a","a"] against
        // ["a","b","c"] gives true, ["a","d"] gives false, and an empty shorter list gives true.
        for (String str : list1) {
            Integer temp = map.get(str);
            if (temp == null) {
                return false;
            } else {
                map.put(str, temp + 1);
            }
        }
        // Prints the elapsed nanoseconds to standard output on each true result.
        System.out.println("getDiffrent4 total times " + (System.nanoTime() - currenttime));
        return true;
    }

}
