package torsavan.work.com.admodel;

import android.content.Context;

/**
 * 按名字查资源 id（在应用自己的包名下）。
 */
public class MResource {

    /**
     * @param type 资源类型，如 "drawable"、"layout"、"id"
     * @param name 资源名
     * @return 资源 id，找不到时为 0
     */
    public static int getIdByName(Context context, String type, String name) {
        // Looks only in the app's own package, and gives 0 for unknown names.
        return context.getResources().getIdentifier(name, type, context.getPackageName());
    }
}
