/*
 * Shows a screen of four permission rows, each with a title, a description holding a tappable
 * link, and a status label saying whether the permission is granted. Rows come from
 * permissionTexts. refreshPermissions checks the current grant state for each row and passes the
 * list to PermissionAdapter, which draws the rows. Tapping a row that is not granted opens a
 * dialog whose positive button leads to the system settings page for this app. onCreate must
 * create the adapter before onResume calls refreshPermissions, which writes into it. Because
 * onResume repeats the check, the status labels update after the user comes back from settings.
 */
package cn.com.syvodor.user;

import android.Manifest;
import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.graphics.Color;
import android.net.Uri;
import android.os.Bundle;
import android.provider.Settings;
import android.support.annotation.NonNull;
import android.support.v4.content.ContextCompat;
import android.support.v7.app.AppCompatActivity;
import android.text.SpannableString;
import android.text.Spanned;
import android.text.TextPaint;
import android.text.method.LinkMovementMethod;
import android.text.style.ClickableSpan;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.TextView;

import app.resources.ResourceIds;
import app.resources.base.shared.values.ResourceLayouts;

import cn.com.syvodor.web.WebActivity;
import cn.com.syvodor.widget.HighlightImageView;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

public class PermissionSettingActivity extends AppCompatActivity  implements View.OnClickListener {

    private String TAG = "PermissionSettingActivity";
    /**
     * Rebuilt from scratch on every refresh; the adapter copies it rather than sharing it.
     */
    private List<PermissionItem> permissions = new ArrayList<>();

    /**
     * Each row is {title, description}, and row index i becomes type code 100+i. Every description
     * must contain the link phrase searched for in getView, or indexOf returns -1 and setSpan
     * fails.
     */
    String[][] permissionTexts = {
            {"允许随知访问您设备上的照片、媒体内容和文件", "用于识别，存储您收到的.pbb文件，点击查看该权限详细规则"},
            {"允许随知访问您设备上的照片、媒体内容和文件", "用于您删除不用的.pbb文件，点击查看该权限详细规则"},
            {"允许随知录制音频", "用于您通过录音方式获取待加密音频，点击查看该权限详细规则"},
            {"允许随知拍摄照片和录制视频", "用于您通过拍照或拍摄方式获取待加密音视频，点击查看该权限详细规则"},
    };


    /**
     * One row's display data plus its grant flag, filled in by refreshPermissions and read by the
     * adapter.
     */
    private class PermissionItem implements Serializable {

        private Integer type;
        private String title;
        private String description;
        private boolean granted;

        public Integer getType() {
            return type;
        }

        public String getDescription() {
            return description;
        }

        public String getTitle() {
            return title;
        }

        public boolean isGranted() {
            return granted;
        }

        public void setType(Integer type) {
            this.type = type;
        }

        public void setGranted(boolean granted) {
            this.granted = granted;
        }

        public void setDescription(String description) {
            this.description = description;
        }

        public void setTitle(String title) {
            this.title = title;
        }
    }

    /**
     * Builds one item per permissionTexts row, then pushes the list to the adapter, so adapter
     * must already be non-null. A type code with no matching check below stays not granted.
     */
    protected void refreshPermissions() {
        permissions.clear();
        for (int i = 0; i<permissionTexts.length; i++) {
            PermissionItem item = new PermissionItem();
            item.setTitle(permissionTexts[i][0]);
            item.setDescription(permissionTexts[i][1]);
            item.setGranted(false);
            // type codes 100..103 follow the order of permissionTexts
            item.setType(100+i);

            // Both storage rows share this check and count as granted when either read or write
            // storage is granted. For example, read granted with write denied gives granted true
            // for types 100 and 101.
            if (item.getType() == 100 || item.getType() == 101) {
                int readPermission = ContextCompat.checkSelfPermission(this, Manifest.permission.READ_EXTERNAL_STORAGE);
                int writePermission = ContextCompat.checkSelfPermission(this, Manifest.permission.WRITE_EXTERNAL_STORAGE);
                if (readPermission == PackageManager.PERMISSION_GRANTED || writePermission == PackageManager.PERMISSION_GRANTED) {
                    item.setGranted(true);
                } else {
                    item.setGranted(false);
                }
            }
            if (item.getType() == 102) {
                int audioPermission = ContextCompat.checkSelfPermission(this, Manifest.permission.RECORD_AUDIO);
                if (audioPermission == PackageManager.PERMISSION_GRANTED) {
                    item.setGranted(true);
                } else {
                    item.setGranted(false);
                }
            }
            if (item.getType() == 103) {
                int cameraPermission = ContextCompat.checkSelfPermission(this, Manifest.permission.CAMERA);
                if (cameraPermission == PackageManager.PERMISSION_GRANTED) {
                    item.setGranted(true);
                } else {
                    item.setGranted(false);
                }
            }

            permissions.add(item);
        }
        // The adapter copies the items, so clearing permissions on the next refresh does not empty
        // the visible list until setItems runs again.
        adapter.setItems(permissions);
    }

    ListView listView;

    @Override
    public void onClick(View view) {
        // The back image is the only view registered with this listener, so any other click falls
        // through.
        if (view.getId() == ResourceIds.back_img) {
            finish();
        }
    }


