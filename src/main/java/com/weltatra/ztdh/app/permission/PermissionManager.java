/*
 * One class with two unrelated roles that share untyped Object fields. As a singleton permission
 * requester, context and activity hold the activity, preferences holds the default
 * SharedPreferences, callback holds the runnable, and permissionType picks the permission set. As
 * a node in a linked list of position ranges, preferences and activity hold the start and stop
 * SegmentNodes, context holds an end node, and callback points to the next node. insertNode cuts a
 * range out of that list. Each field must be read in the role it was written in, or the casts
 * fail.
 */
package com.weltatra.ztdh.app.permission;

import android.Manifest;
import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.content.pm.PackageManager;
import android.os.Build;
import android.preference.PreferenceManager;

import androidx.core.content.ContextCompat;

import com.weltatra.ztdh.app.activity.RequestPermissionsActivity;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

import segment.SegmentNode;

public final class PermissionManager {
    /**
     * Created on first getInstance call and reused afterwards, so each requestPermissions call
     * overwrites the state left by the previous one.
     */
    public static PermissionManager instance = null;
    public Object context;
    public Object activity;
    public Object preferences;
    public Serializable tag;
    public Object callback;
    public int permissionType;

    public static PermissionManager getInstance() {
        if (null == instance) {
            instance = new PermissionManager(0);
        }
        return instance;
    }

    /**
     * Any variant other than 1 sets the tag; with 1 the tag stays null.
     */
    public PermissionManager(int variant) {
        if (variant != 1) {
            tag = "PermissionManager";
        }
    }

    /**
     * When every permission for the type is already granted, onGranted runs synchronously and
     * nothing is launched; otherwise RequestPermissionsActivity opens with a flag telling it
     * whether any of the permissions was stored as rejected forever.
     */
    public final void requestPermissions(Activity activity, int permissionType, CoinRewardRunnable runnable) {
        callback = runnable;
        this.permissionType = permissionType;
        this.activity = activity;
        context = activity;
        preferences = PreferenceManager.getDefaultSharedPreferences(activity);
        if (checkPermissions(getPermissions())) {
            runnable.onGranted();
            return;
        }
        // A permission flagged in the preferences was rejected permanently
        boolean rejectForever = false;
        // A permission counts as rejected forever when the preferences hold true under its own
        // permission name; one such entry is enough.
        for (String permission : getPermissions()) {
            if (getSharedPreferences().getBoolean(permission, false)) {
                rejectForever = true;
                break;
            }
        }

        Intent intent = new Intent(activity, RequestPermissionsActivity.class);
        intent.putExtra("boolean_rejectForever", rejectForever);
        activity.startActivity(intent);
        // Zero animation resources switch to the request screen with no transition.
        activity.overridePendingTransition(0, 0);
    }

    private SharedPreferences getSharedPreferences() {
        return (SharedPreferences) preferences;
    }

    /**
     * Maps the type to permissions: 20 to phone state, 30 and 31 to fine location, 10 to camera,
     * 11 and 12 to storage write and read. Any other type yields an empty array, which
     * checkPermissions treats as granted, so requestPermissions then calls onGranted at once.
     */
    public final String[] getPermissions() {
        switch (permissionType) {
            case 20:
                return new String[] {Manifest.permission.READ_PHONE_STATE};

            case 30:
            case 31:
                return new String[] {Manifest.permission.ACCESS_FINE_LOCATION};


            case 10:
                if (Build.VERSION.SDK_INT < Build.VERSION_CODES.R) {
                    return new String[] {Manifest.permission.CAMERA};
                } else {
                    return new String[] {Manifest.permission.CAMERA};
                }

            case 11:
            case 12:
                if (Build.VERSION.SDK_INT < Build.VERSION_CODES.R) {
                    return new String[] {
                            Manifest.permission.WRITE_EXTERNAL_STORAGE,
                            Manifest.permission.READ_EXTERNAL_STORAGE
                    };
                } else {
                    return new String[] {
                            Manifest.permission.WRITE_EXTERNAL_STORAGE,
                            Manifest.permission.READ_EXTERNAL_STORAGE
                    };
                }

            default:
                return new String[] {};
        }
    }

