/*
 * Fragment base that lets subclasses build their view in initViews, by inflating a layout or
 * passing a view, and returns that view from the final onCreateView. The inflater and container
 * are held only from onCreateView until onDestroyView, so setContentLayout works only inside that
 * window. On detach, the child fragment manager field is cleared by reflection.
 */
package cn.com.syvodor.pbbonline.fragment;

import android.content.Context;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import java.lang.reflect.Field;

public class BaseMupdfFragment extends Fragment {
    private LayoutInflater layoutInflater;
    private View contentView;
    private Context appContext;
    private ViewGroup container;

    public Context getAppContext() {
        return appContext;
    }

    public void setContentLayout(int layoutResId) {
        // With attachToRoot false, the container only supplies layout params, and the fragment
        // framework adds the view itself.
        setContentView((ViewGroup) layoutInflater.inflate(layoutResId, container, false));
    }

    public void setContentView(View view) {
        contentView = view;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The application context is captured here, so getAppContext returns null before onCreate.
        appContext = getActivity().getApplicationContext();
    }

    @Override
    public final View onCreateView(
            LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        layoutInflater = inflater;
        this.container = container;
        initViews(savedInstanceState);
        // If initViews set no view, this falls back to the default Fragment implementation, which
        // returns null and leaves the fragment without a view.
        if (null == contentView) {
            return super.onCreateView(inflater, container, savedInstanceState);
        } else {
            return contentView;
        }
    }

    protected void initViews(Bundle savedInstanceState) {
        // DO NOTHING
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        contentView = null;
        container = null;
        layoutInflater = null;
    }

    @Override
    public void onDetach() {
        super.onDetach();
        // 通过反射清空子 FragmentManager
        try {
            // The field is looked up by its private name, and a missing or inaccessible field
            // surfaces as a RuntimeException.
            Field childFragmentManager = Fragment.class.getDeclaredField("mChildFragmentManager");
            childFragmentManager.setAccessible(true);
            childFragmentManager.set(this, null);
        } catch (NoSuchFieldException e) {
            throw new RuntimeException(e);
        } catch (IllegalAccessException e) {
            throw new RuntimeException(e);
        }
    }

    public View findContentViewById(int id) {
        if (contentView != null) {
            return contentView.findViewById(id);
        }
        // The result is null before a content view is set or after onDestroyView.
        return null;
    }

}
