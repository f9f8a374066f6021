/*
 * Shows a tip for the permission group that the shared PermissionManager is requesting, then asks
 * for those permissions. If the intent says they were rejected permanently, it shows a dialog
 * offering the settings screen instead. Otherwise it builds a PermissionRequest, with background
 * location handled by platform version, and runs two chained PermissionStep objects. A result for
 * request code 2 rechecks every permission, reports to the manager's callback and closes the
 * screen. initView must run before bodyMethod and onActivityResult, because they read
 * permissionHelper.
 */
package com.weltatra.ztdh.app.activity;

import permissions.PermissionRequest;
import permissions.PermissionStep;

import models.TipInfo;

import android.Manifest;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.content.res.Resources;
import android.os.Build;
import android.os.Bundle;
import android.view.View;

import listeners.AdListenerImpl;
import listeners.GridScrollListener;

import com.lxj.xpopup.util.SharedCallback;
import com.weltatra.ztdh.app.R;
import com.weltatra.ztdh.app.permission.CoinRewardRunnable;
import com.weltatra.ztdh.app.permission.PermissionManager;
import com.weltatra.ztdh.app.base.BaseActivity;
import com.weltatra.ztdh.app.databinding.AcRequestPermissionsBinding;
import com.weltatra.ztdh.app.view.AlertDialog;

import actions.ClickCallback;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashSet;
import java.util.List;

import window.WindowUtil;

public class RequestPermissionsActivity extends BaseActivity<AcRequestPermissionsBinding> {
    public PermissionManager permissionHelper;
    /**
     * Comes from the "boolean_rejectForever" extra and defaults to false, so the normal request
     * path runs when the extra is absent.
     */
    public boolean rejectForever;

    @Override
    public final void initHeadView(Bundle savedInstanceState) {
        WindowUtil.setLightStatusBar(getWindow(), true);
        rejectForever = getIntent().getBooleanExtra("boolean_rejectForever", false);
    }

    @Override
    public final void initView() {
        permissionHelper = PermissionManager.getInstance();
        // Tip strings come from the manager's stored context, not from this activity.
        Resources resources = ((Context) permissionHelper.context).getResources();
        TipInfo tip = null;
        // Types 10 and 12 share the storage-and-camera tip, and 30 and 31 share the location tip.
        // For example, type 20 shows the phone-state tip; any other type leaves tip null and hides
        // the panel.
        switch (permissionHelper.permissionType) {
        case 10:
        case 12:
            tip = new TipInfo(permissionHelper, 10, "存储与相机授权提示", resources.getString(R.string.permissions_tip_carmeastroage));
            break;
        case 11:
            tip = new TipInfo(permissionHelper, 10, "存储授权提示", resources.getString(R.string.permissions_tip_storage));
            break;
        case 30:
        case 31:
            tip = new TipInfo(permissionHelper, 10, "定位授权提示", resources.getString(R.string.permissions_tip_address));
            break;
        case 20:
            tip = new TipInfo(permissionHelper, 10, "手机状态授权提示", resources.getString(R.string.permissions_tip_phonestate));
            break;
        }
        if (tip == null) {
            // INVISIBLE keeps the panel's space in the layout, so the rest of the screen does not
            // shift.
            mViewBinding.layoutTopTips.setVisibility(View.INVISIBLE);
        } else {
            mViewBinding.layoutTopTips.setVisibility(View.VISIBLE);
            mViewBinding.txtTitle.setText((String) tip.title);
            mViewBinding.txtContent.setText((String) tip.content);
        }
    }

