// Stand-in for an AndroidSVG internal element class (shrunk name p0_2; AndroidSVG keeps its element
// classes to itself) that the app's merged MultiHandler prints: its tag name n() and its id c.
package com.caverock.androidsvg;

public class p0_2 {
    public String c;
    private final String tagName;

    public p0_2(String tagName, String id) {
        this.tagName = tagName;
        this.c = id;
    }

    public String n() {
        return tagName;
    }
}
