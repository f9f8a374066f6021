/*
 * Generic base activity that inflates the subclass's view binding by reflection, sets up shared
 * helpers and window styling, and then calls the subclass hooks initHeadView, initView and
 * bodyMethod in that order inside onCreate. Each onStart clears the cached service fields on the
 * global AppHolder instance and copies the stored token into ApiFactory.apiHeaderToken, so
 * getApiService(long) builds a new client after every start. Request codes whose upper 16 bits are
 * non-zero carry a fragment position, which onActivityResult uses to route the result down the
 * fragment tree. getResources applies a font scale saved in the "share_data" preferences.
 */
package com.weltatra.ztdh.app.base;

import android.annotation.TargetApi;
import android.app.Activity;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.content.SharedPreferences;
import android.content.res.Configuration;
import android.content.res.Resources;
import android.graphics.Color;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.preference.PreferenceManager;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;

import androidx.annotation.Nullable;
import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.widget.Toolbar;
import androidx.core.content.ContextCompat;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.localbroadcastmanager.content.LocalBroadcastManager;
import androidx.viewbinding.ViewBinding;

import com.library.net.http.ApiFactory;
import com.library.net.http.ApiService;
import com.weltatra.ztdh.app.R;
import com.weltatra.ztdh.app.activity.video.ActionRunnable;

import helper.AdParams;

import io.reactivex.disposables.CompositeDisposable;

import java.lang.reflect.InvocationTargetException;
import java.lang.reflect.Method;
import java.lang.reflect.ParameterizedType;
import java.util.List;

import apm.util.LoadingDialog;

import org.simple.eventbus.EventBus;
import org.slf4j.Logger;

import app.manager.SystemEventReceiver;

import window.WindowUtil;

/**
 * 基类
 */

public abstract class BaseActivity<T extends ViewBinding> extends AppCompatActivity {
    /**
     * Set in onCreate from the static inflate method of the type argument; stays null if that
     * reflective call fails, in which case no content view is set either.
     */
    public T mViewBinding;
    public Context mContext;
    public helper.ResponseHelper mErrorManager;
    protected CompositeDisposable mCompositeDisposable;
    protected LocalBroadcastManager mBroadcastManager;
    protected Activity mActivity;
    public SharedPreferences mSetting;
    protected tint.ToolbarTintManager tintManager;
    /**
     * Runtime class name, so each subclass gets its own tag without overriding it.
     */
    protected String TAG = getClass().getName();
    /**
     * True when the package name contains "test".
     */
    protected boolean isTestApp;
    /**
     * One-based page counter for paged requests; pageIndexPlus advances it and resetPageIndex
     * returns it to 1.
     */
    protected int pageIndex = 1;
    protected Context appContext;
    /**
     * Registered for the "finish_action" broadcast as the last step of onCreate and unregistered
     * in onDestroy.
     */
    BroadcastReceiver finishReceiver = new SystemEventReceiver(this, 1);
    protected View.OnClickListener headBackListener = new HeadBackListener(this, 1);
    protected View.OnClickListener headBackDialogListener = new HeadBackDialogListener(this);

    public final static int DEFAULT_FLAG = 0;

    /**
     * Passes the result to this fragment with only the low 16 bits of the request code, then
     * recurses depth-first into every non-null child fragment with the same arguments; for 0x20005
     * each fragment in the subtree receives 5.
     */
    public static void dispatchActivityResult(Fragment fragment, int requestCode, int resultCode, Intent data) {
        fragment.onActivityResult(requestCode & 0xFFFF, resultCode, data);

        List<Fragment> fragments = fragment.getChildFragmentManager().getFragments();
        if (fragments != null) {
            for (Fragment childFragment : fragments) {
                if (childFragment != null) {
                    dispatchActivityResult(childFragment, requestCode, resultCode, data);
                }
            }
        }
    }
    /**
     * Delegates to the global holder; the holder's cached fields are cleared in onStart.
     */
    public ApiService getApiService() {
        Logger logger = AppGlobals.logger;
        return AppHolder.instance.getApi();
    }

    /**
     * Built lazily and cached on the holder, so the timeout only takes effect on the first call
     * after onStart clears the field; a later call with a different timeout returns the cached
     * instance.
     */
    public ApiService getApiService(long timeout) {
        Logger logger = AppGlobals.logger;
        AppGlobals globals = AppHolder.instance;
        if (globals.timeoutApiService == null) {
            globals.timeoutApiService = globals.getApiFactory().getRetrofitInstance(null, timeout)
                    .create(ApiService.class);
        }
        return globals.timeoutApiService;
    }
    /**
     * Re-reads the stored scale on every call, defaulting to 1.0, and writes it into the shared
     * Configuration before returning the resources.
     */
    @Override
    public Resources getResources() {
        SharedPreferences prefs = getSharedPreferences("share_data", MODE_PRIVATE);
        float myresource = prefs.getFloat("\u5b57\u4f53\u5927\u5c0f\u8c03\u6574", 1.0f);
        Resources res = super.getResources();
        Configuration conf = res.getConfiguration();
        // Stored values of 0.5 or less leave the current fontScale in place; for example 1.2
        // becomes the scale while 0.4 is ignored.
        if (myresource > 0.5) {
            // 调整字体大小
            conf.fontScale = myresource;
        }
        res.updateConfiguration(conf, res.getDisplayMetrics());
        return res;
    }
    /**
     * 完成延时执行，使用handler
     */
    public void finishDelayed(long delayTime) {
        // new Handler() binds to the calling thread's looper, so this must be called from a thread
        // that has one, normally the main thread.
        new Handler().postDelayed(new ActionRunnable(this, 3),
                delayTime);
    }

