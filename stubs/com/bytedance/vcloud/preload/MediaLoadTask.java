// Stand-in for the Volcengine video engine's MediaLoadTask (a preload task; the tree only casts to
// it and prints it).
package com.bytedance.vcloud.preload;

public class MediaLoadTask {
}
