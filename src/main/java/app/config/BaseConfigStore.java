/*
 * Keeps configuration and identifier state whose untyped source and target fields mean something
 * different in each group of methods. The default constructor shapes them for bitmap pooling.
 * Other groups read them as stored event rules, a parent store, a Checker, or an InstallContext.
 * Which constructor was used, and what was passed, decides which methods can run, because a field
 * of the wrong shape throws ClassCastException. The type field chooses between the two value-merge
 * routines and the two target kinds.
 */
package app.config;

import app.util2.ClickListener;
import app.util2.EventConfig;
import app.util2.InstallContext;
import app.util2.PrefsFactory;
import app.util2.RequestObserver;
import app.util2.ResultFilter;
import app.util2.ResultHandler;

import android.app.Application;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.graphics.Bitmap;
import android.net.Uri;
import android.os.Handler;
import android.text.TextUtils;
import android.util.SparseArray;

import device.identifier.AdCustomProvider;
import device.identifier.PraiseActionHandler;
import device.identifier.ReadySignal;
import device.identifier.IdentifierHolder;
import app.holder.MultiRoleHolder;
import oaid.DeviceIdProvider;
import oaid.OaidResult;
import oaid.IdProvider;
import oaid.DefaultTarget;
import supplier.AltTarget;
import tracking.Tracker;
import check.Checker;
import task.DownloadTask;
import util.JsonUtil;
import pool.PoolEntry;
import loader.StreamLoader;
import model.RequestContext;
import model.DetailErrorHandler;
import model.Provider;
import callback.ClickCallback;
import com.facebook.imageutils.BitmapUtil;