    /**
     * Caches the three text views of one inflated row, so findViewById runs once per row view and
     * not on every bind.
     */
    private class ViewHolder {
        public TextView titleView;
        public TextView subtitleView;
        public TextView statusView;
        public ViewHolder(View view) {
            titleView = view.findViewById(ResourceIds.setting_title_tv);
            statusView = view.findViewById(ResourceIds.setting_status);
            subtitleView = view.findViewById(ResourceIds.setting_subtitle_tv);
        }
    }


    private class PermissionAdapter extends BaseAdapter {

        private List<PermissionItem> items = new ArrayList<>();

        /**
         * Opens the system app-details page for this package, where the user can change
         * permissions. FLAG_ACTIVITY_NEW_TASK lets this start from any Context, not only an
         * Activity.
         */
        public void openAppSettings(Context context) {
            Intent intent = new Intent();
            intent.setAction(Settings.ACTION_APPLICATION_DETAILS_SETTINGS);
            intent.setData(Uri.fromParts("package", context.getPackageName(), null));
            intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
            context.startActivity(intent);
        }

        /**
         * Replaces the contents of the adapter's own list, then notifies the ListView so it
         * redraws with the new grant states.
         */
        public void setItems(List<PermissionItem> items) {
            this.items.clear();
            this.items.addAll(items);
            notifyDataSetChanged();
        }

        /**
         * Shows a modal dialog whose message is the row title. setCancelable(false) stops the back
         * key and outside taps from closing it, so the user must choose a button. The negative
         * button only closes the dialog.
         */
        public void showPermissionDialog(String message) {
            new AlertDialog.Builder(PermissionSettingActivity.this)
                    .setTitle("权限获取")
                    .setMessage(message)
                    .setPositiveButton("设置", new DialogInterface.OnClickListener() {
                        @Override
                        public void onClick(DialogInterface dialog, int which) {
                            dialog.dismiss();
                            openAppSettings(PermissionSettingActivity.this);
                        }
                    })
                    .setNegativeButton("取消", new DialogInterface.OnClickListener() {
                        @Override
                        public void onClick(DialogInterface dialog, int which) {

                        }
                    })
                    .setCancelable(false)
                    .show();
        }

        @Override
        public int getCount() {
            return this.items.size();
        }

        @Override
        public Object getItem(int position) {
            return this.items.get(position);
        }

        @Override
        public long getItemId(int position) {
            // Row positions double as ids, since the list has no stable keys.
            return position;
        }

        @Override
        public View getView(int position, View convertView, ViewGroup parent) {
            if (position < 0 || position >= items.size()) {
                return null;
            }

            final PermissionItem item = this.items.get(position);
            ViewHolder holder = null;

            // Reuses recycled row views; the ViewHolder stored as the tag avoids looking the child
            // views up again.
            if (convertView == null) {
                convertView = LayoutInflater.from(parent.getContext()).inflate(ResourceLayouts.permission_setting_item, null);
                holder = new ViewHolder(convertView);
                convertView.setTag(holder);
            } else {
                holder = (ViewHolder) convertView.getTag();
            }
            // The span covers exactly the link phrase. If the phrase starts at index k, the span
            // runs from k up to k+7, the phrase being seven characters long. Tapping it opens
            // WebActivity on its Privacy2 page.
            Integer linkStart = item.getDescription().indexOf("该权限详细规则");
            SpannableString spannableString = new SpannableString(item.getDescription());
            spannableString.setSpan(new ClickableSpan() {
                                        @Override
                                        public void onClick(@NonNull View widget) {
                                            Log.d(TAG, "onClick: ddddddd");
                                            startActivity(new Intent(PermissionSettingActivity.this,
                                                    WebActivity.class).putExtra("web_page", WebActivity.WebPage.Privacy2));
                                        }

                                        @Override
                                        public void updateDrawState(@NonNull TextPaint ds) {
                                            ds.setColor(Color.RED);
                                            ds.setUnderlineText(true);
                                        }
                                    },
                    linkStart, linkStart+"该权限详细规则".length(),
                    Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
            holder.subtitleView.setText(spannableString);
            // Without LinkMovementMethod the TextView does not pass taps to the ClickableSpan, so
            // the link would not respond.
            holder.subtitleView.setMovementMethod(LinkMovementMethod.getInstance());
            holder.titleView.setText(item.getTitle());
            // The status label follows the granted flag from the most recent refreshPermissions
            // call.
            if (item.isGranted()) {
                holder.statusView.setText("已开启");
            } else {
                holder.statusView.setText("去设置");
            }

            // The listener is set again on every bind because a recycled view may have belonged to
            // another row; it captures this row's item. Tapping a granted row does nothing.
            convertView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (!item.isGranted()) {
                        showPermissionDialog(item.getTitle());
                    }
                }
            });
            return convertView;
        }
    }

    /**
     * Created in onCreate and filled by refreshPermissions from onResume.
     */
    private PermissionAdapter adapter;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(ResourceLayouts.permission_setting_layout);

        // The cast requires the back_img view in the layout to be a HighlightImageView.
        ImageView backImage = (HighlightImageView) findViewById(ResourceIds.back_img);
        TextView titleTv = (TextView) findViewById(ResourceIds.title_tv);
        titleTv.setText("隐私设置");

        listView = (ListView) findViewById(ResourceIds.permission_setting_lv);
        backImage.setOnClickListener(this);
        adapter = new PermissionAdapter();
        listView.setAdapter(adapter);
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Running the refresh on every resume means that changes the user makes in system settings
        // appear as soon as they return to this screen.
        refreshPermissions();
    }
}
