package cn.com.syvodor.base;

import android.support.v4.app.Fragment;

/**
 * Base of the older fragments.
 */
public class PbbBaseFragment extends Fragment {
}
