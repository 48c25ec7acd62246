package app.watermark;

import com.google.gson.reflect.TypeToken;

import com.braderia.gifshow.bean.WaterMarkInfo;

import java.util.List;

// Type token used to parse the cached watermark list from JSON.
public class WaterMarkListToken extends TypeToken<List<WaterMarkInfo>> {

    /**
     * The loader argument is not kept; only the token's generic type matters.
     */
    public WaterMarkListToken(WaterMarkJsonLoader waterMarkJsonLoader) {
    }
}
