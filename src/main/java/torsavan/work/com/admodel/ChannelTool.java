/*
 * Loads adpoints.properties once, when the class is first used, and answers ad-point lookups from
 * it; each getter returns its default string for a missing key, and InfoBean reads style values
 * from the same POINTS.
 */
package torsavan.work.com.admodel;

import java.io.IOException;
import java.io.InputStream;
import java.util.Properties;

/**
 * 广告点设置：读取随库发布的 adpoints.properties（类路径根目录）。
 * 键：{@code <广告点>.on}（1 开启）、{@code <广告点>.time}（秒）、{@code <广告点>.adid.<位置>}（广告 id）。
 */
public class ChannelTool {
    static final Properties POINTS = new Properties();

    static {
        try (InputStream in = ChannelTool.class.getResourceAsStream("/adpoints.properties")) {
            POINTS.load(in);
        } catch (IOException e) {
            // Only logged, so the class still loads and lookups fall back to their defaults.
            MLog.e("Admodel", "adpoints.properties: " + e);
        }
    }

    /**
     * @return "1" 表示广告点开启，未配置时为 "0"
     */
    public static String hasAd(String id) {
        return POINTS.getProperty(id + ".on", "0");
    }

    /**
     * @return 广告点的时间（秒），未配置时为 "0"
     */
    public static String getADTime(String id) {
        return POINTS.getProperty(id + ".time", "0");
    }

    /**
     * @return 广告点 id_2 在位置 location 的广告 id，未配置时为 ""
     */
    public static String getADID(String id_2, int location) {
        // For example id_2 "105" and location 1 read the key "105.adid.1".
        return POINTS.getProperty(id_2 + ".adid." + location, "");
    }
}
