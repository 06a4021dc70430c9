/*
 * Holds the parsed UDDI configuration as a lazily loaded, process-wide cache read from the WEB-INF
 * folder. getConfig parses on first use, resetConfig drops the cache so the next getConfig
 * reparses, and saveConfig writes a tree back without touching the cache.
 */
package com.pelnetro.ucapx.redevelop.uddi.app;

import com.pelnetro.ucap.util.EnvironmentUtil;
import com.pelnetro.ucapx.redevelop.uddi.bean.main.UDDIMain;
import com.pelnetro.ucapx.redevelop.uddi.manager.UDDIXmlFactory;

public class UDDIConfig {
    /**
     * Resolved once when the class is loaded; every load and save builds its paths from it.
     */
    private static String webInfPath = EnvironmentUtil.getInstance().getWebInfPath();

    private static UDDIMain mainBean = null;

    /**
     * 初始化方法
     * @return void
     *
     */
    public static synchronized void init() {
        UDDIXmlFactory factory = new UDDIXmlFactory();
        // Replaces the cached tree with a fresh parse of files under WEB-INF and WEB-INF/lib.
        mainBean = factory.produce(webInfPath + "/", webInfPath + "/lib/");
    }

    /**
     * 获取配置信息
     * @return UDDIMain
     *
     */
    public static synchronized UDDIMain getConfig() {
        if (mainBean == null) {
            init();
        }
        return mainBean;
    }

    /**
     * 保存配置
     * @param config 配置项目
     * @return boolean
     *
     */
    public static boolean saveConfig(UDDIMain config) {
        if (config != null) {
            UDDIXmlFactory factory = new UDDIXmlFactory();
            // The cached tree is left as is, so getConfig keeps returning the old one until
            // resetConfig runs; a null config writes nothing and returns false.
            return factory.saveSettings(webInfPath + "/", config);
        }
        return false;
    }

    /**
     * 重置配置
     * @return void
     *
     */
    public static synchronized void resetConfig() {
        mainBean = null;
    }

}
