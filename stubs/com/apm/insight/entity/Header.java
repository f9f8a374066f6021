// Stand-in for APMInsight's crash report Header (the tree names the type only).
package com.apm.insight.entity;

public class Header {
}
