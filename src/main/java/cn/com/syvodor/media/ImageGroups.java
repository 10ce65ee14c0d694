/*
 * Groups media paths by folder and keeps the resulting map and one cover path per folder in static
 * state shared by all callers.
 */
package cn.com.syvodor.media;

import android.util.Log;

import com.talralin.util.tool.Util;

import java.util.ArrayList;
import java.util.HashMap;

public class ImageGroups {
	private static final HashMap<String, ArrayList<String>> pathGroups = new HashMap<>();
	private static final ArrayList<String> coverPaths = new ArrayList<>();

	public static ArrayList<String> getCoverPaths() {
		return coverPaths;
	}

	public static HashMap<String, ArrayList<String>> getPathGroups() {
		return pathGroups;
	}

	public static void groupPaths(ArrayList<String> paths){
		Log.d("ImageSortText", "paths is "+paths);

		HashMap<String, ArrayList<String>> groups=new HashMap<String, ArrayList<String>>();
		for (String path : paths) {
			String group=Util.PathUtil.getFolderName(path);
			ArrayList<String> groupList=groups.get(group);
			if(groupList==null){
				groupList=new ArrayList<String>();
				groups.put(group, groupList);
			}
			// Inserting at the front reverses input order, so index 0, later used as the cover, is
			// the last path seen for that folder.
			groupList.add(0, path);
		}

		// Key-set order from the HashMap is unspecified; only "Camera" is given a fixed first
		// place.
		ArrayList<String> dirs=new ArrayList<String>(groups.keySet());
		//相机放第一
		if(dirs.contains("Camera")){
			dirs.remove("Camera");
			dirs.add(0, "Camera");
		}
		ArrayList<String> adjustPaths=new ArrayList<>();
		for (String key:dirs) {
			adjustPaths.add(groups.get(key).get(0));
		}
		coverPaths.clear();
		coverPaths.addAll(adjustPaths);
		pathGroups.clear();
		pathGroups.putAll(groups);
	}
}
