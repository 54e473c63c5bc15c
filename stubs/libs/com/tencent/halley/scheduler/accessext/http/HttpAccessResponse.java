// Stand-in for the Tencent halley HTTP access response interface: a request's outcome.
package com.tencent.halley.scheduler.accessext.http;

import java.io.InputStream;

public interface HttpAccessResponse {
    int getRetCode();

    Exception getException();

    String getJumpUrl();

    byte[] getResponseData();

    InputStream getResponseInputStream();

    String getReportInfo();

    int getConnectTime();

    int getReadTime();

    int getRetryTimes();

    int getRequestCostTime();

    HttpAccessRequest getRequest();

    String getAccessIp();

    String getAccessKey();

    void closeResponseInputStream();

    String getResponseHeader(String name);
}
