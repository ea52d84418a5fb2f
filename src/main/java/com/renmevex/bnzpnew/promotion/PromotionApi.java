package com.renmevex.bnzpnew.promotion;

import com.obdatix.common.route.entity.JumpEntity;
import com.obdatix.disciplehttp.response.BaseResponse;

import io.reactivex.z;

import java.util.Map;

import retrofit2.b.d;
import retrofit2.b.e;
import retrofit2.b.k;
import retrofit2.b.o;
import retrofit2.l;

/**
 * Fetches the home promotion info. Each call returns a JumpEntity wrapped in BaseResponse, and
 * params carries the request fields.
 */
public interface PromotionApi {
    @k("Multi-Domain-Name:api")
    @o("resourceCenter/userApp/resource/home/promotion/info")
    @e
    z<l<BaseResponse<JumpEntity>>> homePromotionInfo(@d Map<String, String> params);
}
