// Stand-in for the com.xng.jsbridge web bridge library (MainAppInjector), not served by Maven
// Central: holds the app's injector, through which the bridge's web pages reach the app.
package com.xng.jsbridge;

public class MainAppInjector {

    private static final MainAppInjector INSTANCE = new MainAppInjector();

    private volatile Injector injector;

    /** What the app offers to the bridge's web pages. */
    public interface Injector {
    }

    public static MainAppInjector getInstance() {
        return INSTANCE;
    }

    public void setInjector(Injector injector) {
        this.injector = injector;
    }
}
