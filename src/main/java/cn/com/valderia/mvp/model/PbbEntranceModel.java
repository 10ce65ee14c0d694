/*
 * Turns protected-file paths into PbbSourceBean rows, doing the work only when the Observable is
 * subscribed. Each path is parsed with XCoder.analysisSmFile, unless a known SmInfo for it is
 * given. toSource turns each parsed file into display text. fold then groups files sharing a
 * series name into one folder row and sorts the rows. mergePbbSource rebuilds the rows after one
 * file's SmInfo changes, re-parsing the files inside folders because a folder row keeps only their
 * paths.
 */
package cn.com.valderia.mvp.model;

import android.text.TextUtils;

import com.genialsir.projectplanner.mvp.model.BaseModel;

import java.io.File;
import java.io.IOException;
import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import app.mvp.contract.PbbSourceModel;
import cn.com.syvodor.bean.SmInfo;
import cn.com.syvodor.media.PycSm;
import cn.com.syvodor.xcoder.InspectResult;
import cn.com.syvodor.xcoder.XCoder;
import cn.com.valderia.bean.PbbSourceBean;
import io.reactivex.Observable;

/**
 * The protected files on this device as list rows, newest first; the files of one series are folded
 * into one folder row. sType is the file-type tab the rows are shown under ("0": all).
 */
public class PbbEntranceModel extends BaseModel implements PbbSourceModel {

    @Override
    public Observable<List<PbbSourceBean>> loadPbbSources(List<String> paths, String sType) {
        return build(paths, null, sType);
    }

    /** As loadPbbSources, the headers of the files in records taken from there; allTypes shows every type. */
    @Override
    public Observable<List<PbbSourceBean>> queryPbbSources(List<String> paths, List<SmInfo> records, String sType, boolean allTypes) {
        // Choosing every type passes "0", the same value the all tab uses.
        return build(paths, records, allTypes ? "0" : sType);
    }

    private Observable<List<PbbSourceBean>> build(List<String> paths, List<SmInfo> records, String sType) {
        return Observable.fromCallable(() -> {
            // Records are matched by exact file path; a later record with the same path replaces
            // an earlier one.
            Map<String, SmInfo> known = new HashMap<>();
            if (records != null) {
                for (SmInfo info : records) {
                    known.put(info.getFilePath(), info);
                }
            }
            List<PbbSourceBean> files = new ArrayList<>();
            for (String path : paths) {
                try {
                    // Paths without a record are read from disk on every call.
                    SmInfo info = known.containsKey(path) ? known.get(path) : analyse(path);
                    files.add(toSource(info, path, sType));
                } catch (IOException e) {
                    // A file that fails to parse is left out of the list instead of failing the
                    // whole load.
                    e.printStackTrace();
                }
            }
            return fold(files, sType);
        });
    }

    /** The shown rows again, with smInfo's file moved into its series. */
    @Override
    public Observable<List<PbbSourceBean>> mergePbbSource(SmInfo smInfo, List<PbbSourceBean> shown, String sType) {
        return Observable.fromCallable(() -> {
            List<PbbSourceBean> files = new ArrayList<>();
            for (PbbSourceBean bean : shown) {
                if (bean.isFolderFlag()) {
                    // A folder holds only paths, so its files are parsed again. smInfo's own file
                    // is skipped here and added once below.
                    for (String path : bean.getFolderMap().get(bean.getSeriesName())) {
                        if (!path.equals(smInfo.getFilePath())) {
                            // Unlike build, a parse failure here is not caught and ends the
                            // Observable with an error.
                            files.add(toSource(analyse(path), path, sType));
                        }
                    }
                } else if (!smInfo.getFilePath().equals(bean.getFilePath())) {
                    files.add(bean);
                }
            }
            // smInfo's file is added last with its new info. fold then places it in the folder of
            // its current series, or as a plain row if it has none.
            files.add(toSource(smInfo, smInfo.getFilePath(), sType));
            return fold(files, sType);
        });
    }

    static SmInfo analyse(String path) throws IOException {
        InspectResult result = XCoder.analysisSmFile(path, "");
        // Any non-success result, including one without an SmInfo, becomes an IOException naming
        // the path.
        if (!result.isSuccess()) {
            throw new IOException("not a readable protected file: " + path);
        }
        return result.getSmInfo();
    }

    static PbbSourceBean toSource(SmInfo info, String path, String sType) {
        PbbSourceBean bean = new PbbSourceBean();
        String name = TextUtils.isEmpty(info.getFileName()) ? new File(path).getName() : info.getFileName();
        // shown and typed by the made-from name: "a.jpg.pbb" lists as "a.jpg"
        bean.setFileName(PycSm.isSmFile(name) ? name.substring(0, name.lastIndexOf('.')) : name);
        bean.setFilePath(path);
        bean.setCreTime(info.getMakeTime());
        bean.setFileOwner(info.getNick());
        bean.setSeriesName(info.getSeriesName());
        bean.setSelectedFileType(sType);
        // Count-limited files show the opens remaining, e.g. "剩余3次"; others show no limit.
        bean.setReadableTimes(info.isCountLimit() ? "剩余" + info.getLeftCount() + "次" : "不限次数");
        // A free-period limit shows the days left. A paid limit shows the whole span, e.g. years 1
        // and days 10 give "375天". Otherwise no day limit is shown.
        bean.setReadableDays(info.isFreeDataLimit() ? "剩余" + info.getFreeLeftDays() + "天"
                : info.isPayDataLimit() ? (info.getYears() * 365 + info.getDays()) + "天" : "不限天数");
        return bean;
    }

    /** One folder row per series (named after it, holding its files' paths), newest first. */
    private static List<PbbSourceBean> fold(List<PbbSourceBean> files, String sType) {
        List<PbbSourceBean> rows = new ArrayList<>();
        Map<String, PbbSourceBean> folders = new HashMap<>();
        for (PbbSourceBean file : files) {
            String series = file.getSeriesName();
            if (TextUtils.isEmpty(series)) {
                // Files without a series stay as their own row.
                rows.add(file);
                continue;
            }
            PbbSourceBean folder = folders.get(series);
            if (folder == null) {
                folder = new PbbSourceBean();
                folder.setFolderFlag(true);
                folder.setFileName(series);
                folder.setSeriesName(series);
                // The folder takes its owner from the first file of the series it meets.
                folder.setFileOwner(file.getFileOwner());
                folder.setSelectedFileType(sType);
                Map<String, List<String>> map = new HashMap<>();
                map.put(series, new ArrayList<>());
                folder.setFolderMap(map);
                folders.put(series, folder);
                rows.add(folder);
            }
            // The series name is the only key in the folder's map; its list keeps file paths in
            // input order.
            folder.getFolderMap().get(series).add(file.getFilePath());
            // The folder's time becomes the greatest make time among its files, by lexicographic
            // string comparison.
            if (file.getCreTime().compareTo(folder.getCreTime()) > 0) {
                folder.setCreTime(file.getCreTime());
            }
        }
        // All rows, folders included, are ordered by PbbSourceBean's own ordering.
        Collections.sort(rows);
        return rows;
    }
}