    public void initToolBar(Toolbar toolBar, String title) {
        toolBar.setTitle(title);
        toolBar.setTitleTextColor(Color.BLACK);
        // Installs the toolbar as the support action bar; getSupportActionBar returns null until
        // this runs.
        setSupportActionBar(toolBar);
    }

    public void initToolBarBack(Toolbar toolBar) {
        toolBar.setNavigationIcon(R.drawable.comm_ic_toolbar_head_back);
        toolBar.setNavigationOnClickListener(new HeadBackListener(this, 0));
    }

    /**
     * Returns true unless a subclass overrides it.
     */
    public boolean isSetOrientation() {
        return true;
    }

    public boolean isStrangePhone() {
        // && binds tighter than ||, so the manufacturer test applies only to the device it is
        // paired with; the other devices match on Build.DEVICE alone, case-insensitively.
        return ("Z00A_1".equalsIgnoreCase(Build.DEVICE)
                || "hermes".equalsIgnoreCase(Build.DEVICE)
                || "V4".equalsIgnoreCase(Build.DEVICE) && "Meitu".equalsIgnoreCase(Build.MANUFACTURER)
                || "m1metal".equalsIgnoreCase(Build.DEVICE) && "Meizu".equalsIgnoreCase(Build.MANUFACTURER)
                || "mx5".equalsIgnoreCase(Build.DEVICE)
                || "Redmi Note2".equalsIgnoreCase(Build.DEVICE)
                || "hwH60-L02".equalsIgnoreCase(Build.DEVICE));
    }

    /**
     * startActivityForResult的Fragment请求，返回结果的处理
     */
    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        // When the upper 16 bits of requestCode are zero, nothing in this method dispatches the
        // result and super is not called.
        FragmentManager fragmentManager = getSupportFragmentManager();

        /**
         * requestCode 通过扩展一个字段，之后进行位移处理 进行分发
         */
        int index = requestCode >> 16;
        if (index != 0) {
            // The stored value is position plus one, so 0x10003 selects fragment 0 and, after
            // masking in dispatchActivityResult, delivers request code 3.
            index--;
            // An index outside the current fragment list falls back to the default activity
            // handling.
            if (fragmentManager.getFragments() == null || index < 0 || index >= fragmentManager.getFragments().size()) {
                Integer.toHexString(requestCode);
                super.onActivityResult(requestCode, resultCode, data);
                return;
            }
            Fragment frag = fragmentManager.getFragments().get(index);
            // A null slot in the fragment list also falls back to the default handling.
            if (frag == null) {
                Integer.toHexString(requestCode);
                super.onActivityResult(requestCode, resultCode, data);
            } else {
                dispatchActivityResult(frag, requestCode, resultCode, data);
            }
        }
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        //隐藏标题栏
       this.requestWindowFeature(Window.FEATURE_NO_TITLE);
        super.onCreate(savedInstanceState);


