package com.renmevex.bnzpnew.jobs.homepage.entity;

import android.support.annotation.Keep;

import com.obdatix.common.route.entity.JumpEntity;

import java.io.Serializable;
import java.util.List;

/**
 * 在家做 promotions: each has a title resource and the jump entities listed under it.
 */
@Keep
public class AtHomeTitleEntity implements Serializable {
    public List<Promotion> promotions;

    @Keep
    public static class Promotion implements Serializable {
        /**
         * The promotion's title entry.
         */
        public JumpEntity resources;
        /**
         * The entries listed under the title.
         */
        public List<JumpEntity> subResources;
    }
}
