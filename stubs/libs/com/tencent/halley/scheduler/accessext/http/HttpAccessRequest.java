// Stand-in for the Tencent halley HTTP access request interface: a request's settings.
package com.tencent.halley.scheduler.accessext.http;

import java.util.Map;

public interface HttpAccessRequest {
    boolean getIsReadToBuffer();

    void setReadTimeout(int timeout);

    void setConnectTimeout(int timeout);

    void setIsReadToBuffer(boolean readToBuffer);

    void setReport(boolean enable);

    void addHttpHeader(String key, String value);

    void addHttpHeaders(Map headers);

    void setIsAutoRedirection(boolean autoRedirect);

    int getConnectTimeout();

    Map getHttpHeaders();

    void cancel();

    boolean isCancel();

    String getRequestUniqueKey();

    boolean isUseSchedule();

    void setUseSchedule(boolean useSchedule);

    void setMaxRetryTimes(int retryTimes);

    void setMaxResponseDataSize(int maxSize);

    void setHttps(boolean https);
}
