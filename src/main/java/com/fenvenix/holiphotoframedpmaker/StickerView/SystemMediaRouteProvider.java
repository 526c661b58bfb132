/*
 * Holds one package-name string constant, assigned once in the static initializer.
 */
package com.fenvenix.holiphotoframedpmaker.StickerView;

class SystemMediaRouteProvider {
    public static final String PACKAGE_NAME;

    SystemMediaRouteProvider() {
    }

    static {
        PACKAGE_NAME = "com.photoeditor.independencedayphotoframe";
    }
}
