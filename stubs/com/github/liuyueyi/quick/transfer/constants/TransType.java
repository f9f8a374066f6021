/*
 * Stand-in for quick-transfer's TransType (com.github.liuyueyi.quick.transfer, not served by any
 * registry here): the directions of Chinese script conversion.
 */
package com.github.liuyueyi.quick.transfer.constants;

public enum TransType {
    SIMPLE_TO_TRADITIONAL,
    TRADITIONAL_TO_SIMPLE
}
