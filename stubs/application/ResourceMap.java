/*
 * Stand-in for the early Swing Application Framework's ResourceMap, which no registry serves.
 * getString, getInteger and getIcon are those of appframework 1.0.3's ResourceMap.
 */
package application;

/**
 * The resources of one class, with those of the application behind them.
 */
public class ResourceMap extends org.jdesktop.application.ResourceMap {
    /**
     * Reads the same bundles as map, with the same parent.
     */
    ResourceMap(org.jdesktop.application.ResourceMap map) {
        super(map.getParent(), map.getClassLoader(), map.getBundleNames());
    }
}
