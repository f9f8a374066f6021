/*
 * Declares no members, so implementing it adds only a type.
 */
package com.weltatra.ztdh.app.read;

public interface ReaderMarker {
}
