/*
 * Keeps one shared AdStyleBean built on the first getInstance call from ChannelTool's properties;
 * width and height can be changed afterwards, and every later getInstance caller sees the change.
 */
package torsavan.work.com.admodel;

/**
 * 广告配置数据。
 */
public class InfoBean {

    /**
     * 广告样式（透明度、宽高像素、是否圆形裁剪），初值取自 adpoints.properties 的 style.*。
     */
    public static class AdStyleBean {
        private static AdStyleBean instance;

        private float alpha;
        private int width;
        private int height;
        private String isCricle;

        /**
         * style.alpha, style.width and style.height must be present and numeric, or parsing throws
         * and getInstance fails; a missing style.circle just leaves null.
         */
        private AdStyleBean() {
            alpha = Float.parseFloat(ChannelTool.POINTS.getProperty("style.alpha"));
            width = Integer.parseInt(ChannelTool.POINTS.getProperty("style.width"));
            height = Integer.parseInt(ChannelTool.POINTS.getProperty("style.height"));
            isCricle = ChannelTool.POINTS.getProperty("style.circle");
        }

        public static AdStyleBean getInstance() {
            if (instance == null) {
                instance = new AdStyleBean();
            }
            return instance;
        }

        public float getAlpha() {
            return alpha;
        }

        public int getWidth() {
            return width;
        }

        /**
         * Changes the shared instance, so a caller that sets it temporarily must restore it, as
         * NativeAdViewsTest does.
         */
        public void setWidth(int width) {
            this.width = width;
        }

        public int getHeight() {
            return height;
        }

        public void setHeight(int height) {
            this.height = height;
        }

        /**
         * @return "true" 表示图片裁成圆形
         */
        public String getIsCricle() {
            return isCricle;
        }
    }
}
