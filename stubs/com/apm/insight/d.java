// Stand-in for APMInsight's crash callback interface (shrunk name d), which the app's merged crash
// code hands to its file watcher. The stand-in reports no crashes, so it declares nothing.
package com.apm.insight;

public interface d {
}