import java.io.File;
import java.util.HashMap;
import java.util.HashSet;
import java.util.Iterator;
import java.util.LinkedList;
import java.util.Map;
import java.util.Set;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public abstract class BaseConfigStore implements IdProvider, Provider, Tracker {
    /**
     * These field shapes are the ones pollPooled, takeLast and returnToPool cast to: a HashSet of
     * pooled objects and a JsonUtil that holds the size-keyed pools.
     */
    public BaseConfigStore() {
        this.type = 6;
        this.source = new HashSet<>();
        this.target = new JsonUtil(9);
    }

    /**
     * Type 0 sends the resolve methods through mergeValues, and any other value through
     * mergeValuesWith. The String constructor uses 5 to choose AltTarget.
     */
    public final int type;
    public Object source;
    public Object target;

    /**
     * Leaves source and target null, so any method that casts them needs them set first.
     */
    public BaseConfigStore(int type) {
        this.type = type;
    }

    public BaseConfigStore(int type, Object source, Object target) {
        this.type = type;
        this.source = source;
        this.target = target;
    }

    /**
     * Type 5 gives an AltTarget and any other type a DefaultTarget. Both are built around this
     * store, and source is the given string either way.
     */
    public BaseConfigStore(String source, int type) {
        this.type = type;
        if (type != 5) {
            this.target = new DefaultTarget(this);
            this.source = source;
            return;
        }
        this.target = new AltTarget(this);
        this.source = source;
    }

    public abstract void initialize();

    // Stores the "event_list" block of the config in the preferences and returns it; null if absent or on error.
    public static final EventConfig saveEventConfig(Application application, String name, JSONObject json) {
        EventConfig ret = null;
        try {
            SharedPreferences sharedPreferences = PrefsFactory.getPreferences(application, name);
            SharedPreferences.Editor edit = sharedPreferences.edit();
            // The clear is committed before parsing. A config without event_list therefore leaves
            // the preferences empty and returns null, and so does an event_list that is not an
            // object.
            edit.clear().commit();
            if (json != null && json.has("event_list")) {
                JSONObject eventList = json.optJSONObject("event_list");
                if (eventList == null) {
                    return null;
                }
                // is_block defaults to 0. Any positive value makes the returned EventConfig carry
                // 1, and zero or a negative value makes it carry 0.
                int isBlock = eventList.optInt("is_block", 0);
                edit.putInt("is_block", isBlock);
                HashSet<String> new_event_list = new HashSet<>();
                JSONArray events = eventList.optJSONArray("events");
                // Blank entries are dropped. The events key is written only when at least one name
                // survives, so an empty set is never stored.
                if (events != null && events.length() > 0) {
                    for (int i = 0; i < events.length(); i++) {
                        String event = events.optString(i);
                        if (!TextUtils.isEmpty(event)) {
                            new_event_list.add(event);
                        }
                    }
                }
                if (new_event_list.size() > 0) {
                    edit.putStringSet("events", new_event_list);
                }
                // Each non-empty key maps to the set of its non-empty values, and keys left with
                // no values are skipped. For example, {"click":["a",""],"view":[]} gives
                // {click={a}}.
                HashMap new_param_list = new HashMap<>();
                JSONObject paramObj = eventList.optJSONObject("params");
                if (paramObj != null) {
                    Iterator<String> keys = paramObj.keys();
                    while (keys.hasNext()) {
                        String key = keys.next();
                        if (!TextUtils.isEmpty(key)) {
                            HashSet new_v_list = new HashSet<>();
                            JSONArray value = paramObj.optJSONArray(key);
                            if (value != null && value.length() > 0) {
                                for (int i2 = 0; i2 < value.length(); i2++) {
                                    String val = value.optString(i2);
                                    if (!TextUtils.isEmpty(val)) {
                                        new_v_list.add(val);
                                    }
                                }
                            }
                            if (new_v_list.size() > 0) {
                                new_param_list.put(key, new_v_list);
                            }
                        }
                    }
                }
                if (new_param_list.size() > 0) {
                    // Each event's parameter set goes under its own key, next to is_block and
                    // events in the same preferences.
                    for (Map.Entry entry : (Set<Map.Entry>) new_param_list.entrySet()) {
                        edit.putStringSet((String) entry.getKey(), (Set) entry.getValue());
                    }
                }
                // One commit covers every put made after the earlier clear.
                edit.commit();
                if (isBlock > 0) {
                    ret = new EventConfig(new_event_list, new_param_list, 1);
                } else {
                    ret = new EventConfig(new_event_list, new_param_list, 0);
                }
                return ret;
            }
        } catch (Throwable ignored) {
        }
        // A failure anywhere returns null, because ret is assigned only just before the successful
        // return.
        return ret;
    }

    // The members below belong to the id and event stores merged into this class; a store that
    // does not have them (PopupActionTask) fails on them as the JVM fails on an abstract method.
    public boolean isBlocked(String event) { throw new AbstractMethodError(); }

    public boolean shouldRemoveParam(HashSet params, String key) { throw new AbstractMethodError(); }

    public void storeValue(String key, String value) { throw new AbstractMethodError(); }

    public String transformKey(String key) { throw new AbstractMethodError(); }

    public Intent buildIntent(Context context) { throw new AbstractMethodError(); }

    public ResultHandler createCallback() { throw new AbstractMethodError(); }

    public AdCustomProvider createSession() { throw new AbstractMethodError(); }

    public void removeKeys(String[] keys) { throw new AbstractMethodError(); }

    public Intent buildLaunchIntent(Context context) { throw new AbstractMethodError(); }

    public DeviceIdProvider createListener() { throw new AbstractMethodError(); }

    public String[] getKeys() { throw new AbstractMethodError(); }

    // Takes a pooled bitmap of the given size bucket, if any.
    public Object pollPooled(int i) {
        // Takes the oldest object queued under size i, or null when no entry exists for that size.
        Object obj = null;
        JsonUtil jsonUtil = (JsonUtil) this.target;
        // The JsonUtil lock guards the pools and the entry list, and this store's own lock guards
        // the membership set. They are taken one after the other, never nested.
        synchronized (jsonUtil) {
            PoolEntry poolEntry = (PoolEntry) ((SparseArray) jsonUtil.pools).get(i);
            if (poolEntry == null) {
            } else {
                // pollFirst gives null on an empty list. The entry is touched anyway and stays in
                // pools, unlike in takeLast.
                obj = poolEntry.items.pollFirst();
                jsonUtil.touchEntry(poolEntry);
            }
        }
        // Dropping the object from the membership set lets returnToPool accept it again later.
        if (obj != null) {
            synchronized (this) {
                ((Set) this.source).remove(obj);
            }
        }
        return obj;
    }

    /**
     * Creates the shared PraiseActionHandler lazily with double-checked locking. Only the context
     * of the caller that creates it is ever used.
     */
    public final PraiseActionHandler getInstance() {
        Context ctx = (Context) ((InstallContext) this.source).context;
        if (PraiseActionHandler.instance == null) {
            synchronized (PraiseActionHandler.class) {
                if (PraiseActionHandler.instance == null) {
                    PraiseActionHandler.instance = new PraiseActionHandler(ctx);
                }
            }
        }
        return PraiseActionHandler.instance;
    }

    public final Object takeLast() {
        Object obj = null;
        JsonUtil jsonUtil = (JsonUtil) this.target;
        synchronized (jsonUtil) {
            // Takes from whichever entry JsonUtil.head points to, not by size.
            PoolEntry poolEntry = (PoolEntry) jsonUtil.head;
            if (poolEntry == null) {
            } else {
                obj = poolEntry.items.pollLast();
                // An emptied entry is unlinked from the list and also removed from pools by its
                // size key.
                if (poolEntry.items.isEmpty()) {
                    jsonUtil.removeEntry(poolEntry);
                    ((SparseArray) jsonUtil.pools).remove(poolEntry.key);
                }
            }
        }
        if (obj != null) {
            synchronized (this) {
                ((Set) this.source).remove(obj);
            }
        }
        return obj;
    }

    public void returnToPool(Object obj) {
        boolean added;
        // The set add works as a duplicate guard: an object that is already pooled is not queued
        // twice.
        synchronized (this) {
            added = ((Set) this.source).add(obj);
        }
        if (added) {
            JsonUtil jsonUtil = (JsonUtil) this.target;
            // The size in bytes is the pool key, so only bitmaps of exactly equal size share an
            // entry.
            int size = BitmapUtil.getSizeInBytes((Bitmap) obj);
            synchronized (jsonUtil) {
                PoolEntry poolEntry = (PoolEntry) ((SparseArray) jsonUtil.pools).get(size);
                if (poolEntry == null) {
                    poolEntry = new PoolEntry();
                    poolEntry.owner = null;
                    poolEntry.key = size;
                    poolEntry.items = new LinkedList();
                    poolEntry.next = null;
                    ((SparseArray) jsonUtil.pools).put(size, poolEntry);
                }
                // Because items are added at the tail and pollPooled takes from the head, order is
                // first in, first out. If A and then B are returned at 4096 bytes,
                // pollPooled(4096) gives A.
                poolEntry.items.addLast(obj);
                jsonUtil.touchEntry(poolEntry);
            }
        }
    }

    /**
     * Runs a DownloadTask on the launch intent and listener from the subclass hooks. An empty or
     * null result becomes null, and anything else is wrapped as the id. In this class those hooks
     * throw AbstractMethodError.
     */
    @Override
    public OaidResult queryAdvertisingId(Context ctx) {
        String adt = (String) new DownloadTask(ctx, buildLaunchIntent(ctx), createListener()).execute();
        if (TextUtils.isEmpty(adt)) {
            return null;
        }
        OaidResult buildInfoResult = new OaidResult();
        buildInfoResult.id = adt;
        return buildInfoResult;
    }

    @Override
    public OaidResult queryDeviceId(Context ctx) {
        // Same pattern as queryAdvertisingId, using buildIntent and createCallback.
        String deviceId = (String) new DownloadTask(ctx, buildIntent(ctx), createCallback()).execute();
        if (TextUtils.isEmpty(deviceId)) {
            return null;
        }
        OaidResult result = new OaidResult();
        result.id = deviceId;
        return result;
    }

    /**
     * A null context gives false. Otherwise target must be a Checker whose isAvailable returns a
     * Boolean.
     */
    @Override
    public final boolean isSupported(Context ctx) {
        if (ctx == null) {
            return false;
        }
        return ((Boolean) ((Checker) this.target).isAvailable(ctx)).booleanValue();
    }

    /**
     * When a parent store exists, the merger combines the values with it and decides the result.
     * Without one, the result is the first value (or its valid default), or the second value when
     * neither of those is valid.
     */
    public final Object mergeValues(Object s1, Object s2, Merger merger) {
        BaseConfigStore baseConfigStore = (BaseConfigStore) this.source;
        Object def = merger.getDefault();
        boolean isValid = merger.isValid(s1);
        boolean isDefaultValid = merger.isValid(def);
        // An invalid first value falls back to the default, but only if the default itself is
        // valid.
        if (!isValid && isDefaultValid) {
            s1 = def;
        }
        // Whatever the parent path combines is returned. It is applied only when it differs from
        // the default.
        if (baseConfigStore != null) {
            Object combined = merger.combine(s1, s2, baseConfigStore);
            if (!merger.isSame(combined, def)) {
                merger.apply(combined);
            }
            return combined;
        }
        // With no parent, for example, an invalid s1 with a valid default "en" returns "en"
        // without applying it.
        boolean neitherValid = false;
        Object result = null;
        if (!isValid && !isDefaultValid) {
            neitherValid = true;
            result = s2;
        } else {
            result = s1;
        }
        // apply runs in two cases only. One is a valid s2 used because both s1 and the default
        // were invalid. The other is a valid s1 that differs from the default.
        if (!(neitherValid && merger.isValid(result)) && !(isValid && !merger.isSame(result, def))) {
            return result;
        }
        merger.apply(result);
        return result;
    }


    @Override
    public final RequestContext createFetcher(DetailErrorHandler detailErrorHandler) {
        return new StreamLoader((Context) this.source, detailErrorHandler.build(File.class, (Class) this.target), detailErrorHandler.build(Uri.class, (Class) this.target), (Class) this.target);
    }

    /**
     * Follows the same decision rules as mergeValues, with a ClickListener doing the checks.
     * fallback is reused as the result variable.
     */
    public final Object mergeValuesWith(Object value, Object fallback, ClickListener context) {
        BaseConfigStore baseConfigStore = (BaseConfigStore) this.source;
        Object def = (Object) context.getDefault();
        boolean isValid = context.isValid(value);
        boolean isDefaultValid = context.isValid(def);
        if (!isValid && isDefaultValid) {
            value = def;
        }
        if (baseConfigStore != null) {
            Object combined = context.combine((Object) value, fallback, baseConfigStore);
            if (!context.isSame(combined, def)) {
                context.apply(combined);
            }
            return combined;
        } else {
            // Unless both the value and the default are invalid, the (possibly defaulted) value
            // replaces fallback.
            boolean neitherValid = !isValid && !isDefaultValid;
            if (!neitherValid) {
                fallback = (Object) value;
            }
            // For example, if value "fr" is valid and the default is "en", fallback becomes "fr",
            // and since they differ it is applied and returned.
            if (!neitherValid || !context.isValid((Object) fallback)) {
                neitherValid = isValid && !context.isSame((Object) fallback, (Object) def);
                if (!neitherValid) {
                    return (Object) fallback;
                }
            }
            context.apply((Object) fallback);
            return (Object) fallback;
        }
    }

    /**
     * Both branches are the same. The handler is passed up the whole parent chain first, then
     * replaces whatever this store's target held.
     */
    public final void setHandler(Handler ctx) {
        switch (this.type) {
            case 0:
                BaseConfigStore baseConfigStore = (BaseConfigStore) this.source;
                if (baseConfigStore != null) {
                    baseConfigStore.setHandler(ctx);
                }
                this.target = ctx;
                return;
            default:
                BaseConfigStore baseConfigStore2 = (BaseConfigStore) this.source;
                if (baseConfigStore2 != null) {
                    baseConfigStore2.setHandler(ctx);
                }
                this.target = ctx;
                return;
        }
    }

    /**
     * Only forwards to the parent. The root of the chain stores nothing.
     */
    public void setChannel(String channel) {
        switch (this.type) {
            case 0:
                BaseConfigStore baseConfigStore = (BaseConfigStore) this.source;
                if (baseConfigStore != null) {
                    baseConfigStore.setChannel(channel);
                }
                return;
            default:
                BaseConfigStore baseConfigStore2 = (BaseConfigStore) this.source;
                if (baseConfigStore2 != null) {
                    baseConfigStore2.setChannel(channel);
                }
                return;
        }
    }

    @Override
    public final boolean isAvailable(Context ctx) {
        if (ctx == null) {
            return false;
        }
        return ((Boolean) ((Checker) this.target).isAvailable(ctx)).booleanValue();
    }

    /**
     * Returns false only for an empty or blocked event. Here source is the set of configured event
     * names and target maps events to parameter sets.
     */
    public final boolean filterParams(String event, String params) {
        if (TextUtils.isEmpty(event)) {
            return false;
        }
        // With no configured events there are no rules, so the event passes without the block
        // check.
        if (((HashSet) this.source) == null || ((HashSet) this.source).size() <= 0) {
            return true;
        }
        if (isBlocked(event)) {
            return false;
        }
        if (TextUtils.isEmpty(params)) {
            return true;
        }
        JSONObject json = null;
        try {
            json = new JSONObject(params);
        } catch (JSONException ignored) {
        }
        // params that fail to parse pass unchanged.
        if (json == null) {
            return true;
        }
        // Events that have no parameter rules pass with every key kept.
        if (((HashMap) this.target) == null || ((HashMap) this.target).size() <= 0 || !((HashMap) this.target).containsKey(event)) {
            return true;
        }
        HashSet paramSet = (HashSet) ((HashMap) this.target).get(event);
        // Keys that shouldRemoveParam picks are removed through the iterator, and a failed removal
        // is ignored.
        if (paramSet != null && paramSet.size() > 0) {
            Iterator<String> keys = json.keys();
            while (keys.hasNext()) {
                if (shouldRemoveParam(paramSet, (String) keys.next())) {
                    try {
                        keys.remove();
                    } catch (Throwable ignored) {
                    }
                }
            }
        }
        return true;
    }

    /**
     * Reads the signal from the InstallContext held in source. getSettings and getClient read it
     * the same way.
     */
    public final ReadySignal getConfig() {
        return (ReadySignal) ((InstallContext) this.source).signal;
    }

    /**
     * The variant numbers passed to each merger are kept exactly as written.
     */
    public final String resolveString(String lang, String country) {
        switch (this.type) {
            case 0:
                return (String) mergeValues(lang, country, new ClickCallback(this, 2));
            default:
                return (String) mergeValuesWith(lang, country, new RequestObserver(this, 0));
        }
    }

    public final MultiRoleHolder getSettings() {
        return (MultiRoleHolder) ((InstallContext) this.source).holder;
    }


    /**
     * Uses the same dispatch as resolveString, with merger variants 1 and 3.
     */
    public final String resolveWithDefault(String lang, String country) {
        switch (this.type) {
            case 0:
                return (String) mergeValues(lang, country, new StoreMerger(this, 1));
            default:
                return (String) mergeValuesWith(lang, country, new ResultFilter(this, 3));
        }
    }

    /**
     * Uses the same dispatch as resolveString, with merger variants 0 and 0.
     */
    public final String resolveFallback(String lang, String country) {
        switch (this.type) {
            case 0:
                return (String) mergeValues(lang, country, new StoreMerger(this, 0));
            default:
                return (String) mergeValuesWith(lang, country, new ResultFilter(this, 0));
        }
    }

    public final IdentifierHolder getClient() {
        return ((InstallContext) this.source).getIdentifierHolder();
    }
}
