package app.model2;

import java.io.Serializable;
import java.util.Map;

import org.json.JSONObject;

/**
 * Unlike its neighbors, this has no Gson names. checksum describes the content at path.
 */
public class PageData implements Serializable {

    /**
     * 页面名称
     */
    public String name;

    /**
     * 按key存放的json数据
     */
    public Map<String, JSONObject> jsonByKey;

    /**
     * 页面的相对路径
     */
    public String path;

    /**
     * 对应当前页面内容的checksum
     */
    public String checksum;

    /**
     * The web page's status bar position ("fixed", "default" or "none") and text theme ("light" or
     * "dark") while it runs.
     */
    public String position;

    public String statusBarColorType;

}
