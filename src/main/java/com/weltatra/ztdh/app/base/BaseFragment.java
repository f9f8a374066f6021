package com.weltatra.ztdh.app.base;

import android.content.Context;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.preference.PreferenceManager;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;
import androidx.viewbinding.ViewBinding;

import com.library.net.http.ApiService;

import helper.ResponseHelper;

import java.lang.reflect.ParameterizedType;

/**
 * Base of the app's fragments: inflates the view binding named by the type argument, then calls
 * {@link #initView()} and {@link #initData()}.
 */
public abstract class BaseFragment<VB extends ViewBinding> extends Fragment {
    public VB binding;
    /** The fragment's class name, for the log. */
    public final String tag = getClass().getSimpleName();
    public Context context;
    public FragmentActivity activity;
    /** The app's default preferences (see helper.AdParams). */
    public SharedPreferences sharedPrefs;
    /** Page of the list being loaded, from 1. */
    public int page = 1;
    /** Checks the answers of the fragment's requests (see ResponseHelper). */
    public ResponseHelper presenter;

    @Override
    public void onAttach(@NonNull Context context) {
        super.onAttach(context);
        this.context = context;
        activity = getActivity();
        sharedPrefs = PreferenceManager.getDefaultSharedPreferences(context);
        presenter = ResponseHelper.create(context, api());
    }

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        Class<?> type = (Class<?>) ((ParameterizedType) bindingOwner().getGenericSuperclass()).getActualTypeArguments()[0];
        try {
            binding = (VB) type.getMethod("inflate", LayoutInflater.class, ViewGroup.class, boolean.class)
                    .invoke(null, inflater, container, false);
        } catch (ReflectiveOperationException e) {
            throw new IllegalStateException("cannot inflate " + type.getName(), e);
        }
        return binding.getRoot();
    }

    private Class<?> bindingOwner() {
        Class<?> owner = getClass();
        while (!(owner.getGenericSuperclass() instanceof ParameterizedType)) {
            owner = owner.getSuperclass();
        }
        return owner;
    }

    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        initView();
        start();
    }

    void start() {
        initData();
    }

    /**
     * Sets up the views.
     */
    public abstract void initView();

    /**
     * Loads what the page shows; by default {@link #loadData()}.
     */
    public void initData() {
        loadData();
    }

    /**
     * Requests the page's data.
     */
    public void loadData() {
    }

    public ApiService api() {
        return AppHolder.instance.getApi();
    }
}
