package app.watermark;

import a.m.d.f0.a_2;

import com.braderia.gifshow.bean.WaterMarkInfo;

import java.util.List;

// Type token used to parse the cached watermark list from JSON.
public class WaterMarkListToken extends a_2<List<WaterMarkInfo>> {

    /**
     * The loader argument is not kept; only the token's generic type matters.
     */
    public WaterMarkListToken(WaterMarkJsonLoader waterMarkJsonLoader) {
    }
}
