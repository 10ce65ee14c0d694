/*
 * Feeds a list view from a list of DeviceInfo, one row per device showing its name and IP address.
 * Rows are recycled through a small holder kept as each row's tag, so each row's text views are
 * looked up only once.
 */
package cn.com.syvodor.pcshare.adapter;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import lib.app.common.res.ids.LayoutIds;
import app.resources.ResourceIds;

import com.sz.accesspc.bean.DeviceInfo;

import java.util.List;

/**
 * 设备列表适配器
 *
 */
public class DeviceListAdapter extends BaseAdapter {
	/**
	 * Used only to inflate row layouts in getView.
	 */
	private Context context;
	private List<DeviceInfo> devices;

	public DeviceListAdapter(Context context, List<DeviceInfo> devices) {
		super();
		this.context = context;
		this.devices = devices;
	}

	@Override
	public DeviceInfo getItem(int position) {
		return devices.get(position);
	}

	@Override
	public long getItemId(int position) {
		// Every row reports the same id 0, so ids cannot tell rows apart.
		return 0;
	}

	@Override
	public int getCount() {
		// A null list counts as zero rows rather than throwing.
		return devices != null ? devices.size() : 0;
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		DeviceViewHolder holder;
		// A new row is inflated and its two text views are looked up once. A recycled row reuses
		// the holder stored in its tag, so every tag set here must be a DeviceViewHolder.
		if (convertView == null) {
			convertView = View.inflate(context, LayoutIds.pc_item_device_list,
					null);
			holder = new DeviceViewHolder();
			holder.nameText = (TextView) convertView
					.findViewById(ResourceIds.item_dev_name);
			holder.ipText = (TextView) convertView
					.findViewById(ResourceIds.item_dev_ip);
			convertView.setTag(holder);
		} else {
			holder = (DeviceViewHolder) convertView.getTag();
		}

		// The device at this position fills both text views, replacing whatever a recycled row
		// showed.
		DeviceInfo dev = devices.get(position);
		holder.nameText.setText(dev.getName());
		holder.ipText.setText(dev.getIp());

		return convertView;
	}

	private static class DeviceViewHolder {
		TextView nameText;
		TextView ipText;
	}
}
