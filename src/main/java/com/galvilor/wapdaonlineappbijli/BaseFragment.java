/*
 * Inflates a fragment's layout, binds its annotated views, and returns the root view. It calls
 * setupViews before initData, the reverse of BaseActivity's order. onDestroyView releases the
 * bindings and drops the root view, so neither outlives the fragment's view.
 */
package com.galvilor.wapdaonlineappbijli;

import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import butterknife.ButterKnife;
import butterknife.Unbinder;

public abstract class BaseFragment extends Fragment {

    protected View rootView;
    private Unbinder mUnbinder;

    protected abstract int getLayoutId();

    protected abstract void initData(Bundle savedInstanceState);

    protected abstract void setupViews(Bundle savedInstanceState);

    /**
     * Uses the host activity as the intent context, so it should only be called while the fragment
     * is attached.
     */
    protected void navigateTo(Class<?> clazz, Bundle bundle) {
        Intent intent = new Intent(getActivity(), clazz);
        if (bundle != null) {
            intent.putExtras(bundle);
        }
        startActivity(intent);
    }

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        rootView = inflater.inflate(getLayoutId(), container, false);
        mUnbinder = ButterKnife.bind(this, rootView);
        setupViews(savedInstanceState);
        initData(savedInstanceState);
        return rootView;
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // After unbinding, the bound view fields are null, so code running after this must not
        // touch them.
        mUnbinder.unbind();
        mUnbinder = null;
        rootView = null;
    }

    @Override
    public void onDetach() {
        super.onDetach();
    }
}
