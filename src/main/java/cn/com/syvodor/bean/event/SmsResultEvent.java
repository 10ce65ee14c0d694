/*
 * Event that wraps the one SmResult given to its constructor and hands it back through getResult.
 */
package cn.com.syvodor.bean.event;

import cn.com.syvodor.conn.SmResult;

public class SmsResultEvent extends BaseEvent {
    private SmResult mResult;
    public SmsResultEvent(SmResult result){
        mResult = result;
    }

    public SmResult getResult() {
        return mResult;
    }
}
