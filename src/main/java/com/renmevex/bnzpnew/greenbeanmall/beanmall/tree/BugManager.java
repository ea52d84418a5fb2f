/*
 * Keeps the pest views drawn on the tree in step with the tree's status and level. showBug stores
 * the container and must come before any refresh, because new bugs are created inside it. refresh
 * rebuilds the bugs only when status or level changes, and creates them from a per-level table
 * only when the status is 2. killPest and removeAll both empty the list and differ only in the
 * call each view gets to leave the screen.
 */
package com.renmevex.bnzpnew.greenbeanmall.beanmall.tree;

import com.renmevex.bnzpnew.greenbeanmall.R;
import com.renmevex.bnzpnew.greenbeanmall.beanmall.component.BugView;
import com.renmevex.bnzpnew.greenbeanmall.beanmall.component.TreeViewContainner;
import com.renmevex.bnzpnew.greenbeanmall.beanmall.entity.AreaBean;
import com.renmevex.bnzpnew.greenbeanmall.beanmall.entity.BeanTreeInitBean;

import java.util.ArrayList;
import java.util.List;

public class BugManager {

    private TreeViewContainner container;
    private BeanTreeInitBean bean;
    /**
     * Bug views currently on screen; emptied by killPest, by removeAll and by each rebuild.
     */
    private List<BugView> bugs = new ArrayList<>();

    //每个等级的虫子位置信息
    private float[][][] pestAreas = new float[][][] {
            {//Lv1
                    {177,190,20,25,13}
            },
            {//Lv2
                    {177,168,20,25,0}
            },
            {//Lv3
                    {177,148,20,25,13},
                    {153,199,20,25,13}
            },
            {//Lv4
                    {136,183,20,25,43},
                    {136,148,20,25,-15},
                    {207,177,20,25,-15}
            },
            {//Lv5
                    {136,183,20,25,43},
                    {136,148,20,25,-15},
                    {181,128,20,25,-25},
                    {214,170,20,25,-15}
            },
            {//Lv6
                    {136,183,20,25,43},
                    {136,148,20,25,-15},
                    {181,128,20,25,-25},
                    {214,170,20,25,-15},
                    {188,213,20,25,25}
            }
    };

    public void showBug(final TreeViewContainner container , final BeanTreeInitBean bean) {
        this.container = container;
        refresh(bean);
    }

    public void killPest () {
        for (BugView bug : bugs) {
            bug.disappear();
        }
        // The stored bean is left unchanged here, so a later refresh with the same status and
        // level does not bring the bugs back.
        bugs.clear();
    }

    public void removeAll () {
        for (BugView bug : bugs) {
            bug.removeFromParent();
        }
        bugs.clear();
    }

    public void refresh (BeanTreeInitBean bean){
        // The first call always rebuilds; later calls with equal status and level return without
        // touching any view.
        if (this.bean == null || this.bean.getStatus() != bean.getStatus() ||
                this.bean.getLevel() != bean.getLevel()) {
            removeAll();
            this.bean = bean;
            if (bean.getStatus() == 2) {
                // The level picks a row of the table, clamped only from above: level 4 uses row 3
                // and gets three bugs, while level 8 is cut to the last row and gets five.
                int level = bean.getLevel() - 1;
                if (level >= pestAreas.length) level = pestAreas.length - 1;
                float[][] areas = pestAreas[level];
                for (float[] area : areas) {
                    // The first four numbers of each entry are truncated to int for AreaBean, and
                    // the fifth is passed on as a float.
                    bugs.add(BugView.createPest(container , new AreaBean((int)area[0] , (int)area[1],
                            (int)area[2] , (int)area[3] , area[4]) , R.drawable.tree_bug));
                }
            }
        }
    }
}
