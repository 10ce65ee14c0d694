/*
 * Looks up the asset's right once at construction and reads only that object afterwards.
 */
package com.sz.mobilesdk.authentication;

import com.sz.mobilesdk.database.bean.ContentRight;
import com.sz.mobilesdk.util.RightsManager;

/** The reading right of one asset, looked up among the rights held; none held reads as 0 / "". */
public class SZContent {

    private ContentRight right = new ContentRight();

    public SZContent(String assetId) {
        // The loop does not stop at a match, so if two rights share the asset id the last one
        // wins; entries with no asset id are skipped.
        for (ContentRight r : RightsManager.getInstance().getContentRights())
            if (r.asset_id != null && r.asset_id.equals(assetId)) {
                right = r;
            }
    }

    public long getAvailbaleTime() {
        return right.availableTime;
    }

    public String getOdd_datetime_end() {
        // A null end time comes back as an empty string, so callers need no null check.
        return right.odd_datetime_end == null ? "" : right.odd_datetime_end;
    }
}
