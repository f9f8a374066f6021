// Stand-in for Alipay APSecurity's DataReportResult: the outcome of a device report.
package com.alipay.tscenter.biz.rpc.report.general.model;

public class DataReportResult {
    public boolean success;
    public String resultCode;
}
