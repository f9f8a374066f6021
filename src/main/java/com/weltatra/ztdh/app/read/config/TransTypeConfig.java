/*
 * Exposes the TransType constants, wrapped once by AppUtils.enumEntries, as one static field
 * shared by all callers.
 */
package com.weltatra.ztdh.app.read.config;

import app.util2.AppUtils;

import com.github.liuyueyi.quick.transfer.constants.TransType;

public abstract class TransTypeConfig {
    public static final entries.EnumEntryList transTypes = AppUtils.enumEntries(TransType.values());
}
