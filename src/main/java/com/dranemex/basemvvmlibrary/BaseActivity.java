/*
 * Wires each data-bound screen to one view model. onCreate binds the layout, fetches the view
 * model and attaches the screen to it, then sets it on the binding and starts it. The later
 * lifecycle callbacks forward to the view model. The attach in onCreate and the detach in
 * onDestroy bound the time in which the view model can start screens or finish this one.
 */
package com.dranemex.basemvvmlibrary;

import android.os.Bundle;

import androidx.annotation.Nullable;
import androidx.appcompat.app.AppCompatActivity;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import androidx.lifecycle.ViewModelProvider;

import java.lang.reflect.ParameterizedType;

/**
 * Base of the data-bound screens: shows the layout of initContentView, makes the view model named
 * by the class's second type argument, sets it on the binding under initVariableId, hands it the
 * screen's lifecycle and then calls initViewModel.
 */
public abstract class BaseActivity<V extends ViewDataBinding, VM extends BaseViewModel> extends AppCompatActivity {
    protected V binding;
    protected VM viewModel;

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        binding = DataBindingUtil.setContentView(this, initContentView(savedInstanceState));
        // The provider keeps one instance per screen across configuration changes, so a rotated
        // screen gets the same view model and attach points it at the new activity.
        viewModel = new ViewModelProvider(this, ViewModelProvider.AndroidViewModelFactory.getInstance(getApplication()))
                .get(viewModelClass());
        viewModel.attach(this);
        binding.setVariable(initVariableId(), viewModel);
        viewModel.onCreate();
        // initViewModel runs last, when binding and viewModel are both set and the view model has
        // had its onCreate.
        initViewModel();
    }

    @SuppressWarnings("unchecked")
    private Class<VM> viewModelClass() {
        // This works only when the concrete screen extends BaseActivity directly with real type
        // arguments. Index 1 is VM, so BaseActivity<MainBinding, MainViewModel> gives
        // MainViewModel.class.
        ParameterizedType type = (ParameterizedType) getClass().getGenericSuperclass();
        return (Class<VM>) type.getActualTypeArguments()[1];
    }

    public abstract int initContentView(Bundle savedInstanceState);

    public abstract int initVariableId();

    public void initViewModel() {
    }

    @Override
    protected void onResume() {
        super.onResume();
        viewModel.onResume();
    }

    @Override
    protected void onPause() {
        super.onPause();
        viewModel.onPause();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        viewModel.onDestroy();
        // Drops the finished screen. From here on, startActivity or finish on this view model
        // would meet a null activity.
        viewModel.attach(null);
    }
}
