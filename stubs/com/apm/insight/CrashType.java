// Stand-in for APMInsight's CrashType: the kind of a crash report.
package com.apm.insight;

public enum CrashType {
    CUSTOM_JAVA
}
