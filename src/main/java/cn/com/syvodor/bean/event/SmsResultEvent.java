package cn.com.syvodor.bean.event;

import cn.com.syvodor.conn.SmResult;
import cn.com.syvodor.pbbonline.bean.event.BaseOnEvent;

public class SmsResultEvent extends BaseOnEvent {
    private SmResult mResult;
    public SmsResultEvent(SmResult result){
        mResult = result;
    }

    public SmResult getResult() {
        return mResult;
    }
}
