/** Stand-in for MTR's Platform: where vehicles stop. */
package org.mtr.core.data;

public class Platform {

    private Position midPosition;

    public Position getMidPosition() {
        return midPosition;
    }
}
