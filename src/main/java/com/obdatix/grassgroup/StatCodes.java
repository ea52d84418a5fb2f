/*
 * Statistics event IDs grouped in the nested PageCodes interface; the constants are implicitly
 * public static final strings.
 */
package com.obdatix.grassgroup;

public interface StatCodes {
    /**
     * 各页面统计事件ID
     */
    public interface PageCodes {
        /**
         * In the assets page, PAGE_P0950001 and PAGE_P0950002 are logged on page selection and
         * CLICK_C0950001 on the menu tap; the other constants are not used there.
         */
        String PAGE_P0900001 = "P0900001";
        String CLICK_C0910001 = "C0910001";

        String CLICK_C0910002 = "C0910002";

        String PAGE_P092 = "P092";

        String CLICK_C092 = "C092";


        String CLICK_C0900001 = "C0900001";


        String PAGE_P093 = "P093";

        String CLICK_C093 = "C093";

        /**
         * 资产--订单--page
         */
        String PAGE_P0950001 = "P0950001";
        /**
         * 资产--收益--page
         */
        String PAGE_P0950002 = "P0950002";
        /**
         * 资产--点击右上角菜单图标
         */
        String CLICK_C0950001 = "C0950001";


        String PAGE_P1010001 = "P1010001";
        String PAGE_P1010002 = "P1010002";
        String CLICK_C1010002 = "C1010002";
        String CLICK_C1010003 = "C1010003";
        String CLICK_C1010004 = "C1010004";


        String PAGE_P1020 = "P1020";
        String CLICK_C1020 = "C1020";

        String CLICK_C0940002 = "C0940002";

        String CLICK_C0940003 = "C0940003";

        String CLICK_C0940004 = "C0940004";

        String CLICK_C0940005 = "C0940005";
    }
}
