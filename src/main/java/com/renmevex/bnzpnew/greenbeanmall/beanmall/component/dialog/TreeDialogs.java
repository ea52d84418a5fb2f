/*
 * Static entry points that pick the image, level or score a tree dialog needs from a
 * BeanTreeInitBean and pass them, with the FragmentManager, to the matching dialog class's show or
 * reBindCallBack method. The rebind methods attach a fresh listener to a dialog already shown
 * through the same manager, without showing a new one.
 */
package com.renmevex.bnzpnew.greenbeanmall.beanmall.component.dialog;

import android.support.v4.app.FragmentManager;

import com.renmevex.bnzpnew.greenbeanmall.R;
import com.renmevex.bnzpnew.greenbeanmall.beanmall.entity.BeanTreeInitBean;
import com.renmevex.bnzpnew.greenbeanmall.beanmall.entity.UserSignBean;

public class TreeDialogs {
    /**
     * Upgrade images in level order, where index 0 belongs to level 2, so a level maps to index
     * level minus 2.
     */
    private static final int[] levelImages = new int[]{
            R.drawable.tree_upgrate_lv2,
            R.drawable.tree_upgrate_lv3,
            R.drawable.tree_upgrate_lv4,
            R.drawable.tree_upgrate_lv5,
            R.drawable.tree_upgrate_lv6
    };

    public static void showLevelUpDialog(FragmentManager fragmentManager , BeanTreeInitBean bean) {
        // The index is clamped into the array: level 1 gives -1 and falls back to index 0, level 4
        // gives index 2, and level 9 gives 7, which is cut to the last index, 4.
        int imageIndex = bean.getLevel() - 2;
        if (imageIndex < 0 ) {
            imageIndex = 0;
        }
        if (imageIndex >= levelImages.length) {
            imageIndex = levelImages.length - 1;
        }
        TreeLevelUpDialog.show(fragmentManager , levelImages[imageIndex] , bean.getLevel() , false);
    }

    public static void showLevelTaskDialog(FragmentManager fragmentManager , BeanTreeInitBean bean) {
        TreeTaskDirectionsDialog.show(fragmentManager , bean);
    }

    public static void showTreeResurrentDialog(FragmentManager fragmentManager , TreeResurrentDialog.ResurrentListener listener) {
        TreeResurrentDialog.show(fragmentManager , listener);
    }

    public static void rebindTreeResurrentDialog (FragmentManager fragmentManager , TreeResurrentDialog.ResurrentListener listener) {
        TreeResurrentDialog.reBindCallBack(fragmentManager , listener);
    }

    public static void showTreeDeathDialog (FragmentManager fragmentManager , BeanTreeInitBean bean , TreeDeathDialog.TreeDeathListener listener) {
        int res = R.drawable.tree_death_dialog_small;
        // Trees above level 3 get the big death image; levels 3 and below get the small one.
        if (bean.getLevel() > 3) res = R.drawable.tree_death_dialog_big;
        TreeDeathDialog.show(fragmentManager , res , bean.getRebirthScore() , listener);
    }

    public static void rebindTreeDeathDialog (FragmentManager fragmentManager ,TreeDeathDialog.TreeDeathListener listener ) {
        TreeDeathDialog.reBindCallBack(fragmentManager , listener);
    }

    public static void showLevelMaxDialog (FragmentManager fragmentManager) {
        // The max-level dialog reuses the level-up dialog with the last upgrade image, level 6 and
        // its boolean argument set to true.
        TreeLevelUpDialog.show(fragmentManager , R.drawable.tree_upgrate_lv6 , 6 , true);
    }

    public static void showUserSignDialog (FragmentManager fragmentManager , UserSignBean userSignBean) {
        TreeContinueBeanDialog.show(fragmentManager , userSignBean);
    }
}
