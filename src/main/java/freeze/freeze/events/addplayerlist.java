/*
 * Holds a reference to the plugin and declares nothing else.
 */
package freeze.freeze.events;

import freeze.freeze.Freeze;

public class addplayerlist {

    Freeze plugin;
    public addplayerlist(Freeze plugin) {
        this.plugin = plugin;
    }
}
