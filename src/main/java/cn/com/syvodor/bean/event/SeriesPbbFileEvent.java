/*
 * Event carrying one SmInfo, stored at construction and returned unchanged by getSmInfo.
 */
package cn.com.syvodor.bean.event;

import cn.com.syvodor.bean.SmInfo;

public class SeriesPbbFileEvent extends BaseEvent{
    private SmInfo mSmInfo;

    public SeriesPbbFileEvent(SmInfo mSmInfo) {
        this.mSmInfo = mSmInfo;
    }

    public SmInfo getSmInfo() {
        return mSmInfo;
    }

}
