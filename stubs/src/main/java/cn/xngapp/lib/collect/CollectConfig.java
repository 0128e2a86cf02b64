// Stand-in for the cn.xngapp.lib.collect analytics library (CollectConfig), not served by Maven
// Central: the product fields sent with every tracked event.
package cn.xngapp.lib.collect;

public class CollectConfig {
    /** Project id. */
    public static String PARAMETER_PJ = "";
    /** Platform id. */
    public static String PARAMETER_PF = "";
    public static String APP_NAME = "";
    /** App name used while the library runs in test mode. */
    public static String APP_NAME_TEST = "";
}
