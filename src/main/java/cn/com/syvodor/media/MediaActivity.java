/*
 * Hosts one fragment at a time in the content view, chosen by a string tag, and lets those
 * fragments ask for another tag through showFragment. The first fragment is shown without a
 * back-stack entry and later ones are pushed, so back walks down the stack and then leaves the
 * activity.
 */
package cn.com.syvodor.media;

import android.content.Intent;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentActivity;
import android.support.v4.app.FragmentManager;

import cn.com.valderia.mvp.ui.activity.EncFilesListActivity;

import com.talralin.util.base.BaseFragment;

/**
 * Browses media by fragment tag: opens on the tag of extra "type"; a fragment showing another tag
 * stacks it, back returns. The encrypted files' tag opens their list.
 */
public class MediaActivity extends FragmentActivity implements BaseFragment.FragmentHost {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // After recreation the fragment manager restores the old fragments, so showing again would
        // add a duplicate.
        if (savedInstanceState == null) {
            showFragment(getIntent().getStringExtra("type"), null);
        }
    }

    @Override
    public void showFragment(String tag, Bundle args) {
        if ("tag_cipher_total".equals(tag)) {
            startActivity(new Intent(this, EncFilesListActivity.class));
            finish();
            return;
        }
        // Exact tags are checked before the prefix test, so "tag_plain_total" never falls into
        // PlainFilesFragment; a null or unknown tag shows nothing.
        Fragment fragment = "tag_plain_total".equals(tag) ? new PlainTotalFragment()
                : "tag_plain_image_sort".equals(tag) ? new PlainImageSortFragment()
                : tag != null && tag.startsWith("tag_plain_") ? new PlainFilesFragment() : null;
        if (fragment == null) {
            return;
        }
        args = args == null ? new Bundle() : args;
        args.putString("tag", tag);
        fragment.setArguments(args);
        FragmentManager manager = getSupportFragmentManager();
        boolean first = manager.findFragmentById(android.R.id.content) == null;
        android.support.v4.app.FragmentTransaction transaction = manager.beginTransaction()
                .replace(android.R.id.content, fragment, tag);
        if (!first) {
            transaction.addToBackStack(tag);
        }
        transaction.commit();
    }
}