        // Field setup has to come before the hooks below, which may read these fields.
        appContext = getApplicationContext();
        mContext = this;
        mActivity = this;
        mSetting = PreferenceManager.getDefaultSharedPreferences(this);
        isTestApp = getPackageName().contains("test");
        // Paired with unregister in onDestroy; every subclass is subscribed to the default
        // EventBus.
        EventBus.getDefault().register(this);
        mCompositeDisposable = new CompositeDisposable();
        // Built once with the API instance available at creation time.
        mErrorManager = helper.ResponseHelper.create(mContext, getApiService());
        mBroadcastManager = LocalBroadcastManager.getInstance(mContext);
        // Both calls apply the same screen-size test; on screens smaller than large,
        // setSystemUiVisibility replaces all visibility flags with the light navigation bar flag,
        // which is why the next step ORs onto the current value rather than overwriting it.
        setNavigationBarColor(this);
        setNavigationBarButtonColor(this);
        // Extends the layout behind the status bar while keeping the flags set just above.
        getWindow().getDecorView().setSystemUiVisibility(getWindow().getDecorView().getSystemUiVisibility()
                | View.SYSTEM_UI_FLAG_LAYOUT_STABLE | View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN);
        // Required for setStatusBarColor below to take effect.
        getWindow().addFlags(WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS);
        getWindow().setStatusBarColor(Color.TRANSPARENT);
        setTheme(R.style.AppTheme);
        // 完成Activity与View的绑定
        Class<T> clazz = (Class<T>) ((ParameterizedType) getClass().getGenericSuperclass()).getActualTypeArguments()[0];
        // The type argument is read from getGenericSuperclass on the line above, so the concrete
        // activity must extend BaseActivity<SomeBinding> directly; otherwise that cast throws
        // before this try block.
        try {
            // Generated binding classes expose a static inflate(LayoutInflater), hence the null
            // receiver on invoke.
            Method method = clazz.getDeclaredMethod("inflate", LayoutInflater.class);
            mViewBinding = (T) method.invoke(null, getLayoutInflater());
            setContentView(mViewBinding.getRoot());
        } catch (NoSuchMethodException e) {
            e.printStackTrace();
        } catch (IllegalAccessException e) {
            e.printStackTrace();
        } catch (InvocationTargetException e) {
            e.printStackTrace();
        }
        WindowUtil.setFitsSystemWindows(getWindow(), false);
        // Hooks run after the binding is set, so subclasses can use mViewBinding in all three.
        initHeadView(savedInstanceState);
        /**
         * 初始化View
         */
        initView();
        /**
         * 初始化数据
         */
        bodyMethod();
        com.bytedance.pangle.ReceiverCompat.registerReceiver(this, finishReceiver, new IntentFilter("finish_action"));
    }

    @Override
    public void onDestroy() {
        super.onDestroy();

        // Unregisters both registrations made in onCreate.
        EventBus.getDefault().unregister(this);
        //注销广播
        unregisterReceiver(finishReceiver);
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        switch (keyCode) {
            case KeyEvent.KEYCODE_BACK:
                // Any open loading dialog is hidden before the default back handling runs.
                LoadingDialog.hideLoading();
                break;
        }
        return super.onKeyDown(keyCode, event);
    }

    @Override
    public void onStart() {
        // mSetting is assigned in onCreate, which runs before onStart, so the token lookup always
        // has preferences to read.
        Logger logger = AppGlobals.logger;
        AppGlobals globals = AppHolder.instance;
        String token = AdParams.getToken(mSetting);
        // 清除缓存的接口实例并刷新请求头令牌
        globals.apiService = null;
        globals.cachedService = null;
        globals.timeoutApiService = null;
        ApiFactory.apiHeaderToken = token;
        super.onStart();
    }

    public void pageIndexPlus() {
        pageIndex++;
    }

    public void resetPageIndex() {
        pageIndex = 1;
    }

    /**
     * 设定底部导航栏按钮的颜色
     *
     * @param activity
     */
    public void setNavigationBarButtonColor(Activity activity) {
        // Large and extra-large screens get the primary dark colour on the navigation bar; smaller
        // screens get the light navigation bar flag instead.
        if ((mContext.getResources().getConfiguration().screenLayout
                & Configuration.SCREENLAYOUT_SIZE_MASK)
                >= Configuration.SCREENLAYOUT_SIZE_LARGE) {
            getWindow().setNavigationBarColor(ContextCompat.getColor(mContext, R.color.colorPrimaryDark));
        } else {
            getWindow().getDecorView().setSystemUiVisibility(View.SYSTEM_UI_FLAG_LIGHT_NAVIGATION_BAR);
        }

    }

    /**
     * Same screen-size test and effects as setNavigationBarButtonColor.
     */
    public void setNavigationBarColor(Activity activity) {
        if ((mContext.getResources().getConfiguration().screenLayout
                & Configuration.SCREENLAYOUT_SIZE_MASK)
                >= Configuration.SCREENLAYOUT_SIZE_LARGE) {
            getWindow().setNavigationBarColor(ContextCompat.getColor(mContext, R.color.colorPrimaryDark));
        } else {
            getWindow().getDecorView().setSystemUiVisibility(View.SYSTEM_UI_FLAG_LIGHT_NAVIGATION_BAR);
        }

    }
    /**
     * 初始化ToolBar
     *
     * @param savedInstanceState 保存的实例状态
     */
    public  abstract void initHeadView(Bundle savedInstanceState);


    /**
     * 初始化视图控件
     */
    public abstract void initView();

    /**
     * 初始化数据 主View已经加载完
     */
    public abstract void bodyMethod();
    /**
     * Changes only the FLAG_TRANSLUCENT_STATUS bit and leaves the other window flags as they are.
     */
    @TargetApi(Build.VERSION_CODES.KITKAT)
    public void setTranslucentStatus(boolean on) {
        Window win = getWindow();
        WindowManager.LayoutParams winParams = win.getAttributes();
        final int bits = WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS;
        if (on) {
            winParams.flags |= bits;
        } else {
            winParams.flags &= ~bits;
        }
        win.setAttributes(winParams);

    }
}
