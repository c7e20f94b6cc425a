/** Stand-in for MTR's Depot. */
package org.mtr.core.data;

public class Depot {

    private String name;

    public String getName() {
        return name;
    }
}