    public final boolean checkPermissions(String[] permissions) {
        // An empty request counts as granted.
        if (permissions.length == 0) {
            return true;
        }
        List<String> needPermissions = new ArrayList<>();
        for (int i = 0; i < permissions.length; i++) {
            // The context field must hold a Context, so requestPermissions has to set it before
            // this runs.
            if (ContextCompat.checkSelfPermission((Context) context, permissions[i])
                    != PackageManager.PERMISSION_GRANTED) {
                needPermissions.add(permissions[i]);
                getSharedPreferences().getBoolean(permissions[i], false);
            }
        }
        // True only when no requested permission is missing.
        return needPermissions.size() <= 0;
    }



    // Segment list nodes: preferences and activity hold the bounds, callback the next node
    public PermissionManager(SegmentNode start, SegmentNode stop, SegmentNode end, int permissionType, String tag) {
        // The node's range is [start.position, stop.position); the end node and the tag are
        // carried along unchanged.
        preferences = start;
        activity = stop;
        context = end;
        this.permissionType = permissionType;
        this.tag = tag;
    }

    /**
     * Copies the type, end node, tag and next link from source but takes new bounds, so one
     * segment can be trimmed or split without changing the original.
     */
    public PermissionManager(PermissionManager source, SegmentNode left, SegmentNode right) {
        this(left, right, (SegmentNode) source.context, source.permissionType, (String) source.tag);
        this.callback = source.callback;
    }

    /**
     * Removes [left.position, right.position) from every segment in the list and returns the new
     * head. A null right means the cut runs to Integer.MAX_VALUE, and a null list returns null.
     */
    public static PermissionManager insertNode(PermissionManager variable, SegmentNode left, SegmentNode right) {
        if (variable == null) {
            return null;
        }

        // Recursion processes the tail first, so the call depth equals the list length.
        PermissionManager retVariable = insertNode((PermissionManager)
                variable.callback, left, right);
        // Relinking before the case analysis lets the copies made below inherit the already
        // trimmed tail.
        variable.callback = retVariable;
        int leftEnd;
        int rightEnd;
        int n1;
        int n2;
        leftEnd = ((SegmentNode) variable.preferences).position;
        rightEnd = ((SegmentNode) variable.activity).position;
        n1 = left.position;
        if (right == null) {
            n2 = Integer.MAX_VALUE;
        } else {
            n2 = right.position;
        }

        // Ends that only touch count as disjoint. For a segment [10,20]: a cut [20,30] keeps it; a
        // cut [5,25] drops it and returns the tail; a cut [5,15] leaves [15,20]; a cut [15,25]
        // leaves [10,15].
        if (n1 >= rightEnd || n2 <= leftEnd) {
            // disjoint: keep the original segment
            return variable;
        } else if (n1 <= leftEnd) {
            // right overlaps
            if (n2 >= rightEnd) {
                // fully covered: nothing remains
                return retVariable;
            } else {
                // shrink from left
                return new PermissionManager((PermissionManager) variable, (SegmentNode) right,
                        (SegmentNode) variable.activity);
            }
        } else {
            // left overlaps
            if (n2 >= rightEnd) {
                // shrink from right
                return new PermissionManager((PermissionManager) variable,
                        (SegmentNode) variable.preferences, (SegmentNode) left);
            } else {
                // split sides
                variable.callback = new PermissionManager((PermissionManager) variable,
                        (SegmentNode) right, (SegmentNode) variable.activity);
                // For the split case, a cut [12,15] on [10,20] gives [10,12] followed by [15,20].
                // The right piece was stored in variable.callback just above, so this copy links
                // to it and it links to the trimmed tail.
                return new PermissionManager((PermissionManager) variable,
                        (SegmentNode) variable.preferences, (SegmentNode) left);
            }
        }
    }
}