    @Override
    public final void bodyMethod() {
        if (rejectForever) {
            AlertDialog.Builder builder = new AlertDialog.Builder(mContext);
            builder.setTitle("提示");
            // The dialog cannot be cancelled by back or by an outside touch, so its two buttons
            // are the only way out.
            builder.setCancelable(false);
            builder.setCanceledOnTouchOutside(false);
            builder.setMessage("您永久拒绝了该功能的使用权限，如想正常使用此功能，请前往设置页面授予权限，是否前往设置页面？");
            builder.setPositiveButton("前往设置", new AdListenerImpl(this));
            builder.setNegativeButton("取消", new GridScrollListener(this));
            builder.create().show();
        } else {
            //获取申请的权限列表
            String[] permissions = permissionHelper.getPermissions();
            List<String> permissionList = new ArrayList<>(Arrays.asList(permissions));
            // The set drops duplicate permission names; the request order is not kept.
            HashSet<String> mPermissionList = new HashSet<>(permissionList);
            //处理后台定位权限
            boolean isAndroidR = false;
            HashSet<String> bgPermissionList = new HashSet<>();
            // Three cases apply. With device and target both at R or higher, the permission leaves
            // the main set and is flagged to go separately. Below Q, it moves into
            // bgPermissionList. In every other case, such as a device at R with a target at Q, it
            // stays in the main set.
            if (mPermissionList.contains(Manifest.permission.ACCESS_BACKGROUND_LOCATION)) {
                int deviceVersion = Build.VERSION.SDK_INT;
                int targetVersion = getApplicationInfo().targetSdkVersion;
                //android 11及以上去掉后台定位权限并做标记
                if(deviceVersion >= Build.VERSION_CODES.R && targetVersion >= Build.VERSION_CODES.R) {
                    mPermissionList.remove(Manifest.permission.ACCESS_BACKGROUND_LOCATION);
                    isAndroidR = true;
                }
                else if (deviceVersion < Build.VERSION_CODES.Q) {
                    //android 10以下去掉后台定位权限申请
                    mPermissionList.remove(Manifest.permission.ACCESS_BACKGROUND_LOCATION);
                    bgPermissionList.add(Manifest.permission.ACCESS_BACKGROUND_LOCATION);
                }
            }
            // All five result sets start empty for this run.
            PermissionRequest request = new PermissionRequest();
            request.grantedPermissions = new HashSet<>();
            request.deniedPermissions = new HashSet<>();
            request.permanentlyDeniedPermissions = new HashSet<>();
            request.pendingPermissions = new HashSet<>();
            request.explainedPermissions = new HashSet<>();
            request.activity = this;
            request.fragment = null;
            request.permissions = mPermissionList;
            request.separateBackgroundLocation = isAndroidR;
            request.backgroundPermissions = bgPermissionList;
            request.dismissCallback = new SharedCallback(this, 1);
            request.confirmCallback = new ClickCallback(this, 27);
            //按顺序执行权限申请步骤
            PermissionStep firstStep = new PermissionStep(request, 1);
            // The step built with code 1 starts the chain; the step with code 0 is linked as its
            // next.
            firstStep.next = new PermissionStep(request, 0);
            firstStep.start();
        }
    }

    public static void readTagOne(RequestPermissionsActivity requestPermissionsActivity) {
        String TAG = requestPermissionsActivity.TAG;
    }

    public static void readTagTwo(RequestPermissionsActivity requestPermissionsActivity) {
        String TAG = requestPermissionsActivity.TAG;
    }

    public static void readTagThree(RequestPermissionsActivity requestPermissionsActivity) {
        String TAG = requestPermissionsActivity.TAG;
    }

    @Override
    public final void finish() {
        super.finish();
        // Passing 0 for both animations removes the closing transition.
        overridePendingTransition(0, 0);
    }

    public static void readTagFour(RequestPermissionsActivity requestPermissionsActivity) {
        String TAG = requestPermissionsActivity.TAG;
    }

    public static void readTagFive(RequestPermissionsActivity requestPermissionsActivity) {
        String TAG2 = requestPermissionsActivity.TAG;
    }

    /**
     * Exposes this activity's mSetting preferences to outside code.
     */
    public static SharedPreferences getSettings(RequestPermissionsActivity requestPermissionsActivity) {
        return requestPermissionsActivity.mSetting;
    }

    public static void readTagSix(RequestPermissionsActivity requestPermissionsActivity) {
        String TAG = requestPermissionsActivity.TAG;
    }

    public static void readTagSeven(RequestPermissionsActivity requestPermissionsActivity) {
        String TAG = requestPermissionsActivity.TAG;
    }

    @Override
    public final void onActivityResult(int requestCode, int resultCode, Intent data) {
        // 检测权限是否全部授予
        if (requestCode == 2) {
            // Checks every requested permission again. onGranted runs only if all of them now
            // pass, and the screen finishes either way. Other request codes go straight to super.
            String[] requestPermissions = permissionHelper.getPermissions();
            if (permissionHelper.checkPermissions(requestPermissions)) {
                ((CoinRewardRunnable) permissionHelper.callback).onGranted();
            } else {
                ((CoinRewardRunnable) permissionHelper.callback).onDenied();
            }
            finish();
        }
        super.onActivityResult(requestCode, resultCode, data);
    }
}
